package com.lanrevan.ui;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The pay channels of Indonesia (country code 62), in the order the screen lists them.
 */
final class IdChannelList extends ArrayList<String> {

    IdChannelList(PayUIActivity activity) {
        super(Arrays.asList("SMS", "idbank", "atm", "otc", "indomog", "lytocard"));
    }
}
