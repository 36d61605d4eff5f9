/*
 * Drives InfoListActivity under Robolectric to check the navigation drawer and options menu it
 * shows. Each of the 15 drawer positions must start the expected activity with its extras or
 * flags, or start nothing and only close the drawer. The square item's popup must open the about
 * and help dialogs, and the emergency item's dialog must call the selected resort's number or ask
 * for the call permission. Results are read from the activity's shadow (started intents,
 * permission requests) and from the newest dialog, so each check must follow the click that
 * produced it.
 */
package com.synevio.android.ski.kopaonik.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.synevio.android.ski.kopaonik.main.CateringActivity;
import com.synevio.android.ski.kopaonik.main.InfoListActivity;
import com.synevio.android.ski.kopaonik.main.MainActivity;
import com.synevio.android.ski.kopaonik.main.MapActivity;
import com.synevio.android.ski.kopaonik.main.MyRideActivity;
import com.synevio.android.ski.kopaonik.main.NewsListFragmentActivity;
import com.synevio.android.ski.kopaonik.main.PriceListActivity;
import com.synevio.android.ski.kopaonik.main.R;
import com.synevio.android.ski.kopaonik.main.SaleActivity;
import com.synevio.android.ski.kopaonik.main.SkiInfrastructureListActivity;
import com.synevio.android.ski.kopaonik.main.SkiSchoolsActivity;
import com.synevio.android.ski.kopaonik.main.TopEventsListFragmentActivity;
import com.synevio.android.ski.kopaonik.main.VideoListActivity;
import com.synevio.android.ski.kopaonik.main.WeatherActivity;
import com.synevio.android.ski.kopaonik.main.WebCamsActivity;
import com.synevio.android.ski.kopaonik.main.WebViewActivity;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class WithNavigationDrawerTest {

	/**
	 * Rebuilt before every test, so each test starts with no started intents left on its shadow.
	 */
	private InfoListActivity screen;

	@Before
	public void openADrawerScreen() {
		// Stored before the activity is built, so it starts with resort index 0; the emergency
		// test later overwrites this value while the activity runs.
		PreferencesManager.insertIntPreference(RuntimeEnvironment.getApplication(), "selected_resort", 0);
		// setup() takes the activity to the resumed state, so its drawer and options menu exist
		// before any test clicks them.
		screen = Robolectric.buildActivity(InfoListActivity.class).setup().visible().get();
	}

	/**
	 * A popup must already be showing, for example after clicking R.id.square, because
	 * getLatestPopupMenu picks the last one shown. The item is found by id and handed straight to
	 * the popup's click listener, and the newest AlertDialog is returned on the assumption that
	 * this item opened it; an id the menu lacks would give the listener null.
	 */
	private static AlertDialog clickPopupItem(int id) {
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * which is a DialogInterface.BUTTON_* constant. Idling the main looper runs whatever the click
	 * posted, so an activity it starts or a permission it requests is recorded before the caller
	 * asserts.
	 */
	static void clickButton(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachDrawerItemOpensItsScreenTheShownOneOnlyClosesAndHomeRestartsAtTheChooser() {
		ListView list = (ListView) screen.findViewById(R.id.drawer_list);
		DrawerLayout drawer = (DrawerLayout) screen.findViewById(R.id.drawer_layout);
		// Fifteen entries, one per element of screens below; a change in the drawer's length must
		// be matched there.
		assertEquals(15, list.getAdapter().getCount());
		// The index is the drawer position. The null at position 9 marks the one item that starts
		// no activity and only closes the drawer.
		Class<?>[] screens = { SkiInfrastructureListActivity.class, WebCamsActivity.class, WeatherActivity.class,
				MapActivity.class, PriceListActivity.class, SaleActivity.class, SkiSchoolsActivity.class,
				NewsListFragmentActivity.class, MyRideActivity.class, null, CateringActivity.class,
				TopEventsListFragmentActivity.class, VideoListActivity.class, WebViewActivity.class, MainActivity.class };
		for (int position = 0; position < screens.length; position++) {
			// The drawer is opened every round because each click closes it; without this, the
			// closed-drawer assertion would pass trivially.
			drawer.openDrawer(Gravity.START);
			shadowOf(Looper.getMainLooper()).idle();
			// No view is passed, and the position doubles as the row id.
			list.performItemClick(null, position, position);
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(drawer.isDrawerOpen(Gravity.START));
			// getNextStartedActivity removes the intent it returns, so each round sees only what
			// this click started, and null when nothing started.
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (screens[position] == null) {
				assertNull(next);
				continue;
			}
			assertEquals(screens[position].getName(), next.getComponent().getClassName());
			// Positions 4 and 13 must carry the link extra their screens need (keys
			// web_link_cenovnika and web_link). Position 14, MainActivity, must start with
			// NEW_TASK and CLEAR_TASK, which clears the task and makes it the new root.
			if (position == 4) {
				assertEquals("http://www.resort-portal.example/sr/ski-pass-informacije-kopaonik-stara-planina-zlatibor-brezovica",
						next.getStringExtra("web_link_cenovnika"));
			} else if (position == 13) {
				assertEquals("http://www.resort-portal.example/user/register", next.getStringExtra("web_link"));
			} else if (position == 14) {
				assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
			}
		}
	}

	@Test
	public void theSquareOffersAboutAndHelp() {
		// Clicking the square shows the popup that clickPopupItem then reads.
		shadowOf(screen).clickMenuItem(R.id.square);
		AlertDialog about = clickPopupItem(R.id.about);
		assertEquals(screen.getString(R.string.dialog_about_text), shadowOf(about).getMessage().toString());

		// Shown again before help, so clickPopupItem works on a freshly shown popup rather than
		// the one the about choice used.
		shadowOf(screen).clickMenuItem(R.id.square);
		AlertDialog help = clickPopupItem(R.id.help);
		assertEquals(screen.getString(R.string.dialog_help_text), shadowOf(help).getMessage().toString());
	}

	@Test
	public void emergencyCallsTheSelectedResortsNumberOrAsksForThePermission() {
		// Index i is the number resort i must call.
		String[] numbers = { "+38100000001", "+38100000002", "+38100000003" };
		// With the permission granted, the positive button must place the call itself.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		for (int resort = 0; resort < numbers.length; resort++) {
			// Changed after the activity was created, so the test passes only if the emergency
			// item reads the selected resort at click time. For example, in round 1 the message
			// and the call must use the second number, not resort 0's.
			PreferencesManager.insertIntPreference(screen, "selected_resort", resort);
			shadowOf(screen).clickMenuItem(R.id.emergency);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// The dialog text is the emergency string with the number formatted in.
			assertEquals(screen.getString(R.string.dialog_emergency_message, numbers[resort]),
					shadowOf(dialog).getMessage().toString());
			clickButton(dialog, DialogInterface.BUTTON_POSITIVE);
			Intent call = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_CALL, call.getAction());
			// The call goes straight to a tel: URI for the same number the dialog showed.
			assertEquals("tel:" + numbers[resort], call.getDataString());
		}

		// Denied now, with resort 2 still selected from the last round.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
		shadowOf(screen).clickMenuItem(R.id.emergency);
		clickButton(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		// Some activity must still start here, because its action is read, but it must not be a
		// call.
		assertNotEquals(Intent.ACTION_CALL, shadowOf(screen).getNextStartedActivity().getAction());
		// The permission request must use request code 55; the app has to keep this value for the
		// test to pass.
		assertEquals(55, shadowOf(screen).getLastRequestedPermission().requestCode);
	}
}
