package com.norbetro.analysis.data.report.url;

/**
 * The report addresses for every app id that is not a test id. They lie under the app's
 * SERVER_URL setting and are set from it when the SDK gets its context (SdkHelper.setContext);
 * until then they are null and a report is dropped.
 */
public class ReportUrlsBackup {

	public static String startUrl;
	public static String regUrl;
	public static String loginUrl;
	public static String costUrl;
	public static String missionUrl;

	public static void setBaseUrl(String serverUrl) {
		String base = serverUrl + "/report/backup/";
		startUrl = base + "start";
		regUrl = base + "reg";
		loginUrl = base + "login";
		costUrl = base + "cost";
		missionUrl = base + "mission";
	}
}
