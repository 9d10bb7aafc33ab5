package com.lanrevan.cardpay.ui;

import com.lanrevan.sdk.codec.ResUtils;

/**
 * Runnable whose only work is ResUtils.release().
 */
final class ShutdownTask implements Runnable {
	@Override
	public void run() {
		ResUtils.release();
	}
}
