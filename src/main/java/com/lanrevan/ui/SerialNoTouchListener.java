package com.lanrevan.ui;

import com.lanrevan.sdk.codec.InputTouchListener;

/**
 * Takes the error mark off the mobile card serial (its box is the card number's) when its input is touched.
 */
final class SerialNoTouchListener extends InputTouchListener {

    SerialNoTouchListener(PayUIActivity activity) {
        super(activity, activity.cardNoLayout, null);
    }
}
