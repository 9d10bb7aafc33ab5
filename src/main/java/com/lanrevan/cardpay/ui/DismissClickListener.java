package com.lanrevan.cardpay.ui;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click listener that only dismisses the given dialog and reports no result.
 */
final class DismissClickListener implements android.view.View.OnClickListener
{
	final AlertDialog dialog;
	DismissClickListener(AlertDialog dialog) { this.dialog = dialog; }
	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
