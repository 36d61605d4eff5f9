/*
 * Feeds XMLParser's static parse methods with saved feed files and small inline documents to check
 * what each one keeps, what it drops and when it gives up. Weather, seven-day forecasts, RSS news
 * and webcams depend only on their arguments. Ski lifts and slopes also depend on the
 * "selected_resort" preference, so select() must run before those calls. Failures show as null for
 * every parser except RSS, which returns an empty list when a feed has no items. One test swaps in
 * Android's XML factory through a system property and restores the default afterwards.
 */
package com.synevio.android.ski.kopaonik.ws.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;
import com.synevio.android.ski.kopaonik.persistance.SkiInstallationBean;
import com.synevio.android.ski.kopaonik.persistance.SkiRouteBean;
import com.synevio.android.ski.kopaonik.persistance.WeatherBean;
import com.synevio.android.ski.kopaonik.persistance.WebCamBean;
import com.synevio.android.ski.kopaonik.ws.data.NewsBean;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XMLParserTest {

	/**
	 * Paths are relative to the working directory, so the tests must run where stubs/feeds can be
	 * found. Decoding as UTF-8 keeps names such as Jabučko intact for the string comparisons.
	 */
	private static String feed(String path) throws Exception {
		return new String(Files.readAllBytes(new File("stubs/feeds", path).toPath()), "UTF-8");
	}

	/**
	 * Writes the preference that parseSkiInstallationsResponse and parseSkiRoutesResponse filter
	 * by; -1 selects no resort, and both parsers then return null even for the full feed.
	 */
	private static void select(int resort) {
		PreferencesManager.insertIntPreference(RuntimeEnvironment.getApplication(), "selected_resort", resort);
	}

	@Test
	public void weatherKeepsTheThreeStationsInResortOrderOrNothing() throws Exception {
		List<WeatherBean> stations = XMLParser.parseWeatherResponse(feed("ski-resorts.example/xml/synop.xml"));
		assertEquals(3, stations.size());
		// Index 1 must be Tornik, because stations come back in resort order: Kopaonik, Tornik,
		// Stara planina.
		WeatherBean tornik = stations.get(1);
		assertEquals("Kopaonik Tornik Stara planina", stations.get(0).getName() + " " + tornik.getName() + " " + stations.get(2).getName());
		// Nine fields are joined with spaces so one assertion checks them all; for Tornik the
		// expected values include time 07:30:00, type 2, temperature -3 and feels-like -5.
		assertEquals("07:30:00 2 -3 -5 2 J 1021 75 60", tornik.getTime() + " " + tornik.getTypeId() + " " + tornik.getTemperature() + " "
				+ tornik.getFeelsLike() + " " + tornik.getWindSpeed() + " " + tornik.getWindDirection() + " " + tornik.getPressure() + " "
				+ tornik.getHumidity() + " " + tornik.getSnow());
		// A station with only a name, and text that is not XML, both give null rather than a short
		// or empty list.
		assertNull(XMLParser.parseWeatherResponse("<synop><stanica><ime>Kopaonik</ime></stanica></synop>"));
		assertNull(XMLParser.parseWeatherResponse("not found"));
	}

	@Test
	public void androidsOwnDocumentBuilderReadsTheFeedsToo() throws Exception {
		// Android's factory takes only the namespaces and validation features.
		System.setProperty("javax.xml.parsers.DocumentBuilderFactory", "org.apache.harmony.xml.parsers.DocumentBuilderFactoryImpl");
		try {
			// Passes only if XMLParser asks that factory for nothing beyond what it supports.
			assertEquals(3, XMLParser.parseWeatherResponse(feed("ski-resorts.example/xml/synop.xml")).size());
		} finally {
			// Cleared even when the assertion fails, so later tests in the same JVM get the
			// default factory again.
			System.clearProperty("javax.xml.parsers.DocumentBuilderFactory");
		}
	}

	@Test
	public void sevenDaysKeepsTheForecastsOfTheThreeTowns() throws Exception {
		List<WeatherBean> days = XMLParser.parseWeatherSevenDaysResponse(feed("ski-resorts.example/xml/prognoza-zla.xml"));
		// Seven entries, the first named Zlatibor.
		assertEquals(7, days.size());
		assertEquals("Zlatibor", days.get(0).getName());
		// Beograd has no forecast fields and is dropped. Babin zub keeps type 4 with max 3 and min
		// -2, which the assertion reads back as min before max.
		List<WeatherBean> kept = XMLParser.parseWeatherSevenDaysResponse("<forecast><grad><ime>Beograd</ime></grad>"
				+ "<grad><ime>Babin zub</ime><tip_vremena_id>4</tip_vremena_id><maksimalna_temperatura>3</maksimalna_temperatura>"
				+ "<minimalna_temperatura>-2</minimalna_temperatura></grad></forecast>");
		assertEquals(1, kept.size());
		assertEquals("Babin zub 4 -2 3", kept.get(0).getName() + " " + kept.get(0).getTypeId() + " " + kept.get(0).getTemperatureMin() + " "
				+ kept.get(0).getTemperatureMax());
		// A document with no grad elements gives null, not an empty list.
		assertNull(XMLParser.parseWeatherSevenDaysResponse("<synop/>"));
	}

	@Test
	public void rssKeepsTheItemsButNotTheChannel() throws Exception {
		List<NewsBean> news = XMLParser.parseRssNews(feed("ski-resorts.example/sr/rss-top"));
		// Two items; the channel's own title does not become a news entry.
		assertEquals(2, news.size());
		NewsBean first = news.get(0);
		assertEquals("Night skiing on Stara planina", first.getTitle());
		assertEquals("The Babin zub slope stays lit until 21:00 every Friday and Saturday.", first.getDescription());
		assertEquals("Fri, 12 Dec 2025 18:00:00 +0100", first.getPublishingDate());
		assertEquals("http://www.ski-resorts.example/images/top-1.png", first.getImageUrl());
		// An enclosure written with a closing tag, instead of self-closed, still yields its url
		// attribute as the image.
		String closedEnclosure = "<rss><channel><item><title>T</title><enclosure url='http://www.ski-resorts.example/images/a.png' type='image/png'>"
				+ "</enclosure></item></channel></rss>";
		assertEquals("http://www.ski-resorts.example/images/a.png", XMLParser.parseRssNews(closedEnclosure).get(0).getImageUrl());
		// A channel with no items gives an empty list, unlike the other parsers' null.
		assertEquals(0, XMLParser.parseRssNews("<rss><channel><title>Channel</title></channel></rss>").size());
	}

	@Test
	public void installationsAndRoutesKeepTheSelectedResortWithTheirStates() throws Exception {
		String feed = feed("resorts-data.example/xml/infrastruktura.xml");
		// Resort 2 keeps two lifts from this feed: the gondola is open (state 1) and the second
		// lift is closed (state 0).
		select(2);
		List<SkiInstallationBean> lifts = XMLParser.parseSkiInstallationsResponse(feed);
		assertEquals(2, lifts.size());
		SkiInstallationBean gondola = lifts.get(0);
		assertEquals("Gondola Jabučko ravnište 1 Gondola 08:30 - 16:00 2800 Crna, Crvena 1", gondola.getName() + " " + gondola.getNumber() + " "
				+ gondola.getType() + " " + gondola.getWorkingHours() + " " + gondola.getCapacity() + " " + gondola.getRunType() + " " + gondola.getState());
		assertEquals(0, lifts.get(1).getState());

		// Resort 0 keeps three slopes from the same feed string; the first has state 1 and the
		// third 0.
		select(0);
		List<SkiRouteBean> slopes = XMLParser.parseSkiRoutesResponse(feed);
		assertEquals(3, slopes.size());
		SkiRouteBean first = slopes.get(0);
		assertEquals("Malo jezero - Sunčana dolina 1 Plava 1", first.getSlopeName() + " " + first.getSignedWith() + " " + first.getDifficulty() + " " + first.getState());
		// Slope state is an Integer, so the expectation is boxed to pick the object overload of
		// assertEquals.
		assertEquals(Integer.valueOf(0), slopes.get(2).getState());

		// Tornik is matched with resort 1. A lift whose u_funkciji is '?' and a slope with no
		// state attribute both come back as state 2.
		String unknownStates = "<i><zicara ski_centar='Tornik' u_funkciji='?'/><staza ski_centar='Tornik'/></i>";
		select(1);
		assertEquals(2, XMLParser.parseSkiInstallationsResponse(unknownStates).get(0).getState());
		assertEquals(Integer.valueOf(2), XMLParser.parseSkiRoutesResponse(unknownStates).get(0).getState());
		// A lift with no ski_centar attribute gives null while resort 1 is selected.
		assertNull(XMLParser.parseSkiInstallationsResponse("<i><zicara instalacija='x'/></i>"));
		select(-1);
		assertNull(XMLParser.parseSkiInstallationsResponse(feed));
		assertNull(XMLParser.parseSkiRoutesResponse(feed));
	}

	@Test
	public void webcamsKeepTheCentresCamerasTitledInTheGivenLanguage() throws Exception {
		String feed = feed("ski-resorts.example/xml/kamere.xml");
		List<String> shown = new ArrayList<String>();
		// The third argument names the attribute the title is read from: naziv gives the Kopaonik
		// cameras' local titles, in feed order, each with its JPEG link.
		for (WebCamBean cam : XMLParser.parseWebCamsResponse(feed, "Kopaonik", "naziv")) {
			shown.add(cam.getTitle() + " " + cam.getJpegLink());
		}
		assertEquals("[Kopaonik - Pancicev vrh http://www.ski-resorts.example/images/cam-kopaonik-1.jpg, "
				+ "Kopaonik - Suvo rudiste http://www.ski-resorts.example/images/cam-kopaonik-2.jpg]", shown.toString());
		// The same feed read with name gives Stara planina's English title.
		assertEquals("Stara planina - Babin zub peak", XMLParser.parseWebCamsResponse(feed, "Stara planina", "name").get(0).getTitle());
		// When no camera belongs to the requested centre, the result is null.
		assertNull(XMLParser.parseWebCamsResponse("<kamere><cam naziv='x'/></kamere>", "Tornik", "naziv"));
	}
}
