package com.lanrevan.sdk.codec;

class CountdownTickRunner implements Runnable {
	final SmsCountdownTimer owner;
	final long millis;

	CountdownTickRunner(SmsCountdownTimer owner, long millis) {
		this.owner = owner;
		this.millis = millis;
	}

	@Override
	public void run() {
		if (this.owner.button != null) {
			this.owner.button.setText(this.millis / 1000l + "s");
		}
	}
}
