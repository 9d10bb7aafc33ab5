package com.lanrevan.ui;

import android.view.View;

import com.lanrevan.data.MessageTable;
import com.lanrevan.sdk.codec.ResUtils;

/**
 * Shows where the chosen channel's card has its number.
 */
final class CardTipsClickListener implements View.OnClickListener {
    final PayUIActivity activity;

    CardTipsClickListener(PayUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ResUtils.showAlert(activity, MessageTable.getMessage((byte) 92),
                ResUtils.getChannelLabel(activity.selectedChannel));
    }
}
