/*
 * Holds five parallel arrays of string resource ids describing three rental services, plus static
 * getters that return them. Position i in every array belongs to the same service.
 */
package com.synevio.android.ski.kopaonik.persistance.staraplanina;

import com.synevio.android.ski.kopaonik.main.R;

public class SkiStaraPlaninaConstants {

	
	/**
	 * Index 0 is snow_sports_academy, 1 is rent_2d and 2 is renta_motornih_sanki. Adding or
	 * removing a service means editing all five arrays at the same position, or they fall out of
	 * step.
	 */
	final static int[] RENT_SERVICE = { R.string.snow_sports_academy_title,
		R.string.rent_2d_title, R.string.renta_motornih_sanki_title };
	
	final static int[] RENT_SERVICE_PHONE = { R.string.snow_sports_academy_phone,
		R.string.rent_2d_phone, R.string.renta_motornih_sanki_phone };
	
	final static int[] RENT_SERVICE_WEB = { R.string.snow_sports_academy_web,
		R.string.rent_2d_web, R.string.renta_motornih_sanki_web_site };
	
	final static int[] RENT_SERVICE_EMAIL = { R.string.snow_sports_academy_email,
		R.string.rent_2d_email, R.string.renta_motornih_sanki_email };
	
	final static int[] RENT_SERVICE_LOCATION = { R.string.snow_sports_academy_location,
		R.string.rent_2d_location, R.string.renta_motornih_sanki_location };

	/**
	 * These getters return the shared static arrays, not copies, so writing an element through any
	 * of them changes it for every caller.
	 */
	public static int[] getRentService() {
		return RENT_SERVICE;
	}

	public static int[] getRentServicePhone() {
		return RENT_SERVICE_PHONE;
	}

	public static int[] getRentServiceWeb() {
		return RENT_SERVICE_WEB;
	}

	public static int[] getRentServiceEmail() {
		return RENT_SERVICE_EMAIL;
	}

	public static int[] getRentServiceLocation() {
		return RENT_SERVICE_LOCATION;
	}
}
