package com.lanrevan.pay;

/**
 * The game's callback: it receives the result of each payment.
 */
public interface IPayCallback {

	void onFinished(BlueMessage message);
}
