package com.lanrevan.pay;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.lanrevan.data.PayInfo;
import com.lanrevan.sdk.codec.ResUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PayStandIn;
import standin.TestServer;

/**
 * Starts the SDK as a game does, against the payment stand-in, and waits for what reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	protected static final int PRODUCT = 1001;
	protected static final String KEY = "test-key";

	protected Activity game;
	protected final List<BlueMessage> results = new CopyOnWriteArrayList<BlueMessage>();

	/** Starts the SDK in a game activity on a SIM of the given IMSI and waits for its settings. */
	protected void startGame(String imsi) throws Exception {
		TestServer.pointApp();
		PayStandIn.KEYS.put(String.valueOf(PRODUCT), KEY);
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(app.getSystemService(TelephonyManager.class)).setSubscriberId(imsi);
		Client.m_hashChargeList.clear();
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		ResUtils.pollIntervals = new int[7];
		game = Robolectric.buildActivity(Activity.class).setup().get();
		LanreVan.init(game, PRODUCT, "1000", KEY, results::add);
		waitFor(() -> !Client.m_hashChargeList.isEmpty());
	}

	@After
	public void exitGame() {
		if (game != null) {
			LanreVan.exit(game);
			idle();
		}
	}

	protected PayInfo payment(int payType, String cpPayType) {
		PayInfo payInfo = new PayInfo(game, "THB", 1000, "T" + System.nanoTime());
		payInfo.setProductId(PRODUCT);
		payInfo.setPromotionId("1000");
		payInfo.setPropsName("gems");
		payInfo.setPayType(payType);
		payInfo.setCPPayType(cpPayType);
		payInfo.setCheckNum(3);
		return payInfo;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The first result of a payment; an earlier test's polling may still report others. */
	protected BlueMessage awaitResult(PayInfo payInfo) {
		return awaitResult(payInfo, 1);
	}

	/** The nth result of a payment. */
	protected BlueMessage awaitResult(PayInfo payInfo, int nth) {
		List<BlueMessage> found = new ArrayList<BlueMessage>();
		waitFor(() -> {
			found.clear();
			for (BlueMessage message : results) {
				if (payInfo.getTransactionId().equals(message.getTransactionId())) {
					found.add(message);
				}
			}
			return found.size() >= nth;
		});
		return found.get(nth - 1);
	}

	/** The last request of the transaction that reached the stand-in at path. */
	protected static Map<String, String> received(String path, String field, String value) {
		Map<String, String>[] found = new Map[1];
		waitFor(() -> {
			synchronized (PayStandIn.RECEIVED) {
				for (Map<String, String> request : PayStandIn.RECEIVED) {
					if (path.equals(request.get("path")) && value.equals(request.get(field))) {
						found[0] = request;
					}
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** How many requests of the transaction reached the stand-in at path. */
	protected static long receivedCount(String path, String field, String value) {
		synchronized (PayStandIn.RECEIVED) {
			return PayStandIn.RECEIVED.stream().filter(r -> path.equals(r.get("path")) && value.equals(r.get(field))).count();
		}
	}
}
