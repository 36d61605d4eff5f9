/*
 * Loads the lists of lifts, slopes and paths and shows them in a three-page pager with a title
 * indicator. When the network is reported enabled, setContentViewActivity shows a progress dialog
 * and starts an InfrastructureService whose listener stores the three lists in fields and posts
 * the rest of the work to the UI thread. There, updateUI builds the pager adapter, or the error
 * path shows a toast and finishes the activity. onResume calls updateUI again once all three
 * fields are non-null, so the pager and indicator must already be looked up before any load
 * completes.
 */
package com.synevio.android.ski.kopaonik.main;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.viewpagerindicator.TitlePageIndicator;
import com.synevio.android.ski.kopaonik.data.infrastructure.InfrastructureServiceListener;
import com.synevio.android.ski.kopaonik.data.infrastructure.InfrastructureService;
import com.synevio.android.ski.kopaonik.data.infrastructure.Lift;
import com.synevio.android.ski.kopaonik.data.infrastructure.SkiPath;
import com.synevio.android.ski.kopaonik.data.infrastructure.SkiSlope;
import com.synevio.android.ski.kopaonik.ui.util.WithNavigationDrawer;
import com.synevio.android.ski.kopaonik.util.NetworkService;

import java.util.ArrayList;

/**
 * Represent a list activity which shows ski infrastacture for Kopaonik, Serbia.<br/>
 *
 */
public class SkiInfrastructureListActivity extends WithNavigationDrawer  {
	/**
	 * map activity boolean
	 */
	boolean mIsMapActivity = false;
	
	/**
	 * Lifts list
	 */
	private ArrayList<Lift> listLifts;
	/**
	 * Slopes list
	 */
	private ArrayList<SkiSlope> listSlopes;
	/**
	 * Paths list
	 */
	private ArrayList<SkiPath> listPaths;
	/**
	 * View pager for paging between lifts, slopes, paths list
	 */
	private ViewPager pager;
	/**
	 * Footer indicator for previus/next page on view pager
	 */
	private TitlePageIndicator indicator;
	/**
	 * Progress dialog for displaying while loading data from Internet
	 */
	private ProgressDialog progressDialog;
	/**
	 * Ifs service which loading data about ski infrastructure object from Internet
	 */
	private InfrastructureService ifs;
	
