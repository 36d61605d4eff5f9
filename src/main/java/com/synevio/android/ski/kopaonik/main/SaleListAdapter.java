/*
 * Supplies the pages of the sale ViewPager. The page count comes from the titles array, and each
 * page is a new ListView backed by a LazySaleAdapter over the sale list. instantiateItem returns
 * that ListView itself as the page key, so isViewFromObject compares the view with the key and
 * destroyItem removes the key as a ListView.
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
import com.synevio.android.ski.kopaonik.data.infrastructure.LazySaleAdapter;
import com.synevio.android.ski.kopaonik.data.infrastructure.Sale;

import java.util.ArrayList;

/**
 * PagerAdapter with a single view per page.
 */
public class SaleListAdapter extends PagerAdapter {

    /**
     * Resolved for each adapter, in the language applied at the start. Its length is the page
     * count, currently one.
     */
    private String[] titles = { SkiSerbiaWinter.getAppContext().getResources().getString(R.string.pageTitleSkiLifts) };
    private final Context context;
    private ArrayList<Sale> saleList = new ArrayList<Sale>();
    
    public SaleListAdapter(Context context, ArrayList<Sale> sale) {
        this.context = context;
        this.saleList = sale;
    }
    
    @Override
    public Object instantiateItem(final View container, final int position) {
    	// position is ignored, so every page would show the whole sale list. The view is inserted
    	// at child index 0 of the pager.
    	ListView listView = new ListView(this.context);
    	
    	// sale list
        LazySaleAdapter adapter = new LazySaleAdapter(context, saleList);
        
        listView.setScrollingCacheEnabled(false);
		listView.setAdapter(adapter);
		((ViewPager) container).addView(listView, 0);

		// OnScrollListener implementation
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});

		return listView;
    }

    @Override
    public void destroyItem(View container, int position, Object view) {
        ((ViewPager) container).removeView((ListView) view);
    }

    @Override
    public void finishUpdate(View container) {}

    @Override
    public int getCount() {
        // titles holds one entry, so the pager has exactly one page.
        return titles.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    	if (state instanceof ScrollState) {
        }
    }

    @Override
    public void startUpdate(View container) {}
}
