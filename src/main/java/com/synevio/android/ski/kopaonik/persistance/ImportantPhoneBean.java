/*
 * Mutable pair of one name id and an array of value ids, so one named item can carry several
 * values. The no-argument constructor leaves both fields null until the setters run.
 */
package com.synevio.android.ski.kopaonik.persistance;

public class ImportantPhoneBean {
	
	private Integer itemNameId;
	private int[] valuesId;
	
	public ImportantPhoneBean() {
		super();
	}	
	
	public ImportantPhoneBean(Integer itemNameId, int[] valuesId) {
		super();
		this.itemNameId = itemNameId;
		this.valuesId = valuesId;
	}

	public Integer getItemNameId() {
		return itemNameId;
	}
	
	public void setItemNameId(Integer itemNameId) {
		this.itemNameId = itemNameId;
	}
	
	/**
	 * Returns the stored array itself, so changes made through it are visible in this bean.
	 */
	public int[] getValuesId() {
		return valuesId;
	}
	
	public void setValuesId(int[] valuesId) {
		this.valuesId = valuesId;
	}
	
	
}
