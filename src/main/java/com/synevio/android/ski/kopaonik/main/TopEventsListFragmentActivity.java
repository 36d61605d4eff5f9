/*
 * Reuses the news list screen unchanged except for its feed URL and its action bar title.
 */
package com.synevio.android.ski.kopaonik.main;

import com.synevio.android.ski.kopaonik.persistance.Constants;

/**
 * Lists the top events the way NewsListFragmentActivity lists the news: the top-events feed under
 * the top-events title. NewsListFragment opens its items titled as top events.
 */
public class TopEventsListFragmentActivity extends NewsListFragmentActivity {

	@Override
	protected void setContentViewActivity() {
		super.setContentViewActivity();
		// The title is set after the parent's layout step, so it overrides any title that step
		// applied.
		setActionBarTitle(R.string.title_activity_top_events);
	}

	@Override
	protected String getFeedUrl() {
		return Constants.URL_RSS_TOP_EVENTS;
	}
}
