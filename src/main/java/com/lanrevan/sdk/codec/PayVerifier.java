package com.lanrevan.sdk.codec;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.lanrevan.cardpay.ui.PayResponseParser;
import com.lanrevan.data.Codes;
import com.lanrevan.data.MessageTable;
import com.lanrevan.data.PayInfo;
import com.lanrevan.data.UrlConfig;
import com.lanrevan.interfaceClass.PayCallback;
import com.lanrevan.interfaceClass.PayResponse;
import com.lanrevan.pay.Client;
import com.lanrevan.sdk.exception.BlueException;
import com.lanrevan.sdk.http.HttpClient;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class PayVerifier {
	static SmsCountdownTimer countdownTimer = null;

	public static void requestVerifyCode(final Activity activity,final String inputPhone,
			final RequestCallback callback) throws BlueException {
		try {
			Map<String, String> params = new LinkedHashMap<String, String>();
        	params.put("imsi",Client.m_iIMSI);
        	params.put("msisdn",ResUtils.formatPhone(inputPhone));
        	params.put("type","2");
        	params.put("countryCode",String.valueOf(Client.COUNTRY_CODE));
        	params.put("productid",String.valueOf(Client.getProductId()));
        	String encryptKey = Client.getEncrypt();
        	String sign = StringCrypto.buildQuery(params) + encryptKey;
			String encryptVerify = StringCrypto.decodeHash(sign);
        	params.put("encrypt",encryptVerify);
			String enctext = StringCrypto.buildQuery(params);
			String encrypted = StringCrypto.encrypt(Client.getEncrypt(),enctext);
			params.clear();
			params.put("enctext",URLEncoder.encode(encrypted,"UTF-8"));
			params.put("productid",String.valueOf(Client.getProductId()));
        	String content = StringCrypto.buildQuery(params);
			String url = UrlConfig.getUrl(1);
			PayResponse response = HttpClient.request(activity,url, content, params);
			handleCodeResult(activity, response, callback);
		} catch (Exception e) {
			e.printStackTrace();
			throw new BlueException(Codes.ERROR,
					"Obtain verifycation code error");
		}
	}

	public static void verifyCode(final Activity activity,final String inputPhone,final String inputCode,
			final RequestCallback callback)
			throws BlueException {
		try {
			Map<String, String> params = new LinkedHashMap<String, String>();
        	params.put("msisdn",ResUtils.formatPhone(inputPhone));
        	params.put("type","2");
        	params.put("code",inputCode);
        	params.put("countryCode",String.valueOf(Client.COUNTRY_CODE));
        	params.put("productid",String.valueOf(Client.getProductId()));
        	String encryptKey = Client.getEncrypt();
        	String sign = StringCrypto.buildQuery(params) + encryptKey;
			String encryptVerify = StringCrypto.decodeHash(sign);
        	params.put("encrypt",encryptVerify);
			String enctext = StringCrypto.buildQuery(params);
			String encrypted = StringCrypto.encrypt(Client.getEncrypt(),enctext);
			params.clear();
			params.put("enctext",URLEncoder.encode(encrypted,"UTF-8"));
			params.put("productid",String.valueOf(Client.getProductId()));
			String url = UrlConfig.getUrl(2);
			PayResponse response = HttpClient.post(url, params);
			handleVerifyResult(activity, response,inputPhone, callback);
		} catch (Exception e) {
			e.printStackTrace();
			throw new BlueException(Codes.ERROR,
					"Verifi code error");
		}
	}

	private static void handleCodeResult(Activity activity,
			PayResponse response, RequestCallback callback)
			throws BlueException {
		if (response.getResponseCode() == HttpsURLConnection.HTTP_OK) {
			if (PayResponseParser.parseResponse(response.getResponseBody()).getInt("status") == Codes.SUCCESS) {
				ResUtils.showToast(activity, MessageTable.getText((byte) 17));
				callback.onStatus(1);
			}else{
				ResUtils.showToast(activity, MessageTable.getText((byte) 14));
				callback.onStatus(-1);
			}
		}
	}
	private static void handleVerifyResult(Activity activity,
			PayResponse response,String phone, RequestCallback callback)
			throws BlueException {
		if (response.getResponseCode() == HttpsURLConnection.HTTP_OK) {
			if (PayResponseParser.parseResponse(response.getResponseBody()).getInt("status") == Codes.SUCCESS) {
				ResUtils.showToast(activity, MessageTable.getText((byte) 60));
				callback.onSuccess(1,phone);
			}else{
				callback.onSuccess(-1,phone);
			}
		}
	}
	
	public static void showDialogOnUi(Activity activity, PayInfo payInfo,
			PayCallback payCallback, String phoneNo, RequestCallback callback) {
		if (activity != null) {
			activity.runOnUiThread(new OptDialogRunner(activity,
					phoneNo, payInfo, payCallback, callback));
		}
	}
	static void startSendCode(ProgressBar progressBar, Button sendButton, Activity activity, EditText inputPhone,
			EditText inputCode, 
        	PayInfo payInfo,PayCallback payCallback
        ) {
    	progressBar.setVisibility(View.VISIBLE);
    	sendButton.setText("");
	 	new Thread(new SendCodeTask(
	 			activity, 
	 			inputPhone, 
	 			progressBar,
	 			sendButton,
	 			inputCode,
	 			payInfo,
	 			payCallback
	 			)
	 		).start();				
    }
}
