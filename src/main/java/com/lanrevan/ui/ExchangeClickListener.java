package com.lanrevan.ui;

import android.view.View;

/**
 * The portrait screen's exchange row: shows the exchange list in a dialog.
 */
final class ExchangeClickListener implements View.OnClickListener {
    final PayUIActivity activity;

    ExchangeClickListener(PayUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showExchangeDialog();
    }
}
