/*
 * Lists the important phone numbers of the selected resort and opens a contact dialog for the
 * tapped one. onCreateView picks the list by the selected_resort preference, stores it in a static
 * field and wraps it in InfoListAdapter. The click handler reads that same field by position, so
 * it relies on the rows and the field being in the same order.
 */
package com.synevio.android.ski.kopaonik.main;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.synevio.android.ski.kopaonik.SkiSerbiaWinter;
import com.synevio.android.ski.kopaonik.persistance.Constants;
import com.synevio.android.ski.kopaonik.persistance.ImportantPhoneBean;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;
import com.synevio.android.ski.kopaonik.persistance.kopaonik.ImportantPhoneBeanList;
import com.synevio.android.ski.kopaonik.persistance.staraplanina.ImportantPhonesBeanList;
import com.synevio.android.ski.kopaonik.ui.adapters.InfoListAdapter;
import com.synevio.android.ski.kopaonik.ui.util.DialogContactTwoNumbers;
import com.synevio.android.ski.kopaonik.ui.util.ListUtil;

import java.util.ArrayList;

public class FragmentImportantPhones extends ListFragment {
	
	/**
	 * Static, so every instance shares it and the most recent onCreateView decides which list
	 * clicks read.
	 */
	private static ArrayList<ImportantPhoneBean> importantPhones;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		int resort = PreferencesManager.readIntPreference(SkiSerbiaWinter.getAppContext(), "selected_resort");
		// A resort value matching none of the constants keeps whatever list was stored before, or
		// null if none was.
		switch (resort) {
		case Constants.RESORT_KOPAONIK:
			importantPhones = new ImportantPhoneBeanList().getImportantPhones();
			break;
		case Constants.RESORT_TORNIK:
			importantPhones = new com.synevio.android.ski.kopaonik.persistance.tornik.ImportantPhonesBeanList().getImportantPhones();
			break;
		case Constants.RESORT_STARA_PLANINA:
			importantPhones = new ImportantPhonesBeanList().getImportantPhones();
			break;
		}
		setListAdapter(new InfoListAdapter(SkiSerbiaWinter.getAppContext(), importantPhones));
	    // ListFragment's default view supplies the list that setListAdapter fills.
	    return super.onCreateView(inflater, container, savedInstanceState);  
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		ListUtil.prepareList(getListView());
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		// The tapped entry's name id and values id go to DialogContactTwoNumbers; the new object
		// is not kept.
		new DialogContactTwoNumbers(getActivity(), importantPhones.get(position).getItemNameId(), importantPhones.get(position).getValuesId());
	}
}
