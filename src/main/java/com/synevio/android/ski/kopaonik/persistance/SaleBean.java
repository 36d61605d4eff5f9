/*
 * Mutable holder for one sales entry: an isExtra flag and six Integer ids for the title, number of
 * points, two working hours lines, phone and web link. Every field is boxed, so any of them may be
 * null. The only constructor takes all seven values.
 */
package com.synevio.android.ski.kopaonik.persistance;

public class SaleBean {
	
	/**
	 * A boxed Boolean. Testing it directly in an if throws NullPointerException when it is null.
	 */
	private Boolean isExtra;	
	private Integer titleId;
	private Integer noPointsId;
	private Integer workingHoursId;
	/**
	 * Held separately from workingHoursId. This class requires neither of them, and either may be
	 * null.
	 */
	private Integer workingHours1Id;
	private Integer phoneId;
	private Integer webLinkId;
		 
	public SaleBean(Boolean isExtra, Integer titleId, Integer noPointsId,
			       Integer workingHoursId, Integer workingHours1Id,
			       Integer phoneId, Integer webLinkId) {
		super();
		this.isExtra = isExtra;
		this.titleId=titleId;
		this.noPointsId=noPointsId;
		this.workingHoursId=workingHoursId;
		this.workingHours1Id=workingHours1Id;
		this.phoneId=phoneId;
		this.webLinkId=webLinkId;
	}
	
	public Boolean getIsExtra() {
		return isExtra;
	}
	
	public void setIsExtra(Boolean isExtra) {
		this.isExtra = isExtra;
	}
	
	public Integer getTitleId() {
		return titleId;
	}
	
	public void setTitleId(Integer titleId) {
		this.titleId = titleId;
	}
	
	public Integer getNoPointsId() {
		return noPointsId;
	}
	public void setNoPointsId(Integer noPointsId) {
		this.noPointsId = noPointsId;
	}
	public Integer getWorkingHoursId() {
		return workingHoursId;
	}
	public void setWorkingHoursId(Integer workingHoursId) {
		this.workingHoursId = workingHoursId;
	}
	public Integer getWorkingHours1Id() {
		return workingHours1Id;
	}
	public void setWorkingHours1Id(Integer workingHours1Id) {
		this.workingHours1Id = workingHours1Id;
	}
	public Integer getPhoneId() {
		return phoneId;
	}
	public void setPhoneId(Integer phoneId) {
		this.phoneId = phoneId;
	}
	public Integer getWebLinkId() {
		return webLinkId;
	}
	public void setWebLinkId(Integer webLinkId) {
		this.webLinkId = webLinkId;
	}

}
