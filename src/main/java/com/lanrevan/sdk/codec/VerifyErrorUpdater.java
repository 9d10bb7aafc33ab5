/*
 * Marks a failed verification on the UI thread. It shows one stored message both as a toast and in
 * the status view, and switches the code field to the error background. It also resets the
 * parent's lastClickTime to 0.
 */
package com.lanrevan.sdk.codec;

import android.view.View;

import com.lanrevan.data.MessageTable;

class VerifyErrorUpdater implements Runnable {

	final VerifyCallback callback;
	
	VerifyErrorUpdater(VerifyCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		ResUtils.showToast(callback.task.parent.activity, MessageTable.getMessage((byte) 0x3B));
		callback.task.parent.codeInput.setBackgroundResource(ResUtils.getResourceId(callback.task.parent.activity, "drawable", "bluep_ui_input_error_bg"));
		callback.task.parent.statusView.setVisibility(View.VISIBLE);
		callback.task.parent.statusView.setText(MessageTable.getMessage((byte) 0x3B));
		callback.task.parent.lastClickTime = 0;
	}
}
