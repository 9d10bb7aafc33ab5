package com.lanrevan.receiver;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.lanrevan.cardpay.ui.PayResponseParser;
import com.lanrevan.cardpay.ui.PayResultMap;
import com.lanrevan.data.Codes;
import com.lanrevan.data.PayInfo;
import com.lanrevan.interfaceClass.PayCallback;
import com.lanrevan.sdk.codec.ResUtils;
import com.lanrevan.sdk.codec.Utils;
import com.lanrevan.sdk.exception.BlueException;
import com.lanrevan.sdk.log.BlueLog;

public class BlueWalletResultReceiver extends BroadcastReceiver {

    private PayInfo billing;
    private PayCallback callback;
    private boolean unregistered = false;

    public BlueWalletResultReceiver(PayInfo billing, PayCallback callback) {
        this.billing = billing;
        this.callback = callback;
        final IntentFilter intentFilter = new IntentFilter(
                billing.getScheme());
        billing.getActivity().registerReceiver(this, intentFilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BlueLog.info(intent.getAction());
        if (intent.getAction().equals(
                billing.getScheme())) {
            try {
                String response = intent.getStringExtra("msg");
                BlueLog.info(response);
                PayResultMap map = null;
                try {
                    map = PayResponseParser.parseResponse(response);
                    if (Utils.isStatusResponseValid(map)) {
                        if (!billing.getTransactionId().equals(map.optString("tid"))) {
                            return;
                        }

                        String status = Utils.leadingDigits(map.optString("status"));
                        if (ResUtils.isNumeric(status)) {
                            int result_code = Integer.parseInt(status);
                            Intent mIntent = new Intent();
                            mIntent.setAction(Intent.ACTION_VIEW);
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mIntent.setData(Uri.parse(billing.getScheme()));
                            mIntent.putExtra("status", result_code);
                            mIntent.putExtra("transactionId", billing.getTransactionId());
                            context.startActivity(mIntent);
                            callback.onResult(14,
                                    result_code, 0, billing);
                        }
                    }

                } catch (BlueException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException ex) {
                    ResUtils
                            .reportError(billing.getActivity(),
                                    billing.getTransactionId(),
                                    "" + billing.getPrice(),
                                    Codes.ERROR,
                                    "SMS", "Activity not found!");
                }
            } finally {
                if (!unregistered) {
                    context.unregisterReceiver(this);
                    unregistered = true;
                }
            }
        }

    }

}
