/*
 * Lists Tornik's ski-school contacts. A static array holds SkiTornikInfoObject entries built from
 * resource ids, and each new instance makes its own list over that array, titled by the
 * ski_schools string.
 */
package com.synevio.android.ski.kopaonik.persistance.tornik;

import com.synevio.android.ski.kopaonik.main.R;

public class SkiTornikInfoConstants {
	
	/**
	 * One shared static array. Every SkiTornikInfoConstants instance wraps this same array, so
	 * changing one of its elements is seen through all of them.
	 */
	public static final SkiTornikInfoObject[] SKI_SCHOOLS =  { 
		new SkiTornikInfoObject(SkiTornikInfoObject.Type.SKI_SCHOOL, R.drawable.no_photo, 
				R.string.sport_service_title, R.string.sport_service_phone, 
				R.string.sport_service_email, -1, false)
    };	
	
	/**
	 * The field is public and reassignable. Reading it directly and calling the getter give the
	 * same object, including after setSki_schools.
	 */
	public SkiTornikInfoObjectList ski_schools = new SkiTornikInfoObjectList(R.string.ski_schools, SKI_SCHOOLS);
	
	/**
	 * @return the ski_schools
	 */
	public SkiTornikInfoObjectList getSki_schools() {
		return ski_schools;
	}

	/**
	 * @param ski_schools the ski_schools to set
	 */
	public void setSki_schools(SkiTornikInfoObjectList ski_schools) {
		// Replaces only this instance's list. SKI_SCHOOLS is left untouched.
		this.ski_schools = ski_schools;
	}
}
