package com.lanrevan.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.telephony.SmsManager;
import android.widget.EditText;

import com.lanrevan.core.pay.result.Reporter;
import com.lanrevan.data.Codes;
import com.lanrevan.data.MessageTable;
import com.lanrevan.data.Order;
import com.lanrevan.data.PayInfo;
import com.lanrevan.data.Reference;
import com.lanrevan.sdk.codec.Md5Util;
import com.lanrevan.sdk.codec.ResUtils;
import com.lanrevan.sdk.codec.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

import standin.PayStandIn;

/**
 * A payment of each pay type, started as the game starts it, reaches the payment stand-in and
 * ends in the game's callback, unpaid.
 */
public class LanreVanTest extends GameTestBase {

	@Test
	public void startLoadsTheSimSettingsAndRecordsTheSdkAddresses() throws Exception {
		startGame("520011234567890");
		assertEquals(66, Client.COUNTRY_CODE);
		assertEquals("ais", Client.telcoName);
		SharedPreferences prefs = game.getSharedPreferences("LanreVan", 0);
		waitFor(() -> prefs.contains("LanreVan_verionTime"));
		assertTrue(prefs.getString("LanreVan_apiUrl", "").endsWith("/pay/api"));
	}

	@Test
	public void paymentWithoutANetworkEndsInNetworkError() throws Exception {
		startGame("520011234567890");
		shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		PayInfo payInfo = payment(5, "12call");
		LanreVan.pay(payInfo);
		BlueMessage message = awaitResult(payInfo);
		assertEquals(Codes.NETWORK_ERROR, message.getCode());
		assertEquals(MessageTable.getMessage((byte) 19), message.getDesc());
	}

	@Test
	public void resultForAnOrderThatIsNoPaymentEndsFailed() throws Exception {
		startGame("520011234567890");
		Order order = new Order(game, "THB", 1000, "T" + System.nanoTime());
		Reporter.report(14, Codes.CANCELED, 0, order);
		assertEquals(Codes.FAILED, awaitResult(new PayInfo(order)).getCode());
	}

	@Test
	public void smsV2PaymentSendsTheOrderSmsAndPollsUntilTheLastRound() throws Exception {
		startGame("520011234567890");
		PayInfo payInfo = payment(0, "SMSV2");
		LanreVan.pay(payInfo);
		received("sms/order", "smsMsg", "PAY1000");
		BlueMessage message = awaitResult(payInfo);
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("96601", sms.getDestinationAddress());
		// the charge's text and the order id that the server gave
		assertTrue(sms.getText().matches("PAY1000 O\\w+"));
		assertEquals(404, message.getCode());
		// fewer than 3 rounds asked for still polls 3 times
		assertEquals(3, receivedCount("status", "t_id", payInfo.getTransactionId()));
	}

	@Test
	public void smsChargeWithAPhoneNumberIsPostedToTheServer() throws Exception {
		startGame("520011234567890");
		PayInfo payInfo = payment(1, "SMS");
		payInfo.setDesMsisdn("0812345678");
		payInfo.setReference(new Reference(Client.m_iOperatorId, PRODUCT, 2, 1000, "1000"));
		LanreVan.pay(payInfo);
		received("charge", "transactionId", payInfo.getTransactionId());
		assertEquals(Codes.CHECK_NUM_OK, awaitResult(payInfo).getCode());
	}

	@Test
	public void callCardChargeReachesTheServerAndEndsProcessing() throws Exception {
		startGame("520011234567890");
		PayInfo payInfo = payment(5, "12call");
		payInfo.setCard("1234 5678 9012");
		payInfo.setSerialNo("99 88");
		LanreVan.pay(payInfo);
		assertEquals("123456789012", received("card/12call", "transactionId", payInfo.getTransactionId()).get("cardNo"));
		BlueMessage message = awaitResult(payInfo);
		assertEquals(Codes.PROCESSING, message.getCode());
		assertEquals(payInfo.getTransactionId(), message.getTransactionId());
	}

