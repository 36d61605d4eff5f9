/*
 * Builds a fixed set of AfterskiBean entries whose fields are all Android string resource ids,
 * grouped by Type into four lists: 3 hotels, 3 apartmants, 15 family residences and 2 caffes. The
 * constructor fills each list in turn, then nests all four into afterSkiItems in an order that
 * differs from the fill order. getAfterSkiItems hands out that nested list. No data is loaded at
 * run time, so every new instance rebuilds the same 23 entries from scratch.
 */
package com.synevio.android.ski.kopaonik.persistance.staraplanina;

import com.synevio.android.ski.kopaonik.main.R;
import com.synevio.android.ski.kopaonik.persistance.AfterskiBean;
import com.synevio.android.ski.kopaonik.persistance.Type;

import java.util.ArrayList;

public class AfterskiBeanList {

	/**
	 * Initialized at declaration, not in the constructor; field initializers run before the
	 * constructor body, so this list already exists when the first add below uses it.
	 */
	private final ArrayList<AfterskiBean> hotels = new ArrayList<AfterskiBean>();
	/**
	 * The other three lists are final, so Java requires the constructor to assign each exactly
	 * once before it returns.
	 */
	private final ArrayList<AfterskiBean> apartmants;
	private final ArrayList<AfterskiBean> familyResidential;
	private final ArrayList<AfterskiBean> caffes;
	
	/**
	 * The outer list holds the four category lists, and callers reach a category by its position
	 * in it.
	 */
	private final ArrayList<ArrayList<AfterskiBean>> afterSkiItems;
	
