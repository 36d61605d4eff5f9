/*
 * Pairs a title string resource id with an array of info objects and returns the objects one at a
 * time by index.
 */
package com.synevio.android.ski.kopaonik.persistance.staraplanina;

public final class SkiStaraPlaninaInfoObjectList {
	
	private int mTitle;
	private SkiStaraPlaninaInfoObject[] mObjects;

	/**
	 * Uses an empty array rather than null, so a lookup on a default list fails with an index
	 * error instead of a null pointer.
	 */
	public SkiStaraPlaninaInfoObjectList() {
		mTitle = 0;
		mObjects = new SkiStaraPlaninaInfoObject[0];
	}

	public SkiStaraPlaninaInfoObjectList(final int title,
			final SkiStaraPlaninaInfoObject[] objects) {

		mTitle = title;
		// Keeps the caller's array reference without copying it, so later writes to that array
		// show through this list.
		mObjects = objects;

	}

	public int getmTitle() {
		return mTitle;
	}

	public void setmTitle(int mTitle) {
		this.mTitle = mTitle;
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException for a negative position or one at or past the array
	 * length.
	 */
	public SkiStaraPlaninaInfoObject getmObjects(int position) {
		return mObjects[position];
	}

	public void setmObjects(SkiStaraPlaninaInfoObject[] mObjects) {
		this.mObjects = mObjects;
	}

	private SkiStaraPlaninaInfoObject mObject;
	
}
