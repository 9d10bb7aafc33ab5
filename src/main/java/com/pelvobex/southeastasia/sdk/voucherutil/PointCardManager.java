/*
 * Turns voucher records from a JSON array into VoucherData objects and splits them into payment
 * tabs and point cards, each with a layout name built from its fields. parseVouchers fills a
 * reused list, and buildTabs then rebuilds tabItems and pointCards from a voucher list. The
 * getters return those same lists, so each call replaces what earlier callers hold. The shared
 * instance comes from getInstance.
 */
package com.pelvobex.southeastasia.sdk.voucherutil;

import com.pelvobex.southeastasia.sdk.PelvoBex;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointCardManager {

	public static PointCardManager instance;

	/**
	 * Creates the single shared instance on the first call.
	 */
	public static PointCardManager getInstance() {
		if (instance == null) {
			instance = new PointCardManager();
		}
		return instance;
	}

	public class TabItem {
		public TabItem(String id, String layoutKey) {
			this.id = id;
			this.layoutKey = layoutKey;
		}

		public String getId() {
			return id;
		}

		public String getLayoutKey() {
			return layoutKey;
		}

		private String id;

		private String layoutKey;

	}

	public class PointCardItem {
		public PointCardItem(String channelCode, String layoutName, String id) {
			this.channelCode = channelCode;
			this.layoutName = layoutName;
			this.id = id;
		}

		public String getLayoutName() {
			return layoutName;
		}

		public String getChannelCode() {
			return channelCode;
		}

		private String id;

		private String layoutName;

		private String channelCode;
	}

	public class VoucherData {
		public VoucherData(String id, String appid, String ver,
				String platformType, String channelName, String channelCode,
				String type) {
			this.id = id;
			this.appId = appid;
			this.version = ver;
			this.platformType = platformType;
			this.channelName = channelName;
			this.channelCode = channelCode;
			this.type = type;
		}

		public String getId() {
			return id;
		}

		public String getPlatformType() {
			return platformType;
		}

		public String getChannelCode() {
			return channelCode;
		}

		public String getType() {
			return type;
		}

		private String id;

		private String platformType;

		private String version;

		private String appId;

		private String channelCode;

		private String channelName;

		private String type;
	}

	/**
	 * Appends to sb and returns its full text. For example, channel code abc with orientation 1
	 * gives pointcard_abc_horization. Orientations other than 1 or 2 leave the name ending in an
	 * underscore.
	 */
	private String buildLayoutName(StringBuffer sb, String channelCode,
			int orientation) {
		sb.append("pointcard_");
		sb.append(channelCode);
		sb.append("_");
		if (orientation == 1)
			sb.append("horization");
		else if (orientation == 2)
			sb.append("veitical");
		return sb.toString();
	}

	/**
	 * Each record must carry all seven keys. Otherwise getString throws JSONException and the list
	 * holds only the records before it.
	 */
	public ArrayList<VoucherData> parseVouchers(JSONArray records)
			throws JSONException {
		if (vouchers == null) {
			vouchers = new ArrayList<VoucherData>();
		}
		vouchers.clear();
		for (int i = 0; i < records.length(); i++) {
			JSONObject record = records.getJSONObject(i);
			String id = record.getString(keyId);
			String appid = record.getString(keyAppId);
			String ver = record.getString(keyVer);
			String platformType = record.getString(keyPlatformType);
			String channelName = record.getString(keyChannelName);
			String channelCode = record.getString(keyChannelCode);
			String type = record.getString(keyType);
			vouchers.add(new VoucherData(id, appid, ver, platformType,
					channelName, channelCode, type));
		}
		return vouchers;
	}

	public void buildTabs(ArrayList<VoucherData> vouchers, int orientation) {
		if (tabItems == null) {
			tabItems = new ArrayList<PointCardManager.TabItem>();
		}
		if (pointCards == null) {
			pointCards = new ArrayList<PointCardManager.PointCardItem>();
		}

		// Both lists are cleared even when vouchers is empty, so an empty input leaves no tabs.
		tabItems.clear();
		pointCards.clear();

		for (int i = 0; i < vouchers.size(); i++) {
			String type = vouchers.get(i).getType();
			String channelCode = vouchers.get(i).getChannelCode();
			String platformType = vouchers.get(i).getPlatformType();
			String id = vouchers.get(i).getId();

			// A fresh buffer for each voucher keeps names from running together.
			StringBuffer sb = new StringBuffer();
			// Type "3" entries are point cards; all others become payment tabs
			if (!type.equals("3")) {
				// platform_type is a 1-based index into paymentProviders: platform type 2 with
				// channel x gives codapay_x. A value outside 1 to 5 throws, and a non-numeric one
				// fails in parseInt.
				String layoutName = sb.append(
						paymentProviders[Integer.parseInt(platformType) - 1])
						.append("_").append(channelCode).toString();
				tabItems.add(new TabItem(id, layoutName));
			} else {
				String pointName = buildLayoutName(sb, channelCode, orientation);
				pointCards.add(new PointCardItem(channelCode, pointName, id));
			}
		}

		// One extra tab with defaultId stands for all point cards. Its layout key depends on
		// whether the language kind is 10.
		if (pointCards.size() > 0) {
			if (PelvoBex.getInstance().getKindOfLanguage() == 10) {
				tabItems.add(new TabItem(defaultId, redeemVoucherType));
			} else {
				tabItems.add(new TabItem(defaultId, pointsCardType));
			}
		}
	}

	/**
	 * These are the JSON field names read from each voucher record.
	 */
	private String keyId = "id";
	private String keyAppId = "appid";
	private String keyVer = "ver";
	private String keyPlatformType = "platform_type";
	private String keyChannelName = "channel_name";
	private String keyChannelCode = "channel_code";
	private String keyType = "type";

	private String pointsCardType = "points_card";

	private String redeemVoucherType = "redeem_voucher";

	public static String defaultId = "001";

	/**
	 * Order matters here, because platform_type n selects entry n-1.
	 */
	public String[] paymentProviders = { "mol", "codapay", "lanrevan", "google",
			"unipin" };

	private ArrayList<VoucherData> vouchers;

	private ArrayList<TabItem> tabItems;

	private ArrayList<PointCardItem> pointCards;

	/**
	 * This is null until buildTabs has run once.
	 */
	public ArrayList<TabItem> getTabItems() {
		return tabItems;
	}

	public ArrayList<PointCardItem> getPointCards() {
		return pointCards;
	}
}
