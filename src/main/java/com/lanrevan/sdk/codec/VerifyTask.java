/*
 * Sends the trimmed phone number and code to PayVerifier.verifyCode, and VerifyCallback receives
 * the result. A BlueException goes to the parent's listener as result code 14 with EXCEPTION_ERROR
 * and its message, and no UI change is made.
 */
package com.lanrevan.sdk.codec;

import com.lanrevan.data.Codes;
import com.lanrevan.sdk.exception.BlueException;

class VerifyTask implements Runnable {
	
	final OptSubmitClickListener parent;
	
	VerifyTask(OptSubmitClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		try {
			PayVerifier.verifyCode(parent.activity, parent.phoneInput.getText().toString().trim(), parent.codeInput.getText().toString().trim(), new VerifyCallback(this));
		} catch (BlueException e) {
			e.printStackTrace();
			parent.transaction.desc = e.getMessage();
			parent.listener.onResult(14, Codes.EXCEPTION_ERROR, 0, parent.transaction);
		}
	}
}
