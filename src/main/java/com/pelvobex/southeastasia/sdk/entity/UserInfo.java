/*
 * Holds a signed-in user's account record as returned in JSON: ids, token, nickname, avatar, login
 * type, password and several flag strings, plus the base result code and description. fromJson
 * reads through the base class first and then maps each JSON key to a field; toJson writes the
 * same keys back after the base class's "result" and "desc". Most fields can be changed through
 * setters after parsing, and toString prints the toJson form, so edits made with setters show up
 * in it.
 */
package com.pelvobex.southeastasia.sdk.entity;

import com.pelvobex.southeastasia.sdk.util.ObjectUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo extends BaseResult {
	private String userId;
	private String userCode;
	private String userDesc;
	private String userToken;
	private String nickName;
	private String avatarUrl;
	private String loginKey;
	private String loginType;
	private String verify;
	private String clearPasswordFlag;
	private long updateTime;
	private String isDelete;
	private String isAutoAssign;
	private String password;
	private String updatePasswordFlag;
	private String updateEmailFlag;
	private int type;
	private String facebookId;
	private String googleId;
	private String androidId;
	private String serialNumber;

	public UserInfo(){

	}
	public UserInfo(String json) {
		try {

			// If the text is not valid JSON the exception is printed and every field keeps its
			// default: null strings, 0 for type and updateTime, and a result code of 0, so
			// isSuccess is false.
			fromJson(new JSONObject(json));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public UserInfo(JSONObject jo) {
		fromJson(jo);
	}

	@Override
	public JSONObject toJson() {
		// Key spellings here must match fromJson exactly, including ones that differ from the
		// field names such as "uid", "token", "clearPasswordFlg" and "fabebook_id"; a mismatch
		// would make a round trip lose that field.
		JSONObject jo = super.toJson();
		try {
			jo.put("uid", userId);
			jo.put("usercode", userCode);
			jo.put("userdesc", userDesc);
			jo.put("token", userToken);
			jo.put("nickname", nickName);
			jo.put("avatarurl", avatarUrl);
			jo.put("loginkey", loginKey);
			jo.put("logintype", loginType);
			jo.put("clearPasswordFlg", clearPasswordFlag);
			jo.put("verify", verify);
			jo.put("updatetime", updateTime);
			jo.put("isdelete", isDelete);
			jo.put("isAutoAssign", isAutoAssign);
			jo.put("password", password);
			jo.put("flag_updatepassword", updatePasswordFlag);
			jo.put("flag_updateemail", updateEmailFlag);
			// Written as an int and read back with optInt, which yields 0 when the key is absent.
			jo.put("type", type);
			jo.put("fabebook_id", facebookId);
			jo.put("google_id", googleId);
			jo.put("android_id", androidId);
			jo.put("serial_number", serialNumber);


		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jo;
	}

	@Override
	public void fromJson(JSONObject jo) {
		super.fromJson(jo);
		// With a null object the base class also skips parsing, so all fields stay as they were;
		// with a non-null object every field below is overwritten, which lets fromJson refresh an
		// existing instance.
		if (ObjectUtil.isNotNull(jo)) {
			this.userId = jo.optString("uid");
			this.userCode = jo.optString("usercode");
			this.userDesc = jo.optString("userdesc");
			// For a missing key optString gives an empty string, not null; for example a reply
			// without "token" leaves getUserToken returning "".
			this.userToken = jo.optString("token");
			this.nickName = jo.optString("nickname");
			this.avatarUrl = jo.optString("avatarurl");
			this.loginKey = jo.optString("loginkey");
			this.loginType = jo.optString("logintype");
			this.clearPasswordFlag = jo.optString("clearPasswordFlg");
			this.verify = jo.optString("verify");
			// A time in milliseconds exceeds int range, so it is read as a long; a missing key gives 0.
			this.updateTime = jo.optLong("updatetime");
			this.isDelete = jo.optString("isdelete");
			this.isAutoAssign = jo.optString("isAutoAssign");
			this.password = jo.optString("password");
			this.updatePasswordFlag = jo.optString("flag_updatepassword");
			this.updateEmailFlag = jo.optString("flag_updateemail");
			this.type = jo.optInt("type");
			this.facebookId = jo.optString("fabebook_id");
			this.googleId = jo.optString("google_id");
			this.androidId = jo.optString("android_id");
			this.serialNumber = jo.optString("serial_number");

		}

	}

	public String getUserId() {
		return userId;
	}

	
	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public String getUserDesc() {
		return userDesc;
	}
	
	public void setNickName(String nickName){
		this.nickName = nickName;
	}

	public String getUserToken() {
		return userToken;
	}
	
	public void setAvatarUrl(String avatarUrl){
		this.avatarUrl = avatarUrl;
	}

	public String getNickName() {
		return nickName;
	}
	
	public void setLoginType(String loginType){
		this.loginType = loginType;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}
	
	public void setClearPasswordFlag(String clearPasswordFlag){
		this.clearPasswordFlag = clearPasswordFlag;
	}

	public String getLoginKey() {
		return loginKey;
	}

	public void setUserCode(String userCode){
		this.userCode = userCode;
	}

	public void setIsDelete(String isDelete){
		this.isDelete = isDelete;
	}

	public String getUserCode() {
		return userCode;
	}

	public String getIsDelete() {
		return isDelete;
	}

	public void setPassword(String password){
		this.password = password;
	}

	public void setIsAutoAssign(String isAutoAssign){
		this.isAutoAssign = isAutoAssign;
	}

	public String getLoginType() {
		return loginType;
	}



	public String getClearPasswordFlag() {
		return clearPasswordFlag;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public String getPassword() {
		return password;
	}

	public String getIsAutoAssign() {
		return isAutoAssign;
	}

	@Override
	public boolean isSuccess() {
		return getResultCode() == 1;
	}

	public void setUpdatePasswordFlag(String updatePasswordFlag) {
		this.updatePasswordFlag = updatePasswordFlag;
	}

	public String getUpdatePasswordFlag() {
		return updatePasswordFlag;
	}

	public void setUpdateEmailFlag(String updateEmailFlag) {
		this.updateEmailFlag = updateEmailFlag;
	}

	public String getUpdateEmailFlag() {
		return updateEmailFlag;
	}

	public int getType() {
		return type;
	}

	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}

	public String getFacebookId() {
		return facebookId;
	}

	public void setGoogleId(String googleId) {
		this.googleId = googleId;
	}

	public String getGoogleId() {
		return googleId;
	}

	public void setAndroidId(String androidId) {
		this.androidId = androidId;
	}

	public String getAndroidId() {
		return androidId;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	/**
	 * No range check; toJson writes the value as given under "updatetime".
	 */
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setUserDesc(String userDesc) {
		this.userDesc = userDesc;
	}

	@Override
	public String toString() {

		// Builds a fresh JSON object on each call, so the text reflects current field values,
		// including changes made by setters.
		return toJson().toString();
	}

}
