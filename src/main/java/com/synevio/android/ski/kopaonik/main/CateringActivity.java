/*
 * Shows the after-ski entries as a list and opens a detail screen for the tapped entry.
 * setContentViewActivity loads the Kopaonik after-ski groups and hands them to
 * AccommodationAdapter, which shows only the first group as title and phone rows. A tap resolves
 * that entry's title string and sends it as the HOTEL_SOURCE extra to HotelDetailsClass. Each
 * adapter's constructor also reads the selected_resort preference and loads that resort's groups
 * into the shared data field. ExpListAdapter reads that field to show one header per group and one
 * child row per entry, hiding phone, mail, location and web rows that have no value.
 */
package com.synevio.android.ski.kopaonik.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.synevio.android.ski.kopaonik.SkiSerbiaWinter;
import com.synevio.android.ski.kopaonik.persistance.AfterskiBean;
import com.synevio.android.ski.kopaonik.persistance.Constants;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;
import com.synevio.android.ski.kopaonik.persistance.Type;
import com.synevio.android.ski.kopaonik.persistance.kopaonik.AfterskiBeanList;
import com.synevio.android.ski.kopaonik.ui.util.WithNavigationDrawer;

import java.util.ArrayList;

public class CateringActivity extends WithNavigationDrawer {

	/**
	 * List that setContentViewActivity fills through AccommodationAdapter; it is looked up in the
	 * only_expandablelistview layout.
	 */
	private ListView listSponsors;
	/**
	 * Set by AccommodationAdapter's constructor and used by its getView, so it is ready before any
	 * row is drawn.
	 */
	LayoutInflater inflater;

	/**
	 * Group position compared in ExpListAdapter.getGroupView; a header at any other position has
	 * its animation cleared. The start value of -1 matches no group.
	 */
	private int currentPos = -1;
	private ExpandableListView expListView;
	private TextView exParentName;
	/**
	 * Groups of entries for the selected resort. Either adapter's constructor fills this field.
	 */
	private ArrayList<ArrayList<AfterskiBean>> data;

