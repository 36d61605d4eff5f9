/*
 * Lists news from an RSS feed. On create it checks connectivity and shows a loading dialog. It
 * then fetches getFeedUrl() with a Volley GET, parses the reply with XMLParser.parseRssNews, and
 * adds a NewsListFragment that carries the list as the serializable "news" argument. An HTTP error
 * or a null or empty parse goes to performFinish. With no network it shows a toast and finishes at
 * once.
 */
package com.synevio.android.ski.kopaonik.main;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.synevio.android.ski.kopaonik.ui.util.DialogConfirmation;
import com.synevio.android.ski.kopaonik.ui.util.DialogInfiniteLoading;
import com.synevio.android.ski.kopaonik.ui.util.DialogUtil;
import com.synevio.android.ski.kopaonik.ui.util.WithNavigationDrawer;
import com.synevio.android.ski.kopaonik.util.NetworkService;
import com.synevio.android.ski.kopaonik.util.RequestManager;
import com.synevio.android.ski.kopaonik.ws.data.NewsBean;
import com.synevio.android.ski.kopaonik.ws.util.XMLParser;

import java.util.ArrayList;

/**
 * Represents activity that maintains fragment of all latest news.
 */
public class NewsListFragmentActivity extends WithNavigationDrawer {

	/**
	 * Represents dialog that shows indeterminate progress bar to indicate wait for loading data.
	 */
	private DialogInfiniteLoading infiniteLoadingDialog;
	/**
	 * Represents Dialog that displays error to user.
	 */
	private DialogConfirmation dialogConfirmation;
	/**
	 * Represents manager of fragment related components and operations.
	 */
	private FragmentManager fragmentManager;

	@Override
	protected void setContentViewActivity() {
		// The fragment is later added to the frgmentContainer in this layout.
		inflateContentView(R.layout.news_activity);
		setActionBarTitle(R.string.options_menu_item_news);
	}

	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {
		if(NetworkService.isInternetNetworkEnabled(getApplicationContext())){
			// Back pressed on the dialog goes to the activity's own onBackPressed, so back leaves
			// the screen during loading instead of only dismissing the dialog.
			infiniteLoadingDialog = new DialogInfiniteLoading(this){
				@Override
				public void onBackPressed() {
					NewsListFragmentActivity.this.onBackPressed();
				}
			};
			infiniteLoadingDialog.show();			
			String restURL = getFeedUrl();
	        StringRequest stringRequest = new StringRequest(Request.Method.GET, restURL, 
        		new Response.Listener<String>() {
        			@Override
        			public void onResponse(String response) {
        				// The dialog is closed before parsing, so it is gone whichever branch
        				// follows.
        				DialogUtil.finishDialog(infiniteLoadingDialog);
        				ArrayList<NewsBean> allNews = XMLParser.parseRssNews(response);
        				// A null or empty list is treated the same as a failed request.
        				if(allNews!=null && allNews.size()>0){
        					Bundle bundle = new Bundle();
        					bundle.putSerializable("news", allNews);
        					// fragmentManager is only assigned here, after a successful parse.
        					fragmentManager = getSupportFragmentManager();
        					NewsListFragment newsListFragment = new NewsListFragment();			
        					newsListFragment.setArguments(bundle);
        					// Volley delivers responses on the main thread, so the commit runs
        					// there.
        					fragmentManager.beginTransaction().add(R.id.frgmentContainer, newsListFragment).commit();  
        				}else{
        					performFinish();
        				}
        			}
        		}, 
        		new Response.ErrorListener() {
		            @Override
		            public void onErrorResponse(VolleyError error) {
		            	// Any network, timeout or HTTP error ends in the same failure path.
		            	performFinish();
		            }
        		});
	        RequestManager.getRequestQueue().add(stringRequest);
		}else{
			Toast.makeText(this, getResources().getString(R.string.error_no_internet), Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	protected void onConfigurationChangedActivity(Configuration newConfig) {
		// Intentionally left empty
	}

	@Override
	protected void onPostActivityCreate(Bundle savedInstanceState) {
		// Intentionally left empty
	}

	@Override
	protected void onStartActivity() {
		// Intentionally left empty
	}

	@Override
	protected void onResumeActivity() {
		// Intentionally left empty
	}

	@Override
	protected void onPauseActivity() {
		// Pausing only hides the dialog. The request may still complete and run its callbacks
		// until onStopActivity cancels it.
		DialogUtil.finishDialog(infiniteLoadingDialog); 
	}

	@Override
	protected void onStopActivity() {
		// The queue is checked before cancelling anything.
		if (RequestManager.getRequestQueue() != null) {  
			RequestManager.getRequestQueue().cancelAll( 
					new RequestQueue.RequestFilter() {
						@Override
						public boolean apply(Request<?> request) {
							// A filter that accepts every request cancels all pending requests in
							// the shared RequestManager queue, including those queued by other
							// screens. Their listeners are then not called.
							return true;
						}
					});  
		}
	}

	@Override
	protected void onDestroyActivity() {
		// Intentionally left empty
	}

	@Override
	protected void onCreateOptionsActivityMenu(Menu menu) {
		// Intentionally left empty
	}

	@Override
	protected void onPrepareOptionsActivityMenu(Menu menu) {
		// Intentionally left empty
	}

	@Override
	protected void handleActionBarItem(MenuItem item) {
		// Intentionally left empty
	}

	@Override
	protected void onActivityNavigationItemSelected(int itemPosition, long itemId) {
		// Intentionally left empty
	}

	/**
	 * Returns the address of the RSS feed this screen lists. The top-events screen overrides it.
	 */
	protected String getFeedUrl() {
		// This is a fixed address. A subclass that returns another feed reuses the same fetch,
		// parse and list flow.
		return "http://www.skiresorts.example/rss-vesti";
	}

	/**
	 * Performs finish operation in case of service fail.
	 */
	private final synchronized void performFinish(){
		// Either callback can land here, so the loading dialog is closed first in case it is still
		// open.
		DialogUtil.finishDialog(infiniteLoadingDialog);
		// The error dialog is only built while the activity is not already finishing. Its confirm
		// action finishes the activity.
		if(!isFinishing()){
			dialogConfirmation = new DialogConfirmation(
				this,
				getResources().getString(R.string.error_service_fail)){
					@Override
					protected void onConfirmClicked() {
						NewsListFragmentActivity.this.finish();
					}
			};
		}
	}

}
