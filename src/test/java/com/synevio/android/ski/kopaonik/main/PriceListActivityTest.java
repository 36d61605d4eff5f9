/*
 * Opens the price list the way a user does, through tile 4 of the More grid, after storing a
 * resort index and a language in preferences. It then taps a pass button and reads which drawable
 * resource the full-screen image was created from. The table test pins one image for each resort,
 * language and pass type. The last test expects the screen to toast and finish when there is no
 * active network.
 */
package com.synevio.android.ski.kopaonik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import com.synevio.android.ski.kopaonik.persistance.Constants;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PriceListActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Picks the resort and language and opens the price list from the More grid's tile. */
	private PriceListActivity open(int resort, String language) {
		// Resort indices 0, 1 and 2 are the ones the table below uses.
		PreferencesManager.insertIntPreference(app, "selected_resort", resort);
		PreferencesManager.insertStringPreference(app, Constants.LANGUAGE_CURRENT, language);
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// Grid index 4 is the tile that starts the price list; the started intent is captured
		// rather than run, then replayed into a fresh PriceListActivity.
		more.grid.performItemClick(null, 4, 4);
		Intent intent = shadowOf(more).getNextStartedActivity();
		return Robolectric.buildActivity(PriceListActivity.class, intent).setup().get();
	}

	/**
	 * Taps a pass button, asserts that the image is now visible and returns the resource id the
	 * shown drawable was created from.
	 */
	private static int shownImage(PriceListActivity prices, int button) {
		prices.findViewById(button).performClick();
		ImageView image = (ImageView) prices.findViewById(R.id.imageScreen);
		assertEquals(View.VISIBLE, image.getVisibility());
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void singlePassesShowTheResortsPriceList() {
		PriceListActivity prices = open(0, Constants.LANGUAGE_SERBIAN);
		assertEquals(R.drawable.kop, shownImage(prices, R.id.image1));
		// After one pick both pass buttons are hidden, leaving only the image.
		assertEquals(View.GONE, prices.findViewById(R.id.image1).getVisibility());
		assertEquals(View.GONE, prices.findViewById(R.id.image2).getVisibility());
	}

	@Test
	public void eachResortLanguageAndPassHasItsOwnImage() {
		int[][] rows = { // resort, button, Serbian image, English image
				{ 0, R.id.image1, R.drawable.kop, R.drawable.kopaonik_prices_single_15_16 },
				{ 0, R.id.image2, R.drawable.kop_porodicni, R.drawable.kop_familiy_15_16 },
				{ 1, R.id.image1, R.drawable.tornik, R.drawable.tornik_single_15_16 },
				{ 1, R.id.image2, R.drawable.tornik_porodicni, R.drawable.tornik_familiy_15_16 },
				{ 2, R.id.image1, R.drawable.stara_planina, R.drawable.sp_single_9nov15 },
				{ 2, R.id.image2, R.drawable.stara_planina_porodicni, R.drawable.stara_planina_familiy_15_16 } };
		// A fresh screen is opened for every language and button, so each screen sees exactly one
		// tap.
		for (int[] row : rows) {
			assertEquals(row[2], shownImage(open(row[0], Constants.LANGUAGE_SERBIAN), row[1]));
			assertEquals(row[3], shownImage(open(row[0], Constants.LANGUAGE_ENGLISH), row[1]));
		}
	}

	@Test
	public void withoutNetworkThePriceListSaysSoAndCloses() {
		// The network is cut before open(), so the More grid still starts the price list, and the
		// price list itself must toast and finish.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		PriceListActivity prices = open(0, Constants.LANGUAGE_SERBIAN);
		assertEquals(app.getString(R.string.error_no_internet), ShadowToast.getTextOfLatestToast());
		assertTrue(prices.isFinishing());
	}
}
