/*
 * Turns every number resource into text before building the dialog, because the click listener
 * dials the string at the tapped row's index; tapping the second row dials numbers[1]. ACTION_DIAL
 * only opens the dialer with the number filled in, so no call permission is needed.
 */
package com.synevio.android.ski.kopaonik.ui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Shows a contact's title and its one or two numbers at once. Tapping a number opens the dialer
 * with it filled in.
 */
public class DialogContactTwoNumbers {

	/**
	 * @param titleId
	 *            string resource of the contact's name
	 * @param numberIds
	 *            string resources of its numbers, one row each
	 */
	public DialogContactTwoNumbers(final Activity activity, Integer titleId, int[] numberIds) {
		final String[] numbers = new String[numberIds.length];
		for (int i = 0; i < numberIds.length; i++) {
			numbers[i] = activity.getString(numberIds[i]);
		}

		// titleId is unboxed into setTitle(int), so a null titleId throws NullPointerException.
		new AlertDialog.Builder(activity)
				.setTitle(titleId)
				.setItems(numbers, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + numbers[which])));
					}
				})
				.show();
	}
}
