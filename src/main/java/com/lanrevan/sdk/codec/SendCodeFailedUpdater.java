/*
 * UI-thread cleanup after a code request throws. It hides the task's progress bar and puts the
 * same stored message on the send button that CountdownStarter shows for any status other than 1.
 */
package com.lanrevan.sdk.codec;

import android.view.View;

import com.lanrevan.data.MessageTable;

class SendCodeFailedUpdater implements Runnable {

	final SendCodeTask task;
	
	SendCodeFailedUpdater(SendCodeTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.progressBar.setVisibility(View.GONE);
		task.sendButton.setText(MessageTable.getMessage((byte) 0x4C));
	}
}
