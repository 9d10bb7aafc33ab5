package com.lanrevan.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.CountDownTimer;

import com.lanrevan.cardpay.ui.PayCallbacks;
import com.lanrevan.data.Codes;
import com.lanrevan.data.MessageTable;

/**
 * The time that SmsReceiver waits for the code's SMS. When it runs out the wait ends: the
 * receiver is unregistered and the payment fails with a toast.
 */
class SmsCountdownTimer extends CountDownTimer {

	final SmsReceiver receiver;
	final Activity activity;
	final BroadcastReceiver registered;

	SmsCountdownTimer(SmsReceiver receiver, long millisInFuture, long countDownInterval,
			Activity activity, BroadcastReceiver registered) {
		super(millisInFuture, countDownInterval);
		this.receiver = receiver;
		this.activity = activity;
		this.registered = registered;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		receiver.billing.desc = MessageTable.getMessage((byte) 55);
		activity.runOnUiThread(new TimerToastTask(this));
		if (!receiver.unregistered) {
			receiver.unregister(registered);
		}
		PayCallbacks.reporter.onCallback(14, Codes.FAIL, 0, receiver.billing);
	}
}
