/*
 * Runnable that builds and shows an error-tips dialog from the bluep_tips_offline layout, so it
 * must run on the UI thread. Two label rows are relabelled "Error:" and "Url:" and filled with
 * message 61 and a fixed tips URL, while two other rows are hidden. The tips button is wired to
 * OfflineTipsClickListener and the cancel button to DialogDismissClickListener, both holding the
 * same dialog.
 */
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

final class OfflineTipsDialog
    implements Runnable
{

    final Activity activity;

    OfflineTipsDialog(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        AlertDialog alertdialog = (new android.app.AlertDialog.Builder(activity)).create();
        // show() comes before setContentView: an AlertDialog installs its own content when first
        // shown, which would replace a view set earlier.
        alertdialog.show();
        // Views are looked up by resource name at runtime, so the layout must contain every id
        // used below.
        View view = LayoutInflater.from(activity).inflate(ResUtils.getResourceId(activity, "layout", "bluep_tips_offline"), null);
        LinearLayout titleRow = (LinearLayout)view.findViewById(ResUtils.getResourceId(activity, "id", "linear3"));
        LinearLayout hintRow = (LinearLayout)view.findViewById(ResUtils.getResourceId(activity, "id", "linear4"));
        // Hidden with GONE, so the rows take no space.
        titleRow.setVisibility(View.GONE);
        hintRow.setVisibility(View.GONE);
        TextView feeLabel = (TextView)view.findViewById(ResUtils.getResourceId(activity, "id", "textView1"));
        TextView codeLabel = (TextView)view.findViewById(ResUtils.getResourceId(activity, "id", "textView2"));
        TextView feeText = (TextView)view.findViewById(ResUtils.getResourceId(activity, "id", "tv_offline_fee"));
        TextView codeText = (TextView)view.findViewById(ResUtils.getResourceId(activity, "id", "tv_offline_paymentcode"));
        Button tipsButton = (Button)view.findViewById(ResUtils.getResourceId(activity, "id", "btn_offline_goto_tips"));
        Button cancelButton = (Button)view.findViewById(ResUtils.getResourceId(activity, "id", "btn_offline_concel"));
        codeLabel.setText("Error:");
        feeLabel.setText("Url:");
        codeText.setText(MessageTable.getMessage((byte)61));
        feeText.setText("http://www.payment-tips.example/bank/");
        alertdialog.setContentView(view);
        tipsButton.setText(MessageTable.getMessage((byte)62));
        tipsButton.setOnClickListener(new OfflineTipsClickListener(this, alertdialog));
        cancelButton.setText(MessageTable.getMessage((byte)1));
        cancelButton.setOnClickListener(new DialogDismissClickListener(this, alertdialog));
    }
}
