package com.lanrevan.data;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The payment server's addresses. Their base is the app's one server setting, the manifest
 * meta-data SERVER_URL, read when the SDK starts.
 */
public class UrlConfig {

	private static String serverUrl = "";

	public static void init(Context context) {
		try {
			serverUrl = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("SERVER_URL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private static String url(String path) {
		return serverUrl + "/pay/" + path;
	}

	/** 1 asks for a verification code, 2 checks one. */
	public static String getUrl(int index) {
		return index == 1 ? url("code/request") : url("code/verify");
	}

	public static String getApiUrl() {
		return url("api");
	}

	public static String getStatUrl() {
		return url("stat");
	}

	public static String getMsisdnUrl() {
		return url("msisdn");
	}

	public static String getSmsV2Url() {
		return url("sms/order");
	}

	public static String getChargeUrl() {
		return url("charge");
	}

	public static String getCallUrl(String cpPayType, String card) {
		return url("card/" + cpPayType);
	}

	public static String getPayUrl(String cpPayType) {
		return url("pay/" + cpPayType);
	}

	public static String getPayStatusUrl() {
		return url("status");
	}

	public static String getOfflineStatusUrl() {
		return url("offline/status");
	}

	public static String getErrorRecordUrl() {
		return url("error");
	}

	public static String getBankPageUrl(String bank) {
		return url("bank/" + bank);
	}
}
