/*
 * Records game analytics events and uploads them through a local report store and a repeating
 * sender. InitSDK must run first: it resolves the channel, stores the app id and channels in the
 * SdkSettings singleton, builds the Volley queue, opens the report database, saves a start report
 * and starts a polling loop. Each event method validates its arguments, copies them into
 * SdkSettings, picks a URL set by app id and saves a report marked "no" through ReportSender.
 * About every three seconds the loop fetches the saved reports, posts each body not already in
 * flight, and marks it "yes" when the server answers with result 1.
 */
package com.norbetro.analysis.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.norbetro.analysis.data.SdkSettings;
import com.norbetro.analysis.data.report.url.ReportUrlsBackup;
import com.norbetro.analysis.data.report.url.ReportUrlsPrimary;
import com.norbetro.analysis.util.DeviceInfo;
import com.norbetro.analysis.util.ReportSender;
import com.norbetro.analysis.util.SdkHelper;
import com.norbetro.analysis.util.SdkLogger;
import com.norbetro.analysis.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Stateless apart from static fields, so every call shares one queue, one in-flight list and the
 * SdkSettings singleton.
 */
public class NorbetroKeyData {

	static String logTag = NorbetroKeyData.class.getSimpleName();

	/**
	 * @param context 上下文
	 * @param AppId 游戏编号
	 * @param Channel 推广渠道id
	 */
	public static void InitSDK(Context context, int AppId, String Channel) {

		// the manifest channel, or this fallback channel when the manifest has none
		String resolvedChannel = resolveChannel(context, "10000905");

		// An invalid channel stops init before anything is stored, so requestQueue stays null and
		// no polling loop starts.
		if (!SdkHelper.isValidChannel(resolvedChannel))
		{
			SdkLogger.error(logTag,"( -_- )....Init NorbetroKeyData SDK failed,please check if channel is right!");
			return;

		} else {
			SdkLogger.info(logTag,"==================   Init NorbetroKeyData SDK  Success    ==================");
		}

		// keep the context for later uploads
		SdkHelper.setContext(context);
		// isTestAppId reads this value, so it decides which URL set every later report uses.
		SdkSettings.getInstance().setAppId(AppId);
		// The caller's Channel is kept as the init channel, while the manifest or fallback channel
		// is the one validated and returned by getChannel.
		SdkSettings.getInstance().setInitChannel(Channel);
		SdkSettings.getInstance().setChannel(resolvedChannel);

		//init request
		requestQueue = Volley.newRequestQueue(context);

		//init db,store uncommit info
		ReportSender.initDatabase(context,"PelvoBexDatabase.db",1);

		// record start report
		reportStart(context);

		// Must follow the queue creation and setContext, because the polling callback posts
		// through requestQueue with the context from SdkHelper.
		startPendingUploads();

	}

