/*
 * Handles the broadcast that reports whether an outgoing SMS was sent. For the SENT_SMS_ACTION
 * action it writes a description into the transaction given to setTransaction and reports through
 * PayCallbacks.reporter. Success is always reported; failure is reported only when
 * PayCallbacks.needsReport() is true. It then unregisters SmsSender.sentReceiver, so one
 * registration handles one result. setTransaction must be called before the broadcast arrives.
 */
package com.lanrevan.sdk.codec;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrevan.cardpay.ui.PayCallbacks;
import com.lanrevan.data.Codes;
import com.lanrevan.data.MessageTable;
import com.lanrevan.data.PayInfo;

class SmsSentReceiver extends BroadcastReceiver {

	PayInfo transaction;
	
	public SmsSentReceiver() {
	}
	
	public void setTransaction(PayInfo transaction) {
		this.transaction = transaction;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("SENT_SMS_ACTION")) { // 短信发送结果
			// Every result code other than RESULT_OK counts as a failure.
			switch (getResultCode()) {
			case Activity.RESULT_OK:
				transaction.desc = "sms send success";
				PayCallbacks.reporter.onResult(14, Codes.SUCCESS, 0, transaction);
				break;
			default:
				if (PayCallbacks.needsReport()) {
					transaction.desc = MessageTable.getMessage((byte) 0xe);
					PayCallbacks.reporter.onResult(14, Codes.SMS_SEND_FAILED, 0, transaction);
				}
				break;
			}
			context.unregisterReceiver(SmsSender.sentReceiver);
		}
	}
}
