/*
 * Carries the game's configuration for the SDK: app id, key, guid, language code, screen
 * orientation, several string keys, and the activity with its application context. Setters store
 * raw values; getLanguageCur and getScreenOrientation map the stored integers on read, falling
 * back to "en" and 1 for anything unrecognised.
 */
package com.pelvobex.southeastasia.sdk.extra;

import android.app.Activity;
import android.content.Context;

public class PelvoBexInfo {
	/** App ID **/
	private int appId = 0;
	/** App Key **/
	private String appKey = "";
	//App APP_GUID
	private String appGuid;
	/**
	 * language
	 * */
	private int language = 0;
	private String facebookId;
	private String base64EncodedPublicKey;
	private String flurry;
	private Activity activity;
	private Context context;
	private int screenOrientation = 0; // 横竖屏

	/**
	 * Leaves activity and context null, so getActivity and getCtx return null.
	 */
	public PelvoBexInfo() {

	}

	public PelvoBexInfo(Activity activity) {
		this.activity = activity;
		// Keeps the application context rather than the activity itself as a context; the activity
		// must be non-null or this line throws.
		this.context = activity.getApplicationContext();
	}

	public Activity getActivity() {
		return activity;
	}

	public String getAppGuid() {
		return appGuid;
	}

	public int getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getBase64EncodedPublicKey() {
		return base64EncodedPublicKey;
	}

	public Context getCtx() {
		return context;
	}

	public String getFacebookId() {
		return this.facebookId;
	}

	public String getFlurry() {
		return this.flurry;
	}

	public int getLanguage() {
		return language;
	}

	// 获取当前语言
	public String getLanguageCur() {
		String language = "en";
		// Codes 5 to 12 each map to a tag; any other value, including the default 0, gives "en".
		// Example: setLanguage(10) makes this return "indo".
		switch (getLanguage()) {
			case 5:
				language = "en";
				break;
			case 6:
				language = "ja";
				break;
			case 7:
				language = "kr";
				break;
			case 8:
				language = "tw";
				break;
			case 9:
				language = "zh";
				break;
			case 12:
				language = "vie";
				break;
			case 10:
				language = "indo";
				break;
			case 11:
				language = "dai";
				break;
			default:
				language = "en";
				break;
		}
		return language;
	}

	// 获取当前屏幕朝向，仅接受1到4，否则返回1
	public int getScreenOrientation() {
		// With the default field value 0 this returns 1.
		if (screenOrientation == 1 || screenOrientation == 2
				|| screenOrientation == 3 || screenOrientation == 4) {
			return screenOrientation;
		}
		return 1;
	}

	public void setAppGuid(String appGuid) {
		this.appGuid = appGuid;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setBase64EncodedPublicKey(String base64EncodedPublicKey) {
		this.base64EncodedPublicKey = base64EncodedPublicKey;
	}

	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}

	public void setFlurry(String flurry) {
		this.flurry = flurry;
	}

	public void setLanguage(int language) {
		this.language = language;
	}

	// 设置当前屏幕朝向
	public void setScreenOrientation(int screenOrientation) {
		// Any int is stored; after setScreenOrientation(5) the field holds 5 while
		// getScreenOrientation reports 1.
		this.screenOrientation = screenOrientation;

	}

}
