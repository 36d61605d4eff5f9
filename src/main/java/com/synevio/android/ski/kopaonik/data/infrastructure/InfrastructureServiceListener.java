package com.synevio.android.ski.kopaonik.data.infrastructure;

import java.util.ArrayList;

/**
 * Callbacks from InfrastructureService, made on the service thread. Exactly one of them is called.
 */
public interface InfrastructureServiceListener {

	/**
	 * Called when the feed is read, with the selected resort's lifts, slopes and paths.
	 */
	void onServiceFinished(ArrayList<Lift> lifts, ArrayList<SkiSlope> slopes, ArrayList<SkiPath> paths);

	/**
	 * Called instead when the download or the parse fails.
	 *
	 * @param exception
	 *            occurred exception
	 */
	void onException(Exception exception);

}
