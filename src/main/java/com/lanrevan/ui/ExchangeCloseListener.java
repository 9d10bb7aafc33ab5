package com.lanrevan.ui;

import android.app.AlertDialog;

import com.lanrevan.cardpay.ui.DialogDismissClickListener;

/**
 * The exchange dialog's close: closes the dialog only.
 */
final class ExchangeCloseListener extends DialogDismissClickListener {

    ExchangeCloseListener(PayUIActivity activity, AlertDialog dialog) {
        super(activity, dialog);
    }
}
