package com.lanrevan.data;

import com.lanrevan.pay.Client;

import java.io.Serializable;

/**
 * What the game hands the pay screens under the Intent extra "entry".
 */
public class PayEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int productId;
	private final String promotionId;
	private final String transactionId;
	private final String customId;
	private final String price;
	private final int smsId;
	private final String propsName;
	private final String currency;
	private final int operator;
	public String scheme;
	private final String msisdn;
	private String cpPayType;

	public PayEntry(int productId, String promotionId, String transactionId, String customId,
			String price, int smsId, String propsName, String currency, int operator) {
		this.productId = productId;
		this.promotionId = promotionId;
		this.transactionId = transactionId;
		this.customId = customId;
		this.price = price;
		this.smsId = smsId;
		this.propsName = propsName;
		this.currency = currency;
		this.operator = operator;
		this.msisdn = Client.phoneNum();
	}

	public String getMsisdn() {
		return msisdn;
	}

	public String getCPPayType() {
		return cpPayType;
	}

	public void setCPPayType(String cpPayType) {
		this.cpPayType = cpPayType;
	}

	public String getPropsName() {
		return propsName;
	}

	public String getCurrency() {
		return currency;
	}

	public String getPrice() {
		return price;
	}

	public int getProductId() {
		return productId;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public String getCustomId() {
		return customId;
	}

	public int getSmsId() {
		return smsId;
	}

	public int getOperator() {
		return operator;
	}
}
