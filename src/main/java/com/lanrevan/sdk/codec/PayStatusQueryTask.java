package com.lanrevan.sdk.codec;

import android.app.Activity;
import android.text.TextUtils;

import com.lanrevan.cardpay.ui.PayResponseParser;
import com.lanrevan.cardpay.ui.PayResultMap;
import com.lanrevan.data.Codes;
import com.lanrevan.data.MessageTable;
import com.lanrevan.data.UrlConfig;
import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.Client;
import com.lanrevan.pay.IPayCallback;
import com.lanrevan.sdk.exception.BlueException;
import com.lanrevan.sdk.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Polls the offline status of one transaction. Every exit path reports a message through
 * ResUtils.notifyFinished.
 */
final class PayStatusQueryTask implements Runnable {
    final int retryCount;
    final String publisher;
    final IPayCallback callback;
    final Activity activity;
    final String transactionId;

	PayStatusQueryTask(String publisher, String transactionId,
			IPayCallback callback, Activity activity, int retryCount) {
		this.publisher = publisher;
		this.transactionId = transactionId;
		this.callback = callback;
		this.activity = activity;
		this.retryCount = retryCount;
	}

	@Override
	public void run() {
		BlueMessage msg = new BlueMessage();
		msg.setPublisher(this.publisher);
		msg.setOfflinePaymentCode("");
		msg.setTransactionId(this.transactionId);

		try {
			// A missing callback, transaction id or activity ends the task with Codes.ERROR before
			// any request is sent.
			if (callback == null || TextUtils.isEmpty(transactionId)
					|| activity == null) {
				// App参数错误
				msg.setCode(Codes.ERROR);
				msg.setDesc("parameter error");
				ResUtils.notifyFinished(this.callback, this.activity, msg);
				return;
			}

			int operatorId = Client.m_iOperatorId;
			ResUtils.showLoading(this.activity, "", "Loading");

			String url = UrlConfig.getOfflineStatusUrl();

			// The "line", "atm" and "otc" publishers override the operator id. A null publisher
			// throws here and ends in the generic error branch.
			if (this.publisher.equals("line")) {
				operatorId = 19;
			}

			if (this.publisher.equals("atm") || this.publisher.equals("otc")) {
				operatorId = Client.m_BankChargeInfo.operatorId;
			}

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("operatorId", operatorId);
			params.put("t_id", this.transactionId);
			params.put("productid", Client.getProductId());
			params.put("v", 100038004);

			// The signed string has a fixed order and leaves out v, e.g.
			// "operatorId=19&productid=5&t_id=abc". Its MD5 together with Client.getEncrypt() is
			// sent as "encrypt".
			String requestBody = "operatorId="
					+ params.get("operatorId").toString()
					+ "&productid="
					+ params.get("productid").toString()
					+ "&t_id=" + params.get("t_id");

			String encrypt = Md5Util.hashString(requestBody
					+ Client.getEncrypt());
			params.put("encrypt", encrypt);

			int maxRetryCount;
			// retryCount 4 or 5 is used as given. Values up to 3, and 6 itself, become 3; values
			// above 6 become 6.
			if (retryCount > 3 && retryCount < 6) {
				maxRetryCount = retryCount;
			} else if (retryCount <= 6) {
				maxRetryCount = 3;
			} else {
				maxRetryCount = 6;
			}

			int intervalCounter = 2000;
			String desc = "";

			while (true) {
				// The counter drops before each request, so a bound of 3 allows at most 3
				// requests.
				maxRetryCount--;
				int status;
				PayResultMap map = null;
				try {
					map = PayResponseParser.parseResponse(HttpClient.request(
							this.activity, url, requestBody, params).getBody());
					status = Integer.parseInt(map.getString("status"));
				} catch (Exception e) {
					// 状态不是数字字符串时按整数读取
					status = map.getInt("status");
					desc = e.getMessage();
				}

				msg.setCode(status);
				msg.setPrice("0");

				// On the last attempt the latest status is reported as it is.
				if (maxRetryCount == 0) {
					ResUtils.notifyFinished(this.callback, this.activity, msg);
					return;
				}

				// 只有处理中的状态才继续轮询
				if (status != Codes.PROCESSING && status != Codes.PENDING) {
					// Any status other than PROCESSING or PENDING is final and stops polling.
					msg.setDesc(desc);
					ResUtils.notifyFinished(this.callback, this.activity, msg);
					return;
				}

				// The wait starts at 2000 ms and grows by 1 ms each round: 2000, 2001, 2002.
				Thread.sleep(intervalCounter);

				if (maxRetryCount == 0) {
					msg.setCode(Codes.PENDING);
					msg.setDesc(desc);
					ResUtils.notifyFinished(this.callback, this.activity, msg);
					return;
				}
				intervalCounter++;
			}

		} catch (Exception e) {
			// 处理离线数据异常
			e.printStackTrace();
			// A BlueException keeps its own code and message. Any other exception becomes
			// Codes.ERROR with a message table text.
			if (e instanceof BlueException) {
				msg.setCode(((BlueException) e).getCode());
				msg.setDesc(((BlueException) e).getMessage());
			} else {
				msg.setCode(Codes.ERROR);
				msg.setDesc(MessageTable.getText((byte) 44));
			}
			ResUtils.notifyFinished(this.callback, this.activity, msg);
			return;
		}
	}
}
