/*
 * Subclasses supply onConfirmClicked. The constructor sets the message, blocks cancelling, adds
 * the button and shows the dialog straight away.
 */
package com.synevio.android.ski.kopaonik.ui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Shows a message at once with one button, which closes the dialog and calls onConfirmClicked.
 * Back does not close it, so the button is the only way on.
 */
public abstract class DialogConfirmation extends AlertDialog {

	public DialogConfirmation(Activity activity, String message) {
		super(activity);
		setMessage(message);
		setCancelable(false);
		setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The dialog is dismissed before the callback, so a callback that opens another
				// dialog does so with this one already gone.
				dismiss();
				onConfirmClicked();
			}
		});
		show();
	}

	protected abstract void onConfirmClicked();
}
