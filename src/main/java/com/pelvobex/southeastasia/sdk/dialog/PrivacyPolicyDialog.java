/*
 * Shows the privacy policy page in a dialog that the caller can make closable with back or not.
 * show() drops calls within intervalMillis of the last accepted one. Otherwise it creates a
 * BackPressDialog that shares the caller's OnProcessListener, shows the inflated layout, and sets
 * the title and policy URL from string resources. Back (when allowed), the close icon and the
 * confirm button all end by reporting BACKTOGAME to the listener.
 */
package com.pelvobex.southeastasia.sdk.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvobex.southeastasia.sdk.extra.PelvoBexCode;
import com.pelvobex.southeastasia.sdk.listener.OnProcessListener;
import com.pelvobex.southeastasia.sdk.util.AppUtil;
import com.pelvobex.southeastasia.sdk.util.ObjectUtil;

public class PrivacyPolicyDialog implements View.OnClickListener {

    public static PrivacyPolicyDialog instance = null;

    public static PrivacyPolicyDialog getInstance() {
        if (instance == null) {
            instance = new PrivacyPolicyDialog();
        }
        return instance;
    }

    private BackPressDialog dialog;
    private OnProcessListener listener;
    private TextView titleView;
    private WebView webView;

    /**
     * A one-second throttle: a second show() within 1000 ms of an accepted one is ignored, and a
     * call exactly 1000 ms later is also ignored.
     */
    private long intervalMillis = 1000;
    private long lastShowTime;

    private View createView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(AppUtil.getLayoutId("layout_privacypolicy_dialog"), null);

        ImageView btnClose = view.findViewById(AppUtil.getViewId("iv_privacy_close"));
        TextView btnSure = view.findViewById(AppUtil.getViewId("tv_privacy_sure"));
        titleView = view.findViewById(AppUtil.getViewId("tv_privacy_title"));
        webView = view.findViewById(AppUtil.getViewId("wv_privacy_webview"));

        btnClose.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        return view;
    }

    private void dismissDialog() {
        DialogManager.getInstance().dismiss(dialog);
    }

    public void show(Context context, boolean canClose, OnProcessListener listener) {
        long showTime = ObjectUtil.currentTimeMillis();
        if ((showTime - lastShowTime) > intervalMillis) {
            lastShowTime = showTime;

            // The listener goes to the dialog too, so a back press (when canClose is true) reports
            // BACKTOGAME just as the buttons do.
            dialog = new BackPressDialog(context, listener);
            dialog.setBackEnabled(canClose);
            this.listener = listener;
            DialogManager.getInstance().show(createView(context), dialog);

            // Runs after DialogManager.show, because createView, called as its argument, assigns
            // titleView and webView.
            titleView.setText(AppUtil.getString(AppUtil.getStringId("pelvobex_tv_dialog_privacy_title")));
            webView.loadUrl(AppUtil.getString(AppUtil.getStringId("pelvobex_url_data_privacypolicy")));
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Both buttons report to the listener before the dialog is dismissed. With a null listener
        // they just close it.
        if (vid == AppUtil.getViewId("iv_privacy_close")) {
            if (listener != null) {
                listener.finishProcess(PelvoBexCode.BACKTOGAME, null);
            }
            dismissDialog();
        } else if (vid == AppUtil.getViewId("tv_privacy_sure")) {
            if (listener != null) {
                listener.finishProcess(PelvoBexCode.BACKTOGAME, null);
            }
            dismissDialog();
        }
    }

}
