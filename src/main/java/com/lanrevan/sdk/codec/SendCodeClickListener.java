package com.lanrevan.sdk.codec;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.lanrevan.data.MessageTable;
import com.lanrevan.interfaceClass.NoDoubleClickListener;
import com.lanrevan.pay.Client;

class SendCodeClickListener extends NoDoubleClickListener {
	final OptDialogRunner task;
	final EditText phoneInput;
	final ProgressBar progressBar;
	final Button sendButton;
	final EditText codeInput;

	SendCodeClickListener(OptDialogRunner task, EditText phoneInput, ProgressBar progressBar,
			Button sendButton, EditText codeInput) {
		this.task = task;
		this.phoneInput = phoneInput;
		this.progressBar = progressBar;
		this.sendButton = sendButton;
		this.codeInput = codeInput;
	}

	public void onNoDoubleClick(View v) {
		if (TextUtils.isEmpty(this.phoneInput.getText().toString().trim())) {
			ResUtils.showToast(this.task.activity,
					MessageTable.getText((byte) 3));
			lastClickTime = 0;
		}else if (!ResUtils.isValidPhone(
				this.phoneInput.getText().toString().trim(),
				 Client.telcoName)) {
			ResUtils.showToast(
					this.task.activity,
					MessageTable.formatText(
							(byte) 57,
							new Object[]{ Client.telcoName }));
			lastClickTime = 0;
		} else {
			PayVerifier.startSendCode(progressBar,
					sendButton, this.task.activity, 
					this.phoneInput, this.codeInput, this.task.payInfo,
					this.task.payCallback);
		}
	}
}
