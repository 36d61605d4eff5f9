/*
 * Hosts a single NewsFragment under a styled action bar. The news_or_top_events extra picks the
 * title, and the news_description and news_image extras are copied into the fragment's arguments.
 */
package com.synevio.android.ski.kopaonik.main;

import android.os.Bundle;
import android.text.SpannableString;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

public class NewsFragmentActivity extends SherlockFragmentActivity{

	ActionBar actionBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_activity);
		actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		// Up navigation and the home button are off, so the icon is not clickable.
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setHomeButtonEnabled(false);

		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_blue));
		actionBar.setIcon(R.drawable.skijalista_logo);

		SpannableString s = null;
		// Any value other than "news" selects the top-events title. A missing extra makes equals
		// throw a NullPointerException.
		if(getIntent().getStringExtra("news_or_top_events").equals("news")){
			s = new SpannableString(getResources().getString(R.string.options_menu_item_news));	
		}else{
			s = new SpannableString(getResources().getString(R.string.title_activity_top_events));
		}
		actionBar.setTitle(s);

		// This fragment is built on every create but discarded on recreation, because the restored
		// fragment keeps its own saved arguments.
		NewsFragment newsFragment = new NewsFragment();
		Bundle args = new Bundle();
		args.putString("news_description", getIntent().getExtras().getString("news_description"));
		args.putString("news_image",	     getIntent().getExtras().getString("news_image"));
		newsFragment.setArguments(args);
		// A recreated activity gets its fragment back from the saved state.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.frgmentContainer, newsFragment).commit();
		}
	}

}
