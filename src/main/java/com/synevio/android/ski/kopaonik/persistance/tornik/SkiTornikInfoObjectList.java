package com.synevio.android.ski.kopaonik.persistance.tornik;

public final class SkiTornikInfoObjectList {

	private int mTitle;
	private SkiTornikInfoObject mObject;
	private SkiTornikInfoObject[] mObjects;

	/**
	 * Starts with an empty array rather than null, so a lookup fails with
	 * ArrayIndexOutOfBoundsException instead of NullPointerException.
	 */
	public SkiTornikInfoObjectList() {
		mTitle = 0;
		mObjects = new SkiTornikInfoObject[0];
	}

	public SkiTornikInfoObjectList(int title,
			SkiTornikInfoObject[] objects) {
		mTitle = title;
		// Keeps the caller's array reference, so later changes to that array show through this
		// list.
		mObjects = objects;
	}

	/**
	 * @return the mTitle
	 */
	public int getmTitle() {
		return mTitle;
	}

	/**
	 * @param mTitle
	 *            the mTitle to set
	 */
	public void setmTitle(int mTitle) {
		this.mTitle = mTitle;
	}

	/**
	 * @return the object at the given position in mObjects
	 */
	public SkiTornikInfoObject getmObjects(int position) {
		// position must be in 0..length-1. Any other value throws ArrayIndexOutOfBoundsException.
		return mObjects[position];
	}

	/**
	 * @param mObjects
	 *            the mObjects to set
	 */
	public void setmObjects(SkiTornikInfoObject[] mObjects) {
		// Passing null makes every later getmObjects call throw NullPointerException.
		this.mObjects = mObjects;
	}

}
