package com.norbetro.analysis.data.report.url;

/**
 * The report addresses for the test app ids (1000 and 5001 to 5999). They lie under the app's
 * SERVER_URL setting and are set from it when the SDK gets its context (SdkHelper.setContext);
 * until then they are null and a report is dropped.
 */
public class ReportUrlsPrimary {

	public static String startUrl;
	public static String regUrl;
	public static String loginUrl;
	public static String costUrl;
	public static String missionUrl;

	public static void setBaseUrl(String serverUrl) {
		String base = serverUrl + "/report/primary/";
		startUrl = base + "start";
		regUrl = base + "reg";
		loginUrl = base + "login";
		costUrl = base + "cost";
		missionUrl = base + "mission";
	}
}
