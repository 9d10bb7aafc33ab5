package com.lanrevan.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrevan.sdk.codec.ResUtils;
import com.lanrevan.sdk.log.BlueLog;

/**
 * Keeps the bank's links in the WebView (a client's default); a page that starts loading hides the
 * error view, a page that fails to load shows it.
 */
final class PageClient extends WebViewClient {
    final BankActivity activity;

    PageClient(BankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.pageLoaded = false;
        activity.errorView.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    /** Also reached for the main frame's errors on newer systems, through WebViewClient's default. */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        showError(activity, errorCode, description);
    }

    /** The error view in the page's place; the loading view is taken down. */
    static void showError(BankActivity activity, int errorCode, String description) {
        BlueLog.error("bank page error " + errorCode + ": " + description);
        ResUtils.dismissLoading();
        activity.webView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
    }
}
