/*
 * Builds a fixed list of eight ImportantPhoneBean entries and exposes it through
 * getImportantPhones. Each entry pairs a title string resource id with an array of phone-number
 * resource ids, and entries keep the order of the add calls.
 */
package com.synevio.android.ski.kopaonik.persistance.tornik;

import com.synevio.android.ski.kopaonik.main.R;
import com.synevio.android.ski.kopaonik.persistance.ImportantPhoneBean;

import java.util.ArrayList;

public class ImportantPhonesBeanList {
	
	private final ArrayList<ImportantPhoneBean> importantPhones =
		new ArrayList<ImportantPhoneBean>();
	
	public ImportantPhonesBeanList() {
		// Each entry boxes its title id with Integer.valueOf and passes a one-element int array.
		// The bean's type therefore allows several numbers per title, though every entry here
		// supplies exactly one.
		importantPhones.add(new ImportantPhoneBean(
				Integer.valueOf(R.string.ip_tornik_installations), 
				new int[] {R.string.ip_tornik_installations_phone}));
		
		importantPhones.add(new ImportantPhoneBean(
				Integer.valueOf(R.string.ip_tornk_ski_pass), 
				new int[] {R.string.ip_tornk_ski_pass_phone}));
		
		importantPhones.add(new ImportantPhoneBean(
				Integer.valueOf(R.string.ip_tornk_ambulance), 
				new int[] {R.string.ip_tornk_ambulance_phone}));
		
		importantPhones.add(new ImportantPhoneBean(
				Integer.valueOf(R.string.ip_tornk_pharmacy), 
				new int[] {R.string.ip_tornk_pharmacy_phone}));
		
		importantPhones.add(new ImportantPhoneBean(
				Integer.valueOf(R.string.ip_tornk_hospital), 
				new int[] {R.string.ip_tornk_hospital_phone}));
		
		importantPhones.add(new ImportantPhoneBean(
				Integer.valueOf(R.string.ip_tornk_police), 
				new int[] {R.string.ip_tornk_police_phone}));
		
		importantPhones.add(new ImportantPhoneBean(
				Integer.valueOf(R.string.ip_tornk_fire_department), 
				new int[] {R.string.ip_tornk_fire_department_phone}));
		
		importantPhones.add(new ImportantPhoneBean(
				Integer.valueOf(R.string.ip_tornk_post_office), 
				new int[] {R.string.ip_tornk_post_office_phone}));
	}
	
	/**
	 * Returns the field itself, so changes by a caller persist in this instance.
	 */
	public ArrayList<ImportantPhoneBean> getImportantPhones() {
		return importantPhones;
	}
}
