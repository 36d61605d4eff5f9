/*
 * Robolectric tests of WebViewActivity. It loads the link from the web_link extra into its WebView
 * with JavaScript enabled and under its own title, and when there is no active network it finishes
 * at once with a no internet toast.
 */
package com.synevio.android.ski.kopaonik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void theNewsletterPageLoadsTheLinkItIsGiven() {
		// The link reaches the activity only through the web_link extra.
		Intent newsletter = new Intent(app, WebViewActivity.class).putExtra("web_link", "http://www.resort-portal.example/user/register");
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, newsletter).setup().get();
		assertEquals(app.getString(R.string.title_activity_web_info), activity.getSupportActionBar().getTitle().toString());
		WebView page = (WebView) activity.findViewById(R.id.webView);
		// The shadow records the URL the activity asked the WebView to load; no page is fetched.
		assertEquals("http://www.resort-portal.example/user/register", shadowOf(page).getLastLoadedUrl());
		// JavaScript must be switched on for the loaded page.
		assertTrue(page.getSettings().getJavaScriptEnabled());
	}

	@Test
	public void withoutNetworkItClosesWithNoInternet() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Intent newsletter = new Intent(app, WebViewActivity.class).putExtra("web_link", "http://www.resort-portal.example/user/register");
		// Only create is run, and the activity is already finishing when it returns.
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, newsletter).create().get();
		assertTrue(activity.isFinishing());
		assertEquals(app.getString(R.string.error_no_internet), ShadowToast.getTextOfLatestToast());
	}
}
