package com.lanrevan.sdk.codec;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface.OnClickListener;
import android.graphics.Color;
import android.widget.TextView;

import com.lanrevan.data.MessageTable;

final class AlertDialogTask implements Runnable {
	/**
	 * activity
	 */
	final Activity activity;
	/**
	 * 标题
	 */
	final String title;
	/**
	 * 消息
	 */
	final String message;

	final OnClickListener positiveListener;
	final OnClickListener negativeListener;

	AlertDialogTask(Activity activity, String title, String message,
			OnClickListener positiveListener, OnClickListener negativeListener) {
		this.activity = activity;
		this.title = title;
		this.message = message;
		this.positiveListener = positiveListener;
		this.negativeListener = negativeListener;
	}

	@Override
	public void run() {
		// The dialog uses the device default light theme.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,
				AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		builder.setTitle(title);

		// The message goes in a TextView with black text so it stays readable on the light theme.
		TextView messageView = new TextView(activity);
		messageView.setText(message);
		messageView.setTextColor(Color.BLACK);

		builder.setView(messageView);

		builder.setPositiveButton(MessageTable.getText((byte) 0),
				positiveListener);

		builder.setNegativeButton(MessageTable.getText((byte) 1),
				negativeListener);

		// The dialog cannot be cancelled, so back or an outside tap does not close it. One of the
		// two buttons, labelled from the message table, must be chosen.
		builder.setCancelable(false);
		builder.create().show();
	}
}
