/*
 * For example, " " is invalid because nothing remains after trim, while " a " is valid.
 */
package com.synevio.android.ski.kopaonik.util;

/**
 * Checks on text read from feeds and services.
 */
public class Util {

	/**
	 * False for null, empty or whitespace-only text.
	 */
	public static final boolean isInputStringValid(String input) {
		return input != null && input.trim().length() > 0;
	}
}
