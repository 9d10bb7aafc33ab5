package com.lanrevan.cardpay.ui;

import com.lanrevan.data.Codes;
import com.lanrevan.data.Config;
import com.lanrevan.data.MessageTable;
import com.lanrevan.data.PayInfo;
import com.lanrevan.data.UrlConfig;
import com.lanrevan.interfaceClass.PayCallback;
import com.lanrevan.interfaceClass.PayHandler;
import com.lanrevan.pay.Client;
import com.lanrevan.pay.ClientHelper;
import com.lanrevan.receiver.SmsReceiver;
import com.lanrevan.sdk.codec.PayVerifier;
import com.lanrevan.sdk.codec.ResUtils;
import com.lanrevan.sdk.codec.SmsSender;
import com.lanrevan.sdk.codec.StringCrypto;
import com.lanrevan.sdk.exception.BlueException;
import com.lanrevan.sdk.http.HttpClient;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * SMS charge handler. With PayTaskManager.queueEnabled on, onSend posts the charge to the server,
 * or sends the one-time code of the telco's SMS back to its sender; otherwise it only verifies the
 * SMS content.
 */
class SmsChargeHandler extends PayHandler
{
	private PayCallback listener;
	public SmsChargeHandler(PayCallback listener)
	{
		this.listener = listener;
	}
	@Override
	public void onPrepare(PayInfo payment)
	{

	}
	@Override
	public void onSend(PayInfo payment) throws BlueException
	{
		if (PayTaskManager.queueEnabled)
		{
			// a billing that SmsReceiver put back with the telco's code is not charged again: the
			// code goes back to its sender, and the SMS-sent event polls the result
			if (payment.getCode() != null)
			{
				if (!SmsSender.sendTo(payment, payment.getSender(), payment.getCode()))
					listener.onCallback(14, Codes.SMS_SEND_FAILED, 0, payment);
			}
			// the telco's carrier billing asks for a one-time code first; without a number the
			// number is found or asked for first
			else if (Config.TELCO_NAME_SMARTFREN.equals(Client.telcoName))
				PayVerifier.showDialogOnUi(payment.getActivity(), payment, listener, Client.phoneNum(), new ChargeMsisdnCallback(this, payment));
			else if (TextUtils.isEmpty(payment.getDesMsisdn()))
				ResUtils.exploreMsisdn(payment.getActivity(), new ChargeMsisdnCallback(this, payment));
			else
				sendSms(payment);
		}
		else
			verifyPreContent(payment);

	}
	@Override
	public void onVerify(PayInfo payment) throws BlueException
	{
		verifyPreContent(payment);
	}
	void sendSms(PayInfo payment) // send the sms to server
	{
		// Prices are keyed as strings, so price 10 looks up "10". An unknown price fails before
		// any request is made.
		if (!Client.m_hashChargeList.containsKey("" + payment.getPrice()))
		{
			payment.desc = "PRICE IS ERROR!";
			listener.onCallback(14, Codes.FAILED, 0, payment);
			return;
		}

		// The loading view is shown only while active and when the payment asks for the second
		// loading dialog.
		if (PayCallbacks.isActive() && payment.isShowLoading2Dialog())
		{
			String maxTime = MessageTable.getMessage((byte) 10, new Object[]{"5"});
			ResUtils.showLoading(payment.getActivity(), "", maxTime);
		}

		String url = UrlConfig.getChargeUrl();
		String transactionId = payment.getTransactionId();
		String referenceId = payment.getReference().getSMS_2_Content(transactionId);
		String msisdn = payment.getDesMsisdn();
		String deviceId = Client.getUid();
		int smsId = payment.getSmsId();

		String dest = Client.m_hashChargeList.get("" + payment.getPrice()).getDestination();
		// The hash is built from the same five values sent in the map, in this order.
		String encrypt = StringCrypto.hashFields(referenceId, transactionId, msisdn, deviceId, String.valueOf(smsId));

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("referenceId", referenceId);
		map.put("transactionId", transactionId);
		map.put("msisdn", msisdn);
		map.put("deviceId", deviceId);
		map.put("smsId", smsId);
		map.put("dest", dest);
		map.put("encrypt", encrypt);
		try
		{
			HttpClient.request(url, map);

		} catch (Exception e)
		{
			// A failed request ends with a failed result and no check-number result.
			listener.onCallback(14, Codes.FAILED, 0, payment);
			return;
		}
		// these telcos answer the charge with an SMS that holds the one-time code
		if (Arrays.asList("indosat", "xl", "hutchison").contains(Client.telcoName))
			new SmsReceiver(payment).startListening();

		// After a successful request, a checkNum below 1 reports CHECK_NUM_ERROR and anything else
		// CHECK_NUM_OK. When not active nothing is reported.
		if (PayCallbacks.isActive())
			if (payment.getCheckNum() < 1)
			{
				payment.desc = MessageTable.getMessage((byte) 17);
				listener.onCallback(14, Codes.CHECK_NUM_ERROR, 0, payment);
			}
			else
				listener.onCallback(14, Codes.CHECK_NUM_OK, 0, payment);
	}
	private void verifyPreContent(PayInfo payment) throws BlueException
	{
		// verify the sms content for the price before sending it
		boolean contentValid = SmsSender.verifyContent(payment, ClientHelper.getPreContent(payment.getPrice()));
		// A passing check reports nothing here.
		if (!contentValid)
		{
			listener.onCallback(14, Codes.FAILED, 0, payment);
		}
	}
}
