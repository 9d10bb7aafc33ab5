package com.lanrevan.cardpay.ui;

import android.app.AlertDialog;
import android.view.View;

import com.lanrevan.data.Codes;
import com.lanrevan.data.Order;
import com.lanrevan.data.PayInfo;

/**
 * Reports a cancelled result (type 14, Codes.CANCELED) for the order, then dismisses the dialog.
 */
final class CancelPayListener implements View.OnClickListener
{
	final Order order;
	final AlertDialog dialog;
	CancelPayListener(Order order, AlertDialog dialog)
	{
		this.order = order;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		PayCallbacks.reporter.onCallback(14, Codes.CANCELED, 0, new PayInfo(order));
		dialog.dismiss();
	}
}
