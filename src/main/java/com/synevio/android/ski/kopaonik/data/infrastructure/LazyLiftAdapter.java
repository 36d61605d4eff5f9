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
 * Main adapter for lifts list.
 * 
 */
public class LazyLiftAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Lift> liftList = new ArrayList<Lift>(); 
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
	public LazyLiftAdapter(Context cont, ArrayList<Lift> aList) {
	
		context = cont;
		// The list is held by reference, not copied, so getCount follows later changes made to it.
		liftList = aList;
		inflater = (LayoutInflater) context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/** Returns lift list size */
	public int getCount() {
		
		return liftList.size();
	}

	/** Not used, always returns null */
	public Object getItem(int position) {
		
		return null;
	}

	/** Not used, always returns 0 */
	public long getItemId(int position) {
		
		return 0;
	}

	/** Returns lift list view by specified position */
	public View getView(int position, View convertView, ViewGroup parent) {
		
		/* Reuses the recycled row when there is one */
		View vi = convertView;

		if(convertView==null) {
			
			// Inflated with no parent, so the layout_ attributes on the row's root element are
			// ignored.
			vi = inflater.inflate(R.layout.lift_row, null);	
		}

		ImageView liftIcon = (ImageView)vi.findViewById(R.id.liftIcon); 
		TextView liftName = (TextView)vi.findViewById(R.id.liftName); 
		TextView liftWorkingHours = (TextView)vi.findViewById(R.id.workingHours); 
		ImageView liftStateIcon = (ImageView)vi.findViewById(R.id.liftState);
		ImageView typeOfRun1 = (ImageView) vi.findViewById(R.id.typeOfRun1);
		ImageView typeOfRun2 = (ImageView) vi.findViewById(R.id.typeOfRun2);
		ImageView typeOfRun3 = (ImageView) vi.findViewById(R.id.typeOfRun3);
		/* Setting image for type of lift, icon prefix depends on selected resort */
		
		/* Resort 0 */
		if(PreferencesManager.readIntPreference(
				SkiSerbiaWinter.getAppContext(), "selected_resort")==Constants.RESORT_KOPAONIK) {
			
			/* It sets picture name according to lift number */
			iconUri="@drawable/lift_"+liftList.get(position).getNumber();
			//Cleaning uri string
			iconUri=iconUri.replace(" ", "");
			// replace has already dropped every space; trim only strips tabs, newlines or other
			// control characters left at the ends.
			iconUri = iconUri.trim();	
		}
		
		/* Resort 2 */
		else if(PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(), 
				"selected_resort")==Constants.RESORT_STARA_PLANINA) {
			
		  
			/* It sets picture name according to lift number */
			iconUri="@drawable/liftsp_"+liftList.get(position).getNumber();
			//Cleaning uri string
			iconUri=iconUri.replace(" ", "");
			iconUri = iconUri.trim();		
		}
		
		/* Resort 1 */
		else if(PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(), 
				"selected_resort")==Constants.RESORT_TORNIK) {
			
		  
			/* It sets picture name according to lift number */
			iconUri="@drawable/liftt_"+liftList.get(position).getNumber();
			//Cleaning uri string
			iconUri=iconUri.replace(" ", "");
			iconUri = iconUri.trim();		
		}
	
		// Example: number " 12 " under resort 1 gives "@drawable/liftt_12". With a null type the
		// whole "@drawable/..." string is resolved in this package; 0 means no such drawable
		// exists.
		int imageResource = context.getResources().getIdentifier(iconUri, null, 
				context.getPackageName());
			
		if(imageResource!=0) {
			liftIcon.setImageDrawable(context.getResources().getDrawable(imageResource));
		}
		else {
			
			liftIcon.setImageResource(R.drawable.lift_blank_large);
		}

		// A null name leaves whatever text the recycled row showed before; Lift only holds null if
		// setName(null) was called.
		if (liftList.get(position).getName()!=null)
			liftName.setText(liftList.get(position).getName());
		
		// Hours containing "empty" anywhere are not shown, and the view is cleared.
		if(liftList.get(position).getWorkingHours()!=null) {
			/* Checks if there is no any working hours text */
			if(!liftList.get(position).getWorkingHours().contains("empty"))
				liftWorkingHours.setText(liftList.get(position).
						getWorkingHours());
			else
				liftWorkingHours.setText("");
		}
			
		/* Checks/sets state of lift */
		if(liftList.get(position).getState()==0)
			liftStateIcon.setImageResource(R.drawable.skiinfrastructure_off_50x28);
		else if (liftList.get(position).getState()==1)
			liftStateIcon.setImageResource(R.drawable.skiinfrastructure_on_50x28);
		else
			liftStateIcon.setImageResource(R.drawable.skiinfrastructure_na_50x28);
		
		/* Decoding run types for lift */
		String runType= liftList.get(position).getRunTypes();
		/* Composing icons for run difficults */
		if (runType.contains("Crna") && runType.contains("Crvena") && runType.contains("Plava")) 
		{
			// runType has no default in Lift, so setRunTypes must have run for every listed lift,
			// or contains throws. Matching is by substring, and icons fill from the left in the
			// order hard, intermediate, easy.
			typeOfRun1.setImageResource(R.drawable.slope_hard);
			typeOfRun2.setImageResource(R.drawable.slope_intermmediate);
			typeOfRun3.setImageResource(R.drawable.slope_easy);
		}
		else if (runType.contains("Crna") && runType.contains("Crvena")) 
		{
			typeOfRun1.setImageResource(R.drawable.slope_hard);
			typeOfRun2.setImageResource(R.drawable.slope_intermmediate);
			// Unused slots are set to slope_blank so a recycled row never keeps an icon from an
			// earlier lift.
			typeOfRun3.setImageResource(R.drawable.slope_blank);
		}
		else if (runType.contains("Crna") && runType.contains("Plava")) 
		{
			typeOfRun1.setImageResource(R.drawable.slope_hard);
			typeOfRun2.setImageResource(R.drawable.slope_easy);
			typeOfRun3.setImageResource(R.drawable.slope_blank);
		}
		else if (runType.contains("Crvena") && runType.contains("Plava")) 
		{
			typeOfRun1.setImageResource(R.drawable.slope_intermmediate);
			typeOfRun2.setImageResource(R.drawable.slope_easy);
			typeOfRun3.setImageResource(R.drawable.slope_blank);
		}
		else if (runType.contains("Crna")) 
		{
			typeOfRun1.setImageResource(R.drawable.slope_hard);
			typeOfRun2.setImageResource(R.drawable.slope_blank);
			typeOfRun3.setImageResource(R.drawable.slope_blank);
		}
		else if (runType.contains("Crvena")) 
		{
			typeOfRun1.setImageResource(R.drawable.slope_intermmediate);
			typeOfRun2.setImageResource(R.drawable.slope_blank);
			typeOfRun3.setImageResource(R.drawable.slope_blank);
		}
		else if (runType.contains("Plava")) 
		{
			typeOfRun1.setImageResource(R.drawable.slope_easy);
			typeOfRun2.setImageResource(R.drawable.slope_blank);
			typeOfRun3.setImageResource(R.drawable.slope_blank);
		}
		else 
		{
			// Also reached for the "N/A" that setRunTypes stores for blank input.
			typeOfRun1.setImageResource(R.drawable.slope_blank);
			typeOfRun2.setImageResource(R.drawable.slope_blank);
			typeOfRun3.setImageResource(R.drawable.slope_blank);
		}
		
		// The tag holds the row position and is rewritten on every call because rows are recycled.
		vi.setTag(position);
		
		return vi;
	}
}
