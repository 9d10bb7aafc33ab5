/*
 * On dialog dismissal, calls unregisterReceiver on its HomeKeyReceiver, so that receiver's
 * registration ends when the dialog closes.
 */
package com.lanrevan.cardpay.ui;

import android.content.DialogInterface;

final class DialogDismissListener
    implements android.content.DialogInterface.OnDismissListener
{

    final HomeKeyReceiver owner;

    DialogDismissListener(HomeKeyReceiver homekeyreceiver)
    {
        owner = homekeyreceiver;
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface)
    {
        owner.unregisterReceiver();
    }
}
