/*
 * A lazily created shared helper that shows dialogs and dismisses them. show() gives the dialog
 * the caller's view, no title, centred placement and no closing on outside touches. dismiss() acts
 * only on a non-null dialog that is showing.
 */
package com.pelvobex.southeastasia.sdk.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

public class DialogManager {

    public static DialogManager instance = null;

    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    public void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void show(View view, Dialog dialog) {
        // If the dialog is already showing, nothing is changed, so the new view is not applied.
        // requestWindowFeature has to run before setContentView, as Android rejects window
        // features once content is set.
        if (!dialog.isShowing()) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
}
