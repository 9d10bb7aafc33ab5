package com.lanrevan.cardpay.ui;

import android.content.Intent;
import android.net.Uri;

import com.lanrevan.data.Codes;
import com.lanrevan.data.PayInfo;
import com.lanrevan.interfaceClass.PayCallback;
import com.lanrevan.interfaceClass.PayResponse;
import com.lanrevan.receiver.BlueWalletResultReceiver;
import com.lanrevan.sdk.exception.BlueException;

/**
 * Pays with the wallet app: the payment is created as BankPayHandler posts it, the wallet app is
 * opened on the answer's payment address, and its result comes back to BlueWalletResultReceiver
 * under the payment's scheme.
 */
class WalletPayHandler extends BankPayHandler
{
	public WalletPayHandler(PayCallback paycallback)
	{
		super(paycallback);
	}

	@Override
	public void payViaMobile(PayInfo payinfo)
	{
		new BlueWalletResultReceiver(payinfo, listener);
		super.payViaMobile(payinfo);
	}

	@Override
	public void payViaWifi(PayInfo payinfo)
	{
		new BlueWalletResultReceiver(payinfo, listener);
		super.payViaWifi(payinfo);
	}

	@Override
	public int onResponse(PayResponse payresponse, PayInfo payinfo)
	{
		try
		{
			PayResultMap datamap = PayResponseParser.parseResponse(payresponse.getBody());
			int status = datamap.getInt("status");
			if (payresponse.getCode() == Codes.SUCCESS && status == Codes.SUCCESS)
				payinfo.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(datamap.getString("paymentUrl"))));
			else
				listener.onPayResult(14, status, 0, payinfo);
		}
		catch (BlueException blueexception)
		{
			payinfo.desc = "wallet error:response result parse error";
			listener.onPayResult(14, Codes.ERROR, 0, payinfo);
		}
		return 0;
	}
}
