/*
 * Shows a pager of sales fetched over the network. When a connection is reported,
 * setContentViewActivity shows a progress dialog and starts a SaleService whose listener stores
 * the result in listSale; without one the activity finishes and explains why in a toast. Listener
 * callbacks post their work to the UI thread, where updateUI dismisses the dialog and hands
 * listSale to a new SaleListAdapter on the ViewPager. A null list or an exception shows an error
 * toast and finishes. onResume redraws from an already loaded list, and onDestroy detaches the
 * listener.
 */
package com.synevio.android.ski.kopaonik.main;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.synevio.android.ski.kopaonik.data.infrastructure.Sale;
import com.synevio.android.ski.kopaonik.data.infrastructure.SaleService;
import com.synevio.android.ski.kopaonik.data.infrastructure.SaleServiceListener;
import com.synevio.android.ski.kopaonik.ui.util.WithNavigationDrawer;
import com.synevio.android.ski.kopaonik.util.NetworkService;

import java.util.ArrayList;

public class SaleActivity extends WithNavigationDrawer {

	boolean mIsMapActivity = false;
	
	private ProgressDialog progressDialog;
	private ViewPager pager;
	private ArrayList<Sale> listSale;
	private SaleService saleService;
	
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
	protected void onResumeActivity() {
	}

	@Override
	protected void onPauseActivity() {
	}

	@Override
	protected void onStopActivity() {
	}

	@Override
	protected void onDestroyActivity() {
	}

	@Override
	protected void onConfigurationChangedActivity(Configuration newConfig) {
	}

	@Override
	protected void onActivityNavigationItemSelected(int position, long id) {
	}
	
	/**
	 * Runs on the UI thread, from onResume or from a posted Runnable. Each call builds a fresh
	 * SaleListAdapter over listSale, so a loaded list is shown again after resume without
	 * refetching.
	 */
	private void updateUI() {
		if (progressDialog.isShowing())
			progressDialog.dismiss();
		
		SaleListAdapter adapter = new SaleListAdapter(getApplicationContext(), listSale);        
		pager.setAdapter(adapter);  
	}
	
    /**
     * onDestroy Activity method.
     */
    protected void onDestroy() {
    	super.onDestroy();
    	
    	if (saleService != null)
    		saleService.setListener(null);
    }
    
    protected void onStop() {
		super.onStop();
	}
	
	protected void onPause() {
		super.onPause();
		
        // progressDialog stays null when the activity started without a connection, hence the null
        // check.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// listSale stays null until the service reports, so this redraws only once data has
		// arrived.
		if (listSale != null)
			updateUI();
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
	
	/**
	 * Method handles case when network is not enabled
	 * and displays the toast warn message, adequate for the current situation.
	 */
	private void showToastIfNetworkIsNotEnabled() {
		try {
			// The info message is always built, and the warning is added after a blank line when
			// the connection check fails. The toast is shown only under that same condition, so a
			// connected device sees nothing. Any error is swallowed.
			StringBuffer wholeMessage = new StringBuffer();
			wholeMessage.append(getResources().getString(R.string.skiinfrastructurelistctivity_nointernetconnection_info_message));
			
			if (!NetworkService.isInternetNetworkEnabled(getApplicationContext()))
				wholeMessage.append("\n\n" + getResources().getString(R.string.skiinfrastructurelistctivity_nointernetconnection_no_internet_warning));
			
			if (!NetworkService.isInternetNetworkEnabled(getApplicationContext())) {
				Toast.makeText(
						getApplicationContext(),
						new String(wholeMessage),
						Toast.LENGTH_LONG
					).show();
			}
		} catch (Throwable t) {}
	}

	@Override
	protected void setContentViewActivity() {
		setActionBarTitle(R.string.title_activity_sale);
		inflateContentView(R.layout.list_sale);
		pager = (ViewPager) findViewById(R.id.viewpager);
		
		if (NetworkService.isInternetNetworkEnabled(getApplicationContext())) {
			// Pressing back on the dialog also backs out of the activity, so the user can abandon
			// the load.
			progressDialog = new ProgressDialog(SaleActivity.this) {
				public void onBackPressed() {
					super.onBackPressed();
					SaleActivity.this.onBackPressed();
				}
			};
			
			progressDialog.setTitle(getApplicationContext().getResources().getString(R.string.infrastructure_loading));
			progressDialog.show();
			
			saleService = new SaleService();
			saleService.setListener(new SaleServiceListener() {

				@Override
				public void onServiceFinished(ArrayList<Sale> list) {
					listSale = list;
					
					// Views and the dialog are touched only inside runOnUiThread, whichever thread
					// delivers the callback.
					runOnUiThread(new Runnable() {
						public void run() {
							if (listSale != null)
								updateUI();
							else {
								if (progressDialog.isShowing())
									progressDialog.dismiss();
								
								Toast.makeText(getApplicationContext(), getResources().getString(R.string.infrastructure_errorloading), Toast.LENGTH_LONG).show();
								finish();
							}
						}
					});
				}

				@Override
				public void onException(Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							if (progressDialog.isShowing())
								progressDialog.dismiss();
							
							Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.infrastructure_errorloading), Toast.LENGTH_LONG).show();
							finish();
						}
					});
				}
			});
			// The listener is set before start, so a result always has a receiver.
			saleService.start();

		} else {
			finish();
			showToastIfNetworkIsNotEnabled();
		}
	}
}
