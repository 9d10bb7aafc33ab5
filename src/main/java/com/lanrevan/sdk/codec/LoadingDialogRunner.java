package com.lanrevan.sdk.codec;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrevan.sdk.log.BlueLog;

final class LoadingDialogRunner implements Runnable {
	final CharSequence message;
	final Activity activity;
	final CharSequence title;

	LoadingDialogRunner(CharSequence message, Activity activity, CharSequence title) {
		this.message = message;
		this.activity = activity;
		this.title = title;
	}

	@Override
	public void run() {
		BlueLog.info("show loading:" + message);
		if (ResUtils.loadingDialog == null) {
			ResUtils.loadingDialog = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).create();
			View view = LayoutInflater.from(activity).inflate(
					ResUtils.getResId(activity, "layout", "lanrevan_view_loading"), null);
			ResUtils.loadingText =  (TextView) view
					.findViewById(ResUtils.getResId(activity, "id", "tv_loading"));
			ProgressBar progressBar = (ProgressBar) view.findViewById(ResUtils.getResId(
					activity, "id", "pb_loading"));
			Animation animation = AnimationUtils.loadAnimation(activity,
					ResUtils.getResId(activity, "anim", "lanrevan_loading"));
			progressBar.startAnimation(animation);
			ResUtils.loadingText.setText(message);
			ResUtils.loadingDialog.setView(view);
			ResUtils.loadingDialog.setCancelable(false);
			ResUtils.loadingDialog.setCanceledOnTouchOutside(false);
			ResUtils.loadingDialog.setTitle(title);		
		}
		ResUtils.loadingText.setText(message);
		ResUtils.loadingDialog.show();
	}
}
