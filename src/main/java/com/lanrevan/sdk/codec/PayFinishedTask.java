package com.lanrevan.sdk.codec;

import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.IPayCallback;

/**
 * 充值后任务
 */
final class PayFinishedTask implements Runnable {
	/**
	 * 充值回调
	 */
	final IPayCallback callback;
	/**
	 * 充值消息
	 */
	final BlueMessage message;

	PayFinishedTask(IPayCallback callback, BlueMessage message) {
		this.callback = callback;
		this.message = message;
	}

	/**
	 * Dismisses any loading indicator before handing the message to the app; callback must not be
	 * null.
	 */
	@Override
	public void run() {
		// ＝＝充值过程结束＝＝
		// 有loading则取消loading
		ResUtils.dismissLoading();
		// 最后一步，将充值信息回传给app层
		this.callback.onFinished(message);
	}

}
