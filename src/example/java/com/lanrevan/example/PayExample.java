package com.lanrevan.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrevan.data.PayEntry;
import com.lanrevan.pay.BlueMessage;
import com.lanrevan.pay.LanreVan;
import com.lanrevan.sdk.codec.ResUtils;
import com.lanrevan.ui.PayUIActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The game's part, with Robolectric as the device: starts the SDK against the stand-in servers
 * (the manifest's SERVER_URL), opens the pay screen with the order of the command line, chooses
 * the channel and fills its form as a player does, submits, and prints what the screen shows and
 * the result that reaches the game's IPayCallback. See the README for the command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class PayExample {

	private static String arg(String name, String value) {
		return System.getProperty(name, value);
	}

	private static View view(Activity activity, String id) {
		return activity.findViewById(ResUtils.getResId(activity, "id", id));
	}

	private static String text(Activity activity, String id) {
		return ((TextView) view(activity, id)).getText().toString();
	}

	private static void waitUntil(long millis, BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	@Test
	public void pay() throws Exception {
		// the device: a SIM of the country given
		String[] sims = { "66", "52001", "84", "45201", "62", "51011", "86", "46000" };
		String country = arg("country", "66");
		TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		for (int i = 0; i < sims.length; i += 2) {
			if (sims[i].equals(country)) {
				shadowOf(telephony).setSubscriberId(sims[i + 1] + "0123456789");
				shadowOf(telephony).setSimCountryIso(country);
			}
		}

		// the game: it starts the SDK and opens the pay screen with its order
		List<BlueMessage> results = new CopyOnWriteArrayList<BlueMessage>();
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		LanreVan.init(game, Integer.parseInt(arg("product", "1001")), "1000", arg("key", "example-key"), results::add);
		PayEntry entry = new PayEntry(Integer.parseInt(arg("product", "1001")), "1000", "T" + System.currentTimeMillis(),
				"player1", arg("price", "5000"), 0, arg("props", "100 Gems"), arg("currency", "THB"), 0);
		Intent intent = new Intent(game, PayUIActivity.class).putExtra("entry", entry);
		PayUIActivity screen = Robolectric.buildActivity(PayUIActivity.class, intent).setup().get();

		// the player: chooses the channel, fills its form and submits
		ListView list = (ListView) view(screen, "listview");
		waitUntil(10000, () -> list.getAdapter().getCount() > 0);
		ListAdapter adapter = list.getAdapter();
		List<String> channels = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			channels.add((String) adapter.getItem(i));
		}
		System.out.println("product:  " + text(screen, "tv_propsname"));
		System.out.println("price:    " + text(screen, "tv_price"));
		System.out.println("channels: " + channels);
		String channel = arg("channel", "12call");
		int position = channels.indexOf(channel);
		if (position < 0) {
			System.out.println("channel " + channel + " is not listed on the screen");
			return;
		}
		list.performItemClick(null, position, position);
		String[] forms = { "view1", "view2", "view3", "view4" };
		for (String form : forms) {
			if (view(screen, form).getVisibility() == View.VISIBLE) {
				System.out.println("form:     " + form + (form.equals("view1") ? " (" + text(screen, "tv_tips") + ")" : ""));
			}
		}
		for (String id : new String[] { "et_card_no1", "et_card_no", "happy_cardno" }) {
			((EditText) view(screen, id)).setText(arg("card", ""));
		}
		for (String id : new String[] { "et_serial_no", "happy_serial" }) {
			((EditText) view(screen, id)).setText(arg("serial", ""));
		}
		view(screen, "btn_submit").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		if (ShadowToast.getTextOfLatestToast() != null) {
			// the screen refused the input
			System.out.println("screen:   " + ShadowToast.getTextOfLatestToast());
			return;
		}
		waitUntil(60000, () -> !results.isEmpty());
		System.out.println("result:   " + (results.isEmpty() ? "none within a minute" : results.get(0)));
	}
}
