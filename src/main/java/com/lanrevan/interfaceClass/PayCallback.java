package com.lanrevan.interfaceClass;

import com.lanrevan.data.Order;

/**
 * Receives the SDK's pay events: the type (5 pay task, 0 send check, 2 SMS sent, 3 SMS success,
 * 14 final result), a code, an extra value and the order. onPayResult and onResult are other
 * names of onCallback.
 */
public interface PayCallback {

	void onCallback(int type, int code, int arg, Order order);

	default void onPayResult(int type, int code, int arg, Order order) {
		onCallback(type, code, arg, order);
	}

	default void onResult(int type, int code, int arg, Order order) {
		onCallback(type, code, arg, order);
	}
}
