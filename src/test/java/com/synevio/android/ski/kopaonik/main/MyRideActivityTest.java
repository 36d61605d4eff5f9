/*
 * Checks the My ride screen: a ride turns GPS fixes into distance, velocities, duration and an
 * altitude from the elevation service on the feed server, saved results show on the next visit,
 * sharing signs in once and then posts, and missing permission or GPS is handled. Tests open the
 * screen through the More grid, feed fixes through the shadow LocationManager and wait on the
 * looper for answers from background threads.
 */
package com.synevio.android.ski.kopaonik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.synevio.android.ski.kopaonik.FeedServerRule;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;
import com.synevio.android.ski.kopaonik.ui.util.DialogInfiniteLoading;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyRideActivityTest {

	@Rule
	public FeedServerRule feeds = new FeedServerRule();

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Every controller opened is kept so that leave() can stop each one, including the second
	 * screen a test opens.
	 */
	private final List<ActivityController<MyRideActivity>> opened = new ArrayList<>();
	private MyRideActivity ride;

	@Before
	public void gpsOnAndAllowed() {
		PreferencesManager.insertIntPreference(app, "selected_resort", 0);
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
	}

	/** Leaving the screen stops the ride and its timer. */
	@After
	public void leave() {
		for (ActivityController<MyRideActivity> controller : opened) {
			controller.pause().stop();
		}
	}

	/** Opens My ride from the More grid's tile, as the app does. */
	private MyRideActivity open() {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.grid.performItemClick(null, 8, 8);
		Intent intent = shadowOf(more).getNextStartedActivity();
		opened.add(Robolectric.buildActivity(MyRideActivity.class, intent).setup());
		ride = opened.get(opened.size() - 1).get();
		return ride;
	}

	private String text(int id) {
		return ((TextView) ride.findViewById(id)).getText().toString();
	}

	private void click(int id) {
		ride.findViewById(id).performClick();
		// Idling after the click runs what the click queued on the main looper, so the next read
		// sees its result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void fix(double latitude, double longitude, double altitude) {
		// two seconds apart, the period the ride asks the GPS for
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAltitude(altitude);
		location.setTime(System.currentTimeMillis());
		// Both time stamps are set so that Android takes the fix as complete; the looper is then
		// idled to deliver it.
		location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) ride.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void awaitAltitude(final String shown) throws Exception {
		// The altitude arrives from the elevation service on another thread, so the test polls
		// until the field shows the expected text or ten seconds pass.
		FeedServerRule.idleUntil(() -> text(R.id.currentAltitudeValue).equals(shown));
	}

	@Test
	public void rideShowsDistanceVelocitiesDurationAndAltitude() throws Exception {
		open();
		// nothing saved yet: the saved results keep their placeholders
		assertEquals("--", text(R.id.overallDistanceValue));
		click(R.id.measurementStart);
		assertEquals(View.VISIBLE, ride.findViewById(R.id.measurementStop).getVisibility());

		// at Pancicev vrh, then 0.0002 degrees (22 m) north a little over a second later
		fix(43.2737, 20.8167, 0);
		// A first fix gives zero distance, having no earlier point to measure from.
		assertEquals("0 m", text(R.id.distanceValue));
		// A real sleep, because the fix times come from the wall clock and not from the looper
		// clock.
		Thread.sleep(1100);
		fix(43.2739, 20.8167, 0);
		assertEquals("22 m", text(R.id.distanceValue));
		assertEquals("22 m/s", text(R.id.currentVelocityValue));
		// The altitude shown comes from the elevation answer and not from the fix, whose own
		// altitude is 0.
		awaitAltitude("2017 m");

		click(R.id.measurementStop);
		assertEquals("22 m/s", text(R.id.maxVelocityValue));
		assertEquals("22 m", text(R.id.overallDistanceValue));
		String duration = text(R.id.measureDurationValue);
		// substring(6) takes the seconds of the HH:MM:SS text, so the check holds only for rides
		// shorter than a minute.
		int seconds = Integer.parseInt(duration.substring(6));
		assertTrue(duration, duration.startsWith("00:00:") && seconds >= 2);
		// The average is the whole distance over whole seconds, cut to an integer: 22 m over 4 s
		// shows as 5 m/s.
		assertEquals((22 / seconds) + " m/s", text(R.id.averageVelocityValue));
		assertFalse(ride.findViewById(R.id.measurementStart).isEnabled());
		assertTrue(ride.findViewById(R.id.resultSave).isEnabled());
	}

	@Test
	public void savedResultsShowOnTheNextRideAndResetClearsTheLiveValues() throws Exception {
		open();
		click(R.id.measurementStart);
		fix(43.2737, 20.8167, 0);
		fix(43.2739, 20.8167, 0);
		awaitAltitude("2017 m");
		click(R.id.measurementStop);
		// Average and max depend on this ride's timing, so they are read here and compared after
		// reopening.
		String average = text(R.id.averageVelocityValue);
		String max = text(R.id.maxVelocityValue);
		click(R.id.resultSave);

		click(R.id.measurementReset);
		assertEquals("00:00:00", text(R.id.measureDurationValue));
		assertEquals("--", text(R.id.distanceValue));
		assertEquals("--", text(R.id.currentAltitudeValue));
		assertTrue(ride.findViewById(R.id.measurementStart).isEnabled());
		assertFalse(ride.findViewById(R.id.resultSave).isEnabled());

		// A second screen is opened, which can only show the results through what Save stored.
		open();
		assertEquals("22 m", text(R.id.overallDistanceValue));
		assertEquals(max, text(R.id.maxVelocityValue));
		assertEquals(average, text(R.id.averageVelocityValue));
	}

	@Test
	public void shareSignsInOnceThenPostsTheRide() throws Exception {
		open();
		click(R.id.measurementStart);
		click(R.id.measurementStop);

		click(R.id.resultShare);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(ride.getString(R.string.fb_dialog_message), shadowOf(ask).getMessage().toString());
		accept(ask);
		// Accepting the dialog signs in and stores the access token in the preferences.
		String token = PreferencesManager.readStringPreference(ride, "access_token");
		assertTrue(token, token.startsWith("YOUR_FACEBOOK_APP_ID|"));
		// The post runs off the main thread behind the loading dialog, and its closing marks the
		// end.
		awaitPostDone();

		// the session now holds, so the second share posts without signing in again
		click(R.id.resultShare);
		accept(ShadowAlertDialog.getLatestAlertDialog());
		awaitPostDone();
		assertEquals(token, PreferencesManager.readStringPreference(ride, "access_token"));
	}

	private void accept(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void awaitPostDone() throws Exception {
		final Dialog loading = ShadowDialog.getLatestDialog();
		// The latest dialog must be the loading one; any other dialog means the post never
		// started.
		assertTrue(loading instanceof DialogInfiniteLoading);
		FeedServerRule.idleUntil(() -> !loading.isShowing());
	}

	@Test
	public void fixesCountOnlyDuringARideAndAltitudeStepsUpToEightMetres() throws Exception {
		open();
		fix(43.2737, 20.8167, 1000);
		assertEquals("--", text(R.id.distanceValue));

		click(R.id.measurementStart);
		fix(43.2737, 20.8167, 1000);
		// 0.0001 degrees north is 11 m; a climb of 8 m makes it sqrt(11^2 + 8^2), 13 m
		fix(43.2738, 20.8167, 1008);
		// The total is cut to whole metres, not rounded: 13.70 m shows as 13.
		assertEquals("13 m", text(R.id.distanceValue));
		// a jump of 12 m is taken for a bad reading, leaving the 11 m across
		fix(43.2739, 20.8167, 1020);
		// 13.70 m plus 11.12 m is 24.82 m, shown as 24.
		assertEquals("24 m", text(R.id.distanceValue));
		awaitAltitude("2017 m");
	}

	@Test
	public void altitudeFallsBackWhenTheElevationServerIsDown() throws Exception {
		open();
		click(R.id.measurementStart);
		fix(43.6600, 19.6440, 0);
		awaitAltitude("1496 m");
		// Stopping the server mid-ride makes the next elevation lookup fail, and the field falls
		// back to its placeholder.
		feeds.server.stop();
		fix(43.6601, 19.6440, 0);
		awaitAltitude("--");
	}

	@Test
	public void withCoarseLocationAloneItAsksForFineAndStopsAskingAfterDontAskAgain() {
		// Fine location is denied explicitly, undoing the grant made before each test.
		shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		open();
		PermissionsRequest asked = shadowOf(ride).getLastRequestedPermission();
		assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
		// The rationale flag is left unset, so the denial counts as final and the screen must not
		// ask again, leaving the same request as the latest one.
		ride.onRequestPermissionsResult(56, asked.requestedPermissions, new int[] { PackageManager.PERMISSION_DENIED });
		assertSame(asked, shadowOf(ride).getLastRequestedPermission());
	}

	@Test
	public void withoutGpsTheScreenSaysSoAndCloses() {
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		open();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(ride.getString(R.string.error_no_gps), shadowOf(dialog).getMessage().toString());
		// With GPS off the screen never shows its controls, so the start button is not found at
		// all.
		assertTrue(ride.findViewById(R.id.measurementStart) == null);
		accept(dialog);
		assertTrue(ride.isFinishing());
	}
}
