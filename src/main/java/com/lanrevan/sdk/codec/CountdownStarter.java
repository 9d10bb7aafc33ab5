/*
 * Runs on the UI thread once a code request reports its status. It hides the spinner. Status 1
 * starts a countdown and locks the send button; any other status puts a stored message on the
 * button.
 */
package com.lanrevan.sdk.codec;

import android.view.View;

import com.lanrevan.data.MessageTable;

class CountdownStarter implements Runnable {

	final SendCodeCallback callback;
	final int status;
	
	CountdownStarter(SendCodeCallback callback, int status) {
		this.callback = callback;
		this.status = status;
	}

	@Override
	public void run() {
		callback.task.progressBar.setVisibility(View.GONE);
		if (status == 1) {
			// The countdown runs 120000 ms with a 1000 ms tick. It is kept in a static field on
			// PayVerifier, so each status-1 run replaces the timer held there.
			PayVerifier.countdownTimer = new SmsCountdownTimer(120000, 1000, callback.task.activity, callback.task.sendButton);
			callback.task.sendButton.setClickable(false);
			PayVerifier.countdownTimer.start();
			callback.task.codeInput.requestFocus();
		} else {
			callback.task.sendButton.setText(MessageTable.getMessage((byte) 0x4C));
		}
	}
}
