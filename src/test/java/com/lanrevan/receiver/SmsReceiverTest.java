package com.lanrevan.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;

import com.lanrevan.data.Codes;
import com.lanrevan.data.PayInfo;
import com.lanrevan.data.Reference;
import com.lanrevan.pay.Client;
import com.lanrevan.pay.GameTestBase;
import com.lanrevan.pay.LanreVan;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * A carrier-billing charge of an xl SIM waits for the telco's SMS with the one-time code.
 */
public class SmsReceiverTest extends GameTestBase {

	/** The charge of an xl SIM, posted and answered. */
	private PayInfo charge() throws Exception {
		startGame("510111234567890");
		PayInfo payInfo = payment(1, "SMS");
		payInfo.setDesMsisdn("0817123456");
		payInfo.setReference(new Reference(Client.m_iOperatorId, PRODUCT, 2, 1000, "1000"));
		LanreVan.pay(payInfo);
		assertEquals(Codes.CHECK_NUM_OK, awaitResult(payInfo).getCode());
		return payInfo;
	}

	@Test
	public void codeOfTheTelcoSmsGoesBackToItsSenderAndThePaymentIsPolled() throws Exception {
		PayInfo payInfo = charge();
		game.sendBroadcast(telcoSms("96298", "Kode anda 482913KODE"));
		assertEquals(Codes.PROCESSING, awaitResult(payInfo, 2).getCode());
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("96298", sms.getDestinationAddress());
		assertEquals("482913", sms.getText());
		// charged once, polled 3 times
		assertEquals(1, receivedCount("charge", "transactionId", payInfo.getTransactionId()));
		assertEquals(3, receivedCount("status", "t_id", payInfo.getTransactionId()));
	}

	@Test
	public void telcoSmsWithoutACodeFailsAndIsRecorded() throws Exception {
		PayInfo payInfo = charge();
		game.sendBroadcast(telcoSms("96298", "Kode anda belum tersedia"));
		assertEquals(Codes.FAIL, awaitResult(payInfo, 2).getCode());
		assertEquals("13", received("error", "desc", payInfo.getTransactionId() + "|can not match|SMS").get("actiontype"));
	}

	@Test
	public void noTelcoSmsWithinAMinuteFails() throws Exception {
		PayInfo payInfo = charge();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals(Codes.FAIL, awaitResult(payInfo, 2).getCode());
	}

	/** The SMS_RECEIVED broadcast of a GSM SMS-DELIVER PDU, its text in UCS-2. */
	private static Intent telcoSms(String from, String text) {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(0); // no SMSC
		pdu.write(0x04); // SMS-DELIVER
		pdu.write(from.length());
		pdu.write(0x81);
		String digits = from.length() % 2 == 0 ? from : from + "F";
		for (int i = 0; i < digits.length(); i += 2) {
			pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		}
		pdu.write(0); // protocol
		pdu.write(0x08); // UCS-2
		byte[] timestamp = { 0x62, 0x21, 0x71, 0, 0, 0, 0 }; // 2026-12-17 00:00:00
		pdu.write(timestamp, 0, timestamp.length);
		byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
		pdu.write(body.length);
		pdu.write(body, 0, body.length);
		return new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] { pdu.toByteArray() });
	}
}
