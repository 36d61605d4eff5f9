/*
 * Delegates to WeatherStatuses, so editing that switch changes the icons of both feeds; code 3,
 * for example, gives the cloudy icon.
 */
package com.synevio.android.ski.kopaonik.util;

/**
 * Weather icons for the tip_vremena_id codes of the synop (current weather) feed.
 */
public class WeatherStatusesSynop {

	/**
	 * The synop feed uses the forecast's codes, so this gives WeatherStatuses' icon and throws
	 * IllegalArgumentException for the same unknown codes.
	 */
	public static int getWeatherDrawableSynop(int typeId) {
		return WeatherStatuses.getWeatherDrawable(typeId);
	}
}
