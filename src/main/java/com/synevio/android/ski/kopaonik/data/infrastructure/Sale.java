package com.synevio.android.ski.kopaonik.data.infrastructure;

/**
 * Holds one sale point's location, place number, opening and closing hours and remark as strings
 * for LazySaleAdapter rows; each field starts as "N/A" and its setter stores the given value
 * unchanged.
 */
public class Sale {

	private String location="N/A"; 
	private String numberofPlace="N/A";
	private String startworkingHours="N/A"; 
	private String endworkingHours="N/A";
	private String remark="N/A";
    /** Getters */
	public String getLocation() {
		
		return location;
	}
	public String getNumberOfPlace() {
		
		return numberofPlace;
	}
	public String getStartWorkingHours() {
		
		return startworkingHours;
	}
	public String getEndWorkingHours() {
		
		return endworkingHours;
	}
	
	public String getRemark() {
		
		return remark;
	}
	/**
     * Setters
     */
	public void setLocation(String locationSale) {
		// No blank check is made here, so empty or null values are stored as given.
		location=locationSale;
		
	}
	public void setNumberOfPlace(String nop)
	{
		numberofPlace=nop;	
	}
	public void setStartWorkingHours(String startWorkingHours)
	{
		startworkingHours=startWorkingHours;	
	}
	public void setEndWorkingHours(String endworkinghours)
	{
		endworkingHours=endworkinghours;	
	}
	public void setRemark(String remarks)
	{
		remark=remarks;	
	}

}
