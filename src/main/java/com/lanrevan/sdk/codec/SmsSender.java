package com.lanrevan.sdk.codec;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.text.TextUtils;

import com.lanrevan.cardpay.ui.PayCallbacks;
import com.lanrevan.data.ChargeInfo;
import com.lanrevan.data.PayInfo;
import com.lanrevan.pay.Client;
import com.lanrevan.sdk.log.BlueLog;

/**
 * Sends a payment's SMS through the platform. Its sent result comes back to SmsSentReceiver; once
 * it is handed over, the SMS-sent event (type 2) starts the polling of the payment's status.
 */
public class SmsSender {

	static SmsSentReceiver sentReceiver;

	/** Sends the SMS to the short code of the payment's price. */
	public static boolean send(PayInfo payInfo, String content) {
		ChargeInfo chargeInfo = Client.m_hashChargeList.get("" + payInfo.getPrice());
		return chargeInfo != null && sendTo(payInfo, chargeInfo.getDestination(), content);
	}

	public static boolean sendTo(PayInfo payInfo, String destination, String content) {
		Activity activity = payInfo.getActivity();
		try {
			sentReceiver = new SmsSentReceiver();
			sentReceiver.setTransaction(payInfo);
			activity.registerReceiver(sentReceiver, new IntentFilter("SENT_SMS_ACTION"));
			PendingIntent sentIntent = PendingIntent.getBroadcast(activity, 0,
					new Intent("SENT_SMS_ACTION"), PendingIntent.FLAG_IMMUTABLE);
			SmsManager.getDefault().sendTextMessage(destination, null, content, sentIntent, null);
		} catch (Exception e) {
			BlueLog.error("send sms error: " + e.getMessage());
			return false;
		}
		PayCallbacks.reporter.onCallback(2, 0, 0, payInfo);
		return true;
	}

	/** Sends an SMS that belongs to no payment. */
	public static boolean send(Context context, String destination, String content) {
		try {
			SmsManager.getDefault().sendTextMessage(destination, null, content, null, null);
			return true;
		} catch (Exception e) {
			BlueLog.error("send sms error: " + e.getMessage());
			return false;
		}
	}

	/** The SMS text is there and the price has a charge to send it to. */
	public static boolean verifyContent(PayInfo payInfo, String content) {
		return !TextUtils.isEmpty(content) && Client.m_hashChargeList.containsKey("" + payInfo.getPrice());
	}
}
