/*
 * Builds, in its constructor, a fixed in-memory catalogue of venues and accommodation as
 * AfterskiBean objects that hold Android string resource ids rather than text, grouped by category
 * into six lists. Each bean is created with a Type constant matching the list it goes into. The
 * six lists are then collected in a fixed order into one outer list. The only way out is
 * getAfterSkiItems, which hands back that outer list itself, so every caller shares the same lists
 * as this instance. Nothing is static, so each new instance rebuilds all the beans from scratch.
 */
package com.synevio.android.ski.kopaonik.persistance.tornik;

import com.synevio.android.ski.kopaonik.main.R;
import com.synevio.android.ski.kopaonik.persistance.AfterskiBean;
import com.synevio.android.ski.kopaonik.persistance.Type;

import java.util.ArrayList;

/**
 * Nothing is loaded from storage or the network, because every entry is written out in the
 * constructor. Adding or removing a venue means editing the matching add call and the string
 * resources it names. A referenced R.string name that does not exist stops the build, since R
 * fields are generated from the resources.
 */
public class AfterskiBeanList {

	/**
	 * Unlike the other five lists, this one is created in its field initializer. That initializer
	 * runs before the constructor body, so the list is already empty and ready when the first add
	 * call executes.
	 */
	private final ArrayList<AfterskiBean> caffes = new ArrayList<AfterskiBean>();
	/**
	 * These final fields have no initializer, so the constructor must assign each exactly once
	 * before it finishes. The compiler rejects any path that leaves one unset or assigns it twice.
	 */
	private final ArrayList<AfterskiBean> restaurants;
	private final ArrayList<AfterskiBean> nightClubs;
	private final ArrayList<AfterskiBean> hotels;
	private final ArrayList<AfterskiBean> apartmants;
	private final ArrayList<AfterskiBean> familyResidential;

	/**
	 * Holds the six category lists by reference, not as copies, so an entry added to one of them
	 * after construction would also appear through this outer list.
	 */
	private final ArrayList<ArrayList<AfterskiBean>> afterSkiItems;

