package com.lanrevan.ui;

import com.lanrevan.pay.LanreVan;

/**
 * The first load of the channels: the landscape screen refills its channel list, the portrait
 * screen sets up its channel row; both then show the first channel.
 */
final class InitialLoadTask implements LoadCallback {
    final PayUIActivity activity;

    InitialLoadTask(PayUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        if (LanreVan.getLandscape())
            activity.refreshChannels();
        else
            activity.initChannelSelector();
    }
}
