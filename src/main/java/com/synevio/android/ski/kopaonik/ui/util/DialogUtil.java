/*
 * Lets callers close a dialog that may be null or already gone in one call, with no checks of
 * their own.
 */
package com.synevio.android.ski.kopaonik.ui.util;

import android.app.Dialog;

/**
 * Helpers for the app's dialogs.
 */
public class DialogUtil {

	/**
	 * Dismisses the dialog when it exists and shows; otherwise does nothing.
	 */
	public static void finishDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
