package com.lanrevan.sdk.codec;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrevan.data.MessageTable;
import com.lanrevan.data.PayInfo;
import com.lanrevan.interfaceClass.PayCallback;

final class OptDialogRunner implements Runnable {
	final Activity activity;
	final String phone;
	final RequestCallback callback;
	final PayInfo payInfo;
	final PayCallback payCallback;

	OptDialogRunner(Activity activity, String phone, PayInfo payInfo,
			PayCallback payCallback, RequestCallback callback) {
		this.activity = activity;
		this.phone = phone;
		this.payInfo = payInfo;
		this.payCallback = payCallback;
		this.callback = callback;
	}

	public void run() {
		AlertDialog optDialog = new AlertDialog.Builder(
				this.activity).create();
		optDialog.show();
		Window dialogWindow = optDialog.getWindow();
		dialogWindow.setContentView(ResUtils.getResId(activity, "layout",
				"bluep_pay_opt"));
		ImageView ivLogo = (ImageView) dialogWindow
				.findViewById(ResUtils.getResId(activity, "id",
						"iv_lanrevan_logo"));
		TextView tvPhoneno = (TextView) dialogWindow
				.findViewById(ResUtils.getResId(activity, "id",
						"tv_label_phoneno"));
		TextView tvVerification = (TextView) dialogWindow
				.findViewById(ResUtils.getResId(activity, "id",
						"tv_label_verification"));
		EditText inputPhone = (EditText) dialogWindow
				.findViewById(ResUtils.getResId(activity, "id",
						"et_bluep_phone"));
		EditText inputCode = (EditText) dialogWindow
				.findViewById(ResUtils.getResId(activity, "id",
						"et_lanrevan_opt"));
		Button requestOptBtn = (Button) dialogWindow
				.findViewById(ResUtils.getResId(activity, "id",
						"btn_lanrevan_get_opt"));
		ImageView optCancelBtn = (ImageView) dialogWindow
				.findViewById(ResUtils.getResId(activity, "id",
						"btn_lanrevan_opt_cancel"));
		TextView optTips = (TextView)dialogWindow.findViewById(
				ResUtils.getResId(activity, "id", "tv_tips"));
		Button optConfirm = (Button) dialogWindow
				.findViewById(ResUtils.getResId(activity, "id",
						"btn_lanrevan_opt_confirm"));
		ProgressBar sendCodeProgress = (ProgressBar) dialogWindow.findViewById(
				ResUtils.getResId(activity, "id","pb_send_code"));
		if(!TextUtils.isEmpty(phone)){
			inputPhone.setText(phone);
			inputPhone.setEnabled(false);
			PayVerifier.startSendCode(sendCodeProgress,requestOptBtn, activity,
					inputPhone, inputCode,
					payInfo,payCallback);
		}else if (!TextUtils.isEmpty(ResUtils.getSavedPhone(activity))) {
			inputPhone.setText(ResUtils.getSavedPhone(activity));
		}
		
		
		tvPhoneno.setText(MessageTable.getText((byte) 74));
		tvVerification.setText(MessageTable.getText((byte) 75));
		optConfirm.setText(MessageTable.getText((byte) 0));
		optConfirm.setBackgroundResource(ResUtils.getResId(
				activity, "drawable", "bluep_ui_confirm_bg_enable"));
		optConfirm.setEnabled(false);
		inputCode.addTextChangedListener(new InputWatcher(this, inputCode, optConfirm));
		inputCode.setOnTouchListener(new InputTouchListener(this, inputCode, optTips));
		requestOptBtn.setOnClickListener(new SendCodeClickListener(this, inputPhone, sendCodeProgress, requestOptBtn, 
					inputCode));
		optCancelBtn.setOnClickListener(new OptCancelClickListener(this, sendCodeProgress, optDialog));
		OptSubmitClickListener submitListener = new OptSubmitClickListener(
				this.activity,  inputPhone, inputCode, optTips, payInfo,
				payCallback, callback);
		submitListener.dialog = optDialog;
		optConfirm.setOnClickListener(submitListener);
		// lets the soft keyboard appear for the inputs inside the dialog
		optDialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		optDialog.setCancelable(false);
	}
}
