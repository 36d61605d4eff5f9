/*
 * Checks the defaults PreferencesManager returns for keys that were never written, and that a
 * string key overwritten with null reads back as the empty string default.
 */
package com.synevio.android.ski.kopaonik.persistance;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesManagerTest {

	@Test
	public void readsBeforeAnythingIsStoredGiveTheDefaultsTheCallersCheck() {
		Context context = RuntimeEnvironment.getApplication();
		// No resort chosen, no push registration or language, no stored token expiry.
		assertEquals(-1, PreferencesManager.readIntPreference(context, "selected_resort").intValue());
		assertEquals("", PreferencesManager.readStringPreference(context, "key_notifications_reg_id"));
		// The key is read exactly as written, with its leading space, and a long read defaults to
		// -1.
		assertEquals(-1L, PreferencesManager.readLongPreference(context, " token_expires"));

		// A stored null, as the push services store on failure, reads as none stored.
		PreferencesManager.insertStringPreference(context, "key_notifications_reg_id", "id");
		PreferencesManager.insertStringPreference(context, "key_notifications_reg_id", null);
		assertEquals("", PreferencesManager.readStringPreference(context, "key_notifications_reg_id"));
	}
}
