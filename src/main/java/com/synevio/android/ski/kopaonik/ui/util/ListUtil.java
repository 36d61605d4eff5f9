/*
 * Shared list styling; calling it on each list keeps the app's list screens alike.
 */
package com.synevio.android.ski.kopaonik.ui.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

/**
 * The look that every list screen of the app shares.
 */
public class ListUtil {

	/**
	 * Gives the list a thin grey divider and a transparent cache colour, so the screen's
	 * background shows while it scrolls.
	 */
	public static void prepareList(ListView listView) {
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setDivider(new ColorDrawable(Color.LTGRAY));
		// The height is in pixels, not dp, so the line stays one pixel thick at any screen
		// density.
		listView.setDividerHeight(1);
	}
}
