package com.lanrevan.ui;

import com.lanrevan.sdk.codec.ResUtils;

/**
 * Watches the bank page's load every refreshDelay ms: once the page has loaded it takes the
 * loading view down; a page not loaded within refreshTimeout ms is stopped and shown as an error.
 */
final class RefreshTask implements Runnable {
    final BankActivity activity;
    int waited;

    RefreshTask(BankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // a refresh posts this again: only one round goes on
        activity.handler.removeCallbacks(this);
        if (activity.pageLoaded) {
            waited = 0;
            ResUtils.dismissLoading();
        } else if (waited >= activity.refreshTimeout) {
            waited = 0;
            activity.webView.stopLoading();
            PageClient.showError(activity, BankActivity.errorCode, "timeout");
        } else {
            waited += activity.refreshDelay;
            activity.handler.postDelayed(this, activity.refreshDelay);
        }
    }
}
