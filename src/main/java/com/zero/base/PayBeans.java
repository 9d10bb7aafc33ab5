/*
 * Parses a JSON payment order into one shared static PayBeans instance. resolve reuses that
 * instance through init, overwrites only the fields present in the JSON, and returns it, or null
 * when parsing fails. getBean returns the same instance afterwards, and setBean can replace or
 * clear it.
 */
package com.zero.base;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBeans {

	// { "orderId":"1234567", "ammount":100
	// ,"pro_id":"gold_01","pro_name":"100 gold"}

	private static PayBeans bean;

	private String orderId = "";

	/**
	 * Stays 1 when no JSON sets "ammount".
	 */
	private int ammount = 1;

	private String pro_id = "";

	private String pro_name = "";

	/**
	 * Creates the shared instance on first use and returns it on every later call.
	 */
	private static PayBeans init() {
		if (bean == null) {
			bean = new PayBeans();
		}
		return bean;
	}

	public static PayBeans getBean() {
		return bean;
	}

	public static void setBean(PayBeans bean) {
		PayBeans.bean = bean;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getAmmount() {
		return ammount;
	}

	public void setAmmount(int ammount) {
		this.ammount = ammount;
	}

	public String getPro_id() {
		return pro_id;
	}

	public void setPro_id(String pro_id) {
		this.pro_id = pro_id;
	}

	public String getPro_name() {
		return pro_name;
	}

	public void setPro_name(String pro_name) {
		this.pro_name = pro_name;
	}

	/**
	 * 解析
	 * */
	public static PayBeans resolve(String jsonText) {
		// Keys absent from the JSON keep the previous call's values: {"orderId":"A","ammount":5}
		// then {"orderId":"B"} leaves ammount at 5.
		PayBeans paybeans = init();
		try {
			JSONObject obj = new JSONObject(jsonText);
			if (obj.has("orderId")) {
				paybeans.orderId = obj.getString("orderId") ;
			}
			if (obj.has("ammount")) {
				paybeans.ammount = obj.getInt("ammount") ;
			}
			if (obj.has("pro_id")) {
				paybeans.pro_id = obj.getString("pro_id") ;
			}
			if (obj.has("pro_name")) {
				paybeans.pro_name = obj.getString("pro_name") ;
			}
		} catch (JSONException e) {
			// Only the local result becomes null; the shared bean keeps any fields set before the
			// failing key, such as a non-numeric "ammount".
			paybeans=null;
			e.printStackTrace();
		}
		return paybeans ; 
	}
	
}
