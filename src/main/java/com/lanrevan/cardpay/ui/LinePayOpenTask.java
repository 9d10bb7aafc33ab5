/*
 * Runs on the UI thread for BankPayHandler.openLinePay: opens the payment URL with ACTION_VIEW and
 * request code 1, then reports PROCESSING through the handler's listener.
 */
package com.lanrevan.cardpay.ui;

import android.content.Intent;
import android.net.Uri;

import com.lanrevan.data.Codes;
import com.lanrevan.data.PayInfo;

class LinePayOpenTask
    implements Runnable
{

    final BankPayHandler owner;
    final String url;
    final PayInfo request;

    LinePayOpenTask(BankPayHandler bankpayhandler, String url, PayInfo payinfo)
    {
        owner = bankpayhandler;
        this.url = url;
        request = payinfo;
    }

    @Override
    public void run()
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        request.getActivity().startActivityForResult(intent, 1);
        // Reported as soon as the app is launched, so the final payment result is not known at
        // this point.
        owner.listener.onPayResult(14, Codes.PROCESSING, 0, request);
    }
}
