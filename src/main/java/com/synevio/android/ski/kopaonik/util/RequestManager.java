/*
 * Static holder for the request queue: init stores it and getRequestQueue hands it out.
 * ImageCacheManager.init builds its loader on this queue, so init must come first at startup.
 */
package com.synevio.android.ski.kopaonik.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley request queue, made by the application at its start.
 */
public class RequestManager {

	private static RequestQueue requestQueue;

	/**
	 * Makes the queue and starts its threads. Called once, from SkiSerbiaWinter.onCreate.
	 */
	public static void init(Context context) {
		requestQueue = Volley.newRequestQueue(context);
	}

	/**
	 * Null until init has run.
	 */
	public static RequestQueue getRequestQueue() {
		return requestQueue;
	}
}
