package com.lanrevan.sdk.codec;

import android.content.Context;

import com.lanrevan.interfaceClass.ResultCallback;
import com.lanrevan.pay.Client;
import com.lanrevan.pay.ClientHelper;
import com.lanrevan.sdk.exception.BlueException;
import com.lanrevan.sdk.log.BlueLog;

final class MsisdnExploreRunner implements Runnable {
	final Context context;
	final ResultCallback callback;

	MsisdnExploreRunner(Context context, ResultCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void run() {
		int tryCount = 3;
		boolean sent = false;
		while (tryCount > 0) {
			try {
				String msisdn = ResUtils.queryMsisdn(Client.m_iIMSI);
				if (msisdn == null) {
					if (!sent) {
						BlueLog.info("now send a message to server to explore msisdn");
						SmsSender.send(context,
								Client.m_DcbInfo.shortCode,
								ClientHelper.getExploreContent());
						sent = true;
					}
					tryCount--;
					try {
						Thread.sleep(10000l);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				} else {
					Client.setMsNum(msisdn);
					BlueLog.info("query msisdn:" + msisdn);
					ResUtils.savePhone(context, msisdn);
					callback.onResult(1, msisdn);
				}
				return;
			} catch (BlueException e) {
				e.printStackTrace();
				callback.onResult(-1, null);
				BlueLog.error("there is a error occured when explore the msisdn :" + e.getMessage());
				return;
			}
		}
		callback.onResult(-1, "");
	}
}
