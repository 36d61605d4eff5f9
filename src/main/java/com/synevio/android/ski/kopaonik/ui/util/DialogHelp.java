/*
 * Builds and shows the help dialog inside the constructor, so making an instance is the whole use.
 * The OK button has no listener and only closes the dialog.
 */
package com.synevio.android.ski.kopaonik.ui.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.synevio.android.ski.kopaonik.main.R;

/**
 * Shows the app's help text at once, with a button that closes it.
 */
public class DialogHelp {

	public DialogHelp(Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.dialog_help_title)
				.setMessage(R.string.dialog_help_text)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
