package com.lanrevan.cardpay.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrevan.data.MessageTable;
import com.lanrevan.sdk.codec.ResUtils;

/**
 * Reuses the offline tips layout with two rows hidden, to show a tips link and a message.
 */
final class OfflineTipsDialog
    implements Runnable
{

    final Activity activity;

    OfflineTipsDialog(Activity activity1)
    {
        activity = activity1;
    }

    @Override
    public void run()
    {
        AlertDialog alertdialog = (new android.app.AlertDialog.Builder(activity)).create();
        // On AlertDialog, show() installs the default content. setContentView must come after it,
        // or the custom view is replaced.
        alertdialog.show();
        View view = LayoutInflater.from(activity).inflate(ResUtils.getResourceId(activity, "layout", "bluep_tips_offline"), null);
        LinearLayout linearlayout = (LinearLayout)view.findViewById(ResUtils.getResourceId(activity, "id", "linear3"));
        LinearLayout linearlayout1 = (LinearLayout)view.findViewById(ResUtils.getResourceId(activity, "id", "linear4"));
        // Hidden with GONE, so the rows take no space.
        linearlayout.setVisibility(View.GONE);
        linearlayout1.setVisibility(View.GONE);
        TextView textview = (TextView)view.findViewById(ResUtils.getResourceId(activity, "id", "textView1"));
        TextView textview1 = (TextView)view.findViewById(ResUtils.getResourceId(activity, "id", "textView2"));
        TextView textview2 = (TextView)view.findViewById(ResUtils.getResourceId(activity, "id", "tv_offline_fee"));
        TextView textview3 = (TextView)view.findViewById(ResUtils.getResourceId(activity, "id", "tv_offline_paymentcode"));
        Button button = (Button)view.findViewById(ResUtils.getResourceId(activity, "id", "btn_offline_goto_tips"));
        Button button1 = (Button)view.findViewById(ResUtils.getResourceId(activity, "id", "btn_offline_concel"));
        // The layout's fee and payment-code fields are reused: the fee field holds the tips URL,
        // and the code field holds a message.
        textview1.setText("Error:");
        textview.setText("Url:");
        textview3.setText(MessageTable.getMessage((byte)61));
        textview2.setText("http://www.payment-tips.example/bank/");
        alertdialog.setContentView(view);
        button.setText(MessageTable.getMessage((byte)62));
        // The tips button goes to OfflineTipsClickListener; the cancel button only dismisses.
        button.setOnClickListener(new OfflineTipsClickListener(this, alertdialog));
        button1.setText(MessageTable.getMessage((byte)1));
        button1.setOnClickListener(new DialogDismissClickListener(this, alertdialog));
    }
}
