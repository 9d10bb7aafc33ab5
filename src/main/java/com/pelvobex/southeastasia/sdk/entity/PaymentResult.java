/*
 * Copies a payment outcome out of an Android Bundle into string fields, reading each of eight keys
 * only when the bundle contains it, so an absent key leaves its field null. Only the result string
 * is exposed; the bundle itself is kept as passed.
 */
package com.pelvobex.southeastasia.sdk.entity;

import android.os.Bundle;

import java.io.Serializable;

public class PaymentResult implements Serializable {
	private String result;

	private String resultInfo;

	private String referenceId;

	private String paymentId;

	private String currencyCode;

	private String paymentStatusDate;

	private String virtualCurrencyAmount;

	private String customerId;

	private Bundle bundle;

	/**
	 * 初始化参数
	 */
	public PaymentResult(Bundle bundle) {
		// The bundle must be non-null, since containsKey is called on it straight away; getString
		// returns null when a present key holds a non-string value.
		this.bundle = bundle;
		if (this.bundle.containsKey("result"))
			result = this.bundle.getString("result");
		if (this.bundle.containsKey("resultInfo"))
			resultInfo = this.bundle.getString("resultInfo");
		if (this.bundle.containsKey("referenceId"))
			referenceId = this.bundle.getString("referenceId");
		if (this.bundle.containsKey("paymentId"))
			paymentId = this.bundle.getString("paymentId");
		if (this.bundle.containsKey("currencyCode"))
			currencyCode = this.bundle.getString("currencyCode");
		if (this.bundle.containsKey("paymentStatusDate"))
			paymentStatusDate = this.bundle.getString("paymentStatusDate");
		if (this.bundle.containsKey("virtualCurrencyAmount"))
			virtualCurrencyAmount = this.bundle.getString("virtualCurrencyAmount");
		if (this.bundle.containsKey("customerId"))
			customerId = this.bundle.getString("customerId");
	}

	/**
	 * 支付结果
	 */
	public String getResult(){
		return result;
	}
}
