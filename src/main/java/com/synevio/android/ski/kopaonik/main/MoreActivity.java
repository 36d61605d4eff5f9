/*
 * Shows a grid of section tiles and opens the matching screen when a tile is tapped. The tile list
 * comes from the "selected_resort" preference: Kopaonik gets twelve tiles, including the afterski
 * tile at index 10, and any other value gets eleven. The inner adapter reads the activity's
 * mGridItems array directly, so onResume can rebuild that array and notify the adapter. The click
 * handler maps positions using the same preference. The action bar menu opens the about, help and
 * emergency dialogs, and the phone permission result goes back to the emergency dialog.
 */
package com.synevio.android.ski.kopaonik.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.synevio.android.ski.kopaonik.SkiSerbiaWinter;
import com.synevio.android.ski.kopaonik.persistance.Constants;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;
import com.synevio.android.ski.kopaonik.ui.util.DialogAbout;
import com.synevio.android.ski.kopaonik.ui.util.DialogEmergency;
import com.synevio.android.ski.kopaonik.ui.util.DialogHelp;

public class MoreActivity extends SherlockFragmentActivity {
	
	
	/**
	 * onRequestPermissionsResult handles only results that carry this request code; it ignores all
	 * others.
	 */
	private static final int PERMISSION_REQUEST_CODE_CALL_PHONE = 55;
	private static Context context = SkiSerbiaWinter.getAppContext();
	protected ActionBar actionBar;
	GridView grid;
	GridViewAdapter gridAdapter;
	
	/**
	 * Built when the activity is constructed and again on each resume, from the "selected_resort"
	 * preference as it is then. The order of this array is the contract for the position switch
	 * in onItemClick, and the adapter reads it directly.
	 */
	public GridViewItem[] mGridItems = getGridViewItem();

	private GridViewItem[] getGridViewItems() {
		return mGridItems;
	}

	/**
	 * Reads the preference and builds a new array on every call. The two lists differ only in the
	 * afterski tile, so top events sits at index 11 for Kopaonik and at index 10 otherwise. The
	 * switch in onItemClick must mirror both orders.
	 */
	private GridViewItem[] getGridViewItem() {
		int selectedResort = PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(), "selected_resort");
		if(selectedResort == Constants.RESORT_KOPAONIK) {
			return new GridViewItem[] {GridViewItem.ITEM_LIFTS_AND_SLOPES, GridViewItem.ITEM_WEBCAMS, GridViewItem.ITEM_WEATHER, GridViewItem.ITEM_MAP, GridViewItem.ITEM_PRICELIST, GridViewItem.ITEM_POINTS_OF_SALE, GridViewItem.ITEM_SKISCHOOLS, GridViewItem.ITEM_NEWS, GridViewItem.ITEM_MYSKI, GridViewItem.ITEM_INFORMATION, GridViewItem.ITEM_AFTERSKI, GridViewItem.ITEM_TOPEVENTS}; 
		} else {
			return new GridViewItem[] {GridViewItem.ITEM_LIFTS_AND_SLOPES, GridViewItem.ITEM_WEBCAMS, GridViewItem.ITEM_WEATHER, GridViewItem.ITEM_MAP, GridViewItem.ITEM_PRICELIST, GridViewItem.ITEM_POINTS_OF_SALE, GridViewItem.ITEM_SKISCHOOLS, GridViewItem.ITEM_NEWS, GridViewItem.ITEM_MYSKI, GridViewItem.ITEM_INFORMATION, GridViewItem.ITEM_TOPEVENTS};
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_screen);
		setTitle(R.string.app_name);

		actionBar = this.getSupportActionBar();
		
		
		actionBar.setDisplayShowTitleEnabled(true);
		// With this enabled, a tap on the app icon arrives as android.R.id.home, and
		// onOptionsItemSelected finishes the activity for it.
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		Drawable background =getResources().getDrawable(R.drawable.gradient_blue);
        actionBar.setBackgroundDrawable(background);
		actionBar.setIcon(R.drawable.skijalista_logo);

