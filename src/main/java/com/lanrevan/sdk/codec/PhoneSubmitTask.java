package com.lanrevan.sdk.codec;

class PhoneSubmitTask implements Runnable {
	/**
	 * 电话确定点击监听器
	 */
	final PhoneConfirmClickListener owner;
	/**
	 * 电话号码
	 */
	final String phoneNumber;

	PhoneSubmitTask(PhoneConfirmClickListener owner, String phoneNumber) {
		this.owner = owner;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void run() {
		// The number is saved before the callback so the next dialog prefills it. Code 1 comes
		// with the number; cancel sends 2 with null.
		ResUtils.savePhoneNumber(owner.owner.context, phoneNumber);
		// 把输入的电话号码回调给调用方
		owner.owner.listener.onResult(1, phoneNumber);
		owner.dialog.dismiss();
	}
}
