/*
 * Defines the resort's info entries as static arrays of SkiKopaonikInfoObject and wraps four of
 * them, each with a title string id, into SkiKopaonikInfoObjectList instance fields exposed
 * through getters and setters. The wrapped lists keep a reference to the static arrays, so every
 * instance of this class starts out sharing the same entry objects. Which resource goes into the
 * info, info1 and info2 slots differs by array, so a reader must know which array an entry came
 * from.
 */
package com.synevio.android.ski.kopaonik.persistance.kopaonik;

import com.synevio.android.ski.kopaonik.main.R;
import com.synevio.android.ski.kopaonik.persistance.kopaonik.SkiKopaonikInfoObject.Type;

public class SkiKopaonikInfoConstants
{
	/**
	 * Empty, so the hotels list built from it reports getSize() of 0 and any getmObjects index
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static final SkiKopaonikInfoObject[] HOTELS =
	{

	};

	/**
	 * Empty as well; the same zero-size case applies to the restaurants list.
	 */
	public static final SkiKopaonikInfoObject[] RESTAURANTS =
	{

	};

	/**
	 * Slots here are phone, web and -1 for info2; every entry passes false for clickable, as do
	 * all entries in this class.
	 */
	public static final SkiKopaonikInfoObject[] SKI_SCHOOLS =
	{
			new SkiKopaonikInfoObject( Type.SKI_SCHOOL, R.drawable.no_photo, R.string.la_scuola_di_schi_title, R.string.la_scuola_di_schi_phone,
					R.string.la_scuola_di_schi_web, -1, false ),
			new SkiKopaonikInfoObject( Type.SKI_SCHOOL, R.drawable.no_photo, R.string.snow_stars_team_title, R.string.snow_stars_team_phone,
					R.string.snow_stars_team_web, -1, false ),
			new SkiKopaonikInfoObject( Type.SKI_SCHOOL, R.drawable.no_photo, R.string.mm_ski_sport_title, R.string.mm_ski_sport_phone,
					R.string.mm_ski_sport_web, -1, false )
	};

	/**
	 * The only ski-school entry that fills info2 with a location id instead of -1.
	 */
	public static final SkiKopaonikInfoObject[] SKI_SCHOOLS_STARA_PLANINA =
	{
			new SkiKopaonikInfoObject( Type.SKI_SCHOOL, R.drawable.no_photo, R.string.snow_sports_academy_title,
					R.string.snow_sports_academy_phone, R.string.snow_sports_academy_web, R.string.snow_sports_academy_location, false )
	};

	/**
	 * Puts an email id rather than a web id in info1, so info1 does not mean the same thing across
	 * the ski-school arrays.
	 */
	public static final SkiKopaonikInfoObject[] SKI_SCHOOLS_TORNIK =
	{
			new SkiKopaonikInfoObject( Type.SKI_SCHOOL, R.drawable.no_photo, R.string.sport_service_title, R.string.sport_service_phone,
					R.string.sport_service_email, -1, false )
	};

	/**
	 * Here info carries a how_much id and info1 and info2 two visiting-hours ids; the trailing
	 * comma after the last entry is allowed in a Java array initializer.
	 */
	public static final SkiKopaonikInfoObject[] POINTS_OF_SALE =
	{
			new SkiKopaonikInfoObject( Type.OTHER, R.drawable.no_photo, R.string.kopaonik_headquarter, R.string.kopaonik_how_much,
					R.string.kopaonik_visiting_hours, R.string.kopaonik_visiting_hours1, false ),
			new SkiKopaonikInfoObject( Type.OTHER, R.drawable.no_photo, R.string.kopaonik_headquarter_1, R.string.kopaonik_how_much_1,
					R.string.kopaonik_visiting_hours_1, R.string.kopaonik_visiting_hours1_1, false ),
			new SkiKopaonikInfoObject( Type.OTHER, R.drawable.no_photo, R.string.grand, R.string.grand_how_much, R.string.grand_visiting_hours,
					R.string.grand_visiting_hours1, false ),
			new SkiKopaonikInfoObject( Type.OTHER, R.drawable.no_photo, R.string.putnik, R.string.putnik_how_much,
					R.string.putnik_visiting_hours, R.string.putnik_visiting_hours1, false ),
			new SkiKopaonikInfoObject( Type.OTHER, R.drawable.no_photo, R.string.bela_reka, R.string.bela_reka_how_much,
					R.string.bela_reka_visiting_hours, R.string.bela_reka_visiting_hours1, false ),
			new SkiKopaonikInfoObject( Type.OTHER, R.drawable.no_photo, R.string.rtanj_point_of_sale, R.string.rtanj_point_of_sale_how_much,
					R.string.rtanj_point_of_sale_visiting_hours, R.string.rtanj_point_of_sale_visiting_hours1, false ),
			new SkiKopaonikInfoObject( Type.OTHER, R.drawable.no_photo, R.string.bob, R.string.bob_how_much, R.string.bob_visiting_hours,
					R.string.bob_visiting_hours1, false ),
	};

