/*
 * Shows the fixed rules-of-behavior layout as a page with no further logic.
 */
package com.synevio.android.ski.kopaonik.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentRulesOfBehavior extends Fragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

	    // attachToRoot is false because the fragment manager adds the returned view to the
	    // container itself.
	    return inflater.inflate(R.layout.fragment_rules_of_behavior, container, false);  
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
