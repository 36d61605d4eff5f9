/*
 * Makes a titleless dialog whose only content is an indeterminate ProgressBar built in code, with
 * no layout resource.
 */
package com.synevio.android.ski.kopaonik.ui.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A dialog with an endless progress wheel, shown while the screen waits for a service. The caller
 * shows and dismisses it; back cancels it unless it is set not cancelable.
 */
public class DialogInfiniteLoading extends Dialog {

	public DialogInfiniteLoading(Activity activity) {
		super(activity);
		// This has to come before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ProgressBar progressBar = new ProgressBar(activity);
		progressBar.setIndeterminate(true);
		setContentView(progressBar);
	}
}
