/*
 * Wraps a one-entry array of ski school info objects in a titled SkiStaraPlaninaInfoObjectList,
 * which each instance exposes and can replace.
 */
package com.synevio.android.ski.kopaonik.persistance.staraplanina;

import com.synevio.android.ski.kopaonik.main.R;

public class SkiStaraPlaninaInfoConstants {

	public static final SkiStaraPlaninaInfoObject[] SKI_SCHOOLS = 
		{
		new SkiStaraPlaninaInfoObject(SkiStaraPlaninaInfoObject.Type.SKI_SCHOOL, R.drawable.no_photo, R.string.snow_sports_academy_title,
				R.string.snow_sports_academy_phone, R.string.snow_sports_academy_web, R.string.snow_sports_academy_email,
				R.string.snow_sports_academy_location, false),
		};
	
	/**
	 * Every new instance starts with its own list wrapper, but all of them are backed by the same
	 * static SKI_SCHOOLS array. setSki_schools replaces the list only on that instance.
	 */
	public SkiStaraPlaninaInfoObjectList ski_schools = new SkiStaraPlaninaInfoObjectList(R.string.ski_schools, SKI_SCHOOLS);
	
	public SkiStaraPlaninaInfoObjectList getSki_schools() {
		return ski_schools;
	}

	public void setSki_schools(SkiStaraPlaninaInfoObjectList ski_schools) {
		this.ski_schools = ski_schools;
	}
	
}
