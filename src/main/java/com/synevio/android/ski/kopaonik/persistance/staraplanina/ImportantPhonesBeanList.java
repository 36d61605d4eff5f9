/*
 * Builds a fixed list of six ImportantPhoneBean entries and returns it through getImportantPhones.
 * Each entry pairs a label string resource id with an array of one or more phone string ids.
 */
package com.synevio.android.ski.kopaonik.persistance.staraplanina;

import com.synevio.android.ski.kopaonik.main.R;
import com.synevio.android.ski.kopaonik.persistance.ImportantPhoneBean;

import java.util.ArrayList;

public class ImportantPhonesBeanList {

	private final ArrayList<ImportantPhoneBean> importantPhones = new ArrayList<ImportantPhoneBean>();
	
	public ImportantPhonesBeanList() {
		// The first two entries carry two phone ids each and the remaining four carry one. Code
		// that walks a phone array must use its length, not assume a fixed count.
		importantPhones.add(new ImportantPhoneBean(R.string.ip_sp_installations, new int[]{R.string.ip_sp_installations_phone, R.string.ip_sp_installations_phone_1}));
		importantPhones.add(new ImportantPhoneBean(R.string.ip_sp_ski_pass, new int[]{R.string.ip_sp_ski_pass_phone, R.string.ip_sp_ski_pass_phone_1}));
		importantPhones.add(new ImportantPhoneBean(R.string.ip_sp_ambulance, new int[]{R.string.ip_sp_ambulance_phone}));
		importantPhones.add(new ImportantPhoneBean(R.string.ip_sp_emergency_service, new int[]{R.string.ip_sp_emergency_service_phone}));
		importantPhones.add(new ImportantPhoneBean(R.string.ip_sp_police, new int[]{R.string.ip_sp_police_phone}));
		importantPhones.add(new ImportantPhoneBean(R.string.ip_sp_fire_department, new int[]{R.string.ip_sp_fire_department_phone}));
	}
	
	/**
	 * Returns the internal list itself, so changes a caller makes show up in later calls on the
	 * same instance.
	 */
	public ArrayList<ImportantPhoneBean> getImportantPhones() {
		return importantPhones;
	}
}
