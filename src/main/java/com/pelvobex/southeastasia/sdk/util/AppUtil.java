package com.pelvobex.southeastasia.sdk.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Resources by name, strings, toasts and the shared progress dialog. The ids and strings come from
 * the application context that init() is given when the application starts.
 */
public class AppUtil {

	private static Context context;

	/**
	 * One dialog serves both the progress and the loading dialog; showing one replaces the other.
	 */
	private static ProgressDialog progressDialog;

	public static void init(Context ctx) {
		context = ctx.getApplicationContext();
	}

	/**
	 * 0 when there is no resource of that name and type.
	 */
	private static int getResourceId(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayoutId(String name) {
		return getResourceId(name, "layout");
	}

	public static int getViewId(String name) {
		return getResourceId(name, "id");
	}

	public static int getStringId(String name) {
		return getResourceId(name, "string");
	}

	public static int getColorId(String name) {
		return getResourceId(name, "color");
	}

	public static int getDrawableId(String name) {
		return getResourceId(name, "drawable");
	}

	public static String getString(int id) {
		return context.getString(id);
	}

	public static void showToast(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showProgressDialog(Context parent, String title, String message, boolean indeterminate,
										  boolean cancelable) {
		dismissProgressDialog();
		progressDialog = ProgressDialog.show(parent, title, message, indeterminate, cancelable);
	}

	/**
	 * A spinner with the given string that back cannot close.
	 */
	public static void showLoadingDialog(Context parent, int messageId) {
		showProgressDialog(parent, "", getString(messageId), true, false);
	}

	public static void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
