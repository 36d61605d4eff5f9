/*
 * Shows a resort's trail map as a local HTML page in a WebView and keeps a marker on it in step
 * with the device's GPS position. setContentViewActivity reads the chosen resort from a stored
 * preference and parses that resort's JSON track files from the assets into the shared tracksData
 * list. It then loads the map page and builds a LocationListener. onStartActivity goes through
 * checkPermissions, which either asks for fine location or registers the listener;
 * onRequestPermissionsResult calls checkPermissions again after a grant, and onStopActivity
 * unregisters the listener. Each fix is matched to a stored track point, and updateMap turns that
 * point's map position into a setMarkerPosition JavaScript call on the page.
 */
package com.synevio.android.ski.kopaonik.main;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.webkit.WebView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.synevio.android.ski.kopaonik.location.LocationUtil;
import com.synevio.android.ski.kopaonik.location.TrackData;
import com.synevio.android.ski.kopaonik.location.TrackPointEntity;
import com.synevio.android.ski.kopaonik.persistance.Constants;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;
import com.synevio.android.ski.kopaonik.ui.util.WithNavigationDrawer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Shows the map of the selected resort in a WebView and moves the marker
 * to the track point nearest to the current location.
 */
public class MapActivity extends WithNavigationDrawer {

	/**
	 * <p>
	 * MapActivity ima update na lokacijata na svoi 4 sekundi.
	 * </p>
	 */
	private static final int LOCATION_UPDATE_INTERVAL = 4000;
	/**
	 * Sendza vebView data o mapa
	 */
	private WebView mapWebView;
	/**
	 * URL na mapa
	 */
	private String mapUrl;
	/**
	 * Location manager
	 */
	private LocationManager locationManager;
	/**
	 * Location provider
	 */
	private String locationProvider = LocationManager.GPS_PROVIDER;
	/**
	 * Track point data from json file
	 */
	private ArrayList<TrackPointEntity> tracksData;
	/**
	 * Location listener
	 */
	private LocationListener locationListener;


	/**
	 * This and the following lifecycle hooks through onConfigurationChangedActivity are left
	 * empty. All setup happens in setContentViewActivity, and location work is tied only to start
	 * and stop.
	 */
	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {
	}

	@Override
	protected void onPostActivityCreate(Bundle savedInstanceState) {

	}

	@Override
	protected void onDestroyActivity() {
	}

	@Override
	protected void onPauseActivity() {
	}

	@Override
	protected void onResumeActivity() {
	}

	@Override
	protected void onConfigurationChangedActivity(Configuration newConfig) {
	}

	@Override
	protected void onStartActivity() {
		// Asks for the permission or requests the updates again, since onStopActivity removes them.
		// setContentViewActivity has set locationManager and locationListener by now.
		checkPermissions(this);
	}

	@Override
	protected void onStopActivity() {
		// Pairs with onStartActivity: updates are registered on every start and removed on every
		// stop, so no fixes reach the WebView while the activity is not visible.
		try {
			locationManager.removeUpdates(locationListener);
		} catch (Exception e) {
			// Any exception from the removal is printed and swallowed, so stopping always
			// completes.
			e.printStackTrace();
		}
	}

