/*
 * Checks the settings screen's toggles: push registration against the rule's push server, the GPS
 * and Wi-Fi indicators, and the language switch that restarts at the resort chooser. Every toggle
 * goes through acceptAfterTapping, which taps a holder view, accepts the confirmation dialog and
 * drains the main looper. Indicators are read as the drawable resource they were created from.
 * Push state lives in the "key_notifications_reg_id" preference. That value must match the
 * server's registrations after each change, and it must stay as it was when there is no network or
 * the server is stopped.
 */
package com.synevio.android.ski.kopaonik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synevio.android.ski.kopaonik.FeedServerRule;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	/**
	 * No feed folder is given here; the tests use only the rule's server registrations.
	 */
	@Rule
	public FeedServerRule feeds = new FeedServerRule();

	private final Context app = RuntimeEnvironment.getApplication();

	private static int shown(SettingsActivity settings, int indicator) {
		// Returns the resource id of the indicator's drawable, so checked and unchecked can be
		// compared against R.drawable ids.
		return shadowOf(((ImageView) settings.findViewById(indicator)).getDrawable()).getCreatedFromResId();
	}

	private static void acceptAfterTapping(SettingsActivity settings, int holder) {
		settings.findViewById(holder).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs what the accepted dialog posted to the main looper; background work is still
		// awaited by callers through idleUntil.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String storedId() {
		return PreferencesManager.readStringPreference(app, "key_notifications_reg_id");
	}

	@Test
	public void pushTurnsOnAndOffAtThePushServer() throws Exception {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals(R.drawable.option_unchecked, shown(settings, R.id.indicatorPush));

		acceptAfterTapping(settings, R.id.holderPush);
		FeedServerRule.idleUntil(() -> !storedId().isEmpty());
		// The stored id is the key under which the server recorded this device, with "android" as
		// the value, and it is the only registration.
		assertEquals("android", feeds.server.getRegistrations().get(storedId()));
		assertEquals(1, feeds.server.getRegistrations().size());
		assertEquals(R.drawable.option_checked, shown(settings, R.id.indicatorPush));

		acceptAfterTapping(settings, R.id.holderPush);
		// Turning push off is complete once the stored id is back to an empty string; the server's
		// entry must be gone by then.
		FeedServerRule.idleUntil(() -> storedId().isEmpty());
		assertTrue(feeds.server.getRegistrations().isEmpty());
		assertEquals(R.drawable.option_unchecked, shown(settings, R.id.indicatorPush));
	}

	@Test
	public void pushKeepsItsStateWithoutNetworkOrWhenTheServerFails() throws Exception {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network info is kept so the same test can restore connectivity after the
		// offline step.
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		acceptAfterTapping(settings, R.id.holderPush);
		assertEquals(settings.getString(R.string.error_no_internet), ShadowToast.getTextOfLatestToast());
		assertTrue(feeds.server.getRegistrations().isEmpty());

		shadowOf(connectivity).setActiveNetworkInfo(online);
		// With the network back but the server stopped, the request fails; the toggle must stay
		// off, with no id stored and the unchecked icon.
		feeds.server.stop();
		ShadowToast.reset();
		acceptAfterTapping(settings, R.id.holderPush);
		FeedServerRule.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(settings.getString(R.string.streaming_error_occurred), ShadowToast.getTextOfLatestToast());
		assertEquals("", storedId());
		assertEquals(R.drawable.option_unchecked, shown(settings, R.id.indicatorPush));

		// A stored id makes this new screen start as registered, so its tap is a turn-off attempt;
		// when that request fails the id must survive unchanged.
		PreferencesManager.insertStringPreference(app, "key_notifications_reg_id", "registered-before");
		SettingsActivity registered = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		ShadowToast.reset();
		acceptAfterTapping(registered, R.id.holderPush);
		FeedServerRule.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(settings.getString(R.string.streaming_error_occurred), ShadowToast.getTextOfLatestToast());
		assertEquals("registered-before", storedId());
	}

	@Test
	public void indicatorsFollowGpsAndWifi() {
		LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		wifi.setWifiEnabled(false);
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
		assertEquals(R.drawable.option_checked, shown(controller.get(), R.id.indicatorGps));
		assertEquals(R.drawable.option_unchecked, shown(controller.get(), R.id.indicatorWifi));

		shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		wifi.setWifiEnabled(true);
		// Only pause and resume run between the two checks, so both indicators must be refreshed
		// without recreating the screen.
		controller.pause().resume();
		assertEquals(R.drawable.option_unchecked, shown(controller.get(), R.id.indicatorGps));
		assertEquals(R.drawable.option_checked, shown(controller.get(), R.id.indicatorWifi));
	}

	@Test
	public void languageTogglesBetweenEnglishAndSerbianAndRestartsAtTheChooserInThatLanguage() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// nothing stored becomes English; then Serbian; then English again
		String[][] expected = { { "en", "Choose a resort", "Lifts and slopes" },
				{ "rs", "Izaberite ski centar", "Žičare i staze" }, { "en", "Choose a resort", "Lifts and slopes" } };
		// Each pass taps the language holder once on the same screen, so the three rows are
		// consecutive toggles.
		for (String[] language : expected) {
			acceptAfterTapping(settings, R.id.holderLanguage);
			assertEquals(language[0], PreferencesManager.readStringPreference(app, "language_current"));
			Intent restart = shadowOf(settings).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
			// Both flags are required together, so the restart clears the old task and starts a
			// fresh stack at MainActivity.
			assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());

			MainActivity chooser = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
			// The first child of the content frame is the chooser's layout root; its first child
			// holds the heading checked below.
			ViewGroup screen = (ViewGroup) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
			assertEquals(language[1], ((TextView) screen.getChildAt(0)).getText().toString());
			// Clicking this view starts the activity that is then built as Tornik, whose menu text
			// shows the language reached the next screen as well.
			chooser.findViewById(R.id.textView3).performClick();
			Tornik menu = Robolectric.buildActivity(Tornik.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
			assertEquals(language[2], ((TextView) menu.findViewById(R.id.textView1)).getText().toString());
		}
	}
}
