/*
 * Checks the resort chooser: each of its three entries stores the resort index under
 * "selected_resort" and starts the screen of that resort.
 */
package com.synevio.android.ski.kopaonik.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void eachResortIsStoredAndOpensItsScreen() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] ids = { R.id.textView1, R.id.textView2, R.id.textView3 };
		// The views do not follow the index order: textView2 stores 2 and textView3 stores 1, and
		// resort 0 opens SponsorsActivity rather than its menu.
		int[] resorts = { 0, 2, 1 };
		Class<?>[] screens = { SponsorsActivity.class, Stara_Planina.class, Tornik.class };
		for (int i = 0; i < ids.length; i++) {
			activity.findViewById(ids[i]).performClick();
			assertEquals(resorts[i], PreferencesManager.readIntPreference(activity, "selected_resort").intValue());
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
		}
	}
}
