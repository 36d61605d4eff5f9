/*
 * Plain holder for one info entry: a category Type, an image resource id, a title id, four generic
 * info ids and a clickable flag. All of them are read and written through getters and setters.
 */
package com.synevio.android.ski.kopaonik.persistance.staraplanina;

public class SkiStaraPlaninaInfoObject {

	public static enum Type {
        RESTAURANT, SKI_SCHOOL, HOTEL, OTHER
    }
	
	private Type mType;
	
	private int mImageId;
	private int mTitleId;
	/**
	 * The four info slots have no fixed meaning in this class; SkiStaraPlaninaInfoConstants fills
	 * them with phone, web, email and location ids, in that order.
	 */
	private int mInfoId;
	private int mInfo1Id;
	private int mInfo2Id;
	private int mInfo3Id;
	
	/**
	 * Only stored and returned; nothing in this class reads it.
	 */
	private boolean mClickable;

	public SkiStaraPlaninaInfoObject(Type type, int imageId, int titleId, int infoId, int info1Id,
			int info2Id, int info3Id, boolean clickable) {
		mType = type;
		mImageId = imageId;
		mTitleId = titleId;
		mInfoId = infoId;
		mInfo1Id = info1Id;
		mInfo2Id = info2Id;
		mInfo3Id = info3Id;
		mClickable = clickable;
	}
	
	/**
	 * Leaves mType null, every id 0 and mClickable false until setters run, so code reading a
	 * default-built object must handle a null type.
	 */
	public SkiStaraPlaninaInfoObject() {

	}

	public Type getmType() {
		return mType;
	}

	public boolean ismClickable() {
		return mClickable;
	}

	public void setmClickable(boolean mClickable) {
		this.mClickable = mClickable;
	}

	public void setmType(Type mType) {
		this.mType = mType;
	}

	public int getmImageId() {
		return mImageId;
	}

	public void setmImageId(int mImageId) {
		this.mImageId = mImageId;
	}

	public int getmTitleId() {
		return mTitleId;
	}

	public void setmTitleId(int mTitleId) {
		this.mTitleId = mTitleId;
	}

	public int getmInfoId() {
		return mInfoId;
	}

	public void setmInfoId(int mInfoId) {
		this.mInfoId = mInfoId;
	}

	public int getmInfo1Id() {
		return mInfo1Id;
	}

	public void setmInfo1Id(int mInfo1Id) {
		this.mInfo1Id = mInfo1Id;
	}

	public int getmInfo2Id() {
		return mInfo2Id;
	}

	public void setmInfo2Id(int mInfo2Id) {
		this.mInfo2Id = mInfo2Id;
	}

	public int getmInfo3Id() {
		return mInfo3Id;
	}

	public void setmInfo3Id(int mInfo3Id) {
		this.mInfo3Id = mInfo3Id;
	}

	

}
