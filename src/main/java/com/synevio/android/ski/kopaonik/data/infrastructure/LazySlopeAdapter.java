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
 * Main adapter for slopes list.
 * 
 */
public class LazySlopeAdapter extends BaseAdapter {

	private Context cont;
	private ArrayList<SkiSlope> slopesList = new ArrayList<SkiSlope>(); 
	/**
	 * Each instance has its own, from the context its constructor is given, so no instance keeps
	 * another's activity alive.
	 */
	private LayoutInflater inflater=null;
	AsyncTask<String, Integer, ArrayList<Integer>> parseTask;
	/**
	 * A field rather than a local: if selected_resort is not 0, 1 or 2, the name built for the
	 * previous row is used again.
	 */
	String iconUri;

	
    /** Constructor */
	public LazySlopeAdapter(Context context, ArrayList<SkiSlope> aList) {
	
		cont = context;
		slopesList = aList;
		inflater = (LayoutInflater) cont.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/** Returns slopes list size */
	public int getCount() {
		
		return slopesList.size();
	}

	/** Not used, always returns null */
	public Object getItem(int position) {
		
		return null;
	}

	/** Not used, always returns 0 */
	public long getItemId(int position) {
		
		return 0;
	}

	/** Returns slope list view by specified position */
	public View getView(int position, View convertView, ViewGroup parent) {
		
		/* Reuses the recycled row when there is one */
		View vi = convertView;

		if(convertView==null) {
			
			vi = inflater.inflate(R.layout.slopes_row, null);	
		}

		TextView slopeName = (TextView)vi.findViewById(R.id.slopeName); 
		ImageView slopeStateIcon = (ImageView)vi.findViewById(R.id.slopeState);
		ImageView slopeCodeIcon = (ImageView) vi.findViewById(R.id.slopeCodeIcon);
		
		
		// A null name clears the recycled row's earlier text.
		if(slopesList.get(position).getSlopeName()!=null)
			slopeName.setText(slopesList.get(position).getSlopeName());
		else
			slopeName.setText("");
			
		/* Setting image for slope, icon prefix depends on selected resort */
		
		/* Resort 0 */
		if(PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(), 
				"selected_resort")==Constants.RESORT_KOPAONIK) {
			
			/* It sets picture name according to slope name/number */
			iconUri="@drawable/slope_"+slopesList.get(position).getSignedWith();
			//Cleaning uri string
			iconUri=iconUri.replace(" ", "");
			iconUri = iconUri.trim();	
		}
		
		/* Resort 2 */
		else if(PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(), 
				"selected_resort")==Constants.RESORT_STARA_PLANINA) {
			
		  
			/* It sets picture name according to slope name/number */
			iconUri="@drawable/slopesp_"+slopesList.get(position).getSignedWith();
			//Cleaning uri string
			iconUri=iconUri.replace(" ", "");
			iconUri = iconUri.trim();		
		}
		
		/* Resort 1 */
		else if(PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(), 
				"selected_resort")==Constants.RESORT_TORNIK) {
			
		  
			/* It sets picture name according to slope name/number */
			iconUri="@drawable/slopet_"+slopesList.get(position).getSignedWith();
			//Cleaning uri string
			iconUri=iconUri.replace(" ", "");
			iconUri = iconUri.trim();		
		}
	
		// Example: sign "12 A" under resort 1 gives "@drawable/slopet_12A"; 0 means no such
		// drawable exists.
		final int imageResource = cont.getResources().getIdentifier(iconUri, null, 
				cont.getPackageName());
			
		// Unlike the path adapter, the code icon is set before the state icon; the two are
		// independent.
		if(imageResource!=0) {
			slopeCodeIcon.setImageDrawable(cont.getResources().getDrawable(imageResource));
		}
		else {
			
			slopeCodeIcon.setImageResource(R.drawable.slope_blank_large);
		}
		
		/* Checks/sets state of slope */
		if(slopesList.get(position).getState()==0)
			slopeStateIcon.setImageResource(R.drawable.skiinfrastructure_off_50x28);
		else if (slopesList.get(position).getState()==1)
			slopeStateIcon.setImageResource(R.drawable.skiinfrastructure_on_50x28);
		else
			slopeStateIcon.setImageResource(R.drawable.skiinfrastructure_na_50x28);
		
		vi.setTag(position);
		
		return vi;
	}
}
