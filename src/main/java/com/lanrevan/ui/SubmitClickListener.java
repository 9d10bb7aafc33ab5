package com.lanrevan.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanrevan.cardpay.ui.PayCallbacks;
import com.lanrevan.data.Codes;
import com.lanrevan.data.MessageTable;
import com.lanrevan.data.PayInfo;
import com.lanrevan.interfaceClass.NoDoubleClickListener;
import com.lanrevan.pay.LanreVan;
import com.lanrevan.sdk.codec.ResUtils;
import com.lanrevan.sdk.log.BlueLog;

/**
 * The pay screen's submit: turns the chosen channel and its form into a payment and queues it in
 * the pay core, as the card dialog's confirm does. An empty card input is marked and refused with
 * its message.
 */
final class SubmitClickListener extends NoDoubleClickListener {
    final PayUIActivity activity;

    SubmitClickListener(PayUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(View v) {
        try {
            activity.payUiAction = PayUiAction.forChannel(activity.selectedChannel);
            String card = "";
            String serialNo = "";
            switch (activity.payUiAction.form) {
                case PayUiAction.FORM_WALLET:
                    card = text(activity.cardNo1Input);
                    if (card.length() < 1) {
                        refuse(activity.cardNo1Layout);
                        return;
                    }
                    break;
                case PayUiAction.FORM_MOBILE:
                    card = text(activity.cardNoInput);
                    serialNo = text(activity.serialNoInput);
                    // both inputs sit in the one box of ll_card_no
                    if (card.length() < 1 || serialNo.length() < 1) {
                        refuse(activity.cardNoLayout);
                        return;
                    }
                    break;
                case PayUiAction.FORM_DTAC:
                    card = text(activity.happyCardNoInput);
                    serialNo = text(activity.happySerialInput);
                    if (card.length() < 1) {
                        refuse(activity.happyCardNoInput);
                        return;
                    }
                    if (serialNo.length() < 1) {
                        refuse(activity.happySerialInput);
                        return;
                    }
                    break;
            }
            if (LanreVan.getShowCardLoading())
                ResUtils.showLoading(activity, "", MessageTable.getMessage((byte) 6));
            PayInfo payInfo = activity.payUiAction.newPayInfo(activity);
            payInfo.setCard(card);
            payInfo.setSerialNo(serialNo);
            payInfo.setState(5);
            BlueLog.info("confirm to pay " + payInfo.getCPPayType());
            LanreVan.pay(payInfo);
        } catch (Exception e) {
            e.printStackTrace();
            PayInfo payment = new PayInfo(activity, activity.entry.getCurrency(), 0,
                    activity.entry.getTransactionId());
            payment.desc = "pay ui error";
            PayCallbacks.reporter.onCallback(14, Codes.FAILED, 0, payment);
        }
    }

    private static String text(EditText input) {
        return input.getText().toString().trim();
    }

    /** Marks the input and shows the message; the next click goes through at once. */
    private void refuse(View input) {
        input.setBackgroundResource(ResUtils.getResId(activity, "drawable", "bluep_ui_input_error_bg"));
        ResUtils.showToast(activity, MessageTable.getMessage((byte) 8));
        lastClickTime = 0;
    }
}
