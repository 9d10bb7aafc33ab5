/*
 * A Handler that turns message codes into UI actions on the main flow's thread and forwards other
 * codes to a MessageListener. 101 shows a toast, 102 and 104 show progress or loading dialogs
 * through AppUtil, and 103 dismisses AppUtil's dialog. 114 and 115 show and dismiss a
 * ProgressDialog held in a static field that all instances share.
 */
package com.pelvobex.southeastasia.sdk.request;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pelvobex.southeastasia.sdk.util.AppUtil;
import com.pelvobex.southeastasia.sdk.util.ObjectUtil;

public class ProgressHandler extends Handler {

	MessageListener listener;
	Context context;
	/**
	 * One dialog for the whole process, created by getProgressDialog and cleared by
	 * dismissProgressDialog.
	 */
	private static ProgressDialog progressDialog = null;

	private static ProgressDialog getProgressDialog(Context parent) {
		if (progressDialog == null) {
			// ProgressDialog.show creates the dialog and shows it at once. The first
			// showProgressDialog call dismisses it straight away and shows it again with the real
			// settings.
			progressDialog = ProgressDialog.show(parent, "", "", false, true);
		}
		return progressDialog;
	}

	public static void dismissProgressDialog() {
		try {
			if (ObjectUtil.isNotNull(progressDialog)) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void showProgressDialog(Context parent, String title, String message, boolean indeterminate,
										   boolean cancelable, boolean retry) {
		if (ObjectUtil.isNotNull(parent)) {
			try {
				getProgressDialog(parent).dismiss();
				getProgressDialog(parent).setTitle(title);
				getProgressDialog(parent).setMessage(message);
				getProgressDialog(parent).setIndeterminate(indeterminate);
				getProgressDialog(parent).setCancelable(cancelable);
				getProgressDialog(parent).show();
			} catch (Exception e) {
				e.printStackTrace();
				dismissProgressDialog();
				progressDialog = null;
				if (retry) {
					showProgressDialog(parent, title, message, indeterminate, cancelable, false);
				}
			}
		}
	}

	public ProgressHandler(Context context, MessageListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (101 == msg.what) {
			AppUtil.showToast((String) msg.obj);
		} else if (102 == msg.what) {
			String message = AppUtil.getString(AppUtil.getStringId("pelvobex_hint_progress_send_http_request"));
			AppUtil.showProgressDialog(context, "", message, false, false);
		} else if (104 == msg.what) {
			AppUtil.showLoadingDialog(context, AppUtil.getStringId("pelvobex_hint_progress_send_http_request"));
		} else if (103 == msg.what) {
			AppUtil.dismissProgressDialog();
		} else {
			// Every code except 101 to 104 reaches the listener, including 114 and 115, which are
			// also handled below.
			if (listener != null) {
				listener.onMessage(msg);
			}
		}
		if (114 == msg.what) {
			String message = AppUtil.getString(AppUtil.getStringId("pelvobex_hint_progress_send_http_request"));
			// For code 114, msg.obj must be a Context, which is used as the dialog's parent. A
			// null obj shows nothing.
			showProgressDialog((Context) msg.obj, "", message, false, false, true);
		} else if (115 == msg.what) {
			dismissProgressDialog();
		}
	}

	public static interface MessageListener {

		public void onMessage(Message msg);
	}
}
