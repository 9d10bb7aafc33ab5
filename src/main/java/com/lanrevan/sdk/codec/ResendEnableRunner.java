package com.lanrevan.sdk.codec;

import com.lanrevan.data.MessageTable;

class ResendEnableRunner implements Runnable {
	final SmsCountdownTimer owner;

	ResendEnableRunner(SmsCountdownTimer owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (this.owner.button != null) {
			this.owner.button.setClickable(true);
			this.owner.button.setText(MessageTable.getText((byte) 77));
		}
	}
}
