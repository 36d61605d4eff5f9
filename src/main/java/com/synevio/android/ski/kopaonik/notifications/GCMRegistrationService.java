/*
 * Registers the device for push messages on a background thread and reports the token to the ski
 * portal server. run gets the GoogleCloudMessaging instance, makes a blocking register call with
 * the sender id, and queues a Volley POST with type=android and the token. When the server
 * accepts, the token is stored under "key_notifications_reg_id" and the listener is told of
 * success. A server error or any exception clears that preference and reports failure. The
 * listener is static, so it must be set before start and is shared by every instance.
 */
package com.synevio.android.ski.kopaonik.notifications;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.synevio.android.ski.kopaonik.SkiSerbiaWinter;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;
import com.synevio.android.ski.kopaonik.util.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class GCMRegistrationService extends Thread {
	
	private static final String PUSH_NOTIF_URL = "http://www.ski-portal.example/mobile_register/push_notifications";
	
	private static final String TAG_ANDROID = "android";
	private static final String TAG_TYPE = "type";
	private static final String TAG_TOKEN = "token";
	
	private static final Integer PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	/**
	 * There is one static slot, so the last listener set receives the callbacks of every
	 * registration, including ones already running.
	 */
	private static GCMRegistrationListener gcmRegistrationListener;
	private GoogleCloudMessaging googleCloudMessaging;

	public static void setGcmRegistrationListener(
			GCMRegistrationListener gcmRegistrationListener) {
		GCMRegistrationService.gcmRegistrationListener = gcmRegistrationListener;
	}
	
	public GCMRegistrationService() {
	}
	
	@Override
	public void run() {					
		try {
			// A new thread starts with a null field, so in practice the instance is fetched on
			// each run.
			if (googleCloudMessaging == null) {
				googleCloudMessaging = GoogleCloudMessaging.getInstance(SkiSerbiaWinter.getAppContext());
			}
			// register does network I/O and blocks, which is why this work runs on its own thread
			// and not the UI thread.
			final String regId = googleCloudMessaging.register(SENDER_ID);
			StringRequest stringRequest = new StringRequest(Request.Method.POST, PUSH_NOTIF_URL,
					new Response.Listener<String>() {

						@Override
						public void onResponse(String data) {
							System.out.println("GCMRegistrationService onResponse= "+data);
							// The token is saved only after the server has accepted it, so a
							// stored id means the server knows this device.
							PreferencesManager.insertStringPreference(SkiSerbiaWinter.getAppContext(), "key_notifications_reg_id", regId);
							if (gcmRegistrationListener != null) {
								gcmRegistrationListener.onGCMRegistrationSuccess(regId);
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							PreferencesManager.insertStringPreference(SkiSerbiaWinter.getAppContext(), "key_notifications_reg_id", null);
							System.err.println(error);
							if (gcmRegistrationListener != null) {
								gcmRegistrationListener.onGCMRegistrationFail();
							}
						}

					}) {
				@Override
				public Map<String, String> getParams() throws AuthFailureError {
					Map<String, String> map = new HashMap<String, String>();
					map.put(TAG_TYPE, TAG_ANDROID);
					map.put(TAG_TOKEN, regId);
					return map;
				}
			};
			// Only enqueues the request; run returns before the server answers, and the result
			// arrives through the listeners above.
			RequestManager.getRequestQueue().add(stringRequest);
			
		} catch (Exception exception) {
			exception.printStackTrace();
			// Failures from register itself end here and clear the stored id, the same as a server
			// error.
			PreferencesManager.insertStringPreference(SkiSerbiaWinter.getAppContext(), "key_notifications_reg_id", null);
			if (gcmRegistrationListener != null) {
				gcmRegistrationListener.onGCMRegistrationFail();
			}
		}
	}

	public interface GCMRegistrationListener {
		public void onGCMRegistrationSuccess(String regId);
		public void onGCMRegistrationFail();
	}

}
