package com.lanrevan.sdk.http;

import android.content.Context;

import com.lanrevan.data.Codes;
import com.lanrevan.interfaceClass.PayResponse;
import com.lanrevan.sdk.codec.StringCrypto;
import com.lanrevan.sdk.exception.BlueException;
import com.lanrevan.sdk.log.BlueLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Posts a request's parameters, form-encoded, to the payment server.
 */
public class HttpClient {

	private static final int TIMEOUT = 30000;

	/**
	 * content is the signed part of the parameters, which is logged; params, with their
	 * signature, are what is sent.
	 */
	public static PayResponse request(Context context, String url, String content, Map params)
			throws BlueException {
		BlueLog.debug("request " + url + " : " + content);
		return post(url, params);
	}

	public static PayResponse request(String url, Map params) throws BlueException {
		return post(url, params);
	}

	public static PayResponse post(String url, Map params) throws BlueException {
		HttpURLConnection connection = null;
		try {
			byte[] body = StringCrypto.buildQuery(params).getBytes("UTF-8");
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			int code = connection.getResponseCode();
			InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					bytes.write(buffer, 0, n);
				}
				in.close();
			}
			return new PayResponse(code, bytes.toString("UTF-8"));
		} catch (IOException e) {
			throw new BlueException(Codes.NETWORK_ERROR, e.getMessage());
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
