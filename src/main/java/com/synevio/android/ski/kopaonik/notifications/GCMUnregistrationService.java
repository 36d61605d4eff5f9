/*
 * Unregisters the device from push messages on a background thread. run reads the token stored by
 * registration and makes a blocking GCM unregister call. It then queues a Volley DELETE for that
 * token on the server. Only a successful server response clears the stored token; both failure
 * paths report to the static listener, which must be set before start.
 */
package com.synevio.android.ski.kopaonik.notifications;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.synevio.android.ski.kopaonik.SkiSerbiaWinter;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;
import com.synevio.android.ski.kopaonik.util.RequestManager;

public class GCMUnregistrationService extends Thread {

	private static final String PUSH_NOTIF_URL = "http://www.ski-portal.example/mobile_register/push_notifications";

	private static GCMUnregistrationListener gcmUnregistrationListener;
	private GoogleCloudMessaging googleCloudMessaging;
	
	public static void setGcmUnregistrationListener(GCMUnregistrationListener gcmUnregistrationListener) {
		GCMUnregistrationService.gcmUnregistrationListener = gcmUnregistrationListener;
	}
	
	public GCMUnregistrationService() {
	}

	@Override
	public void run() {
		
		try {
			// The id is read before unregistering and captured by the callbacks, so the DELETE
			// targets the token saved at registration.
			final String regId = PreferencesManager.readStringPreference(SkiSerbiaWinter.getAppContext(), "key_notifications_reg_id");			
			if (googleCloudMessaging == null) {
				googleCloudMessaging = GoogleCloudMessaging.getInstance(SkiSerbiaWinter.getAppContext());
			}
			googleCloudMessaging.unregister();
			// The token becomes the last path segment, e.g. token "abc" gives PUSH_NOTIF_URL +
			// "/abc".
			StringRequest stringRequest = new StringRequest(Request.Method.DELETE, PUSH_NOTIF_URL + "/" + regId, new Response.Listener<String>() {

						@Override
						public void onResponse(String data) {
							// Clearing the stored id here marks the device as no longer
							// registered.
							PreferencesManager.insertStringPreference(SkiSerbiaWinter.getAppContext(), "key_notifications_reg_id", null);
							if (gcmUnregistrationListener != null) {
								gcmUnregistrationListener.onGCMUnregistrationSuccess(regId);
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							// On a server error the stored id is kept, so unregistering can be tried
							// again, and the listener is told of the failure.
							System.err.println(error);
							if (gcmUnregistrationListener != null) {
								gcmUnregistrationListener.onGCMUnregistrationFail();
							}
						}

					});
			RequestManager.getRequestQueue().add(stringRequest);
		} catch (Exception exception) {
			// If the GCM call or the request setup throws, the stored id is also kept and only the
			// failure callback is made.
			if (gcmUnregistrationListener != null) {
				gcmUnregistrationListener.onGCMUnregistrationFail();
			}
		}
	}
	
	public interface GCMUnregistrationListener {
		public void onGCMUnregistrationSuccess(String regId);
		public void onGCMUnregistrationFail();
	}

}
