/*
 * Asks ConnectivityManager for the active network. True means a connection exists, not that any
 * given server answers.
 */
package com.synevio.android.ski.kopaonik.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device can reach the internet.
 */
public class NetworkService {

	/**
	 * True while the active network is connected; false with no active network.
	 */
	public static final boolean isInternetNetworkEnabled(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// The null check comes first, because getActiveNetworkInfo returns null when there is no
		// active network.
		return networkInfo != null && networkInfo.isConnected();
	}
}
