/*
 * Checks the More grid: the ten tiles every resort shares, the after-ski and Top events tiles
 * whose positions depend on the resort, the rebuild of the grid when the resort changes while the
 * screen is paused, and the action-bar menu with its help, about and emergency-call items. open
 * stores the resort before building the screen, since the grid is laid out from that preference.
 */
package com.synevio.android.ski.kopaonik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

	/**
	 * The shared tiles in grid order, positions 0 to 9.
	 */
	private static final Class<?>[] COMMON = { SkiInfrastructureListActivity.class, WebCamsActivity.class,
			WeatherActivity.class, MapActivity.class, PriceListActivity.class, SaleActivity.class,
			SkiSchoolsActivity.class, NewsListFragmentActivity.class, MyRideActivity.class, InfoListActivity.class };

	private static MoreActivity open(int resort) {
		PreferencesManager.insertIntPreference(RuntimeEnvironment.getApplication(), "selected_resort", resort);
		return Robolectric.buildActivity(MoreActivity.class).setup().visible().get();
	}

	private static void assertTileOpens(MoreActivity more, int position, int title, Class<?> screen) {
		GridView grid = (GridView) more.findViewById(R.id.gridView1);
		// The label is read from a fresh adapter view, which checks the tile's text without
		// relying on the grid's laid-out children.
		TextView label = (TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.gridText);
		assertEquals(more.getString(title), label.getText().toString());
		grid.performItemClick(null, position, 0);
		assertEquals(screen.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachTileOpensItsScreen() {
		MoreActivity more = open(0);
		assertEquals(12, ((GridView) more.findViewById(R.id.gridView1)).getAdapter().getCount());
		for (int position = 0; position < COMMON.length; position++) {
			GridView grid = (GridView) more.findViewById(R.id.gridView1);
			grid.performItemClick(null, position, 0);
			Intent next = shadowOf(more).getNextStartedActivity();
			assertEquals(COMMON[position].getName(), next.getComponent().getClassName());
			// Position 4 is the price list, which also carries the web link of the price page in
			// its extras.
			if (position == 4) {
				assertEquals("http://www.resorts.example/sr/ski-pass", next.getStringExtra("web_link_cenovnika"));
			}
		}
		assertTileOpens(more, 10, R.string.after_ski, CateringActivity.class);
		assertTileOpens(more, 11, R.string.top_events, TopEventsListFragmentActivity.class);
	}

	@Test
	public void onlyKopaonikHasAfterSkiSoTopEventsMovesUp() {
		MoreActivity more = open(2);
		// Resort 2 has eleven tiles: with no after-ski tile, Top events takes position 10.
		assertEquals(11, ((GridView) more.findViewById(R.id.gridView1)).getAdapter().getCount());
		assertTileOpens(more, 10, R.string.top_events, TopEventsListFragmentActivity.class);
	}

	@Test
	public void aResortChosenWhileAwaySetsTheTilesOnReturn() {
		PreferencesManager.insertIntPreference(RuntimeEnvironment.getApplication(), "selected_resort", 0);
		// pause() leaves the screen built but not resumed, as when the user has left it to change
		// the resort.
		ActivityController<MoreActivity> controller = Robolectric.buildActivity(MoreActivity.class).setup().visible().pause();
		PreferencesManager.insertIntPreference(RuntimeEnvironment.getApplication(), "selected_resort", 2);
		// Only resume runs between the change and the check, so the grid must be rebuilt there and
		// not only when the screen is created.
		MoreActivity more = controller.resume().get();
		assertEquals(11, ((GridView) more.findViewById(R.id.gridView1)).getAdapter().getCount());
		assertTileOpens(more, 10, R.string.top_events, TopEventsListFragmentActivity.class);
	}

	@Test
	public void actionBarOffersAboutAndHelpAndCallsOnceThePermissionIsGranted() {
		MoreActivity more = open(1);
		// R.id.square opens a popup, and its listener is called directly with each item found in
		// the popup's menu.
		shadowOf(more).clickMenuItem(R.id.square);
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.help));
		assertEquals(more.getString(R.string.dialog_help_text),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.about));
		assertEquals(more.getString(R.string.dialog_about_text),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		shadowOf(more).clickMenuItem(R.id.emergency);
		AlertDialog emergency = ShadowAlertDialog.getLatestAlertDialog();
		emergency.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Without CALL_PHONE the confirmed call starts no ACTION_CALL and instead asks for the
		// permission with request code 55.
		assertNotEquals(Intent.ACTION_CALL, shadowOf(more).getNextStartedActivity().getAction());
		assertEquals(55, shadowOf(more).getLastRequestedPermission().requestCode);

		String[] permissions = { Manifest.permission.CALL_PHONE };
		more.onRequestPermissionsResult(55, permissions, new int[] { PackageManager.PERMISSION_DENIED });
		// A denial must start nothing.
		assertNull(shadowOf(more).getNextStartedActivity());

		// Granting on the application first makes the permission check inside the callback pass,
		// so the call goes out.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		more.onRequestPermissionsResult(55, permissions, new int[] { PackageManager.PERMISSION_GRANTED });
		Intent call = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:+38100000002", call.getDataString());
	}
}
