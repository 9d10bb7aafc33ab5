/*
 * Shows a page in a dialog with a title, a loading progress bar, an OK button and a close icon,
 * and calls PointCardListener.onFinish when the user leaves. show() closes any earlier dialog from
 * the shared instance and builds a new one with back disabled. It inflates views into fields and
 * then sets the title and loads the URL into the WebView. ProgressWebChromeClient shows load
 * progress on the bar.
 */
package com.pelvobex.southeastasia.sdk.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvobex.southeastasia.sdk.util.AppUtil;

public class PointCardDialog implements View.OnClickListener {

    public static PointCardDialog instance = null;

    public static PointCardDialog getInstance() {
        if (instance == null) {
            instance = new PointCardDialog();
        }
        return instance;
    }

    private BackPressDialog dialog;
    private PointCardListener callback;

    private TextView titleView;
    private WebView webView;
    private TextView okButton;

    /**
     * Stores the title, web and OK views in fields so show() can fill them once the dialog is up.
     * Each call replaces them with those of the new layout.
     */
    private View createView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(AppUtil.getLayoutId("layout_pointcardprice_dialog"), null);

        titleView = view.findViewById(AppUtil.getViewId("tv_pointcard_titlename"));
        webView = view.findViewById(AppUtil.getViewId("wv_pointcard_webview"));
        okButton = view.findViewById(AppUtil.getViewId("tv_pointcard_btnok"));
        ProgressBar bar = view.findViewById(AppUtil.getViewId("pb_pointcard_progressBar"));

        // The bar is driven by the WebView's progress callbacks, so it shows and hides with page
        // loading.
        ProgressWebChromeClient client = new ProgressWebChromeClient(bar);
        webView.setWebChromeClient(client);

        okButton.setOnClickListener(this);
        view.findViewById(AppUtil.getViewId("ic_pointcard_close")).setOnClickListener(this);
        return view;
    }

    public void show(Context context, String title, String url, PointCardListener callback) {
        this.callback = callback;
        // An earlier dialog still showing is closed first, as its buttons now serve this one.
        dismissDialog();
        dialog = new BackPressDialog(context);
        dialog.setBackEnabled(false);
        DialogManager.getInstance().show(createView(context), dialog);

        // This must come after createView, which sets titleView and webView. Loading the URL only
        // after showing keeps the progress bar in the visible layout.
        titleView.setText(title);
        webView.loadUrl(url);
    }

    public void dismissDialog() {
        DialogManager.getInstance().dismiss(dialog);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // OK and the close icon act the same way: dismiss first, then onFinish.
        if (vid == AppUtil.getViewId("tv_pointcard_btnok")) {
            dismissDialog();
            callback.onFinish();

        } else if (vid == AppUtil.getViewId("ic_pointcard_close")) {
            dismissDialog();
            callback.onFinish();
        }
    }


    /**
     * Turns WebView progress (0 to 100) into the progress bar's state. Values below 100 show the
     * bar and set it to that value, and 100 hides it.
     */
    private class ProgressWebChromeClient extends WebChromeClient {
        private ProgressBar progressBar;

        public ProgressWebChromeClient(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                // super is only called when a bar exists. With a null bar, the progress update is
                // ignored entirely.
                super.onProgressChanged(view, newProgress);
            }
        }
    }

    public interface PointCardListener {
        void onFinish();
    }
}
