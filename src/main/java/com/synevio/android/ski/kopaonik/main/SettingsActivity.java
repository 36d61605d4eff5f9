/*
 * Shows the state of GPS, Wi-Fi, mobile data and push notifications as checked or unchecked
 * indicators, and lets the user change them. On each resume this activity becomes the static
 * listener of both GCM services, checks Google Play services, reads the current settings into the
 * Boolean fields and redraws the indicators from them. Tapping GPS, Wi-Fi or data opens the
 * matching system settings screen. Tapping push asks for confirmation and starts registration or
 * unregistration, chosen by isPushDisabled; both success callbacks rerun onResume to refresh the
 * indicators. Tapping language swaps the stored language after confirmation and restarts the task
 * at MainActivity.
 */
package com.synevio.android.ski.kopaonik.main;

import android.content.ComponentName;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.synevio.android.ski.kopaonik.SkiSerbiaWinter;
import com.synevio.android.ski.kopaonik.notifications.GCMRegistrationService;
import com.synevio.android.ski.kopaonik.notifications.GCMUnregistrationService;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;
import com.synevio.android.ski.kopaonik.ui.util.DialogAcceptOrCancel;
import com.synevio.android.ski.kopaonik.ui.util.DialogInfiniteLoading;
import com.synevio.android.ski.kopaonik.util.NetworkService;

import java.lang.reflect.Method;

public class SettingsActivity extends SherlockActivity implements View.OnClickListener, GCMRegistrationService.GCMRegistrationListener, GCMUnregistrationService.GCMUnregistrationListener {
	
	/**
	 * Request code handed to the Play services error dialog so its result can be told apart.
	 */
	private static final Integer PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	
	private ActionBar actionBar;
	private RelativeLayout holderGps;
	private RelativeLayout holderWifi;
	private RelativeLayout holderData;
	private RelativeLayout holderPush;
	private RelativeLayout holderLanguage;
	
	private ImageView indicatorGps;
	private ImageView indicatorWifi;
	private ImageView indicatorData;
	private ImageView indicatorPush;
	
	/**
	 * Cached states filled by checkSettings and read by setIndicatorState. Each keeps its last
	 * value when its own lookup throws.
	 */
	private Boolean isWifiEnabled = false;
	private Boolean isGpsEnabled = false;
	private Boolean isDataEnabled = false;
	/**
	 * Set by checkSettings to true when no push registration id is stored and false when one is.
	 * The push indicator is checked when this is false, while push is on.
	 */
	private Boolean isPushDisabled = true;
	
	private DialogInfiniteLoading dialogInfiniteLoading;
	private DialogAcceptOrCancel dialogAcceptOrCancel; 
	
