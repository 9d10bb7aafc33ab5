package com.lanrevan.sdk.codec;

import android.app.AlertDialog;
import android.view.View;

/**
 * cancel
 */
class CancelClickListener implements android.view.View.OnClickListener {
	/**
	 * 电话输入对话任务
	 */
	final PhoneInputDialogTask owner;
	/**
	 * dialog
	 */
	final AlertDialog dialog;

	CancelClickListener(PhoneInputDialogTask owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	/**
	 * Cancelling reports code 2 with a null value, then dismisses. The confirm path reports 1 with
	 * the number.
	 */
	@Override
	public void onClick(View v) {
		// 向调用方回调取消
		owner.listener.onResult(2, null);
		dialog.dismiss();
	}
}
