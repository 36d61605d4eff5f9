/*
 * Picks the resort's emergency number in the constructor and shows the dialog at once. The call
 * button passes the stored activity and number to checkPermissions. That method either dials with
 * ACTION_CALL or asks for CALL_PHONE and returns. After a grant, the activity has to call
 * checkPermissions again, using getProvider and getEmergencyNumber.
 */
package com.synevio.android.ski.kopaonik.ui.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import com.synevio.android.ski.kopaonik.SkiSerbiaWinter;
import com.synevio.android.ski.kopaonik.main.R;
import com.synevio.android.ski.kopaonik.persistance.Constants;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;

/**
 * Offers at once a call to the emergency number of the resort in the "selected_resort"
 * preference. The call needs CALL_PHONE; without it the permission is asked for under request code
 * 55, and the provider activity's onRequestPermissionsResult may call checkPermissions again.
 */
public class DialogEmergency {

	/**
	 * This constant is private, so the activity's onRequestPermissionsResult has to match the
	 * literal 55 to recognise this request.
	 */
	private static final int PERMISSION_REQUEST_CODE_CALL_PHONE = 55;

	/**
	 * The activity is kept so that the button listener and a later retry through getProvider use
	 * the activity the dialog was built on.
	 */
	private Activity provider;
	private String emergencyNumber;

	public DialogEmergency(Activity activity) {
		provider = activity;

		// 1 Tornik, 2 Stara planina; Kopaonik for 0 and any other value.
		switch (PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(), "selected_resort")) {
		case Constants.RESORT_TORNIK:
			emergencyNumber = Constants.EMERGENCY_NUMBER_TORNIK;
			break;
		case Constants.RESORT_STARA_PLANINA:
			emergencyNumber = Constants.EMERGENCY_NUMBER_STARA_PLANINA;
			break;
		default:
			emergencyNumber = Constants.EMERGENCY_NUMBER_KOPAONIK;
			break;
		}

		new AlertDialog.Builder(activity)
				.setTitle(R.string.dialog_emergency_title)
				.setMessage(activity.getString(R.string.dialog_emergency_message, emergencyNumber))
				.setPositiveButton(R.string.dialog_emergency_call, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						checkPermissions(provider, emergencyNumber);
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	/**
	 * Calls the number when CALL_PHONE is granted, else asks the provider activity for it.
	 */
	public void checkPermissions(Activity provider, String number) {
		// The permission is checked on every call rather than once, because the grant can change
		// between the first tap and a retry.
		if (ActivityCompat.checkSelfPermission(provider, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
			provider.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
		} else {
			// This call returns at once and places no call. The answer arrives later in the
			// provider's onRequestPermissionsResult.
			ActivityCompat.requestPermissions(provider, new String[] { Manifest.permission.CALL_PHONE },
					PERMISSION_REQUEST_CODE_CALL_PHONE);
		}
	}

	public Activity getProvider() {
		return provider;
	}

	public String getEmergencyNumber() {
		return emergencyNumber;
	}
}
