/*
 * Shows a dialog with a single confirm button and calls the caller's NoticeListener when that
 * button is pressed. show() drops any call made within intervalMillis of the last accepted one.
 * Otherwise it creates a new BackPressDialog, with back left disabled, and shows the inflated
 * layout through DialogManager. The one shared instance is the click handler: it dismisses the
 * current dialog and then calls onConfirm. So dialog and listener always belong to the latest
 * accepted show().
 */
package com.pelvobex.southeastasia.sdk.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvobex.southeastasia.sdk.util.AppUtil;
import com.pelvobex.southeastasia.sdk.util.ObjectUtil;

public class NoticeDialog implements View.OnClickListener {

    public static NoticeDialog instance = null;

    public static NoticeDialog getInstance() {
        if (instance == null) {
            instance = new NoticeDialog();
        }
        return instance;
    }

    private BackPressDialog dialog;
    private NoticeListener listener;
    /**
     * The minimum gap between accepted show() calls, in milliseconds. With lastShowTime at 5000, a
     * call at 5800 is dropped and a call at 6001 is shown.
     */
    private long intervalMillis = 1000;
    private long lastShowTime;

    private View createView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(AppUtil.getLayoutId("layout_notice_dialog"), null);

        TextView btnConfirm = view.findViewById(AppUtil.getViewId("tv_notice_btnsure"));
        btnConfirm.setOnClickListener(this);
        return view;
    }

    private void dismissDialog() {
        DialogManager.getInstance().dismiss(dialog);
    }

    public void show(Context context, NoticeListener listener) {
        long showTime = ObjectUtil.currentTimeMillis();
        // The test is strictly greater-than. A call exactly 1000 ms after the last one is still
        // dropped.
        if ((showTime - lastShowTime) > intervalMillis) {
            lastShowTime = showTime;

            dialog = new BackPressDialog(context);
            DialogManager.getInstance().show(createView(context), dialog);
            this.listener = listener;
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == AppUtil.getViewId("tv_notice_btnsure")) {
            dismissDialog();
            // The dialog is dismissed before onConfirm runs, so the listener may open a new notice
            // right away.
            listener.onConfirm();
        }
    }

    public interface NoticeListener {
        void onConfirm();
    }
}
