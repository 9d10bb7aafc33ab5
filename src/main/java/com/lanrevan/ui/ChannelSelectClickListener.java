package com.lanrevan.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrevan.cardpay.ui.DialogDismissClickListener;
import com.lanrevan.data.MessageTable;
import com.lanrevan.sdk.codec.ResUtils;

/**
 * The portrait screen's channel row: lists the channels in a dialog to choose one from.
 */
final class ChannelSelectClickListener implements View.OnClickListener {
    final PayUIActivity activity;

    ChannelSelectClickListener(PayUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // show() first: AlertDialog installs its own layout then, which would replace ours
        dialog.show();
        View dialogView = LayoutInflater.from(activity).inflate(
                ResUtils.getResId(activity, "layout", "bluep_pay_list"), null);
        ((TextView) dialogView.findViewById(ResUtils.getResId(activity, "id", "tv_title")))
                .setText(MessageTable.getMessage((byte) 83));
        ListView listView = (ListView) dialogView.findViewById(ResUtils.getResId(activity, "id",
                "listview"));
        activity.channelAdapter = new ChannelAdapter(activity, activity.channels);
        activity.channelAdapter.setSelectedPosition(activity.channels.indexOf(activity.selectedChannel));
        listView.setAdapter(activity.channelAdapter);
        listView.setOnItemClickListener(new ChannelItemClickListener(activity, dialog));
        dialogView.findViewById(ResUtils.getResId(activity, "id", "btn_close"))
                .setOnClickListener(new DialogDismissClickListener(activity, dialog));
        dialog.setContentView(dialogView);
    }
}
