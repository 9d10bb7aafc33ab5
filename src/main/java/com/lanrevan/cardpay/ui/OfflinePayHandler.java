package com.lanrevan.cardpay.ui;

import android.app.Activity;

import com.lanrevan.data.Codes;
import com.lanrevan.data.PayInfo;
import com.lanrevan.interfaceClass.PayCallback;
import com.lanrevan.interfaceClass.PayResponse;
import com.lanrevan.sdk.codec.ResUtils;
import com.lanrevan.sdk.exception.BlueException;

/**
 * Pays offline ("atm", "otc"): the payment is created as BankPayHandler posts it; its answer
 * gives a payment code to pay with, which is shown while the payment's status is polled. A
 * payment that could not be created shows the offline tips.
 */
class OfflinePayHandler extends BankPayHandler
{
	public OfflinePayHandler(PayCallback paycallback)
	{
		super(paycallback);
	}

	@Override
	public int onResponse(PayResponse payresponse, PayInfo payinfo)
	{
		Activity activity = payinfo.getActivity();
		try
		{
			PayResultMap datamap = PayResponseParser.parseResponse(payresponse.getBody());
			int status = datamap.getInt("status");
			if (payresponse.getCode() == Codes.SUCCESS && status == Codes.SUCCESS)
			{
				ResUtils.paymentCode = datamap.getString("paymentCode");
				activity.runOnUiThread(new OfflinePayDialog(payinfo, datamap.getString("fee"), ResUtils.paymentCode));
				ResUtils.queryOfflineStatus(payinfo.getCPPayType(), payinfo.getTransactionId(),
						PayCallbacks.resultCallback, activity, 3);
				return 0;
			}
			listener.onPayResult(14, status, 0, payinfo);
		}
		catch (BlueException blueexception)
		{
			payinfo.desc = blueexception.getMessage();
			listener.onPayResult(14, blueexception.getCode(), 0, payinfo);
		}
		activity.runOnUiThread(new OfflineTipsDialog(activity));
		return 0;
	}
}
