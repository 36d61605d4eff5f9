/*
 * Robolectric tests of push notifications. A broadcast shaped like a delivered push reaches the
 * app's receiver, which starts GcmIntentService, and the test then runs that service's handler
 * itself. push checks which service was started and calls onHandleIntent on the test thread, so
 * the notification is posted before push returns. The tests check the notification's text and the
 * screen it opens, that error messages post nothing, and that a message arriving inside the echo
 * period is dropped.
 */
package com.synevio.android.ski.kopaonik.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.synevio.android.ski.kopaonik.main.NotificationsActivity;
import com.synevio.android.ski.kopaonik.main.R;
import com.synevio.android.ski.kopaonik.persistance.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	/** Pushes a message the way the push service delivers it, and runs the service the receiver starts. */
	private void push(String message, String type) {
		// The category is the app's package name, and the message and its type travel as extras.
		Intent received = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
				.putExtra("message", message).putExtra("message_type", type);
		app.sendBroadcast(received);
		// Idling the main looper delivers the broadcast, so the receiver has started the service
		// before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
		// Calling onHandleIntent directly keeps the work on the test thread, so the notification
		// can be read as soon as push returns.
		Robolectric.buildService(GcmIntentService.class, started).create().get().onHandleIntent(started);
	}

	private String shownText() {
		Notification notification = shadowOf(notifications).getNotification(GcmIntentService.NOTIFICATION_ID);
		// Returns null when no notification with that id has been posted.
		return notification == null ? null : shadowOf(notification).getContentText().toString();
	}

	@Test
	public void aPushedMessageBecomesANotificationThatOpensIt() {
		push("Fresh snow on Kopaonik", "gcm");

		Notification notification = shadowOf(notifications).getNotification(GcmIntentService.NOTIFICATION_ID);
		assertEquals(app.getString(R.string.notifications_message_title), shadowOf(notification).getContentTitle().toString());
		assertEquals("Fresh snow on Kopaonik", shownText());
		// The saved intent is the one the notification's pending intent would launch, and building
		// NotificationsActivity from it must show the message.
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class, open).setup().get();
		assertEquals("Fresh snow on Kopaonik", ((TextView) screen.findViewById(R.id.notificationContent)).getText().toString());
	}

	@Test
	public void errorsAreIgnoredAndMessagesWithinTheEchoPeriodDropped() throws InterruptedException {
		push("Lost", "send_error");
		// A send_error message posts no notification.
		assertNull(shownText());

		push("First", "gcm");
		push("Too soon", "gcm");
		// Both messages use the same notification id, so "First" still showing proves that the
		// second one was dropped.
		assertEquals("First", shownText());

		// The test really waits the whole echo period plus 100 ms so that the next message falls
		// outside it.
		Thread.sleep(Constants.NOTIFICATIONS_ECHO_PERIOD + 100);
		push("Later", "gcm");
		assertEquals("Later", shownText());
	}
}
