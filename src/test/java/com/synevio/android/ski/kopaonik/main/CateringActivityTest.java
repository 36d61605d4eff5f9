/*
 * Checks the after-ski list: it is reached from the More grid and from a drawer screen, its rows
 * show the hotels in a fixed order with their name and phone alone, and tapping a row starts the
 * details screen with that hotel's text, logo and, for one hotel only, its image strip. HOTELS
 * holds the expected resources for each row, and tap turns a row click into the started details
 * screen by building it from the recorded intent.
 */
package com.synevio.android.ski.kopaonik.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CateringActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	// the after-ski hotels, each with its phone, details text and logo
	private static final int[][] HOTELS = {
			{ R.string.title_junior, R.string.phone_junior, R.string.hotel_details_junior, R.drawable.logo_junior },
			{ R.string.title_grand, R.string.phone_grand, R.string.hotel_details_grand_hotel, R.drawable.logo_grand_hotel },
			{ R.string.title_putnik, R.string.phone_putnik, R.string.hotel_details_putnik, R.drawable.logo_putnik },
			{ R.string.title_cardaci, R.string.phone_cardaci, R.string.hotel_details_kraljevi_cardaci,
					R.drawable.logo_kraljevi_cardaci } };

	/**
	 * The caller supplies the intent, so the list can be opened the way the app starts it or from
	 * a plain intent.
	 */
	private static ListView list(Intent intent) {
		CateringActivity afterSki = Robolectric.buildActivity(CateringActivity.class, intent).setup().get();
		return (ListView) afterSki.findViewById(R.id.listSponsors);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Taps the row and opens the hotel details that the tap starts. */
	private HotelDetailsClass tap(ListView list, int position) {
		// Building the row from the adapter and clicking it through the ListView runs the
		// activity's item listener just as a tap on the row would.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		// getNextStartedActivity takes the recorded start off the queue, so each tap's intent is
		// read exactly once.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(HotelDetailsClass.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(HotelDetailsClass.class, intent).setup().get();
	}

	private void assertShowsHotel(HotelDetailsClass details, int[] hotel) {
		assertEquals(app.getString(hotel[2]), ((TextView) details.findViewById(R.id.tvHotelDetails)).getText().toString());
		ImageView logo = (ImageView) details.findViewById(R.id.ivHotelLogo);
		// getCreatedFromResId tells which drawable resource the logo was loaded from, so the logo
		// is compared by resource id and not by pixels.
		assertEquals(hotel[3], shadowOf(logo.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void afterSkiListsTheHotelsAndATapShowsThatHotel() {
		// The resort must be stored before MoreActivity is built, because its tiles depend on it.
		PreferencesManager.insertIntPreference(app, "selected_resort", 0);
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// Position 10 is the after-ski tile in resort 0, where the grid has twelve tiles.
		more.grid.performItemClick(null, 10, 10);
		ListView list = list(shadowOf(more).getNextStartedActivity());

		assertEquals(HOTELS.length, list.getAdapter().getCount());
		View grand = list.getAdapter().getView(1, null, list);
		assertEquals(app.getString(R.string.title_grand), text(grand, R.id.title));
		assertEquals(app.getString(R.string.phone_grand), text(grand, R.id.contact_phone));
		// the row shows the name and the phone alone, no empty labels
		for (int id : new int[] { R.id.contact_phone_value, R.id.mail, R.id.location, R.id.web_site }) {
			assertEquals(View.GONE, grand.findViewById(id).getVisibility());
		}

		HotelDetailsClass details = tap(list, 1);
		assertShowsHotel(details, HOTELS[1]);
		assertEquals(View.GONE, details.findViewById(R.id.llHotelImages).getVisibility());
	}

	@Test
	public void inEveryResortATapOpensTheHotelItsRowShows() {
		// The drawer item stays at 10 in every resort, unlike the More grid, where resort 2 puts
		// Top events at position 10.
		for (int resort = 0; resort < 3; resort++) {
			PreferencesManager.insertIntPreference(app, "selected_resort", resort);
			// after-ski is the drawer's item 10 on every screen that has the drawer
			SkiSchoolsActivity screen = Robolectric.buildActivity(SkiSchoolsActivity.class).setup().get();
			screen.onItemClick(null, null, 10, 10);
			ListView list = list(shadowOf(app).getNextStartedActivity());
			for (int position = 0; position < HOTELS.length; position++) {
				assertEquals(app.getString(HOTELS[position][0]),
						text(list.getAdapter().getView(position, null, list), R.id.title));
				assertShowsHotel(tap(list, position), HOTELS[position]);
			}
		}
	}

	@Test
	public void onlyJuniorShowsItsImageStrip() {
		PreferencesManager.insertIntPreference(app, "selected_resort", 0);
		// Opened from a plain intent, so the list needs no extras from the screen that starts it.
		ListView list = list(new Intent(app, CateringActivity.class));
		assertEquals(View.VISIBLE, tap(list, 0).findViewById(R.id.llHotelImages).getVisibility());
		// Row 0 is Junior and row 3 the last hotel; each tap builds its own details screen.
		assertEquals(View.GONE, tap(list, 3).findViewById(R.id.llHotelImages).getVisibility());
	}
}
