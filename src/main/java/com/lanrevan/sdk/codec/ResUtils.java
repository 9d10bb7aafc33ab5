package com.lanrevan.sdk.codec;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.lanrevan.cardpay.ui.PayResponseParser;
import com.lanrevan.cardpay.ui.PayResultMap;
import com.lanrevan.data.Codes;
import com.lanrevan.data.MessageTable;
import com.lanrevan.data.Order;
import com.lanrevan.data.UrlConfig;
import com.lanrevan.interfaceClass.ResultCallback;
import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.Client;
import com.lanrevan.pay.IPayCallback;
import com.lanrevan.sdk.exception.BlueException;
import com.lanrevan.sdk.http.HttpClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's helpers: resources by name, dialogs, toasts, the loading view, the saved phone number
 * and its checks, and the background tasks of this package.
 */
public class ResUtils {

	static AlertDialog loadingDialog;
	static TextView loadingText;
	/** The wait after each pay status poll, by the polls left. */
	public static int[] pollIntervals = { 0, 2000, 2000, 3000, 3000, 5000, 5000 };
	/** The payment code of the last offline payment. */
	public static String paymentCode = "";

	private static final String PREFS_NAME = "LanreVan";
	private static final String PHONE_KEY = "phone";

	/** The number prefixes of each telco that has a rule. */
	private static final String[][] TELCO_PREFIXES = {
			{ "telkomsel", "0811", "0812", "0813", "0821", "0822", "0823", "0851", "0852", "0853" },
			{ "indosat", "0814", "0815", "0816", "0855", "0856", "0857", "0858" },
			{ "xl", "0817", "0818", "0819", "0859", "0877", "0878" },
			{ "hutchison", "0895", "0896", "0897", "0898", "0899" },
			{ "smartfren", "0881", "0882", "0883", "0884", "0885", "0886", "0887", "0888", "0889" } };

	private static final Map<String, String> CHANNEL_LABELS = new HashMap<String, String>();

	static {
		CHANNEL_LABELS.put("sms", "SMS");
		CHANNEL_LABELS.put("line", "LINE Pay");
		CHANNEL_LABELS.put("vnbank", "Vietnam bank");
		CHANNEL_LABELS.put("idbank", "Indonesia bank");
		CHANNEL_LABELS.put("atm", "ATM");
		CHANNEL_LABELS.put("otc", "Over the counter");
		CHANNEL_LABELS.put("bluecoins", "Bluecoins card");
		CHANNEL_LABELS.put("12call", "12Call card");
		CHANNEL_LABELS.put("truemoney", "TrueMoney card");
		CHANNEL_LABELS.put("indomog", "Indomog card");
		CHANNEL_LABELS.put("lytocard", "Lyto card");
		CHANNEL_LABELS.put("mobifone", "Mobifone card");
		CHANNEL_LABELS.put("vinaphone", "Vinaphone card");
		CHANNEL_LABELS.put("viettel", "Viettel card");
		CHANNEL_LABELS.put("vtc", "VTC card");
		CHANNEL_LABELS.put("dtac", "Dtac card");
	}

	public static int getResId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getResourceId(Context context, String type, String name) {
		return getResId(context, type, name);
	}

