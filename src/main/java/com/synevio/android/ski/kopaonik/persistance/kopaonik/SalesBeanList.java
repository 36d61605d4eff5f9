/*
 * Builds a fixed, ordered list of sale spots from string resource ids, filled once in the
 * constructor and read through one getter; insertion order is the order callers get.
 */
package com.synevio.android.ski.kopaonik.persistance.kopaonik;

import com.synevio.android.ski.kopaonik.main.R;
import com.synevio.android.ski.kopaonik.persistance.SaleBean;

import java.util.ArrayList;

public class SalesBeanList
{
	private final ArrayList< SaleBean > saleSpots = new ArrayList< SaleBean >();

	public SalesBeanList()
	{
		// Only this first entry passes a resource id in the last argument; every other entry
		// passes null there and in the four middle arguments.
		saleSpots.add( new SaleBean( true, R.string.sales_web_title, null, null, null, null, R.string.sales_web_url ) );
		
		// Entries come in runs: one flagged true followed by zero or more flagged false, so moving
		// lines changes which true entry each false one follows.
		saleSpots.add( new SaleBean( true, R.string.sales_kopaonik, null, null, null, null, null ) );
		saleSpots.add( new SaleBean( false, R.string.sales_ski_headquarter, null, null, null, null, null ) );
		saleSpots.add( new SaleBean( false, R.string.sales_bob, null, null, null, null, null ) );
		
		saleSpots.add( new SaleBean( true, R.string.sales_tornik, null, null, null, null, null ) );
		saleSpots.add( new SaleBean( false, R.string.sales_tornik_point, null, null, null, null, null ) );
		
		saleSpots.add( new SaleBean( true, R.string.sales_stara_planina, null, null, null, null, null ) );
		saleSpots.add( new SaleBean( false, R.string.sales_stara_planina_point, null, null, null, null, null ) );
	}

	public ArrayList< SaleBean > getSaleSpots()
	{
		return saleSpots;
	}

}
