/*
 * Shows two pages, important phones and rules of behavior, in a ViewPager kept in step with
 * action-bar tabs. setContentViewActivity inflates the pager layout and adds one tab per page,
 * with titles from the info_list_tab_titles array. It wires both directions: a swipe selects the
 * matching tab, and a tab selection moves the pager. onCreateActivity finds the pager by id and
 * installs CustomPagerAdapter, which creates the fragment for each position.
 */
package com.synevio.android.ski.kopaonik.main;

import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.synevio.android.ski.kopaonik.ui.util.WithNavigationDrawer;

public class InfoListActivity extends WithNavigationDrawer {
	
	/**
	 * Must match the cases in getItem and the number of entries read from the tab title array.
	 */
	private static final int PAGE_COUNT = 2;
	private FragmentPagerAdapter mFragmentPagerAdapter;
	private ViewPager mViewPager;
	private TypedArray tabTitleIds;

	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {

		// FragmentPagerAdapter keeps each fragment it creates in the support fragment manager.
		mFragmentPagerAdapter = new CustomPagerAdapter(getSupportFragmentManager());
		mViewPager = (ViewPager) findViewById(R.id.pager);
		
		// Colors the stacked tab bar white, only on Ice Cream Sandwich and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			actionBar.setStackedBackgroundDrawable(new ColorDrawable(Color.WHITE));
		}
		mViewPager.setAdapter(mFragmentPagerAdapter);
	}

	@Override
	protected void handleActionBarItem(MenuItem item) {
		
	}

	@Override
	protected void onActivityNavigationItemSelected(int itemPosition, long itemId) { 
		
	}

	@Override
	protected void onCreateOptionsActivityMenu(Menu menu) { 
		
	}

	@Override
	protected void onPrepareOptionsActivityMenu(Menu menu) {   
		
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
	protected void setContentViewActivity() {
		setActionBarTitle(R.string.title_activity_ski_infolist);
		tabTitleIds = getResources().obtainTypedArray(R.array.info_list_tab_titles);
		
		inflateContentView(R.layout.only_viewpager);
		
		mViewPager = (ViewPager) inflatedContentView.findViewById(R.id.pager);
		mViewPager.setOnPageChangeListener(
				new ViewPager.SimpleOnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						// When swiping between pages, select the
						// corresponding tab.
						getSupportActionBar().setSelectedNavigationItem(position % PAGE_COUNT);
					}
				});
		
		// Specify that tabs should be displayed in the action bar.
		actionBar = getSupportActionBar();
		// Tab navigation must be on before tabs are added below.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		// Create a tab listener that is called when the user changes tabs.
	    ActionBar.TabListener tabListener = new ActionBar.TabListener() {
			@Override
			public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
			}

			@Override
			public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
				// show the page of the given tab
				mViewPager.setCurrentItem(tab.getPosition());
			}

			@Override
			public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
			}
		};

		// The title array needs at least PAGE_COUNT entries; a missing entry yields the -1 default
		// instead of a string id.
		for (int i = 0; i < PAGE_COUNT; i++) {
			actionBar.addTab(
					actionBar.newTab()
						.setText(tabTitleIds.getResourceId(i, -1))
						.setTabListener(tabListener));
		}
		// The TypedArray must not be read after recycle, so tabTitleIds is unusable from here on.
		tabTitleIds.recycle();
	}
	
	public class CustomPagerAdapter extends FragmentPagerAdapter {
		public CustomPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public Fragment getItem(int item) {
			
			// getCount limits positions to 0 and 1, so the null default is not reached.
			switch(item) {
			case 0:
				return new FragmentImportantPhones();
			case 1:
				return new FragmentRulesOfBehavior();
			default:
				return null;
			}
		}

		@Override
		public int getCount() {
			return PAGE_COUNT;
		}
		
		@Override
	    public CharSequence getPageTitle(int position) {
	        // The tabs take their text from the resource array, not from this method.
	        return "OBJECT " + (position + 1);
	    }
	}
}
