package com.lanrevan.sdk.codec;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

final class ButtonDialogRunner implements Runnable {
	final Activity activity;
	final CharSequence message;
	final CharSequence title;
	final DialogInterface.OnClickListener listener;
	final int buttonMode;

	ButtonDialogRunner(Activity activity, CharSequence message, CharSequence title,
			DialogInterface.OnClickListener listener, int buttonMode) {
		this.activity = activity;
		this.message = message;
		this.title = title;
		this.listener = listener;
		this.buttonMode = buttonMode;
	}
	@Override
	public void run() {
		AlertDialog dialog = ResUtils.createAlertDialog(activity, message, title);
		dialog.setCancelable(true);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", listener);
		// mode 2 adds a cancel button
		if(buttonMode == 2) {
			dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", listener);
		}
		dialog.show();
	}
}
