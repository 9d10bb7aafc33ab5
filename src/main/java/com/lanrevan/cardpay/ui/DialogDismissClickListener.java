/*
 * Click handler that dismisses the AlertDialog it was built with, as the cancel button in
 * OfflineTipsDialog uses it.
 */
package com.lanrevan.cardpay.ui;

import android.app.AlertDialog;
import android.view.View;

public class DialogDismissClickListener
    implements android.view.View.OnClickListener
{

    final Object owner;
    final AlertDialog dialog;

    public DialogDismissClickListener(Object owner, AlertDialog alertdialog)
    {
        this.owner = owner;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
