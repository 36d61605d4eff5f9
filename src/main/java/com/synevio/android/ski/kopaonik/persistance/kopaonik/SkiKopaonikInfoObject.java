package com.synevio.android.ski.kopaonik.persistance.kopaonik;

/**
 * Class represents all info using single container
 */
public class SkiKopaonikInfoObject
{
	/**
	 * Type does not decide what the info slots hold: POINTS_OF_SALE and AFTER_SKI are both OTHER
	 * yet use the slots differently.
	 */
	public static enum Type
	{
		RESTAURANT, SKI_SCHOOL, HOTEL, OTHER
	};

	private Type mType;

	/**
	 * Drawable resource id; every entry in the shown tables uses R.drawable.no_photo.
	 */
	private int mImageId;

	/**
	 * Known as object's name
	 */

	private int mTitleId;

	/**
	 * Known as phone
	 */

	private int mInfoId;

	/**
	 * Known as info
	 */

	private int mInfo1Id;

	/**
	 * Known as location
	 */
	private int mInfo2Id;

	/**
	 * Known as clickable
	 */
	private boolean mClickable;

	/**
	 * All ids are Android resource ids; the tables pass 0 or -1 for slots an entry does not use,
	 * so check for both before resolving an id.
	 */
	public SkiKopaonikInfoObject( Type type, int imageId, int titleId, int infoId, int info1Id, int info2Id, boolean clickable )
	{
		mType = type;

		mImageId = imageId;
		mTitleId = titleId;
		mInfoId = infoId;
		mInfo1Id = info1Id;

		mInfo2Id = info2Id;

		mClickable = clickable;
	}

	/**
	 * Leaves mType null, every id 0 and mClickable false, so getmType callers must handle null.
	 */
	public SkiKopaonikInfoObject()
	{

	}

	/**
	 * Gets the value of type.
	 * 
	 * @return the type
	 */

	public Type getmType()
	{
		return mType;
	}

	/**
	 * Gets the value of mClickable.
	 * 
	 * @return the mClickable
	 */

	public boolean ismClickable()
	{
		return mClickable;
	}

	/**
	 * Sets the value of mClickable.
	 * 
	 * @param mClickable
	 *            the mClickable to set
	 */

	public void setmClickable( boolean mClickable )
	{
		this.mClickable = mClickable;
	}

	/**
	 * Sets the type.
	 * 
	 * @param mType
	 *            the type to set
	 */

	public void setmType( Type mType )
	{
		this.mType = mType;
	}

	/**
	 * Gets the value of image represents object.
	 * 
	 * @return the imageId
	 */

	public int getmImageId()
	{
		return mImageId;
	}

	/**
	 * Sets the image represents object.
	 * 
	 * @param mImageId
	 *            the imageId to set
	 */

	public void setmImageId( int mImageId )
	{
		this.mImageId = mImageId;
	}

	/**
	 * Gets the value of object name.
	 * 
	 * @return the titleId
	 */

	public int getmTitleId()
	{
		return mTitleId;
	}

	/**
	 * Sets the object name.
	 * 
	 * @param mTitleId
	 *            the titleId to set
	 */

	public void setmTitleId( int mTitleId )
	{
		this.mTitleId = mTitleId;
	}

	/**
	 * Gets the value of object's phone or additional info.
	 * 
	 * @return the infoId
	 */

	public int getmInfoId()
	{
		return mInfoId;
	}

	/**
	 * Sets the object's phone or additional info.
	 * 
	 * @param mInfoId
	 *            the infoId to set
	 */

	public void setmInfoId( int mInfoId )
	{
		this.mInfoId = mInfoId;
	}

	/**
	 * Gets the value of object's visiting hours, web address or email.
	 * 
	 * @return the info1Id
	 */

	public int getmInfo1Id()
	{
		return mInfo1Id;
	}

	/**
	 * Sets the object's visiting hours, web address or email.
	 * 
	 * @param mInfo1Id
	 *            the info1Id to set
	 */

	public void setmInfo1Id( int mInfo1Id )
	{
		this.mInfo1Id = mInfo1Id;
	}

	/**
	 * Gets the value of object's location or additional visiting hours.
	 * 
	 * @return the mInfo2Id
	 */

	public int getmInfo2Id()
	{
		return mInfo2Id;
	}

	/**
	 * Sets the object's location or additional visiting hours.
	 * 
	 * @param mInfo2Id
	 *            the mInfo2Id to set
	 */

	public void setmInfo2Id( int mInfo2Id )
	{
		this.mInfo2Id = mInfo2Id;
	}

}
