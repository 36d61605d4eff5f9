package com.synevio.android.ski.kopaonik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.synevio.android.ski.kopaonik.FeedServerRule;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebCamsActivityTest {

	@Rule
	public FeedServerRule feeds = new FeedServerRule();

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void listsTheResortsCamerasAndATapShowsTheLiveView() throws Exception {
		PreferencesManager.insertIntPreference(app, "selected_resort", 0);
		WebCamsActivity activity = Robolectric.buildActivity(WebCamsActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listView);
		FeedServerRule.idleUntil(() -> list.getChildCount() > 0);
		assertEquals("Kopaonik - Pancicev vrh; Kopaonik - Suvo rudiste; ", titles(list));

		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent live = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebCamVideoActivity.class.getName(), live.getComponent().getClassName());
		ActivityController<WebCamVideoActivity> controller = Robolectric.buildActivity(WebCamVideoActivity.class, live).setup();
		WebCamVideoActivity video = controller.get();
		ImageView stream = (ImageView) video.findViewById(R.id.webCamToImg);
		FeedServerRule.idleUntil(() -> stream.getDrawable() != null);
		assertEquals("Kopaonik - Suvo rudiste", video.getSupportActionBar().getTitle());
		assertEquals("Kopaonik - Suvo rudiste", ((TextView) video.findViewById(R.id.webCamTitle)).getText().toString());
		assertEquals(View.VISIBLE, video.findViewById(R.id.liveWebCamIcon).getVisibility());
		controller.pause().stop().destroy();
	}

	@Test
	public void theVideoSectionFromTheDrawerListsTheLiveViewsInTheChosenLanguage() throws Exception {
		PreferencesManager.insertIntPreference(app, "selected_resort", 1);
		PreferencesManager.insertStringPreference(app, "language_current", "en");
		WebCamsActivity cams = Robolectric.buildActivity(WebCamsActivity.class).setup().get();
		((ListView) cams.findViewById(R.id.drawer_list)).performItemClick(null, 12, 12);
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
		feeds.server.stop();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		PreferencesManager.insertIntPreference(app, "selected_resort", 0);
		Robolectric.buildActivity(WebCamsActivity.class).setup();
		assertEquals(app.getString(R.string.error_no_internet), ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		Intent live = new Intent(app, WebCamVideoActivity.class).putExtra("camera_title", "Tornik - vrh")
				.putExtra("camera_image_url", "http://www.ski-resorts.example/images/cam-tornik.jpg");
		WebCamVideoActivity video = Robolectric.buildActivity(WebCamVideoActivity.class, live).create().get();
		assertTrue(video.isFinishing());
		assertEquals(app.getString(R.string.error_no_internet), ShadowToast.getTextOfLatestToast());
	}

	static String titles(ListView list) {
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			titles.append(((TextView) list.getChildAt(i).findViewById(R.id.webCamTitle)).getText()).append("; ");
		}
		return titles.toString();
	}
}
