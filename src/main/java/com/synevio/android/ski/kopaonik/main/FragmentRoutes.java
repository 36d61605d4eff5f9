/*
 * Shows the ski routes passed in the fragment arguments under the key routes, through
 * LazyRoutesAdapter, on ListFragment's default list view.
 */
package com.synevio.android.ski.kopaonik.main;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synevio.android.ski.kopaonik.SkiSerbiaWinter;
import com.synevio.android.ski.kopaonik.persistance.SkiRouteBean;
import com.synevio.android.ski.kopaonik.ui.adapters.LazyRoutesAdapter;
import com.synevio.android.ski.kopaonik.ui.util.ListUtil;

import java.util.ArrayList;

public class FragmentRoutes extends ListFragment {
	/**
	 * Static, so every instance shares it and each onCreateView overwrites it.
	 */
	private static ArrayList<SkiRouteBean> routes;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	
		// The fragment must be created with arguments set; otherwise getArguments returns null and
		// the next line throws.
		Bundle args = getArguments();
		// Unchecked cast: the routes entry must hold an ArrayList of SkiRouteBean.
		routes = (ArrayList<SkiRouteBean>) args.getSerializable("routes");
		setListAdapter(new LazyRoutesAdapter(SkiSerbiaWinter.getAppContext(), routes));
	    return super.onCreateView(inflater, container, savedInstanceState);  
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		ListUtil.prepareList(getListView());
	}
}
