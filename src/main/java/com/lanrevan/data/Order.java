package com.lanrevan.data;

import android.app.Activity;

import com.lanrevan.pay.Client;
import com.lanrevan.sdk.codec.ResUtils;

import java.io.Serializable;

public class Order implements Serializable {

    private static final long serialVersionId = 1L;
    protected final Activity activity;
    protected String customId;
    protected int productId;
    protected String promotionId;
    protected String transactionId;
    protected int price;
    protected int smsId;
    protected String propsName;
    protected Reference reference;
    protected int operator;
    protected String desMsisdn;
    protected String card;
    protected boolean showUI;
    protected String currency;
    protected String serialNo;
    protected String cpPayType;
    protected int checkNum = 6;
    protected String scheme;

    protected static final String defaultId = "0";

    public String desc = "";

    public Order(final Activity activity, final Reference reference) {
        this.activity = activity;
        this.reference = reference;
    }

    public Order(final Activity activity, Reference reference, String card) {
        this.activity = activity;
        this.customId = "";
        this.productId = 0;
        this.transactionId = "0";
        this.price = 0;
        this.smsId = 0;
        this.propsName = defaultId;
        this.reference = reference;
        operator = 0;
        desMsisdn = "";
        this.card = "";
        showUI = false;
        currency = "THB";
    }

    /**
     * @param activity
     * @param transactionId : transaction id, "0" when null.
     * @param price         : product price.
     * @param smsId         : sms id.
     * @param propsName     : props name, "0" when null.
     */
    public Order(final Activity activity, String transactionId, int price, int smsId, String propsName) {
        this.activity = activity;
        this.customId = "";
        this.productId = 0;
        this.promotionId = "1000";

        this.transactionId = transactionId == null ? defaultId : transactionId;
        this.price = price;
        this.smsId = smsId;
        this.propsName = propsName == null ? defaultId : propsName;
        this.reference = new Reference(Client.m_iOperatorId, Client.getProductId(), 2, price, Client.getPromotionId());
        this.operator = 0;
        this.desMsisdn = "";
        this.card = "";
        this.showUI = false;
        this.currency = "THB";
    }


    public Order(final Activity activity, String currency, int price, String transId) {

        this.activity = activity;
        this.currency = currency;
        this.price = price;
        this.transactionId = transId;
        this.reference = null;

    }

    public Order(final Activity activity, String customId, int productId,
                 String promotionId, String transactionId, String desMsisdn,
                 String propsName, Reference referenceID, boolean isShow,
                 int operator) {

        this.activity = activity;
        this.customId = customId;
        this.productId = productId;
        this.promotionId = promotionId;
        this.transactionId = transactionId == null ? defaultId : transactionId;
        this.price = 0;
        this.smsId = 0;
        this.propsName = propsName == null ? defaultId : propsName;
        this.reference = referenceID;
        this.operator = operator;
        this.desMsisdn = desMsisdn;
        this.card = "00000";
        this.showUI = isShow;
        this.currency = "THB";
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String _currency) {
        currency = _currency;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setCustomId(String _customId) {
        this.customId = new String(_customId);
    }

    public String getCustomId() {
        return customId;
    }

    public void setProductId(int _productId) {
        this.productId = _productId;
    }

    public int getProductId() {
        return this.productId;
    }

    public void setPromotionId(String _promotionId) {
        this.promotionId = _promotionId;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setTransactionId(String _transactionId) {
        this.transactionId = new String(_transactionId);
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setPrice(int _price) {
        this.price = _price;
    }

    public int getPrice() {
        return price;
    }

    public void setSmsId(int _smsID) {
        this.smsId = _smsID;
    }

    public int getSmsId() {
        return smsId;
    }

    /**
     * the name of product.
     *
     * @param _propsName
     * @precondition : the name of product.
     */
    public void setPropsName(String _propsName) {
        this.propsName = new String(_propsName);
    }

    /**
     * get name of product.
     *
     * @return :product's name.
     */
    public String getPropsName() {
        return propsName;
    }

    /**
     * set reference.
     *
     * @param _reference
     * @precondition : set reference.
     */
    public void setReference(Reference _reference) {
        this.reference = _reference;
    }

    /**
     * get reference.
     *
     * @return :reference.
     */
    public Reference getReference() {
        return reference;
    }

    /**
     * set Operator.
     *
     * @param _operator
     * @precondition : set operator.
     */
    public void setOperator(int _operator) {
        this.operator = _operator;
    }

    /**
     * get operator.
     *
     * @return :Operator.
     */
    public int getOperator() {
        return operator;
    }

    /**
     * set desMsisdn.
     *
     * @param _msisdn
     * @precondition : set desMsisdn.
     */
    public void setDesMsisdn(String _msisdn) {
        this.desMsisdn = new String(_msisdn);
    }

    /**
     * get desMsisdn.
     *
     * @return :desMsisdn.
     */
    public String getDesMsisdn() {
        return desMsisdn;
    }

    /**
     * set showUI.
     *
     * @param _isShow
     * @precondition : set showUI.
     */
    public void setShowUI(boolean _isShow) {
        showUI = _isShow;
    }

    /**
     * get showUI.
     *
     * @return :showUI.
     */
    public boolean getShowUI() {
        return showUI;
    }

    /**
     * set card.
     *
     * @param _cardNo
     * @precondition : set card.
     */
    public void setCard(String _cardNo) {
        card = new String(_cardNo);
    }

    /**
     * get card.
     *
     * @return :card.
     */
    public String getCard() {
        return card;
    }

    public void setSerialNo(String _serialNo) {
        serialNo = new String(_serialNo);
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setCPPayType(String _payType) {
        cpPayType = new String(_payType);
    }

    public String getCPPayType() {
        return cpPayType;
    }

    public void setCheckNum(int _checkNum) {
        checkNum = _checkNum;
    }

    public int getCheckNum() {
        return checkNum;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public boolean isShowLoading2Dialog() {
        if (showUI && checkNum > 2) {
            return true;
        } else {
            return false;
        }
    }

    public static int getSafePrice(String currency, String priceId) {

        int price = 0;

        if ("TRF".equals(currency)) {

            if (Client.m_hashTRFPriceList == null) {
                return price;
            }

            if (Client.m_hashTRFPriceList.size() > 0) {

                if (Client.m_hashTRFPriceList.containsKey("" + priceId)) {

                    String actualPriceId = Client.m_hashTRFPriceList.get("" + priceId);

                    if (Client.m_hashChargeList.containsKey(actualPriceId)) {
                        ChargeInfo chargeInfo = Client.m_hashChargeList.get("" + actualPriceId);
                        String str_price = chargeInfo.getPrice();
                        price = ResUtils.parseInt(str_price, 0);
                    }
                }
            }
        } else {

            if (Client.m_hashChargeList.containsKey("" + priceId)) {
                ChargeInfo chargeInfo = Client.m_hashChargeList.get("" + priceId);
                String str_price = chargeInfo.getPrice();
                price = ResUtils.parseInt(str_price, 0);
            }
        }

        return price;
    }
}
