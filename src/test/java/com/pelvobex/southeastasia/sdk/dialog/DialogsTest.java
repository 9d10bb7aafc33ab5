package com.pelvobex.southeastasia.sdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelvobex.southeastasia.sdk.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	private Activity activity;
	private final List<String> calls = new ArrayList<>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		NoticeDialog.instance = null;
		PrivacyPolicyDialog.instance = null;
	}

	private static Dialog latest() {
		return ShadowDialog.getLatestDialog();
	}

	private static void tap(Dialog dialog, String view) {
		dialog.findViewById(AppUtil.getViewId(view)).performClick();
	}

	private static String text(Dialog dialog, String view) {
		return ((TextView) dialog.findViewById(AppUtil.getViewId(view))).getText().toString();
	}

	private static String string(String name) {
		return AppUtil.getString(AppUtil.getStringId(name));
	}

	@Test
	public void noticeIgnoresASecondShowWithinASecond() throws Exception {
		NoticeDialog.getInstance().show(activity, () -> calls.add("first"));
		Dialog first = latest();
		NoticeDialog.getInstance().show(activity, () -> calls.add("second"));
		assertSame(first, latest());
		tap(first, "tv_notice_btnsure");
		assertFalse(first.isShowing());
		assertEquals(List.of("first"), calls);

		Thread.sleep(1010);
		NoticeDialog.getInstance().show(activity, () -> calls.add("third"));
		assertNotSame(first, latest());
		assertTrue(latest().isShowing());
	}

	@Test
	public void payNoticeShowsTheAmountAndOnlyOkConfirms() {
		PayNoticeDialog.getInstance().show(activity, "12345", "S1", "THB", () -> calls.add("ok"));
		Dialog dialog = latest();
		assertEquals(string("pelvobex_tv_dialog_paynotice_one") + " 123THB " + string("pelvobex_tv_dialog_paynotice_two")
				+ " S1 " + string("pelvobex_tv_dialog_paynotice_three"), text(dialog, "tv_paynotice_content"));
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		tap(dialog, "tv_paynotice_cancel");
		assertFalse(dialog.isShowing());

		PayNoticeDialog.getInstance().show(activity, "99", "S2", "USD", () -> calls.add("ok"));
		Dialog first = latest();
		// a second show, as from a double tap, leaves one notice on screen
		PayNoticeDialog.getInstance().show(activity, "99", "S2", "USD", () -> calls.add("ok"));
		assertFalse(first.isShowing());
		assertTrue(text(latest(), "tv_paynotice_content").contains(" 99USD "));
		tap(latest(), "tv_paynotice_ok");
		assertFalse(latest().isShowing());
		assertEquals(List.of("ok"), calls);
	}

	@Test
	public void pointCardShowsItsPageAndBothButtonsFinish() {
		for (String button : new String[] { "tv_pointcard_btnok", "ic_pointcard_close" }) {
			PointCardDialog.getInstance().show(activity, "Cards", "http://localhost/pelvobex/cards", () -> calls.add(button));
			Dialog dialog = latest();
			assertEquals("Cards", text(dialog, "tv_pointcard_titlename"));
			WebView page = dialog.findViewById(AppUtil.getViewId("wv_pointcard_webview"));
			assertEquals("http://localhost/pelvobex/cards", shadowOf(page).getLastLoadedUrl());
			tap(dialog, button);
			assertFalse(dialog.isShowing());
		}
		assertEquals(List.of("tv_pointcard_btnok", "ic_pointcard_close"), calls);

		// a second show leaves one dialog on screen
		PointCardDialog.getInstance().show(activity, "Cards", "http://localhost/pelvobex/cards", () -> calls.add("first"));
		Dialog first = latest();
		PointCardDialog.getInstance().show(activity, "Cards", "http://localhost/pelvobex/cards", () -> calls.add("second"));
		assertFalse(first.isShowing());
	}

	@Test
	public void privacyPolicyShowsThePolicyAndReports33() throws Exception {
		PrivacyPolicyDialog.getInstance().show(activity, false, (code, data) -> calls.add("close " + code));
		Dialog dialog = latest();
		assertEquals(string("pelvobex_tv_dialog_privacy_title"), text(dialog, "tv_privacy_title"));
		WebView page = dialog.findViewById(AppUtil.getViewId("wv_privacy_webview"));
		assertEquals(string("pelvobex_url_data_privacypolicy"), shadowOf(page).getLastLoadedUrl());
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		tap(dialog, "iv_privacy_close");
		assertFalse(dialog.isShowing());

		Thread.sleep(1010);
		PrivacyPolicyDialog.getInstance().show(activity, true, (code, data) -> calls.add("back " + code));
		latest().onBackPressed();
		assertFalse(latest().isShowing());
		assertEquals(List.of("close 33", "back 33"), calls);
	}
}
