package com.pelvobex.southeastasia.sdk.request;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/** Runs a GetRequest or PostRequest as the game does and waits for the JSON its callback gets. */
public final class Calls {

	public static JSONObject get(String url) throws InterruptedException {
		return run(callback -> new GetRequest(url, "UTF-8", callback));
	}

	/** pairs: name, value, name, value... */
	public static JSONObject post(String url, String... pairs) throws InterruptedException {
		ArrayList<NameValuePair> params = new ArrayList<>();
		for (int i = 0; i < pairs.length; i += 2) {
			params.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
		}
		return run(callback -> new PostRequest(url, params, "UTF-8", callback));
	}

	private static JSONObject run(Consumer<BaseRequest.RequestCallback> start) throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		AtomicReference<JSONObject> result = new AtomicReference<>();
		start.accept(new BaseRequest.RequestCallback() {
			public void onSuccess(JSONObject json) {
				result.set(json);
				done.countDown();
			}

			public void onError() {
			}
		});
		assertTrue("no reply", done.await(20, TimeUnit.SECONDS));
		return result.get();
	}
}