	/**
	 * Reads NORBETRO_CHANNEL from the manifest meta-data.
	 *
	 * @param testChannel 清单中没有渠道时使用的渠道
	 */
	private static String resolveChannel(Context context,String testChannel) {

		//get current package name
		String packageName = context.getApplicationContext().getPackageName();
		// Stays null if the package lookup fails, which makes the metaData access below throw and
		// land in the fallback branch.
		ApplicationInfo appInfo = null;

		try {
			appInfo = context.getApplicationContext()
					.getPackageManager()
					.getApplicationInfo(packageName,
							PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		String channel;

		try {

			// metaData is null when the manifest declares no meta-data, and that exception is also
			// caught and answered with the fallback.
			Object channelValue = appInfo.metaData.get("NORBETRO_CHANNEL");
			// Only an Integer value is accepted, so a non-numeric string value in the manifest
			// also falls back to testChannel.
			if (channelValue instanceof Integer){
				// The parse round trip keeps the decimal text, for example 10086 becomes "10086".
				channel = String.valueOf(Integer.parseInt(String.valueOf(channelValue)));
			} else {
				channel = testChannel;
			}

		} catch (Exception e) {
			SdkLogger.warn(logTag,"No NORBETRO_CHANNEL in Manifest.xml:\n" + e.toString());
			channel = testChannel;
		}

		if (StringUtils.isEmpty(channel))
			SdkLogger.info(logTag,"This Channel is:" + testChannel);
		else {
			SdkLogger.info(logTag,"This Channel is:" + channel);
			testChannel = channel;
		}

		// testChannel was overwritten with the resolved channel when that was non-empty, so this
		// returns either that channel or the fallback.
		return testChannel;
	}

	/**
	 * Function:  enter the game
	 * 进入游戏上传
	 */
	private static void reportStart(Context context) {

		String url = null;

		// App id 1000 or 5001 to 5999 uses ReportUrlsPrimary; any other id uses ReportUrlsBackup.
		if (isTestAppId()) {

			//测试服务器
			url = ReportUrlsPrimary.startUrl;

		} else {

			//正式服务器
			url = ReportUrlsBackup.startUrl;

		}

		// Goes straight to sendReport, so the start report is saved even before setUserInfo has
		// set a user id.
		sendReport(context,url, "Start Report");

	}

	private static void reportWhenReady(Context context,String url,String event) {

		// Without a user id the event is logged and dropped, not saved for later, although its
		// fields were already written to SdkSettings.
		if (StringUtils.isEmpty(SdkSettings.getInstance().getUserId())) {

			SdkLogger.error(logTag, "NorbetroKeyData.setUserInfo() must be called before.");

		} else {

			sendReport(context,url, event);

		}

	}


	private static  void logInvalidParam(String param) {

		// For example "actionID" gives "parameters actionID is unqualified, Please check the
		// input.".
		SdkLogger.error(logTag, String.format("parameters %s is unqualified, Please check the input.", new Object[] { param }));

	}


	//base send report
	private static void sendReport(Context context,String url, String event) {

		// An empty URL drops the report without any log.
		if (StringUtils.isEmpty(url)) {
			return;
		}

		// The channel is checked again on each report; when it passes, the device data is built
		// now and saved with status "no" for the polling loop to send.
		if (!SdkHelper.isValidChannel(SdkSettings.getInstance().getChannel())) {

			SdkLogger.error(logTag,"( -_- )....Init NorbetroKeyData SDK failed,please check if channel is right!");

		} else {

			// Create request basic data
			String basicData = DeviceInfo.getBasicData(context);
			// store the report as not yet sent
			ReportSender.saveReport(url, basicData, event,"no");

		}

	}


	//volly request
	static RequestQueue requestQueue = null;

	// report bodies currently being sent
	private static ArrayList<String> bodiesInFlight = new ArrayList<String>();

	//real send report to server
	private static void postReport(Context context,final String url,final String postData,final String event) {

		// Both listeners drop postData from bodiesInFlight, so after any answer or error the next
		// polling pass may post the same body again.
		StringRequest stringReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

			// Called only from onResponse below.
			public void handleResponse(String response) {

				//remove from pending reports
				bodiesInFlight.remove(postData);

				SdkLogger.info(logTag, event.concat(":").concat("\nurl:").concat(url).concat("\nrespone:").concat(response));

				//刷新本地存储
				try{

					JSONObject jsonObj = new JSONObject(response);

					// Only result 1 marks the stored report sent; any other result or a non-JSON
					// reply leaves it unsent.
					if (jsonObj.optInt("result") == 1){

						// The stored report is found by its exact body text.
						ReportSender.updateStatus(postData,"yes");
					}
				}catch (Exception e){

					e.printStackTrace();

				}
			}

			@Override
			public void onResponse(String res) {

				handleResponse(res);

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				//remove from pending reports
				bodiesInFlight.remove(postData);

				// Logs the HTTP status code when the server answered, otherwise the error text.
				try {
					SdkLogger.error(logTag,
							event.concat(":").concat("\nurl:").concat(url).concat("\nerror:").concat(error.networkResponse != null ?
									String.valueOf(error.networkResponse.statusCode) : error.toString()));
				} catch (Exception e) {
					SdkLogger.error(logTag,
							event.concat(":").concat("\nurl:").concat(url).concat("\n:").concat(" error message catch failed"));
				}

			}
		}) {

			// Sends postData itself as the raw body instead of form-encoded parameters; if
			// encoding fails the body is null and the request is sent without one.
			@Override
			public byte[] getBody() {
				byte[] body = null;
				try {
					body = postData.getBytes(getParamsEncoding());
				} catch (Exception e) {
					e.printStackTrace();
				}
				return body;
			};
		};

		// With caching off each post reaches the server; the retry policy gives the first attempt
		// 10000 ms and, with one retry and multiplier 1.0, the retry 20000 ms.
		stringReq.setShouldCache(false);

		// 请求超时设置
		stringReq.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));

		// 添加到任务队列
		requestQueue.add(stringReq);

	}


	/**
	 * For example 1000 and 5500 are test ids, while 5000 and 6000 are not.
	 */
	private static boolean isTestAppId() {

		return SdkSettings.getInstance().getAppId() == 1000
				|| (SdkSettings.getInstance().getAppId()  >5000 && SdkSettings.getInstance().getAppId()  <6000);

	}


	/**
	 * Function: 虚拟货币流水
	 *
	 * @param actionId 流水原因id
	 * @param actionDes 流水原因描述
	 * @param changeNum 流水数量
	 * @param changeType 流水类型，0或1
	 *
	 */
	public static void costracking(Context context,String actionId, String actionDes, int changeNum, int changeType) {

		// Checks run in order and the first failure logs and returns before SdkSettings is
		// touched.
		if (StringUtils.isEmpty(actionId)) {
			logInvalidParam("actionID");
			return;
		}
		if (StringUtils.isEmpty(actionDes)) {
			logInvalidParam("actionDes");
			return;
		}
		// Zero is accepted; only negative amounts are rejected.
		if (changeNum < 0) {
			logInvalidParam("changeNum");
			return;
		}
		if (changeType != 0 && changeType != 1) {
			logInvalidParam("changeType");
			return;
		}

		// Values are stored as strings in the shared settings, where they remain until replaced.
		SdkSettings.getInstance().setActionId(actionId);
		SdkSettings.getInstance().setActionDes(actionDes);
		SdkSettings.getInstance().setChangeNum(String.valueOf(changeNum));
		SdkSettings.getInstance().setChangeType(String.valueOf(changeType));


		String url = null;

		if (isTestAppId()) {

			//测试服务器
			url = ReportUrlsPrimary.costUrl;

		} else {

			//正式服务器
			url = ReportUrlsBackup.costUrl;

		}

		reportWhenReady(context,url, "Cost Report");

	}


	/**
	 * new Handler() binds to the calling thread's Looper, so InitSDK must run on a thread that has
	 * one, such as the main thread.
	 */
	private static void startPendingUploads() {

		//run a runnable
		final Handler handler = new Handler();

		// Fetches the stored reports now and hands each one to the callback below.
		handler.post(new Runnable() {
			@Override
			public void run() {

				ReportSender.fetchPending(new ReportSender.ReportCallback() {

					@Override
					public void onPendingReport(String url, String postData, String type) {

						// Skipping a body already in flight keeps an outstanding report from being
						// posted twice when a later pass fetches it again.
						if (!bodiesInFlight.contains(postData)){
							// Added before posting, so a body that appears twice within one pass
							// is posted only once.
							bodiesInFlight.add(postData);
							Context context = SdkHelper.getContext();
							postReport(context,url,postData,type);
						}


					}

				});

			}
		});


		// Re-runs this method 3000 ms later, forming an endless loop; each successful InitSDK call
		// starts another such loop.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				startPendingUploads();

			}
		}, 3000);

	}


	/**
	 * Returns the resolved channel, not the Channel passed to InitSDK.
	 */
	public static String getChannel() {

		SdkLogger.info(logTag, "What channel you get is" + SdkSettings.getInstance().getChannel());

		return SdkSettings.getInstance().getChannel();
	}


	/**
	 * Function: 任务统计
	 *
	 * @param missionId 任务id,string
	 * @param missionName 任务名称
	 * @param status 任务状态
	 * @param appraise 任务评分
	 * @param timeCost 任务执行时间
	 */
	public static void missionInfo(Context context, String missionId, String missionName, int status, int appraise, int timeCost) {

		if (StringUtils.isEmpty(missionId)) {
			logInvalidParam("missionId");
			return;
		}

		// The name must be at least 5 characters and start with "Main": "Main1" passes, "Main" is
		// rejected.
		if (StringUtils.isEmpty(missionName) || missionName.length() < 5 || !missionName.substring(0, 4).equals("Main")) {
			logInvalidParam("missionDifficulty");
			return;
		}

		// Only 1 and 2 are accepted.
		if (status != 1 && status != 2) {
			logInvalidParam("status");
			return;
		}

		if (appraise < 0) {
			logInvalidParam("appraise");
			return;
		}

		// -1 is accepted, -2 and below are rejected.
		if (timeCost < -1) {
			logInvalidParam("timeCost");
			return;
		}

		SdkSettings.getInstance().setMissionId(missionId);
		SdkSettings.getInstance().setMissionName(missionName);
		SdkSettings.getInstance().setMissionStatus(String.valueOf(status));
		SdkSettings.getInstance().setMissionAppraise(String.valueOf(appraise));
		SdkSettings.getInstance().setMissionTimeCost(String.valueOf(timeCost));

		String url = null;

		if (isTestAppId()) {

			//测试服务器
			url = ReportUrlsPrimary.missionUrl;

		} else {

			//正式服务器
			url = ReportUrlsBackup.missionUrl;

		}

		reportWhenReady(context,url, "Mission Report");

	}


	/**
	 * 是否输出日志
	 *
	 * @param userlog 是否输出
	 */
	public static void setLogShow(boolean userlog) {

		SdkSettings.getInstance().setLogShow(userlog);

	}


	/**
	 * Function: 注册帐号信息上传
	 *
	 * @param userID 用户帐号ID，不能为空，32个字符
	 * @param playerId 玩家编号，不能为空，32个字符
	 * @param playerName 玩家名称，不能为空，32个字符
	 * @param roleSex 玩家性别，0，1，2
	 * @param roleJob 玩家职业，默认为空
	 * @param level 玩家等级，不能大于 16位
	 * @param vipLevel vip等级，不能大于16位
	 * @param vipexp vip经验，不能大于 16位 默认为0
	 * @param servId 服务器ID，不能为空，32个字符
	 * @param servName 服务器名称，不能为空，32个字符
	 * @param firstCurrency 第一货币，不能大于 16位
	 * @param secondCurrency 第二货币，不能大于 16位
	 * @param fightPower 玩家战力，不能大于16位
	 */
	public static void setUserInfo(String userID, String playerId, String playerName, int roleSex, String roleJob,
								   int level, int vipLevel, int vipexp,
								   String servId, String servName, long firstCurrency, long secondCurrency, long fightPower) {
		// These defaults are applied before any check, so a value StringUtils.isEmpty treats as
		// empty is replaced by 0 or an empty string.
		if (StringUtils.isEmpty(roleSex)) {
			roleSex = 0;
		}
		if (StringUtils.isEmpty(roleJob)) {
			roleJob = "";
		}
		if (StringUtils.isEmpty(level)) {
			level = 0;
		}
		if (StringUtils.isEmpty(vipLevel)) {
			vipLevel = 0;
		}
		if (StringUtils.isEmpty(vipexp)) {
			vipexp = 0;
		}
		if (StringUtils.isEmpty(fightPower)) {
			fightPower = 0;
		}

		// Checks run in order and the first failure returns before anything is stored, so user
		// info from an earlier call stays in place.
		if (StringUtils.isEmpty(userID) || userID.length() > 32) {
			logInvalidParam("userID");
			return;
		}

		if (StringUtils.isEmpty(playerId) || playerId.length() > 32) {
			logInvalidParam("playerId");
			return;
		}

		if (StringUtils.isEmpty(playerName) || playerName.length() > 32) {
			logInvalidParam("playerName");
			return;
		}

		if (roleSex != 1 && roleSex != 2 && roleSex != 0) {
			logInvalidParam("roleSex");
			return;
		}

		if (StringUtils.isInvalid(roleJob)) {
			logInvalidParam("roleJob");
			return;
		}
		// String.valueOf of an int has at most 11 characters, so for int values only the negative
		// check can reject.
		if (level < 0 || String.valueOf(level).length() > 16) {
			logInvalidParam("playerLevel");
			return;
		}
		if (vipLevel < 0 || String.valueOf(vipLevel).length() > 16) {
			logInvalidParam("viplevel");
			return;
		}
		if (vipexp < 0 || String.valueOf(vipexp).length() > 16) {
			logInvalidParam("vipexp");
			return;
		}
		if (StringUtils.isEmpty(servId) || servId.length() > 32) {
			logInvalidParam("servId");
			return;
		}
		if (StringUtils.isEmpty(servName) || servName.length() > 32) {
			logInvalidParam("servName");
			return;
		}
		// A long has up to 20 characters: 9999999999999999 passes, 10000000000000000 fails;
		// negative currencies are accepted.
		if (String.valueOf(firstCurrency).length() > 16) {
			logInvalidParam("firstCurrency");
			return;
		}
		if (String.valueOf(secondCurrency).length() > 16) {
			logInvalidParam("secondCurrency");
			return;
		}
		if (String.valueOf(fightPower).length() > 16) {
			logInvalidParam("fightPower");
			return;
		}

		// Written only after every check passes; a non-empty user id is what lets reportWhenReady
		// save events.
		SdkSettings.getInstance().setUserId(userID);
		SdkSettings.getInstance().setPlayerId(playerId);
		SdkSettings.getInstance().setPlayerName(playerName);
		SdkSettings.getInstance().setRoleSex(String.valueOf(roleSex));
		SdkSettings.getInstance().setRoleJob(roleJob);
		SdkSettings.getInstance().setPlayerLevel(String.valueOf(level));
		SdkSettings.getInstance().setServerId(servId);
		SdkSettings.getInstance().setServerName(servName);

		SdkSettings.getInstance().setVipExp(String.valueOf(vipexp));
		SdkSettings.getInstance().setVipLevel(String.valueOf(vipLevel));

		SdkSettings.getInstance().setFirstCurrency(String.valueOf(firstCurrency));
		SdkSettings.getInstance().setSecondCurrency(String.valueOf(secondCurrency));
		SdkSettings.getInstance().setFightPower(String.valueOf(fightPower));
	}

	public static void useRegEvent(Context context){

		String url = null;

		if (isTestAppId()) {

			//测试服务器
			url = ReportUrlsPrimary.regUrl;

		} else {

			//正式服务器
			url = ReportUrlsBackup.regUrl;

		}

		reportWhenReady(context,url, "Role reg Report");

	}


	/**
	 * Function: 玩家登陆上传
	 */
	public static void userLoginEvent(Context context) {

		// Status and time are set even when reportWhenReady then drops the report for lack of a
		// user id.
		SdkSettings.getInstance().setLoginStatus("1");
		SdkSettings.getInstance().setLoginTime(System.currentTimeMillis());

		String url = null;

		if (isTestAppId()) {

			//测试服务器
			url = ReportUrlsPrimary.loginUrl;

		} else {

			//正式服务器
			url = ReportUrlsBackup.loginUrl;
		}

		reportWhenReady(context,url, "Role Login Report");

	}

	/**
	 * Function: 玩家登出上传
	 */
	public static void userLogoutEvent(Context context) {

		// Logout uses the same loginUrl as login; status "2" marks it as a logout.
		SdkSettings.getInstance().setLoginStatus("2");

		String url = null;

		if (isTestAppId()) {

			//测试服务器
			url = ReportUrlsPrimary.loginUrl;

		} else {

			//正式服务器
			url = ReportUrlsBackup.loginUrl;
		}

		reportWhenReady(context,url, "Role Logout Report");

		// Runs after the report has been built and saved, and also when reportWhenReady dropped
		// it.
		SdkSettings.reset();

	}
}
