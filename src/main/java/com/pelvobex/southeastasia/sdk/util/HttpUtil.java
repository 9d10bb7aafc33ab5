package com.pelvobex.southeastasia.sdk.util;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {

	private static final String TAG = HttpUtil.class.getSimpleName();

	/**
	 * The reply body as a JSONObject; null when the body is not a JSON object.
	 */
	public static JSONObject decodeResponse(String version, int retryCount, String response) {
		try {
			return new JSONObject(response);
		} catch (JSONException e) {
			Logger.error(TAG, "bad response (version " + version + ", retry " + retryCount + "): " + e.getMessage());
			return null;
		}
	}
}
