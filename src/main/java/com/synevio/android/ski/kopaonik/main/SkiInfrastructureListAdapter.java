/*
 * Supplies the three pages of the infrastructure pager: lifts, slopes and paths, each shown as a
 * ListView with its own lazy list adapter. For each page the index of the first visible row is
 * kept in scrollPosition. A page that the pager destroys and creates again therefore opens at the
 * same row. saveState and restoreState carry that array in a ScrollState, so positions can survive
 * beyond this adapter instance.
 */
package com.synevio.android.ski.kopaonik.main;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.synevio.android.ski.kopaonik.SkiSerbiaWinter;
import com.synevio.android.ski.kopaonik.data.infrastructure.LazyLiftAdapter;
import com.synevio.android.ski.kopaonik.data.infrastructure.LazyPathAdapter;
import com.synevio.android.ski.kopaonik.data.infrastructure.LazySlopeAdapter;
import com.synevio.android.ski.kopaonik.data.infrastructure.Lift;
import com.synevio.android.ski.kopaonik.data.infrastructure.SkiPath;
import com.synevio.android.ski.kopaonik.data.infrastructure.SkiSlope;

import java.util.ArrayList;

public class SkiInfrastructureListAdapter extends PagerAdapter {
	/**
	 * Titles are read for each adapter, so they follow the language applied at the start.
	 */
	private String[] titles = new String[] { SkiSerbiaWinter.getAppContext().getResources().getString(R.string.pageTitleSkiLifts), SkiSerbiaWinter.getAppContext().getResources().getString(R.string.pageTitleSkiSlopes),
			SkiSerbiaWinter.getAppContext().getResources().getString(R.string.pageTitleSkiWays) };
	/**
	 * Holds one slot per page, sized from titles, and stores the first visible row index of each
	 * page.
	 */
	private int[] scrollPosition = new int[titles.length];
	private final Context context;
	private ArrayList<Lift> liftsList;
	private ArrayList<SkiSlope> slopesList;
	private ArrayList<SkiPath> pathsList;
	
	/**
	 * The caller's three lists are stored here and are handed to the list adapters only when a
	 * page is instantiated.
	 */
	public SkiInfrastructureListAdapter(Context context, ArrayList<Lift> listLifts, ArrayList<SkiSlope> listSlopes, ArrayList<SkiPath> listPaths) {
		liftsList = new ArrayList<Lift>();
		slopesList = new ArrayList<SkiSlope>();
		pathsList = new ArrayList<SkiPath>();
		this.context = context;
		this.liftsList = listLifts;
		this.slopesList = listSlopes;
		this.pathsList = listPaths;
		for (int i = 0; i < titles.length; i++) {
			scrollPosition[i] = 0;
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public int getCount() {
		// The page count is fixed by the three titles, which keeps every position within the
		// branches of instantiateItem.
		return titles.length;
	}

	@Override
	public Object instantiateItem(View container, final int position) {
		// Each call builds a new ListView; the scroll listener captures position so that it writes
		// to that page's slot.
		if (position == 0) {
			ListView listView = new ListView(context);
			LazyLiftAdapter adapter = new LazyLiftAdapter(context, liftsList);
			listView.setScrollingCacheEnabled(false);
			listView.setAdapter(adapter);
			((ViewPager) container).addView(listView, 0);
			// Selection is applied after the adapter is set: if the lifts page had row 12 at the
			// top, scrollPosition[0] is 12 and the new view opens at row 12.
			listView.setSelection(scrollPosition[position]);
			listView.setOnScrollListener(new AbsListView.OnScrollListener() {
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					// Runs on every scroll event, so the slot always holds the latest first
					// visible row.
					scrollPosition[position] = firstVisibleItem;
				}
			});
			return listView;
		} else if (position == 1) {
			ListView listView = new ListView(context);
			LazySlopeAdapter adapter = new LazySlopeAdapter(context, slopesList);
			listView.setScrollingCacheEnabled(false);
			listView.setAdapter(adapter);
			((ViewPager) container).addView(listView, 0);
			listView.setSelection(scrollPosition[position]);
			listView.setOnScrollListener(new AbsListView.OnScrollListener() {
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					scrollPosition[position] = firstVisibleItem;
				}
			});
			return listView;
		} else if (position == 2) {
			ListView listView = new ListView(context);
			LazyPathAdapter adapter = new LazyPathAdapter(context, pathsList);
			listView.setScrollingCacheEnabled(false);
			listView.setAdapter(adapter);
			((ViewPager) container).addView(listView, 0);
			listView.setSelection(scrollPosition[position]);
			listView.setOnScrollListener(new AbsListView.OnScrollListener() {
				public void onScrollStateChanged(AbsListView view, int scrollState) {
				}

				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					scrollPosition[position] = firstVisibleItem;
				}
			});
			return listView;
		}
		// Positions other than 0, 1 or 2 yield null, but getCount keeps the pager within that
		// range.
		return null;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((ListView) object);
	}

	@Override
	public void startUpdate(View container) {

	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ListView itself, so the page view and its key are the same
		// object.
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		// Any other kind of state is ignored and the current positions are kept; a ScrollState
		// replaces the whole array.
		if (state instanceof ScrollState) {
			ScrollState listState = (ScrollState) state;
			scrollPosition = listState.getScrollPos();
		}
	}

	@Override
	public Parcelable saveState() {
		// The current row index of each page is handed to the pager, which gives it back through
		// restoreState.
		return new ScrollState(scrollPosition);
	}

}
