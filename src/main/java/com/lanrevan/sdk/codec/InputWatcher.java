package com.lanrevan.sdk.codec;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

class InputWatcher implements TextWatcher {
	final OptDialogRunner task;
	final EditText input;
	final Button confirmButton;

	InputWatcher(OptDialogRunner task, EditText input, Button confirmButton) {
		this.task = task;
		this.input = input;
		this.confirmButton = confirmButton;
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String code = this.input.getText().toString();
		if (code.length() >= 4) {
			confirmButton.setBackgroundResource(ResUtils
					.getResId(task.activity, "drawable",
							"bluep_ui_confirm_bg_selector"));
			confirmButton.setEnabled(true);
		} else {
			confirmButton.setBackgroundResource(ResUtils
					.getResId(task.activity, "drawable",
							"bluep_ui_confirm_bg_enable"));
			confirmButton.setEnabled(false);
		}
	}
}