	/**
	 * Same six sponsors in the same order as SPONSOR_TITLE in SkiKopaonikConstants, but with 0 in
	 * info1 and info2 where SKI_SCHOOLS passes -1 in info2.
	 */
	public static final SkiKopaonikInfoObject[] AFTER_SKI =
	{
			new SkiKopaonikInfoObject( Type.OTHER, R.drawable.no_photo, R.string.title_junior, R.string.phone_junior, 0, 0, false ),
			new SkiKopaonikInfoObject( Type.OTHER, R.drawable.no_photo, R.string.title_cardaci, R.string.phone_cardaci, 0, 0, false ),
			new SkiKopaonikInfoObject( Type.OTHER, R.drawable.no_photo, R.string.title_grand, R.string.phone_grand, 0, 0, false ),
			new SkiKopaonikInfoObject( Type.OTHER, R.drawable.no_photo, R.string.title_angella, R.string.phone_angella, 0, 0, false ),
			new SkiKopaonikInfoObject( Type.OTHER, R.drawable.no_photo, R.string.title_konaci, R.string.phone_konaci, 0, 0, false ),
			new SkiKopaonikInfoObject( Type.OTHER, R.drawable.no_photo, R.string.title_putnik, R.string.phone_putnik, 0, 0, false )
	};

	/**
	 * Each list is created per instance but wraps a shared static array;
	 * SKI_SCHOOLS_STARA_PLANINA, SKI_SCHOOLS_TORNIK and AFTER_SKI get no list field in this class.
	 */
	public SkiKopaonikInfoObjectList hotels = new SkiKopaonikInfoObjectList( R.string.hotels, HOTELS );

	public SkiKopaonikInfoObjectList restaurants = new SkiKopaonikInfoObjectList( R.string.restaurants, RESTAURANTS );

	public SkiKopaonikInfoObjectList ski_schools = new SkiKopaonikInfoObjectList( R.string.ski_schools, SKI_SCHOOLS );

	/**
	 * These fields are public, so they can be replaced directly as well as through the setters
	 * below.
	 */
	public SkiKopaonikInfoObjectList point_of_sale = new SkiKopaonikInfoObjectList( R.string.point_of_sale, POINTS_OF_SALE );

	/**
	 * Gets the value of hotels.
	 * 
	 * @return the hotels
	 */

	public SkiKopaonikInfoObjectList getHotels()
	{
		return hotels;
	}

	/**
	 * Sets the value of hotels.
	 * 
	 * @param hotels
	 *            the hotels to set
	 */

	public void setHotels( SkiKopaonikInfoObjectList hotels )
	{
		// Replaces the whole list for this instance only; the static HOTELS array is left
		// unchanged.
		this.hotels = hotels;
	}

	/**
	 * Gets the value of restaurants.
	 * 
	 * @return the restaurants
	 */

	public SkiKopaonikInfoObjectList getRestaurants()
	{
		return restaurants;
	}

	/**
	 * Sets the value of restaurants.
	 * 
	 * @param restaurants
	 *            the restaurants to set
	 */

	public void setRestaurants( SkiKopaonikInfoObjectList restaurants )
	{
		this.restaurants = restaurants;
	}

	/**
	 * Gets the value of ski_schools.
	 * 
	 * @return the ski_schools
	 */

	public SkiKopaonikInfoObjectList getSki_schools()
	{
		return ski_schools;
	}

	/**
	 * Sets the value of ski_schools.
	 * 
	 * @param ski_schools
	 *            the ski_schools to set
	 */

	public void setSki_schools( SkiKopaonikInfoObjectList ski_schools )
	{
		this.ski_schools = ski_schools;
	}

	/**
	 * Gets the value of point_of_sale.
	 * 
	 * @return the point_of_sale
	 */

	public SkiKopaonikInfoObjectList getPoint_of_sale()
	{
		return point_of_sale;
	}

	/**
	 * Sets the value of point_of_sale.
	 * 
	 * @param point_of_sale
	 *            the point_of_sale to set
	 */

	public void setPoint_of_sale( SkiKopaonikInfoObjectList point_of_sale )
	{
		this.point_of_sale = point_of_sale;
	}

}
