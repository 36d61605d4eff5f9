/*
 * Handles incoming GCM intents on the IntentService worker thread and turns chat messages into a
 * system notification. Only intents of type "gcm" whose extras are non-empty and carry a "message"
 * string produce a notification, and tapping it opens NotificationsActivity with that text.
 * Notifications are throttled: the time of the last one is kept in the default shared preferences,
 * and messages arriving within Constants.NOTIFICATIONS_ECHO_PERIOD of it are dropped. Every intent
 * is handed back to GcmBroadcastReceiver when handling ends.
 */
package com.synevio.android.ski.kopaonik.notifications;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.synevio.android.ski.kopaonik.SkiSerbiaWinter;
import com.synevio.android.ski.kopaonik.main.NotificationsActivity;
import com.synevio.android.ski.kopaonik.main.R;
import com.synevio.android.ski.kopaonik.persistance.Constants;

public class GcmIntentService extends IntentService {
	
	private static final String GCM_INTENT_SERVICE_TAG = "GcmIntentService";
	
	public static final int NOTIFICATION_ID = 1;
	
	private final static String MESSAGE_TAG = "message";
	
	/**
	 * Initialized from the application context at construction, so it does not depend on the
	 * service being attached yet.
	 */
	private SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(SkiSerbiaWinter.getAppContext());
	
	private NotificationManager mNotificationManager;
    private NotificationCompat.Builder builder;

    public GcmIntentService() {
        super(GCM_INTENT_SERVICE_TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        // Intents with no extras skip handling but still reach completeWakefulIntent below.
        if (!extras.isEmpty()) {
            
            // Send errors and deleted-message notices are accepted but cause no action.
            if ("send_error".equals(messageType)) {
            	
            } else if ("deleted_messages".equals(messageType)) {
            	
            } else if ("gcm".equals(messageType)) {            	
            	sendNotification(extras.getString(MESSAGE_TAG));
            }
        }
        // Called on every path so the receiver's wakeful start of this intent is always completed.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    private final void sendNotification(String message) {
    	if (message != null) {
    		long lastNotificationsEcho = settings.getLong("key_notifications_echo_period", 0);
    		// A stored 0 means nothing has been shown yet; otherwise more than the echo period
    		// must have passed. E.g. last shown at time T: a message at T plus the period plus 1
    		// ms is shown, and one earlier is discarded, not queued.
    		if (lastNotificationsEcho == 0 || System.currentTimeMillis() - lastNotificationsEcho > Constants.NOTIFICATIONS_ECHO_PERIOD) {
    			long currentTimeMillis = System.currentTimeMillis();
    	    	mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
    	    	Intent newIntent = new Intent(this, NotificationsActivity.class);
    	    	// The message text travels to NotificationsActivity as an extra, so the screen can
    	    	// show it without a network call.
    	    	newIntent.putExtra("key_notifications_content", message);
    	        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, newIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
    	        NotificationCompat.Builder mBuilder =
    	                new NotificationCompat.Builder(this)
    	                .setSmallIcon(R.drawable.skijalista_logo)
    	                .setContentTitle(getResources().getString(R.string.notifications_message_title))
    	                .setStyle(new NotificationCompat.BigTextStyle()
    	                .bigText(message))
    	                .setContentText(message);
    	        mBuilder.setContentIntent(contentIntent);
    	        mBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
    	        // notification_id allows you to update the notification later on.
    			mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    			SharedPreferences.Editor editor = settings.edit();
    	        // The time saved is taken before the notification was built, and it starts the
    	        // next throttle window.
    	        editor.putLong("key_notifications_echo_period", currentTimeMillis);
    			editor.commit();
    		}
    	}
    }
}
