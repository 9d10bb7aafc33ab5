package com.lanrevan.cardpay.ui;

import android.app.Activity;

import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.LanreVan;

/**
 * Shows the result only when both LanreVan.getShowResult() and PayCallbacks.shouldShowResult allow
 * it. resultCallback is then notified whenever it is set.
 */
final class ResultNotifier
    implements Runnable
{

    final BlueMessage message;
    final Activity activity;

    ResultNotifier(BlueMessage message, Activity activity)
    {
        this.message = message;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if(LanreVan.getShowResult() && PayCallbacks.shouldShowResult(message))
            PayCallbacks.showResult(activity, message);
        if(PayCallbacks.resultCallback != null)
            PayCallbacks.resultCallback.onFinished(message);
    }
}
