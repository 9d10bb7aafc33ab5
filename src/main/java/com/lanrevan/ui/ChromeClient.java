package com.lanrevan.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lanrevan.sdk.codec.ResUtils;

/**
 * Marks the bank page loaded when its progress reaches 100 and takes the loading view down.
 */
final class ChromeClient extends WebChromeClient {
    final BankActivity activity;

    ChromeClient(BankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100) {
            activity.pageLoaded = true;
            ResUtils.dismissLoading();
        }
    }
}
