package com.norbetro.analysis.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.norbetro.analysis.data.SdkSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class DeviceInfo {

	/**
	 * The body of a report, form encoded: the device, the app, the time, and all that SdkSettings
	 * holds. The time in ms keeps two reports' bodies apart in the outbox.
	 */
	public static String getBasicData(Context context) {
		SdkSettings s = SdkSettings.getInstance();
		StringBuilder sb = new StringBuilder();
		add(sb, "appId", String.valueOf(s.getAppId()));
		add(sb, "channel", s.getChannel());
		add(sb, "initChannel", s.getInitChannel());
		add(sb, "packageName", context.getPackageName());
		add(sb, "appVersion", appVersion(context));
		add(sb, "deviceId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		add(sb, "brand", Build.BRAND);
		add(sb, "model", Build.MODEL);
		add(sb, "osVersion", Build.VERSION.RELEASE);
		add(sb, "language", Locale.getDefault().toString());
		add(sb, "time", String.valueOf(System.currentTimeMillis()));

		add(sb, "userId", s.getUserId());
		add(sb, "playerId", s.getPlayerId());
		add(sb, "playerName", s.getPlayerName());
		add(sb, "roleSex", s.getRoleSex());
		add(sb, "roleJob", s.getRoleJob());
		add(sb, "playerLevel", s.getPlayerLevel());
		add(sb, "vipLevel", s.getVipLevel());
		add(sb, "vipExp", s.getVipExp());
		add(sb, "serverId", s.getServerId());
		add(sb, "serverName", s.getServerName());
		add(sb, "firstCurrency", s.getFirstCurrency());
		add(sb, "secondCurrency", s.getSecondCurrency());
		add(sb, "fightPower", s.getFightPower());
		add(sb, "loginStatus", s.getLoginStatus());
		add(sb, "loginTime", String.valueOf(s.getLoginTime()));

		add(sb, "actionId", s.getActionId());
		add(sb, "actionDes", s.getActionDes());
		add(sb, "changeNum", s.getChangeNum());
		add(sb, "changeType", s.getChangeType());

		add(sb, "missionId", s.getMissionId());
		add(sb, "missionName", s.getMissionName());
		add(sb, "missionStatus", s.getMissionStatus());
		add(sb, "missionAppraise", s.getMissionAppraise());
		add(sb, "missionTimeCost", s.getMissionTimeCost());
		return sb.toString();
	}

	private static String appVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	private static void add(StringBuilder sb, String key, String value) {
		if (sb.length() > 0) {
			sb.append('&');
		}
		try {
			sb.append(key).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
