package com.lanrevan.ui;

import com.lanrevan.data.PayEntry;
import com.lanrevan.data.PayInfo;
import com.lanrevan.pay.Client;

/**
 * What paying through a channel of the screen is to the pay core: its pay type, its cp type and
 * the form whose inputs hold the card. Channels the screen does not support have none.
 */
final class PayUiAction {
    /** No card: SMS, LINE, the bank pages and the offline payments. */
    static final int FORM_NONE = 0;
    /** A card number alone (view2). */
    static final int FORM_WALLET = 1;
    /** A mobile card's number and serial (view3). */
    static final int FORM_MOBILE = 2;
    /** A dtac (Happy) card's number and serial (view4). */
    static final int FORM_DTAC = 3;

    final int payType;
    final String cpPayType;
    final int form;

    private PayUiAction(int payType, String cpPayType, int form) {
        this.payType = payType;
        this.cpPayType = cpPayType;
        this.form = form;
    }

    /** The action of a channel, matched case-insensitively; null for one the screen does not support. */
    static PayUiAction forChannel(String channel) {
        String name = channel.toLowerCase();
        if (name.equals("sms"))
            return new PayUiAction(0, "SMS", FORM_NONE);
        if (name.equals("line") || name.equals("vnbank") || name.equals("idbank"))
            return new PayUiAction(7, name, FORM_NONE);
        if (name.equals("atm") || name.equals("otc"))
            return new PayUiAction(9, name, FORM_NONE);
        // the card charge takes dtac's cards as "happy"
        if (name.equals("dtac"))
            return new PayUiAction(5, "happy", FORM_DTAC);
        if (name.equals("mobifone") || name.equals("vinaphone") || name.equals("viettel")
                || name.equals("vtc"))
            return new PayUiAction(5, name, FORM_MOBILE);
        if (name.equals("bluecoins") || name.equals("12call") || name.equals("truemoney")
                || name.equals("indomog") || name.equals("lytocard"))
            return new PayUiAction(5, name, FORM_WALLET);
        return null;
    }

    /** The payment of the screen's entry through this action. The entry's price must be an integer. */
    PayInfo newPayInfo(PayUIActivity activity) {
        PayEntry entry = activity.entry;
        PayInfo payInfo = new PayInfo(activity, entry.getCurrency(), Integer.parseInt(entry.getPrice()),
                entry.getTransactionId());
        payInfo.setProductId(entry.getProductId());
        payInfo.setPromotionId(entry.getPromotionId());
        payInfo.setCustomId(entry.getCustomId());
        payInfo.setPropsName(entry.getPropsName());
        payInfo.setSmsId(entry.getSmsId());
        payInfo.setOperator(entry.getOperator());
        payInfo.setScheme(entry.scheme);
        payInfo.setDesMsisdn(Client.phoneNum());
        payInfo.setCPPayType(cpPayType);
        payInfo.setPayType(payType);
        payInfo.setShowUI(true);
        return payInfo;
    }
}
