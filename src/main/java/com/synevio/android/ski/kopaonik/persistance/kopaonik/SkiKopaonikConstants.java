/*
 * Groups string resource ids for sponsors and rental services into parallel arrays that callers
 * read through static getters. The arrays of each family share one order: index i in
 * SPONSOR_TITLE, SPONSOR_ABOUT and SPONSOR_PHONE refers to the same sponsor, and index i across
 * the four RENT_SERVICE arrays refers to the same service. Every getter hands back the stored
 * array itself, so an element written by one caller is seen by all.
 */
package com.synevio.android.ski.kopaonik.persistance.kopaonik;

import com.synevio.android.ski.kopaonik.main.R;

public class SkiKopaonikConstants
{

	/**
	 * Six entries; adding a sponsor means inserting at the same index here, in SPONSOR_ABOUT and
	 * in SPONSOR_PHONE, or the arrays fall out of step.
	 */
	final static int SPONSOR_TITLE[] =
	{
			R.string.title_junior,
			R.string.title_cardaci,
			R.string.title_grand,
			R.string.title_angella,
			R.string.title_konaci,
			R.string.title_putnik
	};

	final static int SPONSOR_ABOUT[] =
	{
			R.string.about_junior,
			R.string.about_cardaci,
			R.string.about_grand,
			R.string.about_angella,
			R.string.about_konaci,
			R.string.about_putnik
	};

	/**
	 * The phone_ id sits at index 0 and the mobile_ id at index 1; every sponsor pair below keeps
	 * this two-slot layout.
	 */
	static final int SPONSOR_PHONE_PAIR_JUNIOR[] =
	{
			R.string.phone_junior,
			R.string.mobile_junior
	};

	static final int SPONSOR_PHONE_PAIR_CARDACI[] =
	{
			R.string.phone_cardaci,
			R.string.mobile_cardaci
	};

	static final int SPONSOR_PHONE_PAIR_GRAND[] =
	{
			R.string.phone_grand,
			R.string.mobile_grand
	};

	static final int SPONSOR_PHONE_PAIR_ANGELLA[] =
	{
			R.string.phone_angella,
			R.string.mobile_angella
	};

	static final int SPONSOR_PHONE_PAIR_KONACI[] =
	{
			R.string.phone_konaci,
			R.string.mobile_konaci
	};


	static final int SPONSOR_PHONE_PAIR_PUTNIK[] =
	{
			R.string.phone_putnik,
			R.string.mobile_putnik
	};

	/**
	 * Row i is the pair array of the sponsor at SPONSOR_TITLE[i], e.g. row 3 is
	 * SPONSOR_PHONE_PAIR_ANGELLA for R.string.title_angella.
	 */
	static final int SPONSOR_PHONE[][] =
	{
			SPONSOR_PHONE_PAIR_JUNIOR,
			SPONSOR_PHONE_PAIR_CARDACI,
			SPONSOR_PHONE_PAIR_GRAND,
			SPONSOR_PHONE_PAIR_ANGELLA,
			SPONSOR_PHONE_PAIR_KONACI,
			SPONSOR_PHONE_PAIR_PUTNIK
	};


	/**
	 * Ten services; RENT_SERVICE_PHONE, RENT_SERVICE_PHONE_PAIR and RENT_SERVICE_LOCATION each
	 * also have ten entries in this same order.
	 */
	final static int RENT_SERVICE[] =
	{
			R.string.sr_bistro,
			R.string.sr_dis,
			R.string.sr_lux,
			R.string.sr_fitex,
			R.string.sr_beosport,
			R.string.sr_grand,
			R.string.sr_zjaj,
			R.string.sr_mico,
			R.string.sr_bs,
			R.string.sr_micko
	};

	final static int RENT_SERVICE_PHONE[] =
	{
			R.string.sr_bistro_phone,
			R.string.sr_dis_phone,
			R.string.sr_lux_phone,
			R.string.sr_fitex_phone,
			R.string.sr_beosport_phone,
			R.string.sr_grand_phone,
			R.string.sr_zjaj_phone,
			R.string.sr_mico_phone,
			R.string.sr_bs_phone,
			R.string.sr_micko_phone
	};
	
