package com.lanrevan.ui;

import com.lanrevan.sdk.codec.InputTouchListener;

/**
 * Takes the error mark off the dtac card number when its input is touched.
 */
final class HappyCardNoTouchListener extends InputTouchListener {

    HappyCardNoTouchListener(PayUIActivity activity) {
        super(activity, activity.happyCardNoInput, null);
    }
}
