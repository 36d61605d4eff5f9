// Stand-in for Google Cloud Messaging's client (the push service): register hands out a new
// registration id each time; the message type is read from the pushed intent.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

	private static GoogleCloudMessaging instance;

	public static synchronized GoogleCloudMessaging getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleCloudMessaging();
		}
		return instance;
	}

	/**
	 * senderIds are ignored and no network is used, while the real client asks the GCM servers.
	 */
	public String register(String... senderIds) throws IOException {
		return UUID.randomUUID().toString();
	}

	// Nothing is kept on the device: the app's own server forgets the id when the app deletes it.
	public void unregister() throws IOException {
	}

	public String getMessageType(Intent intent) {
		String messageType = intent.getStringExtra("message_type");
		return messageType == null ? "gcm" : messageType;
	}

}
