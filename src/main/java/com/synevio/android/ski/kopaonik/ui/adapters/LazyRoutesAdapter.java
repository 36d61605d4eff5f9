/*
 * Binds SkiRouteBean items to list_item_route rows showing the slope name, a colour dot picked
 * from the difficulty text, an optional sign tag and an open or closed state icon. getView
 * inflates a row and caches its views in a ViewHolder only when none is recycled. On every call it
 * then resets and refills those views from the route at that position.
 */
package com.synevio.android.ski.kopaonik.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synevio.android.ski.kopaonik.main.R;
import com.synevio.android.ski.kopaonik.persistance.SkiRouteBean;

import java.util.ArrayList;

public class LazyRoutesAdapter extends BaseAdapter {

	 private Context context;
	 /**
	  * Static, so it is shared by all instances and replaced by each constructor with one from the
	  * latest context.
	  */
	 private static LayoutInflater inflater = null;
	 /**
	  * The constructor overwrites this empty list with the caller's list, which the adapter keeps
	  * and reads for both count and items.
	  */
	 private ArrayList<SkiRouteBean> routes = new ArrayList<SkiRouteBean>();
	 
	 public LazyRoutesAdapter(Context context,ArrayList<SkiRouteBean> routes) {
	  this.context = context;
	  this.routes = routes;
	  inflater = (LayoutInflater) context
	    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	 }
	 
	 @Override
	 public int getCount() {
	  return routes.size();
	 }

	 @Override
	 public SkiRouteBean getItem(int position) {
	  return routes.get(position);
	 }

	 @Override
	 public long getItemId(int position) {
	  // Every row reports id 0.
	  return 0;
	 }

	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		 ViewHolder viewHolder = null;
		 
		   // convertView is null only for a brand-new row; a recycled row already carries its
		   // ViewHolder as its tag.
		   if (convertView == null) {
		   convertView = inflater.inflate(R.layout.list_item_route, null);
		   viewHolder = new ViewHolder();

		   viewHolder.slopeName = (TextView) convertView
		     .findViewById(R.id.slopeName);
		   viewHolder.slopeState = (ImageView) convertView.findViewById(R.id.slopeState);
		   viewHolder.slopeTag = (TextView) convertView.findViewById(R.id.slopeTag);
		   viewHolder.indicator = (ImageView) convertView.findViewById(R.id.indicator);
		   
		   convertView.setTag(viewHolder);
		  }
		  viewHolder = (ViewHolder) convertView.getTag();
	 		 
			
		 // A null name clears the recycled row's earlier text.
		 if(getItem(position).getSlopeName() != null){
			 viewHolder.slopeName.setText(
			   getItem(position).getSlopeName());
		 }else{
			 viewHolder.slopeName.setText("");
		 }
		 
		 // The tag is shown only when a difficulty is present. Colour and tag start clear, so a
		 // recycled row keeps neither from its earlier route.
		 String signTag = getItem(position).getSignedWith();
		 viewHolder.indicator.setBackgroundResource(0);
		 viewHolder.slopeTag.setText("");
		 
		 String slopeDifficulty = getItem(position).getDifficulty();
		 // A null difficulty leaves both the dot and the tag cleared.
		 if(slopeDifficulty != null){
			 
			 // The three checks run in order and a later match overwrites an earlier one, so a
			 // difficulty containing both "Laka" and "Te" ends with the black dot.
			 if(slopeDifficulty.contains("Laka")){
				 viewHolder.indicator.setBackgroundResource(R.drawable.type_circle_blue);
			 }
			 if(slopeDifficulty.contains("Srednja")){
				 viewHolder.indicator.setBackgroundResource(R.drawable.type_circle_red);
			 }
			 if(slopeDifficulty.contains("Te")){
				 viewHolder.indicator.setBackgroundResource(R.drawable.type_circle_black);
			 }
			 if(signTag != null){
				 viewHolder.slopeTag.setText(signTag);
			 }
		 }
		
		 
		 // 0 shows the cancel icon and 1 the accept icon. Other values make the icon INVISIBLE,
		 // which keeps its space in the row; it is made visible first for a recycled row.
		 viewHolder.slopeState.setVisibility(View.VISIBLE);
		 if(getItem(position).getState() == 0){
			viewHolder.slopeState.setImageResource(R.drawable.ic_action_cancel);
		 }else if(getItem(position).getState() == 1){
			 viewHolder.slopeState.setImageResource(R.drawable.ic_action_accept);
		 }else{
			 viewHolder.slopeState.setVisibility(View.INVISIBLE);
		 }
		
		
		// Requests a redraw of the whole row once all its views have been updated.
		convertView.invalidate();
			
	 return convertView;
	 }
	 
	 private class ViewHolder {
		 
		 TextView slopeName;
		 ImageView slopeState;
		 TextView slopeTag;
		 ImageView indicator;
		 
	 }

	}
