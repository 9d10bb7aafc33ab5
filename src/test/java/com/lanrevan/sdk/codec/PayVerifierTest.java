package com.lanrevan.sdk.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrevan.data.Codes;
import com.lanrevan.data.MessageTable;
import com.lanrevan.data.PayInfo;
import com.lanrevan.data.Reference;
import com.lanrevan.pay.GameTestBase;
import com.lanrevan.pay.LanreVan;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.PayStandIn;

/**
 * A carrier-billing payment whose telco needs a one-time code asks for it before it is charged.
 */
public class PayVerifierTest extends GameTestBase {

	private View view(AlertDialog dialog, String id) {
		return dialog.findViewById(ResUtils.getResId(game, "id", id));
	}

	@Test
	public void smsChargeOnSmartfrenIsChargedOnlyAfterTheRightCode() throws Exception {
		startGame("510091234567890");
		PayInfo payInfo = payment(1, "SMS");
		payInfo.setReference(new Reference(1, PRODUCT, 2, 1000, "1000"));
		LanreVan.pay(payInfo);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		EditText phone = (EditText) view(dialog, "et_bluep_phone");
		EditText code = (EditText) view(dialog, "et_lanrevan_opt");
		Button getCode = (Button) view(dialog, "btn_lanrevan_get_opt");
		Button confirm = (Button) view(dialog, "btn_lanrevan_opt_confirm");

		// a number of another telco is refused
		phone.setText("08121234567");
		getCode.performClick();
		idle();
		assertEquals(MessageTable.getMessage((byte) 57, "smartfren"), ShadowToast.getTextOfLatestToast());

		phone.setText("08811234567");
		getCode.performClick();
		waitFor(() -> PayStandIn.CODES.containsKey("08811234567") && getCode.getText().toString().endsWith("s"));
		assertFalse(getCode.isClickable());

		String right = PayStandIn.CODES.get("08811234567");
		code.setText(right.equals("0000") ? "1111" : "0000");
		confirm.performClick();
		TextView tips = (TextView) view(dialog, "tv_tips");
		waitFor(() -> tips.getVisibility() == View.VISIBLE);
		assertEquals(MessageTable.getMessage((byte) 59), tips.getText().toString());

		code.setText(right);
		confirm.performClick();
		assertEquals("08811234567", received("charge", "transactionId", payInfo.getTransactionId()).get("msisdn"));
		assertEquals(Codes.CHECK_NUM_OK, awaitResult(payInfo).getCode());
		assertTrue(!dialog.isShowing());
		assertEquals("08811234567", ResUtils.getSavedPhone(game));
	}
}
