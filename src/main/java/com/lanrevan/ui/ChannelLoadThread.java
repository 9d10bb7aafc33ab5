package com.lanrevan.ui;

import com.lanrevan.pay.Client;

/**
 * Loads the channels of a device whose SIM has a country: waits, off the UI thread, up to
 * WAIT_MS for the payment server's settings that LanreVan.init loads (their country code picks
 * the channels), then has the screen's PendingHandler build the list and call back on the UI
 * thread.
 */
final class ChannelLoadThread implements Runnable {
    static final long WAIT_MS = 5000;
    final PayUIActivity activity;
    final LoadCallback callback;

    ChannelLoadThread(PayUIActivity activity, LoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        long end = System.currentTimeMillis() + WAIT_MS;
        try {
            while (Client.COUNTRY_CODE == 0 && System.currentTimeMillis() < end)
                Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.pendingHandler.obtainMessage(PendingHandler.CHANNELS_LOADED, callback).sendToTarget();
    }
}