		grid = (GridView) findViewById(R.id.gridView1);
		// No items are passed, so the varargs parameter is an empty array rather than null and the
		// constructor's check passes. The adapter takes its tiles from mGridItems instead.
		gridAdapter = new GridViewAdapter(MoreActivity.this);
		grid.setAdapter(gridAdapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				
				// The preference is read again here. onResume rebuilt mGridItems from it, so
				// positions map to the tiles shown.
				int selectedResort = PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(), "selected_resort");
				if(selectedResort == Constants.RESORT_KOPAONIK) {
					switch (position) {
					case 0:
						forward(SkiInfrastructureListActivity.class);
						break;
					case 1:
						forward(WebCamsActivity.class);
						break;
					case 2:
						forward(WeatherActivity.class);
						break;
					case 3:
						forward(MapActivity.class);
						break;
					case 4:
						// The price list screen gets its page address through the
						// "web_link_cenovnika" extra rather than through forward, which sends no
						// extras.
						Intent intent =	new Intent(getApplicationContext(),
								PriceListActivity.class);
						intent.putExtra("web_link_cenovnika", "http://www.resorts.example/sr/ski-pass"
								);
						startActivity(intent);
						break;
					case 5:
						forward(SaleActivity.class);
						break;
					case 6:
						forward(SkiSchoolsActivity.class);
						break;
					case 7:
						forward(NewsListFragmentActivity.class);
						break;
					case 8:
						forward(MyRideActivity.class);
						break;
					case 9:
						forward(InfoListActivity.class);
						break;
					// Index 10 in the Kopaonik list is ITEM_AFTERSKI, which opens the catering
					// screen.
					case 10:
						forward(CateringActivity.class);
						break;
					case 11:
						forward(TopEventsListFragmentActivity.class);
						break;

					default:
						break;
					}
				} else {
						// Without the afterski tile there are eleven positions, so index 10 here
						// opens top events.
						switch (position) {
						case 0:
							forward(SkiInfrastructureListActivity.class);
							break;
						case 1:
							forward(WebCamsActivity.class);
							break;
						case 2:
							forward(WeatherActivity.class);
							break;
						case 3:
							forward(MapActivity.class);
							break;
						case 4:
							Intent intent =	new Intent(getApplicationContext(),
									PriceListActivity.class);
							intent.putExtra("web_link_cenovnika", "http://www.resorts.example/sr/ski-pass"
									);
							startActivity(intent);
							break;
						case 5:
							forward(SaleActivity.class);
							break;
						case 6:
							forward(SkiSchoolsActivity.class);
							break;
						case 7:
							forward(NewsListFragmentActivity.class);
							break;
						case 8:
							forward(MyRideActivity.class);
							break;
						case 9:
							forward(InfoListActivity.class);
							break;	
						
						case 10:
							forward(TopEventsListFragmentActivity.class);
							break;

						default:
							break;
						}
				
				}
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The resort may have been chosen anew while this screen was in the background.
		mGridItems = getGridViewItem();
		// getCount reads mGridItems.length on each layout pass, so this notification lets the grid
		// grow or shrink by the afterski tile.
		gridAdapter.notifyDataSetChanged();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		// The menu inflated above is kept, and the result of the superclass call is returned.
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The dialog is kept in a field because the permission result comes later in a separate
	 * callback, which needs this same instance and its stored provider and number.
	 */
	DialogEmergency dialogEmergency;
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every case breaks out to the superclass call at the end, so the method returns the
		// superclass result even for items handled here.
		switch (item.getItemId()) {
		case android.R.id.home:
			System.out.println("klik na home");
			finish();
			break;
		case R.id.square:
			View menuItemView = findViewById(R.id.square);
		    // The popup is anchored to the action bar view of the square item. It uses the
		    // platform android.view menu types, not the Sherlock ones used by the action bar.
		    PopupMenu popup = new PopupMenu(MoreActivity.this, menuItemView);
		    android.view.MenuInflater popupMenuInflater = popup.getMenuInflater();
		    popupMenuInflater.inflate(R.menu.post_menu, popup.getMenu());
		    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
		        public boolean onMenuItemClick(android.view.MenuItem item) {
		            switch (item.getItemId()) {
		                case R.id.about:

		                    new DialogAbout(MoreActivity.this);
		                    break;
		                case R.id.help:
		                    new DialogHelp(MoreActivity.this);
		                    break;
		            }
		            // True is returned for every popup item, including ids that match neither
		            // case.
		            return true;
		        }
		    });
		    popup.show();
			break;
		case R.id.emergency:
			dialogEmergency = new DialogEmergency(MoreActivity.this);
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch(requestCode){
			// On the first permission that was not granted the loop stops and nothing is called;
			// asking again there would repeat without end once the user chose not to be asked. When
			// all are granted, the emergency dialog's permission check is run again with its stored
			// provider and number, which now places the call. dialogEmergency is assigned only when
			// the emergency menu item is chosen.
			case PERMISSION_REQUEST_CODE_CALL_PHONE:
				// permissions and grantResults are paired by index; an empty array skips the loop
				// and goes straight to the dialog call.
				for(int i = 0; i < permissions.length; i++){
					if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
						ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i] );
						return;
					}
				}
				dialogEmergency.checkPermissions(dialogEmergency.getProvider(), dialogEmergency.getEmergencyNumber());
				break;
		}
	}

	/**
	 * Starts the target screen with an explicit intent from this activity and no extras.
	 */
	private void forward(@SuppressWarnings("rawtypes") Class clazz) {
			startActivity(new Intent(this, clazz));
	}

	public class GridViewAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		/**
		 * The gridItems argument is only checked for null and is not kept; the rows always come
		 * from the outer activity's mGridItems.
		 */
		public GridViewAdapter(Context context, GridViewItem... gridItems) {
			if (gridItems == null) {
				throw new IllegalArgumentException(
						"gridItems can not be null");
			}

			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {

			// Reads the outer field on each call, so the count follows each rebuild done in
			// onResume.
			return mGridItems.length;
		}

		@Override
		public Object getItem(int position) {

			return mGridItems[position];
		}

		@Override
		public long getItemId(int position) {

			// A constant id is returned because the click handler works from position alone.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A layout is inflated only when the grid has no recycled view to offer. The holder is
			// stored in the view's tag so the findViewById lookups run once per view.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.grid_element, null);

				GridViewItemKeeper keeper = new GridViewItemKeeper();
				keeper.mImageView = (ImageView) convertView
						.findViewById(R.id.gridImage);
				keeper.mTextView = (TextView) convertView
						.findViewById(R.id.gridText);

				convertView.setTag(keeper);
			}

			// Both the image and the text are set on every call, because a recycled view may still
			// show another position's tile.
			GridViewItemKeeper keeper = (GridViewItemKeeper) convertView
					.getTag();
			keeper.mImageView.setImageResource(mGridItems[position]
					.getImageId());
			keeper.mTextView.setText(mGridItems[position].getNameId());

			return convertView;
		}

		/**
		 * Holder for the two child views of one grid cell, so rebinding needs no new lookups.
		 */
		private class GridViewItemKeeper {
			ImageView mImageView;
			TextView mTextView;
		}
	}
}
