/*
 * Runs once on its own thread after start(). run downloads and parses the infrastructure feed,
 * maps the "selected_resort" preference to a center tag, and builds lifts, slopes and paths from
 * the elements whose ski_centar contains that tag. It reads values through attribute and turns
 * status text into a number through state. Each run ends in one listener call, or in none if the
 * listener is null.
 */
package com.synevio.android.ski.kopaonik.data.infrastructure;

import com.synevio.android.ski.kopaonik.SkiSerbiaWinter;
import com.synevio.android.ski.kopaonik.persistance.Constants;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;
import com.synevio.android.ski.kopaonik.ws.util.XMLParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Background thread that downloads the ski infrastructure XML and collects the lifts ("zicara"),
 * slopes ("staza") and ski paths ("put") of the currently selected resort. Results go to the
 * listener on this thread, not on the UI thread.
 */
public class InfrastructureService extends Thread {

	InfrastructureServiceListener infrastructureServiceListener;

	/**
	 * Sets the listener (supposed to be UI); null cancels the notifying.
	 */
	public final void setListener(InfrastructureServiceListener infrastructureServiceListener) {
		this.infrastructureServiceListener = infrastructureServiceListener;
	}

	@Override
	public void run() {

		super.run();
		// The lists are new for each run. They reach the listener only when every step succeeds;
		// any exception drops them, even when they are partly filled.
		ArrayList<Lift> lifts = new ArrayList<Lift>();
		ArrayList<SkiSlope> slopes = new ArrayList<SkiSlope>();
		ArrayList<SkiPath> paths = new ArrayList<SkiPath>();
		try {
			// External entities and external DTDs are switched off, as in SaleService.
			DocumentBuilderFactory dbf = XMLParser.newDocumentBuilderFactory();
			dbf.setExpandEntityReferences(false);
			URL url = new URL("http://www.resorts-data.example/xml/infrastruktura.xml");
			// This call blocks on the network. A failure to connect or read goes to the catch
			// below, just like a parse error.
			InputStream stream = url.openStream();
			Document doc;
			try {
				doc = dbf.newDocumentBuilder().parse(new InputSource(stream));
			} finally {
				stream.close();
			}

			// 0 = Kopaonik, 1 = Tornik, 2 = Stara planina; any other value fails as an exception.
			String center = new String[] { Constants.XML_TAG_KOPAONIK, Constants.XML_TAG_TORNIK,
					Constants.XML_TAG_STARA_PLANINA }[PreferencesManager.readIntPreference(
					SkiSerbiaWinter.getAppContext(), "selected_resort")];

			// Attribute names and the state rule are those of XMLParser. A missing attribute
			// keeps the field's default.
			for (Node n : entries(doc, "zicara", center)) {
				Lift lift = new Lift();
				lift.setName(attribute(n, "instalacija", lift.getName()));
				lift.setWorkingHours(attribute(n, "radno_vreme", lift.getWorkingHours()));
				lift.setCapacity(attribute(n, "kapacitet", lift.getCapacity()));
				lift.setNumber(attribute(n, "broj_instalacije", lift.getNumber()));
				lift.setType(attribute(n, "tip_instalacije", lift.getType()));
				// Always set, because the lift adapter reads the run types of every lift.
				lift.setRunTypes(attribute(n, "izlaz_na_staze", ""));
				// The status is matched by substring: "Da" gives 1 and "Ne" gives 0. A lift with
				// no u_funkciji attribute gets "" and so gets 2.
				lift.setState(state(attribute(n, "u_funkciji", "")));
				lifts.add(lift);
			}
			for (Node n : entries(doc, "staza", center)) {
				SkiSlope slope = new SkiSlope();
				// Name and difficulty fall back to null, so a slope missing either attribute holds
				// null in that field.
				slope.setSlopeName(attribute(n, "naziv_staze", null));
				slope.setDifficulty(attribute(n, "tezina", null));
				// An oznaka of " A.1 " is trimmed to "A.1" and then loses its dots, giving "A1". A
				// missing oznaka gives "".
				slope.setSignedWith(attribute(n, "oznaka", "").replace(".", "").trim());
				slope.setState(state(attribute(n, "prohodna", "")));
				slopes.add(slope);
			}
			// Paths carry the same attributes as slopes.
			for (Node n : entries(doc, "put", center)) {
				SkiPath path = new SkiPath();
				path.setPathName(attribute(n, "naziv_staze", null));
				path.setDifficulty(attribute(n, "tezina", null));
				path.setSignedWith(attribute(n, "oznaka", "").replace(".", "").trim());
				path.setState(state(attribute(n, "prohodna", "")));
				paths.add(path);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Read the field once so that a setListener(null) from another thread cannot cause a
			// NullPointerException.
			InfrastructureServiceListener listener = this.infrastructureServiceListener;
			if (listener != null) {
				listener.onException(e);
			}
			return;
		}
		// This point is reached only after all three loops, so the lists are complete, though any
		// of them can be empty.
		InfrastructureServiceListener listener = this.infrastructureServiceListener;
		if (listener != null) {
			listener.onServiceFinished(lifts, slopes, paths);
		}
	}

	/**
	 * Returns the elements with the given tag whose ski_centar contains the given center.
	 */
	private static ArrayList<Node> entries(Document doc, String tag, String center) {
		ArrayList<Node> entries = new ArrayList<Node>();
		NodeList nodes = doc.getElementsByTagName(tag);
		for (int i = 0; i < nodes.getLength(); i++) {
			// This is a substring test, so any ski_centar value that contains the center tag
			// matches; exact equality is not needed.
			if (attribute(nodes.item(i), "ski_centar", "").contains(center)) {
				entries.add(nodes.item(i));
			}
		}
		return entries;
	}

	/**
	 * Returns the trimmed value of the node's attribute, or fallback when it has none.
	 */
	private static String attribute(Node node, String name, String fallback) {
		Node attribute = node.getAttributes().getNamedItem(name);
		// Only a found value is trimmed; the fallback comes back exactly as passed, null included.
		return attribute != null ? attribute.getNodeValue().trim() : fallback;
	}

	/**
	 * 0 if the value contains Ne, 1 if it contains Da, 2 otherwise. Ne is checked first.
	 */
	private static int state(String value) {
		if (value.contains("Ne")) {
			return 0;
		} else if (value.contains("Da")) {
			return 1;
		}
		return 2;
	}
}
