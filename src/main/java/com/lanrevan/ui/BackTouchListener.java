package com.lanrevan.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims the bank page's back button while it is pressed; the click still goes to backto.
 */
final class BackTouchListener implements View.OnTouchListener {
    final BankActivity activity;

    BackTouchListener(BankActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            activity.backButton.setAlpha(0.5f);
        else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL)
            activity.backButton.setAlpha(1f);
        return false;
    }
}
