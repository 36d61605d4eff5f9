/*
 * Maps codes 1 to 7 onto description strings in the same order in which WeatherStatuses maps its
 * icons, so one code yields a matching icon and text; code 5 gives the snow description. Codes
 * such as 0 or 8 throw an unchecked exception, which callers have to catch themselves.
 */
package com.synevio.android.ski.kopaonik.util;

import com.synevio.android.ski.kopaonik.main.R;

/**
 * Weather descriptions for the tip_vremena_id codes of the synop (current weather) feed.
 */
public class WeatherDescriptionsSynop {

	/**
	 * Returns the string resource of the code's description, with the codes of
	 * WeatherStatuses.getWeatherDrawable. Any other code throws IllegalArgumentException, on which
	 * callers show "--".
	 */
	public static int getWeatherString(int typeId) {
		switch (typeId) {
		case 1:
			return R.string.weather_description_sunny;
		case 2:
			return R.string.weather_description_partly_cloudy;
		case 3:
			return R.string.weather_description_cloudy;
		case 4:
			return R.string.weather_description_rain;
		case 5:
			return R.string.weather_description_snow;
		case 6:
			return R.string.weather_description_fog;
		case 7:
			return R.string.weather_description_storm;
		default:
			throw new IllegalArgumentException("unknown weather type id " + typeId);
		}
	}
}
