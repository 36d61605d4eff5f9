/*
 * Serializable record of one slope: its name, signage, difficulty label and a boxed Integer state.
 * The empty constructor leaves all four fields null, so a caller that reads getState() into an int
 * must handle null.
 */
package com.synevio.android.ski.kopaonik.persistance;

import java.io.Serializable;

public class SkiRouteBean implements Serializable {

	/**
	 * Explicit serial id 1. Keeping it fixed lets stored objects still deserialize after
	 * compatible edits such as adding a field.
	 */
	private static final long serialVersionUID = 1L;
	
	private String slopeName; 		// name of the slope
	private String signedWith; 		// how is the slope signed
	private String difficulty; 		// the difficulty name
	private Integer	state; 			// the slope state
	
	public SkiRouteBean(){}
	
	public SkiRouteBean(String slopeName, String signedWith, String difficulty, Integer state) {
		super();
		this.slopeName = slopeName;
		this.signedWith = signedWith;
		this.difficulty = difficulty;
		this.state = state;
	}
	
	public String getSlopeName() {
		return slopeName;
	}
	
	public void setSlopeName(String slopeName) {
		this.slopeName = slopeName;
	}
	
	public String getSignedWith() {
		return signedWith;
	}
	public void setSignedWith(String signedWith) {
		this.signedWith = signedWith;
	}
	
	public String getDifficulty() {
		return difficulty;
	}
	public void setDifficulty(String difficulty) {
		this.difficulty = difficulty;
	}
	
	public Integer getState() {
		return state;
	}
	public void setState(Integer state) {
		this.state = state;
	}
}
