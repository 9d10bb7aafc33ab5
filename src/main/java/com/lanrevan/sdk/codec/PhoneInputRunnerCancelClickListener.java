package com.lanrevan.sdk.codec;

import android.app.AlertDialog;
import android.view.View;

class PhoneInputRunnerCancelClickListener implements View.OnClickListener {
	final PhoneInputRunner task;
	final AlertDialog dialog;

	PhoneInputRunnerCancelClickListener(PhoneInputRunner task, AlertDialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.task.callback.onResult(2, null);
		this.dialog.dismiss();
	}
}
