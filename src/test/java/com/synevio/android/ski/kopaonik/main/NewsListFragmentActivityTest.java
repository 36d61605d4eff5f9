/*
 * Exercises the news and top-events list screens under Robolectric, with feeds served from a
 * per-test copy of the feed folder. It checks the rows each list shows, that a tap opens the item
 * screen, and the two failure routes. openItem is the shared path: it builds a list screen, waits
 * for its rows, compares them as "title, date; " text, taps one row and builds the item screen
 * from the intent the tap started. A deleted feed file drives the service-error dialog, and a null
 * active network drives the no-internet toast. A direct adapter check covers a reused row view.
 */
package com.synevio.android.ski.kopaonik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.synevio.android.ski.kopaonik.FeedServerRule;
import com.synevio.android.ski.kopaonik.Feeds;
import com.synevio.android.ski.kopaonik.ui.adapters.NewsAdapter;
import com.synevio.android.ski.kopaonik.ws.data.NewsBean;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsListFragmentActivityTest {

	/**
	 * Each test instance gets its own copy, so deleting a feed file in one test leaves the other
	 * tests' feeds intact; the rule below serves this same folder.
	 */
	private final File folder = Feeds.copy();

	@Rule
	public FeedServerRule feeds = new FeedServerRule(folder);

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void listsTheNewsAndATapShowsTheItem() throws Exception {
		// Position 1 selects the second row, so the expected text and image belong to the lift
		// item rather than the season opening.
		NewsFragmentActivity item = openItem(NewsListFragmentActivity.class, R.string.options_menu_item_news,
				"Kopaonik opens the winter season, Sat, 06 Dec 2025 08:00:00 +0100; New six-seat lift on Tornik, Mon, 01 Dec 2025 10:30:00 +0100; ", 1);
		assertEquals("The new lift takes skiers from the base to the top of Tornik in six minutes.",
				((TextView) item.findViewById(R.id.newsContent)).getText().toString());
		ImageView image = (ImageView) item.findViewById(R.id.newsImage);
		// The image view is already visible here, before any bitmap has been delivered to it.
		assertEquals(View.VISIBLE, image.getVisibility());
		// The image loader hands its bitmaps over in batches, 100 ms apart.
		FeedServerRule.idleUntil(() -> {
			// Each poll advances the main looper's clock by one batch interval and then checks for
			// a drawable, so the wait ends with the first batch that sets the image.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return image.getDrawable() != null;
		});
	}

	@Test
	public void listsTheTopEventsAndOpensOneAsATopEvent() throws Exception {
		// The top-events screen fits openItem's bound, so it is a NewsListFragmentActivity
		// subclass; its tap opens the same NewsFragmentActivity class, here from row 0 and
		// carrying the top-events title.
		NewsFragmentActivity item = openItem(TopEventsListFragmentActivity.class, R.string.title_activity_top_events,
				"Night skiing on Stara planina, Fri, 12 Dec 2025 18:00:00 +0100; Ski school race on Kopaonik, Sun, 14 Dec 2025 11:00:00 +0100; ", 0);
		assertEquals("The Babin zub slope stays lit until 21:00 every Friday and Saturday.",
				((TextView) item.findViewById(R.id.newsContent)).getText().toString());

		// rebuilt from its saved state, as on a rotation, the screen still holds the one item
		NewsFragmentActivity rotated = Robolectric.buildActivity(NewsFragmentActivity.class, item.getIntent()).setup()
				.recreate().get();
		// One child shows the recreated screen restored its single fragment without adding a
		// second one on top of it.
		assertEquals(1, ((ViewGroup) rotated.findViewById(R.id.frgmentContainer)).getChildCount());
	}

	@Test
	public void aMissingFeedShowsTheServiceErrorAndNoNetworkCloses() throws Exception {
		// Removing the news feed from this test's copy makes the list's load fail, which must
		// surface as the service-error dialog.
		new File(folder, "ski-resorts.example/rss-vesti").delete();
		final NewsListFragmentActivity activity = Robolectric.buildActivity(NewsListFragmentActivity.class).setup().get();
		// The dialog only appears after the background load finishes, so the test polls for it
		// instead of checking at once.
		FeedServerRule.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.error_service_fail), shadowOf(error).getMessage().toString());
		// Accepting the error must close the list screen; finishing is polled because it can
		// happen on a later looper turn.
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		FeedServerRule.idleUntil(() -> activity.isFinishing());

		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Only create() is run: the screen is expected to toast and finish during creation, before
		// start or resume.
		NewsListFragmentActivity offline = Robolectric.buildActivity(NewsListFragmentActivity.class).create().get();
		assertTrue(offline.isFinishing());
		assertEquals(app.getString(R.string.error_no_internet), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRecycledRowShowsNoTitleOrDateOfTheItemBefore() {
		NewsBean dated = new NewsBean();
		dated.setTitle("Kopaonik opens the winter season");
		dated.setPublishingDate("Sat, 06 Dec 2025 08:00:00 +0100");
		NewsAdapter adapter = new NewsAdapter(app, new ArrayList<NewsBean>(Arrays.asList(dated, new NewsBean())));
		// The row built for item 0 is passed back as the convertView for item 1, so any title or
		// date left over from the dated bean would show as non-empty text.
		View row = adapter.getView(1, adapter.getView(0, null, null), null);
		assertEquals("", ((TextView) row.findViewById(R.id.titleText)).getText().toString());
		assertEquals("", ((TextView) row.findViewById(R.id.publishingDateText)).getText().toString());
	}

	/**
	 * Opens the list, checks its title and rows, taps the row at the position and opens the item
	 * screen that the tap starts, which carries the list's title.
	 */
	private NewsFragmentActivity openItem(Class<? extends NewsListFragmentActivity> screen, int titleId, String rows, int position) throws Exception {
		NewsListFragmentActivity activity = Robolectric.buildActivity(screen).setup().get();
		// The title is checked right after setup, before any rows have loaded.
		assertEquals(app.getString(titleId), activity.getSupportActionBar().getTitle().toString());
		// The list view may not exist until the load completes, so the poll checks that the view
		// exists before reading its child count.
		FeedServerRule.idleUntil(() -> activity.findViewById(android.R.id.list) != null
				&& ((ListView) activity.findViewById(android.R.id.list)).getChildCount() > 0);
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		StringBuilder shown = new StringBuilder();
		// Only the laid-out children are read, so the built text covers the visible rows in screen
		// order.
		for (int i = 0; i < list.getChildCount(); i++) {
			shown.append(((TextView) list.getChildAt(i).findViewById(R.id.titleText)).getText()).append(", ")
					.append(((TextView) list.getChildAt(i).findViewById(R.id.publishingDateText)).getText()).append("; ");
		}
		assertEquals(rows, shown.toString());

		list.performItemClick(list.getChildAt(position), position, position);
		// Under Robolectric the tap launches nothing; the intent is captured here and replayed
		// into a freshly built item screen.
		Intent open = shadowOf((Activity) activity).getNextStartedActivity();
		assertEquals(NewsFragmentActivity.class.getName(), open.getComponent().getClassName());
		NewsFragmentActivity item = Robolectric.buildActivity(NewsFragmentActivity.class, open).setup().get();
		assertEquals(app.getString(titleId), item.getSupportActionBar().getTitle().toString());
		return item;
	}
}
