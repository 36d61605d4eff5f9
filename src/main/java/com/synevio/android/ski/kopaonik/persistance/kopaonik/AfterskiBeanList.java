/*
 * Builds a fixed, single-group list of after-ski sponsor entries from Android string resource ids
 * and hands it out through one getter. The constructor fills everything, so the getter always sees
 * the finished list.
 */
package com.synevio.android.ski.kopaonik.persistance.kopaonik;

import com.synevio.android.ski.kopaonik.main.R;
import com.synevio.android.ski.kopaonik.persistance.AfterskiBean;
import com.synevio.android.ski.kopaonik.persistance.Type;

import java.util.ArrayList;

public final class AfterskiBeanList
{

	private final ArrayList< AfterskiBean > sponsors = new ArrayList< AfterskiBean >();

	private final ArrayList< ArrayList< AfterskiBean >> afterSkiItems;

	public AfterskiBeanList()
	{

		sponsors.add( new AfterskiBean( Type.SPONSOR, R.string.title_junior, R.string.phone_junior, 0, 0, 0 ) );
		sponsors.add( new AfterskiBean( Type.SPONSOR, R.string.title_grand, R.string.phone_grand, 0, 0, 0 ) );
		sponsors.add( new AfterskiBean( Type.SPONSOR, R.string.title_putnik, R.string.phone_putnik, 0, 0, 0 ) );
		sponsors.add( new AfterskiBean( Type.SPONSOR, R.string.title_cardaci, R.string.phone_cardaci, 0, 0, 0 ) );

		afterSkiItems = new ArrayList< ArrayList< AfterskiBean >>();
		// The outer list holds a reference to sponsors itself, so index 0 of getAfterSkiItems is
		// this same four-entry list and edits through either are shared.
		afterSkiItems.add( sponsors );

	}

	public ArrayList< ArrayList< AfterskiBean >> getAfterSkiItems()
	{

		return afterSkiItems;
	}

}
