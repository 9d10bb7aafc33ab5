package com.lanrevan.ui;

import com.lanrevan.sdk.codec.InputTouchListener;

/**
 * Takes the error mark off the mobile card number when its input is touched.
 */
final class CardNoTouchListener extends InputTouchListener {

    CardNoTouchListener(PayUIActivity activity) {
        super(activity, activity.cardNoLayout, null);
    }
}
