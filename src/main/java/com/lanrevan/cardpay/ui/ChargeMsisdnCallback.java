package com.lanrevan.cardpay.ui;

import com.lanrevan.data.Codes;
import com.lanrevan.data.MessageTable;
import com.lanrevan.data.PayInfo;
import com.lanrevan.interfaceClass.ResultCallback;
import com.lanrevan.sdk.codec.RequestCallback;
import com.lanrevan.sdk.codec.ResUtils;

/**
 * Gets an SMS charge its phone number before it is charged: from the one-time-code dialog
 * (onSuccess), or found through the server and else asked for (onResult). 1 charges the payment
 * with the number; a cancel ends it as cancelled.
 */
final class ChargeMsisdnCallback implements RequestCallback, ResultCallback
{
	final SmsChargeHandler handler;
	final PayInfo payment;

	ChargeMsisdnCallback(SmsChargeHandler handler, PayInfo payment)
	{
		this.handler = handler;
		this.payment = payment;
	}

	@Override
	public void onResult(int code, String msisdn)
	{
		if (code == 1)
		{
			payment.setDesMsisdn(msisdn);
			handler.sendSms(payment);
		}
		else if (code == -1)
			ResUtils.askPhoneNumber(payment.getActivity(), MessageTable.getMessage((byte) 3), this);
		else
			PayCallbacks.reporter.onCallback(14, Codes.CANCELED, 0, payment);
	}

	@Override
	public void onSuccess(int code, String phone)
	{
		onResult(code == 1 ? 1 : 2, phone);
	}

	@Override
	public void onStatus(int code)
	{
	}
}