	/**
	 * Display loaded data about ski infrastructure on UI components
	 */
	private void updateUI(){
		// updateUI is reached both from the load callback and from onResume, so the dialog may
		// already be gone.
		if(progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		
		// A fresh adapter is built on each call, so every page starts at row zero unless the pager
		// restores the adapter's saved state.
		SkiInfrastructureListAdapter customPagerAdapter = new SkiInfrastructureListAdapter(getApplicationContext(), listLifts, listSlopes, listPaths);
		pager.setAdapter(customPagerAdapter);
		// The indicator is bound after the adapter is set, so it reads page titles from the
		// adapter's getPageTitle.
		indicator.setViewPager(pager);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// ifs stays null when no network was found during setup, so the listener is detached only
		// if a service was created.
		if(ifs != null){
			ifs.setListener(null);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The dialog is not shown again after a pause; if the data arrived meanwhile, onResume
		// rebuilds the pager instead.
		if(progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// All three lists must be present; before the load finishes they are null and nothing is
		// drawn.
		if(listLifts != null && listSlopes != null && listPaths!= null){
			updateUI();
		}
		
	}
	
	private void showToastIfNetworkIsNotEnabled(){
		try {
			// The message always starts with the info text, and the warning is appended only when
			// no network is reported.
			StringBuffer msg = new StringBuffer();
			msg.append(getResources().getString(R.string.skiinfrastructurelistctivity_nointernetconnection_info_message));
			if(!NetworkService.isInternetNetworkEnabled(getApplicationContext()) ){
				msg.append("\n\n" + getResources().getString(R.string.skiinfrastructurelistctivity_nointernetconnection_no_internet_warning));
			}
			// The toast appears only without a network, and any exception while building or
			// showing it is swallowed.
			if(!NetworkService.isInternetNetworkEnabled(getApplicationContext()) ){
				Toast.makeText(getApplicationContext(),	new String(msg), Toast.LENGTH_LONG).show();
			}
		} catch (Throwable e) {

		}
	}

	@Override
	protected void setContentViewActivity() {
		setActionBarTitle(R.string.zicare_i_staze);
		inflateContentView(R.layout.list_infrastucture_activity);
		
		// updateUI depends on these views, so they are looked up before the load is started.
		pager = (ViewPager) findViewById(R.id.viewpager);
		indicator = (TitlePageIndicator) findViewById(R.id.indicator);
		// Selected and unselected titles share one colour, so bold text is what marks the current
		// page.
		indicator.setTextColor(0xff202020);
		indicator.setSelectedColor(0xff202020);
		indicator.setSelectedBold(true);
		
		// Loading starts only with a network; otherwise the activity finishes and explains why in
		// a toast.
		if(NetworkService.isInternetNetworkEnabled(getApplicationContext())){	
			// Back on the dialog also runs the activity's own back handling, so the user leaves
			// the screen instead of only closing the dialog.
			progressDialog = new ProgressDialog(this) {
				@Override
				public void onBackPressed() {
					super.onBackPressed();
					SkiInfrastructureListActivity.this.onBackPressed();
				}
			};
			progressDialog.setTitle(getApplicationContext().getResources().getString(R.string.infrastructure_loading));
			progressDialog.show();
			ifs = new InfrastructureService();
			// The listener is set before start() so that the service has its callback in place
			// when it runs.
			ifs.setListener(new InfrastructureServiceListener() {
				
				@Override
				public void onServiceFinished(final ArrayList<Lift> lifts, final ArrayList<SkiSlope> slopes, final ArrayList<SkiPath> paths) {
					// The lists are stored where onServiceFinished is called and read later inside
					// the posted Runnable and in onResume.
					listLifts = lifts;
					listSlopes = slopes;
					listPaths = paths;
					// Dismissing the dialog, building the adapter and showing toasts are all
					// posted to the UI thread.
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							// A null for any one of the lists is treated like a failed load:
							// dismiss the dialog, show the error toast, finish.
							if(listLifts != null && listSlopes != null && listPaths!= null){
								updateUI();
							} else {
								if(progressDialog.isShowing()){
									progressDialog.dismiss();
								}
								Toast.makeText(getApplicationContext(), getResources().getString(R.string.infrastructure_errorloading), Toast.LENGTH_LONG).show();
								finish();
							}
							
						}
					});
				}

				@Override
				public void onException(Exception e) {
					// An exception takes the same failure path as a null list: dismiss, error
					// toast, finish.
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							if(progressDialog.isShowing()){
								progressDialog.dismiss();
							}
							Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.infrastructure_errorloading), Toast.LENGTH_LONG).show();
							finish();
						}
					});
					
				}
			});
			ifs.start();
		} else {
			// The toast uses the application context, so it can still be shown after finish() has
			// been called on this activity.
			finish();
			showToastIfNetworkIsNotEnabled();
		}
	}
	
	
	
	/**
	 * The remaining lifecycle, menu and navigation hooks of the base class are left empty here.
	 */
	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {
		
	}

	@Override
	protected void onPostActivityCreate(Bundle savedInstanceState) {
		
	}

	@Override
	protected void onStartActivity() {
		
	}

	@Override
	protected void onStopActivity() {
		
	}

	@Override
	protected void onPauseActivity() {
		
	}

	@Override
	protected void onDestroyActivity() {
		
	}

	@Override
	protected void onResumeActivity() {
	}

	@Override
	protected void onConfigurationChangedActivity(Configuration newConfig) {
		
	}

	@Override
	protected void onActivityNavigationItemSelected(int position, long itemId) {
		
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
}
