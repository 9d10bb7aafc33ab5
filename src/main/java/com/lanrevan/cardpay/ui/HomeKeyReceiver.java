package com.lanrevan.cardpay.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.lanrevan.sdk.codec.ResUtils;

/**
 * Dismisses the payment dialog and releases ResUtils when system dialogs are closed by the home
 * key or the recent-apps key.
 */
class HomeKeyReceiver extends BroadcastReceiver
{
	private Context context;
	private AlertDialog dialog;
	public HomeKeyReceiver(Context context, AlertDialog dialog)
	{
		this.context = context;
		this.dialog = dialog;
	}

	public void registerReceiver()
	{
		// Errors are swallowed here and in unregisterReceiver, so unregistering twice or before
		// registering does not throw.
		try
		{
			IntentFilter localIntentFilter = new IntentFilter();
			localIntentFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");//注册
			context.registerReceiver(this, localIntentFilter);//广播
		} catch (Exception e)
		{

		}
	}

	public void unregisterReceiver()
	{
		try
		{
			context.unregisterReceiver(this);
		} catch (Exception e)
		{

		}
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(intent.getAction()))
		{
			// Any other reason, or none, leaves the dialog open.
			String reason = intent.getStringExtra("reason");
			if ("homekey".equals(reason))
			{
				Log.i("LanreVan", "home key");
				ResUtils.release();
				dialog.dismiss();
			}
			else if ("recentapps".equals(reason))
			{
				ResUtils.release();
				dialog.dismiss();
				Log.i("LanreVan", "home key long press");
			}
		}
	}
}
