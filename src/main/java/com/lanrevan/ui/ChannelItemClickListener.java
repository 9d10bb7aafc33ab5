package com.lanrevan.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Chooses the tapped channel: it is marked in the list and its form shown. In the portrait
 * screen's channel dialog it also closes the dialog.
 */
final class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    final PayUIActivity activity;
    final AlertDialog dialog;

    ChannelItemClickListener(PayUIActivity activity) {
        this(activity, null);
    }

    ChannelItemClickListener(PayUIActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.channelAdapter.setSelectedPosition(position);
        activity.channelAdapter.notifyDataSetChanged();
        activity.selectedChannel = (String) activity.channels.get(position);
        activity.selectChannel(activity.selectedChannel);
        if (dialog != null)
            dialog.dismiss();
    }
}
