package com.norbetro.analysis.util;

public class StringUtils {

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	// Numbers are checked by their text, so they are never empty.
	public static boolean isEmpty(int value) {
		return isEmpty(String.valueOf(value));
	}

	public static boolean isEmpty(long value) {
		return isEmpty(String.valueOf(value));
	}

	/**
	 * For optional texts: empty is allowed, missing or longer than 32 characters is not.
	 */
	public static boolean isInvalid(String text) {
		return text == null || text.length() > 32;
	}
}
