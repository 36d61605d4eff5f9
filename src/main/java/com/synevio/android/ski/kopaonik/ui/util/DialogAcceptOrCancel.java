/*
 * Subclasses supply the two callbacks. The constructor sets the message and both buttons and then
 * shows the dialog, so it appears as soon as the object is made.
 */
package com.synevio.android.ski.kopaonik.ui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Shows a message at once with an accept and a cancel button. Either button closes the dialog and
 * calls its method; back closes it without a call.
 */
public abstract class DialogAcceptOrCancel extends AlertDialog {

	public DialogAcceptOrCancel(Activity activity, String message) {
		super(activity);
		setMessage(message);
		setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				onAcceptClicked();
			}
		});
		setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				onCancelClicked();
			}
		});
		// show() runs before any subclass constructor body. The callbacks are reached only later,
		// from clicks.
		show();
	}

	protected abstract void onAcceptClicked();

	protected abstract void onCancelClicked();
}
