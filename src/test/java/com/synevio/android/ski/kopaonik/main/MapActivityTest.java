/*
 * Checks the resort map: it loads the resort's own map page from the assets, and once fine
 * location is granted each GPS fix becomes a JavaScript call that moves the marker to the nearest
 * track point. It also covers when the screen asks for fine location again and when it stops, and
 * that updates resume after a stop and start. Fixes go in through the shadow LocationManager, and
 * results are read from what the WebView loaded last.
 */
package com.synevio.android.ski.kopaonik.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.WebView;

import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Picks the resort and opens its map from the resort menu's map tile. */
	private ActivityController<MapActivity> openMap(int resort, Class<? extends Kopaonik> menu) {
		// The resort is stored first, so both the menu and the map see it.
		PreferencesManager.insertIntPreference(app, "selected_resort", resort);
		Kopaonik screen = Robolectric.buildActivity(menu).setup().get();
		screen.findViewById(R.id.textView4).performClick();
		Intent intent = shadowOf(app).getNextStartedActivity();
		return Robolectric.buildActivity(MapActivity.class, intent).setup();
	}

	private static String shownUrl(MapActivity map) {
		// The marker moves through loadUrl, so the last loaded URL is either the map page or the
		// latest marker call.
		return shadowOf((WebView) map.findViewById(R.id.mapWebView)).getLastLoadedUrl();
	}

	private static void fix(MapActivity map, double latitude, double longitude) {
		// Moving the looper clock on four seconds before each fix keeps successive fixes apart in
		// time and runs whatever the screen scheduled in between.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		// A fix without a time and an elapsed-realtime stamp counts as incomplete on Android, so
		// both are set.
		location.setTime(System.currentTimeMillis());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachResortsMapMovesItsMarkerToTheNearestTrackPoint() {
		// Granted before any map opens, so the map starts its updates at once with no permission
		// request in between.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// Each row holds the resort index, the menu class, the asset folder name, the fix latitude
		// and longitude, and the marker argument expected for that fix.
		Object[][] resorts = {
				{ 0, Kopaonik.class, "kopaonik", 43.274159, 20.820376, "(1308,593)" },
				{ 1, Tornik.class, "tornik", 43.66913, 19.646932, "(608,205)" },
				{ 2, Stara_Planina.class, "stara_planina", 43.38169, 22.617227, "(1093,282)" } };
		for (Object[] resort : resorts) {
			@SuppressWarnings("unchecked")
			MapActivity map = openMap((Integer) resort[0], (Class<? extends Kopaonik>) resort[1]).get();
			assertEquals("file:///android_asset/map_data_" + resort[2] + "/map_holder.html", shownUrl(map));
			fix(map, (Double) resort[3], (Double) resort[4]);
			assertEquals("javascript:setMarkerPosition" + resort[5], shownUrl(map));
		}
	}

	@Test
	public void withoutLocationPermissionTheMapAsksAgainWhenDeniedUntilDontAskAgain() {
		// coarse location alone does not serve the GPS provider, so fine location is asked for
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		MapActivity map = openMap(0, Kopaonik.class).get();
		PermissionsRequest asked = shadowOf(map).getLastRequestedPermission();
		// The code read here is the one handed back in each answer below.
		assertEquals(56, asked.requestCode);
		assertArrayEquals(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, asked.requestedPermissions);
		// no updates were asked for, so a fix leaves the map as it is
		fix(map, 43.274159, 20.820376);
		assertEquals("file:///android_asset/map_data_kopaonik/map_holder.html", shownUrl(map));

		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
		map.onRequestPermissionsResult(56, asked.requestedPermissions, new int[] { PackageManager.PERMISSION_DENIED });
		PermissionsRequest again = shadowOf(map).getLastRequestedPermission();
		assertEquals(56, again.requestCode);
		// A new request object proves the screen asked again; assertSame below proves that after
		// the final denial it did not.
		assertNotSame(asked, again);

		// after "don't ask again" Android denies at once, so asking again would never end
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, false);
		map.onRequestPermissionsResult(56, again.requestedPermissions, new int[] { PackageManager.PERMISSION_DENIED });
		assertSame(again, shadowOf(map).getLastRequestedPermission());
	}

	@Test
	public void fixesMoveTheMarkerAfterTheGrantAndAfterTheMapComesBack() {
		ActivityController<MapActivity> controller = openMap(0, Kopaonik.class);
		MapActivity map = controller.get();
		// The grant comes only after the map is up, so its first request is still open and the
		// granted answer must be what starts the updates.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		map.onRequestPermissionsResult(56, new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
				new int[] { PackageManager.PERMISSION_GRANTED });
		fix(map, 43.274159, 20.820376);
		assertEquals("javascript:setMarkerPosition(1308,593)", shownUrl(map));

		// Home and back: the updates removed on stop are requested again on start
		controller.pause().stop().restart().start().resume();
		// This fix lies elsewhere than the first one, so a changed marker proves the restarted
		// updates reach the page.
		fix(map, 43.270019, 20.787421);
		assertEquals("javascript:setMarkerPosition(648,669)", shownUrl(map));
	}
}