	/**
	 * Despite the PAIR suffix these arrays hold one or two ids: DIS, BS and MICKO carry a second
	 * number, the other seven only one.
	 */
	static final int SR_BISTRO_PHONE_PAIR[] =
	{
		R.string.sr_bistro_phone
	};

	static final int SR_DIS_PHONE_PAIR[] =
	{
		R.string.sr_dis_phone,
		R.string.sr_dis_phone_1
	};
	
	static final int SR_LUX_PHONE_PAIR[] =
	{
		R.string.sr_lux_phone
	};

	static final int SR_FITEX_PHONE_PAIR[] =
	{
		R.string.sr_fitex_phone
	};

	static final int SR_BEOSPORT_PHONE_PAIR[] =
	{
		R.string.sr_beosport_phone
	};
	
	static final int SR_GRAND_PHONE_PAIR[] =
	{
		R.string.sr_grand_phone
	};

	static final int SR_ZJAJ_PHONE_PAIR[] =
	{
		R.string.sr_zjaj_phone
	};

	static final int SR_MICO_PHONE_PAIR[] =
	{
		R.string.sr_mico_phone
	};

	static final int SR_BS_PHONE_PAIR[] =
	{
		R.string.sr_bs_phone,
		R.string.sr_bs_phone_1
	};

	static final int SR_MICKO_PAIR[] =
	{
		R.string.sr_micko_phone,
		R.string.sr_micko_phone_1
	};

	/**
	 * Rows differ in length, so read row.length rather than assuming 2: row 0 has one id, row 1
	 * has two. The first id of row i always equals RENT_SERVICE_PHONE[i].
	 */
	static final int RENT_SERVICE_PHONE_PAIR[][] =
	{
			SR_BISTRO_PHONE_PAIR,
			SR_DIS_PHONE_PAIR,
			SR_LUX_PHONE_PAIR,
			SR_FITEX_PHONE_PAIR,
			SR_BEOSPORT_PHONE_PAIR,
			SR_GRAND_PHONE_PAIR,
			SR_ZJAJ_PHONE_PAIR,
			SR_MICO_PHONE_PAIR,
			SR_BS_PHONE_PAIR,
			SR_MICKO_PAIR
	};

	final static int RENT_SERVICE_LOCATION[] =
	{
			R.string.sr_bistro_location,
			R.string.sr_dis_location,
			R.string.sr_lux_location,
			R.string.sr_fitex_location,
			R.string.sr_beosport_location,
			R.string.sr_grand_location,
			R.string.sr_zjaj_location,
			R.string.sr_mico_location,
			R.string.sr_bs_location,
			R.string.sr_micko_location
	};

	static public int[][] getRentServicePhonePair()
	{
		// Returns the jagged array itself, so both the outer rows and each inner array are shared
		// with every other caller.
		return RENT_SERVICE_PHONE_PAIR;
	}

	static public int[] getSponsorPhonePairJunior()
	{
		return SPONSOR_PHONE_PAIR_JUNIOR;
	}

	static public int[] getSponsorPhonePairCardaci()
	{
		return SPONSOR_PHONE_PAIR_CARDACI;
	}

	static public int[] getSponsorPhonePairGrand()
	{
		return SPONSOR_PHONE_PAIR_GRAND;
	}

	static public int[] getSponsorPhonePairAngella()
	{
		return SPONSOR_PHONE_PAIR_ANGELLA;
	}

	static public int[] getSponsorPhonePairKonaci()
	{
		return SPONSOR_PHONE_PAIR_KONACI;
	}
	
	static public int[] getSponsorPhonePairPutnik()
	{
		return SPONSOR_PHONE_PAIR_PUTNIK;
	}

	static public int[] getRentService()
	{
		return RENT_SERVICE;
	}

	static public int[] getRentServicePhone()
	{
		return RENT_SERVICE_PHONE;
	}

	static public int[] getRentServiceLocation()
	{
		return RENT_SERVICE_LOCATION;
	}

	static public final int[] getSponsor()
	{
		return SPONSOR_TITLE;
	}

	public static final int[] getSponsorAbout()
	{
		return SPONSOR_ABOUT;
	}

	public static final int[][] getSponsorPhone()
	{
		return SPONSOR_PHONE;
	}
}
