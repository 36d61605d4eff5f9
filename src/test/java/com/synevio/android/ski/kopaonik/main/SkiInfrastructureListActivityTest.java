/*
 * Tests the infrastructure screen for resort 1, where the pager shows lifts, slopes and paths as
 * three lists. Each row is read as its name plus its state icon, mapped to on, off or n/a. page()
 * selects a pager position and finds the list by its adapter type, because the pager can hold
 * neighbouring pages as children too. The failure test deletes the infrastructure feed and then
 * cuts the network. The recycling test gives each adapter a second item missing some fields and
 * reuses the first row's view for it.
 */
package com.synevio.android.ski.kopaonik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.synevio.android.ski.kopaonik.FeedServerRule;
import com.synevio.android.ski.kopaonik.Feeds;
import com.synevio.android.ski.kopaonik.data.infrastructure.LazyLiftAdapter;
import com.synevio.android.ski.kopaonik.data.infrastructure.Lift;
import com.synevio.android.ski.kopaonik.data.infrastructure.LazyPathAdapter;
import com.synevio.android.ski.kopaonik.data.infrastructure.LazySlopeAdapter;
import com.synevio.android.ski.kopaonik.data.infrastructure.SkiSlope;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;
import com.synevio.android.ski.kopaonik.persistance.SkiInstallationBean;
import com.synevio.android.ski.kopaonik.persistance.SkiRouteBean;
import com.synevio.android.ski.kopaonik.ui.adapters.LazyInstallationsAdapter;
import com.synevio.android.ski.kopaonik.ui.adapters.LazyRoutesAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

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
public class SkiInfrastructureListActivityTest {

	private final File folder = Feeds.copy();

	@Rule
	public FeedServerRule feeds = new FeedServerRule(folder);

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void selectTornik() {
		// Resort 1 is stored before every test; the expected rows below are that resort's lifts,
		// slopes and paths.
		PreferencesManager.insertIntPreference(app, "selected_resort", 1);
	}

	@After
	public void useTheDefaultParserAgain() {
		// System properties outlive a test in the same JVM, so the factory set below must not leak
		// into later tests.
		System.clearProperty("javax.xml.parsers.DocumentBuilderFactory");
	}

	@Test
	public void showsTheSelectedResortsLiftsSlopesAndPathsWithTheirStates() throws Exception {
		// Read by Android's own parser.
		System.setProperty("javax.xml.parsers.DocumentBuilderFactory", "org.apache.harmony.xml.parsers.DocumentBuilderFactoryImpl");
		SkiInfrastructureListActivity activity = Robolectric.buildActivity(SkiInfrastructureListActivity.class).setup().get();
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		// The pager's adapter is set only after the load completes, so the test polls for it
		// before reading any page.
		FeedServerRule.idleUntil(() -> pager.getAdapter() != null);
		assertEquals("Tornik, on; Zmajevac, off; ", rows(page(pager, 0, LazyLiftAdapter.class), R.id.liftName, R.id.liftState));
		assertEquals("Tornik, on; Zmajevac, off; ", rows(page(pager, 1, LazySlopeAdapter.class), R.id.slopeName, R.id.slopeState));
		// The path page is read with the slope layout's name and state ids.
		assertEquals("Ribnički put, on; ", rows(page(pager, 2, LazyPathAdapter.class), R.id.slopeName, R.id.slopeState));
	}

