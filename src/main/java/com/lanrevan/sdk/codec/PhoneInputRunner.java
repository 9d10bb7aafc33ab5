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

import com.lanrevan.data.MessageTable;
import com.lanrevan.interfaceClass.ResultCallback;

final class PhoneInputRunner implements Runnable {
	final Context context;
	final CharSequence message;
	final ResultCallback callback;

	PhoneInputRunner(Context context, CharSequence message,
			ResultCallback callback) {
		this.context = context;
		this.message = message;
		this.callback = callback;
	}

	@Override
	public void run() {
		ResUtils.dismissLoading();
		AlertDialog dialog = ResUtils.createConfirmDialog(context, "Tips", message);
		LinearLayout linearLayout1 = new LinearLayout(context);
		linearLayout1.setGravity(Gravity.CENTER);
		linearLayout1.setPadding(ResUtils.dip2px(context, 10f),
				ResUtils.dip2px(context, 10f), ResUtils.dip2px(context, 10f),
				ResUtils.dip2px(context, 5f));
		EditText phone = new EditText(context);
		phone.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		if (!TextUtils.isEmpty(ResUtils.getSavedPhone(context))) {
			phone.setText(ResUtils.getSavedPhone(context));
		}
		phone.setHint(MessageTable.getText((byte) 3));
		phone.setInputType(InputType.TYPE_CLASS_PHONE);
		linearLayout1.addView(phone);
		dialog.setView(linearLayout1);
		dialog.show();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
				new SubmitClickListener(this, phone, dialog));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(
				new PhoneInputRunnerCancelClickListener(this, dialog));
	}
}
