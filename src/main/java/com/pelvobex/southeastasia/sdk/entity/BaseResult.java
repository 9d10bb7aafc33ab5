/*
 * Holds a numeric result code and a description and converts them to and from a JSON object under
 * the keys "result" and "desc". The entity classes here call super.toJson and super.fromJson first
 * and then add or overwrite their own keys, so these two keys are shared by all of them.
 */
package com.pelvobex.southeastasia.sdk.entity;

import com.pelvobex.southeastasia.sdk.util.ObjectUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResult extends BaseEntity {
	private int resultCode;
	private String description;

	public BaseResult() {
	}

	public BaseResult(int resultCode, String description) {
		this.resultCode = resultCode;
		this.description = description;
	}

	public BaseResult(String json) {
		try {
			fromJson(new JSONObject(json));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public BaseResult(JSONObject jo) {
		fromJson(jo);
	}

	public JSONObject toJson() {
		JSONObject jo = new JSONObject();
		try {
			jo.put("result", resultCode).put("desc", description);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo;
	}

	public void fromJson(JSONObject jo) {
		if (ObjectUtil.isNotNull(jo)) {
			this.resultCode = jo.optInt("result");
			this.description = jo.optString("desc");
		}
	}

	public int getResultCode() {
		return resultCode;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Only result code 1 counts as success; a missing or non-numeric "result" reads as 0. This
	 * scale differs from PelvoBexCode, where SUCCESS is 0.
	 */
	public boolean isSuccess() {
		return getResultCode() == 1;
	}



}
