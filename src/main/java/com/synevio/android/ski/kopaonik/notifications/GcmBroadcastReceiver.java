/*
 * Forwards each received broadcast to GcmIntentService by retargeting the incoming intent itself,
 * so its action and extras reach the service unchanged.
 */
package com.synevio.android.ski.kopaonik.notifications;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives GCM messages (com.google.android.c2dm.intent.RECEIVE) and hands each to
 * GcmIntentService with its extras, holding a wake lock until the service calls
 * completeWakefulIntent.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		startWakefulService(context, intent.setClass(context, GcmIntentService.class));
	}
}
