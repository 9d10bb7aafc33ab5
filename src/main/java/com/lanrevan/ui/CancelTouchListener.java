package com.lanrevan.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * Greys the cancel text while the cancel row is pressed; the click still goes to the row.
 */
final class CancelTouchListener implements View.OnTouchListener {
    final PayUIActivity activity;
    final ColorStateList normalColor;

    CancelTouchListener(PayUIActivity activity) {
        this.activity = activity;
        this.normalColor = activity.cancelText.getTextColors();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            activity.cancelText.setTextColor(Color.GRAY);
        else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL)
            activity.cancelText.setTextColor(normalColor);
        return false;
    }
}
