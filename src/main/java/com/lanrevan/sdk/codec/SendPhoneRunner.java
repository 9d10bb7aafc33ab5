package com.lanrevan.sdk.codec;

class SendPhoneRunner implements Runnable {
	final SubmitClickListener parent;
	final String phone;

	SendPhoneRunner(SubmitClickListener parent, String phone) {
		this.parent = parent;
		this.phone = phone;
	}

	@Override
	public void run() {
		ResUtils.savePhone(this.parent.task.context, phone);
		this.parent.task.callback.onResult(1, this.phone);
		this.parent.dialog.dismiss();
	}
}
