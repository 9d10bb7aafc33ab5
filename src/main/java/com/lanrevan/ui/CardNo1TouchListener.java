package com.lanrevan.ui;

import com.lanrevan.sdk.codec.InputTouchListener;

/**
 * Takes the error mark off the wallet card number when its input is touched.
 */
final class CardNo1TouchListener extends InputTouchListener {

    CardNo1TouchListener(PayUIActivity activity) {
        super(activity, activity.cardNo1Layout, null);
    }
}
