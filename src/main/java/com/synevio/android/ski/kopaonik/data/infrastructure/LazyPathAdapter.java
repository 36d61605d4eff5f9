package com.synevio.android.ski.kopaonik.data.infrastructure;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synevio.android.ski.kopaonik.SkiSerbiaWinter;
import com.synevio.android.ski.kopaonik.main.R;
import com.synevio.android.ski.kopaonik.persistance.Constants;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;

import java.util.ArrayList;

/**
 * Main adapter for paths list.
 * 
 */

public class LazyPathAdapter extends BaseAdapter {

	private Context cont;
	private ArrayList<SkiPath> pathsList = new ArrayList<SkiPath>(); 
	/**
	 * Each instance has its own, from the context its constructor is given, so no instance keeps
	 * another's activity alive.
	 */
	private LayoutInflater inflater=null;
	AsyncTask<String, Integer, ArrayList<Integer>> parsingTask;
	/**
	 * A field rather than a local: if selected_resort is not 0, 1 or 2, the name built for the
	 * previous row is used again.
	 */
	String iconUri;
 
	
    /** Constructor */
	public LazyPathAdapter(Context context, ArrayList<SkiPath> aList) {
	
		cont = context;
		pathsList = aList;
		inflater = (LayoutInflater) cont.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/** Returns paths list size */
	public int getCount() {
		
		return pathsList.size();
	}

	/** Not used, always returns null */
	public Object getItem(int position) {
		
		return null;
	}

	/** Not used, always returns 0 */
	public long getItemId(int position) {
		
		return 0;
	}

	/** Returns path list view by specified position */
	public View getView(int position, View convertView, ViewGroup parent) {
		
		/* Reuses the recycled row when there is one */
		View vi = convertView;

		if(convertView==null) {
			
			// Uses the same slopes_row layout as LazySlopeAdapter.
			vi = inflater.inflate(R.layout.slopes_row, null);	
		}

		TextView slopeName = (TextView)vi.findViewById(R.id.slopeName); 
		ImageView slopeStateIcon = (ImageView)vi.findViewById(R.id.slopeState);
		ImageView slopeCodeIcon = (ImageView) vi.findViewById(R.id.slopeCodeIcon);
				
		// A null name leaves the recycled row's earlier text in place.
		if(pathsList.get(position).getPathName()!=null)
		slopeName.setText(pathsList.get(position).getPathName());
		
		/* Checks/sets state of path */
		if(pathsList.get(position).getState()==0)
			slopeStateIcon.setImageResource(R.drawable.skiinfrastructure_off_50x28);
		else if (pathsList.get(position).getState()==1)
			slopeStateIcon.setImageResource(R.drawable.skiinfrastructure_on_50x28);
		else
			slopeStateIcon.setImageResource(R.drawable.skiinfrastructure_na_50x28);
		
		/* Setting image for path, icon prefix depends on selected resort */
		
		/* Resort 0 */
		if(PreferencesManager.readIntPreference(
				SkiSerbiaWinter.getAppContext(), "selected_resort")==Constants.RESORT_KOPAONIK) {
			
			/* It sets picture name according to path sign */
			iconUri="@drawable/way_"+pathsList.get(position).getSignedWith();
			//Cleaning uri string
			iconUri=iconUri.replace(" ", "");
			iconUri = iconUri.trim();	
		}
		
		/* Resort 2 */
		else if(PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(), 
				"selected_resort")==Constants.RESORT_STARA_PLANINA) {
			
		  
			/* It sets picture name according to path sign */
			iconUri="@drawable/waysp_"+pathsList.get(position).getSignedWith();
			//Cleaning uri string
			iconUri=iconUri.replace(" ", "");
			iconUri = iconUri.trim();		
		}
		
		/* Resort 1 */
		else if(PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(), 
				"selected_resort")==Constants.RESORT_TORNIK) {
			
		  
			/* It sets picture name according to path sign */
			iconUri="@drawable/wayt_"+pathsList.get(position).getSignedWith();
			//Cleaning uri string
			iconUri=iconUri.replace(" ", "");
			iconUri = iconUri.trim();		
		}
	
		// Example: sign "A 3" under resort 0 gives "@drawable/way_A3". A null sign concatenates as
		// "way_null", which normally resolves to 0.
		int imageResource = cont.getResources().getIdentifier(iconUri, null, 
				cont.getPackageName());
			
		// A result of 0 means no drawable has that name, so the blank icon is shown instead.
		if(imageResource!=0) {
			slopeCodeIcon.setImageDrawable(cont.getResources().getDrawable(imageResource));
		}
		else {
			
			slopeCodeIcon.setImageResource(R.drawable.slope_blank_large);
		}
				
		vi.setTag(position);
		
		return vi;
	}
}
