package com.synevio.android.ski.kopaonik.ws.handlers;

/**
 * Receives the result of one ElevationService run. A failed run calls only onException.
 */
public interface ElevationServiceHandler {
	
	/**
	 * Callback method for performing any action after the elevation web service has finished.
	 * 
	 * @param elevation
	 */
	abstract void onServiceFinished(String elevation);
	
	/**
	 * Callback method for handling any exception that occurs during the elevation web service
	 * execution.
	 * 
	 * @param exception
	 */
	abstract void onException(Exception exception);

}
