/*
 * Builds the launcher screen through create, start and resume, then walks its view tree
 * depth-first from the decor view and prints every visible, non-empty text. The rule starts the
 * feed server before the screen is built and stops it afterwards.
 */
package com.synevio.android.ski.kopaonik;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synevio.android.ski.kopaonik.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches the app's launcher activity under Robolectric, with the
 * feed stand-in running, and prints the texts its screen shows. Not a test (surefire runs *Test).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Rule
	public FeedServerRule feeds = new FeedServerRule();

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("Screen: " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// A hidden or gone view ends the walk for its whole subtree, because the children of an
		// invisible parent are not on screen either.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