	// OVERRIDED METHODS ======================================================
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		
		// initViews must run after setContentView, since it looks up the views of that layout.
		initViews();
        initActionBar();
	}
	
	private final void initViews() {
		indicatorGps = (ImageView) findViewById(R.id.indicatorGps);
		indicatorWifi = (ImageView) findViewById(R.id.indicatorWifi);
		indicatorData = (ImageView) findViewById(R.id.indicatorData);
		indicatorPush = (ImageView) findViewById(R.id.indicatorPush);
		
		holderGps = (RelativeLayout) findViewById(R.id.holderGps);
		holderWifi = (RelativeLayout) findViewById(R.id.holderWifi);
		holderData = (RelativeLayout) findViewById(R.id.holderData);
		holderPush = (RelativeLayout) findViewById(R.id.holderPush);
		holderPush.setActivated(true); // this holder should be always activated
		holderLanguage = (RelativeLayout) findViewById(R.id.holderLanguage);
		
		holderGps.setOnClickListener(this);
		holderWifi.setOnClickListener(this);
		holderData.setOnClickListener(this);
		holderPush.setOnClickListener(this);
		holderLanguage.setOnClickListener(this);
	}
	
	private final void initActionBar() {
		actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setHomeButtonEnabled(false);
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_blue));

		SpannableString s = new SpannableString(getResources().getString(R.string.action_bar_settings));
		actionBar.setTitle(s);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.holderGps:
			// Each settings screen is started for a result with request code 0. Coming back runs
			// onResume, which rereads the states and redraws the indicators.
			startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
			break;
		case R.id.holderWifi:
			startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0);
			break;
		case R.id.holderData:
			startActivityForResult(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS), 0);
			break;
		case R.id.holderPush:
			handlePushNotifications();
			break;
		case R.id.holderLanguage:
			dialogAcceptOrCancel = new DialogAcceptOrCancel(SettingsActivity.this,
					 								   	    getResources().getString(R.string.language_dialog_message)) {
				@Override
				protected void onAcceptClicked() {
					String language = new String();
					// Toggles between the two codes: a stored "en" becomes "rs", a stored "rs"
					// becomes "en", and any other value falls back to "en"; for example "de" gives
					// "en".
					String currentLanguage = PreferencesManager.readStringPreference(SkiSerbiaWinter.getAppContext(), 
																					 "language_current");
					
					// handle new language logic
					if (currentLanguage.equals("en"))
						language = "rs";
					else if (PreferencesManager.readStringPreference(SkiSerbiaWinter.getAppContext(), 
							 										 "language_current").equals("rs"))
						language = "en";
					else
						language = "en";
					
					// The new value is written through both the application context and this
					// activity's context before the task restart below.
					PreferencesManager.insertStringPreference(SkiSerbiaWinter.getAppContext(), 
															  "language_current",
															  language);
					
					PreferencesManager.insertStringPreference(SettingsActivity.this, 
												   			  "language_current",
												   			  language);
					
					Intent intent = new Intent(SettingsActivity.this, MainActivity.class);
					ComponentName cn = intent.getComponent();
					
					// Restarts the task at MainActivity, clearing the back stack, so every
					// screen is rebuilt in the new language.
					Intent mainIntent = Intent.makeRestartActivityTask(cn);
					startActivity(mainIntent);
					
				}
				
				@Override
				protected void onCancelClicked() { }
			};
			break;
		default:
			break;
		}
	}

	private final void handlePushNotifications() {
		// The message follows the current state: notifications_accept when push is on
		// (isPushDisabled false), notifications_cancel otherwise.
		String message = !isPushDisabled ? getResources().getString(R.string.notifications_accept) : getResources().getString(R.string.notifications_cancel);
		
		dialogAcceptOrCancel = new DialogAcceptOrCancel(SettingsActivity.this,
														message) {
			@Override
			protected void onAcceptClicked() {
				// By the time a click arrives the constructor has returned, so the field already
				// holds this dialog.
				dialogAcceptOrCancel.dismiss();
				
				if (NetworkService.isInternetNetworkEnabled(SkiSerbiaWinter.getAppContext())) {
					if (checkPlayServices()) {
						dialogInfiniteLoading = new DialogInfiniteLoading(SettingsActivity.this);
						if (!dialogInfiniteLoading.isShowing()) {
							// Non-cancelable, so it stays up until a GCM callback or onPause
							// dismisses it.
							dialogInfiniteLoading.setCancelable(false);
							dialogInfiniteLoading.show();
						}
						
						// When push is on, this unregisters; when it is off, it registers. The
						// outcome comes back through the listener methods set in onResume.
						if (!isPushDisabled) {
							new GCMUnregistrationService().start();
						} else {
							new GCMRegistrationService().start();
						}
					}
				} else {
					// Without a connection nothing is started and only a short toast is shown.
					String NO_INTERNET_ERROR_MESSAGE = getResources().getString(R.string.error_no_internet);
					Toast toast = new Toast(SkiSerbiaWinter.getAppContext());					
					toast = Toast.makeText(SkiSerbiaWinter.getAppContext(), NO_INTERNET_ERROR_MESSAGE, Toast.LENGTH_SHORT);
					toast.show();
				}
			}
			
			@Override
			protected void onCancelClicked() { }
		};
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The listeners are static on the service classes, so each resume points them back at this
		// instance; onDestroy clears them again.
		GCMRegistrationService.setGcmRegistrationListener(this);
		GCMUnregistrationService.setGcmUnregistrationListener(this);
		
		// The result is ignored here, but a missing or outdated Play services still shows its
		// error dialog or finishes the activity.
		checkPlayServices();
		checkSettings();
		setIndicatorState();
	}
	
	// PRIVATE METHODS ========================================================
	
	private final void checkSettings() {
		LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
		WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
		ConnectivityManager conn = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

		// Each lookup has its own try block, so one failure does not stop the others from
		// updating.
		try {
			this.isGpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			this.isWifiEnabled = wifiManager.isWifiEnabled();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			String notificationsRegistrationId =  PreferencesManager.readStringPreference(SkiSerbiaWinter.getAppContext(),
																					    "key_notifications_reg_id");
			// An empty stored id counts the same as no id, so push is treated as disabled in both
			// cases.
			notificationsRegistrationId = notificationsRegistrationId.equals("") ? null : notificationsRegistrationId;
			
			if (notificationsRegistrationId != null) {
				this.isPushDisabled = false;
			} else {
				this.isPushDisabled = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
		    // hidden API, reached through reflection
		    Method getMobileDataEnabledMethod = Class.forName(conn.getClass().getName()).getDeclaredMethod("getMobileDataEnabled");
		    getMobileDataEnabledMethod.setAccessible(true);
		    this.isDataEnabled = (Boolean) getMobileDataEnabledMethod.invoke(conn);
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 
	
	private final void setIndicatorState() {
		// Maps each cached state to a checked or unchecked image. Push is inverted because its
		// field records the disabled state.
		if (this.isGpsEnabled)
			indicatorGps.setImageResource(R.drawable.option_checked);
		else
			indicatorGps.setImageResource(R.drawable.option_unchecked);
		
		if (this.isWifiEnabled)
			indicatorWifi.setImageResource(R.drawable.option_checked);
		else
			indicatorWifi.setImageResource(R.drawable.option_unchecked);
		
		if (this.isDataEnabled)
			indicatorData.setImageResource(R.drawable.option_checked);
		else
			indicatorData.setImageResource(R.drawable.option_unchecked);
		
		if (!this.isPushDisabled)
			indicatorPush.setImageResource(R.drawable.option_checked);
		else
			indicatorPush.setImageResource(R.drawable.option_unchecked);
	}
	
	/**
	 * Method checks the google play services available
	 * @return true if google play services are available
	 */
	private boolean checkPlayServices() {
		// Any result other than SUCCESS returns false. A user-recoverable error shows the Play
		// services error dialog, and any other error finishes the activity.
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, this, PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				finish();
			}
			return false;
		}
		return true;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		// Only the confirmation dialog is dismissed here; the loading dialog is dismissed in
		// onPause.
		if ((dialogAcceptOrCancel != null) && dialogAcceptOrCancel.isShowing())
			dialogAcceptOrCancel.dismiss();
	}
	
	// GCM LISTENERS ==========================================================
	
	@Override
	public void onGCMUnregistrationSuccess(String result) {
		if ((dialogInfiniteLoading != null) && dialogInfiniteLoading.isShowing())
			dialogInfiniteLoading.dismiss();
		
		// Reruns the resume steps, which reread the stored registration id and redraw the push
		// indicator.
		onResume();
	}

	@Override
	public void onGCMUnregistrationFail() {
		if ((dialogInfiniteLoading != null) && dialogInfiniteLoading.isShowing())
			dialogInfiniteLoading.dismiss();
		
		// On failure the settings are not reread, so the indicators keep their previous state.
		String ERROR_MESSAGE = getResources().getString(R.string.streaming_error_occurred);
		Toast toast = new Toast(SkiSerbiaWinter.getAppContext());					
		toast = Toast.makeText(SkiSerbiaWinter.getAppContext(), ERROR_MESSAGE, Toast.LENGTH_SHORT);
		toast.show();
	}

	@Override
	public void onGCMRegistrationSuccess(String result) {
		if ((dialogInfiniteLoading != null) && dialogInfiniteLoading.isShowing())
			dialogInfiniteLoading.dismiss();
		
		onResume();
	}

	@Override
	public void onGCMRegistrationFail() {		
		if ((dialogInfiniteLoading != null) && dialogInfiniteLoading.isShowing())
			dialogInfiniteLoading.dismiss();

		String ERROR_MESSAGE = getResources().getString(R.string.streaming_error_occurred);
		Toast toast = new Toast(SkiSerbiaWinter.getAppContext());
		toast = Toast.makeText(SkiSerbiaWinter.getAppContext(), ERROR_MESSAGE, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// After this, a late GCM callback finds the dialog not showing and only refreshes the
		// indicators or shows a toast.
		if ((dialogInfiniteLoading != null) && dialogInfiniteLoading.isShowing())
			dialogInfiniteLoading.dismiss();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static references so the services no longer call back into this destroyed
		// activity.
		GCMRegistrationService.setGcmRegistrationListener(null);
		GCMUnregistrationService.setGcmUnregistrationListener(null);
	}
}
