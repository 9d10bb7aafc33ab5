package com.lanrevan.data;

import com.lanrevan.pay.Client;

import java.io.Serializable;

/**
 * What the game hands the pay screens under the Intent extra "entry". The one-letter getters
 * follow the constructor's order (a productId ... i operator), then k msisdn and l CP pay type;
 * the named getters are the same values.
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

	public String c() {
		return transactionId;
	}

	public String d() {
		return customId;
	}

	public String e() {
		return price;
	}

	public String g() {
		return propsName;
	}

	public String h() {
		return currency;
	}

	public String k() {
		return msisdn;
	}

	public String l() {
		return cpPayType;
	}

	public void setCPPayType(String cpPayType) {
		this.cpPayType = cpPayType;
	}

	public String getPropsName() {
		return g();
	}

	public String getCurrency() {
		return h();
	}

	public String getPrice() {
		return e();
	}

	public int getProductId() {
		return productId;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public String getTransactionId() {
		return c();
	}

	public String getCustomId() {
		return d();
	}

	public int getSmsId() {
		return smsId;
	}

	public int getOperator() {
		return operator;
	}
}
