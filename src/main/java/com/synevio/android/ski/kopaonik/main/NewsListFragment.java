package com.synevio.android.ski.kopaonik.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.synevio.android.ski.kopaonik.SkiSerbiaWinter;
import com.synevio.android.ski.kopaonik.ui.adapters.NewsAdapter;
import com.synevio.android.ski.kopaonik.ui.util.ListUtil;
import com.synevio.android.ski.kopaonik.ws.data.NewsBean;

import java.util.ArrayList;

/**
 * Represents fragment that shows list of latest news.
 */
public class NewsListFragment extends SherlockListFragment {

	/**
	 * Represents list of all latest news.
	 */
	private ArrayList<NewsBean> newsList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The "news" argument must hold an ArrayList of NewsBean. The adapter and the click
		// handler share this list, so list positions match items.
		newsList = (ArrayList<NewsBean>) getArguments().getSerializable("news");        
		setListAdapter(new NewsAdapter(SkiSerbiaWinter.getAppContext(), newsList));
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// This runs only after the view exists, because getListView needs the created list view.
		ListUtil.prepareList(getListView());
	}

	@Override
	public void onListItemClick(ListView l, View view, int position, long id) {
		super.onListItemClick(l, view, position, id);
		// Opens the detail screen in "news" mode, or "top_events" mode from the top-events list,
		// with the tapped item's description and image URL. Either value may be null.
		Intent intent = new Intent(getActivity().getBaseContext(), NewsFragmentActivity.class);
		intent.putExtra("news_or_top_events", getActivity() instanceof TopEventsListFragmentActivity ? "top_events" : "news");
		intent.putExtra("news_description", newsList.get(position).getDescription());
		intent.putExtra("news_image", 		  newsList.get(position).getImageUrl());
		startActivity(intent);
	}
}
