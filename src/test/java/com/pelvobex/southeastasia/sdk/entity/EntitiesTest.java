package com.pelvobex.southeastasia.sdk.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.pelvobex.southeastasia.sdk.request.Calls;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.TestServer;

@RunWith(RobolectricTestRunner.class)
public class EntitiesTest {

	@Test
	public void eachEntityReadsItsJson() throws Exception {
		String server = TestServer.pointApp() + "/pelvobex/";
		OrderInfo order = new OrderInfo(Calls.get(server + "order?good_id=gold_01&good_name=100%20gold&price=12345&currency=THB"));
		PurchaseInfo purchase = new PurchaseInfo(Calls.get(server + "purchase?orderId=" + order.getOrderId()));
		assertTrue(purchase.isSuccess());
		assertEquals("1", purchase.getResult());
		assertEquals(order.getOrderId(), purchase.getOrderId());
		assertEquals("100 gold", purchase.getGoodName());
		assertEquals("12345THB", purchase.getPrice() + purchase.getCurrency());
		assertTrue(purchase.getCardDescUrl().startsWith(server));
		assertFalse(new PurchaseInfo(Calls.get(server + "purchase?orderId=PB0")).isSuccess());

		RechargeInfo recharge = new RechargeInfo(Calls.post(server + "recharge", "amount", "50", "currencyCode", "THB"));
		assertTrue(recharge.isSuccess());
		assertEquals("THB", recharge.getCurrencyCode());
		assertEquals("10", recharge.getVirtualCurrencyRate());
		assertTrue(recharge.getReferenceId().startsWith("R"));

		Bundle bundle = new Bundle();
		bundle.putString("result", "ok");
		assertEquals("ok", new PaymentResult(bundle).getResult());
		assertNull(new PaymentResult(new Bundle()).getResult());
	}

	@Test
	public void userInfoReadsBackWhatItWrites() throws Exception {
		JSONObject json = new JSONObject().put("result", 1).put("uid", "7").put("fabebook_id", "fb")
				.put("clearPasswordFlg", "1").put("updatetime", 1700000000000L).put("type", 2);
		UserInfo copy = new UserInfo(new UserInfo(json).toString());
		assertTrue(copy.isSuccess());
		assertEquals("7", copy.getUserId());
		assertEquals("fb", copy.getFacebookId());
		assertEquals("1", copy.getClearPasswordFlag());
		assertEquals(1700000000000L, copy.getUpdateTime());
		assertEquals(2, copy.getType());
		assertEquals(0, new UserInfo("not json").getResultCode());
	}
}
