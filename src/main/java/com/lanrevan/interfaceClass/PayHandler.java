package com.lanrevan.interfaceClass;

import com.lanrevan.cardpay.ui.PayCallbacks;
import com.lanrevan.cardpay.ui.PayResponseParser;
import com.lanrevan.data.Codes;
import com.lanrevan.data.PayInfo;
import com.lanrevan.sdk.exception.BlueException;

/**
 * One pay type's handler. PayAsyncTask calls prepare and payViaMobile or payViaWifi; handlers
 * written in the other form (onPrepare, onSend, onVerify, handleResponse) run through them.
 */
public abstract class PayHandler {

	public void prepare(PayInfo payInfo) {
		onPrepare(payInfo);
	}

	public void payViaMobile(PayInfo payInfo) throws BlueException {
		onSend(payInfo);
	}

	public void payViaWifi(PayInfo payInfo) throws BlueException {
		onSend(payInfo);
	}

	public int onResponse(PayResponse response, PayInfo payInfo) throws BlueException {
		return handleResponse(response, payInfo);
	}

	public void onPrepare(PayInfo payInfo) {
	}

	public void onSend(PayInfo payInfo) throws BlueException {
	}

	public void onVerify(PayInfo payInfo) throws BlueException {
	}

	/**
	 * Reports the body's integer "status" as the final result; a non-success HTTP code reports
	 * NETWORK_ERROR and returns -1.
	 */
	public int handleResponse(PayResponse response, PayInfo payInfo) throws BlueException {
		if (response.getCode() != Codes.SUCCESS) {
			PayCallbacks.reporter.onCallback(14, Codes.NETWORK_ERROR, 0, payInfo);
			return -1;
		}
		int status = PayResponseParser.parseResponse(response.getBody()).getInt("status");
		PayCallbacks.reporter.onCallback(14, status, 0, payInfo);
		return 0;
	}
}