	/**
	 * Everything is built here in a single pass with no arguments. The resulting sizes are 5
	 * cafes, 7 restaurants, 4 night clubs, 10 hotels, 44 apartments and 6 family residences, 76
	 * beans in total.
	 */
	public AfterskiBeanList() {

		// ***************************************************************************
		// CAFFES
		// ***************************************************************************
		caffes.add(new AfterskiBean(Type.CAFFE, R.string.sc_tornik_dolly_bell,
				R.string.sc_tornik_dolly_bell_phone, 0,
				R.string.sc_tornik_dolly_bell_location, 0));
		// In cafe, restaurant and night-club entries the fourth argument is 0, whereas hotel,
		// apartment and family-residence entries pass a resource id in that slot. Android never
		// generates 0 as a resource id, so these entries carry no id there. The sixth argument is
		// 0 in all 76 entries.
		caffes.add(new AfterskiBean(Type.CAFFE, R.string.sc_tornik_visitor,
				R.string.sc_tornik_visitor_phone, 0,
				R.string.sc_tornik_visitor_location, 0));
		caffes.add(new AfterskiBean(Type.CAFFE, R.string.sc_tornik_ice_bar,
				R.string.sc_tornik_ice_bar_phone, 0,
				R.string.sc_tornik_ice_bar_location, 0));
		caffes.add(new AfterskiBean(Type.CAFFE, R.string.sc_tornik_ski_house,
				R.string.sc_tornik_ski_house_phone, 0,
				R.string.sc_tornik_ski_house_location, 0));
		caffes.add(new AfterskiBean(Type.CAFFE, R.string.planinska_kuca_tornik,
				R.string.planinska_kuca_tornik_phone, 0,
				R.string.planinska_kuca_tornik_location, 0));
		
		// ***************************************************************************
		// Restaurants
		// ***************************************************************************
		restaurants = new ArrayList<AfterskiBean>();
		// The restaurants list is assigned just before this call. Each entry repeats
		// Type.RESTAURANT, so a bean's type and the list holding it agree only as long as both are
		// edited together.
		restaurants.add(new AfterskiBean(Type.RESTAURANT, R.string.apollo,
				R.string.apollo_phone, 0, R.string.apollo_location, 0));
		restaurants.add(new AfterskiBean(Type.RESTAURANT, R.string.don,
				R.string.don_phone, 0, R.string.don_location, 0));
		restaurants.add(new AfterskiBean(Type.RESTAURANT, R.string.fama,
				R.string.fama_phone, 0, R.string.fama_location, 0));
		restaurants.add(new AfterskiBean(Type.RESTAURANT, R.string.grand_zl,
				R.string.grand_zl_phone, 0, R.string.grand_zl_location, 0));
		restaurants.add(new AfterskiBean(Type.RESTAURANT, R.string.miris_dunja,
				R.string.miris_dunja_phone, 0, R.string.miris_dunja_location, 0));
		restaurants.add(new AfterskiBean(Type.RESTAURANT, R.string.petica,
				R.string.petica_phone, 0, R.string.petica_location, 0));
		restaurants.add(new AfterskiBean(Type.RESTAURANT, R.string.srpski_bek,
				R.string.srpski_bek_phone, 0, R.string.srpski_bek_location, 0));

		// ***************************************************************************
		// Night Clubs
		// ***************************************************************************
		nightClubs = new ArrayList<AfterskiBean>();
		// Night clubs follow the same argument layout as restaurants, with 0 in the fourth and
		// sixth arguments.
		nightClubs.add(new AfterskiBean(Type.NIGHT_CLUB, R.string.akter,
				R.string.akter_phone, 0, R.string.akter_location, 0));
		nightClubs.add(new AfterskiBean(Type.NIGHT_CLUB, R.string.burence,
				R.string.burence_phone, 0, R.string.burence_location, 0));
		nightClubs.add(new AfterskiBean(Type.NIGHT_CLUB, R.string.sunset,
				R.string.sunset_phone, 0, R.string.sunset_location, 0));
		nightClubs.add(new AfterskiBean(Type.NIGHT_CLUB, R.string.vendome,
				R.string.vendome_phone, 0, R.string.vendome_location, 0));

		// ***************************************************************************
		// Hotels
		// ***************************************************************************
		hotels = new ArrayList<AfterskiBean>();
		// From hotels onward, every entry fills four resource slots: a name id followed by three
		// ids whose names share that prefix with the suffixes _phone, _mail and _location. The
		// last argument stays 0.
		hotels.add(new AfterskiBean(Type.HOTEL, R.string.sekulic,
				R.string.sekulic_phone, R.string.sekulic_mail,
				R.string.sekulic_location, 0));
		hotels.add(new AfterskiBean(Type.HOTEL, R.string.dunav,
				R.string.dunav_phone, R.string.dunav_mail,
				R.string.dunav_location, 0));
		hotels.add(new AfterskiBean(Type.HOTEL, R.string.gp_konak,
				R.string.gp_konak_phone, R.string.gp_konak_mail,
				R.string.gp_konak_location, 0));
		hotels.add(new AfterskiBean(Type.HOTEL, R.string.idila,
				R.string.idila_phone, R.string.idila_mail,
				R.string.idila_location, 0));
		hotels.add(new AfterskiBean(Type.HOTEL, R.string.satelit,
				R.string.satelit_phone, R.string.satelit_mail,
				R.string.satelit_location, 0));
		hotels.add(new AfterskiBean(Type.HOTEL, R.string.mona,
				R.string.mona_phone, R.string.mona_mail, R.string.mona_location,
				0));
		hotels.add(new AfterskiBean(Type.HOTEL, R.string.olimp,
				R.string.olimp_phone, R.string.olimp_mail, R.string.olimp_location,
				0));
		hotels.add(new AfterskiBean(Type.HOTEL, R.string.palisad,
				R.string.palisad_phone, R.string.palisad_mail, R.string.palisad_location,
				0));
		hotels.add(new AfterskiBean(Type.HOTEL, R.string.wai_tai,
				R.string.wai_tai_phone, R.string.wai_tai_mail, R.string.wai_tai_location,
				0));
		hotels.add(new AfterskiBean(Type.HOTEL, R.string.zelenkada,
				R.string.zelenkada_phone, R.string.zelenkada_mail, R.string.zelenkada_location,
				0));

		// ***************************************************************************
		// Apartmants
		// ***************************************************************************
		apartmants = new ArrayList<AfterskiBean>();
		// Apartments are the largest group at 44 entries and are not sorted by name. ArrayList
		// keeps insertion order, so the sequence of these add calls is the sequence anyone
		// iterating this list sees.
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.djordjevic,
				R.string.djordjevic_phone, R.string.djordjevic_mail,
				R.string.djordjevic_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.aleksandar_zl,
				R.string.aleksandar_zl_phone, R.string.aleksandar_zl_mail,
				R.string.aleksandar_zl_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.bonaca,
				R.string.bonaca_phone, R.string.bonaca_mail,
				R.string.bonaca_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.breza,
				R.string.breza_phone, R.string.breza_mail, R.string.breza_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.cenatar_zl,
				R.string.cenatar_zl_phone, R.string.cenatar_zl_mail,
				R.string.cenatar_zl_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.demi,
				R.string.demi_phone, R.string.demi_mail, R.string.demi_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.ela,
				R.string.ela_phone, R.string.ela_mail, R.string.ela_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.happy,
				R.string.happy_phone, R.string.happy_mail, R.string.happy_location,
				0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.jana,
				R.string.jana_phone, R.string.jana_mail, R.string.jana_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.jela,
				R.string.jela_phone, R.string.jela_mail, R.string.jela_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.katarina,
				R.string.katarina_phone, R.string.katarina_mail,
				R.string.katarina_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.kleopatra,
				R.string.kleopatra_phone, R.string.kleopatra_mail,
				R.string.kleopatra_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.kostolic,
				R.string.kostolic_phone, R.string.kostolic_mail,
				R.string.kostolic_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.kovacevic,
				R.string.kovacevic_phone, R.string.kovacevic_mail,
				R.string.kovacevic_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.kraljevi_konaci,
				R.string.kraljevi_konaci_phone, R.string.kraljevi_konaci_mail,
				R.string.kraljevi_konaci_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.jeremic,
				R.string.jeremic_phone, R.string.jeremic_mail, R.string.jeremic_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.knezevic,
				R.string.knezevic_phone, R.string.knezevic_mail,
				R.string.knezevic_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.ljubinka,
				R.string.ljubinka_phone, R.string.ljubinka_mail,
				R.string.ljubinka_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.luka_luks,
				R.string.luka_luks_phone, R.string.luka_luks_mail,
				R.string.luka_luks_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.magnolija,
				R.string.magnolija_phone, R.string.magnolija_mail,
				R.string.magnolija_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.marija_zl,
				R.string.marija_zl_phone, R.string.marija_zl_mail,
				R.string.marija_zl_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.marko_zl,
				R.string.marko_zl_phone, R.string.marko_zl_mail,
				R.string.marko_zl_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.nadja,
				R.string.nadja_phone, R.string.nadja_mail, R.string.nadja_location,
				0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.pecanac,
				R.string.pecanac_phone, R.string.pecanac_mail,
				R.string.pecanac_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.pogled,
				R.string.pogled_phone, R.string.pogled_mail, R.string.pogled_location,
				0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.princessa,
				R.string.princessa_phone, R.string.princessa_mail,
				R.string.princessa_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.ristanovic,
				R.string.ristanovic_phone, R.string.ristanovic_mail,
				R.string.ristanovic_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.stamatovic,
				R.string.stamatovic_phone, R.string.stamatovic_mail,
				R.string.stamatovic_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.taxi_apartmani,
				R.string.taxi_apartmani_phone, R.string.taxi_apartmani_mail,
				R.string.taxi_apartmani_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.tijana_zl,
				R.string.tijana_zl_phone, R.string.tijana_zl_mail,
				R.string.tijana_zl_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.tulipan,
				R.string.tulipan_phone, R.string.tulipan_mail,
				R.string.tulipan_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.uki,
				R.string.uki_phone, R.string.uki_mail, R.string.uki_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.vesko,
				R.string.vesko_phone, R.string.vesko_mail, R.string.vesko_location,
				0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.belvedere,
				R.string.belvedere_phone, R.string.belvedere_mail,
				R.string.belvedere_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.bohemia,
				R.string.bohemia_phone, R.string.bohemia_mail,
				R.string.bohemia_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.ekskluziva,
				R.string.ekskluziva_phone, R.string.ekskluziva_mail,
				R.string.ekskluziva_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.kala,
				R.string.kala_phone, R.string.kala_mail, R.string.kala_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.milena7,
				R.string.milena7_phone, R.string.milena7_mail,
				R.string.milena7_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.radisic,
				R.string.radisic_phone, R.string.radisic_mail,
				R.string.radisic_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.vila_jezero,
				R.string.vila_jezero_phone, R.string.vila_jezero_mail,
				R.string.vila_jezero_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.vukajlo,
				R.string.vukajlo_phone, R.string.vukajlo_mail,
				R.string.vukajlo_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.zozi,
				R.string.zozi_phone, R.string.zozi_mail, R.string.zozi_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.carolija,
				R.string.carolija_phone, R.string.carolija_mail,
				R.string.carolija_location, 0));
		apartmants.add(new AfterskiBean(Type.APARTMANT, R.string.sumice,
				R.string.sumice_phone, R.string.sumice_mail, R.string.sumice_location,
				0));

		// ***************************************************************************
		// FamilyResidential
		// ***************************************************************************
		familyResidential = new ArrayList<AfterskiBean>();
		// Family residences use the same argument layout as hotels and apartments. Within a bean,
		// the Type constant is the only thing that separates them from apartments.
		familyResidential.add(new AfterskiBean(Type.FAMILY_RESIDENTIAL,
				R.string.emilija, R.string.emilija_phone, R.string.emilija_mail,
				R.string.emilija_location, 0));
		familyResidential.add(new AfterskiBean(Type.FAMILY_RESIDENTIAL,
				R.string.ksumar, R.string.ksumar_phone, R.string.ksumar_mail,
				R.string.ksumar_location, 0));
		familyResidential.add(new AfterskiBean(Type.FAMILY_RESIDENTIAL,
				R.string.kkranca, R.string.kkranca_phone, R.string.kkranca_mail,
				R.string.kkranca_location, 0));
		familyResidential.add(new AfterskiBean(Type.FAMILY_RESIDENTIAL,
				R.string.mila_zl, R.string.mila_zl_phone, R.string.mila_zl_mail,
				R.string.mila_zl_location, 0));
		familyResidential.add(new AfterskiBean(Type.FAMILY_RESIDENTIAL,
				R.string.jela_zl, R.string.jela_zl_phone, R.string.jela_zl_mail,
				R.string.jela_zl_location, 0));
		familyResidential.add(new AfterskiBean(Type.FAMILY_RESIDENTIAL,
				R.string.vila_tornik, R.string.vila_tornik_phone, R.string.vila_tornik_mail,
				R.string.vila_tornik_location, 0));
		
		// ***************************************************************************
		// ALL ITEMS
		// ***************************************************************************
		afterSkiItems = new ArrayList<ArrayList<AfterskiBean>>();
		// The order of these six add calls fixes the outer indices: 0 cafes, 1 restaurants, 2
		// night clubs, 3 hotels, 4 apartments, 5 family residences. Any index-based lookup into
		// the result depends on this order. Inserting a new category anywhere but the end shifts
		// every later index by one.
		afterSkiItems.add(caffes);
		afterSkiItems.add(restaurants);
		afterSkiItems.add(nightClubs);
		afterSkiItems.add(hotels);
		afterSkiItems.add(apartmants);
		// Added last, so a new seventh category appended after this call gets index 6 and leaves
		// the existing indices unchanged.
		afterSkiItems.add(familyResidential);
	}

	/**
	 * Returns the same outer list built in the constructor, not a copy, and the six inner lists
	 * are shared the same way. A caller that adds, removes or reorders entries therefore changes
	 * what every later caller of this method sees on this instance.
	 */
	public ArrayList<ArrayList<AfterskiBean>> getAfterSkiItems() {
		return afterSkiItems;
	}
}
