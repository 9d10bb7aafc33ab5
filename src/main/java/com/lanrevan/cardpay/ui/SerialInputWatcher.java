package com.lanrevan.cardpay.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrevan.sdk.codec.ResUtils;

/**
 * Moves focus to nextView once a field reaches its full length. That is 4 for the first three
 * serial fields and 8 for the fourth; for the two unipin fields it is 1 and 15.
 */
class SerialInputWatcher implements TextWatcher
{

	EditText editText;
	TextView nextView;
	Context context;
	boolean focusMoved = false;

	public SerialInputWatcher(EditText editText, TextView view, Context context)
	{
		this.editText = editText;
		this.nextView = view;
		this.context = context;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		if (editText != null)
		{
			// Lengths must match exactly; pasted text longer than the limit does not move focus.
			if (editText.getId() == ResUtils.getResId(context, "id", "et_Seral_first") &&
					s.length() == 4)
			{
				if (editText != null)
				{
					focusMoved = true;
				}
			} else if (editText.getId() == ResUtils.getResId(context,"id", "et_Seral_second") &&
					s.length() == 4)
			{
				if (editText != null)
				{
					focusMoved = true;
				}
			} else if (editText.getId() == ResUtils.getResId(context,"id", "et_Seral_third") &&
					s.length() == 4)
			{
				if (editText != null)
				{
					focusMoved = true;
				}
			} else if (editText.getId() == ResUtils.getResId(context,"id", "et_Seral_fourth") &&
					s.length() == 8)
			{
				if (editText != null)
				{
					focusMoved = true;
				}
			}
			else if (editText.getId() == ResUtils.getResId(context,"id", "et_unipin_first_input") &&
					s.length() == 1)
			{
				if (editText != null)
				{
					focusMoved = true;
				}
			}
			else if (editText.getId() == ResUtils.getResId(context,"id", "et_unipin_second_input") &&
					s.length() == 15)
			{
				if (editText != null)
				{
					focusMoved = true;
				}
			}
			// nextView must be non-null whenever the field is one of the ids above.
			if (focusMoved)
			{
				editText.clearFocus();
				nextView.requestFocus();
			}
			// Reset after each change so the next change starts from false.
			focusMoved = false;
		}

	}

	@Override
	public void afterTextChanged(Editable s)
	{

	}

}
