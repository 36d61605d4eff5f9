package com.synevio.android.ski.kopaonik.data.infrastructure;

import java.util.ArrayList;

/**
 * Callbacks from SaleService, made on the service thread. On failure onException is called first,
 * then onServiceFinished.
 */
public interface SaleServiceListener {

	/**
	 * Called when sale service is finished. View should adjust accordingly
	 * its content.
	 * 
	 * @param sale
	 *            sale service result.
	 */
	void onServiceFinished(ArrayList<Sale> sale);

	/**
	 * Will be called if some exception happened
	 * 
	 * @param exception
	 *            occurred exception
	 */
	void onException(Exception exception);

}
