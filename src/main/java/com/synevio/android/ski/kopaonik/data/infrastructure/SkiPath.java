/*
 * Plain mutable holder for one ski path: pathName, signedWith and difficulty strings that start as
 * null, and an integer state that starts at 2 until setState changes it; nothing here checks its
 * range.
 */
package com.synevio.android.ski.kopaonik.data.infrastructure;

public class SkiPath {

	private String pathName = null;
	private String signedWith = null;
	private String difficulty = null;
	private int state = 2;

	public String getPathName() {
		return pathName;
	}

	public String getSignedWith() {
		return signedWith;
	}

	public String getDifficulty() {
		return difficulty;
	}

	public int getState() {
		return state;
	}

	public void setPathName(String pathName) {
		this.pathName = pathName;
	}

	public void setSignedWith(String signedWith) {
		this.signedWith = signedWith;
	}

	public void setDifficulty(String difficulty) {
		this.difficulty = difficulty;
	}

	public void setState(int state) {
		this.state = state;
	}

}
