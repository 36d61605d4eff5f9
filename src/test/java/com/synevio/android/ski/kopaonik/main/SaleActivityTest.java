/*
 * Loads the points-of-sale screen for resort 0 against a per-test copy of the feeds. It checks
 * that the pager's first list shows each sale point's location, place number, opening and closing
 * hours and remark. The parser property set in one test is cleared after every test, so later
 * tests get the default factory. The failure test deletes the sale feed and then cuts the network,
 * expecting a toast and a finished screen each time.
 */
package com.synevio.android.ski.kopaonik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.synevio.android.ski.kopaonik.FeedServerRule;
import com.synevio.android.ski.kopaonik.Feeds;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaleActivityTest {

	private final File folder = Feeds.copy();

	@Rule
	public FeedServerRule feeds = new FeedServerRule(folder);

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void selectKopaonik() {
		// Resort 0 is stored before every test; the expected rows below are that resort's points
		// of sale.
		PreferencesManager.insertIntPreference(app, "selected_resort", 0);
	}

	@After
	public void useTheDefaultParserAgain() {
		// System properties outlive a single test in the same JVM, so leaving the factory set
		// would change how later tests parse XML.
		System.clearProperty("javax.xml.parsers.DocumentBuilderFactory");
	}

	@Test
	public void listsTheSelectedResortsPointsOfSale() throws Exception {
		// Read by Android's own parser, with a point of sale that names no resort first.
		System.setProperty("javax.xml.parsers.DocumentBuilderFactory", "org.apache.harmony.xml.parsers.DocumentBuilderFactoryImpl");
		Path feed = new File(folder, "resorts-data.example/xml/prodajna-mesta.xml").toPath();
		// The inserted entry has only a location attribute, and the expected rows below leave it
		// out. The screen therefore has to drop it rather than show it or fail. Reading and
		// writing with UTF-8 keeps the feed's other text unchanged.
		Files.write(feed, new String(Files.readAllBytes(feed), "UTF-8").replace("<prodajna_mesta>", "<prodajna_mesta><pos lokacija='Bus station'/>").getBytes("UTF-8"));
		SaleActivity activity = Robolectric.buildActivity(SaleActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		// Polls until the pager has created its first page and that list has laid out rows.
		FeedServerRule.idleUntil(() -> pager.getChildCount() > 0 && ((ListView) pager.getChildAt(0)).getChildCount() > 0);
		ListView list = (ListView) pager.getChildAt(0);
		StringBuilder rows = new StringBuilder();
		int[] ids = { R.id.saleLocation, R.id.saleCNumberOfPlace, R.id.saleStartworkingHours, R.id.saleEndworkingHours, R.id.saleRemark };
		for (int i = 0; i < list.getChildCount(); i++) {
			for (int id : ids) {
				// Each row becomes "location, number, start, end, remark; ", with the remark
				// closing the row.
				rows.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append(id == R.id.saleRemark ? "; " : ", ");
			}
		}
		assertEquals("Suvo rudiste, hotel Grand, 3, 08:00, 16:30, Cards accepted; "
				+ "Pancicev vrh, upper lift station, 1, 09:00, 15:00, Cash only; ", rows.toString());
	}

	@Test
	public void aMissingFeedOrNoNetworkClosesTheScreenWithAMessage() throws Exception {
		new File(folder, "resorts-data.example/xml/prodajna-mesta.xml").delete();
		SaleActivity failed = Robolectric.buildActivity(SaleActivity.class).setup().get();
		// The screen closes only after the failed load, so finishing is polled.
		FeedServerRule.idleUntil(() -> failed.isFinishing());
		assertEquals(app.getString(R.string.infrastructure_errorloading), ShadowToast.getTextOfLatestToast());

		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		SaleActivity offline = Robolectric.buildActivity(SaleActivity.class).setup().get();
		assertTrue(offline.isFinishing());
		// The check requires only that the toast ends with the warning, so any text before it does
		// not affect the result.
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith(
				app.getString(R.string.skiinfrastructurelistctivity_nointernetconnection_no_internet_warning)));
	}
}
