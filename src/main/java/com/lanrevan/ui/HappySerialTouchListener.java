package com.lanrevan.ui;

import com.lanrevan.sdk.codec.InputTouchListener;

/**
 * Takes the error mark off the dtac card serial when its input is touched.
 */
final class HappySerialTouchListener extends InputTouchListener {

    HappySerialTouchListener(PayUIActivity activity) {
        super(activity, activity.happySerialInput, null);
    }
}
