package com.lanrevan.cardpay.ui;

import com.lanrevan.data.Codes;
import com.lanrevan.data.PayInfo;
import com.lanrevan.data.UrlConfig;
import com.lanrevan.interfaceClass.PayCallback;
import com.lanrevan.interfaceClass.PayHandler;
import com.lanrevan.interfaceClass.PayResponse;
import com.lanrevan.pay.Client;
import com.lanrevan.sdk.codec.Md5Util;
import com.lanrevan.sdk.codec.StringCrypto;
import com.lanrevan.sdk.exception.BlueException;
import com.lanrevan.sdk.log.BlueLog;
import com.lanrevan.sdk.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Card charge handler: send and verify both post the card data to the call URL for the pay type.
 */
public class CallChargeHandler extends PayHandler {
	PayCallback listener;

	public CallChargeHandler(PayCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onPrepare(PayInfo payment) {}

	@Override
	public void onSend(PayInfo payment) throws BlueException {
		request12Call(payment);
	}

	@Override
	public void onVerify(PayInfo payment) throws BlueException {
		request12Call(payment);
	}

	private void request12Call(PayInfo payment) throws BlueException {
		BlueLog.info("request the 12Call");
		String url = UrlConfig.getCallUrl(payment.getCPPayType(), payment.getCard());
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("transactionId", payment.getTransactionId());

		String card = payment.getCard();
		// Spaces are stripped from the card and the serial before sending.
		card = card.replace(" ", "");
		map.put("cardNo", card);
		// serialNo is sent only when the card has more than 3 characters.
		if (payment.getCard() != null && payment.getCard().length() > 3) {
			String serialNo = payment.getSerialNo();
			serialNo = serialNo.replace(" ", "");
			map.put("serialNo", serialNo);
		}

		map.put("productId", payment.getProductId());
		map.put("promotionId", payment.getPromotionId());
		map.put("propsName", payment.getPropsName());
		map.put("msisdn", payment.getDesMsisdn());
		map.put("version", 100038004);
		map.put("customerId", payment.getCustomId());

		// "happy" is sent as provider "dtac" with card type "dtac"; other types go under their own
		// name as provider.
		if ("happy".equals(payment.getCPPayType())) {
			map.put("cardType", "dtac");
			map.put("provider", "dtac");
		} else {
			map.put("provider", payment.getCPPayType());
		}
		PayResponse res = null;
		try {
			 // The hash covers the query built before "encrypt" is added, followed by
			 // Client.getEncrypt(). Entries put into the map after buildQuery are not part of it.
			 String queryString = StringCrypto.buildQuery(map);
			 map.put("encrypt", Md5Util.hashString(queryString + Client.getEncrypt()));
			 res = HttpClient.request(payment.getActivity(), url, queryString, map);
		}
		catch (Exception ie) {
			listener.onCallback(14, Codes.REQUEST_ERROR, 0, payment);
			// the card number is a secret and stays out of the log
			Map<String, Object> logged = new HashMap<String, Object>(map);
			logged.remove("cardNo");
			BlueLog.error("the get is ERROR >>>> " + logged.toString());
			return;
		}

		if (handleResponse(res, payment) == -1) {

		}
	}
}
