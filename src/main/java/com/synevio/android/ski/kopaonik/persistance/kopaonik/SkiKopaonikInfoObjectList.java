package com.synevio.android.ski.kopaonik.persistance.kopaonik;

public final class SkiKopaonikInfoObjectList
{

	private SkiKopaonikInfoObject mObject;

	private int mTitle;

	private SkiKopaonikInfoObject[] mObjects;

	/**
	 * Empty list with title 0, so getSize returns 0 and no index is valid.
	 */
	public SkiKopaonikInfoObjectList()
	{
		mTitle = 0;
		mObjects = new SkiKopaonikInfoObject[] {};
	}

	/**
	 * Keeps the passed array itself; with a null array, getSize and getmObjects throw
	 * NullPointerException.
	 */
	public SkiKopaonikInfoObjectList( int title, SkiKopaonikInfoObject[] objects )
	{
		mTitle = title;
		mObjects = objects;
	}

	/**
	 * @return the mTitle
	 */

	public int getmTitle()
	{
		return mTitle;
	}

	/**
	 * @param mTitle
	 *            the mTitle to set
	 */

	public void setmTitle( int mTitle )
	{
		this.mTitle = mTitle;
	}

	/**
	 * @return the object at the given index
	 */

	public SkiKopaonikInfoObject getmObjects( int index )
	{
		// index must be within 0 to getSize() - 1, otherwise ArrayIndexOutOfBoundsException is
		// thrown.
		return mObjects[ index ];
	}

	/**
	 * @param objects
	 *            the mObjects to set
	 */

	public void setmObjects( SkiKopaonikInfoObject[] objects )
	{
		mObjects = objects;
	}

	public int getSize()
	{
		return mObjects.length;
	}

}
