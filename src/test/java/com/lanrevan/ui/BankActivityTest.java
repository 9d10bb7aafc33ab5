package com.lanrevan.ui;

import static com.lanrevan.ui.PayUIActivityTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.lanrevan.data.PayInfo;
import com.lanrevan.pay.GameTestBase;
import com.lanrevan.pay.LanreVan;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import standin.TestServer;

public class BankActivityTest extends GameTestBase {

	@Before
	public void setUp() throws Exception {
		startGame("");
	}

	/** The game pays through the Vietnamese bank; the pay core opens the bank page. */
	private BankActivity payByBank() throws Exception {
		PayInfo payInfo = new PayInfo(game, "VND", 5000, "T9");
		payInfo.setPropsName("Gems");
		payInfo.setCustomId("C9");
		payInfo.setCPPayType("vnbank");
		payInfo.setPayType(7);
		LanreVan.pay(payInfo);
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(game).getNextStartedActivity()) != null);
		assertEquals(BankActivity.class.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(BankActivity.class, started[0]).setup().get();
	}

	private static ShadowWebView page(BankActivity bank) {
		return shadowOf((WebView) view(bank, "wb_content"));
	}

	@Test
	public void bankPageOpensWithTheOrderAndRefreshes() throws Exception {
		BankActivity bank = payByBank();
		String url = page(bank).getLastLoadedUrl();
		assertTrue(url, url.startsWith(TestServer.url() + "/pay/bank/vnbank?&productId=1001&price=5000&promotionId=1000"
				+ "&transactionId=T9&propsName=Gems"));
		assertTrue(url, url.endsWith("&customerId=C9"));

		view(bank, "btn_complete").performClick();
		assertEquals(1, page(bank).getReloadInvocations());
	}

	@Test
	public void failedLoadShowsTheErrorView() throws Exception {
		BankActivity bank = payByBank();
		WebView webView = (WebView) view(bank, "wb_content");
		page(bank).getWebViewClient().onReceivedError(webView, -2, "host lookup", page(bank).getLastLoadedUrl());
		assertEquals(View.VISIBLE, view(bank, "tv_error").getVisibility());
		assertEquals(View.GONE, webView.getVisibility());

		// a reload that starts hides it; one that never ends is shown as an error after the timeout
		page(bank).getWebViewClient().onPageStarted(webView, page(bank).getLastLoadedUrl(), null);
		assertEquals(View.GONE, view(bank, "tv_error").getVisibility());
		view(bank, "btn_complete").performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));
		assertEquals(View.VISIBLE, view(bank, "tv_error").getVisibility());
	}

	@Test
	public void leavingWithCancelEndsThePaymentAsCancelled() throws Exception {
		BankActivity bank = payByBank();
		view(bank, "btn_back").performClick();
		waitFor(() -> !results.isEmpty());
		assertEquals(603, results.get(0).getCode());
		assertEquals("T9", results.get(0).getTransactionId());
		assertTrue(bank.isFinishing());

		// once the page has told the result, leaving no longer cancels
		results.clear();
		bank = payByBank();
		((JsBridge) page(bank).getJavascriptInterface("entry")).payResult(200, "paid");
		waitFor(() -> !results.isEmpty());
		view(bank, "btn_back").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, results.size());
		assertEquals(200, results.get(0).getCode());
		assertTrue(bank.isFinishing());
	}
}
