/*
 * Click handler that copies the payment code for the order's activity.
 */
package com.lanrevan.cardpay.ui;

import android.view.View;
import android.widget.TextView;

import com.lanrevan.data.MessageTable;
import com.lanrevan.data.Order;
import com.lanrevan.sdk.codec.ResUtils;

final class CopyCodeClickListener
    implements android.view.View.OnClickListener
{

    final TextView textView;
    final Order order;

    CopyCodeClickListener(TextView textView, Order order)
    {
        this.textView = textView;
        this.order = order;
    }

    @Override
    public void onClick(View view)
    {
        // Compares the captured textView, not the clicked view, with message 93; any other text
        // makes the click do nothing.
        if(textView.getText().toString().equals(MessageTable.getMessage((byte)93)))
            ResUtils.copyPaymentCode(order.getActivity());
    }
}
