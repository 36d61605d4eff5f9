/*
 * Checks the resort menus: Kopaonik and its subclasses Tornik and Stara_Planina each show their
 * own resort's name, each tile starts its own screen, and the home button finishes the menu
 * without starting anything.
 */
package com.synevio.android.ski.kopaonik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KopaonikTest {

	@Test
	public void eachResortMenuIsTitledWithItsResort() {
		// No resort is stored in this test, so each title must follow from the menu class that is
		// built.
		List<Class<? extends Kopaonik>> menus = Arrays.asList( Kopaonik.class, Tornik.class, Stara_Planina.class);
		String[] titles = { "Kopaonik", "Tornik", "Stara planina" };
		for (int i = 0; i < menus.size(); i++) {
			Kopaonik menu = Robolectric.buildActivity(menus.get(i)).setup().get();
			assertEquals(titles[i], ((TextView) menu.findViewById(R.id.name)).getText().toString());
		}
	}

	@Test
	public void eachTileOpensItsScreenAndHomeGoesBack() {
		Kopaonik menu = Robolectric.buildActivity(Tornik.class).setup().get();
		// tiles and screens are parallel arrays: the tile at index i must start screens[i].
		int[] tiles = { R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5, R.id.more,
				R.id.settings };
		Class<?>[] screens = { SkiInfrastructureListActivity.class, WebCamsActivity.class, WeatherActivity.class,
				MapActivity.class, NewsListFragmentActivity.class, MoreActivity.class, SettingsActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			menu.findViewById(tiles[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}

		// Clicking the name is expected to start nothing; the null check below covers both this
		// click and Home.
		menu.findViewById(R.id.name).performClick();
		menu.findViewById(R.id.home).performClick();
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertTrue(menu.isFinishing());
	}
}
