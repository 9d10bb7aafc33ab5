package com.lanrevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrevan.cardpay.ui.PayCallbacks;
import com.lanrevan.data.MessageTable;
import com.lanrevan.data.PayEntry;
import com.lanrevan.pay.Client;
import com.lanrevan.pay.GameTestBase;
import com.lanrevan.pay.LanreVan;
import com.lanrevan.sdk.codec.ResUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.PayStandIn;

public class PayUIActivityTest extends GameTestBase {

	static final List<String> THAI = List.of("SMS", "line", "12call", "truemoney", "dtac", "bluecoins");

	@Before
	public void setUp() throws Exception {
		// the payment server's settings give this SIM-less device country 0
		startGame("");
	}

	/** The game opens the pay screen with its entry, in a country. */
	private PayUIActivity open(int country) {
		Client.COUNTRY_CODE = country;
		return open();
	}

	private PayUIActivity open() {
		PayEntry entry = new PayEntry(1001, "P1", "T1", "C1", "5000", 1, "Gems", "THB", 0);
		Intent intent = new Intent(game, PayUIActivity.class).putExtra("entry", entry);
		return Robolectric.buildActivity(PayUIActivity.class, intent).setup().get();
	}

	private static String label(PayUIActivity activity) {
		return ((TextView) view(activity, "tv_label_payment")).getText().toString();
	}

	static View view(Activity activity, String id) {
		return activity.findViewById(ResUtils.getResId(activity, "id", id));
	}

	static List<String> channels(ListAdapter adapter) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++)
			names.add((String) adapter.getItem(i));
		return names;
	}


	/** The portrait screen's channel list, in the dialog that the channel row opens. */
	private static ListView channelDialog(PayUIActivity activity) {
		view(activity, "rl_select_channel").performClick();
		return (ListView) ShadowDialog.getLatestDialog().findViewById(ResUtils.getResId(activity, "id", "listview"));
	}

	/** Chooses a channel as the player does: in the landscape list or the portrait channel dialog. */
	private static void choose(PayUIActivity activity, String channel) {
		ListView list = (ListView) view(activity, "listview");
		if (list == null)
			list = channelDialog(activity);
		int position = channels(list.getAdapter()).indexOf(channel);
		list.performItemClick(null, position, position);
	}

	@Test
	public void portraitListsEachCountrysChannelsToChooseFrom() {
		int[] countries = { 66, 84, 62, 86 };
		List<List<String>> expected = List.of(THAI,
				List.of("SMS", "vnbank", "viettel", "mobifone", "vinaphone", "vtc"),
				List.of("SMS", "idbank", "atm", "otc", "indomog", "lytocard"), List.of("SMS", "bluecoins"));
		for (int i = 0; i < countries.length; i++) {
			PayUIActivity activity = open(countries[i]);
			assertEquals("SMS", label(activity));
			ListView list = channelDialog(activity);
			assertEquals(expected.get(i), channels(list.getAdapter()));

			// choosing the second channel closes the list and shows it
			list.performItemClick(null, 1, 1);
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			assertEquals(ResUtils.getChannelLabel(expected.get(i).get(1)), label(activity));
		}
	}

	@Test
	public void simWithACountryWaitsForTheServersSettingsForItsChannels() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager telephony = game.getSystemService(TelephonyManager.class);
		shadowOf(telephony).setSimCountryIso("th");
		shadowOf(telephony).setSubscriberId("520010123456789");
		Client.COUNTRY_CODE = 0;
		LanreVan.init(game, PRODUCT, "1000", KEY, results::add);
		PayUIActivity activity = open();
		waitFor(() -> label(activity).equals("SMS"));
		assertEquals(66, Client.COUNTRY_CODE);
		assertEquals(THAI, channels(channelDialog(activity).getAdapter()));
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeSwitchesFormsWithTheChosenChannel() {
		PayUIActivity activity = open(66);
		assertEquals(THAI, channels(((ListView) view(activity, "listview")).getAdapter()));
		assertEquals(View.VISIBLE, view(activity, "view1").getVisibility());
		assertEquals(MessageTable.getMessage((byte) 86), ((TextView) view(activity, "tv_tips")).getText().toString());

		choose(activity, "12call");
		assertEquals(View.VISIBLE, view(activity, "view2").getVisibility());
		assertEquals(View.GONE, view(activity, "view1").getVisibility());
		assertEquals(View.GONE, view(activity, "ll_price").getVisibility());
		// the card values that the server's settings list
		assertEquals(3, ((ListView) view(activity, "list_exchange")).getAdapter().getCount());

		choose(activity, "dtac");
		assertEquals(View.VISIBLE, view(activity, "view4").getVisibility());
		assertEquals(View.GONE, view(activity, "view2").getVisibility());

		PayUIActivity vn = open(84);
		choose(vn, "viettel");
		assertEquals(View.VISIBLE, view(vn, "view3").getVisibility());
	}

	@Test
	public void emptyCardNumberIsRefusedWithItsMessage() {
		PayUIActivity activity = open(66);
		choose(activity, "truemoney");
		view(activity, "btn_submit").performClick();
		idle();
		assertEquals(MessageTable.getMessage((byte) 8), ShadowToast.getTextOfLatestToast());
		assertTrue(PayCallbacks.payQueue.isEmpty());
		assertTrue(results.isEmpty());

		// a mobile card needs its serial as well
		activity = open(84);
		choose(activity, "viettel");
		((EditText) view(activity, "et_card_no")).setText("123456789012");
		ShadowToast.reset();
		view(activity, "btn_submit").performClick();
		idle();
		assertEquals(MessageTable.getMessage((byte) 8), ShadowToast.getTextOfLatestToast());
		assertTrue(results.isEmpty());
	}

	@Test
	public void filledCardReachesThePaymentServerAndEndsInTheGamesCallback() throws Exception {
		PayUIActivity activity = open(66);
		choose(activity, "12call");
		((EditText) view(activity, "et_card_no1")).setText("1234 5678 9012 34");
		view(activity, "btn_submit").performClick();
		waitFor(() -> !results.isEmpty());
		// the payment server takes the card and answers that it is processing it
		assertEquals(201, results.get(0).getCode());
		assertEquals("T1", results.get(0).getTransactionId());
		assertEquals("12call", results.get(0).getPublisher());
		Map<String, String> charge = PayStandIn.RECEIVED.stream().filter(r -> r.get("path").startsWith("card/"))
				.reduce((first, last) -> last).get();
		assertEquals("card/12call", charge.get("path"));
		assertEquals("12345678901234", charge.get("cardNo"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cancelEndsThePaymentAsCancelled() throws Exception {
		PayUIActivity activity = open(62);
		view(activity, "ll_cancel").performClick();
		waitFor(() -> !results.isEmpty());
		assertEquals(603, results.get(0).getCode());
		assertEquals("T1", results.get(0).getTransactionId());
		assertTrue(activity.isFinishing());
	}
}
