package com.lanrevan.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The pay screen's handler on the UI thread, through which work that a background thread finished
 * for the screen comes back: CHANNELS_LOADED builds the channel list and calls the LoadCallback.
 */
final class PendingHandler extends Handler {
    static final int CHANNELS_LOADED = 1;
    final PayUIActivity activity;

    PendingHandler(PayUIActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == CHANNELS_LOADED) {
            activity.buildChannelList();
            ((LoadCallback) msg.obj).onLoaded();
        }
    }
}
