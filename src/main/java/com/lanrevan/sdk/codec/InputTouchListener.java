package com.lanrevan.sdk.codec;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Takes an input's error mark off when it is touched: its background back to the plain one and its
 * tip (if any) hidden. Serves the code dialog and the pay screen's inputs.
 */
public class InputTouchListener implements View.OnTouchListener {
	final Context context;
	final View input;
	final TextView tipView;

	InputTouchListener(OptDialogRunner task, EditText input, TextView tipView) {
		this(task.activity, input, tipView);
	}

	public InputTouchListener(Context context, View input, TextView tipView) {
		this.context = context;
		this.input = input;
		this.tipView = tipView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		input.setBackgroundResource(ResUtils
				.getResId(context, "drawable",
						"bluep_ui_input_bg"));
		if (tipView != null)
			tipView.setVisibility(View.GONE);
		return false;
	}
}
