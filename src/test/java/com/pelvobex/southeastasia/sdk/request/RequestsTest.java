package com.pelvobex.southeastasia.sdk.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Message;

import com.pelvobex.southeastasia.sdk.entity.BaseResult;
import com.pelvobex.southeastasia.sdk.entity.OrderInfo;
import com.pelvobex.southeastasia.sdk.entity.UserInfo;
import com.pelvobex.southeastasia.sdk.util.AppUtil;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.TestServer;

@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

	private String server;

	@Before
	public void setUp() throws Exception {
		server = TestServer.pointApp() + "/pelvobex/";
	}

	private static String hint(String name) {
		return AppUtil.getString(AppUtil.getStringId(name));
	}

	@Test
	public void getAndPostBringTheServersJsonBack() throws Exception {
		OrderInfo order = new OrderInfo(Calls.get(server + "order?good_id=gold_01&price=100&currency=THB"));
		assertTrue(order.isSuccess());
		assertEquals("gold_01", order.getGoodId());
		assertTrue(order.getOrderId().startsWith("PB"));

		UserInfo guest = new UserInfo(Calls.post(server + "user", "android_id", "a 1&2"));
		assertTrue(guest.isSuccess());
		assertEquals("a 1&2", guest.getAndroidId());
		UserInfo again = new UserInfo(Calls.post(server + "user", "uid", guest.getUserId(), "token", guest.getUserToken()));
		assertEquals(guest.getNickName(), again.getNickName());
		assertFalse(new BaseResult(Calls.post(server + "user", "uid", guest.getUserId(), "token", "x")).isSuccess());
	}

	@Test
	public void unreachableBadOrFailedRepliesGiveTheFailureHint() throws Exception {
		int closed;
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		String fail = hint("pelvobex_hint_http_request_fail");
		for (String url : new String[] { "http://localhost:" + closed + "/pelvobex/order", server + "privacy", server + "nothing" }) {
			BaseResult result = new BaseResult(Calls.get(url));
			assertEquals(url, 0, result.getResultCode());
			assertEquals(url, fail, result.getDescription());
		}
	}

	@Test
	public void progressHandlerShowsToastsAndDialogs() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ProgressHandler handler = new ProgressHandler(activity, null);
		handler.handleMessage(Message.obtain(handler, 101, "paid"));
		assertEquals("paid", ShadowToast.getTextOfLatestToast());

		handler.handleMessage(Message.obtain(handler, 102));
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		assertEquals(hint("pelvobex_hint_progress_send_http_request"), shadowOf(progress).getMessage().toString());
		handler.handleMessage(Message.obtain(handler, 104));
		assertFalse(progress.isShowing());
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing() && loading.isIndeterminate());
		handler.handleMessage(Message.obtain(handler, 103));
		assertFalse(loading.isShowing());
	}
}
