package com.norbetro.analysis.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.norbetro.analysis.data.report.url.ReportUrlsBackup;
import com.norbetro.analysis.data.report.url.ReportUrlsPrimary;

public class SdkHelper {

	private static Context context;

	/**
	 * A channel id is a positive whole number, as the manifest's integer NORBETRO_CHANNEL gives.
	 */
	public static boolean isValidChannel(String channel) {
		return channel != null && channel.matches("[1-9][0-9]*");
	}

	/**
	 * Keeps the application context for the uploads and points both report address sets at the
	 * app's SERVER_URL setting.
	 */
	public static void setContext(Context ctx) {
		context = ctx.getApplicationContext();
		String serverUrl = getServerUrl(context);
		ReportUrlsPrimary.setBaseUrl(serverUrl);
		ReportUrlsBackup.setBaseUrl(serverUrl);
	}

	public static Context getContext() {
		return context;
	}

	// the manifest meta-data SERVER_URL
	private static String getServerUrl(Context context) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("SERVER_URL");
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
