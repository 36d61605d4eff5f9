package com.synevio.android.ski.kopaonik.data.infrastructure;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synevio.android.ski.kopaonik.main.R;

import java.util.ArrayList;

/**
 * Main adapter for sales list.
 * 
 */
public class LazySaleAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Sale> saleList = new ArrayList<Sale>(); 
	/**
	 * Each instance has its own, from the context its constructor is given, so no instance keeps
	 * another's activity alive.
	 */
	private LayoutInflater inflater=null;
	AsyncTask<String, Integer, ArrayList<Integer>> parsingTask;
   
	
    /** Constructor */
	public LazySaleAdapter(Context cont, ArrayList<Sale> aList) {
	
		context = cont;
		// The list is held by reference, not copied, so getCount follows later changes made to it.
		saleList = aList;
		inflater = (LayoutInflater) context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/** Returns sale list size */
	public int getCount() {
		
		return saleList.size();
	}

	/** Not used, always returns null */
	public Object getItem(int position) {
		
		return null;
	}

	/** Not used, always returns 0 */
	public long getItemId(int position) {
		
		return 0;
	}

	/** Returns sale list view by specified position */
	public View getView(int position, View convertView, ViewGroup parent) {
		
		/* Reuses the recycled row when there is one */
		View vi = convertView;

		if(convertView==null) {
			
			vi = inflater.inflate(R.layout.sale_row, null);	
		}
		TextView saleLocation = (TextView)vi.findViewById(R.id.saleLocation); 
		TextView saleNumberOfPlace = (TextView)vi.
		findViewById(R.id.saleCNumberOfPlace);
		TextView saleStartWorkingHours = (TextView)vi.
		findViewById(R.id.saleStartworkingHours); 
		TextView saleEndWorkingHours = (TextView) vi.
				findViewById(R.id.saleEndworkingHours); 
		TextView saleRemark = (TextView) vi.findViewById(R.id.saleRemark); 
		
		// Each field is set only when non-null. Sale starts every field at "N/A", so null appears
		// only after a setter stored it, and the recycled row then keeps its earlier text.
		if (saleList.get(position).getLocation()!=null)
			saleLocation.setText(saleList.get(position).getLocation());
		
		if (saleList.get(position).getNumberOfPlace()!=null)
			saleNumberOfPlace.setText(saleList.get(position).getNumberOfPlace());
		if(saleList.get(position).getStartWorkingHours()!=null)
			saleStartWorkingHours.setText(saleList.get(position).getStartWorkingHours());
		if(saleList.get(position).getEndWorkingHours()!=null)
			saleEndWorkingHours.setText(saleList.get(position).getEndWorkingHours());
		if(saleList.get(position).getRemark()!=null)
			saleRemark.setText(saleList.get(position).getRemark());
				
		// The tag holds the row position and is rewritten on every call because rows are recycled.
		vi.setTag(position);
		
		return vi;
	}
}
