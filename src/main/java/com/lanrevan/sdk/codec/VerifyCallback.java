/*
 * Handles the result of code verification. Status 1 dismisses the dialog and stores msg as the
 * phone number through ResUtils and Client. It then passes msg to the parent's callback with code
 * 1. Any other status posts VerifyErrorUpdater to the UI thread.
 */
package com.lanrevan.sdk.codec;

import com.lanrevan.pay.Client;

class VerifyCallback implements RequestCallback {

	final VerifyTask task;
	
	VerifyCallback(VerifyTask task) {
		this.task = task;
	}
	
	@Override
	public void onSuccess(int status, String msg) {
		if (status == 1) {
			task.parent.dialog.dismiss();

			ResUtils.savePhoneNumber(task.parent.activity, msg);
			Client.setMsNum(msg);
			task.parent.callback.onSuccess(1, msg);
		} else {
			task.parent.activity.runOnUiThread(new VerifyErrorUpdater(this));
		}
	}

	@Override
	public void onStatus(int status) {
	}
}
