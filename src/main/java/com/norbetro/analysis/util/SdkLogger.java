package com.norbetro.analysis.util;

import android.util.Log;

import com.norbetro.analysis.data.SdkSettings;

/**
 * The SDK's log. Info and warnings show only after setLogShow(true); errors always show.
 */
public class SdkLogger {

	public static void info(String tag, String msg) {
		if (SdkSettings.getInstance().isLogShow()) {
			Log.i(tag, msg);
		}
	}

	public static void warn(String tag, String msg) {
		if (SdkSettings.getInstance().isLogShow()) {
			Log.w(tag, msg);
		}
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
