/*
 * Robolectric tests of WeatherService, which fetches the feeds for the stored resort, writes
 * values into the default shared preferences and then stops itself. runService starts one command
 * and idles until the service has called stopSelf, so its writes are in place before the asserts
 * run. Each test serves its own copied folder through FeedServerRule, and first points the
 * service's static context at this test's application.
 */
package com.synevio.android.ski.kopaonik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.synevio.android.ski.kopaonik.FeedServerRule;
import com.synevio.android.ski.kopaonik.Feeds;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class WeatherServiceTest {

	private final File folder = Feeds.copy();

	@Rule
	public FeedServerRule feeds = new FeedServerRule(folder);

	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * The service keeps the application it met first in a static field, and each Robolectric test
	 * has an application of its own.
	 */
	@Before
	public void useThisTestsApplication() throws Exception {
		Field context = WeatherService.class.getDeclaredField("context");
		context.setAccessible(true);
		// The null target works because the field is static.
		context.set(null, app);
	}

	@Test
	public void storesTheSnowDepthThatTheWeatherScreenShowsBeforeItLoads() throws Exception {
		PreferencesManager.insertIntPreference(app, "selected_resort", 1);
		runService();

		// Stopping the server leaves the stored preferences as the only source, so the 60 cm shown
		// must come from the service's earlier run.
		feeds.server.stop();
		WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
		assertEquals("60 cm", ((TextView) activity.findViewById(R.id.snowDepthValue1)).getText().toString());
	}

	private void runService() throws Exception {
		// startCommand(0, 1) passes no flags and a start id of 1.
		final ServiceController<WeatherService> service = Robolectric.buildService(WeatherService.class).create().startCommand(0, 1);
		FeedServerRule.idleUntil(() -> shadowOf(service.get()).isStoppedBySelf());
	}

	@Test
	public void anIndentedForecastKeepsItsValuesAndASnowPageWithoutTheMarkerStoresNothing() throws Exception {
		// fields are kept for the first two forecasts, so the second one's value stays
		Files.write(new File(folder, "ski-resorts.example/xml/prognoza-kop.xml").toPath(), ("<forecast>\n"
				+ "\t<forecast_id>1</forecast_id>\n\t<temperatura>-3</temperatura>\n"
				+ "\t<forecast_id>2</forecast_id>\n\t<temperatura>-5</temperatura>\n"
				+ "\t<forecast_id>3</forecast_id>\n\t<temperatura>-7</temperatura>\n</forecast>\n").getBytes("UTF-8"));
		PreferencesManager.insertIntPreference(app, "selected_resort", 0);
		runService();
		// Tabs and line breaks around the tags do not stop the value from being read.
		assertEquals("-5", PreferenceManager.getDefaultSharedPreferences(app).getString("temperatura", null));

		// A snow page holding only the kopsneg pair has nothing for resort 1, so no
		// dubina_snega_tornik key is written.
		Files.write(new File(folder, "ski-resorts.example/sr/vsneg").toPath(), "kopsneg=95cm".getBytes("UTF-8"));
		PreferencesManager.insertIntPreference(app, "selected_resort", 1);
		runService();
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("dubina_snega_tornik"));
	}

	@Test
	public void withoutNetworkItFetchesNothing() throws Exception {
		PreferencesManager.insertIntPreference(app, "selected_resort", 0);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ServiceController<WeatherService> service = Robolectric.buildService(WeatherService.class).create().startCommand(0, 1);
		// Nothing here can be polled, so the test sleeps briefly and then drains the main looper
		// before checking that the service stopped.
		Thread.sleep(500);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
		// Nothing was fetched, so the snow depth key for resort 0 was never written.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("dubina_snega_kopaonik"));
	}
}
