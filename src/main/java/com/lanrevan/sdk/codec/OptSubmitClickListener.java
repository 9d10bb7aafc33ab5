/*
 * Checks the phone and code fields when submit is clicked, showing a toast for the first failed
 * check. Once all three checks pass, it starts VerifyTask on a new thread. Repeat clicks are
 * filtered by the NoDoubleClickListener base class.
 */
package com.lanrevan.sdk.codec;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrevan.data.MessageTable;
import com.lanrevan.data.PayInfo;
import com.lanrevan.interfaceClass.NoDoubleClickListener;
import com.lanrevan.interfaceClass.PayCallback;
import com.lanrevan.pay.Client;

class OptSubmitClickListener extends NoDoubleClickListener {

	Activity activity;
	AlertDialog dialog;
	EditText phoneInput;
	EditText codeInput;
	TextView statusView;
	PayInfo transaction;
	PayCallback listener;
	RequestCallback callback;
	
	public OptSubmitClickListener(Activity activity, EditText phoneInput,
			EditText codeInput,	TextView statusView,  
			PayInfo transaction, PayCallback listener, 
			RequestCallback callback) {

		this.activity = activity;
		this.phoneInput = phoneInput;
		this.codeInput = codeInput;
		this.statusView = statusView;
		this.transaction = transaction;
		this.listener = listener;
		this.callback = callback;
	}

	@Override
	public void onNoDoubleClick(View v) {
		if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
			ResUtils.showToast(activity, MessageTable.getMessage((byte) 0x3));
			// Each failed check clears lastClickTime, so the rejected click does not block the
			// user's next attempt under the double-click guard.
			lastClickTime = 0;
		} else if (!ResUtils.isValidPhoneNumber(phoneInput.getText().toString().trim(), Client.telcoName)) {
			ResUtils.showToast(activity, MessageTable.formatMessage((byte) 0x39, new Object[]{Client.telcoName}));
			lastClickTime = 0;
		} else if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
			ResUtils.showToast(activity, MessageTable.getMessage((byte) 0x3A));
			lastClickTime = 0;
		} else {
			// Verification runs off the UI thread, and the task gets this listener so it can read
			// the inputs and callbacks.
			new Thread(new VerifyTask(this)).start();
		}
	}
}
