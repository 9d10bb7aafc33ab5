package com.norbetro.analysis.data;

/**
 * The SDK's settings and the player profile that NorbetroKeyData's calls set. Every report body is
 * built from what is held here at the time of the report.
 */
public class SdkSettings {

	private static SdkSettings instance = new SdkSettings();

	private int appId;
	private String initChannel = "";
	private String channel = "";
	private boolean logShow;

	private String userId = "";
	private String playerId = "";
	private String playerName = "";
	private String roleSex = "";
	private String roleJob = "";
	private String playerLevel = "";
	private String vipLevel = "";
	private String vipExp = "";
	private String serverId = "";
	private String serverName = "";
	private String firstCurrency = "";
	private String secondCurrency = "";
	private String fightPower = "";

	private String loginStatus = "";
	private long loginTime;

	private String actionId = "";
	private String actionDes = "";
	private String changeNum = "";
	private String changeType = "";

	private String missionId = "";
	private String missionName = "";
	private String missionStatus = "";
	private String missionAppraise = "";
	private String missionTimeCost = "";

	public static SdkSettings getInstance() {
		return instance;
	}

	/**
	 * Clears the player and the event fields on logout. The app id, both channels and the log
	 * switch stay, since the reports after a new setUserInfo still need them.
	 */
	public static synchronized void reset() {
		SdkSettings kept = new SdkSettings();
		kept.appId = instance.appId;
		kept.initChannel = instance.initChannel;
		kept.channel = instance.channel;
		kept.logShow = instance.logShow;
		instance = kept;
	}

	public int getAppId() { return appId; }
	public void setAppId(int appId) { this.appId = appId; }

	public String getInitChannel() { return initChannel; }
	public void setInitChannel(String initChannel) { this.initChannel = initChannel; }

	public String getChannel() { return channel; }
	public void setChannel(String channel) { this.channel = channel; }

	public boolean isLogShow() { return logShow; }
	public void setLogShow(boolean logShow) { this.logShow = logShow; }

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }

	public String getPlayerId() { return playerId; }
	public void setPlayerId(String playerId) { this.playerId = playerId; }

	public String getPlayerName() { return playerName; }
	public void setPlayerName(String playerName) { this.playerName = playerName; }

	public String getRoleSex() { return roleSex; }
	public void setRoleSex(String roleSex) { this.roleSex = roleSex; }

	public String getRoleJob() { return roleJob; }
	public void setRoleJob(String roleJob) { this.roleJob = roleJob; }

	public String getPlayerLevel() { return playerLevel; }
	public void setPlayerLevel(String playerLevel) { this.playerLevel = playerLevel; }

	public String getVipLevel() { return vipLevel; }
	public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }

	public String getVipExp() { return vipExp; }
	public void setVipExp(String vipExp) { this.vipExp = vipExp; }

	public String getServerId() { return serverId; }
	public void setServerId(String serverId) { this.serverId = serverId; }

	public String getServerName() { return serverName; }
	public void setServerName(String serverName) { this.serverName = serverName; }

	public String getFirstCurrency() { return firstCurrency; }
	public void setFirstCurrency(String firstCurrency) { this.firstCurrency = firstCurrency; }

	public String getSecondCurrency() { return secondCurrency; }
	public void setSecondCurrency(String secondCurrency) { this.secondCurrency = secondCurrency; }

	public String getFightPower() { return fightPower; }
	public void setFightPower(String fightPower) { this.fightPower = fightPower; }

	public String getLoginStatus() { return loginStatus; }
	public void setLoginStatus(String loginStatus) { this.loginStatus = loginStatus; }

	public long getLoginTime() { return loginTime; }
	public void setLoginTime(long loginTime) { this.loginTime = loginTime; }

	public String getActionId() { return actionId; }
	public void setActionId(String actionId) { this.actionId = actionId; }

	public String getActionDes() { return actionDes; }
	public void setActionDes(String actionDes) { this.actionDes = actionDes; }

	public String getChangeNum() { return changeNum; }
	public void setChangeNum(String changeNum) { this.changeNum = changeNum; }

	public String getChangeType() { return changeType; }
	public void setChangeType(String changeType) { this.changeType = changeType; }

	public String getMissionId() { return missionId; }
	public void setMissionId(String missionId) { this.missionId = missionId; }

	public String getMissionName() { return missionName; }
	public void setMissionName(String missionName) { this.missionName = missionName; }

	public String getMissionStatus() { return missionStatus; }
	public void setMissionStatus(String missionStatus) { this.missionStatus = missionStatus; }

	public String getMissionAppraise() { return missionAppraise; }
	public void setMissionAppraise(String missionAppraise) { this.missionAppraise = missionAppraise; }

	public String getMissionTimeCost() { return missionTimeCost; }
	public void setMissionTimeCost(String missionTimeCost) { this.missionTimeCost = missionTimeCost; }
}
