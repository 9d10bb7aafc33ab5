package com.lanrevan.cardpay.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lanrevan.sdk.codec.ResUtils;

/**
 * Limits the field with id "payEdit" to 30 characters; other fields are left alone.
 */
class PayEditWatcher implements TextWatcher
{

	EditText editText;
	Context context;
	public PayEditWatcher(EditText editText, Context context)
	{
		this.editText = editText;
		this.context = context;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		if (editText != null && editText.getId() == ResUtils.getResId(context,"id", "payEdit"))
		{
			if (s.length() > 30)
			{
				// Setting the text fires onTextChanged again, so truncate must return at most 30
				// characters or this keeps re-entering.
				if (editText != null) editText.setText(PayCallbacks.truncate(s.toString()));
			}
		}

	}

	@Override
	public void afterTextChanged(Editable s)
	{

	}

}
