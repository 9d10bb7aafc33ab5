package com.lanrevan.sdk.codec;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo networkInfo = getActiveNetworkInfo(context);
		return (networkInfo != null) && (networkInfo.isConnected());
	}

	public static boolean isWifiConnected(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connManager != null) {
			NetworkInfo[] allNetworkInfo = connManager.getAllNetworkInfo();
			if (allNetworkInfo != null) {
				for (NetworkInfo info : allNetworkInfo) {
					if ((info.getTypeName().equals("WIFI")) && (info.isConnected())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public static boolean isMobileConnected(Context context) {
		NetworkInfo networkInfo = getActiveNetworkInfo(context);
		return (networkInfo != null) && (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
				&& (networkInfo.isConnected());
	}

	public static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return connectivity.getActiveNetworkInfo();
	}

	public static boolean isAnyConnected(Context context) {
		return isMobileConnected(context) || isWifiConnected(context);
	}
}
