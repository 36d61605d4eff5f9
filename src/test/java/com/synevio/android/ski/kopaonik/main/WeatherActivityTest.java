/*
 * Robolectric tests of the weather screen against feed files served locally. Each test gets a
 * folder from Feeds.copy, a FeedServerRule serves it, and a test may rewrite files in it before or
 * after opening the screen. open stores the resort, builds WeatherActivity and idles until both
 * the seventh forecast day and the snow depth are filled, which marks the loads as done. The tests
 * cover current conditions, the seven day forecast, refresh, dashes for missing values, the
 * service error and the no network exit.
 */
package com.synevio.android.ski.kopaonik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synevio.android.ski.kopaonik.FeedServerRule;
import com.synevio.android.ski.kopaonik.Feeds;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

	/**
	 * Built anew for each test instance; the rule below serves this folder and the tests rewrite
	 * files inside it.
	 */
	private final File folder = Feeds.copy();

	@Rule
	public FeedServerRule feeds = new FeedServerRule(folder);

	private final Context app = RuntimeEnvironment.getApplication();

	private WeatherActivity open(int resort) throws Exception {
		PreferencesManager.insertIntPreference(app, "selected_resort", resort);
		final WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
		// The screen waits on two conditions because the forecast and the snow depth come from
		// different files, and waiting on only one could let the asserts see a half-filled screen.
		FeedServerRule.idleUntil(() -> text(activity, R.id.day7Temp).length() > 0 && text(activity, R.id.snowDepthValue1).endsWith("cm"));
		return activity;
	}

	@Test
	public void showsTheWeatherNowTheSevenDaysAndTheSnowDepth() throws Exception {
		WeatherActivity activity = open(0);
		assertEquals("Kopaonik", text(activity, R.id.resortName));
		assertEquals("07:00", text(activity, R.id.observingTime));
		assertEquals(app.getString(R.string.weather_description_snow), text(activity, R.id.weatherDescription));
		assertEquals(R.drawable.weather_snow, image(activity, R.id.weatherImageDescription));
		// The first number is the station's temperatura, which is -6 here;
		// refreshLoadsTheFeedsAgain changes only that value and gets -2 / -11.
		assertEquals("-6 / -11 °C", text(activity, R.id.temperatureValue));
		assertEquals("88 %", text(activity, R.id.humidityValue));
		assertEquals("1018  mb", text(activity, R.id.pressureValue));
		assertEquals("4  m/s", text(activity, R.id.windSpeedValue));
		assertEquals(app.getString(R.string.SZ), text(activity, R.id.windDirectionValue));
		assertEquals("95  cm", text(activity, R.id.snowDepthValue));
		assertEquals("95cm", text(activity, R.id.snowDepthValue1));

		String[] days = app.getResources().getStringArray(R.array.days_of_week);
		// DAY_OF_WEEK runs from 1 to 7, so subtracting 1 gives a 0-based index into days_of_week.
		// Day 7 is six days on, wrapped by % 7; for example, today at index 5 gives (5 + 6) % 7 =
		// 4.
		int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		assertEquals(days[today], text(activity, R.id.day1Mark));
		assertEquals(days[(today + 6) % 7], text(activity, R.id.day7Mark));
		assertEquals("-9/-2°C", text(activity, R.id.day1Temp));
		assertEquals("-10/-3°C", text(activity, R.id.day7Temp));
		assertEquals(R.drawable.weather_snow, image(activity, R.id.day1Image));
		assertEquals(R.drawable.weather_sunny, image(activity, R.id.day5Image));
	}

	@Test
	public void refreshLoadsTheFeedsAgain() throws Exception {
		WeatherActivity activity = open(0);
		// Rewrites the served synop file after the screen has loaded, so only a new request can
		// bring in the -2.
		File synop = new File(folder, "ski-resorts.example/xml/synop.xml");
		Files.write(synop.toPath(), new String(Files.readAllBytes(synop.toPath()), "UTF-8")
				.replace("<temperatura>-6<", "<temperatura>-2<").getBytes("UTF-8"));
		activity.findViewById(R.id.refreshButton).performClick();
		// The low value -11 is still there, because only the first temperatura was replaced.
		FeedServerRule.idleUntil(() -> text(activity, R.id.temperatureValue).equals("-2 / -11 °C"));
	}

	@Test
	public void missingValuesShowDashesAndStaraPlaninaShowsItsTemperatureTwice() throws Exception {
		// Replaces the synop feed with three stations. The first has only a tip_vremena_id, the
		// second only a name, and the third a name, a temperatura and a fells_like.
		Files.write(new File(folder, "ski-resorts.example/xml/synop.xml").toPath(), ("<synop><stanica><tip_vremena_id>99</tip_vremena_id></stanica>"
				+ "<stanica><ime>Tornik</ime></stanica><stanica><ime>Stara planina</ime><temperatura>-4</temperatura><fells_like>-8</fells_like></stanica></synop>").getBytes("UTF-8"));
		WeatherActivity kopaonik = open(0);
		// The first station has no name, so the resort name view is hidden.
		assertEquals(View.GONE, kopaonik.findViewById(R.id.resortName).getVisibility());
		assertEquals("--", text(kopaonik, R.id.weatherDescription));
		// The weather type gives no picture, so the description image view ends up with a white
		// colour background.
		assertEquals(Color.WHITE, ((ColorDrawable) kopaonik.findViewById(R.id.weatherImageDescription).getBackground()).getColor());
		// Missing numbers show as dashes with their units, while observing time and wind direction
		// become empty text.
		assertEquals(Arrays.asList("", "-- / --°C", "-- %", "--  mb", "--  m/s", "", "-- cm"),
				Arrays.asList(text(kopaonik, R.id.observingTime), text(kopaonik, R.id.temperatureValue), text(kopaonik, R.id.humidityValue),
						text(kopaonik, R.id.pressureValue), text(kopaonik, R.id.windSpeedValue), text(kopaonik, R.id.windDirectionValue),
						text(kopaonik, R.id.snowDepthValue)));

		WeatherActivity staraPlanina = open(2);
		assertEquals("Stara planina", text(staraPlanina, R.id.resortName));
		// fells_like is -8 in this feed, yet both numbers show -4.
		assertEquals("-4 / -4 °C", text(staraPlanina, R.id.temperatureValue));
		// The rewritten synop has no snow depth for this station, yet snowDepthValue1 still shows
		// 85cm, so that view is filled from another source.
		assertEquals("85cm", text(staraPlanina, R.id.snowDepthValue1));
	}

	@Test
	public void aShortForecastShowsDashesAndASnowPageWithoutPairsTheServiceError() throws Exception {
		File forecast = new File(folder, "ski-resorts.example/xml/prognoza-kop.xml");
		String xml = new String(Files.readAllBytes(forecast.toPath()), "UTF-8");
		// Cuts the forecast just before its second <grad> element and closes the root. Searching
		// from one past the first match finds the second, so only one day is left.
		Files.write(forecast.toPath(), (xml.substring(0, xml.indexOf("<grad>", xml.indexOf("<grad>") + 1)) + "</forecast>").getBytes("UTF-8"));
		WeatherActivity activity = open(0);
		assertEquals("-9/-2°C", text(activity, R.id.day1Temp));
		// A day with no forecast entry shows dashes in place of both temperatures.
		assertEquals("--/--°C", text(activity, R.id.day2Temp));

		// The snow page now holds plain text with no key=value pair, unlike the kopsneg=95cm used
		// elsewhere, and the next refresh must report a service failure.
		Files.write(new File(folder, "ski-resorts.example/sr/vsneg").toPath(), "Service unavailable".getBytes("UTF-8"));
		activity.findViewById(R.id.refreshButton).performClick();
		FeedServerRule.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(app.getString(R.string.error_service_fail), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void aMissingFeedShowsTheServiceErrorAndNoNetworkCloses() throws Exception {
		// With the synop file deleted from the served folder, the first load cannot complete.
		new File(folder, "ski-resorts.example/xml/synop.xml").delete();
		PreferencesManager.insertIntPreference(app, "selected_resort", 1);
		WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
		FeedServerRule.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.error_service_fail), shadowOf(error).getMessage().toString());
		// Confirming the error dialog finishes the screen.
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		FeedServerRule.idleUntil(() -> activity.isFinishing());

		// With no active network, running only create is enough for the screen to finish and show
		// the no internet toast.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		WeatherActivity offline = Robolectric.buildActivity(WeatherActivity.class).create().get();
		assertTrue(offline.isFinishing());
		assertEquals(app.getString(R.string.error_no_internet), ShadowToast.getTextOfLatestToast());
	}

	static String text(WeatherActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int image(WeatherActivity activity, int id) {
		// Compares drawables by the resource id they were created from.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
