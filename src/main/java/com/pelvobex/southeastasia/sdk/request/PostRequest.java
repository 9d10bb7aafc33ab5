/*
 * A POST request that sends its parameters through NetworkUtil.doPost and starts running on a
 * worker thread as soon as it is constructed.
 */
package com.pelvobex.southeastasia.sdk.request;

import com.pelvobex.southeastasia.sdk.util.Logger;
import com.pelvobex.southeastasia.sdk.util.NetworkUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;

public class PostRequest extends BaseRequest {

	private static final String TAG = PostRequest.class.getSimpleName();

	public PostRequest(String url, ArrayList<NameValuePair> params, String encoding, RequestCallback callback) {
		super();
		this.url = url;
		this.params = params;
		this.encoding = encoding;
		this.callback = callback;
		// execute() is the last step, so every field is set before the worker thread reads it.
		execute();
	}

	@Override
	public HttpResponse doRequest() throws IOException {
		Logger.debug(TAG, url);
		return NetworkUtil.doPost(url, params, encoding);
	}

}
