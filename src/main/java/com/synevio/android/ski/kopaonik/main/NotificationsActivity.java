/*
 * Shows the text passed in the key_notifications_content extra under a styled action bar.
 * initViews must run before the text is set, because it looks up the TextView that receives the
 * text.
 */
package com.synevio.android.ski.kopaonik.main;

import android.os.Bundle;
import android.text.SpannableString;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

/**
 * Represents Activity that displays notifications.
 */
public class NotificationsActivity extends SherlockActivity{

	/**
	 * Represents view that serves for showing notification's content.
	 */
	private TextView notificationContent;
	
	private ActionBar actionBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notifications);
		initViews();
		initActionBar();
		// An intent with no extras makes getExtras() return null, so the next line would throw. A
		// missing key gives null, which TextView shows as empty text.
		Bundle bundle = getIntent().getExtras();
		String content = bundle.getString("key_notifications_content");
		notificationContent.setText(content);
	}

	/**
	 * Initializes components related to Views.
	 */
	private final void initViews(){
		// Depends on setContentView having already run in onCreate.
		notificationContent   = (TextView)findViewById(R.id.notificationContent);
	}
	
	/**
	 * Initializes ActionBar component.
	 */
	private final void initActionBar(){
		actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		// Up and home are disabled, so the action bar icon does nothing when tapped.
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setHomeButtonEnabled(false);
		
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_blue));
		actionBar.setIcon(R.drawable.skijalista_logo);
		SpannableString s = new SpannableString(getResources().getString(R.string.notifications_activity_title));
		actionBar.setTitle(s);
	}
}