	/**
	 * These WithNavigationDrawer hooks do nothing here; all setup for this screen happens in
	 * setContentViewActivity.
	 */
	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {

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
		setActionBarTitle(R.string.after_ski);
		inflateContentView(R.layout.only_expandablelistview);
		
		listSponsors = (ListView) findViewById(R.id.listSponsors);
		
		
		// This local list shadows the data field and is always the Kopaonik list, whatever resort
		// is selected. The click listener below captures this local, so clicks and rows index the
		// same group.
		ArrayList<ArrayList<AfterskiBean>> data = new AfterskiBeanList().getAfterSkiItems();
		AccommodationAdapter accommodationAdapter =  new AccommodationAdapter(CateringActivity.this, data);
		listSponsors.setAdapter(accommodationAdapter);
		listSponsors.setOnItemClickListener(new  AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The clicked title is taken from the list the adapter shows
				String hotel_source = getResources().getString(data.get(0).get(position).getTitleId());

				// HotelDetailsClass matches this title text exactly against its known hotel names,
				// so the resource text and those names must agree character for character.
				Intent intent = new Intent(CateringActivity.this, HotelDetailsClass.class).putExtra(
								"HOTEL_SOURCE", hotel_source);
				startActivity(intent);
			}
		});
	}

	/**
	 * Flat adapter over a single group: row n shows the title and phone of entry n of the first
	 * group it is given.
	 */
	private class AccommodationAdapter extends BaseAdapter {
		
		private ArrayList<AfterskiBean> dat = new ArrayList<AfterskiBean>();

		AccommodationAdapter(Context context, ArrayList<ArrayList<AfterskiBean>> data) {
			inflater = LayoutInflater.from(context);
			
			// Only the first group is shown, and an empty outer list throws here. The resort
			// switch below writes the activity's data field, which this adapter does not read.
			this.dat = data.get(0);
			
			int resort = PreferencesManager.readIntPreference(CateringActivity.this, "selected_resort");
			// A resort value matching none of the three constants leaves data unchanged.
			switch (resort) {
			case Constants.RESORT_KOPAONIK:
				CateringActivity.this.data = new AfterskiBeanList().getAfterSkiItems();
				break;
			case Constants.RESORT_TORNIK:
				CateringActivity.this.data = new com.synevio.android.ski.kopaonik.persistance.tornik.AfterskiBeanList().getAfterSkiItems();
				break;
			case Constants.RESORT_STARA_PLANINA:
				CateringActivity.this.data = new com.synevio.android.ski.kopaonik.persistance.staraplanina.AfterskiBeanList().getAfterSkiItems();
				break;
			}
		}

		@Override
		public int getCount() {
			return dat.size();
		}

		/**
		 * No item or id is offered; the click listener reads the entry from the list directly by
		 * position.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			// A new row is inflated on every call instead of reusing convertView, so each row
			// starts from the layout defaults.
			view = inflater.inflate(R.layout.list_item_catering, null);
			
			TextView title = (TextView) view.findViewById(R.id.title);
			TextView phone = (TextView) view.findViewById(R.id.contact_phone);
			
			// setText with an id resolves a string resource, so both the title and phone ids must
			// name real strings. Unlike ExpListAdapter, a phone id of 0 is not treated as absent
			// here.
			title.setText(dat.get(position).getTitleId());					
			phone.setText(dat.get(position).getPhoneId());	
			
			return view;
		}
	}
	
	/**
	 * Expandable adapter over the shared data field: one header per group and one child row per
	 * entry in that group.
	 */
	private class ExpListAdapter extends BaseExpandableListAdapter {
		
		private LayoutInflater infalInflater;

		/**
		 * Fills data from the selected resort, so the adapter must be built before any of its get
		 * methods run. If the resort matches no case and nothing set data earlier, data stays
		 * null.
		 */
		public ExpListAdapter() {
			
			infalInflater = (LayoutInflater) SkiSerbiaWinter.getAppContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			
			int resort = PreferencesManager.readIntPreference(CateringActivity.this, "selected_resort");
			switch (resort) {
			case Constants.RESORT_KOPAONIK:
				data = new AfterskiBeanList().getAfterSkiItems();
				break;
			case Constants.RESORT_TORNIK:
				data = new com.synevio.android.ski.kopaonik.persistance.tornik.AfterskiBeanList().getAfterSkiItems();
				break;
			case Constants.RESORT_STARA_PLANINA:
				data = new com.synevio.android.ski.kopaonik.persistance.staraplanina.AfterskiBeanList().getAfterSkiItems();
				break;
			}
			
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// Group and child positions index data directly. The ids returned below are these
			// positions, which hasStableIds reports as stable.
			return data.get(groupPosition).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			ViewHolderChildren holder;
			AfterskiBean ab = (AfterskiBean) getChild(groupPosition, childPosition);
			// The title id has no 0 check, so every entry needs a title string. The other ids use
			// 0 to mean the field is absent, which leaves the text null.
			String titleText = getResources().getString(ab.getTitleId());
			String phoneText = null;
			if (ab.getPhoneId() != 0) {
				phoneText = getResources().getString(ab.getPhoneId());
			}
			String locationText = null;
			if (ab.getLocationId() != 0) {
				locationText = getResources().getString(ab.getLocationId());
			}
			String mailText = null;
			if (ab.getMailId() != 0) {
				mailText = getResources().getString(ab.getMailId());
			}
			String webText = null;
			if (ab.getWebId() != 0) {
				webText = getResources().getString(ab.getWebId());
			}
			
			holder = new ViewHolderChildren();
			
			LayoutInflater inflater = (LayoutInflater) SkiSerbiaWinter.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh row is inflated on each call, so views hidden for one entry are never
			// carried over to another. The holder is stored as the tag and read straight back.
			convertView = inflater.inflate(R.layout.list_item_catering, null);

			holder.titleText = (TextView) convertView.findViewById(R.id.title);
			holder.phoneText = (TextView) convertView.findViewById(R.id.contact_phone);
			holder.phoneTextValue = (TextView) convertView.findViewById(R.id.contact_phone_value);
			holder.mailText = (TextView) convertView.findViewById(R.id.mail);
			holder.mailTextValue = (TextView) convertView.findViewById(R.id.mail_value);
			holder.locationText = (TextView) convertView.findViewById(R.id.location);
			holder.locationTextValue = (TextView) convertView.findViewById(R.id.location_value);
			holder.webText = (TextView) convertView.findViewById(R.id.web_site);
			holder.webTextValue = (TextView) convertView.findViewById(R.id.web_site_value);

			convertView.setTag(holder);
			
			ViewHolderChildren holdering = (ViewHolderChildren) convertView.getTag();
			
			holdering.titleText.setText(titleText);
			
			// Empty fields are hidden together with their labels
			if (phoneText != null && !phoneText.equalsIgnoreCase("")) {
				holdering.phoneTextValue.setText(phoneText);
				
			} else {
				holdering.phoneText.setVisibility(View.GONE);
				holdering.phoneTextValue.setVisibility(View.GONE);
			}
			if (webText != null && !webText.equalsIgnoreCase("")) {
				holdering.webTextValue.setText(webText);
			} else {
				holdering.webText.setVisibility(View.GONE);
				holdering.webTextValue.setVisibility(View.GONE);
			}
			if (mailText != null && !mailText.equalsIgnoreCase("")) {
				holdering.mailTextValue.setText(mailText);
			} else {
				holdering.mailText.setVisibility(View.GONE);
				holdering.mailTextValue.setVisibility(View.GONE);
			}
			if (locationText != null && !locationText.equalsIgnoreCase("")) {
				holdering.locationTextValue.setText(locationText);
			} else {
				holdering.locationText.setVisibility(View.GONE);
				holdering.locationTextValue.setVisibility(View.GONE);
			}
			
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return data.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return data.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return data.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			ViewHolder holder;
			
			holder = new ViewHolder();
			
			convertView = infalInflater.inflate(R.layout.expandable_parent_row, null);

			holder.titleText = (TextView) convertView.findViewById(R.id.exParentName);

			convertView.setTag(holder);
			
			ViewHolder holdering = (ViewHolder) convertView.getTag();
			
			if (currentPos != groupPosition)
				holdering.titleText.clearAnimation();
			
			if (!isExpanded);
			else if (isExpanded);
			
			// The header text depends on the type of the group's first entry, so every group must
			// be non-empty. Only SPONSOR sets text; any other type keeps the layout's default
			// text.
			Type type = data.get(groupPosition).get(0).getType();
			switch(type) {
			case SPONSOR:
				holdering.titleText.setText(getResources().getString(R.string.ski_sponsor));
				break;
			default:
				break;
			}
						
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		
		/**
		 * Holds the header's title view found in expandable_parent_row.
		 */
		private class ViewHolder {			
			TextView titleText;
		}
		
		/**
		 * Keeps a label and a value view for each field of a child row, so a missing field can
		 * hide both.
		 */
		private class ViewHolderChildren {			
			TextView titleText;
			TextView phoneText;
			TextView phoneTextValue;
			TextView mailText;
			TextView mailTextValue;
			TextView locationText;
			TextView locationTextValue;
			TextView webText;
			TextView webTextValue;
		}
	}
}
