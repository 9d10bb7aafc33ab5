package com.lanrevan.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrevan.sdk.codec.ResUtils;

import java.util.List;

/**
 * The exchange list: the values the chosen channel's cards come in, a row each with the country
 * they are sold in. Style 1 is the landscape screen's inline list, 2 the exchange dialog's, whose
 * rows are larger.
 */
final class ExchangeAdapter extends BaseAdapter {
    final Activity activity;
    List items;
    final String country;
    final int style;

    ExchangeAdapter(Activity activity, List items, String country, int style) {
        this.activity = activity;
        this.items = items;
        this.country = country;
        this.style = style;
    }

    void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            int padding = ResUtils.dip2px(activity, style == 1 ? 4 : 12);
            row = new TextView(activity);
            row.setPadding(padding, padding, padding, padding);
            row.setTextColor(Color.DKGRAY);
            row.setTextSize(style == 1 ? 13 : 16);
        }
        row.setText(items.get(position) + "  " + country);
        return row;
    }
}
