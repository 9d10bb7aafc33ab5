package com.lanrevan.data;

import android.app.Activity;

import com.lanrevan.pay.ClientHelper;
import com.lanrevan.pay.Client;

/**
 * An order on its way through the pay flow: its pay type, status and what the flow learns on the
 * way (server order id, one-time code and its sender).
 */
public class PayInfo extends Order {

	private static final long serialVersionUID = 1L;

	private int payType;
	private int status;
	private String orderId;
	private String code;
	private String sender;
	private int priceFactor;

	public PayInfo(Activity activity, String currency, int price, String transId) {
		super(activity, currency, price, transId);
	}

	/**
	 * A copy of the order; a PayInfo keeps its pay type, status and what the flow learnt.
	 */
	public PayInfo(Order order) {
		super(order.activity, order.reference);
		customId = order.customId;
		productId = order.productId;
		promotionId = order.promotionId;
		transactionId = order.transactionId;
		price = order.price;
		smsId = order.smsId;
		propsName = order.propsName;
		operator = order.operator;
		desMsisdn = order.desMsisdn;
		card = order.card;
		showUI = order.showUI;
		currency = order.currency;
		serialNo = order.serialNo;
		cpPayType = order.cpPayType;
		checkNum = order.checkNum;
		scheme = order.scheme;
		desc = order.desc;
		if (order instanceof PayInfo) {
			PayInfo payInfo = (PayInfo) order;
			payType = payInfo.payType;
			status = payInfo.status;
			orderId = payInfo.orderId;
			code = payInfo.code;
			sender = payInfo.sender;
			priceFactor = payInfo.priceFactor;
		}
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setState(int state) {
		setStatus(state);
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public int getPriceFactor() {
		return priceFactor;
	}

	/**
	 * A price factor marks an order whose price the server adjusts when it confirms it.
	 */
	public boolean hasBusinessPart() {
		return priceFactor > 0;
	}

	/** The short code of this price's charge. */
	public String getShortCode() {
		return Client.m_hashChargeList.get("" + price).getDestination();
	}

	/** The SMS text of this price's charge, which the server keys the order by. */
	public String getSmsMessage() {
		return ClientHelper.getPreContent(price);
	}

	/** What goes before the server's order id in the SMS: the charge's text and a space. */
	public String getSmsPrefix() {
		return getSmsMessage() + " ";
	}
}
