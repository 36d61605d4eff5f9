/*
 * Supplies navigation drawer rows from two parallel resource arrays, titles and icons, loaded once
 * in the constructor. The title count sets the row count. getView inflates a fresh row for every
 * position, places the icon to the left of the text and colours the home entry's text black.
 */
package com.synevio.android.ski.kopaonik.ui.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevio.android.ski.kopaonik.main.R;
import com.synevio.android.ski.kopaonik.persistance.Constants;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;

public class NavigationDrawerListAdapter extends BaseAdapter {

	 private Context context;
	 private TypedArray itemIcons;
	 private String[] itemTitles;
	 private LayoutInflater inflater;


	 
	 public NavigationDrawerListAdapter(Context context) {
	  this.context = context;
	  this.itemTitles = context.getResources().getStringArray(R.array.drawer_element_names_array);
	  this.itemIcons = context.getResources().obtainTypedArray(R.array.drawer_element_icons_array);
	  inflater = (LayoutInflater) context
	    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	 }
	 
	 @Override
	 public int getCount() {
	  // Only the titles set the count; an icon index with no resource falls back to ic_launcher in
	  // getView.
	  return itemTitles.length;
	 }

	 @Override
	 public Object getItem(int position) {
	  return itemTitles[position];
	 }

	 @Override
	 public long getItemId(int position) {
	  // The position doubles as the row id.
	  return position;
	 }
  
	 
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		  if(PreferencesManager.readIntPreference(context, "selected_resort") != Constants.RESORT_KOPAONIK){
		  }
		
			// Each call inflates a new row instead of reusing convertView, so the black home
			// colour never carries over to another position.
			View view = inflater.inflate(R.layout.navigation_drawer_item,null);
			TextView drawerItemText = (TextView) view.findViewById(R.id.drawerItemText);
			RelativeLayout holder = (RelativeLayout) view.findViewById(R.id.navigationItemHolder);
			drawerItemText.setText(itemTitles[position]);
			drawerItemText.setCompoundDrawablesWithIntrinsicBounds(itemIcons.getResourceId(position, R.drawable.ic_launcher), 0, 0, 0);
			if(position==Constants.DRAWER_ITEM_HOME){
				drawerItemText.setTextColor(Color.BLACK);
			}
			
			return view;
	  
	 }
	 
	}
