/*
 * Asks PayVerifier to send a verification code to the trimmed phone number. The outcome goes to
 * SendCodeCallback, which reaches back into this task's views. If the request throws
 * BlueException, the UI is reset through SendCodeFailedUpdater. The listener then gets result code
 * 14 with EXCEPTION_ERROR, and the exception message is written into the PayInfo desc.
 */
package com.lanrevan.sdk.codec;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.lanrevan.data.Codes;
import com.lanrevan.data.PayInfo;
import com.lanrevan.interfaceClass.PayCallback;
import com.lanrevan.sdk.exception.BlueException;

final class SendCodeTask implements Runnable {
	
	final Activity activity;
	final EditText phoneInput;
	final ProgressBar progressBar;
	final Button sendButton;
	final EditText codeInput;
	final PayInfo transaction;
	final PayCallback listener;
	
	SendCodeTask(Activity activity, EditText phoneInput, ProgressBar progressBar, 
			Button sendButton, EditText codeInput, PayInfo transaction, PayCallback listener) {
		
		this.activity = activity;
		this.phoneInput = phoneInput;
		this.progressBar = progressBar;
		this.sendButton = sendButton;
		this.codeInput = codeInput;
		this.transaction = transaction;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			PayVerifier.requestVerifyCode(activity, phoneInput.getText().toString().trim(), new SendCodeCallback(this));
		} catch (BlueException e) {
			// View changes are posted to the UI thread, while the listener below is called on
			// whichever thread runs this task.
			activity.runOnUiThread(new SendCodeFailedUpdater(this));
			e.printStackTrace();
			transaction.desc = e.getMessage();
			listener.onResult(14, Codes.EXCEPTION_ERROR, 0, transaction);
		}
	}
}
