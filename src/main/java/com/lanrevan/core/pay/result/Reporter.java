package com.lanrevan.core.pay.result;

import com.lanrevan.cardpay.ui.PayCallbacks;
import com.lanrevan.data.Order;

/**
 * Hands a pay event to the SDK's one result sink, PayCallbacks.reporter.
 */
public class Reporter {

	public static void report(int type, int code, int arg, Order order) {
		PayCallbacks.reporter.onCallback(type, code, arg, order);
	}
}
