package com.pelvobex.southeastasia.sdk.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * GET and POST over the platform's HttpURLConnection; the reply is handed back as an HttpCore
 * HttpResponse holding the whole body.
 */
public class NetworkUtil {

	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	public static HttpResponse doGet(String url, String encoding) throws IOException {
		HttpURLConnection connection = open(url);
		connection.setRequestMethod("GET");
		return toResponse(connection, encoding);
	}

	/**
	 * params are sent as a form body in the given encoding.
	 */
	public static HttpResponse doPost(String url, ArrayList<NameValuePair> params, String encoding) throws IOException {
		StringBuffer buffer = new StringBuffer();
		if (ObjectUtil.isNotEmpty(params)) {
			for (NameValuePair param : params) {
				if (buffer.length() > 0) {
					buffer.append("&");
				}
				buffer.append(URLEncoder.encode(param.getName(), encoding));
				buffer.append("=");
				buffer.append(URLEncoder.encode(param.getValue(), encoding));
			}
		}
		byte[] body = buffer.toString().getBytes(encoding);

		HttpURLConnection connection = open(url);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + encoding);
		connection.setFixedLengthStreamingMode(body.length);
		OutputStream out = connection.getOutputStream();
		try {
			out.write(body);
		} finally {
			out.close();
		}
		return toResponse(connection, encoding);
	}

	public static boolean isSuccess(HttpResponse response) {
		return response.getStatusLine().getStatusCode() == HttpStatus.SC_OK;
	}

	/**
	 * The body in the charset of its content type.
	 */
	public static String getContent(HttpResponse response) throws IOException {
		return EntityUtils.toString(response.getEntity());
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(CONNECT_TIMEOUT);
		connection.setReadTimeout(READ_TIMEOUT);
		return connection;
	}

	/**
	 * Reads the status and the whole body, then closes the connection. A reply without a content
	 * type is taken as text in the request's encoding.
	 */
	private static HttpResponse toResponse(HttpURLConnection connection, String encoding) throws IOException {
		try {
			int status = connection.getResponseCode();
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					body.write(buffer, 0, n);
				}
				in.close();
			}
			BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, connection.getResponseMessage());
			ByteArrayEntity entity = new ByteArrayEntity(body.toByteArray());
			String type = connection.getContentType();
			entity.setContentType(type != null ? type : "text/plain; charset=" + encoding);
			response.setEntity(entity);
			return response;
		} finally {
			connection.disconnect();
		}
	}
}
