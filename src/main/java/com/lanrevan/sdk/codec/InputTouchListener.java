package com.lanrevan.sdk.codec;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class InputTouchListener implements View.OnTouchListener {
	final OptDialogRunner task;
	final EditText input;
	final TextView tipView;

	InputTouchListener(OptDialogRunner task, EditText input, TextView tipView) {
		this.task = task;
		this.input = input;
		this.tipView = tipView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		input.setBackgroundResource(ResUtils
				.getResId(task.activity, "drawable",
						"bluep_ui_input_bg"));
		tipView.setVisibility(View.GONE);
		return false;
	}
}
