/*
 * Reads a purchase reply into strings: order id, price, currency, item name and a card description
 * URL, on top of the base result code and description. fromJson and toJson use the camel-case keys
 * orderId, price, currency, goodName and cardDescUrl, unlike the order_id key in OrderInfo.
 */
package com.pelvobex.southeastasia.sdk.entity;

import com.pelvobex.southeastasia.sdk.util.ObjectUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseInfo extends BaseResult {
	private String result;
	private String description;
	private String orderId;
	private String price;
	private String currency;
	private String goodName;
	private String cardDescUrl;


	public PurchaseInfo() {
	}

	public PurchaseInfo(JSONObject jo) {
		fromJson(jo);
	}

	@Override
	public JSONObject toJson() {
		// The base writes an int "result"; the put below replaces it with the string read by
		// fromJson.
		JSONObject jo = super.toJson();
		try {
			jo.put("desc", description);
			jo.put("result", result);
			jo.put("orderId", orderId);
			jo.put("price", price);
			jo.put("currency", currency);
			jo.put("goodName", goodName);
			jo.put("cardDescUrl", cardDescUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jo;
	}

	@Override
	public void fromJson(JSONObject jo) {
		super.fromJson(jo);
		// A null object leaves every field null; otherwise optString turns a missing key into an
		// empty string.
		if (ObjectUtil.isNotNull(jo)) {
			this.description = jo.optString("desc");
			this.result = jo.optString("result");
			this.orderId = jo.optString("orderId");
			this.price = jo.optString("price");
			this.currency = jo.optString("currency");
			this.goodName = jo.optString("goodName");
			this.cardDescUrl = jo.optString("cardDescUrl");


		}

	}

	public String getResult() {
		return result;

	}

	public String getOrderId() {
		return orderId;
	}

	public String getPrice() {
		return price;
	}

	public String getCurrency() {
		return currency;
	}

	public String getGoodName() {
		return goodName;
	}
	public String getCardDescUrl(){
		return cardDescUrl;
	}

}
