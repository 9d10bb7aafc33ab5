package com.lanrevan.pay;

import com.lanrevan.cardpay.ui.PayResultMap;
import com.lanrevan.data.ChargeInfo;
import com.lanrevan.data.UrlConfig;
import com.lanrevan.sdk.exception.BlueException;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's state: what the game gives at start (product, promotion, signing key) and what the
 * payment server's settings give for this SIM (country, operator, telco, price tables, bank pages
 * and carrier-billing settings).
 */
public class Client {

	public static int COUNTRY_CODE = 0;
	public static int m_iOperatorId = 0;
	public static String m_iIMSI = "";
	public static String telcoName = "";
	public static String telcoName2 = null;
	public static String scheme = "";
	/** price -> charge */
	public static HashMap<String, ChargeInfo> m_hashChargeList = new HashMap<String, ChargeInfo>();
	/** TRF price id -> price */
	public static HashMap<String, String> m_hashTRFPriceList = new HashMap<String, String>();
	public static DcbInfo m_DcbInfo = new DcbInfo();
	public static BankChargeInfo m_BankChargeInfo = new BankChargeInfo();

	private static int productId;
	private static String promotionId = "";
	private static String encrypt = "";
	private static String uid = "";
	private static String msNum = "";

	/** Carrier-billing settings of the telco. */
	public static class DcbInfo {
		public String shortCode = "";
		public String senderNumber = "";
		public String[] keywords = new String[0];
		public String codeLength = "0";
		public int telkomselAllowed = 1;
		public int indosatOnly = 0;
	}

	/** The bank payment's operator and its two pages, the Vietnamese and the Indonesian. */
	public static class BankChargeInfo {
		public int operatorId;
		public String vnBankPageUrl = "";
		public String idBankPageUrl = "";
	}

	static void init(int productId, String promotionId, String encrypt, String uid, String imsi) {
		Client.productId = productId;
		Client.promotionId = promotionId;
		Client.encrypt = encrypt;
		Client.uid = uid;
		Client.m_iIMSI = imsi;
		m_BankChargeInfo.vnBankPageUrl = UrlConfig.getBankPageUrl("vnbank");
		m_BankChargeInfo.idBankPageUrl = UrlConfig.getBankPageUrl("idbank");
	}

	/**
	 * Takes the server's settings for this SIM.
	 */
	static void load(PayResultMap settings) throws BlueException, JSONException {
		COUNTRY_CODE = settings.getInt("countryCode");
		m_iOperatorId = settings.getInt("operatorId");
		telcoName = settings.getString("telco");
		telcoName2 = settings.optString("telco2");
		m_BankChargeInfo.operatorId = settings.getInt("bankOperatorId");
		m_hashTRFPriceList = settings.toKeyValueMap("trf", "id", "price");
		JSONArray charges = (JSONArray) settings.getObject("charges");
		m_hashChargeList.clear();
		for (int i = 0; i < charges.length(); i++) {
			JSONObject charge = charges.getJSONObject(i);
			m_hashChargeList.put(charge.getString("price"), new ChargeInfo(charge.getString("price"),
					charge.getString("dest"), charge.getString("content")));
		}
		JSONObject dcb = (JSONObject) settings.getObject("dcb");
		m_DcbInfo.shortCode = dcb.getString("shortCode");
		m_DcbInfo.senderNumber = dcb.getString("senderNumber");
		m_DcbInfo.codeLength = dcb.getString("codeLength");
		m_DcbInfo.telkomselAllowed = dcb.getInt("telkomselAllowed");
		m_DcbInfo.indosatOnly = dcb.getInt("indosatOnly");
		JSONArray keywords = dcb.getJSONArray("keywords");
		m_DcbInfo.keywords = new String[keywords.length()];
		for (int i = 0; i < keywords.length(); i++) {
			m_DcbInfo.keywords[i] = keywords.getString(i);
		}
	}

	public static int getProductId() {
		return productId;
	}

	public static String getPromotionId() {
		return promotionId;
	}

	public static String getEncrypt() {
		return encrypt;
	}

	public static String getUid() {
		return uid;
	}

	public static int getOperator() {
		return m_iOperatorId;
	}

	public static String phoneNum() {
		return msNum;
	}

	public static void setMsNum(String msisdn) {
		msNum = msisdn;
	}
}
