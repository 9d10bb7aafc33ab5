/*
 * Reads a recharge offer into strings: reference id, amount, currency code, a virtual currency
 * name and rate, and a card description URL, after the base class has taken the numeric result
 * code and description. toJson writes back the same keys that fromJson reads, so a parsed object
 * serialises to matching key names.
 */
package com.pelvobex.southeastasia.sdk.entity;

import com.pelvobex.southeastasia.sdk.util.ObjectUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeInfo extends BaseResult {
	private String description;
	private String result;
	private String referenceId;
	private String amount;
	private String currencyCode;
	private String virtualCurrencyName;
	private String virtualCurrencyRate;
	private String cardDescUrl;


	public RechargeInfo() {
	}

	public RechargeInfo(JSONObject jo) {
		fromJson(jo);
	}

	@Override
	public JSONObject toJson() {
		// The base class's int "result" and its "desc" are replaced by the string fields below.
		JSONObject jo = super.toJson();
		try {
			jo.put("desc", description);
			jo.put("result", result);
			jo.put("referenceId", referenceId);
			jo.put("amount", amount);
			jo.put("currencyCode", currencyCode);
			jo.put("virtualCurrencyName", virtualCurrencyName);
			jo.put("virtualCurrencyRate", virtualCurrencyRate);
			jo.put("cardDescUrl", cardDescUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jo;
	}

	@Override
	public void fromJson(JSONObject jo) {
		super.fromJson(jo);
		if (ObjectUtil.isNotNull(jo)) {
			this.description = jo.optString("desc");
			this.result = jo.optString("result");
			this.referenceId = jo.optString("referenceId");
			this.amount = jo.optString("amount");
			this.currencyCode = jo.optString("currencyCode");
			this.virtualCurrencyName = jo.optString("virtualCurrencyName");
			// The rate stays the raw string; nothing here parses it, so a value such as "100"
			// reaches the getter unchanged and a missing key reads as an empty string.
			this.virtualCurrencyRate = jo.optString("virtualCurrencyRate");
			this.cardDescUrl = jo.optString("cardDescUrl");


		}

	}

	public String getResult() {
		return result;

	}

	public String getReferenceId() {
		return referenceId;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public String getVirtualCurrencyName() {
		return virtualCurrencyName;
	}

	public String getVirtualCurrencyRate() {
		return virtualCurrencyRate;
	}
	public String getCardDescUrl() {
		return cardDescUrl;
	}


}
