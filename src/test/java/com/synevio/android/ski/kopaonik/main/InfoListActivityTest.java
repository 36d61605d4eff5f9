/*
 * Checks the info screen reached from the More grid: the important-phones page lists each resort's
 * own contacts with one or two numbers, a tap on a row offers its numbers and dials the one
 * chosen, and the second action-bar tab moves the pager to the rules of behaviour. open stores the
 * resort, starts the screen through the grid and idles the looper, after which page finds the
 * pager's fragments by their type.
 */
package com.synevio.android.ski.kopaonik.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.synevio.android.ski.kopaonik.persistance.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InfoListActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Picks the resort and opens the info screen from the More grid's tile. */
	private InfoListActivity open(int resort) {
		PreferencesManager.insertIntPreference(app, "selected_resort", resort);
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// Position 9 is the info tile, one of the ten tiles every grid starts with.
		more.grid.performItemClick(null, 9, 9);
		Intent intent = shadowOf(more).getNextStartedActivity();
		InfoListActivity info = Robolectric.buildActivity(InfoListActivity.class, intent).setup().get();
		// Idling runs the pending fragment work, so the pager's fragments exist when page looks
		// for them.
		shadowOf(Looper.getMainLooper()).idle();
		return info;
	}

	private static <T extends Fragment> T page(InfoListActivity info, Class<T> type) {
		// Only fragments the manager already holds are found; page fails the test if the pager has
		// not created a fragment of the wanted type.
		for (Fragment fragment : info.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return type.cast(fragment);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void tappingAnImportantPhoneOffersItsNumbersAndDialsTheChosenOne() {
		// Resort 2 is used because its first contact has two numbers.
		InfoListActivity info = open(2);
		ListView list = page(info, FragmentImportantPhones.class).getListView();
		View lifts = row(list, 0);
		assertEquals(app.getString(R.string.ip_sp_installations), text(lifts, R.id.infoItem));

		list.performItemClick(lifts, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog shown = shadowOf(dialog);
		assertEquals(app.getString(R.string.ip_sp_installations), shown.getTitle().toString());
		// Item 1 is the second number, so choosing it proves the dial uses the chosen item and not
		// always the first one.
		assertEquals(app.getString(R.string.ip_sp_installations_phone_1), shown.getItems()[1].toString());
		shown.clickOnItem(1);
		Intent dial = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// Only the scheme-specific part of the dial URI is compared, so the scheme in front of the
		// number is not checked.
		assertEquals(app.getString(R.string.ip_sp_installations_phone_1), dial.getData().getSchemeSpecificPart());
	}

	@Test
	public void eachResortListsItsOwnPhonesWithOneOrTwoNumbers() {
		int[][] resorts = { // resort, rows, first row's name, its number, a second number or 0
				{ 0, 6, R.string.ip_kopaonik_installations, R.string.ip_kopaonik_installations_phone, 0 },
				{ 1, 8, R.string.ip_tornik_installations, R.string.ip_tornik_installations_phone, 0 },
				{ 2, 6, R.string.ip_sp_installations, R.string.ip_sp_installations_phone, R.string.ip_sp_installations_phone_1 } };
		for (int[] resort : resorts) {
			ListView list = page(open(resort[0]), FragmentImportantPhones.class).getListView();
			assertEquals(resort[1], list.getAdapter().getCount());
			View first = row(list, 0);
			assertEquals(app.getString(resort[2]), text(first, R.id.infoItem));
			assertEquals(app.getString(resort[3]), text(first, R.id.infoItemValue1));
			boolean two = resort[4] != 0;
			// The second-number holder is shown only when a second number exists, so a one-number
			// row leaves no empty line.
			assertEquals(two ? View.VISIBLE : View.GONE, first.findViewById(R.id.linearHolder2).getVisibility());
			if (two) {
				assertEquals(app.getString(resort[4]), text(first, R.id.infoItemValue2));
			}
		}
	}

	@Test
	public void theSecondTabShowsTheRulesOfBehaviour() {
		InfoListActivity info = open(0);
		ActionBar bar = info.getSupportActionBar();
		assertEquals(app.getString(R.string.info_tab_rules_of_behavior), bar.getTabAt(1).getText().toString());
		bar.selectTab(bar.getTabAt(1));
		// The looper is idled so the pager change caused by the tab is applied before
		// getCurrentItem is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ((ViewPager) info.findViewById(R.id.pager)).getCurrentItem());
		// The rules fragment's root holds a group whose first child is the title text.
		ViewGroup rules = (ViewGroup) ((ViewGroup) page(info, FragmentRulesOfBehavior.class).getView()).getChildAt(0);
		assertEquals(app.getString(R.string.rules_of_behavior_title), ((TextView) rules.getChildAt(0)).getText().toString());
	}
}
