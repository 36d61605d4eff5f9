/*
 * Abstract base activity that gives each screen a shared shell: a navigation drawer, a styled
 * action bar, and a frame that holds the subclass's own layout. Most lifecycle and menu callbacks
 * do their shared work and then forward to an abstract hook, so subclasses implement hooks rather
 * than override the framework methods. onCreate fixes the setup order: base layout, then drawer,
 * then action bar, then the subclass's content and its own setup. Hooks can therefore rely on
 * contentContainer, mDrawerLayout, mDrawerList and actionBar already being set. Drawer clicks map
 * a list position to a target activity and skip the launch when the current screen is already that
 * target.
 */
package com.synevio.android.ski.kopaonik.ui.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.synevio.android.ski.kopaonik.SkiSerbiaWinter;
import com.synevio.android.ski.kopaonik.main.CateringActivity;
import com.synevio.android.ski.kopaonik.main.InfoListActivity;
import com.synevio.android.ski.kopaonik.main.MainActivity;
import com.synevio.android.ski.kopaonik.main.MapActivity;
import com.synevio.android.ski.kopaonik.main.MyRideActivity;
import com.synevio.android.ski.kopaonik.main.NewsListFragmentActivity;
import com.synevio.android.ski.kopaonik.main.PriceListActivity;
import com.synevio.android.ski.kopaonik.main.R;
import com.synevio.android.ski.kopaonik.main.SaleActivity;
import com.synevio.android.ski.kopaonik.main.SkiInfrastructureListActivity;
import com.synevio.android.ski.kopaonik.main.SkiSchoolsActivity;
import com.synevio.android.ski.kopaonik.main.TopEventsListFragmentActivity;
import com.synevio.android.ski.kopaonik.main.VideoListActivity;
import com.synevio.android.ski.kopaonik.main.WeatherActivity;
import com.synevio.android.ski.kopaonik.main.WebCamsActivity;
import com.synevio.android.ski.kopaonik.main.WebViewActivity;
import com.synevio.android.ski.kopaonik.persistance.Constants;
import com.synevio.android.ski.kopaonik.ui.adapters.NavigationDrawerListAdapter;

/**
 * The activity is registered as the drawer list's click listener in initDrawer. Action-bar list
 * navigation events are passed to onActivityNavigationItemSelected.
 */
public abstract class WithNavigationDrawer extends SherlockFragmentActivity implements AdapterView.OnItemClickListener, ActionBar.OnNavigationListener {

	protected FrameLayout contentContainer;
	protected DrawerLayout mDrawerLayout;
	protected ActionBarDrawerToggle mDrawerToggle;
	protected ListView mDrawerList;
	protected ActionBar actionBar;
	protected String[] mDrawerItems;
	/**
	 * Holds the view most recently added by inflateContentView; it stays null until a subclass
	 * calls that method.
	 */
	protected View inflatedContentView;
	protected NavigationDrawerListAdapter mDrawerListAdapter;
	protected Boolean appPaused = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The base layout must be set before the findViewById calls that follow and those in
		// initDrawer, because the container, drawer layout and drawer list all come from it.
		setContentView(R.layout.navigation_drawer);

		contentContainer = (FrameLayout) findViewById(R.id.contentContainer);

		initDrawer();

		initActionbar();

		// The subclass sets its content only after contentContainer exists, so it can call
		// inflateContentView, which adds into that container.
		setContentViewActivity();

		onCreateActivity(savedInstanceState);
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {

		onActivityNavigationItemSelected(itemPosition, itemId);

		// Returns false whatever the subclass hook does, so the event is always reported as not
		// consumed.
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// The shared main menu is inflated first, so the subclass hook can add to or change its
		// items.
		getSupportMenuInflater().inflate(R.menu.main_menu, menu);

		onCreateOptionsActivityMenu(menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		onPrepareOptionsActivityMenu(menu);

		return super.onPrepareOptionsMenu(menu);
	}

	protected abstract void onPrepareOptionsActivityMenu(Menu menu);

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// syncState runs after state restore so the drawer indicator matches whether the drawer is
		// actually open.
		mDrawerToggle.syncState();

		onPostActivityCreate(savedInstanceState);
	}

