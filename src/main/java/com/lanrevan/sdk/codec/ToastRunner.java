package com.lanrevan.sdk.codec;

import android.content.Context;
import android.widget.Toast;

final class ToastRunner implements Runnable {
	final Context context;
	final String message;

	ToastRunner(Context context, String message) {
		this.context = context;
		this.message = message;
	}
	@Override
	public void run() {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
