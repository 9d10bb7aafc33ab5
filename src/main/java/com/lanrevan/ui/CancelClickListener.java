package com.lanrevan.ui;

import android.view.View;

import com.lanrevan.cardpay.ui.PayCallbacks;
import com.lanrevan.data.Codes;
import com.lanrevan.data.PayInfo;

/**
 * The pay screen's cancel: ends the payment as cancelled, which also closes the screen.
 */
final class CancelClickListener implements View.OnClickListener {
    final PayUIActivity activity;

    CancelClickListener(PayUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PayInfo info = new PayInfo(activity, activity.entry.getCurrency(), 0,
                activity.entry.getTransactionId());
        info.desc = "User cancel";
        info.setCPPayType(activity.selectedChannel);
        try {
            info.setPrice(Integer.parseInt(activity.entry.getPrice()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        PayCallbacks.reporter.onCallback(14, Codes.CANCELED, 0, info);
    }
}
