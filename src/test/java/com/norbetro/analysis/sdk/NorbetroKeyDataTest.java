package com.norbetro.analysis.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.norbetro.analysis.data.SdkSettings;
import com.norbetro.analysis.util.ReportSender;
import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.ReportStandIn;
import standin.ReportStandIn.Report;
import standin.StandInServer;
import standin.TestServer;

@RunWith(RobolectricTestRunner.class)
public class NorbetroKeyDataTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		TestServer.pointApp();
		app = RuntimeEnvironment.getApplication();
		SdkSettings.reset();
	}

	@Test
	public void initAndEachEventAreStoredSentAndMarkedSent() throws Exception {
		NorbetroKeyData.InitSDK(app, 1000, "9");
		NorbetroKeyData.setUserInfo("user1000", "p1", "Ann", 2, "mage", 12, 3, 40, "s1", "North", 500L, 7L, 9000L);
		NorbetroKeyData.useRegEvent(app);
		NorbetroKeyData.userLoginEvent(app);
		NorbetroKeyData.costracking(app, "shop", "sword", 0, 1);
		NorbetroKeyData.missionInfo(app, "m1", "Main1", 1, 3, -1);
		NorbetroKeyData.userLogoutEvent(app);

		await(() -> received(1000).size() == 6 && pending() == 0);
		List<Report> reports = received(1000);
		assertEquals("10000905", NorbetroKeyData.getChannel());
		Report start = one(reports, "start");
		assertEquals("primary", start.set);
		assertEquals("10000905", start.fields.get("channel"));
		assertEquals("9", start.fields.get("initChannel"));
		assertEquals("", start.fields.get("userId"));
		Report reg = one(reports, "reg");
		assertEquals("user1000", reg.fields.get("userId"));
		assertEquals("Ann", reg.fields.get("playerName"));
		assertEquals("9000", reg.fields.get("fightPower"));
		assertEquals("[1, 2]", reports.stream().filter(r -> r.kind.equals("login"))
				.map(r -> r.fields.get("loginStatus")).sorted().collect(Collectors.toList()).toString());
		assertEquals("shop", one(reports, "cost").fields.get("actionId"));
		assertEquals("0", one(reports, "cost").fields.get("changeNum"));
		assertEquals("Main1", one(reports, "mission").fields.get("missionName"));
		assertEquals("-1", one(reports, "mission").fields.get("missionTimeCost"));
	}

	@Test
	public void callsFailingTheirCheckAreRefusedAndNotSent() throws Exception {
		Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData;
		meta.putInt("NORBETRO_CHANNEL", -5);
		NorbetroKeyData.InitSDK(app, 5002, "9");
		meta.putInt("NORBETRO_CHANNEL", 10000123);
		NorbetroKeyData.InitSDK(app, 5999, "9");
		NorbetroKeyData.useRegEvent(app);
		NorbetroKeyData.setUserInfo("u1", "p1", "Ann", 0, "", 1, 0, 0, "s1", "North", 0L, 0L, 0L);
		NorbetroKeyData.missionInfo(app, "m1", "Side1", 1, 0, 5);
		// logout clears the player but keeps the app id and channel for the next player
		NorbetroKeyData.userLogoutEvent(app);
		NorbetroKeyData.useRegEvent(app);
		NorbetroKeyData.setUserInfo("u2", "p2", "Bo", 1, "", 1, 0, 0, "s1", "North", 0L, 0L, 0L);
		NorbetroKeyData.userLoginEvent(app);

		await(() -> received(5999).size() == 3 && pending() == 0);
		List<Report> reports = received(5999);
		assertEquals("[login, login, start]", reports.stream().map(r -> r.kind).sorted()
				.collect(Collectors.toList()).toString());
		assertTrue(reports.stream().allMatch(r -> r.fields.get("channel").equals("10000123")));
		assertTrue(reports.stream().anyMatch(r -> r.fields.get("userId").equals("u2")
				&& r.fields.get("loginStatus").equals("1")));
		assertEquals(0, received(5002).size());
	}

	@Test
	public void reportTheServerDidNotTakeStaysUnsentAndIsSentAgain() throws Exception {
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putString("SERVER_URL", "http://localhost:" + port);
		NorbetroKeyData.InitSDK(app, 6000, "9");

		await(() -> ShadowLog.getLogsForTag("NorbetroKeyData").stream().anyMatch(l -> l.msg.contains("error:")));
		assertEquals(1, pending());

		HttpServer server = StandInServer.start(port);
		try {
			await(() -> received(6000).size() == 1 && pending() == 0);
			assertEquals("backup", received(6000).get(0).set);
		} finally {
			server.stop(0);
		}
	}

	// Runs the upload loop's passes and the Volley replies until the condition holds.
	private static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			Thread.sleep(50);
		}
	}

	private static List<Report> received(int appId) {
		return ReportStandIn.received.stream().filter(r -> r.fields.get("appId").equals(String.valueOf(appId)))
				.collect(Collectors.toList());
	}

	private static Report one(List<Report> reports, String kind) {
		List<Report> found = reports.stream().filter(r -> r.kind.equals(kind)).collect(Collectors.toList());
		assertEquals(kind, 1, found.size());
		return found.get(0);
	}

	private static int pending() {
		List<String> bodies = new ArrayList<>();
		ReportSender.fetchPending((url, postData, type) -> bodies.add(postData));
		return bodies.size();
	}
}
