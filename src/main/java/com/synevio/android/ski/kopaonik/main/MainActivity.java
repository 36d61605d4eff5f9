/*
 * Applies the stored language to the app's resources and then shows three resort choices. A tap
 * stores that resort's constant under "selected_resort" and starts its screen. The Kopaonik choice
 * opens SponsorsActivity rather than its menu.
 */
package com.synevio.android.ski.kopaonik.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synevio.android.ski.kopaonik.persistance.Constants;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;

import java.util.Locale;

public class MainActivity extends Activity implements View.OnClickListener {

	private TextView kopaonik, stara_planina, tornik;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The stored language applies to every screen built from here on: "en" is English, and
		// "rs" or nothing stored is Serbian.
		String language = PreferencesManager.readStringPreference(this, "language_current");
		Resources resources = getApplicationContext().getResources();
		Configuration configuration = resources.getConfiguration();
		// The stored value is compared, but the locale is built with the language code "sr", so a
		// stored "rs" maps to "sr".
		configuration.locale = new Locale(language.equals("en") ? "en" : "sr");
		// The change is made on application-level resources, so activities started later resolve
		// strings in the same language.
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		// The title was read before the language was applied.
		setTitle(R.string.app_name);
		// The layout is inflated after the locale update, so its text resolves in the chosen
		// language.
		setContentView(R.layout.activity_main);

		initViews();

		kopaonik.setOnClickListener(this);
		stara_planina.setOnClickListener(this);
		tornik.setOnClickListener(this);
		
	}

	private final void initViews() {
		kopaonik = (TextView) findViewById(R.id.textView1);
		stara_planina = (TextView) findViewById(R.id.textView2);
		tornik = (TextView) findViewById(R.id.textView3);
	}

	@Override
	public void onClick(View v) {
		// Stays 0 only when no case matches, and then nothing is stored or started.
		int resortId = 0;
		switch (v.getId()) {
		case R.id.textView1:
			resortId = Constants.RESORT_KOPAONIK;
			// The choice is saved before the next screen starts.
			PreferencesManager.insertIntPreference(this, "selected_resort", resortId);
			startActivity(new Intent(this, SponsorsActivity.class));
			break;
		case R.id.textView2:
			resortId = Constants.RESORT_STARA_PLANINA;
			PreferencesManager.insertIntPreference(this, "selected_resort", resortId);
			startActivity(new Intent(this, Stara_Planina.class));
			break;
		case R.id.textView3:
			resortId = Constants.RESORT_TORNIK;
			PreferencesManager.insertIntPreference(this, "selected_resort", resortId);
			startActivity(new Intent(this, Tornik.class));
			break;
		}
	}
}
