package com.synevio.android.ski.kopaonik.main;

/**
 * Represents listener that updates UI with ongoing progress for parsing in background.
 */
public interface ParserProgressListener {

	/**
	 * Enables showing progress for parsing.
	 */
	public void showProgress();
	
	/**
	 * Disables showing some progress for parsing.
	 */
	public void dismissProgress();
	
}
