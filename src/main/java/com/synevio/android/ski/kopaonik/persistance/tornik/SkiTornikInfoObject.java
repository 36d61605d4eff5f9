package com.synevio.android.ski.kopaonik.persistance.tornik;

/**
 * One info row described purely by resource ids: image, title and up to three info strings, plus a
 * type and a clickable flag.
 */
public class SkiTornikInfoObject {
	
	/**
	 * This enum is separate from persistance.Type, which the after-ski beans use. The two are not
	 * interchangeable.
	 */
	public static enum Type {
		RESTAURANT,
		SKI_SCHOOL,
    	HOTEL,
    	OTHER
	}
	
	private Type mType;
	private int mImageId;
	private int mTitleId;
	private int mInfoId;
	private int mInfo1Id;
	private int mInfo2Id;
	private boolean mClickable;
	
	/**
	 * The parameter names do not match the fields. phone is stored in mInfoId, email in mInfo1Id
	 * and info2 in mInfo2Id.
	 */
	public SkiTornikInfoObject(Type type, int image, int title, 
			int phone, int email, int info2, boolean clickable) {
		mType = type;
		mImageId = image;
		mTitleId = title;
		mInfoId = phone;
		mInfo1Id = email;
		mInfo2Id = info2;
		mClickable = clickable;
	}
	
	/**
	 * Leaves Java defaults in place: mType null, every id 0 and mClickable false. Code reading
	 * getmType on such an object must handle null.
	 */
	public SkiTornikInfoObject() {
		
	}
	
	/**
	 * @return the mType
	 */
	public Type getmType() {
		return mType;
	}
	/**
	 * @return the mClickable
	 */
	public boolean ismClickable() {
		return mClickable;
	}

	/**
	 * @param mClickable the mClickable to set
	 */
	public void setmClickable(boolean mClickable) {
		this.mClickable = mClickable;
	}

	/**
	 * @param mType the mType to set
	 */
	public void setmType(Type mType) {
		this.mType = mType;
	}

	/**
	 * @return the mImageId
	 */
	public int getmImageId() {
		return mImageId;
	}

	/**
	 * @param mImageId the mImageId to set
	 */
	public void setmImageId(int mImageId) {
		this.mImageId = mImageId;
	}

	/**
	 * @return the mTitleId
	 */
	public int getmTitleId() {
		return mTitleId;
	}

	/**
	 * @param mTitleId the mTitleId to set
	 */
	public void setmTitleId(int mTitleId) {
		this.mTitleId = mTitleId;
	}

	/**
	 * @return the mInfoId
	 */
	public int getmInfoId() {
		return mInfoId;
	}

	/**
	 * @param mInfoId the mInfoId to set
	 */
	public void setmInfoId(int mInfoId) {
		this.mInfoId = mInfoId;
	}

	/**
	 * @return the mInfo1Id
	 */
	public int getmInfo1Id() {
		return mInfo1Id;
	}

	/**
	 * @param mInfo1Id the mInfo1Id to set
	 */
	public void setmInfo1Id(int mInfo1Id) {
		this.mInfo1Id = mInfo1Id;
	}

	/**
	 * @return the mInfo2Id
	 */
	public int getmInfo2Id() {
		return mInfo2Id;
	}

	/**
	 * @param mInfo2Id the mInfo2Id to set
	 */
	public void setmInfo2Id(int mInfo2Id) {
		this.mInfo2Id = mInfo2Id;
	}

}
