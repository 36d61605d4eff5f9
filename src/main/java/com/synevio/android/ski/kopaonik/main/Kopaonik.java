/*
 * Serves as a resort's main menu screen. onCreate inflates the menu layout and calls initView.
 * initView puts the resort name in the title view, using the string id from getResortNameId, which
 * a subclass can override. It also registers this activity as the click listener for all eight
 * views, so every tap goes through onClick. onClick picks the next screen by the view's id.
 */
package com.synevio.android.ski.kopaonik.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Kopaonik extends Activity implements View.OnClickListener {

	private TextView title, weather, webcams, news, skiInfo, map;
	private ImageView home, settings, more;
	Intent i;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_activity);
		setTitle(R.string.app_name);
		initView();
	}

	/**
	 * Must run after setContentView, because every findViewById lookup here reads the
	 * menu_activity layout.
	 */
	private void initView() {
		title = (TextView) findViewById(R.id.name);
		home = (ImageView) findViewById(R.id.home);
		settings = (ImageView) findViewById(R.id.settings);
		more = (ImageView) findViewById(R.id.more);
		weather = (TextView) findViewById(R.id.textView3);
		webcams = (TextView) findViewById(R.id.textView2);
		news = (TextView) findViewById(R.id.textView5);
		skiInfo = (TextView) findViewById(R.id.textView1);
		map = (TextView) findViewById(R.id.textView4);
		title.setText(getApplicationContext().getResources().getString(
				getResortNameId()));

		home.setOnClickListener(this);
		settings.setOnClickListener(this);
		weather.setOnClickListener(this);
		webcams.setOnClickListener(this);
		more.setOnClickListener(this);
		news.setOnClickListener(this);
		skiInfo.setOnClickListener(this);
		map.setOnClickListener(this);
	}

	/**
	 * The string id of the resort name shown as the title. A resort's own menu overrides it.
	 */
	protected int getResortNameId() {
		return R.string.kopaonik;
	}

	@Override
	public void onClick(View v) {
		// Each id that is not listed falls through and does nothing.
		switch (v.getId()) {
		case R.id.textView1:
			startActivity(new Intent(this, SkiInfrastructureListActivity.class));
			break;
		case R.id.textView2:
			startActivity(new Intent(this, WebCamsActivity.class));
			break;
		case R.id.textView3:
			startActivity(new Intent(this, WeatherActivity.class));
			break;
		case R.id.textView4:
			startActivity(new Intent(getApplicationContext(), MapActivity.class));

			break;
		case R.id.textView5:
			startActivity(new Intent(this, NewsListFragmentActivity.class));

			break;
		// The default onBackPressed finishes this menu, which returns to the screen that opened
		// it.
		case R.id.home:
			onBackPressed();
			break;
		case R.id.more:
			startActivity(new Intent(this, MoreActivity.class));
			break;
		case R.id.settings:
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		}

	}
}