	@Test
	public void aMissingFeedOrNoNetworkClosesTheScreenWithAMessage() throws Exception {
		new File(folder, "resorts-data.example/xml/infrastruktura.xml").delete();
		final SkiInfrastructureListActivity failed = Robolectric.buildActivity(SkiInfrastructureListActivity.class).setup().get();
		// The screen closes only after the failed load, so finishing is polled before the toast is
		// read.
		FeedServerRule.idleUntil(() -> failed.isFinishing());
		assertEquals(app.getString(R.string.infrastructure_errorloading), ShadowToast.getTextOfLatestToast());

		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		SkiInfrastructureListActivity offline = Robolectric.buildActivity(SkiInfrastructureListActivity.class).setup().get();
		assertTrue(offline.isFinishing());
		// Only the end of the toast is checked, so any text before the warning does not matter.
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith(
				app.getString(R.string.skiinfrastructurelistctivity_nointernetconnection_no_internet_warning)));
	}

	@Test
	public void aRecycledRowShowsNothingOfItsEarlierItem() {
		Lift tornik = new Lift();
		tornik.setWorkingHours("09:00 - 16:00");
		tornik.setRunTypes("Plava");
		Lift closed = new Lift();
		closed.setWorkingHours("empty");
		closed.setRunTypes("Plava");
		LazyLiftAdapter lifts = new LazyLiftAdapter(app, new ArrayList<Lift>(Arrays.asList(tornik, closed)));
		// The second lift's working hours are "empty", so the reused row must show no text there,
		// although the first lift filled it with "09:00 - 16:00".
		assertEquals("", text(lifts.getView(1, lifts.getView(0, null, null), null), R.id.workingHours));

		SkiSlope named = new SkiSlope();
		named.setSlopeName("Tornik");
		LazySlopeAdapter slopes = new LazySlopeAdapter(app, new ArrayList<SkiSlope>(Arrays.asList(named, new SkiSlope())));
		// The second slope has no name set, so the reused row's name must come back empty instead
		// of keeping "Tornik".
		assertEquals("", text(slopes.getView(1, slopes.getView(0, null, null), null), R.id.slopeName));

		LazyInstallationsAdapter installations = new LazyInstallationsAdapter(app, new ArrayList<SkiInstallationBean>(Arrays.asList(
				new SkiInstallationBean("Tornik", "Sedežnica", "1", "09:00 - 16:00", "2400", "Crvena, Crna", null, null, 2),
				new SkiInstallationBean("Zmajevac", "Ski lift", "2", "09:00 - 15:30", "800", "Plava", null, null, 1))));
		// The second installation ends in 1 where the first ends in 2; after reuse its second
		// indicator must have no background and its state view must still be visible.
		View installation = installations.getView(1, installations.getView(0, null, null), null);
		assertNull(installation.findViewById(R.id.indicatorSecond).getBackground());
		assertEquals(View.VISIBLE, installation.findViewById(R.id.liftState).getVisibility());

		LazyRoutesAdapter routes = new LazyRoutesAdapter(app, new ArrayList<SkiRouteBean>(Arrays.asList(
				new SkiRouteBean("Tornik", "1a", "Srednja", 2), new SkiRouteBean("Zmajevac", "2", null, 0))));
		// The second route has a null tag and 0 where the first has "Srednja" and 2; after reuse
		// its indicator background and tag must be cleared and its state view must be visible.
		View route = routes.getView(1, routes.getView(0, null, null), null);
		assertNull(route.findViewById(R.id.indicator).getBackground());
		assertEquals("", text(route, R.id.slopeTag));
		assertEquals(View.VISIBLE, route.findViewById(R.id.slopeState).getVisibility());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Shows the pager's page at the position and returns the list whose adapter is of the type.
	 */
	static ListView page(ViewPager pager, int position, Class<?> adapterType) {
		// Passing false switches pages without a smooth scroll, and idling the looper lets the
		// pager lay out the selected page.
		pager.setCurrentItem(position, false);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView list = (ListView) pager.getChildAt(i);
			if (adapterType.isInstance(list.getAdapter())) {
				return list;
			}
		}
		// Reached when no child list has an adapter of the requested type, for example when the
		// page was not created.
		throw new AssertionError("no page of " + adapterType);
	}

	/**
	 * Each shown row's name and its state icon (on, off, n/a).
	 */
	static String rows(ListView list, int nameId, int stateId) {
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// Any drawable other than the on or off icon, including the n/a one, is reported as
			// "n/a".
			int state = shadowOf(((ImageView) row.findViewById(stateId)).getDrawable()).getCreatedFromResId();
			rows.append(((TextView) row.findViewById(nameId)).getText()).append(", ")
					.append(state == R.drawable.skiinfrastructure_on_50x28 ? "on"
							: state == R.drawable.skiinfrastructure_off_50x28 ? "off" : "n/a")
					.append("; ");
		}
		return rows.toString();
	}
}
