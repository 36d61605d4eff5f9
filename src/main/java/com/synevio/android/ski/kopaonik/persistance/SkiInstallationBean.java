/*
 * Serializable record of one ski installation, with its descriptive values held as Strings and a
 * state held as an int. Numeric-looking values such as capacity, length and rise are strings, so
 * they need parsing before any arithmetic. The no-argument constructor leaves every String null
 * and state at 0, which cannot be told apart from a real state of 0.
 */
package com.synevio.android.ski.kopaonik.persistance;

import java.io.Serializable;

public class SkiInstallationBean implements Serializable {

	/**
	 * Fixed serial id. Changing it makes objects serialized earlier fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 415798116289337907L;

	private String name;
	private String type;
	private String number;
	private String workingHours;
	private String capacity;
	private String runType;
	private String length;
	private String rise;
	private int 	state;
	
	public SkiInstallationBean(){
	}
	
	public SkiInstallationBean(String name, String type, String number, String workingHours,String capacity,String runType,
			String length, String rise,int state) {
		super();
		this.name = name;
		this.type = type;
		this.number = number;
		this.workingHours = workingHours;
		this.capacity = capacity;
		this.runType = runType;
		this.length = length;
		this.rise = rise;
		this.state = state;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getWorkingHours() {
		return workingHours;
	}
	public void setWorkingHours(String workingHours) {
		this.workingHours = workingHours;
	}
	public String getCapacity() {
		return capacity;
	}
	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}
	public String getRunType() {
		return runType;
	}
	public void setRunType(String runType) {
		this.runType = runType;
	}
	public String getLength() {
		return length;
	}
	public void setLength(String length) {
		this.length = length;
	}
	public String getRise() {
		return rise;
	}
	public void setRise(String rise) {
		this.rise = rise;
	}
	
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