	@Test
	public void cardPaymentAsksForTheCardInTheCardDialog() throws Exception {
		startGame("520011234567890");
		PayInfo payInfo = payment(6, "truemoney");
		LanreVan.pay(payInfo);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(ResUtils.getResId(game, "id", "payEdit"))).setText("55556666");
		dialog.findViewById(ResUtils.getResId(game, "id", "btn_card_confirm")).performClick();
		assertEquals("55556666", received("card/truemoney", "transactionId", payInfo.getTransactionId()).get("cardNo"));
		assertEquals(Codes.PROCESSING, awaitResult(payInfo).getCode());
	}

	@Test
	public void linePaymentWithoutTheLineAppEndsInError() throws Exception {
		startGame("520011234567890");
		PayInfo payInfo = payment(7, "line");
		LanreVan.pay(payInfo);
		received("pay/line", "transactionid", payInfo.getTransactionId());
		BlueMessage message = awaitResult(payInfo);
		assertEquals(Codes.ERROR, message.getCode());
		assertEquals(MessageTable.getMessage((byte) 50), message.getDesc());
	}

	@Test
	public void offlinePaymentShowsItsCodeAndPollsItsStatus() throws Exception {
		startGame("510111234567890");
		PayInfo payInfo = payment(9, "atm");
		LanreVan.pay(payInfo);
		received("pay/atm", "transactionid", payInfo.getTransactionId());
		BlueMessage message = awaitResult(payInfo);
		assertEquals(Codes.PROCESSING, message.getCode());
		assertEquals("atm", message.getPublisher());
		received("offline/status", "t_id", payInfo.getTransactionId());
		assertTrue(ResUtils.paymentCode.matches("\\d{9}"));
	}

	@Test
	public void walletPaymentOpensTheWalletAndTakesItsResult() throws Exception {
		startGame("520011234567890");
		PayInfo payInfo = payment(11, "bluewallet");
		payInfo.setScheme("gamewallet");
		LanreVan.pay(payInfo);
		received("pay/bluewallet", "transactionid", payInfo.getTransactionId());
		waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
		assertEquals("gamewallet://pay/" + payInfo.getTransactionId(),
				shadowOf(game).getNextStartedActivity().getDataString());
		// the wallet app answers under the payment's scheme
		String content = "tid=" + payInfo.getTransactionId() + "&status=603";
		String checksum = Md5Util.hashString(content + Utils.reorderByStep3(content));
		game.sendBroadcast(new Intent("gamewallet").putExtra("msg", "{\"tid\":\"" + payInfo.getTransactionId()
				+ "\",\"status\":\"603\",\"checksum\":\"" + checksum + "\"}"));
		assertEquals(Codes.CANCELED, awaitResult(payInfo).getCode());
	}

	@Test
	public void paymentOfATypeWithoutAHandlerSendsThePriceSmsAndEndsInError() throws Exception {
		startGame("520011234567890");
		PayInfo payInfo = payment(2, "SMS");
		LanreVan.pay(payInfo);
		BlueMessage message = awaitResult(payInfo);
		assertEquals(Codes.ERROR, message.getCode());
		assertEquals("PAY1000", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
	}

	@Test
	public void wrongSigningKeyIsRefusedByTheServer() throws Exception {
		startGame("520011234567890");
		PayStandIn.KEYS.put(String.valueOf(PRODUCT), "another-key");
		PayInfo payInfo = payment(5, "12call");
		payInfo.setCard("123456");
		payInfo.setSerialNo("");
		LanreVan.pay(payInfo);
		BlueMessage message = awaitResult(payInfo);
		assertEquals(Codes.ERROR, message.getCode());
		// the server's own message reaches the game
		assertEquals("bad signature", message.getDesc());
	}

	@Test
	public void paymentPolledToAPaidStatusEndsInSuccess() throws Exception {
		startGame("520011234567890");
		PayInfo payInfo = payment(0, "SMSV2");
		LanreVan.pay(payInfo);
		received("sms/order", "smsMsg", "PAY1000");
		// only a test sets an order paid
		PayStandIn.ORDERS.put(payInfo.getTransactionId(), "200");
		assertEquals(Codes.SUCCESS, awaitResult(payInfo).getCode());
	}
}
