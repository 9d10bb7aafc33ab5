package com.lanrevan.sdk.codec;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.lanrevan.sdk.log.BlueLog;

/**
 * sms计时
 */
public class SmsCountdownTimer extends CountDownTimer {
	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * 按钮
	 */
	Button button;

	/**
	 * @param millisInFuture
	 *            The number of millis in the future from the call to
	 *            {@link #start()} until the countdown is done and
	 *            {@link #onFinish()} is called.
	 * @param countDownInterval
	 *            The interval along the way to receive
	 *            {@link #onTick(long)} callbacks.
	 */
	public SmsCountdownTimer(long millisInFuture, long countDownInterval) {
		// This constructor leaves context null. onTick and onFinish cast context, so a timer built
		// this way must not be started.
		super(millisInFuture, countDownInterval);
	}

	public SmsCountdownTimer(long millisInFuture, long countDownInterval,
			Context context, Button button) {
		super(millisInFuture, countDownInterval);
		this.context = context;
		this.button = button;
	}

	/**
	 * context must be an Activity, because each tick is posted with runOnUiThread.
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		((Activity) context).runOnUiThread(new CountdownTickRunner(this,
				millisUntilFinished));
	}

	@Override
	public void onFinish() {
		// The resend step is also posted to the UI thread through the Activity.
		BlueLog.info("timer finish");
		((Activity) context).runOnUiThread(new ResendEnableRunner(this));
	}
}
