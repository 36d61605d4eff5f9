/*
 * Holds a fixed list of contacts, each a title string resource id paired with an array of phone
 * string resource ids, filled once in the constructor and read through one getter.
 */
package com.synevio.android.ski.kopaonik.persistance.kopaonik;

import com.synevio.android.ski.kopaonik.main.R;
import com.synevio.android.ski.kopaonik.persistance.ImportantPhoneBean;

import java.util.ArrayList;

public class ImportantPhoneBeanList
{
	private final ArrayList< ImportantPhoneBean > importantPhones = new ArrayList< ImportantPhoneBean >();

	public ImportantPhoneBeanList()
	{
		// Every entry here passes a one-element phone array, so a caller iterating the array sees
		// exactly one id per contact.
		importantPhones.add( new ImportantPhoneBean( R.string.ip_kopaonik_installations,
				new int[] { R.string.ip_kopaonik_installations_phone } ) );
		importantPhones.add( new ImportantPhoneBean( R.string.ip_kopaonik_ski_pass,
				new int[] { R.string.ip_kopaonik_ski_pass_phone } ) );
		importantPhones.add( new ImportantPhoneBean( R.string.ip_kopaonik_pharmacy_konaci,
				new int[] { R.string.ip_kopaonik_pharmacy_konaci_phone } ) );
		importantPhones.add( new ImportantPhoneBean( R.string.ip_kopaonik_police,
				new int[] { R.string.ip_kopaonik_police_phone } ) );
		importantPhones.add( new ImportantPhoneBean( R.string.ip_kopaonik_fire_department,
				new int[] { R.string.ip_kopaonik_fire_department_phone } ) );
		importantPhones.add( new ImportantPhoneBean( R.string.ip_kopaonik_clinical_center,
				new int[] { R.string.ip_kopaonik_clinical_center_phone } ) );
	}

	public ArrayList< ImportantPhoneBean > getImportantPhones()
	{
		// Returns the list itself, not a copy, so anything a caller adds or removes changes what
		// later callers see.
		return importantPhones;
	}

}
