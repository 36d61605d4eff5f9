/*
 * Turns XML response strings into lists of weather, news, lift, slope and webcam beans. Each
 * DOM-based method builds a fresh factory with newDocumentBuilderFactory, parses the whole string,
 * picks elements by tag name and copies attributes or child text into beans. The RSS news method
 * instead walks the text with a pull parser. The three static fields are shared by all DOM methods
 * and reassigned on every call. Lift and slope results are split per ski center, and only the list
 * for the resort saved in preferences is returned. Every public method catches all exceptions and
 * returns null instead of a partial list.
 */
package com.synevio.android.ski.kopaonik.ws.util;

import com.synevio.android.ski.kopaonik.SkiSerbiaWinter;
import com.synevio.android.ski.kopaonik.persistance.Constants;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;
import com.synevio.android.ski.kopaonik.persistance.SkiInstallationBean;
import com.synevio.android.ski.kopaonik.persistance.SkiRouteBean;
import com.synevio.android.ski.kopaonik.persistance.WeatherBean;
import com.synevio.android.ski.kopaonik.persistance.WebCamBean;
import com.synevio.android.ski.kopaonik.ws.data.NewsBean;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * <b>XMLParser</b>.
 * <code>XMLParser</code> is utility class for parsing only XML specific web service
 * responses.
 * 
 */
public class XMLParser {

	/**
	 * Factory, builder and document from the most recent DOM parse; each method assigns them
	 * before reading, so no value carries over between calls.
	 */
	private static DocumentBuilderFactory	dbf;
	private static DocumentBuilder			db;
	private static Document					doc;
	
