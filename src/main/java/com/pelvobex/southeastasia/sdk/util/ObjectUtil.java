package com.pelvobex.southeastasia.sdk.util;

import java.util.Collection;

import org.json.JSONObject;

public class ObjectUtil {

	public static boolean isNotNull(Object obj) {
		return obj != null;
	}

	/**
	 * A null object or one without keys is empty.
	 */
	public static boolean isEmpty(JSONObject obj) {
		return obj == null || obj.length() == 0;
	}

	public static boolean isNotEmpty(Collection<?> collection) {
		return collection != null && !collection.isEmpty();
	}

	public static long currentTimeMillis() {
		return System.currentTimeMillis();
	}
}
