/*
 * Sets up the app's shared state in order. onCreate keeps the application context in a static
 * field for getAppContext, then builds the Volley queue, and only then the image loader, which is
 * made on that queue.
 */
package com.synevio.android.ski.kopaonik;

import android.app.Application;
import android.content.Context;

import com.synevio.android.ski.kopaonik.util.ImageCacheManager;
import com.synevio.android.ski.kopaonik.util.RequestManager;

/**
 * The application: hands its context to classes that have none of their own, and sets up the one
 * Volley queue and image loader of the app.
 */
public class SkiSerbiaWinter extends Application {

	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		RequestManager.init(context);
		ImageCacheManager.getInstance().init();
	}

	public static Context getAppContext() {
		return context;
	}
}
