/*
 * Shows the ski installations passed in the fragment arguments under the key installations,
 * through LazyInstallationsAdapter, on ListFragment's default list view.
 */
package com.synevio.android.ski.kopaonik.main;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synevio.android.ski.kopaonik.SkiSerbiaWinter;
import com.synevio.android.ski.kopaonik.persistance.SkiInstallationBean;
import com.synevio.android.ski.kopaonik.ui.adapters.LazyInstallationsAdapter;
import com.synevio.android.ski.kopaonik.ui.util.ListUtil;

import java.util.ArrayList;

public class FragmentInstallations extends ListFragment {
	
	/**
	 * Static, so every instance shares it and each onCreateView overwrites it.
	 */
	private static ArrayList<SkiInstallationBean> installations;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// The fragment must be created with arguments set; otherwise getArguments returns null and
		// the next line throws.
		Bundle args = getArguments();
		// Unchecked cast: the installations entry must hold an ArrayList of SkiInstallationBean,
		// or a ClassCastException comes when the list is used.
		installations = (ArrayList<SkiInstallationBean>) args.getSerializable("installations");
		setListAdapter(new LazyInstallationsAdapter(SkiSerbiaWinter.getAppContext(), installations));
	    return super.onCreateView(inflater, container, savedInstanceState);  
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		ListUtil.prepareList(getListView());
	}
}