	public static int dip2px(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenHeight(Activity activity) {
		return activity.getResources().getDisplayMetrics().heightPixels;
	}

	public static void setTitleBar(Activity activity, String title, String subtitle) {
		activity.setTitle(title);
	}

	public static void showToast(Context context, String message) {
		if (context instanceof Activity) {
			((Activity) context).runOnUiThread(new ToastRunner(context, message));
		} else {
			new ToastRunner(context, message).run();
		}
	}

	public static void showMessage(Context context, String message) {
		showToast(context, message);
	}

	public static void showAlert(Activity activity, CharSequence message, CharSequence title) {
		activity.runOnUiThread(new AlertDialogRunner(activity, message, title));
	}

	public static void showLoading(Activity activity, String title, String message) {
		activity.runOnUiThread(new LoadingDialogRunner(message, activity, title));
	}

	public static void showProgressDialog(Activity activity, String title, String message) {
		showLoading(activity, title, message);
	}

	/** Takes the loading view down; call it on the UI thread. */
	public static void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	public static void dismissProgressDialog() {
		dismissLoading();
	}

	/** Drops the loading view, so that the next one is made for the activity then on top. */
	public static void release() {
		dismissLoading();
		loadingDialog = null;
		loadingText = null;
	}

	public static AlertDialog createAlertDialog(Activity activity, CharSequence message, CharSequence title) {
		return new AlertDialog.Builder(activity).setTitle(title).setMessage(message).create();
	}

	/** A dialog with OK and Cancel, whose click listeners the caller sets once it is shown. */
	public static AlertDialog createDialog(Context context, String title, CharSequence message) {
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(MessageTable.getText((byte) 0), null)
				.setNegativeButton(MessageTable.getText((byte) 1), null).create();
	}

	public static AlertDialog createConfirmDialog(Context context, String title, CharSequence message) {
		return createDialog(context, title, message);
	}

	/** Hands the result to the game's callback on the UI thread. */
	public static void notifyFinished(IPayCallback callback, Activity activity, BlueMessage message) {
		if (callback == null) {
			return;
		}
		if (activity == null) {
			new PayFinishedTask(callback, message).run();
		} else {
			activity.runOnUiThread(new PayFinishedTask(callback, message));
		}
	}

	/** After a price SMS has gone out, polls the payment's status. */
	public static void showSmsSent(Order order, String transactionId, int checkNum) {
		new Thread(new PayPollTask(order, transactionId, new int[] { checkNum })).start();
	}

	/** Polls an offline payment's status; the result goes to callback. */
	public static void queryOfflineStatus(String publisher, String transactionId, IPayCallback callback,
			Activity activity, int count) {
		new Thread(new PayStatusQueryTask(publisher, transactionId, callback, activity, count)).start();
	}

	/** Finds this SIM's phone number through the server, sending an explore SMS if needed. */
	public static void exploreMsisdn(Context context, ResultCallback callback) {
		new Thread(new MsisdnExploreRunner(context, callback)).start();
	}

	/** Asks the player for the phone number. */
	public static void askPhoneNumber(Activity activity, CharSequence message, ResultCallback callback) {
		activity.runOnUiThread(new PhoneInputDialogTask(activity, message, callback));
	}

	/** The phone number that the payment server knows for an IMSI, or null. */
	public static String queryMsisdn(String imsi) throws BlueException {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("imsi", imsi);
		params.put("productid", Client.getProductId());
		String content = StringCrypto.buildQuery(params);
		params.put("encrypt", Md5Util.hashString(content + Client.getEncrypt()));
		PayResultMap result = PayResponseParser.parseResponse(
				HttpClient.request(UrlConfig.getMsisdnUrl(), params).getBody());
		return result.getInt("status") == Codes.SUCCESS ? result.optString("msisdn") : null;
	}

	/** Uploads an error record in the background. */
	public static void uploadLog(Context context, String description, String transactionId, String imsi,
			int actionType) {
		new Thread(new ErrorRecordUploadTask(transactionId, description, actionType, imsi, context)).start();
	}

	public static void reportError(Activity activity, String transactionId, String price, int code,
			String type, String description) {
		uploadLog(activity, type + "|" + price + "|" + description, transactionId, Client.m_iIMSI, code);
	}

	public static String getSavedPhone(Context context) {
		return context.getSharedPreferences(PREFS_NAME, 0).getString(PHONE_KEY, "");
	}

	public static String getSavedPhoneNumber(Context context) {
		return getSavedPhone(context);
	}

	public static void savePhone(Context context, String phone) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, 0).edit();
		editor.putString(PHONE_KEY, phone);
		editor.commit();
	}

	public static void savePhoneNumber(Context context, String phone) {
		savePhone(context, phone);
	}

	/**
	 * The number in local form, "0" and the digits ("+62 818-1234567" gives "08181234567"); empty
	 * when it is not a phone number.
	 */
	public static String formatPhone(String phone) {
		String digits = phone.replaceAll("[\\s\\-+]", "");
		if (digits.startsWith("62")) {
			digits = "0" + digits.substring(2);
		}
		if (!isNumeric(digits) || !digits.startsWith("0") || digits.length() < 9 || digits.length() > 13) {
			return "";
		}
		return digits;
	}

	public static String formatPhoneNumber(String phone) {
		return formatPhone(phone);
	}

	/** An SMS sender's number without its "+" and spaces. */
	public static String formatNumber(String number) {
		return number == null ? "" : number.replaceAll("[\\s+]", "");
	}

	/** Whether the number belongs to the telco; a telco without a rule takes any number. */
	public static boolean isValidPhone(String phone, String telcoName) {
		String number = formatPhone(phone);
		for (String[] prefixes : TELCO_PREFIXES) {
			if (prefixes[0].equals(telcoName)) {
				for (int i = 1; i < prefixes.length; i++) {
					if (number.startsWith(prefixes[i])) {
						return true;
					}
				}
				return false;
			}
		}
		return !TextUtils.isEmpty(number);
	}

	public static boolean isValidPhoneNumber(String phone, String telcoName) {
		return isValidPhone(phone, telcoName);
	}

	public static boolean isTelkomselNumber(String phone) {
		return isValidPhone(phone, "telkomsel");
	}

	public static boolean isIndosatNumber(String phone) {
		return isValidPhone(phone, "indosat");
	}

	public static boolean isNumeric(String text) {
		return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
	}

	public static int parseInt(String text, int defaultValue) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/** The log switch: adb shell setprop log.tag.NovaSdk DEBUG. */
	public static boolean isLogEnabled() {
		return Log.isLoggable("NovaSdk", Log.DEBUG);
	}

	public static boolean isAppInstalled(Activity activity, String packageName, int minVersion) {
		try {
			return activity.getPackageManager().getPackageInfo(packageName, 0).versionCode >= minVersion;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void copyPaymentCode(Activity activity) {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("payment code", paymentCode));
	}

	public static String getImei(Context context) {
		try {
			String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getTimestamp() {
		return String.valueOf(System.currentTimeMillis());
	}

	public static String getReleaseVersion() {
		return Build.VERSION.RELEASE;
	}

	/** The SIM's country, or "unknow" without one. */
	public static String getRegion(Context context) {
		String iso = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
		return TextUtils.isEmpty(iso) ? "unknow" : iso;
	}

	public static String getLanguage(Context context) {
		return context.getResources().getConfiguration().locale.getLanguage();
	}

	public static String getCountryCodeName(int countryCode) {
		switch (countryCode) {
		case 66:
			return "Thailand";
		case 84:
			return "Vietnam";
		case 62:
			return "Indonesia";
		case 86:
			return "China";
		default:
			return "";
		}
	}

	public static String getChannelLabel(String channel) {
		String label = CHANNEL_LABELS.get(channel.toLowerCase());
		return label == null ? channel : label;
	}

	/** The card values that the channel's cards come in: the country's prices, lowest first. */
	public static List<String> getExchangeItems(Context context, String channel) {
		List<String> items = new ArrayList<String>(Client.m_hashChargeList.keySet());
		Collections.sort(items, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				return parseInt(a, 0) - parseInt(b, 0);
			}
		});
		return items;
	}
}
