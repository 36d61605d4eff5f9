/*
 * Builds and shows the about dialog inside the constructor, so making an instance is the whole
 * use. The OK button has no listener and only closes the dialog.
 */
package com.synevio.android.ski.kopaonik.ui.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.synevio.android.ski.kopaonik.main.R;

/**
 * Shows the app's about text at once, with a button that closes it.
 */
public class DialogAbout {

	public DialogAbout(Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setMessage(R.string.dialog_about_text)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
