/*
 * Robolectric tests of the sponsor splash screen. It shows one logo, and after three seconds on
 * the main looper it starts Kopaonik and finishes. Each new launch shows the next of four logos
 * and then wraps back to the first.
 */
package com.synevio.android.ski.kopaonik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SponsorsActivityTest {

	private static int shownLogo(SponsorsActivity activity) {
		// getCreatedFromResId gives the drawable resource the ImageView was filled from, so logos
		// are compared by resource id.
		return shadowOf(((ImageView) activity.findViewById(R.id.iv_sponsor)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsALogoThenOpensKopaoniksMenu() {
		SponsorsActivity activity = Robolectric.buildActivity(SponsorsActivity.class).setup().visible().get();
		assertEquals(R.drawable.logo_junior, shownLogo(activity));

		// Advancing the main looper's clock by three seconds runs whatever the screen posted for
		// that delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		assertEquals(Kopaonik.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void eachLaunchShowsTheNextLogoThroughAllFourAndStartsOver() {
		// Five launches over four logos means the fifth expects the first one again, so the
		// position in the rotation is kept from one instance to the next.
		int[] expected = { R.drawable.logo_junior, R.drawable.logo_kraljevi_cardaci, R.drawable.logo_putnik,
				R.drawable.logo_grand_hotel, R.drawable.logo_junior };
		for (int logo : expected) {
			assertEquals(logo, shownLogo(Robolectric.buildActivity(SponsorsActivity.class).setup().get()));
		}
	}
}
