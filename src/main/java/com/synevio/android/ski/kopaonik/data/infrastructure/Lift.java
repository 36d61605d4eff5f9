/*
 * Holds one lift's display data as strings plus an int state, which LazyLiftAdapter reads to fill
 * a list row. Text fields start as "N/A" so unset values still display, and several setters turn
 * blank or placeholder input back into "N/A".
 */
package com.synevio.android.ski.kopaonik.data.infrastructure;

/** 
 * Lift class for lifts & gondolas on a ski resort.
 */
public class Lift {
	
	/* Private part of class, only accesible by other members
	 * of class through setters/getters */
	
	private String name="N/A";
	private String workingHours="N/A";
	private String type="N/A";
	private String number="N/A";
	private String length="N/A";
	private String rise="N/A";
	private String capacity="N/A";
	/**
	 * Unlike the other text fields it starts null, so getRunTypes returns null until setRunTypes
	 * is called.
	 */
	private String runType;
	/**
	 * LazyLiftAdapter shows 0 as off, 1 as on and any other value as not available; the default is
	 * 0.
	 */
	private int state=0;

    /** Getters */
	public String getName() {
		
		return name;
	}
	
	public String getWorkingHours() {
		
		return workingHours;
	}
	
	public String getType() {
		
		return type;
	}
	
	public String getNumber() {
		
		return number;
	}
	
	public String getLength() {
		
		return length;
	}
	
	public String getRise() {
		
		return rise;
	}
	
	public String getCapacity() {
		
		return capacity;
	}

	public String getRunTypes() {
		
		return runType;
	}
	
	public int getState() {
		
		return state;
	}
	
    /** 
     * Setters - some of them store "N/A" when the given value is blank
     */

	public void setName(String name) {
		
		this.name = name;
	}
	
	public void setWorkingHours(String workingHours) {
		
		// Any value shorter than four characters counts as missing: "8-16" is kept, while "9h"
		// becomes "N/A". A null argument throws, since length() is called on it.
		if(workingHours.length()<4 || workingHours.equalsIgnoreCase("N/A"))
			this.workingHours = "N/A";
		else
			this.workingHours = workingHours;
	}
	
	public void setType(String type) {
		
		if (type.equals(" ")||type.equalsIgnoreCase("N/A"))
			this.type = "N/A";
		else
			this.type = type;
	}
	
	public void setNumber(String number) {
		
		this.number = number;
	}
	
	public void setLength(String length) {
		
		if(length.equals(" ")||length.length()==0||length.equalsIgnoreCase("N/A"))
			this.length = "N/A";
		else
			this.length = length;
	}
	
	public void setRise(String rise) {
		
		if(rise.equals(" ")||rise.length()==0||rise.equalsIgnoreCase("N/A"))
			this.rise = "N/A";
		else
			this.rise = rise;
	}
	
	public void setCapacity(String capacity) {
		
		if (capacity.equals(" ")||capacity.length()==0)
			this.capacity = "N/A";
		else
			this.capacity = capacity;
	}
	
	public void setRunTypes(String runType) {
		
		if(runType.equals(" ")||runType.length()==0)
			this.runType = "N/A";
		else
			this.runType = runType;
	}
	
	public void setState(int state) {
		
		this.state = state;
	}
}
