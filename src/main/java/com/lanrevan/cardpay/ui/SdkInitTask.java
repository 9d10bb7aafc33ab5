package com.lanrevan.cardpay.ui;

import android.app.Activity;

import com.lanrevan.pay.ClientHelper;
import com.lanrevan.sdk.log.PrefsStore;

/**
 * Writes the SDK settings to the "LanreVan" preferences: the version, both URLs and a generated
 * system time. The system time is also kept in PayCallbacks.systemTime.
 */
final class SdkInitTask implements Runnable {
	final Activity activity;
	final String statUrl;
	final String apiUrl;
	SdkInitTask(Activity activity, String statUrl, String apiUrl) {
		this.activity = activity;
		this.statUrl = statUrl;
		this.apiUrl = apiUrl;
	}

	@Override
	public void run() {
		PrefsStore.open(activity, "LanreVan");
		PrefsStore.putInt("version", 100038004);
		PrefsStore.putString("LanreVan_statUrl", statUrl);
		PrefsStore.putString("LanreVan_apiUrl", apiUrl);
		PayCallbacks.systemTime = ClientHelper.generateSystemTime();
		PrefsStore.putString("LanreVan_verionTime", PayCallbacks.systemTime);
		// All values are written in one commit after the puts.
		PrefsStore.commit();
	}
}
