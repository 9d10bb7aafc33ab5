/*
 * Reads an order reply: the base class parses "result" as an int and "desc", then this class reads
 * the same keys again as strings, along with "order_id" and "good_id". Example: {"result":1} gives
 * getResultCode 1 and getResult "1".
 */
package com.pelvobex.southeastasia.sdk.entity;

import com.pelvobex.southeastasia.sdk.util.ObjectUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfo extends BaseResult {
	private String description;
	private String result;
	private String orderId;
	private String goodId;

	public OrderInfo() {
	}

	public OrderInfo(JSONObject jo) {
		fromJson(jo);
	}

	@Override
	public JSONObject toJson() {
		// The base puts "result" and "desc" first; the puts below replace them with this class's
		// string values under the same keys.
		JSONObject jo = super.toJson();
		try {
			jo.put("desc", description);
			jo.put("result", result);
			jo.put("good_id", goodId);
			jo.put("order_id", orderId);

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
			this.goodId = jo.optString("good_id");
			this.orderId = jo.optString("order_id");
		}

	}

	public String getDescription2() {
		return description;
	}

	public String getResult() {
		return result;

	}

	public String getOrderId() {
		return orderId;
	}

	public String getGoodId() {
		return goodId;
	}

}
