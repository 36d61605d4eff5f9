/*
 * Categories for AfterskiBean. Reordering the constants changes their ordinal() values.
 */
package com.synevio.android.ski.kopaonik.persistance;

public enum Type {
	
	SPONSOR, 
	RESTAURANT, 
	SKI_SCHOOL, 
	HOTEL, 
	OTHER, 
	CAFFE, 
	NIGHT_CLUB, 
	APARTMANT, 
	FAMILY_RESIDENTIAL;

}
