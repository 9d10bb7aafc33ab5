/*
 * Shows a bank payment web page for a PayEntry passed in the launching intent under the key
 * "entry", and reports a user cancellation through Reporter. onCreate reads the entry and calls
 * initViews. initViews builds the query string with buildParams and encodeParam, picks the page
 * URL by pay type, exposes JsBridge to the page, and shows a loading dialog while refreshTask is
 * posted on the handler. backto and onBackPressed build the cancel report the same way.
 * setShowCardLoading is switched on in onCreate and off in onDestroy.
 */
package com.lanrevan.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrevan.core.pay.result.Reporter;
import com.lanrevan.data.Codes;
import com.lanrevan.data.PayEntry;
import com.lanrevan.data.PayInfo;
import com.lanrevan.pay.LanreVan;
import com.lanrevan.pay.Client;
import com.lanrevan.sdk.codec.ResUtils;
import com.lanrevan.sdk.log.BlueLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class BankActivity extends Activity {
    WebView webView;
    Handler handler;
    PayEntry payEntry;
    boolean pageLoaded;
    /**
     * Delay in milliseconds before refreshTask runs after each load or reload.
     */
    int refreshDelay;
    Runnable refreshTask;
    int refreshTimeout;
    static final int errorCode = -1000;
    Button backButton;
    Button completeButton;
    /**
     * Starts at 0, so the first back press always takes the branch that shows the toast.
     */
    private long lastBackPressTime;
    TextView errorView;

    public BankActivity() {
        this.refreshDelay = 1000;
        this.refreshTimeout = 30000;
        this.pageLoaded = false;
        // Handler() binds to the looper of the constructing thread, and refreshTask is later
        // posted to it.
        this.handler = new Handler();
        this.refreshTask = new RefreshTask(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Without this entry none of the views are set up, so the activity finishes before
        // setContentView.
        this.payEntry = (PayEntry) getIntent().getExtras().getSerializable("entry");
        if (this.payEntry == null) {
            finish();
            return;
        }
        getIntent().getExtras().clear();
        // The layout and view ids are looked up by name through ResUtils, not through generated R
        // constants.
        setContentView(ResUtils.getResId(this, "layout", "bluep_activity_pay_bank"));
        initViews();
        LanreVan.setShowCardLoading(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void backto(View v) {
        // Only a button reading "Cancel" reports a cancellation with code CANCELED; any other text
        // just closes the page. If the price string is not an integer, the stack trace is printed
        // and the report goes out without a price.
        if (((Button) v).getText().toString().equals("Cancel")) {
            PayInfo info = new PayInfo(this, this.payEntry.getCurrency(), 0, this.payEntry.getTransactionId());
            info.desc = "User cancel";
            info.setCPPayType(this.payEntry.getCPPayType());
            try {
                info.setPrice(Integer.parseInt(this.payEntry.getPrice()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            Reporter.report(14, Codes.CANCELED, 0, info);
        }
        finish();
    }

    public void refresh(View v) {
        this.webView.reload();
        ResUtils.showLoading(this, "", "");
        this.handler.postDelayed(this.refreshTask, this.refreshDelay);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        BlueLog.info("onConfigurationChanged()");
        super.onConfigurationChanged(newConfig);
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "ClickableViewAccessibility"})
    private void initViews() {
        this.webView = (WebView) findViewById(ResUtils.getResId(this, "id", "wb_content"));
        this.errorView = (TextView) findViewById(ResUtils.getResId(this, "id", "tv_error"));
        this.webView.setBackgroundColor(Color.WHITE);
        this.backButton = (Button) findViewById(ResUtils.getResId(this, "id", "btn_back"));
        this.completeButton = (Button) findViewById(ResUtils.getResId(this, "id", "btn_complete"));
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the JsBridge object under the name "entry".
        this.webView.addJavascriptInterface(new JsBridge(this), "entry");
        String params = buildParams();
        // Stays empty when the pay type is neither "vnbank" nor "idbank" (compared ignoring case),
        // so an empty URL is loaded.
        String url = "";
        if (this.payEntry.getCPPayType().equalsIgnoreCase("vnbank")) {
            url = Client.m_BankChargeInfo.vnBankPageUrl + "?" + params;
        } else if (this.payEntry.getCPPayType().equalsIgnoreCase("idbank")) {
            url = Client.m_BankChargeInfo.idBankPageUrl + "?" + params;
        }
        // The loading dialog and refreshTask are started before loadUrl, the same steps that
        // refresh takes after reload.
        ResUtils.showLoading(this, "", "");
        this.handler.postDelayed(this.refreshTask, this.refreshDelay);
        this.webView.loadUrl(url);
        this.webView.setWebChromeClient(new ChromeClient(this));
        this.webView.setWebViewClient(new PageClient(this));
        this.backButton.setOnTouchListener(new BackTouchListener(this));
    }

    /**
     * Every pair begins with '&', so the URL reads "page?&productId=...", and each value is
     * URL-encoded as UTF-8.
     */
    private String buildParams() {
        StringBuilder sb = new StringBuilder();
        sb.append("&productId=" + encodeParam(Client.getProductId()));
        sb.append("&price=").append(encodeParam(this.payEntry.getPrice()));
        sb.append("&promotionId=").append(encodeParam(Client.getPromotionId()));
        sb.append("&transactionId=" + encodeParam(this.payEntry.getTransactionId()));
        sb.append("&propsName=" + encodeParam(this.payEntry.getPropsName()));
        sb.append("&msisdn=" + encodeParam(this.payEntry.getMsisdn()));
        sb.append("&customerId=" + encodeParam(this.payEntry.getCustomId()));
        return sb.toString();
    }

    /**
     * String.valueOf turns null into the text "null", which is sent as is. Spaces become '+', so a
     * price "1 000" is sent as "1+000".
     */
    private static String encodeParam(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    @Override
    public void finish() {
        // Dismissing the loading dialog here covers every path that closes the page, including the
        // early finish in onCreate.
        ResUtils.dismissLoading();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.webView != null) {
            // webView is still null when onCreate returned early for a missing entry.
            // clearCache(true) also removes disk cache files.
            this.webView.clearCache(true);
        }
        LanreVan.setShowCardLoading(false);
        ResUtils.dismissLoading();
    }

    @Override
    public void onBackPressed() {
        // a second press within two seconds leaves the page
        if (System.currentTimeMillis() - this.lastBackPressTime <= 2000) {
            // Within the window, a back button reading "Cancel" gets the same cancellation report
            // as backto before the page closes.
            if (this.backButton.getText().toString().equals("Cancel")) {
                PayInfo info = new PayInfo(this, this.payEntry.getCurrency(), 0, this.payEntry.getTransactionId());
                info.desc = "User cancel";
                info.setCPPayType(this.payEntry.getCPPayType());
                try {
                    info.setPrice(Integer.parseInt(this.payEntry.getPrice()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                Reporter.report(14, Codes.CANCELED, 0, info);
            }
            finish();
            super.onBackPressed();
        } else {
            // Outside the window, a press steps back in WebView history only when there is any,
            // and warns that a second press will leave.
            if (this.webView.canGoBack()) {
                // Cached pages are preferred when stepping back through WebView history.
                this.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                this.webView.goBack();
            }
            Toast.makeText(this, "back press again quit this page in 2 seconds. ", Toast.LENGTH_SHORT).show();
        }
        // Updated on both branches, so each press opens a new two-second window.
        this.lastBackPressTime = System.currentTimeMillis();
    }
}
