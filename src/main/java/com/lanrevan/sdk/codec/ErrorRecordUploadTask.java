package com.lanrevan.sdk.codec;

import android.content.Context;

import com.lanrevan.data.UrlConfig;
import com.lanrevan.pay.Client;
import com.lanrevan.sdk.exception.BlueException;
import com.lanrevan.sdk.http.HttpClient;
import com.lanrevan.sdk.log.BlueLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 错误记录上传任务
 */
final class ErrorRecordUploadTask implements Runnable {
	/** 交易id */
	final String transactionId;
	/** 描述 */
	final String description;
	/** 行为类型 */
	final int actionType;
	/** sim卡的imsi */
	final String imsi;
	/** 上下文 */
	final Context context;

	ErrorRecordUploadTask(String transactionId, String description,
			int actionType, String imsi, Context context) {
		this.transactionId = transactionId;
		this.description = description;
		this.actionType = actionType;
		this.imsi = imsi;
		this.context = context;
	}

	@Override
	public void run() {
		try {
			String url = UrlConfig.getErrorRecordUrl();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("fwflag", "yes");
			params.put("transactionid", this.transactionId);
			params.put("desc", this.description);
			params.put("actiontype", this.actionType);
			params.put("productid", Client.getProductId());
			params.put("promotinId", Client.getPromotionId());
			params.put("imsi", this.imsi);
			params.put("imei", ResUtils.getImei(this.context));
			params.put("timestamp", ResUtils.getTimestamp());
			params.put("v", 100038004);
			params.put("rv", ResUtils.getReleaseVersion());

			// The signature covers the query built from every param, including timestamp.
			// "encrypt" is added afterwards, so it is sent but is not part of what it signs.
			String content = StringCrypto.buildQuery(params);
			String result = Md5Util.hashString(content + Client.getEncrypt());
			params.put("encrypt", result);

			// Success is logged only for HTTP 200, and other statuses pass without notice. A
			// BlueException is printed and swallowed, so the caller never learns of the failure.
			if (HttpClient.request(context, url, content, params).getStatusCode() == 200) {
				BlueLog.info("NovaSdk uploadErrorRecord() success");
			}
			BlueLog.info("||---- NovaSdk uploadErrorRecord() ---- end ----||");
		} catch (BlueException e) {
			e.printStackTrace();
		}
	}
}
