package com.lanrevan.sdk.codec;

import com.lanrevan.cardpay.ui.PayCallbacks;
import com.lanrevan.cardpay.ui.PayResponseParser;
import com.lanrevan.cardpay.ui.PayResultMap;
import com.lanrevan.data.Codes;
import com.lanrevan.data.MessageTable;
import com.lanrevan.data.Order;
import com.lanrevan.data.PayInfo;
import com.lanrevan.data.UrlConfig;
import com.lanrevan.pay.Client;
import com.lanrevan.sdk.exception.BlueException;
import com.lanrevan.sdk.http.HttpClient;
import com.lanrevan.sdk.log.BlueLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付轮询任务
 */
final class PayPollTask implements Runnable {
	/** 支付信息 */
	final Order order;

	final String transactionId;

	final int[] retryCounts;

	PayPollTask(Order order, String transactionId, int[] retryCounts) {
		this.order = order;
		this.transactionId = transactionId;
		this.retryCounts = retryCounts;
	}

	@Override
	public void run() {
		// ＝＝查询支付状态＝＝
		Map<String, Object> method_http_param = null;
		PayInfo pi = ((PayInfo) this.order);
		String url = UrlConfig.getPayStatusUrl();


		method_http_param = new HashMap<String, Object>();

		// Pay type 8 sends operatorId 21 instead of the client's id. order is cast to PayInfo, so
		// it must be a PayInfo.
		if (pi != null && pi.getPayType() == 8) {
			method_http_param.put("operatorId", 21);
		} else {
			method_http_param.put("operatorId", Client.m_iOperatorId);
		}

		method_http_param.put("t_id", this.transactionId);
		method_http_param.put("productid", Client.getProductId());
		method_http_param.put("v", 100038004);

		// Signed the same way as the offline query: operatorId, productid and t_id in that order,
		// then MD5 with Client.getEncrypt().
		String requestFlow = "operatorId="
				+ method_http_param.get("operatorId").toString()
				+ "&productid="
				+ method_http_param.get("productid").toString()
				+ "&t_id=" + method_http_param.get("t_id");
		String method_md5params = Md5Util.hashString(requestFlow
				+ Client.getEncrypt());
		method_http_param.put("encrypt", method_md5params);

		// 轮询次数
		int retryCount = 3;

		// From retryCounts[0], values below 3 give 3, 3 to 6 are kept, and values above 6 give 6.
		// An empty array gives 6.
		if (this.retryCounts.length > 0) {
			if (this.retryCounts[0] >= 3) {
				if (this.retryCounts[0] > 6) {
					retryCount = 6;
				} else {
					retryCount = this.retryCounts[0];
				}
			}
		} else {
			retryCount = 6;
		}
		// Polling begins only after a fixed 5-second wait.
		try {

			// wait for 5 senconds
			Thread.sleep(5000);

			int i = 4;

			String result = "";
			String errorCode = "";
			while (true) {
				if (this.order.getShowUI()) {
					// Integer division; with retryCounts[0] = 3 the progress goes 6, 8, 10. When
					// the UI is shown, retryCounts must be non-empty with a non-zero first entry.
					i = i + (6 / this.retryCounts[0]);
					ResUtils.showLoading(this.order.getActivity(), "",
							MessageTable.format((byte) 10, i));
				}
				try {

					result = HttpClient.request(order.getActivity(),
							url, requestFlow, method_http_param).getBody();
					BlueLog.info("result:" + result);
					PayResultMap resultMap = PayResponseParser
							.parseResponse(result);
					try {
						String code = new String(resultMap.getString("status"));
						errorCode = code.trim();
					} catch (Exception e) {
						String code = new String("" + resultMap.getString("status"));
						errorCode = code.trim();
					}
					// "404" and "201" keep polling, and "0" is logged and polled again.
					if (errorCode.equals("404") || errorCode.equals("201")) {

					} else {

						if (errorCode.equals("0")) {
							BlueLog.info("default code:" + errorCode);
						} else {
							switch (pi.getPayType()) {
							case 3:
							case 4:

								// For pay types 3 and 4 with a business part, any other code ends
								// polling. "200" adjusts the price and reports success with kind
								// 3; everything else reports PENDING.
								if (pi.hasBusinessPart()) {
									if (errorCode.equals("200")) {
										pi.setPrice(PayCallbacks.calculatePrice(
												pi.getPriceFactor(), pi.getPrice()));
										PayCallbacks.reporter.onCallback(
												3, Codes.SUCCESS,
												0, pi);
										return;
									} else if (errorCode
											.equals("605")) {

										PayCallbacks.reporter.onCallback(
												14,
												Codes.PENDING,
												0, pi);
										return;
									} else {

										PayCallbacks.reporter.onCallback(
												14,
												Codes.PENDING,
												0, pi);
										return;
									}
								}

								break;
							default:
								break;
							}

							// 返回码判断
							if (errorCode.equals("200")) { // 支付成功
								// Only the codes listed below end polling, and any other code goes
								// round again.
								PayCallbacks.reporter.onCallback(
										14, Codes.SUCCESS, 0,
										pi);
								return;
							} else if (errorCode.equals("601")) {

								PayCallbacks.reporter.onCallback(
										14, Codes.REJECTED, 0,
										pi);
								return;
							} else if (errorCode.equals(""+Codes.CLOSED)) {

								PayCallbacks.reporter.onCallback(
										14, Codes.CLOSED, 0,
										pi);
								return;
							} else if (errorCode.equals(""+Codes.EXPIRED)) {

								PayCallbacks.reporter.onCallback(
										14, Codes.EXPIRED, 0,
										pi);
								return;
							} else if (errorCode.equals(""+Codes.REFUSED)) {

								PayCallbacks.reporter.onCallback(
										14, Codes.REFUSED, 0,
										pi);
								return;
							} else if (errorCode.equals(""+Codes.LIMITED)) {

								PayCallbacks.reporter.onCallback(
										14, Codes.LIMITED, 0,
										pi);
								return;
							} else if (errorCode.equals(""+Codes.FAILED)) {

								PayCallbacks.reporter.onCallback(
										14, Codes.FAILED, 0,
										pi);
								return;
							}

						}
					}

				} catch (BlueException e) {
					// 请求失败
					e.printStackTrace();
					// A failed request ends polling at once with the exception's own code.
					PayCallbacks.reporter.onCallback(14,
							e.getCode(), 0, pi);
					return;
				}

				// The wait is looked up by the remaining count, so pollIntervals needs at least
				// retryCount + 1 entries, which means index 6 must exist.
				Thread.sleep(ResUtils.pollIntervals[retryCount]);
				retryCount--;
				// After the last round the final code is reported. A code that is not numeric
				// fails in parseInt and is reported as Codes.ERROR.
				if (retryCount == 0) {
					break;
				}
			}

			PayCallbacks.reporter.onCallback(14,
					Integer.parseInt(errorCode), 0, pi);
		} catch (Exception e) {
			// Any other exception stores its message in pi.desc and reports Codes.ERROR.
			pi.desc = e.getMessage();
			PayCallbacks.reporter.onCallback(14,
					Codes.ERROR, 0, pi);
		}
	}
}
