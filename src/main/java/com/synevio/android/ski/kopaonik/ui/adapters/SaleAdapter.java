/*
 * Shows SaleBean items in one of two layouts chosen by getIsExtra: list_item_sales for regular
 * entries and list_item_sales_extra for extras. Each call to getView inflates a fresh row
 * regardless of convertView, so a row never keeps views from the other layout. Both layouts get
 * their title from a string resource id. Regular entries then show each optional detail whose
 * resource id is not null.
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
import com.synevio.android.ski.kopaonik.persistance.SaleBean;

import java.util.ArrayList;

public class SaleAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Static, so it is shared by all instances and replaced by each constructor.
	 */
	private static LayoutInflater inflater = null;
	private ArrayList<SaleBean> salesBean;

	public SaleAdapter(Context context, ArrayList<SaleBean> salesBean) {
		this.context = context;
		this.salesBean = salesBean;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return salesBean.size();
	}

	@Override
	public SaleBean getItem(int position) {
		return salesBean.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (!getItem(position).getIsExtra()) {
			convertView = inflater.inflate(R.layout.list_item_sales, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.title);
			convertView.setTag(viewHolder);
			
			viewHolder.title.setText(context.getResources().getString(
					getItem(position).getTitleId()));
			// Each optional detail block below only switches views to VISIBLE; a null id leaves
			// the view as the layout defines it.
			if(getItem(position).getNoPointsId() != null){
				viewHolder.noSpots.setVisibility(View.VISIBLE);
				viewHolder.noSpots.setText(context.getResources()
						.getString(getItem(position).getNoPointsId()));
			}
			if(getItem(position).getWorkingHoursId() != null){
				viewHolder.workingHours.setVisibility(View.VISIBLE);
				viewHolder.workingHoursValue.setVisibility(View.VISIBLE);
				viewHolder.workingHoursValue.setText(context.getResources()
						.getString(getItem(position).getWorkingHoursId()));
			}
			if(getItem(position).getWorkingHours1Id() != null){
				viewHolder.workingHoursValue1.setVisibility(View.VISIBLE);
				viewHolder.workingHoursValue1.setText(context.getResources()
						.getString(getItem(position).getWorkingHours1Id()));
			}
			// The phone number and its icon are shown together from the same id check.
			if(getItem(position).getPhoneId() != null){
				viewHolder.phoneValue.setVisibility(View.VISIBLE);
				viewHolder.phoneValue.setText(context.getResources()
						.getString(getItem(position).getPhoneId()));
				viewHolder.phoneIcon.setVisibility(View.VISIBLE);
			}

		} else {
			// Extra entries show only the title; their other resource ids are not read.
			convertView = inflater.inflate(R.layout.list_item_sales_extra, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.title);
			convertView.setTag(viewHolder);
			viewHolder.title.setText(context.getResources().getString(
					getItem(position).getTitleId()));
			
		}

		return convertView;
	}

	private class ViewHolder {
		private TextView title;
		private TextView noSpots;
		private TextView workingHours;
		private TextView workingHoursValue;
		private TextView workingHoursValue1;
		private TextView phoneValue;
		private ImageView phoneIcon;

	}
}
