/*
 * Reads and writes single typed values in one private SharedPreferences file named by
 * Constants.PREFS_NAME. Every method fetches the preferences from the given Context on each call,
 * so no setup call is needed. Writes open an editor, put one value and commit. The two static
 * fields are scratch slots that each call reassigns, and all callers share them.
 */
package com.synevio.android.ski.kopaonik.persistance;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {
	
	private static SharedPreferences sharedPreferences;
	private static SharedPreferences.Editor editor;
		
	public static final void insertStringPreference(Context context, String key, String value) {
		sharedPreferences   = context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		editor.putString(key, value);
		// commit() blocks until the write finishes, so calling this on the main thread waits on
		// storage.
		editor.commit();
	}
	
	public static final String readStringPreference(Context context, String key) {
		sharedPreferences   = context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
		// A missing key yields an empty string, so a stored empty value and an absent one read the
		// same.
		return sharedPreferences.getString(key, "");
	}
	
	public static final void insertIntPreference(Context context, String key, Integer value) {
		sharedPreferences   = context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		// A null Integer throws NullPointerException when it is unboxed for putInt.
		editor.putInt(key, value);
		editor.commit();
	}	
	
	public static final Integer readIntPreference(Context context, String key) {
		sharedPreferences   = context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
		// An absent key gives -1, which cannot be told apart from a stored -1.
		return sharedPreferences.getInt(key, -1);
	}		
	
	public static final void insertLongPreference(Context context, String key, Long value) {
		sharedPreferences   = context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		editor.putLong(key, value);
		editor.commit();
	}	
	
	public static final long readLongPreference(Context context, String key) {
		sharedPreferences   = context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
		// Returns a primitive long, with -1L for an absent key.
		return sharedPreferences.getLong(key, -1L);
	}		
	
	public static final void insertBooleanPreference(Context context, String key, Boolean value) {
		sharedPreferences   = context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}		
	
	public static final Boolean readBooleanPreference(Context context, String key) {
		sharedPreferences   = context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
		// An absent key reads as true, so a flag that was never written behaves as switched on.
		return sharedPreferences.getBoolean(key, true);
	}		
}
