/*
 * Three one-element arrays of string resource ids, exposed by static getters; keep them equal in
 * length so any index is valid in all three.
 */
package com.synevio.android.ski.kopaonik.persistance.tornik;

import com.synevio.android.ski.kopaonik.main.R;

public class SkiTornikConstants {

	static final int[] RENT_SERVICE = {R.string.title_beosport};
	static final int[] RENT_SERVICE_PHONE = {R.string.phone_beosport};
	static final int[] RENT_SERVICE_ABOUT = {R.string.about_beosport};
	
	/**
	 * @return the RENT_SERVICE
	 */
	public static int[] getRentService() {
		// Returns the array itself, so callers can overwrite its element.
		return RENT_SERVICE;
	}

	/**
	 * @return the RENT_SERVICE_PHONE
	 */
	public static int[] getRentServicePhone() {
		return RENT_SERVICE_PHONE;
	}

	/**
	 * @return the RENT_SERVICE_ABOUT
	 */
	public static int[] getRentServiceAbout() {
		return RENT_SERVICE_ABOUT;
	}
}
