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
		Map<String, Object> params = null;
		PayInfo payInfo = ((PayInfo) this.order);
		String url = UrlConfig.getPayStatusUrl();


		params = new HashMap<String, Object>();

		// Pay type 8 sends operatorId 21 instead of the client's id. order is cast to PayInfo, so
		// it must be a PayInfo.
		if (payInfo != null && payInfo.getPayType() == 8) {
			params.put("operatorId", 21);
		} else {
			params.put("operatorId", Client.m_iOperatorId);
		}

		params.put("t_id", this.transactionId);
		params.put("productid", Client.getProductId());
		params.put("v", 100038004);

		// Signed the same way as the offline query: operatorId, productid and t_id in that order,
		// then MD5 with Client.getEncrypt().
		String requestFlow = "operatorId="
				+ params.get("operatorId").toString()
				+ "&productid="
				+ params.get("productid").toString()
				+ "&t_id=" + params.get("t_id");
		String encrypt = Md5Util.hashString(requestFlow
				+ Client.getEncrypt());
		params.put("encrypt", encrypt);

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

			int progress = 4;

			String result = "";
			String errorCode = "";
			while (true) {
				if (this.order.getShowUI()) {
					// Integer division; with retryCounts[0] = 3 the progress goes 6, 8, 10. When
					// the UI is shown, retryCounts must be non-empty with a non-zero first entry.
					progress = progress + (6 / this.retryCounts[0]);
					ResUtils.showLoading(this.order.getActivity(), "",
							MessageTable.format((byte) 10, progress));
				}
				try {

					result = HttpClient.request(order.getActivity(),
							url, requestFlow, params).getBody();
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
							switch (payInfo.getPayType()) {
							case 3:
							case 4:

								// For pay types 3 and 4 with a business part, any other code ends
								// polling. "200" adjusts the price and reports success with kind
								// 3; everything else reports PENDING.
								if (payInfo.hasBusinessPart()) {
									if (errorCode.equals("200")) {
										payInfo.setPrice(PayCallbacks.calculatePrice(
												payInfo.getPriceFactor(), payInfo.getPrice()));
										PayCallbacks.reporter.onCallback(
												3, Codes.SUCCESS,
												0, payInfo);
										return;
									} else if (errorCode
											.equals("605")) {

										PayCallbacks.reporter.onCallback(
												14,
												Codes.PENDING,
												0, payInfo);
										return;
									} else {

										PayCallbacks.reporter.onCallback(
												14,
												Codes.PENDING,
												0, payInfo);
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
										payInfo);
								return;
							} else if (errorCode.equals("601")) {

								PayCallbacks.reporter.onCallback(
										14, Codes.REJECTED, 0,
										payInfo);
								return;
							} else if (errorCode.equals(""+Codes.CLOSED)) {

								PayCallbacks.reporter.onCallback(
										14, Codes.CLOSED, 0,
										payInfo);
								return;
							} else if (errorCode.equals(""+Codes.EXPIRED)) {

								PayCallbacks.reporter.onCallback(
										14, Codes.EXPIRED, 0,
										payInfo);
								return;
							} else if (errorCode.equals(""+Codes.REFUSED)) {

								PayCallbacks.reporter.onCallback(
										14, Codes.REFUSED, 0,
										payInfo);
								return;
							} else if (errorCode.equals(""+Codes.LIMITED)) {

								PayCallbacks.reporter.onCallback(
										14, Codes.LIMITED, 0,
										payInfo);
								return;
							} else if (errorCode.equals(""+Codes.FAILED)) {

								PayCallbacks.reporter.onCallback(
										14, Codes.FAILED, 0,
										payInfo);
								return;
							}

						}
					}

				} catch (BlueException e) {
					// 请求失败
					e.printStackTrace();
					// A failed request ends polling at once with the exception's own code.
					PayCallbacks.reporter.onCallback(14,
							e.getCode(), 0, payInfo);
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
					Integer.parseInt(errorCode), 0, payInfo);
		} catch (Exception e) {
			// Any other exception stores its message in payInfo.desc and reports Codes.ERROR.
			payInfo.desc = e.getMessage();
			PayCallbacks.reporter.onCallback(14,
					Codes.ERROR, 0, payInfo);
		}
	}
}