	@Override
	protected void setContentViewActivity() {
		// Builds all state that later callbacks depend on: the WebView, tracksData, mapUrl,
		// locationManager and locationListener.
		setActionBarTitle(R.string.title_activity_map);
		inflateContentView(R.layout.activity_map);
		// A fresh list on each call, so points from an earlier resort or an earlier call are never
		// mixed into the current search set.
		tracksData = new ArrayList<TrackPointEntity>();
		mapWebView = (WebView) inflatedContentView.findViewById(R.id.mapWebView);
		// JavaScript must be on, or the javascript:setMarkerPosition URLs sent by updateMap would
		// not run inside the map page.
		mapWebView.getSettings().setJavaScriptEnabled(true);
		// Built-in zoom with its on-screen buttons hidden leaves pinch zoom as the only way to
		// zoom the map.
		mapWebView.getSettings().setBuiltInZoomControls(true);
		mapWebView.getSettings().setDisplayZoomControls(false);
		mapWebView.getSettings().setUseWideViewPort(true);
		
		// The stored resort id selects both the HTML page and the set of track files. A value that
		// matches no case leaves mapUrl null and tracksData empty.
		int selectedResort = PreferencesManager.readIntPreference(this, "selected_resort");
		switch (selectedResort) {
		// Kopaonik: 65 track files are parsed, then appended in the same order. Each
		// prepareTrackData call opens a path relative to the assets root, e.g.
		// map_data_kopaonik/cetiri_a.json.
		case Constants.RESORT_KOPAONIK:
			//KOPAONIK
			mapUrl = "file:///android_asset/map_data_kopaonik/map_holder.html";
			
			TrackData cetiriTrackDataA = prepareTrackData("map_data_kopaonik/cetiri_a.json");
			TrackData cetiriTrackDataB = prepareTrackData("map_data_kopaonik/cetiri_b.json");
			TrackData cetiriTrackDataC = prepareTrackData("map_data_kopaonik/cetiri_c.json");
			TrackData cetiriTrackDataD = prepareTrackData("map_data_kopaonik/cetiri_d.json");
			TrackData cetiriTrackData = prepareTrackData("map_data_kopaonik/cetiri.json");
			TrackData cetrnaestTrackData = prepareTrackData("map_data_kopaonik/cetrnaest.json");
			TrackData desetTrackData = prepareTrackData("map_data_kopaonik/deset.json");
			TrackData devetATrackData = prepareTrackData("map_data_kopaonik/devet_a.json");
			TrackData devetTrackData = prepareTrackData("map_data_kopaonik/devet.json");
			TrackData devetnaestTrackData = prepareTrackData("map_data_kopaonik/devetnaest.json");
			TrackData dvaTrackData = prepareTrackData("map_data_kopaonik/dva.json");
			TrackData dvadesetDvaTrackData = prepareTrackData("map_data_kopaonik/dvadeset_dva.json");
			TrackData dvadesetJedanTrackData = prepareTrackData("map_data_kopaonik/dvadeset_jedan.json");
			TrackData dvanaestATrackData = prepareTrackData("map_data_kopaonik/dvanaest_a.json");
			TrackData dvanaestTrackData = prepareTrackData("map_data_kopaonik/dvanaest.json");
			TrackData jedanATrackData = prepareTrackData("map_data_kopaonik/jedan_a.json");
			TrackData jedanBTrackData = prepareTrackData("map_data_kopaonik/jedan_b.json");
			TrackData jedanCTrackData = prepareTrackData("map_data_kopaonik/jedan_c.json");
			TrackData jedanTrackData = prepareTrackData("map_data_kopaonik/jedan.json");
			TrackData jedanaestTrackData = prepareTrackData("map_data_kopaonik/jedanaest.json");
			TrackData osamATrackData = prepareTrackData("map_data_kopaonik/osam_a.json");
			TrackData osamTrackData = prepareTrackData("map_data_kopaonik/osam.json");
			TrackData osamnaestTrackData = prepareTrackData("map_data_kopaonik/osamnaest.json");
			TrackData petnaestTrackData = prepareTrackData("map_data_kopaonik/petnaest.json");
			TrackData sedamATrackData = prepareTrackData("map_data_kopaonik/sedam_a.json");
			TrackData sedamTrackData = prepareTrackData("map_data_kopaonik/sedam.json");
			TrackData sesnaestTrackData = prepareTrackData("map_data_kopaonik/sesnaest.json");
			TrackData sestATrackData = prepareTrackData("map_data_kopaonik/sest_a.json");
			TrackData sestTrackData = prepareTrackData("map_data_kopaonik/sest.json");
			TrackData triATrackData = prepareTrackData("map_data_kopaonik/tri_a.json");
			TrackData triTrackData = prepareTrackData("map_data_kopaonik/tri.json");
			TrackData trinaestATrackData = prepareTrackData("map_data_kopaonik/trinaest_a.json");
			TrackData trinaestBTrackData = prepareTrackData("map_data_kopaonik/trinaest_b.json");
			TrackData trinaestCDvaTrackData = prepareTrackData("map_data_kopaonik/trinaest_c_dva.json");
			TrackData trinaestCTrackData = prepareTrackData("map_data_kopaonik/trinaest_c.json");
			TrackData trinaestDTrackData = prepareTrackData("map_data_kopaonik/trinaest_d.json");
			TrackData trinaestFTrackData = prepareTrackData("map_data_kopaonik/trinaest_f.json");
			TrackData trinaestTrackData = prepareTrackData("map_data_kopaonik/trinaest.json");
			TrackData belaRekaDvaLedeniceOsamnaestTrackData = prepareTrackData("map_data_kopaonik/bela_reka_dva_ledenice_osamnaest.json");
			TrackData gobeljaRelejGobeljaTrinaestTrackData = prepareTrackData("map_data_kopaonik/gobelja_relej_gobelja_trinaest.json");
			TrackData grebSedamTrackData = prepareTrackData("map_data_kopaonik/greb_sedam.json");
			TrackData gvozdacBelaRekaDvaSesnaestTrackData = prepareTrackData("map_data_kopaonik/gvozdac_bela_reka_dva_sesnaest.json");
			TrackData jaramGobeljaRelejDvanaestTrackData = prepareTrackData("map_data_kopaonik/jaram_gobelja_relej_dvanaest.json");
			TrackData karamanGvozdacDevetnaestTrackData = prepareTrackData("map_data_kopaonik/karaman_gvozdac_devetnaest.json");
			TrackData kbaraCetrnaestDvaTrackData = prepareTrackData("map_data_kopaonik/kbara_cetrnaest_dva.json");
			TrackData kbaraCetrnaestTrackData = prepareTrackData("map_data_kopaonik/kbara_cetrnaest.json");
			TrackData kgMkOsamADvaTrackData = prepareTrackData("map_data_kopaonik/kg_mk_osam_a_dva.json");
			TrackData kgMkOsamATrackData = prepareTrackData("map_data_kopaonik/kg_mk_osam_a.json");
			TrackData kgReSedamTrackData = prepareTrackData("map_data_kopaonik/kgre_sedam.json");
			TrackData knezeveBareDubokaJedanSestTrackData = prepareTrackData("map_data_kopaonik/knezeve_bare_duboka_jedan_sest.json");
			TrackData krcmarDubokaJedanSestTrackData = prepareTrackData("map_data_kopaonik/krcmar_duboka_jedan_sest.json");
			TrackData krstIzlazMaloJezeroDvaTrackData = prepareTrackData("map_data_kopaonik/krst_izlaz_malo_jezero_dva.json");
			TrackData maliKaramanMarineVodeDevetATrackData = prepareTrackData("map_data_kopaonik/mali_karaman_marine_vode_devet_a.json");
			TrackData maloJezeroKrstTriTrackData = prepareTrackData("map_data_kopaonik/malo_jezero_krst_tri.json");
			TrackData maloJezeroSuncanaDolinaJedanTrackData = prepareTrackData("map_data_kopaonik/malo_jezero_suncana_dolina_jedan.json");
			TrackData marineVodeKaramanTrackData = prepareTrackData("map_data_kopaonik/marine_vode_karaman.json");
			TrackData marineVodeMaliKaramanOsamTrackData = prepareTrackData("map_data_kopaonik/marine_vode_mali_karaman_osam.json");
			TrackData presSestATrackData = prepareTrackData("map_data_kopaonik/pres_sest_a.json");
			TrackData presSestTrackData = prepareTrackData("map_data_kopaonik/pres_sest.json");
			TrackData skiPutJedanaestTrackData = prepareTrackData("map_data_kopaonik/ski_put_jedanaest.json");
			TrackData vezniPutCetiriCDvaTrackData = prepareTrackData("map_data_kopaonik/vezni_put_cetiri_c_dva.json");
			TrackData vezniPutCetiriCTrackData = prepareTrackData("map_data_kopaonik/vezni_put_cetiri_c.json");
			TrackData vezniPutDvadesetDvaTrackData = prepareTrackData("map_data_kopaonik/vezni_put_dvadeset_dva.json");
			TrackData vucakDvaDvadesetTriTrackData = prepareTrackData("map_data_kopaonik/vucak_dva_dvadeset_tri.json");
			TrackData vucakJedanDvadesetCetiriTrackData = prepareTrackData("map_data_kopaonik/vucak_jedan_dvadeset_cetiri.json");
			
			// Appending keeps file order, and points repeated across files stay as separate
			// entries, so the nearest-point search in the listener sees them all.
			copyValuesIntoTracksData(cetiriTrackDataA);
			copyValuesIntoTracksData(cetiriTrackDataB);
			copyValuesIntoTracksData(cetiriTrackDataC);
			copyValuesIntoTracksData(cetiriTrackDataD);
			copyValuesIntoTracksData(cetiriTrackData);
			copyValuesIntoTracksData(cetrnaestTrackData);
			copyValuesIntoTracksData(desetTrackData);
			copyValuesIntoTracksData(devetATrackData);
			copyValuesIntoTracksData(devetTrackData);
			copyValuesIntoTracksData(devetnaestTrackData);
			copyValuesIntoTracksData(dvaTrackData);
			copyValuesIntoTracksData(dvadesetDvaTrackData);
			copyValuesIntoTracksData(dvadesetJedanTrackData);
			copyValuesIntoTracksData(dvanaestATrackData);
			copyValuesIntoTracksData(dvanaestTrackData);
			copyValuesIntoTracksData(jedanATrackData);
			copyValuesIntoTracksData(jedanBTrackData);
			copyValuesIntoTracksData(jedanCTrackData);
			copyValuesIntoTracksData(jedanTrackData);
			copyValuesIntoTracksData(jedanaestTrackData);
			copyValuesIntoTracksData(osamATrackData);
			copyValuesIntoTracksData(osamTrackData);
			copyValuesIntoTracksData(osamnaestTrackData);
			copyValuesIntoTracksData(petnaestTrackData);
			copyValuesIntoTracksData(sedamATrackData);
			copyValuesIntoTracksData(sedamTrackData);
			copyValuesIntoTracksData(sesnaestTrackData);
			copyValuesIntoTracksData(sestATrackData);
			copyValuesIntoTracksData(sestTrackData);
			copyValuesIntoTracksData(triATrackData);
			copyValuesIntoTracksData(triTrackData);
			copyValuesIntoTracksData(trinaestATrackData);
			copyValuesIntoTracksData(trinaestBTrackData);
			copyValuesIntoTracksData(trinaestCDvaTrackData);
			copyValuesIntoTracksData(trinaestCTrackData);
			copyValuesIntoTracksData(trinaestDTrackData);
			copyValuesIntoTracksData(trinaestFTrackData);
			copyValuesIntoTracksData(trinaestTrackData);
			copyValuesIntoTracksData(belaRekaDvaLedeniceOsamnaestTrackData);
			copyValuesIntoTracksData(gobeljaRelejGobeljaTrinaestTrackData);
			copyValuesIntoTracksData(grebSedamTrackData);
			copyValuesIntoTracksData(gvozdacBelaRekaDvaSesnaestTrackData);
			copyValuesIntoTracksData(jaramGobeljaRelejDvanaestTrackData);
			copyValuesIntoTracksData(karamanGvozdacDevetnaestTrackData);
			copyValuesIntoTracksData(kbaraCetrnaestDvaTrackData);
			copyValuesIntoTracksData(kbaraCetrnaestTrackData);
			copyValuesIntoTracksData(kgMkOsamADvaTrackData);
			copyValuesIntoTracksData(kgMkOsamATrackData);
			copyValuesIntoTracksData(kgReSedamTrackData);
			copyValuesIntoTracksData(knezeveBareDubokaJedanSestTrackData);
			copyValuesIntoTracksData(krcmarDubokaJedanSestTrackData);
			copyValuesIntoTracksData(krstIzlazMaloJezeroDvaTrackData);
			copyValuesIntoTracksData(maliKaramanMarineVodeDevetATrackData);
			copyValuesIntoTracksData(maloJezeroKrstTriTrackData);
			copyValuesIntoTracksData(maloJezeroSuncanaDolinaJedanTrackData);
			copyValuesIntoTracksData(marineVodeKaramanTrackData);
			copyValuesIntoTracksData(marineVodeMaliKaramanOsamTrackData);
			copyValuesIntoTracksData(presSestATrackData);
			copyValuesIntoTracksData(presSestTrackData);
			copyValuesIntoTracksData(skiPutJedanaestTrackData);
			copyValuesIntoTracksData(vezniPutCetiriCDvaTrackData);
			copyValuesIntoTracksData(vezniPutCetiriCTrackData);
			copyValuesIntoTracksData(vezniPutDvadesetDvaTrackData);
			copyValuesIntoTracksData(vucakDvaDvadesetTriTrackData);
			copyValuesIntoTracksData(vucakJedanDvadesetCetiriTrackData);
			break;

		// Tornik: 9 track files from map_data_tornik, parsed and then appended the same way as for
		// Kopaonik.
		case Constants.RESORT_TORNIK:
			//TORNIK
			mapUrl = "file:///android_asset/map_data_tornik/map_holder.html";
			
			TrackData cigotaTrackData = prepareTrackData("map_data_tornik/cigota.json");
			TrackData jedanaTrackData = prepareTrackData("map_data_tornik/jedan_a.json");
			TrackData jedanbTrackData = prepareTrackData("map_data_tornik/jedan_b.json");
			TrackData ribnickiPutTrackData = prepareTrackData("map_data_tornik/ribnicki_put.json");
			TrackData dvaATrackData = prepareTrackData("map_data_tornik/dva_a_tornik.json");
			TrackData vezniPutBanderaTrackData = prepareTrackData("map_data_tornik/vezni_put_bandera.json");
			TrackData treciPutVezniTornikTrackData = prepareTrackData("map_data_tornik/treci_put_vezni_tornik.json");
			TrackData dvaZmajevacTrackData = prepareTrackData("map_data_tornik/dva_zmajevac.json");
			TrackData triStankovaRavanTrackData = prepareTrackData("map_data_tornik/3_stankova_ravan.json");
			
			copyValuesIntoTracksData(cigotaTrackData);
			copyValuesIntoTracksData(jedanaTrackData);
			copyValuesIntoTracksData(jedanbTrackData);
			copyValuesIntoTracksData(ribnickiPutTrackData);
			copyValuesIntoTracksData(dvaATrackData);
			copyValuesIntoTracksData(vezniPutBanderaTrackData);
			copyValuesIntoTracksData(treciPutVezniTornikTrackData);
			copyValuesIntoTracksData(dvaZmajevacTrackData);
			copyValuesIntoTracksData(triStankovaRavanTrackData);
			break;

		// Stara Planina: 28 files from map_data_stara_planina, parsed and then appended in the
		// same order.
		case Constants.RESORT_STARA_PLANINA:
			//STARA PLANINA
			mapUrl = "file:///android_asset/map_data_stara_planina/map_holder.html";
			
			TrackData granicaSkijalistaBabinZubTrackData = prepareTrackData("map_data_stara_planina/granica_skijalista_babin_zub_new.json");
			TrackData graniceSkijalistaNewTrackData = prepareTrackData("map_data_stara_planina/granice_skijalista_new.json");
			TrackData skiPut7TrackData = prepareTrackData("map_data_stara_planina/7_ski_put.json");
			TrackData staza5aTrackData = prepareTrackData("map_data_stara_planina/5a_staza.json");
			TrackData staza5TrackData = prepareTrackData("map_data_stara_planina/5_staza.json");
			TrackData staza7aTrackData = prepareTrackData("map_data_stara_planina/7a_staza.json");
			TrackData staza7TrackData = prepareTrackData("map_data_stara_planina/7_staza.json");
			TrackData staza7bTrackData = prepareTrackData("map_data_stara_planina/7b_staza.json");
			TrackData staza1aTrackData = prepareTrackData("map_data_stara_planina/1a_staza.json");
			TrackData staza1TrackData = prepareTrackData("map_data_stara_planina/1_staza.json");
			TrackData staza2TrackData = prepareTrackData("map_data_stara_planina/2_staza.json");
			TrackData skiPut2TrackData = prepareTrackData("map_data_stara_planina/2_ski_put.json");
			TrackData skiPut5TrackData = prepareTrackData("map_data_stara_planina/5_ski_put.json");
			TrackData skiPut6TrackData = prepareTrackData("map_data_stara_planina/6_ski_put.json");
			TrackData skiPut5aTrackData = prepareTrackData("map_data_stara_planina/5a_ski_put.json");
			TrackData cetvorosedBabinZubTrackData = prepareTrackData("map_data_stara_planina/cetvorosed_babin_zub.json");
			TrackData gondolaTrackData = prepareTrackData("map_data_stara_planina/gondola_jabucko_ravniste.json");
			TrackData hotelStaraPlaninaFalkensteinerTrackData = prepareTrackData("map_data_stara_planina/hote_stara_planina_falkensteiner.json");
			TrackData hotelBabinZubTrackData = prepareTrackData("map_data_stara_planina/hotel_babin_zub.json");
			TrackData konjarnikCetvorosedTrackData = prepareTrackData("map_data_stara_planina/konjarnik_cetvorosed.json");
			TrackData liftRudineTrackData = prepareTrackData("map_data_stara_planina/lift_rudine.json");
			TrackData parkingHotelStaraPlaninaTrackData = prepareTrackData("map_data_stara_planina/parking_hotel_stara_planina.json");
			TrackData planinarskiDomTrackData = prepareTrackData("map_data_stara_planina/planinarski_dom.json");
			TrackData polazGondoleJabuckoRavnisteTrackData = prepareTrackData("map_data_stara_planina/polaz_gondole_prodajno_mesto_jabucko_ravniste.json");
			TrackData prodajnoMestoKonjarnikTrackData = prepareTrackData("map_data_stara_planina/prodajno_mesto_konjarnik.json");
			TrackData skiBifeSpTrackData = prepareTrackData("map_data_stara_planina/ski_bife_sp.json");
			TrackData skiLiftSuncanaDolinaTrackData = prepareTrackData("map_data_stara_planina/ski_lift_suncana_dolina.json");
			TrackData vizitorCentarTrackData = prepareTrackData("map_data_stara_planina/vizitor_centar.json");
			
			copyValuesIntoTracksData(granicaSkijalistaBabinZubTrackData);
			copyValuesIntoTracksData(graniceSkijalistaNewTrackData);
			copyValuesIntoTracksData(skiPut7TrackData);
			copyValuesIntoTracksData(staza5aTrackData);
			copyValuesIntoTracksData(staza5TrackData);
			copyValuesIntoTracksData(staza7aTrackData);
			copyValuesIntoTracksData(staza7TrackData);
			copyValuesIntoTracksData(staza7bTrackData);
			copyValuesIntoTracksData(staza1aTrackData);
			copyValuesIntoTracksData(staza1TrackData);
			copyValuesIntoTracksData(staza2TrackData);
			copyValuesIntoTracksData(skiPut2TrackData);
			copyValuesIntoTracksData(skiPut5TrackData);
			copyValuesIntoTracksData(skiPut6TrackData);
			copyValuesIntoTracksData(skiPut5aTrackData);
			copyValuesIntoTracksData(cetvorosedBabinZubTrackData);
			copyValuesIntoTracksData(gondolaTrackData);
			copyValuesIntoTracksData(hotelStaraPlaninaFalkensteinerTrackData);
			copyValuesIntoTracksData(hotelBabinZubTrackData);
			copyValuesIntoTracksData(konjarnikCetvorosedTrackData);
			copyValuesIntoTracksData(liftRudineTrackData);
			copyValuesIntoTracksData(parkingHotelStaraPlaninaTrackData);
			copyValuesIntoTracksData(planinarskiDomTrackData);
			copyValuesIntoTracksData(polazGondoleJabuckoRavnisteTrackData);
			copyValuesIntoTracksData(prodajnoMestoKonjarnikTrackData);
			copyValuesIntoTracksData(skiBifeSpTrackData);
			copyValuesIntoTracksData(skiLiftSuncanaDolinaTrackData);
			copyValuesIntoTracksData(vizitorCentarTrackData);
			break;
		}

		// The page is loaded before any location updates can start, since registration only
		// happens later in onStartActivity through checkPermissions.
		mapWebView.loadUrl(mapUrl);
		
		// The listener is only built here. It gets no fixes until checkPermissions passes it to
		// requestLocationUpdates.
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		locationListener = new LocationListener() {
			
			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}
			
			@Override
			public void onProviderEnabled(String provider) {
			}
			
			@Override
			public void onProviderDisabled(String provider) {
			}
			
			@Override
			public void onLocationChanged(Location location) {
				// Each fix is matched against the whole tracksData list of the current resort. The
				// marker is placed on the chosen stored point rather than at the raw GPS
				// coordinates, so it stays on a mapped track.
				TrackPointEntity minimalHaversineDistancePoint = LocationUtil.findMinimalHaversineDistance(tracksData, location);
				// Any exception from updateMap is printed and dropped here, so it never propagates
				// out of the location callback.
				try {
					updateMap(minimalHaversineDistancePoint);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
	}
	
	/**
	 * Takes the activity itself as context, since ActivityCompat.requestPermissions needs an
	 * Activity to show the system dialog.
	 */
	private void checkPermissions(MapActivity context) {
		// Updates come from the GPS provider, which needs fine location, so the dialog asks for it
		// until it is granted; coarse location alone is not enough.
		if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {
			// The request code passed here is the one onRequestPermissionsResult switches on. The
			// answer arrives there asynchronously, not as a return value.
			ActivityCompat.requestPermissions(context,
					new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
					Constants.LOCATION_PERMISSION_MIN_TIME);
		} else {
			// Updates come at most every LOCATION_UPDATE_INTERVAL ms (4000). A minimum distance of
			// 0 means even a stationary device gets a fix per interval. Without a Looper argument,
			// callbacks run on the calling thread's looper, here the main thread, so the WebView
			// can be touched from the listener.
			locationManager.requestLocationUpdates(locationProvider,
					LOCATION_UPDATE_INTERVAL, 0, locationListener);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The superclass call is kept so any handling in WithNavigationDrawer still runs.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Results for other request codes are ignored here.
		switch (requestCode) {
			case Constants.LOCATION_PERMISSION_MIN_TIME: {
				// If request is cancelled, the result arrays are empty.
				for (int index = 0; index < permissions.length; index++) {
					// A denied permission is requested again only while Android would still show
					// the dialog; after "don't ask again" the next start asks.
					if (grantResults[ index ] != PackageManager.PERMISSION_GRANTED) {
						// Retrying goes back through checkPermissions, which asks again because
						// the permission is still not granted.
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[ index ])) {
							checkPermissions(this);
						}

						// The first denied permission ends the handling, so a later entry in the
						// arrays is never inspected.
						return;
					}
				}
				// Every permission was granted: checkPermissions now requests the updates. A
				// cancelled request, with its empty arrays, is not a grant.
				if (grantResults.length > 0) {
					checkPermissions(this);
				}
			} break;
		}
	}

	@Override
	protected void handleActionBarItem(MenuItem item) {
	}

	@Override
	protected void onCreateOptionsActivityMenu(Menu menu) {
	}

	@Override
	protected void onPrepareOptionsActivityMenu(Menu menu) {
	}

	@Override
	protected void onActivityNavigationItemSelected(int itemPosition, long itemId) {
	}
	
	/**
	 * <p>
	 * Function to prepare JSON mapper. <br>
	 * Jackson mapper maps JSON to JAVA obj by use of reflection.
	 * </p>
	 * @param filePath
	 */
	private final TrackData prepareTrackData(String filePath) {
			// Stays null when opening, reading or parsing throws an IOException. Jackson's parse
			// errors are IOException subclasses, so malformed JSON also yields null.
			TrackData trackDataObj = null;
			
        	InputStream instream = null;
            BufferedReader bufferedReader = null;
           
            try{
            	// Open the asset file
                instream = getAssets().open(filePath);
                String line = "";
                String fileContentdata = "";
                // read the file line by line
                bufferedReader = new BufferedReader (new InputStreamReader(instream));
 
                // Lines are joined without their line breaks. JSON allows whitespace between
                // tokens, so a pretty-printed file parses the same, e.g. "{" and "\"a\":1}" become
                // "{\"a\":1}".
                while ((line = bufferedReader.readLine()) != null)   {
                    fileContentdata += line;
                }
                
                // A new ObjectMapper is made for each file, and each call parses one whole
                // TrackData object.
                ObjectMapper mapper = new ObjectMapper();
                // Field names in the JSON are bound to TrackData by reflection.
                // copyValuesIntoTracksData later reads only getPointsData from the result.
                trackDataObj = mapper.readValue( fileContentdata , TrackData.class);
            } catch (IOException e) {
					e.printStackTrace();
			} finally {
				// Closing the BufferedReader also closes the InputStreamReader and asset stream it
				// wraps; the stream is then closed again directly. Any failure in either close is
				// only printed.
				try {
					bufferedReader.close();
					instream.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
            // The caller gets either a fully parsed object or null; a partly read file is never
            // returned.
            return trackDataObj;
	}
	/**
	 * <p>
	 * Metoda za zachuvuvanje na TrackData od gornata metoda.
	 * </p>
	 * @param trackDataObj
	 */

	private void copyValuesIntoTracksData(TrackData trackDataObj) {
		// Copies each point reference into the shared list in the file's own order. Points are not
		// copied or deduplicated.
		for (TrackPointEntity track : trackDataObj.getPointsData()) {
			tracksData.add(track);
		}
	}
	/**
	 * Moves the map marker to the position of the given track point.
	 * 
	 * @param trackPoint
	 * @throws Exception
	 */
	private final void updateMap(TrackPointEntity trackPoint) throws Exception {
		
		// These debug lines print the chosen point's geographic and map coordinates to standard
		// output on every fix.
		System.out.println("latitudeis point in data:"+ trackPoint.getLatitude());
		System.out.println("longitudeis point in data:"+ trackPoint.getLongitude());

		System.out.println("xposis point in data:"+ trackPoint.getXPosition());
		System.out.println("yposis point in data:"+ trackPoint.getYPosition());

		// intValue drops any fractional part, so the JavaScript call always gets whole numbers.
		int xPos = trackPoint.getXPosition().intValue();
		int yPos = trackPoint.getYPosition().intValue();
		// Fixed offsets of 100 and 332 are taken from the stored position before it is sent. For
		// example, a point at x=450.7, y=900.2 becomes 450 and 900, then 350 and 568.
		Integer xPosition = new Integer(xPos-100);
		Integer yPosition = new Integer(yPos-332);
		
		// Builds an argument list in parentheses, e.g. "(350,568)", which is appended straight
		// after the function name.
		String coordinates = "(" +  xPosition.toString() + "," + yPosition.toString() + ")";
		
		if(mapWebView != null){
			// With the example above, the page receives javascript:setMarkerPosition(350,568). The
			// call only has an effect once map_holder.html has loaded and defines
			// setMarkerPosition.
			mapWebView.loadUrl("javascript:setMarkerPosition" + coordinates);
		}
		
	}
}
