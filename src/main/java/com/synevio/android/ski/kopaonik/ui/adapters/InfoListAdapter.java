/*
 * Binds a list of ImportantPhoneBean items to rows inflated from list_item_info. Each row shows
 * the item's name and one or two value strings, all resolved from resource ids through the
 * context's resources. getView inflates a row and caches its four child views in a ViewHolder only
 * for a new row. On every call it then rewrites the texts and the second holder's visibility from
 * the item at that position.
 */
package com.synevio.android.ski.kopaonik.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synevio.android.ski.kopaonik.main.R;
import com.synevio.android.ski.kopaonik.persistance.ImportantPhoneBean;

import java.util.ArrayList;

public class InfoListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Static, so every instance shares one inflater, and each constructor call replaces it with
	 * one from its own context.
	 */
	private static LayoutInflater inflater = null;
	private ArrayList<ImportantPhoneBean> importantPhones;

	public InfoListAdapter(Context context,
			ArrayList<ImportantPhoneBean> importantPhones) {
		this.context = context;
		this.importantPhones = importantPhones;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return importantPhones.size();
	}

	@Override
	public ImportantPhoneBean getItem(int position) {
		return importantPhones.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_info, null);
			viewHolder = new ViewHolder();
			viewHolder.itemNameText = (TextView) convertView
					.findViewById(R.id.infoItem);
			viewHolder.infoItemValue1 = (TextView) convertView
					.findViewById(R.id.infoItemValue1);
			viewHolder.infoItemValue2 = (TextView) convertView
					.findViewById(R.id.infoItemValue2);
			viewHolder.linearHolder2 = (LinearLayout) convertView
					.findViewById(R.id.linearHolder2);

			convertView.setTag(viewHolder);
		}

		viewHolder = (ViewHolder) convertView.getTag();
		viewHolder.itemNameText.setText(context.getResources().getString(
				getItem(position).getItemNameId()));
		// One value hides the second holder. Any other length shows it and reads indices 0 and 1,
		// so such an array needs at least two entries, and entries past the second are not shown.
		if(getItem(position).getValuesId().length ==1){
		  viewHolder.linearHolder2.setVisibility(View.GONE);
		  viewHolder.infoItemValue1.setText(context.getResources().getString(
					getItem(position).getValuesId()[0]));
		}else{
			  viewHolder.linearHolder2.setVisibility(View.VISIBLE);
			  viewHolder.infoItemValue1.setText(context.getResources().getString(
						getItem(position).getValuesId()[0]));
			  viewHolder.infoItemValue2.setText(context.getResources().getString(
						getItem(position).getValuesId()[1]));
		}

		return convertView;
	}

	private class ViewHolder {
		TextView itemNameText;
		TextView infoItemValue1;
		TextView infoItemValue2;
		LinearLayout linearHolder2;
	}

}
