/*
 * A GET request that puts its parameters into the query string and starts running as soon as it is
 * constructed. The constructors fill the BaseRequest fields and call execute(). doRequest() then
 * builds the final URL, logs it and sends it through NetworkUtil.doGet.
 */
package com.pelvobex.southeastasia.sdk.request;

import com.pelvobex.southeastasia.sdk.util.Logger;
import com.pelvobex.southeastasia.sdk.util.NetworkUtil;
import com.pelvobex.southeastasia.sdk.util.ObjectUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;

public class GetRequest extends BaseRequest {

	private static final String TAG = GetRequest.class.getSimpleName();

	public GetRequest(String url, String encoding, RequestCallback callback) {
		this.url = url;
		this.encoding = encoding;
		this.callback = callback;
		execute();
	}

	public GetRequest(String url, ArrayList<NameValuePair> params, String encoding, RequestCallback callback) {
		this.url = url;
		this.params = params;
		this.encoding = encoding;
		this.callback = callback;
		execute();
	}

	/**
	 * Adds each non-null parameter as name=value. It uses "?" if the URL built so far has none,
	 * and "&" otherwise. For example, "/api" with a=1 and b=2 gives "/api?a=1&b=2", and "/api?x=0"
	 * with a=1 gives "/api?x=0&a=1". Names and values are appended as they are, without encoding.
	 */
	private String appendParams(String url, ArrayList<NameValuePair> params) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(url);
		if (ObjectUtil.isNotEmpty(this.params)) {
			for (NameValuePair param : params) {
				if (ObjectUtil.isNotNull(param)) {
					if (buffer.toString().contains("?")) {
						buffer.append("&");
						buffer.append(param.getName());
						buffer.append("=");
						buffer.append(param.getValue());
					} else {
						buffer.append("?");
						buffer.append(param.getName());
						buffer.append("=");
						buffer.append(param.getValue());
					}
				}
			}
		}
		return buffer.toString();
	}

	@Override
	public HttpResponse doRequest() throws IOException {
		String newUrl = appendParams(url, params);
		Logger.debug(TAG, newUrl);
		return NetworkUtil.doGet(newUrl, encoding);
	}

}
