/*
 * Asks the user to confirm a payment of an amount on a named server before it goes ahead. show()
 * closes any earlier notice from the shared instance and builds a new dialog with back disabled.
 * It inflates the layout, which also captures contentView, and only then fills in the message
 * text. OK calls the ConfirmListener and then closes the dialog. Cancel only closes it, and the
 * listener is never called.
 */
package com.pelvobex.southeastasia.sdk.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvobex.southeastasia.sdk.util.AppUtil;

public class PayNoticeDialog implements View.OnClickListener {

    public static PayNoticeDialog instance = null;

    public static PayNoticeDialog getInstance() {
        if (instance == null) {
            instance = new PayNoticeDialog();
        }
        return instance;
    }

    private BackPressDialog dialog;

    /**
     * Holds the listener from the latest show(). The OK button of whatever dialog is showing calls
     * this one.
     */
    private ConfirmListener callback;

    /**
     * Set by createView on each show(). fillContent and dismissDialog write to the view of the
     * latest dialog.
     */
    private TextView contentView;

    private View createView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(AppUtil.getLayoutId("layout_beforepaynotice_dialog"), null);

        contentView = view.findViewById(AppUtil.getViewId("tv_paynotice_content"));
        View btnOk = view.findViewById(AppUtil.getViewId("tv_paynotice_ok"));
        btnOk.setOnClickListener(this);
        View btnCancel = view.findViewById(AppUtil.getViewId("tv_paynotice_cancel"));
        btnCancel.setOnClickListener(this);

        return view;
    }

    /**
     * For THB the amount is read as an integer count of hundredths and cut down by integer
     * division: "12345" gives "123" and "99" gives "0". Any other currency returns the string
     * unchanged. A THB amount that is not an integer makes parseInt throw NumberFormatException.
     */
    private String formatAmount(String amount, String currency) {
        if (currency.equals("THB")) {
            return String.valueOf(Integer.parseInt(amount) / 100);
        } else {
            return amount;
        }
    }

    /**
     * Builds "<one> <amount><currency> <two> <server> <three>" from string resources. For example,
     * amount "5000", currency "THB" and server "S1" put "50THB" and "S1" between the three
     * resource texts.
     */
    private void fillContent(String amount, String serverName, String currency) {
        StringBuffer buffer = new StringBuffer();

        buffer.append(AppUtil.getString(AppUtil.getStringId("pelvobex_tv_dialog_paynotice_one"))).append(" ")
                .append(formatAmount(amount, currency) + currency).append(" ")
                .append(AppUtil.getString(AppUtil.getStringId("pelvobex_tv_dialog_paynotice_two"))).append(" ")
                .append(serverName).append(" ")
                .append(AppUtil.getString(AppUtil.getStringId("pelvobex_tv_dialog_paynotice_three")));
        contentView.setText(buffer.toString());
    }

    private void dismissDialog() {
        DialogManager.getInstance().dismiss(dialog);
        // Clears the message so the old amount is gone if the view is seen again before the next
        // fillContent.
        contentView.setText("");
    }

    /**
     * Back is disabled, so only OK, Cancel or a later show() closes this dialog.
     */
    public void show(Context context, String amount, String serverName, String currency, ConfirmListener callback) {
        this.callback = callback;

        // An earlier notice still showing is closed first, as its buttons now serve this one.
        DialogManager.getInstance().dismiss(dialog);
        dialog = new BackPressDialog(context);
        dialog.setBackEnabled(false);
        DialogManager.getInstance().show(createView(context), dialog);

        // This has to come after createView, because contentView is only assigned while the view
        // is inflated.
        fillContent(amount, serverName, currency);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // OK calls the callback before dismissing, so the callback runs while the dialog is still
        // on screen.
        if (vid == AppUtil.getViewId("tv_paynotice_ok")) {
            callback.onConfirm();
            dismissDialog();
        } else if (vid == AppUtil.getViewId("tv_paynotice_cancel")) {
            dismissDialog();
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
