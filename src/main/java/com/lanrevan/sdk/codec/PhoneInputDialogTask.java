package com.lanrevan.sdk.codec;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanrevan.data.Config;
import com.lanrevan.data.MessageTable;
import com.lanrevan.interfaceClass.ResultCallback;
import com.lanrevan.pay.Client;

/**
 * 电话输入对话任务
 */
final class PhoneInputDialogTask implements Runnable {
	/**
	 * 上下文
	 */
	final Context context;
	/**
	 * 消息
	 */
	final CharSequence message;
	/**
	 * 输出回调
	 */
	final ResultCallback listener;

	/**
	 * run builds views and shows a dialog, so it has to run on the UI thread.
	 */
	PhoneInputDialogTask(Context context, CharSequence message,
			ResultCallback listener) {
		this.context = context;
		this.message = message;
		this.listener = listener;
	}

	@Override
	public void run() {
		// Any loading indicator is dismissed first so it does not stay above the input dialog.
		ResUtils.dismissLoading();
		AlertDialog phoneAlertDialog = ResUtils.createDialog(this.context, "Tips",
				this.message);

		LinearLayout root = new LinearLayout(context);
		root.setGravity(Gravity.CENTER);

		root.setPadding(
				ResUtils.dip2px(context, 10.0F),
				ResUtils.dip2px(context, 10.0F),
				ResUtils.dip2px(context, 10.0F),
				ResUtils.dip2px(context, 5.0F));

		final EditText phoneEditText = new EditText(context);
		phoneEditText.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// A saved number is prefilled. If none is saved, the field stays empty and the hint shows.
		if (!TextUtils.isEmpty(ResUtils.getSavedPhoneNumber(context)))
			phoneEditText.setText(ResUtils.getSavedPhoneNumber(context));

		// The sample prefix in the hint depends on the telco, and an unlisted telco gets a message
		// table text instead. Client.telcoName must not be null here because equals is called on
		// it.
		if (Client.telcoName.equals("xl")) {
			phoneEditText.setHint("(contoh:0818xxx)masukkan nomor hp anda");
		} else if (Client.telcoName.equals("indosat")) {
			phoneEditText.setHint("(contoh:0857xxx)masukkan nomor hp anda");
		} else if (Client.telcoName.equals("hutchison")) {
			phoneEditText.setHint("(contoh:0898xxx)masukkan nomor hp anda");
		} else if (Client.telcoName.equals(Config.TELCO_NAME_SMARTFREN)) {
			phoneEditText.setHint("(contoh:0881xxx)masukkan nomor hp anda");
		} else {
			phoneEditText.setHint(MessageTable.getText((byte) 3));
		}
		phoneEditText.setInputType(InputType.TYPE_CLASS_PHONE);
		root.addView(phoneEditText);

		phoneAlertDialog.setView(root);
		// getButton returns the buttons only after show. Setting their listeners this way replaces
		// the default handler, so the dialog stays open until a listener dismisses it.
		phoneAlertDialog.show();
		phoneAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
				.setOnClickListener(
						new PhoneConfirmClickListener(this, phoneEditText,
								phoneAlertDialog));

		phoneAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
				.setOnClickListener(
						new CancelClickListener(this, phoneAlertDialog));
	}

}
