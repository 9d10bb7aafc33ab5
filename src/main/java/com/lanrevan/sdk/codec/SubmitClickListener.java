package com.lanrevan.sdk.codec;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanrevan.data.MessageTable;
import com.lanrevan.interfaceClass.NoDoubleClickListener;

class SubmitClickListener extends NoDoubleClickListener {
	final PhoneInputRunner task;
	final EditText input;
	final AlertDialog dialog;

	SubmitClickListener(PhoneInputRunner task, EditText input,
			AlertDialog dialog) {
		this.task = task;
		this.input = input;
		this.dialog = dialog;
	}

	@Override
	public void onNoDoubleClick(View v) {
		String phoneNo = this.input.getText().toString();
		if (TextUtils.isEmpty(phoneNo)) {
			ResUtils.showToast(this.task.context,
					MessageTable.formatText((byte) 56, new Object[0]));
			lastClickTime = 0;
		} else {
			new Thread(new SendPhoneRunner(this, phoneNo))
					.start();
		}
	}
}
