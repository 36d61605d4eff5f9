/*
 * Downloads an XML list of sale points on a background thread, keeps the "pos" entries whose
 * "centar" attribute matches the resort saved in preferences, and turns each kept entry into a
 * Sale. Set the listener and then start the thread. run parses the feed and then always reports
 * the collected list through onServiceFinished, even after a failure. On a failure, onException is
 * called first with the cause, and the list then holds only the entries added before it. The list
 * and the listener are fields, so they are shared with whichever thread calls setListener.
 */
package com.synevio.android.ski.kopaonik.data.infrastructure;

import com.synevio.android.ski.kopaonik.SkiSerbiaWinter;
import com.synevio.android.ski.kopaonik.persistance.Constants;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;
import com.synevio.android.ski.kopaonik.ws.util.XMLParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class SaleService extends Thread{

	SaleServiceListener saleServiceListener;

	/**
	 * Filled only by callSaleService and passed as it is to the listener, so the listener receives
	 * this same list object and not a copy.
	 */
	ArrayList<Sale> sale = new ArrayList<Sale>();

	private boolean isIceCream = false;
	private int timeout = 5000;

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void setIceCream(boolean isIceCream) {
		this.isIceCream = isIceCream;
	}

	/**
	 * Sets sale service listener (supposed to be UI)
	 *
	 * @param saleServiceListener
	 *            sale service listener (may be null - if you want to cancel
	 *            listener event notifying)
	 */
	public final void setListener(SaleServiceListener saleServiceListener) {
		this.saleServiceListener = saleServiceListener;
	}

	private final void notifyListeners() {
		// The field is read once into a local, so the null check and the call use the same
		// reference even if another thread calls setListener in between.
		SaleServiceListener saleServiceListener = this.saleServiceListener;
		if (saleServiceListener != null) {
			saleServiceListener.onServiceFinished(sale);
		}
	}

	private final void notifyExceptionListeners(Exception e) {
		SaleServiceListener saleServiceListener = this.saleServiceListener;
		if (saleServiceListener != null) {
			saleServiceListener.onException(e);
		}
	}

	@Override
	public void run() {

		super.run();
		try {
			 callSaleService();
		} finally {
			// This is in finally so the listener hears of completion after success and after a
			// caught failure alike.
			notifyListeners();
		}
	}

	private void callSaleService() {

		try {

			// External entities and external DTDs are switched off so parsing never fetches other
			// resources, where the platform's factory takes those features.
			DocumentBuilderFactory dbf = XMLParser.newDocumentBuilderFactory();
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db;
			URL url = new URL("http://www.resorts-data.example/xml/prodajna-mesta.xml");

			db = dbf.newDocumentBuilder();
			// The stream is closed in the finally below, whether parse returns or throws.
			InputStream stream = url.openStream();
			Document doc;
			try {
				doc = db.parse(new InputSource(stream));
			} finally {
				stream.close();
			}

			// getElementsByTagName returns matching elements at any depth in document order, so
			// nested pos elements are visited too.
			NodeList posNodes = doc.getElementsByTagName("pos");

			for (int i = 0; i < posNodes.getLength(); i++) {
				
				
				Node node = posNodes.item(i);
				// A "pos" without a "centar" attribute belongs to no resort and is skipped.
				if (node.getAttributes().getNamedItem("centar") == null)
					continue;
				// The preference is read again for every pos node, so a change saved while the
				// loop runs affects the nodes that follow.
				int selectedResort = PreferencesManager.readIntPreference(
						SkiSerbiaWinter.getAppContext(),
						"selected_resort");
				
				
				// 0 = Kopaonik, 1 = Tornik, 2 = Stara planina
				switch (selectedResort) {
				// Matching is a case-sensitive substring test: a centar of "Kopaonik - sever"
				// passes and "kopaonik" does not. Each optional attribute is trimmed when present,
				// and an absent one leaves its setter uncalled. A resort value that matches none
				// of the three cases adds nothing for any node.
				case Constants.RESORT_KOPAONIK:

					String center = node.getAttributes().getNamedItem("centar").getNodeValue();
					
					if (center.contains("Kopaonik")) {
						Sale temp = new Sale();
						System.out.println("usao u kopaonik");
						Node n = node.getAttributes().getNamedItem("lokacija");
						
						if(n!=null){
							temp.setLocation(n.getNodeValue().trim());
						}
						
						
						Node numberOfPlace  = node.getAttributes().getNamedItem("broj_mesta");
						if(numberOfPlace!=null){
							temp.setNumberOfPlace(numberOfPlace.getNodeValue().trim());
						}
						
						Node startWorking  = node.getAttributes().getNamedItem("radno_pocetak");
						if(startWorking!=null){
							temp.setStartWorkingHours(startWorking.getNodeValue().trim());
						}
						
						Node endWorking  = node.getAttributes().getNamedItem("radno_kraj");
						if(endWorking!=null){
							temp.setEndWorkingHours(endWorking.getNodeValue().trim());
						}
						System.out.println("temp"+temp);
						Node remark  = node.getAttributes().getNamedItem("napomena");
						if(remark!=null){
							temp.setRemark(remark.getNodeValue().trim());
						}
						sale.add(temp);
					}
					break;
					
				// Same extraction as the Kopaonik branch, but it keeps only centar values
				// containing "Tornik".
				case Constants.RESORT_TORNIK:
					center = node.getAttributes().getNamedItem("centar").getNodeValue();
					
					if (center.contains("Tornik")) {

						Sale temp = new Sale();
						Node n = node.getAttributes().getNamedItem("lokacija");
						
						if(n!=null){
							temp.setLocation(n.getNodeValue().trim());
						}
						
						
						Node numberOfPlace  = node.getAttributes().getNamedItem("broj_mesta");
						if(numberOfPlace!=null){
							temp.setNumberOfPlace(numberOfPlace.getNodeValue().trim());
						}
						
						Node startWorking  = node.getAttributes().getNamedItem("radno_pocetak");
						if(startWorking!=null){
							temp.setStartWorkingHours(startWorking.getNodeValue().trim());
						}
						
						Node endWorking  = node.getAttributes().getNamedItem("radno_kraj");
						if(endWorking!=null){
							temp.setEndWorkingHours(endWorking.getNodeValue().trim());
						}
						
						Node remark  = node.getAttributes().getNamedItem("napomena");
						if(remark!=null){
							temp.setRemark(remark.getNodeValue().trim());
						}
						
						sale.add(temp);
						
					}
					
					break;
					
				// Same extraction again, but it keeps only centar values containing "Stara
				// planina", which includes the space.
				case Constants.RESORT_STARA_PLANINA:
					center = node.getAttributes().getNamedItem("centar").getNodeValue();
					
					if (center.contains("Stara planina")) {

						Sale temp = new Sale();
						Node n = node.getAttributes().getNamedItem("lokacija");
						
						if(n!=null){
							temp.setLocation(n.getNodeValue().trim());
						}
						
						
						Node numberOfPlace  = node.getAttributes().getNamedItem("broj_mesta");
						if(numberOfPlace!=null){
							temp.setNumberOfPlace(numberOfPlace.getNodeValue().trim());
						}
						
						Node startWorking  = node.getAttributes().getNamedItem("radno_pocetak");
						if(startWorking!=null){
							temp.setStartWorkingHours(startWorking.getNodeValue().trim());
						}
						
						Node endWorking  = node.getAttributes().getNamedItem("radno_kraj");
						if(endWorking!=null){
							temp.setEndWorkingHours(endWorking.getNodeValue().trim());
						}
						
						Node remark  = node.getAttributes().getNamedItem("napomena");
						if(remark!=null){
							temp.setRemark(remark.getNodeValue().trim());
						}
						
						sale.add(temp);
						
					}
					
					break;

				}

			}

		} catch (MalformedURLException e) {

			// MalformedURLException is a subclass of IOException, so its clause has to stay above
			// the IOException clause or it would never be reached.
			e.printStackTrace();
			notifyExceptionListeners(e);
		} catch (ParserConfigurationException e) {

			e.printStackTrace();
			notifyExceptionListeners(e);
		} catch (SAXException e) {

			e.printStackTrace();
			notifyExceptionListeners(e);
		} catch (IOException e) {
			notifyExceptionListeners(e);
			e.printStackTrace();
		}

		catch (Exception e) {
			// Any other exception, such as a runtime one raised while reading nodes, is reported
			// to the listener without printing a stack trace.
			notifyExceptionListeners(e);
		}

	}
}