	protected abstract void onPostActivityCreate(Bundle savedInstanceState);

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The toggle needs the new configuration to refresh its indicator.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	protected abstract void onConfigurationChangedActivity(Configuration newConfig);

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// A tap on home opens or closes the drawer. There is no return here, so home also reaches
		// the switch, handleActionBarItem and super.
		if (item.getItemId() == android.R.id.home) {
			if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
				mDrawerLayout.closeDrawer(mDrawerList);
			} else {
				mDrawerLayout.openDrawer(mDrawerList);
			}
		}

		switch (item.getItemId()) {

		case R.id.square:

			// The popup is anchored to the on-screen view of the square action item, found through
			// the window's view tree.
			final View button = findViewById(R.id.square);
			PopupMenu popupMenu = new PopupMenu(this, button);
			popupMenu.inflate(R.menu.post_menu);
			popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(android.view.MenuItem item) {
					switch (item.getItemId()) {
					case R.id.about: {
						new DialogAbout(WithNavigationDrawer.this);
						return true;
					}
					case R.id.help: {
						new DialogHelp(WithNavigationDrawer.this);
						return true;
					}
					}
					// Any other popup item is also reported as handled.
					return true;
				}
			});
			popupMenu.show();

			break;

		case R.id.emergency:

			new DialogEmergency(this);

			break;
		}

		// This hook runs for every item, including home, square and emergency, which were already
		// handled above, so subclasses see all of them.
		handleActionBarItem(item);

		return super.onOptionsItemSelected(item);
	}

	protected abstract void handleActionBarItem(MenuItem item);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		onDestroyActivity();
	}

	protected abstract void onDestroyActivity();

	@Override
	protected void onPause() {
		super.onPause();
		onPauseActivity();
	}

	protected abstract void onPauseActivity();

	@Override
	protected void onStop() {
		super.onStop();
		onStopActivity();
	}

	@Override
	protected void onStart() {
		super.onStart();
		onStartActivity();
	}

	@Override
	protected void onResume() {
		super.onResume();
		onResumeActivity();
	}

	protected abstract void onStopActivity();

	protected abstract void onStartActivity();

	protected abstract void onResumeActivity();

	protected abstract void setContentViewActivity();

	protected abstract void onCreateActivity(Bundle savedInstanceState);

	protected abstract void onCreateOptionsActivityMenu(Menu menu);

	protected abstract void onActivityNavigationItemSelected(int itemPosition, long itemId);

	public void inflateContentView(int resourceId) {

		// Inflates with the application context rather than this activity, so the inflated views
		// are themed from the application, not the activity. With a null parent, the root's layout
		// attributes are dropped, and addView gives the root FrameLayout's default match-parent
		// size.
		LayoutInflater lf = (LayoutInflater) SkiSerbiaWinter.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflatedContentView = lf.inflate(resourceId, null);
		// Each call adds another child to the container. Calling it twice stacks two layouts, and
		// only the second is kept in inflatedContentView.
		contentContainer.addView(inflatedContentView);
	}

	protected void initDrawer() {
		mDrawerItems = getResources().getStringArray(R.array.drawer_element_names_array);

		try {
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			// On open or close, the toggle invalidates the options menu so onPrepareOptionsMenu
			// runs again and the subclass can adjust items for the drawer's state. It then calls
			// the overridable open and close hooks.
			mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer, R.string.open_navigation_drawer, R.string.close_navigation_drawer) {
				public void onDrawerClosed(View view) {
					super.onDrawerClosed(view);
					supportInvalidateOptionsMenu();
					onNavigationDrawerClosed();
				}

				public void onDrawerOpened(View drawerView) {
					super.onDrawerOpened(drawerView);
					supportInvalidateOptionsMenu();
					onNavigationDrawerOpened();
				}
			};
		} catch (Exception e) {
			e.printStackTrace();
		}

		mDrawerToggle.setDrawerIndicatorEnabled(true);
		// Registering the toggle as the drawer listener is what drives the open and close
		// callbacks defined above.
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		mDrawerList = (ListView) findViewById(R.id.drawer_list);
		mDrawerListAdapter = new NavigationDrawerListAdapter(this);
		mDrawerList.setAdapter(mDrawerListAdapter);
		// Clicks on drawer rows arrive in onItemClick.
		mDrawerList.setOnItemClickListener(this);

	}

	protected void initActionbar() {

		actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_blue));

		actionBar.setIcon(R.drawable.skijalista_logo);

	}

	public void setActionBarTitle(String title) {
		// Both overloads wrap the title in a SpannableString before passing it to the action bar.
		actionBar.setTitle(new SpannableString(title));
	}

	public void setActionBarTitle(int resId) {
		actionBar.setTitle(new SpannableString(getResources().getString(resId)));
	}

	/**
	 * Empty by default; subclasses override these to react when the drawer opens or closes.
	 */
	protected void onNavigationDrawerOpened() {

	}

	protected void onNavigationDrawerClosed() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The drawer is closed before any navigation, so the closeDrawers calls inside the
		// branches below only repeat this step.
		mDrawerLayout.closeDrawers();

		// The position is matched against the Constants.DRAWER_ITEM_* values. A position with no
		// matching case only closes the drawer.
		switch (position) {

		case Constants.DRAWER_ITEM_SKI_INFRASTRUCTURE:

			if (this instanceof SkiInfrastructureListActivity) {

				mDrawerLayout.closeDrawers();

			} else {

				gotoSkiInfrastructureActivity();
			}

			break;

		case Constants.DRAWER_ITEM_WEB_CAMERAS:

			// A VideoListActivity is treated as not on this screen even if it is also a
			// WebCamsActivity. Tapping web cameras from the video list therefore still launches
			// WebCamsActivity.
			if (this instanceof WebCamsActivity && !(this instanceof VideoListActivity)) {

				mDrawerLayout.closeDrawers();

			} else {

				gotoWebCamsActivity();
			}

			break;

		case Constants.DRAWER_ITEM_WEATHER:

			if (this instanceof WeatherActivity) {

				mDrawerLayout.closeDrawers();

			} else {

				gotoWeatherActivity();
			}

			break;

		case Constants.DRAWER_ITEM_MAP:

			if (this instanceof MapActivity) {

				mDrawerLayout.closeDrawers();

			} else {

				gotoMapActivity();
			}

			break;

		case Constants.DRAWER_ITEM_PRICELIST:

			if (this instanceof PriceListActivity) {

				mDrawerLayout.closeDrawers();

			} else {

				gotoPriceListActivity();
			}

			break;

		case Constants.DRAWER_ITEM_SALE:

			if (this instanceof SaleActivity) {

				mDrawerLayout.closeDrawers();

			} else {

				gotoSaleActivity();
			}

			break;


		case Constants.DRAWER_ITEM_SCHOOLS:

			if (this instanceof SkiSchoolsActivity) {
				
				mDrawerLayout.closeDrawers();
				Log.e("aaa", "a");

			} else {
				Log.e("aaa", "vvvvvvv");
				gotoSchools();
			}

			break;
			
		case Constants.DRAWER_ITEM_NEWS:

			// Top events is excluded the same way, so tapping news from
			// TopEventsListFragmentActivity opens the news list.
			if (this instanceof NewsListFragmentActivity && !(this instanceof TopEventsListFragmentActivity)) {

				mDrawerLayout.closeDrawers();

			} else {

				gotoNewsActivity();
			}

			break;

		case Constants.DRAWER_ITEM_MY_SKI:

			if (this instanceof MyRideActivity) {

				mDrawerLayout.closeDrawers();

			} else {

				gotoMyRideActivity();
			}

			break;

		case Constants.DRAWER_ITEM_INFO_LIST:

			if (this instanceof InfoListActivity) {

				mDrawerLayout.closeDrawers();

			} else {

				gotoInfoListActivity();
			}

			break;

		case Constants.DRAWER_ITEM_CATERING:

			if (this instanceof CateringActivity) {

				mDrawerLayout.closeDrawers();

			} else {

				gotoCateringActivity();
			}

			break;

		case Constants.DRAWER_ITEM_TOP_EVENTS:

			if (this instanceof TopEventsListFragmentActivity) {

				mDrawerLayout.closeDrawers();

			} else {

				gotoTopEventsActivity();
			}

			break;

		case Constants.DRAWER_ITEM_VIDEO_SECTION:

			if (this instanceof VideoListActivity) {

				mDrawerLayout.closeDrawers();

			} else {

				gotoVideoListActivity();
			}

			break;

		case Constants.DRAWER_ITEM_NEWSLETTER:

			// Any WebViewActivity counts as the newsletter screen here, whichever link it was
			// started with.
			if (this instanceof WebViewActivity) {

				mDrawerLayout.closeDrawers();

			} else {

				gotoWebViewActivity();
			}

			break;

		case Constants.DRAWER_ITEM_HOME:

			// Unlike the other items, home has no same-screen check, so it restarts the task even
			// from MainActivity.
			mDrawerLayout.closeDrawers();
			gotoHome();

			break;
		}

	}

	private void gotoTopEventsActivity() {

		// Each goto method builds an explicit intent to its target and starts it on top of this
		// activity. This activity is not finished, so back returns here.
		Intent i = new Intent(getApplicationContext(), TopEventsListFragmentActivity.class);
		startActivity(i);
	}

	private void gotoMapActivity() {

		Intent i = new Intent(getApplicationContext(), MapActivity.class);
		startActivity(i);
	}

	private void gotoPriceListActivity() {

		Intent i = new Intent(getApplicationContext(), PriceListActivity.class);
		// The price list and newsletter targets are the only ones started with an extra, and they
		// use different keys: web_link_cenovnika here and web_link below.
		i.putExtra("web_link_cenovnika", "http://www.resort-portal.example/sr/ski-pass-informacije-kopaonik-stara-planina-zlatibor-brezovica");
		startActivity(i);
	}

	private void gotoWebCamsActivity() {

		Intent i = new Intent(getApplicationContext(), WebCamsActivity.class);
		startActivity(i);

	}

	private void gotoVideoListActivity() {

		Intent i = new Intent(getApplicationContext(), VideoListActivity.class);
		startActivity(i);
	}

	private void gotoCateringActivity() {

		Intent i = new Intent(getApplicationContext(), CateringActivity.class);
		startActivity(i);
	}
	
	private void gotoWeatherActivity() {
		Intent i = new Intent(getApplicationContext(), WeatherActivity.class);
		startActivity(i);
	}

	private void gotoSkiInfrastructureActivity() {
		Intent i = new Intent(getApplicationContext(), SkiInfrastructureListActivity.class);
		startActivity(i);
	}
	
	private void gotoSchools() {
		Intent i = new Intent(getApplicationContext(), SkiSchoolsActivity.class);
		startActivity(i);
	}

	private void gotoInfoListActivity() {
		Intent i = new Intent(getApplicationContext(), InfoListActivity.class);
		startActivity(i);
	}

	private void gotoMyRideActivity() {

		Intent i = new Intent(getApplicationContext(), MyRideActivity.class);
		startActivity(i);
	}

	private void gotoSaleActivity() {

		Intent i = new Intent(getApplicationContext(), SaleActivity.class);
		startActivity(i);
	}

	private void gotoWebViewActivity() {

		Intent i = new Intent(getApplicationContext(), WebViewActivity.class);
		// The newsletter item opens a registration page in WebViewActivity, with the link passed
		// under the key web_link.
		i.putExtra("web_link", "http://www.resort-portal.example/user/register");
		startActivity(i);
	}

	private void gotoNewsActivity() {

		Intent i = new Intent(getApplicationContext(), NewsListFragmentActivity.class);
		startActivity(i);
	}

	private void gotoHome() {
		// makeRestartActivityTask sets FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK. The
		// current task is cleared and MainActivity becomes its only activity, so back from there
		// leaves the app.
		startActivity(Intent.makeRestartActivityTask(new Intent(getApplicationContext(), MainActivity.class).getComponent()));
	}

}
