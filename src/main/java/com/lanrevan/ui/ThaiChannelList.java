package com.lanrevan.ui;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The pay channels of Thailand (country code 66), in the order the screen lists them.
 */
final class ThaiChannelList extends ArrayList<String> {

    ThaiChannelList(PayUIActivity activity) {
        super(Arrays.asList("SMS", "line", "12call", "truemoney", "dtac", "bluecoins"));
    }
}
