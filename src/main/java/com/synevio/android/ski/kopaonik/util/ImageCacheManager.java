/*
 * Creates one shared instance on the first getInstance. Its ImageLoader exists only after init, so
 * getImageLoader returns null before then. The loader checks BitmapCache before queuing a Volley
 * request and stores each decoded bitmap there.
 */
package com.synevio.android.ski.kopaonik.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Holds the app's one image loader, which loads through RequestManager's queue and keeps the
 * decoded bitmaps in memory.
 */
public class ImageCacheManager {

	private static ImageCacheManager instance;

	private ImageLoader imageLoader;

	public static synchronized ImageCacheManager getInstance() {
		if (instance == null) {
			instance = new ImageCacheManager();
		}
		return instance;
	}

	/**
	 * Makes the loader on the request queue, so RequestManager.init must run first. The cache
	 * holds up to an eighth of the heap, counted in kilobytes.
	 */
	public void init() {
		// For example, a 64 MB heap is 65536 KB, so the cache limit is 8192 KB.
		imageLoader = new ImageLoader(RequestManager.getRequestQueue(), new BitmapCache((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)));
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	/**
	 * Memory cache of bitmaps by request key; the least recently used go first.
	 */
	private static class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

		BitmapCache(int maxSizeKb) {
			super(maxSizeKb);
		}

		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			// Sizes are counted in kilobytes to match the limit's unit. A 1024x1024 bitmap at 4
			// bytes per pixel counts as 4096, and a bitmap under 1 KB counts as 0.
			return bitmap.getByteCount() / 1024;
		}

		@Override
		public Bitmap getBitmap(String url) {
			return get(url);
		}

		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			put(url, bitmap);
		}
	}
}
