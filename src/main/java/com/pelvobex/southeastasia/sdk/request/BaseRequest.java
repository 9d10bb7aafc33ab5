/*
 * Base for HTTP requests that run doRequest() on a new thread and hand the callback a JSONObject
 * in every normal case. A success response has its body decoded through HttpUtil or parsed as
 * plain JSON, depending on useServer. A thrown exception becomes a timeout or failure reply built
 * by buildJsonResponse, and a non-success response becomes a failure reply. onError reaches the
 * callback through handler, and only when building the reply or onSuccess itself throws.
 */
package com.pelvobex.southeastasia.sdk.request;

import android.os.Handler;
import android.os.Message;

import com.pelvobex.southeastasia.sdk.entity.BaseResult;
import com.pelvobex.southeastasia.sdk.util.AppUtil;
import com.pelvobex.southeastasia.sdk.util.HttpUtil;
import com.pelvobex.southeastasia.sdk.util.Logger;
import com.pelvobex.southeastasia.sdk.util.NetworkUtil;
import com.pelvobex.southeastasia.sdk.util.ObjectUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest {

	private static final String TAG = BaseRequest.class.getSimpleName();

	String url;
	ArrayList<NameValuePair> params;
	String encoding;
	RequestCallback callback;
	/**
	 * version and retryCount are only passed to HttpUtil.decodeResponse when useServer is true.
	 */
	String version = "0";
	int retryCount = 0;
	/**
	 * true sends the body through HttpUtil.decodeResponse, and false parses it directly as JSON.
	 */
	boolean useServer = true;
	/**
	 * The no-argument Handler is bound to the Looper of the thread that creates the request, so
	 * onError runs on that thread. Creating a request on a thread with no Looper throws.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (-8888 == msg.what) {
				callback.onError();
			}
		}
	};

	/**
	 * Three timeout types map to the request-timeout message. Any other exception maps to the
	 * request-failed message. Both replies are built by buildJsonResponse with code 0.
	 */
	private JSONObject errorToJson(Exception e) {
		if (e instanceof TimeoutException ||
				e instanceof ConnectTimeoutException ||
				e instanceof SocketTimeoutException) {
			return buildJsonResponse(AppUtil.getString(AppUtil.getStringId("pelvobex_hint_http_request_timeout")));
		} else {
			return buildJsonResponse(AppUtil.getString(AppUtil.getStringId("pelvobex_hint_http_request_fail")));
		}
	}

	public abstract HttpResponse doRequest() throws IOException;

	public static JSONObject buildJsonResponse(String message) {
		BaseResult response = new BaseResult(0, message);
		return response.toJson();
	}

	private JSONObject parseResponse(String response) {
		JSONObject result;
		if (useServer) {
			// decode the response through HttpUtil
			result = HttpUtil.decodeResponse(version, retryCount, response);
			// An empty or null decoded result is replaced by the request-failed reply, so the
			// caller never gets an empty object from this path.
			if (ObjectUtil.isEmpty(result)) {
				result = buildJsonResponse(AppUtil.getString(AppUtil.getStringId("pelvobex_hint_http_request_fail")));
			}
		} else {
			// parse response directly
			try {
				result = new JSONObject(response);
			} catch (Exception e) {
				e.printStackTrace();
				result = buildJsonResponse(AppUtil.getString(AppUtil.getStringId("pelvobex_hint_http_request_fail")));
			}
		}
		return result;
	}

	public void execute() {
		// onSuccess is called on this worker thread, not on the handler's thread. Callers must
		// switch threads before touching UI.
		new Thread() {

			public void run() {
				super.run();

				// If doRequest() throws, response stays null, and the next block turns that into
				// the error's reply: request-timeout for a timeout, else request-failed.
				HttpResponse response = null;
				JSONObject failure = null;
				try {
					response = doRequest();
				} catch (Exception e) {
					try {
						e.printStackTrace();
						Logger.error(TAG, "error msg" + e.getMessage());
						failure = errorToJson(e);
					} catch (Exception ex) {
						// Only if building the error reply itself fails does the callback get
						// onError instead of a reply.
						postMessage(-8888, ex);
						ex.printStackTrace();
						return;
					}
				}

				try {
					JSONObject result;
					// The body is read only when there is a response with a success status.
					// Otherwise the callback gets the error's or the request-failed reply.
					if (ObjectUtil.isNotNull(response) && NetworkUtil.isSuccess(response)) {
						String res = NetworkUtil.getContent(response);
						result = parseResponse(res);
					} else if (failure != null) {
						result = failure;
					} else {
						result = buildJsonResponse(AppUtil.getString(AppUtil.getStringId("pelvobex_hint_http_request_fail")));
					}

					if (ObjectUtil.isEmpty(result)) {
						result = buildJsonResponse(AppUtil.getString(AppUtil.getStringId("pelvobex_hint_http_request_fail")));
					}

					// If onSuccess throws, including JSONException, the catch below posts -8888,
					// so the same request's callback then also gets onError.
					callback.onSuccess(result);
				} catch (Exception e) {
					postMessage(-8888, e);
					e.printStackTrace();
				}
			}

		}.start();
	}

	/**
	 * Any code can be posted, but the handler only acts on -8888.
	 */
	public void postMessage(int what, Object obj) {
		Message msg = handler.obtainMessage();
		msg.what = what;
		if (null != obj)
			msg.obj = obj;

		handler.sendMessage(msg);
	}

	public static interface RequestCallback {

		void onSuccess(JSONObject result) throws JSONException;

		void onError();

	}

}
