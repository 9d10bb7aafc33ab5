/*
 * Helpers for checking payment responses, padding strings and opening a store page.
 * isChecksumValid and isStatusResponseValid each recompute an MD5 value from selected fields plus
 * a reordered copy made by reorderByStep4 or reorderByStep3, then compare it with the response's
 * checksum field. The other methods are independent string and intent helpers.
 */
package com.lanrevan.sdk.codec;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import com.lanrevan.cardpay.ui.PayResultMap;

public class Utils {

	/**
	 * Keeps only the mid and encrypt fields as key=value pairs joined by '&', in the order keys()
	 * yields them. It then compares the MD5 of reorderByStep4 of that string alone with the
	 * checksum field. A missing checksum field throws JSONException, which ends in false.
	 */
	public static boolean isChecksumValid(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			String checksum = jsonObject.getString("checksum");
			if (TextUtils.isEmpty(checksum)) return false;
			
			Iterator<String> it = jsonObject.keys();
			if (null == it || !it.hasNext()) return false;

			StringBuilder sb = new StringBuilder();
			while (it.hasNext()) {
				String key = it.next();
				if (!key.equals("mid") && !key.equals("encrypt")) continue;
				
				String val = jsonObject.getString(key);
				sb.append(key).append("=").append(val).append("&");
			}
			
			if (sb.length() <= 0) return false;
			// Drops the trailing '&' left by the loop.
			sb.deleteCharAt(sb.length() - 1);
			
			String data = sb.toString();
			// Rejects the response when either field is absent.
			if (!data.contains("mid") || !data.contains("encrypt")) return false;

			String step4 = reorderByStep4(data);
			String sumReal = Md5Util.hashBytes(step4.getBytes());

			return sumReal.equals(checksum);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * Appends every 4th char from index 0, then every 3rd char from index 0. For "abcdefg",
	 * indices 0 and 4 give "ae" and indices 0, 3 and 6 give "adg", so the result is "aeadg". Null
	 * or empty input returns null.
	 */
	public static String reorderByStep4(String data) {
		if (TextUtils.isEmpty(data)) return null;
		
		StringBuilder sb = new StringBuilder();
		int n = data.length();
		
		for (int i = 0; i < n; i += 4) { // step 4
			sb.append(data.charAt(i));
		}
		
		for (int i = 0; i < n; i += 3) { // step 3
			sb.append(data.charAt(i));
		}
		
		return sb.toString();
	}
	
	/**
	 * Same as reorderByStep4 with the passes swapped, so "abcdefg" gives "adg" followed by "ae",
	 * which is "adgae".
	 */
	public static String reorderByStep3(String data) {
		if (TextUtils.isEmpty(data)) return null;
		
		StringBuilder sb = new StringBuilder();
		int n = data.length();
		
		for (int i = 0; i < n; i += 3) { // step 3
			sb.append(data.charAt(i));
		}
		
		for (int i = 0; i < n; i += 4) { // step 4
			sb.append(data.charAt(i));
		}
		
		return sb.toString();
	}
	
	/**
	 * Input of 20 or more chars is returned unchanged, never truncated. Shorter input gets random
	 * chars from the 56-char alphabet until it reaches 20, so a 15-char string gains 5.
	 */
	public static String padRandomTo20(String data) {
		int n = data.length();
		if (n >= 20) return data;

		int pad = 20 - n;
		StringBuilder sb = new StringBuilder(data);

		Random random = new Random();
		int max = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz+-*.".length();
		for (int i = 0; i < pad; i++) {
			sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz+-*.".charAt(random.nextInt(max)));
		}

		return sb.toString();
	}
	
	/**
	 * optString yields "" for missing fields, so absent values still hash. For tid 7 and status 1,
	 * the MD5 covers "tid=7&status=1" followed by its reorderByStep3 form.
	 */
	public static boolean isStatusResponseValid(PayResultMap payResult) {
		String status = payResult.optString("status");
		String tid = payResult.optString("tid");
		String checksum = payResult.optString("checksum");
		
		String content = "tid=" + tid + "&status=" + status;
		String step3 = reorderByStep3(content);
		String sumReal = Md5Util.hashString(content + step3);
		
		return sumReal.equals(checksum);
	}
	
	/**
	 * Stops at the first char outside ASCII '0' to '9', so "123abc" gives "123" and "abc" gives
	 * "".
	 */
	public static String leadingDigits(String value) {
		char ch;
		int n = value.length();
		StringBuilder digit = new StringBuilder();
		for (int i = 0; i < n; i++ ) {
			ch = value.charAt(i);
			if (ch < '0' || ch > '9') break;

			digit.append(ch);
		}
		return digit.toString();
	}
	
	/**
	 * Tries three launches in order, each only if the one before threw: the store app's URL
	 * handler, any activity for the market: URI, then a named browser activity with the web
	 * details page. getLaunchIntentForPackage returns null when that app is absent, and the
	 * resulting exception moves on to the next step. An exception from the last step propagates to
	 * the caller.
	 */
	public static void openMarketDetails(final Activity activity, String appPkgId) {
		try {
			Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.android.vending");
			intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
			intent.setData(Uri.parse("market://details?id=" + appPkgId));
	        activity.startActivity(intent);
	    } catch (Exception e) {
	        try {
	        	activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkgId)));
	        } catch (Exception ex) {
	        	/* open the details page on play.google.com in the browser */
	        	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.Google.com/store/apps/details?id=" + appPkgId));
	        	browserIntent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
	        	activity.startActivity(browserIntent);
	        }
	    }
	}
	
	 /**
     * open url in market, falling back to a viewer or the browser
     */
    public static void openUrlInMarket(final Activity activity, String url) {
        // Same fallback chain as openMarketDetails, but the given url is passed unchanged to all
        // three steps.
        try {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.android.vending");
            intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception e) {
            try {
            	activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception ex) {
            	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            	browserIntent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
            	activity.startActivity(browserIntent);
            }
        }
    }
    
    /**
     * Null or empty input gives sixteen '0' chars. Longer input keeps its first 16 chars, and
     * shorter input is right-padded with '0', so "abc" becomes "abc0000000000000".
     */
    public static String padToSixteen(String data) {
		if (TextUtils.isEmpty(data)) {
			return "0000000000000000";
		}
		
		if (data.length() > 16) {
			data = data.substring(0, 16);
		} else if (data.length() < 16) {
			int padding = 16 - data.length();
			for (int i = 1; i <= padding; i++) {
				data = data + "0";
			}
		}
		
		return data;
	}
}
