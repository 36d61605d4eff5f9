package com.synevio.android.ski.kopaonik.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synevio.android.ski.kopaonik.main.R;
import com.synevio.android.ski.kopaonik.persistance.SkiInstallationBean;

import java.util.ArrayList;

/**
 * Shows SkiInstallationBean rows with an icon, name, working hours, an open state icon, and up to
 * two colour indicators taken from the run type.
 */
public class LazyInstallationsAdapter extends BaseAdapter {

	 private Context context;
	 private static LayoutInflater inflater = null;
     private ArrayList<SkiInstallationBean> installations;
	 
	 public LazyInstallationsAdapter(Context context,ArrayList<SkiInstallationBean> installations) {
	  this.context = context;
	  this.installations = installations;
	  inflater = (LayoutInflater) context
	    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	 }
	 
	 @Override
	 public int getCount() {
	  return installations.size();
	 }

	 @Override
	 public SkiInstallationBean getItem(int position) {
	  return installations.get(position);
	 }

	 @Override
	 public long getItemId(int position) {
	  return 0;
	 }

	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {
		 ViewHolder viewHolder = null;
		 
		   if (convertView == null) {
		   convertView = inflater.inflate(R.layout.list_item_installation, null);
		   viewHolder = new ViewHolder();

		   viewHolder.liftNumber = (TextView) convertView
		     .findViewById(R.id.liftNumber);
		   viewHolder.liftIcon = (ImageView) convertView.findViewById(R.id.liftIcon);
		   viewHolder.liftName = (TextView) convertView.findViewById(R.id.liftName);
		   viewHolder.workingHours = (TextView) convertView.findViewById(R.id.workingHours);
		   viewHolder.liftState = (ImageView) convertView.findViewById(R.id.liftState);
		   viewHolder.indicatorFirst = (ImageView) convertView.findViewById(R.id.indicatorFirst);
		   viewHolder.indicatorSecond = (ImageView) convertView.findViewById(R.id.indicatorSecond);
		   
		   
		   System.out.println("ovoliko imam pozi" + getItem(position).getNumber());
		   System.out.println("ovoliko imam pozi" + "@drawable/lift_");
		   if(getItem(position).getName() != null){
			   viewHolder.liftName.setText(getItem(position).getName());
			}
		   
		   
		   
		   
		   convertView.setTag(viewHolder);
		  }
		  viewHolder = (ViewHolder) convertView.getTag();
		   // The icon is looked up by name on every call, recycled rows included. Number "12 A"
		   // becomes "@drawable/lift_12A" once spaces are removed. getIdentifier returns 0 when no
		   // such drawable exists.
		   String imageName = "@drawable/lift_" +getItem(position).getNumber();
		   imageName = imageName.replace(" ", "");
		   imageName = imageName.trim();
			int id = context.getResources().getIdentifier(imageName, null, context.getPackageName());
			if(id != 0) {
			   viewHolder.liftIcon.setImageDrawable(context.getResources().getDrawable(id));
			}else {
			   // No drawable for this lift number
				viewHolder.liftIcon.setImageResource(R.drawable.lift_blank_large);
			   
			}   
	 		 
			
		 // A missing number, or one containing "empty", hides the icon but keeps its space. The
		 // number text is GONE in every branch.
		 if(getItem(position).getNumber() != null){
			 if(getItem(position).getNumber().contains("empty")){
				  viewHolder.liftIcon.setVisibility(View.INVISIBLE);
		    	  viewHolder.liftNumber.setVisibility(View.GONE);
			 }else{
		     viewHolder.liftIcon.setVisibility(View.VISIBLE);
	    	 viewHolder.liftNumber.setVisibility(View.GONE);
			 viewHolder.liftNumber.setText(
			   getItem(position).getNumber());
			 }
		 }else{
			 viewHolder.liftIcon.setVisibility(View.INVISIBLE);
	    	 viewHolder.liftNumber.setVisibility(View.GONE);
		 }
		 
		  // The name is set again here because this also runs for recycled rows. A null name
		  // clears the previous text.
		  if(getItem(position).getName() != null){
			  viewHolder.liftName.setText(getItem(position).getName());
		  }else{
			  viewHolder.liftName.setText("");
		  }
		 
		  
		  
		  if(getItem(position).getWorkingHours() != null){
			  // A value containing "empty", or none, clears the field. Otherwise every "do"
			  // becomes "-", so "9do16" shows as "9-16".
			  if(getItem(position).getWorkingHours().contains("empty")){
				  viewHolder.workingHours.setText("");
			  }else{
				  viewHolder.workingHours.setText((getItem(position).getWorkingHours().contains("do")) ? getItem(position).getWorkingHours().replaceAll("do", "-"):getItem(position).getWorkingHours());
			  }
		  }else{
			  viewHolder.workingHours.setText("");
		  }
		  
		
		 // State 0 shows the cancel icon and 1 the accept icon. Any other value hides the view,
		 // so it is shown again first for a recycled row.
		 viewHolder.liftState.setVisibility(View.VISIBLE);
		 if(getItem(position).getState() == 0){
			viewHolder.liftState.setImageResource(R.drawable.ic_action_cancel);
		 }else if (getItem(position).getState() == 1){
			 viewHolder.liftState.setImageResource(R.drawable.ic_action_accept);
		 }else{
			 viewHolder.liftState.setVisibility(View.GONE);
		 }
		 
		 // getRunType must not be null. The checks run in order and later matches overwrite
		 // earlier ones. A type naming all three colours ends with red first and black second.
		 // Both indicators start clear, so a recycled row keeps no colour of its earlier item.
		 String type = getItem(position).getRunType();
		 viewHolder.indicatorFirst.setBackgroundResource(0);
		 viewHolder.indicatorSecond.setBackgroundResource(0);
		 
		 if(type.contains("Plava")){
			 viewHolder.indicatorFirst.setBackgroundResource(R.drawable.type_circle_blue);
		 }
		 if(type.contains("Crvena")){
			 viewHolder.indicatorFirst.setBackgroundResource(R.drawable.type_circle_red);
		 }
		 if(type.contains("Crna")){
			 viewHolder.indicatorFirst.setBackgroundResource(R.drawable.type_circle_black);
		 }
		 if(type.contains("Plava") && type.contains("Crvena")){
			 viewHolder.indicatorFirst.setBackgroundResource(R.drawable.type_circle_blue);
			 viewHolder.indicatorSecond.setBackgroundResource(R.drawable.type_circle_red);
		 }
		 if(type.contains("Crvena") && type.contains("Crna")){
			 viewHolder.indicatorFirst.setBackgroundResource(R.drawable.type_circle_red);
			 viewHolder.indicatorSecond.setBackgroundResource(R.drawable.type_circle_black);
		 }
		 
		// Requests a redraw after the indicator backgrounds change.
		convertView.invalidate();
			
	 return convertView;
	 }
	 
	 private class ViewHolder {
		 
		 TextView liftNumber;
		 ImageView liftIcon;
		 TextView liftName;
		 TextView workingHours;
		 ImageView liftState;
		 ImageView indicatorFirst;
		 ImageView indicatorSecond;
	 }

	}
