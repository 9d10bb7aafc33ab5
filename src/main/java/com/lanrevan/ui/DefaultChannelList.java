package com.lanrevan.ui;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The pay channels of China (country code 86) and any other country or language, in the order the screen lists them.
 */
final class DefaultChannelList extends ArrayList<String> {

    DefaultChannelList(PayUIActivity activity) {
        super(Arrays.asList("SMS", "bluecoins"));
    }
}
