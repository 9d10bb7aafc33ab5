package com.lanrevan.cardpay.ui;

import android.text.TextUtils;

import com.lanrevan.data.PayInfo;
import com.lanrevan.interfaceClass.PayCallback;
import com.lanrevan.interfaceClass.PayHandler;
import com.lanrevan.sdk.exception.BlueException;

/**
 * Pays by card. Without a card yet it opens the card dialog, whose confirm queues the payment
 * again with the card; with one it charges the card as CallChargeHandler does.
 */
class CardPayHandler extends PayHandler
{
	private PayCallback listener;

	public CardPayHandler(PayCallback paycallback)
	{
		listener = paycallback;
	}

	private void pay(PayInfo payinfo) throws BlueException
	{
		if (TextUtils.isEmpty(payinfo.getCard()))
			PayCallbacks.showCardDialog(payinfo);
		else
			new CallChargeHandler(listener).onSend(payinfo);
	}

	@Override
	public void payViaMobile(PayInfo payinfo) throws BlueException
	{
		pay(payinfo);
	}

	@Override
	public void payViaWifi(PayInfo payinfo) throws BlueException
	{
		pay(payinfo);
	}
}
