/*
 * Robolectric tests that reach the ski schools screen the way a user does: they store a resort in
 * preferences, tap a tile in the More grid, and then check the list rows, the call dialog a tap
 * opens and the dial intent it sends. openSchools captures the intent MoreActivity starts and
 * replays it into SkiSchoolsActivity, so the schools screen receives whatever extras the grid puts
 * there.
 */
package com.synevio.android.ski.kopaonik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;
import com.synevio.android.ski.kopaonik.persistance.kopaonik.SkiKopaonikInfoConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SkiSchoolsActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Picks the resort and opens the ski schools from the More grid's tile. */
	private ListView openSchools(int resort) {
		// The resort is stored before either activity is built, so both screens start with this
		// resort already selected.
		PreferencesManager.insertIntPreference(app, "selected_resort", resort);
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// Clicks grid position 6 with a null view and an id equal to the position.
		more.grid.performItemClick(null, 6, 6);
		// getNextStartedActivity pops the intent Robolectric recorded, so each call of openSchools
		// sees only the start caused by its own tap.
		Intent intent = shadowOf(more).getNextStartedActivity();
		SkiSchoolsActivity schools = Robolectric.buildActivity(SkiSchoolsActivity.class, intent).setup().get();
		return (ListView) schools.findViewById(R.id.listSchools);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void tappingASchoolOffersToCallItsNumber() {
		ListView list = openSchools(0);
		// Kopaonik's list holds one row per entry of SKI_SCHOOLS, so adding a school there changes
		// this count.
		assertEquals(SkiKopaonikInfoConstants.SKI_SCHOOLS.length, list.getAdapter().getCount());
		// Passing no recycled view makes the adapter inflate and bind a fresh row for index 1.
		View second = list.getAdapter().getView(1, null, list);
		assertEquals(app.getString(R.string.snow_stars_team_title), text(second, R.id.ski_school_title));
		assertEquals(app.getString(R.string.snow_stars_team_phone), text(second, R.id.contact_phone_value));
		assertEquals(app.getString(R.string.snow_stars_team_web), text(second, R.id.web_site_value));
		// the adapter binds the last row last, so the tap must point the dialog at the tapped one
		list.getAdapter().getView(2, null, list);

		// The tap passes the row bound for index 1 with id 0, and the dialog must name that school
		// even though row 2 was bound after it.
		list.performItemClick(second, 1, 0);
		Dialog call = ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.snow_stars_team_title), ((TextView) call.findViewById(R.id.call_dialog_title)).getText().toString());
		// Only the call button is offered for this school, and the email button is hidden.
		assertEquals(View.GONE, call.findViewById(R.id.btnEmail).getVisibility());
		call.findViewById(R.id.btnCall).performClick();
		Intent dial = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// Compares the part of the dial URI after its scheme with the school's phone string.
		assertEquals(app.getString(R.string.snow_stars_team_phone), dial.getData().getSchemeSpecificPart());
		// Starting the dial also dismisses the dialog.
		assertFalse(call.isShowing());
	}

	@Test
	public void tornikAndStaraPlaninaListTheirOwnSchools() {
		// Each pair holds a resort index and the title of that resort's single school.
		int[][] resorts = { { 1, R.string.sport_service_title }, { 2, R.string.snow_sports_academy_title } };
		for (int[] resort : resorts) {
			ListView list = openSchools(resort[0]);
			assertEquals(1, list.getAdapter().getCount());
			assertEquals(app.getString(resort[1]), text(list.getAdapter().getView(0, null, list), R.id.ski_school_title));
		}
	}
}
