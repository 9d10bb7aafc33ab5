package com.lanrevan.cardpay.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrevan.data.MessageTable;
import com.lanrevan.data.Order;
import com.lanrevan.sdk.codec.ResUtils;

/**
 * Shows an offline payment's fee and payment code; its button copies the code.
 */
final class OfflinePayDialog implements Runnable
{
	final Order order;
	final String fee;
	final String paymentCode;

	OfflinePayDialog(Order order, String fee, String paymentCode)
	{
		this.order = order;
		this.fee = fee;
		this.paymentCode = paymentCode;
	}

	@Override
	public void run()
	{
		Activity activity = order.getActivity();
		AlertDialog alertdialog = (new AlertDialog.Builder(activity)).create();
		alertdialog.show();
		View view = LayoutInflater.from(activity).inflate(ResUtils.getResourceId(activity, "layout", "bluep_tips_offline"), null);
		((TextView) view.findViewById(ResUtils.getResourceId(activity, "id", "textView1"))).setText("Fee:");
		((TextView) view.findViewById(ResUtils.getResourceId(activity, "id", "textView2"))).setText("Payment code:");
		((TextView) view.findViewById(ResUtils.getResourceId(activity, "id", "tv_offline_fee"))).setText(fee);
		((TextView) view.findViewById(ResUtils.getResourceId(activity, "id", "tv_offline_paymentcode"))).setText(paymentCode);
		Button copy = (Button) view.findViewById(ResUtils.getResourceId(activity, "id", "btn_offline_goto_tips"));
		Button close = (Button) view.findViewById(ResUtils.getResourceId(activity, "id", "btn_offline_concel"));
		alertdialog.setContentView(view);
		copy.setText(MessageTable.getMessage((byte) 93));
		copy.setOnClickListener(new CopyCodeClickListener(copy, order));
		close.setText(MessageTable.getMessage((byte) 1));
		close.setOnClickListener(new DismissClickListener(alertdialog));
	}
}
