package com.lanrevan.pay;

import com.lanrevan.data.ChargeInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Values that the SDK makes from its state: ids, times and SMS texts.
 */
public class ClientHelper {

	public static String generateSystemTime() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
	}

	public static String generateTid() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/** The SMS text of the charge for a price, empty when the price has none. */
	public static String getPreContent(int price) {
		ChargeInfo chargeInfo = Client.m_hashChargeList.get("" + price);
		return chargeInfo == null ? "" : chargeInfo.getContent();
	}

	/** The SMS that tells the server this SIM's phone number. */
	public static String getExploreContent() {
		return "MSISDN " + Client.m_iIMSI;
	}
}