	/**
	 * Creates a new {@link DocumentBuilderFactory} that does not load external entities or DTDs.
	 * 
	 * @return a configured {@link DocumentBuilderFactory}
	 * @throws ParserConfigurationException
	 */
	public static DocumentBuilderFactory newDocumentBuilderFactory() throws ParserConfigurationException {
		// A new factory per call, so feature settings from one parse never leak into another.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// These features turn off loading of external entities and external DTDs. Android's factory
		// supports none of them (only namespaces and validation) and throws; its parser loads no
		// external entity or DTD, so the factory is then used as it is.
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
		}
		// Returned whether or not the features were accepted, so callers cannot tell which
		// configuration they got.
		return factory;
	}
	
	/**
	 * Parses the <b>XML response</b> for a <b>current weather parameters</b> data and
	 * returns a list of {@link WeatherBean} instances.
	 * 
	 * @param response
	 * @return a list of {@link WeatherBean} instances
	 */
	public static final ArrayList<WeatherBean> parseWeatherResponse(final String response) {
		// Filled with up to three beans; on any failure the list is dropped and null is returned
		// instead.
		ArrayList<WeatherBean> beans = new ArrayList<WeatherBean>();
		try {
			dbf = newDocumentBuilderFactory();
			db = dbf.newDocumentBuilder();
			// getBytes() encodes the string in the platform default charset, and the parser then
			// reads those bytes.
			doc = db.parse(new ByteArrayInputStream(response.getBytes()));
			
			// Only the first synop element is used; if there is none, item(0) is null and the next
			// line throws, which the catch turns into null.
			NodeList nodeList = doc.getElementsByTagName("synop");
			
			// Child nodes include any whitespace text between tags, so the first three entries are
			// taken by position, whatever their kind.
			NodeList childNodes = nodeList.item(0).getChildNodes();
			
			Node node1 = childNodes.item(0);
			Node node2 = childNodes.item(1);
			Node node3 = childNodes.item(2);
			
			// collectValues casts every child to Element, so a text node among these children
			// throws and the whole call returns null.
			beans.add(collectValues(node1.getChildNodes()));
			beans.add(collectValues(node2.getChildNodes()));
			beans.add(collectValues(node3.getChildNodes()));
			
			return beans;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Parses the <b>XML response</b> for a <b>seven days weather forecast</b> data and
	 * returns a list of {@link WeatherBean} instances.
	 * 
	 * @param response
	 * @return a list of {@link WeatherBean} instances
	 */
	public static final ArrayList<WeatherBean> parseWeatherSevenDaysResponse(final String response) {
		try {
			dbf = newDocumentBuilderFactory();
			db = dbf.newDocumentBuilder();
			doc = db.parse(new ByteArrayInputStream(response.getBytes()));
			
			// All forecast elements are collected, but collectValuesSevenDays reads only the first
			// one.
			NodeList nodeList = doc.getElementsByTagName("forecast");
			
			// The result may be empty if no city matched; it is null only when parsing or reading
			// throws.
			return collectValuesSevenDays(nodeList);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Collects the weather attributes from the given {@link NodeList} and
	 * creates instance of {@link WeatherBean}.
	 * 
	 * @param nodeList
	 * @return
	 * @throws Exception
	 */
	private static final WeatherBean collectValues(final NodeList nodeList) throws Exception {
		// Fields with no matching child element stay at whatever WeatherBean sets by default.
		WeatherBean bean = new WeatherBean();
		Element element = null;
		// Each child is cast to Element before its name is checked, so the list must hold only
		// elements; a text or comment node throws ClassCastException to the caller.
		for (int i = 0; i < nodeList.getLength(); i++) {
			element = (Element) nodeList.item(i);
			// Names match case-insensitively and unknown names are skipped; if a name repeats, the
			// last occurrence wins because each match overwrites the setter value.
			if (element.getNodeName().equalsIgnoreCase("ime")) {
				// getTextContent returns an empty string, not null, for an element with no text,
				// so an empty element sets the field to "".
				if (element.getTextContent() != null) {
					bean.setName(element.getTextContent().trim());
				}
			} else if (element.getNodeName().equalsIgnoreCase("vreme_osmatranja")) {
				if (element.getTextContent() != null) {
					bean.setTime(element.getTextContent().trim());
				}
			} else if (element.getNodeName().equalsIgnoreCase("tip_vremena")) {
				if (element.getTextContent() != null) {
					bean.setType(element.getTextContent().trim());
				}
			} else if (element.getNodeName().equalsIgnoreCase("tip_vremena_id")) {
				if (element.getTextContent() != null) {
					bean.setTypeId(element.getTextContent().trim());
				}
			} else if (element.getNodeName().equalsIgnoreCase("temperatura")) {
				if (element.getTextContent() != null) {
					bean.setTemperature(element.getTextContent().trim());
				}
			} else if (element.getNodeName().equalsIgnoreCase("brzina_vetra")) {
				if (element.getTextContent() != null) {
					bean.setWindSpeed(element.getTextContent().trim());
				}
			} else if (element.getNodeName().equalsIgnoreCase("pravac_vetra")) {
				if (element.getTextContent() != null) {
					bean.setWindDirection(element.getTextContent().trim());
				}
			} else if (element.getNodeName().equalsIgnoreCase("pritisak")) {
				if (element.getTextContent() != null) {
					bean.setPressure(element.getTextContent().trim());
				}
			} else if (element.getNodeName().equalsIgnoreCase("relativna_vlaznost")) {
				if (element.getTextContent() != null) {
					bean.setHumidity(element.getTextContent().trim());
				}
			} else if (element.getNodeName().equalsIgnoreCase("snow")) {
				if (element.getTextContent() != null) {
					bean.setSnow(element.getTextContent().trim());
				}
			} else if (element.getNodeName().equalsIgnoreCase("oblacnost")) {
				if (element.getTextContent() != null) {
					bean.setCloudiness(element.getTextContent().trim());
				}
			} else if (element.getNodeName().equalsIgnoreCase("fells_like")) {
				// Matches the tag spelled fells_like in the response and stores it as feels-like.
				if (element.getTextContent() != null) {
					bean.setFeelsLike(element.getTextContent().trim());
				}
			}
		}
		return bean;
	}
	
	/**
	 * Collects the weather attributes from the given {@link NodeList} and
	 * returns {@link ArrayList<WeatherBean>}.
	 * 
	 * @param nodeListForecast
	 * @return
	 * @throws Exception
	 */
	private static final ArrayList<WeatherBean> collectValuesSevenDays(final NodeList nodeListForecast)
			throws Exception {
		ArrayList<WeatherBean> beans = new ArrayList<WeatherBean>();
		// Only the first forecast element is read; if the list is empty this is null and the next
		// line throws to the caller.
		Node nodeForecast = nodeListForecast.item(0);
		
		NodeList childNodes2 = nodeForecast.getChildNodes();
		beans = new ArrayList<WeatherBean>();
		for (int j = 0; j < childNodes2.getLength(); j++) {
			Node item = childNodes2.item(j);
			// The match is on the whole text of the child, so a city element is kept if any of its
			// descendants mentions one of the three names, for example a name element holding
			// "Kopaonik".
			if (item.getTextContent().contains("Kopaonik") || item.getTextContent().contains("Zlatibor")
			        || item.getTextContent().contains("Babin")) {
				// A child that matches by text but is not named grad still adds a bean, with no
				// fields set.
				WeatherBean bean = new WeatherBean();
				if (item.getNodeName().equals("grad")) {
					// get a list of all of current node children
					NodeList childNodes3 = item.getChildNodes();
					for (int k = 0; k < childNodes3.getLength(); k++) {
						// Child names are matched by substring, not equality, so any tag
						// containing these fragments also fills the field, and a later match
						// overwrites an earlier one.
						if (childNodes3.item(k).getNodeName().contains("ime")) {
							bean.setName(childNodes3.item(k).getTextContent().trim());
						}
						if (childNodes3.item(k).getNodeName().contains("tip_vremena_id")) {
							bean.setTypeId(childNodes3.item(k).getTextContent().trim());
						}
						if (childNodes3.item(k).getNodeName().contains("maksimalna_temperatura")) {
							bean.setTemperatureMax(childNodes3.item(k).getTextContent().trim());
						}
						if (childNodes3.item(k).getNodeName().contains("minimalna_temperatura")) {
							bean.setTemperatureMin(childNodes3.item(k).getTextContent().trim());
						}
					}
				}
				// Beans keep document order, so callers get the cities in the order the forecast
				// lists them.
				beans.add(bean);
			}
		}
		return beans;
	}
	
	/**
	 * Parses the news items from the given RSS news feed response.
	 * 
	 * @param response
	 * @return
	 */
	public static final ArrayList<NewsBean> parseRssNews(final String response) {
		ArrayList<NewsBean> beans = new ArrayList<NewsBean>();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			ByteArrayInputStream bais = new ByteArrayInputStream(response.getBytes());
			// A null encoding lets the pull parser work out the encoding from the bytes.
			parser.setInput(bais, null);
			int type = parser.getEventType();
			// text holds the latest TEXT event and is never cleared, so an end tag takes the most
			// recent text seen; for an element with no text, that is text from before it.
			String tagName, text = null;
			NewsBean currentBean = null;
			
			while (type != XmlPullParser.END_DOCUMENT) {
				// getName is null for TEXT events, which is why the END_TAG branch checks tagName
				// before using it.
				tagName = parser.getName();
				
				switch (type) {
					case XmlPullParser.START_TAG:
						// Each item start tag begins a new bean; tags before the first item, such
						// as channel-level ones, are ignored because currentBean is still null.
						if (tagName.equalsIgnoreCase("item")) {
							currentBean = new NewsBean();
						} else if (tagName.equalsIgnoreCase("enclosure") && currentBean != null) {
							// Attributes are only there at the start tag. Takes the first enclosure
							// attribute by position, not by name.
							currentBean.setImageUrl(parser.getAttributeValue(0));
						}
						break;
					
					case XmlPullParser.TEXT:
						text = parser.getText();
						break;
					
					case XmlPullParser.END_TAG:
						// Fields are set as their end tags arrive, and the bean is added only when
						// its item end tag is reached, so an unclosed last item is never added.
						if (tagName != null && currentBean != null) {
							if (tagName.equalsIgnoreCase("title")) {
								currentBean.setTitle(text);
							} else if (tagName.equalsIgnoreCase("description")) {
								currentBean.setDescription(text);
							} else if (tagName.equalsIgnoreCase("pubDate")) {
								currentBean.setPublishingDate(text);
							} else if (tagName.equalsIgnoreCase("link")) {
								currentBean.setUrl(text);
							}
							
							// This check follows the field checks rather than being an else
							// branch, but item never equals any of the field tags, so at most one
							// branch runs.
							if (tagName.equalsIgnoreCase("item")) {
								beans.add(currentBean);
							}
						}
						break;
					
					default:
						break;
				}
				// next() also returns TEXT events for whitespace between tags, which update text
				// like any other TEXT event.
				type = parser.next();
			}
			// An empty list means the feed had no items; null means the XML could not be read.
			return beans;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Parses only Ski Serbia ski installations from the given web service response.
	 * 
	 * @param response
	 * @return ArrayList of {@link SkiInstallationBean}
	 */
	public static final ArrayList<SkiInstallationBean> parseSkiInstallationsResponse(final String response) {
		// All three lists are built in one pass even though only one is returned, chosen by the
		// saved resort at the end.
		ArrayList<SkiInstallationBean> beansKopaonik = new ArrayList<SkiInstallationBean>();
		ArrayList<SkiInstallationBean> beansTornik = new ArrayList<SkiInstallationBean>();
		ArrayList<SkiInstallationBean> beansStaraPlanina = new ArrayList<SkiInstallationBean>();
		try {
			dbf = newDocumentBuilderFactory();
			// This local doc hides the static field, and db is not assigned here, so those fields
			// keep values from an earlier call.
			Document doc = dbf.newDocumentBuilder().parse(new InputSource(new ByteArrayInputStream(response.getBytes())));
			NodeList ski_installations = doc.getElementsByTagName("zicara");
			
			for (int i = 0; i < ski_installations.getLength(); i++) {
				
				Node n = ski_installations.item(i);
				// Every zicara element must carry ski_centar; if one lacks it, getNamedItem
				// returns null, the call throws, and the whole method returns null.
				if (n.getAttributes().getNamedItem("ski_centar").getNodeValue().contains("Kopaonik")) {
					SkiInstallationBean bean = new SkiInstallationBean();
					Node lift = n.getAttributes().getNamedItem("instalacija");
					if (lift != null) {
						bean.setName(lift.getNodeValue().trim());
					}
					Node workingHours = n.getAttributes().getNamedItem("radno_vreme");
					if (workingHours != null) {
						bean.setWorkingHours(workingHours.getNodeValue().trim());
					}
					Node capacity = n.getAttributes().getNamedItem("kapacitet");
					if (capacity != null) {
						bean.setCapacity(capacity.getNodeValue().trim());
					}
					Node installationNumber = n.getAttributes().getNamedItem("broj_instalacije");
					if (installationNumber != null) {
						bean.setNumber(installationNumber.getNodeValue().trim());
					}
					Node type = n.getAttributes().getNamedItem("tip_instalacije");
					if (type != null) {
						bean.setType(type.getNodeValue().trim());
					}
					Node typeRun = n.getAttributes().getNamedItem("izlaz_na_staze");
					if (typeRun != null) {
						bean.setRunType(typeRun.getNodeValue().trim());
					}
					Node state = n.getAttributes().getNamedItem("u_funkciji");
					String isOpen = null;
					if (state != null) {
						isOpen = state.getNodeValue().trim();
					}
					// Ne is checked before Da, so a value containing both, or a word such as
					// "Nedavno", maps to 0; missing or other values map to 2.
					if (isOpen != null && isOpen.contains("Ne")) {
						bean.setState(0);
					} else if (isOpen != null && isOpen.contains("Da")) {
						bean.setState(1);
					} else {
						bean.setState(2);
					}
					beansKopaonik.add(bean);
				}
				if (n.getAttributes().getNamedItem("ski_centar").getNodeValue().contains("Tornik")) {
					SkiInstallationBean bean = new SkiInstallationBean();
					Node lift = n.getAttributes().getNamedItem("instalacija");
					if (lift != null) {
						bean.setName(lift.getNodeValue().trim());
					}
					Node workingHours = n.getAttributes().getNamedItem("radno_vreme");
					if (workingHours != null) {
						bean.setWorkingHours(workingHours.getNodeValue().trim());
					}
					Node capacity = n.getAttributes().getNamedItem("kapacitet");
					if (capacity != null) {
						bean.setCapacity(capacity.getNodeValue().trim());
					}
					Node installationNumber = n.getAttributes().getNamedItem("broj_instalacije");
					if (installationNumber != null) {
						bean.setNumber(installationNumber.getNodeValue().trim());
					}
					Node type = n.getAttributes().getNamedItem("tip_instalacije");
					if (type != null) {
						bean.setType(type.getNodeValue().trim());
					}
					Node typeRun = n.getAttributes().getNamedItem("izlaz_na_staze");
					if (typeRun != null) {
						bean.setRunType(typeRun.getNodeValue().trim());
					}
					Node state = n.getAttributes().getNamedItem("u_funkciji");
					String isOpen = null;
					if (state != null) {
						isOpen = state.getNodeValue().trim();
					}
					if (isOpen != null && isOpen.contains("Ne")) {
						bean.setState(0);
					} else if (isOpen != null && isOpen.contains("Da")) {
						bean.setState(1);
					} else {
						bean.setState(2);
					}
					beansTornik.add(bean);
				}
				if (n.getAttributes().getNamedItem("ski_centar").getNodeValue().contains("Stara planina")) {
					SkiInstallationBean bean = new SkiInstallationBean();
					Node lift = n.getAttributes().getNamedItem("instalacija");
					if (lift != null) {
						bean.setName(lift.getNodeValue().trim());
					}
					Node workingHours = n.getAttributes().getNamedItem("radno_vreme");
					if (workingHours != null) {
						bean.setWorkingHours(workingHours.getNodeValue().trim());
					}
					Node capacity = n.getAttributes().getNamedItem("kapacitet");
					if (capacity != null) {
						bean.setCapacity(capacity.getNodeValue().trim());
					}
					Node installationNumber = n.getAttributes().getNamedItem("broj_instalacije");
					if (installationNumber != null) {
						bean.setNumber(installationNumber.getNodeValue().trim());
					}
					Node type = n.getAttributes().getNamedItem("tip_instalacije");
					if (type != null) {
						bean.setType(type.getNodeValue().trim());
					}
					Node typeRun = n.getAttributes().getNamedItem("izlaz_na_staze");
					if (typeRun != null) {
						bean.setRunType(typeRun.getNodeValue().trim());
					}
					Node state = n.getAttributes().getNamedItem("u_funkciji");
					String isOpen = null;
					if (state != null) {
						isOpen = state.getNodeValue().trim();
					}
					if (isOpen != null && isOpen.contains("Ne")) {
						bean.setState(0);
					} else if (isOpen != null && isOpen.contains("Da")) {
						bean.setState(1);
					} else {
						bean.setState(2);
					}
					beansStaraPlanina.add(bean);
				}
			}
			// The list returned depends on the resort stored under selected_resort; an id matching
			// none of the three constants falls through to null even when parsing worked.
			int selectedId = PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(),
			                                                      "selected_resort");
			if (selectedId == Constants.RESORT_KOPAONIK) {
				return beansKopaonik;
			} else if (selectedId == Constants.RESORT_TORNIK) {
				return beansTornik;
			} else if (selectedId == Constants.RESORT_STARA_PLANINA) {
				return beansStaraPlanina;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Parses only Ski Serbia routes from the given web service response.
	 * 
	 * @param response
	 * @return ArrayList of {@link SkiRouteBean}
	 */
	public static final ArrayList<SkiRouteBean> parseSkiRoutesResponse(final String response) {
		ArrayList<SkiRouteBean> beansKopaonik = new ArrayList<SkiRouteBean>();
		ArrayList<SkiRouteBean> beansTornik = new ArrayList<SkiRouteBean>();
		ArrayList<SkiRouteBean> beansStaraPlanina = new ArrayList<SkiRouteBean>();
		try {
			dbf = newDocumentBuilderFactory();
			db = dbf.newDocumentBuilder();
			Document doc = db.parse(new InputSource(new ByteArrayInputStream(response.getBytes())));
			// Same flow as the lift parser, over staza elements with slope attributes instead of
			// lift attributes.
			NodeList slopes = doc.getElementsByTagName("staza");
			for (int i = 0; i < slopes.getLength(); i++) {
				Node n = slopes.item(i);
				// A staza element without ski_centar throws here and makes the whole call return
				// null.
				if (n.getAttributes().getNamedItem("ski_centar").getNodeValue().contains("Kopaonik")) {
					SkiRouteBean bean = new SkiRouteBean();
					Node sname = n.getAttributes().getNamedItem("naziv_staze");
					if (sname != null) {
						bean.setSlopeName(sname.getNodeValue().trim());
					}
					Node difficulty = n.getAttributes().getNamedItem("tezina");
					if (difficulty != null) {
						bean.setDifficulty(difficulty.getNodeValue().trim());
					}
					Node signedWith = n.getAttributes().getNamedItem("oznaka");
					if (signedWith != null) {
						// All dots are removed before trimming, so a marker like "12." is stored
						// as "12".
						bean.setSignedWith(signedWith.getNodeValue().replace(".", "").trim());
					}
					Node passable = n.getAttributes().getNamedItem("prohodna");
					String isPassable = null;
					if (passable != null) {
						isPassable = passable.getNodeValue().trim();
					}
					// Same mapping as for lifts: a passable value containing Ne gives 0, one
					// containing Da gives 1, anything else or a missing attribute gives 2.
					if (isPassable != null && isPassable.contains("Ne")) {
						bean.setState(0);
					} else if (isPassable != null && isPassable.contains("Da")) {
						bean.setState(1);
					} else {
						bean.setState(2);
					}
					beansKopaonik.add(bean);
				}
				if (n.getAttributes().getNamedItem("ski_centar").getNodeValue().contains("Tornik")) {
					SkiRouteBean bean = new SkiRouteBean();
					Node sname = n.getAttributes().getNamedItem("naziv_staze");
					if (sname != null) {
						bean.setSlopeName(sname.getNodeValue().trim());
					}
					Node difficulty = n.getAttributes().getNamedItem("tezina");
					if (difficulty != null) {
						bean.setDifficulty(difficulty.getNodeValue().trim());
					}
					Node signedWith = n.getAttributes().getNamedItem("oznaka");
					if (signedWith != null) {
						bean.setSignedWith(signedWith.getNodeValue().replace(".", "").trim());
					}
					Node passable = n.getAttributes().getNamedItem("prohodna");
					String isPassable = null;
					if (passable != null) {
						isPassable = passable.getNodeValue().trim();
					}
					if (isPassable != null && isPassable.contains("Ne")) {
						bean.setState(0);
					} else if (isPassable != null && isPassable.contains("Da")) {
						bean.setState(1);
					} else {
						bean.setState(2);
					}
					beansTornik.add(bean);
				}
				if (n.getAttributes().getNamedItem("ski_centar").getNodeValue().contains("Stara planina")) {
					SkiRouteBean bean = new SkiRouteBean();
					Node sname = n.getAttributes().getNamedItem("naziv_staze");
					if (sname != null) {
						bean.setSlopeName(sname.getNodeValue().trim());
					}
					Node difficulty = n.getAttributes().getNamedItem("tezina");
					if (difficulty != null) {
						bean.setDifficulty(difficulty.getNodeValue().trim());
					}
					Node signedWith = n.getAttributes().getNamedItem("oznaka");
					if (signedWith != null) {
						bean.setSignedWith(signedWith.getNodeValue().replace(".", "").trim());
					}
					Node passable = n.getAttributes().getNamedItem("prohodna");
					String isPassable = null;
					if (passable != null) {
						isPassable = passable.getNodeValue().trim();
					}
					if (isPassable != null && isPassable.contains("Ne")) {
						bean.setState(0);
					} else if (isPassable != null && isPassable.contains("Da")) {
						bean.setState(1);
					} else {
						bean.setState(2);
					}
					beansStaraPlanina.add(bean);
				}
			}
			// Unlike the webcam parser, the resort comes from preferences rather than a parameter,
			// so the app context must be available when this runs.
			int selectedId = PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(),
			                                                      "selected_resort");
			if (selectedId == Constants.RESORT_KOPAONIK) {
				return beansKopaonik;
			} else if (selectedId == Constants.RESORT_TORNIK) {
				return beansTornik;
			} else if (selectedId == Constants.RESORT_STARA_PLANINA) {
				return beansStaraPlanina;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Parses only Ski Serbia web cameras from the given web service response.
	 * 
	 * @param response
	 * @param center the ski center the cameras belong to
	 * @param titleAttribute name of the attribute holding the camera title
	 * @return ArrayList of {@link WebCamBean}
	 */
	public static final ArrayList<WebCamBean> parseWebCamsResponse(final String response, final String center,
			                                                       final String titleAttribute) {
		ArrayList<WebCamBean> beans = new ArrayList<WebCamBean>();
		try {
			dbf = newDocumentBuilderFactory();
			db = dbf.newDocumentBuilder();
			Document doc = db.parse(new InputSource(new ByteArrayInputStream(response.getBytes())));
			// normalize merges adjacent text nodes in the tree; the attribute values read below
			// are not affected by it.
			doc.getDocumentElement().normalize();
			NodeList cams = doc.getElementsByTagName("cam");
			for (int i = 0; i < cams.getLength(); i++) {
				Node n = cams.item(i);
				// center is matched as a substring of the centar attribute, so a short value can
				// match several centers; a cam without centar throws and the method returns null.
				if (n.getAttributes().getNamedItem("centar").getNodeValue().contains(center)) {
					WebCamBean bean = new WebCamBean();
					// titleAttribute names the attribute to read the title from. If the attribute is absent,
					// the title stays unset.
					Node title = n.getAttributes().getNamedItem(titleAttribute);
					if (title != null) {
						// For an attribute node, getTextContent gives the same string as
						// getNodeValue.
						bean.setTitle(title.getTextContent().trim());
					}
					Node jpegLink = n.getAttributes().getNamedItem("url");
					if (jpegLink != null) {
						bean.setJpegLink(jpegLink.getNodeValue().trim());
					}
					// A bean is added even when neither title nor url was present, so the list
					// length always equals the number of matching cams.
					beans.add(bean);
				}
			}
			return beans;
		} catch (Exception e) {
			return null;
		}
	}

}
