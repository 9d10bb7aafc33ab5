package com.lanrevan.sdk.codec;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

final class AlertDialogRunner implements Runnable {
	final Activity activity;
	final CharSequence message;
	final CharSequence title;

	AlertDialogRunner(Activity activity, CharSequence message, CharSequence title) {
		this.activity = activity;
		this.message = message;
		this.title = title;
	}

	@Override
	public void run() {
		AlertDialog dialog = ResUtils.createAlertDialog(activity, message, title);
		dialog.setCancelable(true);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
				new DismissClickListener(this));
		dialog.show();
	}
}
