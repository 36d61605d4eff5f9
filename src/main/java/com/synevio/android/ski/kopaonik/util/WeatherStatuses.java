/*
 * Maps forecast codes 1 to 7 onto icon resources through a switch; code 4, for example, gives the
 * rain icon. WeatherStatusesSynop reuses this mapping.
 */
package com.synevio.android.ski.kopaonik.util;

import com.synevio.android.ski.kopaonik.main.R;

/**
 * Weather icons for the tip_vremena_id codes of the seven-day forecast feed.
 */
public class WeatherStatuses {

	/**
	 * 1 sunny, 2 partly cloudy, 3 cloudy, 4 rain, 5 snow, 6 fog, 7 storm. Any other code throws
	 * IllegalArgumentException, on which callers show no icon.
	 */
	public static int getWeatherDrawable(int typeId) {
		switch (typeId) {
		case 1:
			return R.drawable.weather_sunny;
		case 2:
			return R.drawable.weather_partly_cloudy;
		case 3:
			return R.drawable.weather_cloudy;
		case 4:
			return R.drawable.weather_rain;
		case 5:
			return R.drawable.weather_snow;
		case 6:
			return R.drawable.weather_fog;
		case 7:
			return R.drawable.weather_storm;
		default:
			// The exception is unchecked, so the compiler does not make callers handle a code
			// outside 1 to 7.
			throw new IllegalArgumentException("unknown weather type id " + typeId);
		}
	}
}
