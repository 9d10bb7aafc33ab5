package com.lanrevan.ui;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The pay channels of Vietnam (country code 84), in the order the screen lists them.
 */
final class VnChannelList extends ArrayList<String> {

    VnChannelList(PayUIActivity activity) {
        super(Arrays.asList("SMS", "vnbank", "viettel", "mobifone", "vinaphone", "vtc"));
    }
}
