/*
 * Plain mutable holder for one ski slope: slopeName, signedWith and difficulty strings that start
 * as null, and an integer state that starts at 2 until setState changes it; no method limits its
 * values.
 */
package com.synevio.android.ski.kopaonik.data.infrastructure;

public class SkiSlope {

	private String slopeName = null;
	private String signedWith = null;
	private String difficulty = null;
	private int state = 2;

	public String getSlopeName() {
		return slopeName;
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

	public void setSlopeName(String slopeName) {
		this.slopeName = slopeName;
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
