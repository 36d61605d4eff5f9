/*
 * Pairs each grid menu entry with the ids of its icon drawable and its label string, read back
 * through getImageId and getNameId.
 */
package com.synevio.android.ski.kopaonik.main;

/**
 * The declaration order of the constants fixes their ordinal values and the order values()
 * returns.
 */
public enum GridViewItem {
	ITEM_LIFTS_AND_SLOPES(R.drawable.more_slopes, R.string.zicare_i_staze), 
	ITEM_WEBCAMS(R.drawable.more_webcam, R.string.web_kamere),
	ITEM_WEATHER(R.drawable.more_weather, R.string.vreme),
	ITEM_MAP(R.drawable.more_map, R.string.map),
	ITEM_PRICELIST(R.drawable.more_pricelist, R.string.pricelist),
	ITEM_POINTS_OF_SALE(R.drawable.more_prodajnamesta, R.string.point_of_sale), 
	ITEM_SKISCHOOLS(R.drawable.more_rent, R.string.ski_skole),
	ITEM_NEWS(R.drawable.navigation_drawer_news, R.string.vesti),
	ITEM_MYSKI(R.drawable.more_myski, R.string.myski),
	ITEM_INFORMATION(R.drawable.more_information, R.string.informacije),
	ITEM_AFTERSKI(R.drawable.more_afterski, R.string.after_ski),
	ITEM_TOPEVENTS(R.drawable.more_dogadjaji, R.string.top_events);

	private int mImageId;
	private int mNameId;

	private GridViewItem(int imageId, int nameId) {
		mImageId = imageId;
		mNameId = nameId;
	}

	public int getImageId() {
		return mImageId;
	}

	public int getNameId() {
		return mNameId;
	}

}
