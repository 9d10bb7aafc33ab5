package com.lanrevan.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrevan.sdk.codec.ResUtils;

import java.util.List;

/**
 * The channels of the pay screen, a row each with the channel's icon and label; the selected row
 * is highlighted.
 */
final class ChannelAdapter extends BaseAdapter {
    final Activity activity;
    final List channels;
    int selectedPosition = -1;

    ChannelAdapter(Activity activity, List channels) {
        this.activity = activity;
        this.channels = channels;
    }

    void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            int padding = ResUtils.dip2px(activity, 10);
            int size = ResUtils.dip2px(activity, 24);
            row = new LinearLayout(activity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.addView(new ImageView(activity), new LinearLayout.LayoutParams(size, size));
            TextView label = new TextView(activity);
            label.setPadding(padding, 0, 0, 0);
            label.setTextColor(Color.BLACK);
            row.addView(label);
        }
        String channel = (String) channels.get(position);
        ((ImageView) row.getChildAt(0)).setImageResource(ResUtils.getResId(activity, "drawable",
                "bluep_icon_" + channel.toLowerCase()));
        ((TextView) row.getChildAt(1)).setText(ResUtils.getChannelLabel(channel));
        row.setBackgroundColor(position == selectedPosition ? 0xFFD6E8FA : Color.TRANSPARENT);
        return row;
    }
}
