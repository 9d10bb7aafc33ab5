/*
 * Posted to the UI thread by BankPayHandler.onResponse on a success status; all it does is dismiss
 * the progress dialog.
 */
package com.lanrevan.cardpay.ui;

import com.lanrevan.sdk.codec.ResUtils;

class BankPayOpenTask
    implements Runnable
{

    final BankPayHandler owner;

    BankPayOpenTask(BankPayHandler bankpayhandler)
    {
        owner = bankpayhandler;
    }

    @Override
    public void run()
    {
        ResUtils.dismissProgressDialog();
    }
}
