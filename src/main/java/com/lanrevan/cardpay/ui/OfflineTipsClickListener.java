package com.lanrevan.cardpay.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.lanrevan.sdk.codec.ResUtils;

/**
 * Opens the tips page that the offline tips dialog shows, then closes the dialog.
 */
class OfflineTipsClickListener implements View.OnClickListener
{
	final OfflineTipsDialog owner;
	final AlertDialog dialog;

	OfflineTipsClickListener(OfflineTipsDialog offlinetipsdialog, AlertDialog alertdialog)
	{
		owner = offlinetipsdialog;
		dialog = alertdialog;
	}

	@Override
	public void onClick(View view)
	{
		TextView url = (TextView) dialog.findViewById(ResUtils.getResourceId(owner.activity, "id", "tv_offline_fee"));
		owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.getText().toString())));
		dialog.dismiss();
	}
}
