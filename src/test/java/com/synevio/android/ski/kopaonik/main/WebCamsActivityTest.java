/*
 * Robolectric tests of the webcam list, the live camera view and the video section, run against
 * feed files served from a folder set up per test. The list loads the resort's cameras in the
 * background, and a tap hands the chosen camera to WebCamVideoActivity through the intent it
 * starts, which the test replays. The no network and failing feed cases check that each screen
 * reports its error, and that confirming the service error finishes the screen.
 */
package com.synevio.android.ski.kopaonik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.synevio.android.ski.kopaonik.FeedServerRule;
import com.synevio.android.ski.kopaonik.Feeds;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;
import com.synevio.android.ski.kopaonik.ui.util.DialogInfiniteLoading;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebCamsActivityTest {

	private final File folder = Feeds.copy();

	@Rule
	public FeedServerRule feeds = new FeedServerRule(folder);

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void listsTheResortsCamerasAndATapShowsTheLiveView() throws Exception {
		PreferencesManager.insertIntPreference(app, "selected_resort", 0);
		WebCamsActivity activity = Robolectric.buildActivity(WebCamsActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listView);
		// Rows exist only once the download has filled the adapter, so the test idles until the
		// list has children.
		FeedServerRule.idleUntil(() -> list.getChildCount() > 0);
		// titles joins every row title followed by "; ", so both the order and the count of
		// cameras are checked.
		assertEquals("Kopaonik - Pancicev vrh; Kopaonik - Suvo rudiste; ", titles(list));

		// Taps the second row, so the live view must carry that camera's title.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent live = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebCamVideoActivity.class.getName(), live.getComponent().getClassName());
		ActivityController<WebCamVideoActivity> controller = Robolectric.buildActivity(WebCamVideoActivity.class, live).setup();
		WebCamVideoActivity video = controller.get();
		ImageView stream = (ImageView) video.findViewById(R.id.webCamToImg);
		// The stream's ImageView gets a drawable only once an image has been loaded.
		FeedServerRule.idleUntil(() -> stream.getDrawable() != null);
		assertEquals("Kopaonik - Suvo rudiste", video.getSupportActionBar().getTitle());
		assertEquals("Kopaonik - Suvo rudiste", ((TextView) video.findViewById(R.id.webCamTitle)).getText().toString());
		assertEquals(View.VISIBLE, video.findViewById(R.id.liveWebCamIcon).getVisibility());
		// Runs the rest of the lifecycle, so the live view's pause, stop and destroy code also
		// executes within the test.
		controller.pause().stop().destroy();
	}

	@Test
	public void theVideoSectionFromTheDrawerListsTheLiveViewsInTheChosenLanguage() throws Exception {
		PreferencesManager.insertIntPreference(app, "selected_resort", 1);
		// English is chosen so the video list shows the English title that the assert below
		// expects.
		PreferencesManager.insertStringPreference(app, "language_current", "en");
		WebCamsActivity cams = Robolectric.buildActivity(WebCamsActivity.class).setup().get();
		((ListView) cams.findViewById(R.id.drawer_list)).performItemClick(null, 12, 12);
		// Drawer position 12 leads to VideoListActivity.
		Intent section = shadowOf(cams).getNextStartedActivity();
		assertEquals(VideoListActivity.class.getName(), section.getComponent().getClassName());

		VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, section).setup().get();
		assertEquals(app.getString(R.string.drawer_item_video), activity.getSupportActionBar().getTitle().toString());
		ListView list = (ListView) activity.findViewById(R.id.listView);
		FeedServerRule.idleUntil(() -> list.getChildCount() > 0);
		assertEquals("Tornik - summit; ", titles(list));
	}

	@Test
	public void withoutNetworkTheListAndTheLiveViewSayNoInternet() throws Exception {
		// the feed stays reachable, and the list's download runs at once, to its end
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Clears the active network after the executor is set, so the list screen sees no
		// connection from its first check.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		PreferencesManager.insertIntPreference(app, "selected_resort", 0);
		// Because the executor runs tasks inline, the toast is already shown when setup returns.
		Robolectric.buildActivity(WebCamsActivity.class).setup();
		assertEquals(app.getString(R.string.error_no_internet), ShadowToast.getTextOfLatestToast());

		// Resetting the toasts makes the next assert prove that the live view shows a toast of its
		// own.
		ShadowToast.reset();
		Intent live = new Intent(app, WebCamVideoActivity.class).putExtra("camera_title", "Tornik - vrh")
				.putExtra("camera_image_url", "http://www.ski-resorts.example/images/cam-tornik.jpg");
		WebCamVideoActivity video = Robolectric.buildActivity(WebCamVideoActivity.class, live).create().get();
		// With no network, the live view finishes during create.
		assertTrue(video.isFinishing());
		assertEquals(app.getString(R.string.error_no_internet), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aMissingOrUnreachableFeedShowsTheServiceErrorOnTheListAndTheLiveView() throws Exception {
		PreferencesManager.insertIntPreference(app, "selected_resort", 0);
		// First case: the camera feed file is missing from the served folder.
		new File(folder, "ski-resorts.example/xml/kamere.xml").delete();
		assertServiceErrorCloses(Robolectric.buildActivity(WebCamsActivity.class).setup().get());

		// Second case: the server itself is down, tried first with the list and then with the live
		// view.
		feeds.server.stop();
		assertServiceErrorCloses(Robolectric.buildActivity(WebCamsActivity.class).setup().get());
		Intent live = new Intent(app, WebCamVideoActivity.class).putExtra("camera_title", "Tornik - vrh")
				.putExtra("camera_image_url", "http://www.ski-resorts.example/images/cam-tornik.jpg");
		ActivityController<WebCamVideoActivity> controller = Robolectric.buildActivity(WebCamVideoActivity.class, live).setup();
		assertServiceErrorCloses(controller.get());
		controller.pause().stop().destroy();
	}

	/** Waits for the service error, which leaves no loading dialog up and whose button closes the screen. */
	private void assertServiceErrorCloses(Activity activity) throws Exception {
		FeedServerRule.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.error_service_fail), shadowOf(error).getMessage().toString());
		// Every dialog shown so far is checked, so no loading dialog may still be showing once the
		// error appears.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog instanceof DialogInfiniteLoading && dialog.isShowing());
		}
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		FeedServerRule.idleUntil(() -> activity.isFinishing());
		// Clearing the recorded alert dialogs makes the next call wait for a new error instead of
		// finding this one.
		ShadowAlertDialog.reset();
	}

	/**
	 * Reads only the rows the ListView has laid out, taken from its children rather than from the
	 * adapter.
	 */
	static String titles(ListView list) {
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			titles.append(((TextView) list.getChildAt(i).findViewById(R.id.webCamTitle)).getText()).append("; ");
		}
		return titles.toString();
	}
}
