package com.lanrevan.sdk.codec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.EditText;

import com.lanrevan.data.Codes;
import com.lanrevan.data.MessageTable;
import com.lanrevan.data.PayInfo;
import com.lanrevan.data.Reference;
import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.GameTestBase;
import com.lanrevan.pay.LanreVan;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import standin.PayStandIn;

/**
 * The helpers that the pay flow starts: finding the phone number, the platform's SMS, the error
 * record and the offline status.
 */
public class ResUtilsTest extends GameTestBase {

	@Test
	public void phoneNumberIsFoundThroughTheServerAndSavedBeforeTheCharge() throws Exception {
		startGame("510111234567890");
		// the number that the server learnt from this SIM's explore SMS
		PayStandIn.MSISDNS.put("510111234567890", "08181234567");
		PayInfo payInfo = payment(1, "SMS");
		payInfo.setReference(new Reference(1, PRODUCT, 2, 1000, "1000"));
		LanreVan.pay(payInfo);
		assertEquals("08181234567", received("charge", "transactionId", payInfo.getTransactionId()).get("msisdn"));
		assertEquals("08181234567", ResUtils.getSavedPhone(game));
	}

	@Test
	public void askedPhoneNumberMustPassTheTelcosRules() throws Exception {
		startGame("510111234567890");
		List<String> numbers = new CopyOnWriteArrayList<String>();
		ResUtils.askPhoneNumber(game, "phone?", (code, value) -> numbers.add(code + ":" + value));
		idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		EditText input = (EditText) shadowOf(dialog).getView().findFocus();
		// this SIM's settings refuse Telkomsel numbers and keep Indosat numbers to Indosat
		for (String refused : new String[] { "08121234567", "08571234567" }) {
			input.setText(refused);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
			assertEquals(MessageTable.getMessage((byte) 65), ShadowToast.getTextOfLatestToast());
		}
		input.setText("08181234567");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> !numbers.isEmpty());
		assertEquals(List.of("1:08181234567"), numbers);
		assertEquals("08181234567", ResUtils.getSavedPhone(game));
	}

	@Test
	public void smsThatThePlatformFailsToSendIsReported() throws Exception {
		startGame("520011234567890");
		PayInfo payInfo = payment(0, "SMS");
		LanreVan.pay(payInfo);
		waitFor(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null);
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("PAY1000", sms.getText());
		sms.getSentIntent().send(game, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
		BlueMessage message = awaitResult(payInfo);
		assertEquals(Codes.SMS_SEND_FAILED, message.getCode());
		assertEquals(MessageTable.getMessage((byte) 14), message.getDesc());
	}

	@Test
	public void walletResultWithoutItsScreenIsUploadedAsAnErrorRecord() throws Exception {
		startGame("520011234567890");
		PayInfo payInfo = payment(11, "bluewallet");
		payInfo.setScheme("gamewallet");
		LanreVan.pay(payInfo);
		waitFor(() -> shadowOf(game).getNextStartedActivity() != null);
		shadowOf(game.getApplication()).checkActivities(true);
		String content = "tid=" + payInfo.getTransactionId() + "&status=603";
		game.sendBroadcast(new Intent("gamewallet").putExtra("msg", "{\"tid\":\"" + payInfo.getTransactionId()
				+ "\",\"status\":\"603\",\"checksum\":\"" + Md5Util.hashString(content + Utils.reorderByStep3(content)) + "\"}"));
		idle();
		assertEquals("SMS|1000|Activity not found!", received("error", "transactionid", payInfo.getTransactionId()).get("desc"));
	}

	@Test
	public void offlineStatusQueryWithoutATransactionEndsInError() throws Exception {
		startGame("");
		PayInfo payInfo = new PayInfo(game, "THB", 1000, "");
		ResUtils.queryOfflineStatus("atm", payInfo.getTransactionId(), results::add, game, 3);
		BlueMessage message = awaitResult(payInfo);
		assertEquals(Codes.ERROR, message.getCode());
		assertEquals("parameter error", message.getDesc());
	}
}
