/*
 * Displays the web page named by the "web_link" intent extra in a full-screen WebView, with
 * JavaScript, zoom and fit-to-width enabled. Without a network connection it shows a toast and
 * closes at once instead.
 */
package com.synevio.android.ski.kopaonik.main;

import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.synevio.android.ski.kopaonik.ui.util.WithNavigationDrawer;
import com.synevio.android.ski.kopaonik.util.NetworkService;

public class WebViewActivity extends WithNavigationDrawer {
	
	private WebView webView;
	
	private String url;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPostActivityCreate(Bundle savedInstanceState) {
	}

	@Override
	protected void onStartActivity() {
	}

	@Override
	protected void onResumeActivity() {
	}

	@Override
	protected void onPauseActivity() {
	}

	@Override
	protected void onStopActivity() {
	}

	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {
	}

	@Override
	protected void onDestroyActivity() {
	}

	@Override
	protected void onConfigurationChangedActivity(Configuration newConfig) {
	}

	@Override
	protected void onCreateOptionsActivityMenu(Menu menu) {
	}

	@Override
	protected void onPrepareOptionsActivityMenu(Menu menu) {
	}

	@Override
	protected void handleActionBarItem(MenuItem item) {
	}

	@Override
	protected void onActivityNavigationItemSelected(int itemPosition,
			long itemId) {
	}

	@Override
	protected void setContentViewActivity() {
		setActionBarTitle(R.string.title_activity_web_info);
		// check internet connection
		if (NetworkService.isInternetNetworkEnabled(WebViewActivity.this)) {
			inflateContentView(R.layout.only_webview);
			// The launching intent must carry extras; getExtras() would otherwise be null and this
			// line would throw.
			url = this.getIntent().getExtras().getString("web_link");
			webView = (WebView) inflatedContentView.findViewById(R.id.webView);
			// Setting a plain WebViewClient keeps links that are followed inside this WebView
			// rather than handing them to an external browser.
			webView.setWebViewClient(new WebViewClient());
			// Wide viewport plus overview mode make the page load zoomed out to fit the screen
			// width, and the user can then zoom in with the built-in controls.
			webView.getSettings().setUseWideViewPort(Boolean.TRUE);
			webView.getSettings().setLoadWithOverviewMode(Boolean.TRUE);
			webView.getSettings().setJavaScriptEnabled(Boolean.TRUE);
			webView.getSettings().setBuiltInZoomControls(Boolean.TRUE);
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
			webView.loadUrl(url);
		} else {
			Toast.makeText(WebViewActivity.this,
					getResources().getString(R.string.error_no_internet),
					Toast.LENGTH_SHORT).show();
			// Closing immediately leaves no blank screen; the layout was never inflated on this
			// path.
			finish();
		}
	}

}
