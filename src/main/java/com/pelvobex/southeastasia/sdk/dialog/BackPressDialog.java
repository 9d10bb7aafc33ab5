/*
 * A dialog whose back key does nothing until setBackEnabled(true) is called. Once enabled, back
 * closes the dialog and, if a listener was passed in, reports BACKTOGAME to that listener.
 */
package com.pelvobex.southeastasia.sdk.dialog;

import android.app.Dialog;
import android.content.Context;

import com.pelvobex.southeastasia.sdk.extra.PelvoBexCode;
import com.pelvobex.southeastasia.sdk.listener.OnProcessListener;

public class BackPressDialog extends Dialog {

    /**
     * Starts false, so a dialog built with either constructor ignores the back key unless the
     * caller enables it.
     */
    private boolean backEnabled = false;
    private OnProcessListener listener;

    public BackPressDialog(Context context) {
        super(context);
    }

    public BackPressDialog(Context context, OnProcessListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setBackEnabled(boolean backEnabled) {
        this.backEnabled = backEnabled;
    }

    @Override
    public void onBackPressed() {
        // When disabled, super is skipped on purpose: the dialog stays open and the listener is
        // not told.
        if (backEnabled) {
            super.onBackPressed();
            if (listener != null) {
                listener.finishProcess(PelvoBexCode.BACKTOGAME, null);
            }
        }
    }
}
