package com.lanrevan.pay;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;

import com.lanrevan.cardpay.ui.PayCallbacks;
import com.lanrevan.cardpay.ui.PayResponseParser;
import com.lanrevan.data.PayInfo;
import com.lanrevan.data.UrlConfig;
import com.lanrevan.sdk.codec.Md5Util;
import com.lanrevan.sdk.codec.StringCrypto;
import com.lanrevan.sdk.http.HttpClient;
import com.lanrevan.sdk.log.BlueLog;
import com.lanrevan.sdk.log.InstallationId;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The SDK's facade for the game: init starts it, pay starts a payment, exit ends it. Results
 * reach the IPayCallback given to init.
 */
public class LanreVan {

	private static LanreVan instance;
	private static boolean showResult = true;
	private static boolean showCardLoading = false;
	private static boolean landscape = false;

	public static synchronized LanreVan getInstance() {
		if (instance == null) {
			instance = new LanreVan();
		}
		return instance;
	}

	/**
	 * Starts the SDK for the game's product; key signs its requests. The payment server's
	 * settings for this SIM are loaded in the background.
	 */
	public static void init(final Activity activity, int productId, String promotionId, String key,
			IPayCallback callback) {
		BlueLog.enableAll();
		UrlConfig.init(activity);
		Client.init(productId, promotionId, key, InstallationId.getInstallationId(activity), getImsi(activity));
		landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		PayCallbacks.start(activity, callback);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Map<String, Object> params = new LinkedHashMap<String, Object>();
					params.put("productid", Client.getProductId());
					params.put("imsi", Client.m_iIMSI);
					String query = StringCrypto.buildQuery(params);
					params.put("encrypt", Md5Util.hashString(query + Client.getEncrypt()));
					Client.load(PayResponseParser.parseResponse(
							HttpClient.request(activity, UrlConfig.getApiUrl(), query, params).getBody()));
				} catch (Exception e) {
					BlueLog.error("load settings error: " + e.getMessage());
				}
			}
		}).start();
	}

	/** Queues a payment and starts it. */
	public static void pay(PayInfo payInfo) {
		PayCallbacks.payQueue.add(payInfo);
		PayCallbacks.paying = true;
		PayCallbacks.reporter.onCallback(5, 0, 0, payInfo);
	}

	public static void exit(Activity activity) {
		PayCallbacks.stop(activity);
	}

	private static String getImsi(Context context) {
		try {
			String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (SecurityException e) {
			return "";
		}
	}

	public static boolean getShowResult() {
		return showResult;
	}

	public static boolean getShowCardLoading() {
		return showCardLoading;
	}

	public static void setShowCardLoading(boolean show) {
		showCardLoading = show;
	}

	/** Whether the game ran in landscape when the SDK started. */
	public static boolean getLandscape() {
		return landscape;
	}
}
