package com.lanrevan.ui;

import android.webkit.JavascriptInterface;

import com.lanrevan.core.pay.result.Reporter;
import com.lanrevan.data.MessageTable;
import com.lanrevan.data.PayInfo;

/**
 * What the bank page's JavaScript reaches as "entry": it reports the payment's result (after which
 * leaving the page no longer cancels it) and closes the page. Its calls come on a WebView thread.
 */
final class JsBridge {
    final BankActivity activity;

    JsBridge(BankActivity activity) {
        this.activity = activity;
    }

    /** The page's result: a result code (200 paid) and its description. */
    @JavascriptInterface
    public void payResult(int code, String desc) {
        PayInfo info = new PayInfo(activity, activity.payEntry.getCurrency(), 0, activity.payEntry.getTransactionId());
        info.desc = desc;
        info.setCPPayType(activity.payEntry.getCPPayType());
        try {
            info.setPrice(Integer.parseInt(activity.payEntry.getPrice()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        Reporter.report(14, code, 0, info);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.backButton.setText(MessageTable.getMessage((byte) 0));
            }
        });
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }
}