	/**
	 * Each AfterskiBean call passes a Type, then five ids in one fixed order: name, phone, mail,
	 * location, web. An entry that lacks one of these strings passes 0 in that slot instead.
	 * Android never assigns 0 as a resource id, so it cannot clash with a real string.
	 */
	public AfterskiBeanList() {
		// add hotels
		hotels.add(new AfterskiBean(Type.HOTEL, R.string.babin_zub,
				R.string.babin_zub_phone, R.string.babin_zub_mail,
				R.string.babin_zub_location, 0));
		// This is the only hotel with a web string; the other two pass 0 as the last argument.
		hotels.add(new AfterskiBean(Type.HOTEL, R.string.stara_planina_hotel,
				R.string.stara_planina_hotel_phone,
				R.string.stara_planina_hotel_mail,
				R.string.stara_planina_hotel_location,
				R.string.stara_planina_hotel_web));
		hotels.add(new AfterskiBean(Type.HOTEL,
				R.string.planinarski_dom_babin_zub,
				R.string.planinarski_dom_babin_zub_phone,
				R.string.planinarski_dom_babin_zub_email,
				R.string.planinarski_dom_babin_zub_location, 0));

		// add apartmants
		apartmants = new ArrayList<AfterskiBean>();
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.zivanovic,
				R.string.zivanovic_phone, R.string.zivanovic_mail,
				R.string.zivanovic_location, 0));
		// From here on, entries pass 0 as the fourth argument because they have no mail string.
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.vila_m,
				R.string.vila_m_phone, 0, R.string.vila_m_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT,
				R.string.prenociste_sunce, R.string.prenociste_sunce_phone, 0,
				R.string.prenociste_sunce_location, 0));

		// add family residential
		familyResidential = new ArrayList<AfterskiBean>();
		familyResidential.add(new AfterskiBean(Type.FAMILY_RESIDENTIAL,
				R.string.prokopovici, R.string.prokopovici_phone,
				R.string.prokopovici_mail, R.string.prokopovici_location, 0));
		familyResidential.add(new AfterskiBean(Type.FAMILY_RESIDENTIAL,
				R.string.vbz, R.string.vbz_phone, R.string.vbz_mail,
				R.string.vbz_location, 0));
		familyResidential.add(new AfterskiBean(Type.FAMILY_RESIDENTIAL,
				R.string.bogdanovic, R.string.bogdanovic_phone,
				R.string.bogdanovic_mail, R.string.bogdanovic_location, 0));
		// This is the only family residence with a web string; every other entry in this list
		// passes 0 last.
		familyResidential.add(new AfterskiBean(Type.FAMILY_RESIDENTIAL,
				R.string.vila_dukat, R.string.vila_dukat_phone,
				R.string.vila_dukat_email, R.string.vila_dukat_location,
				R.string.vila_dukat_web));
		familyResidential.add(new AfterskiBean(Type.FAMILY_RESIDENTIAL,
				R.string.ika, R.string.ika_phone, R.string.ika_mail,
				R.string.ika_location, 0));
		familyResidential.add(new AfterskiBean(Type.FAMILY_RESIDENTIAL,
				R.string.golema_reka, R.string.golema_reka_phone, 0,
				R.string.golema_reka_location, 0));
		familyResidential.add(new AfterskiBean(Type.FAMILY_RESIDENTIAL,
				R.string.planinski_dom_sum, R.string.planinski_dom_sum_phone,
				0, R.string.planinski_dom_sum_location, 0));
		familyResidential.add(new AfterskiBean(Type.FAMILY_RESIDENTIAL,
				R.string.vila_aura, R.string.vila_aura_phone, 0,
				R.string.vila_aura_location, 0));
		familyResidential.add(new AfterskiBean(Type.FAMILY_RESIDENTIAL,
				R.string.vila_bor, R.string.vila_bor_phone, 0,
				R.string.vila_bor_location, 0));
		familyResidential.add(new AfterskiBean(Type.FAMILY_RESIDENTIAL,
				R.string.hajduk_veljko, R.string.hajduk_veljko_phone, 0,
				R.string.hajduk_veljko_location, 0));
		familyResidential.add(new AfterskiBean(Type.FAMILY_RESIDENTIAL,
				R.string.vila_stajko, R.string.vila_stajko_phone,
				R.string.vila_stajko_email, R.string.vila_stajko_location, 0));
		familyResidential.add(new AfterskiBean(Type.FAMILY_RESIDENTIAL,
				R.string.brvnara_cvetkovic, R.string.brvnara_cvetkovic_phone,
				R.string.brvnara_cvetkovic_email,
				R.string.brvnara_cvetkovic_location, 0));
		familyResidential.add(new AfterskiBean(Type.FAMILY_RESIDENTIAL,
				R.string.konak_zdrma, R.string.konak_zdrma_phone, 0,
				R.string.konak_zdrma_location, 0));
		familyResidential.add(new AfterskiBean(Type.FAMILY_RESIDENTIAL,
				R.string.kamena, R.string.kamena_phone, R.string.kamena_mail,
				R.string.kamena_location, 0));
		familyResidential.add(new AfterskiBean(Type.FAMILY_RESIDENTIAL,
				R.string.vila_gogin, R.string.vila_gogin_phone, 0,
				R.string.vila_gogin_location, 0));

		// add caffes
		caffes = new ArrayList<AfterskiBean>();
		// Caffes carry only a name and a location; their phone, mail and web slots are all 0.
		caffes.add(new AfterskiBean(Type.CAFFE, R.string.restoran_plaza, 0, 0,
				R.string.restoran_plaza_location, 0));
		caffes.add(new AfterskiBean(Type.CAFFE, R.string.koliba_do_kraja, 0, 0,
				R.string.koliba_do_kraja_location, 0));
		
		// The categories are nested in a different order than they were filled: index 0 is caffes,
		// 1 hotels, 2 apartmants, 3 familyResidential. Reordering these adds changes which
		// category each index returns.
		afterSkiItems = new ArrayList<ArrayList<AfterskiBean>>();
		afterSkiItems.add(caffes);
		afterSkiItems.add(hotels);
		afterSkiItems.add(apartmants);
		afterSkiItems.add(familyResidential);
	}

	/**
	 * Returns the live nested list, not a copy, so a caller that adds or removes items changes
	 * what later calls on this instance return.
	 */
	public ArrayList<ArrayList<AfterskiBean>> getAfterSkiItems() {
		return afterSkiItems;
	}
}
