package com.pelvobex.southeastasia.sdk.voucherutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvobex.southeastasia.sdk.PelvoBex;
import com.pelvobex.southeastasia.sdk.request.Calls;
import com.pelvobex.southeastasia.sdk.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.TestServer;

@RunWith(RobolectricTestRunner.class)
public class PointCardManagerTest {

	private final PointCardManager manager = PointCardManager.getInstance();
	private ArrayList<PointCardManager.VoucherData> vouchers;

	@Before
	public void setUp() throws Exception {
		String url = TestServer.pointApp() + "/pelvobex/vouchers?appid=7&ver=2";
		vouchers = manager.parseVouchers(Calls.get(url).getJSONArray("records"));
	}

	@Test
	public void voucherListBecomesTabsInBothOrientations() {
		assertEquals(7, vouchers.size());
		for (int orientation = 1; orientation <= 2; orientation++) {
			manager.buildTabs(vouchers, orientation);
			List<String> names = new ArrayList<>();
			for (PointCardManager.TabItem tab : manager.getTabItems()) {
				names.add(tab.getLayoutKey());
			}
			assertEquals("[mol_molpoints, codapay_dtac, lanrevan_bank, google_play, unipin_upoint, points_card]",
					names.toString());
			String suffix = orientation == 1 ? "_horization" : "_veitical";
			assertEquals("pointcard_cashcard" + suffix, manager.getPointCards().get(1).getLayoutName());
			for (PointCardManager.PointCardItem card : manager.getPointCards()) {
				names.add(card.getLayoutName());
			}
			for (String name : names) {
				assertNotEquals(name, 0, AppUtil.getDrawableId(name));
			}
		}

		// The strips show the tabs, with the divider drawables between them.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TabAdapter adapter = new TabAdapter() {
			public View getView(int position) {
				ImageView view = new ImageView(activity);
				view.setImageResource(AppUtil.getDrawableId(manager.getTabItems().get(position).getLayoutKey()));
				return view;
			}

			public int getCount() {
				return manager.getTabItems().size();
			}
		};
		List<Integer> clicks = new ArrayList<>();
		SlidingTabStripHorizontal row = new SlidingTabStripHorizontal(activity);
		row.setOnItemClickListener(clicks::add);
		row.setAdapter(adapter);
		((ViewGroup) row.getChildAt(0)).getChildAt(4).performClick();
		SlidingTabStripVeitical column = new SlidingTabStripVeitical(activity);
		column.setOnItemClickListener(clicks::add);
		column.setAdapter(adapter);
		((ViewGroup) column.getChildAt(0)).getChildAt(5).performClick();
		assertEquals(List.of(4, 5), clicks);

		// Tabs that fit hide the scroll bar from the first measure, before any layout.
		int room = View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY);
		PelvoBexCScrollBar rowBar = new PelvoBexCScrollBar(activity, null);
		row.setCustomScrollBar(rowBar);
		row.measure(room, room);
		assertEquals(View.INVISIBLE, rowBar.getVisibility());
		PelvoBexCScrollBar columnBar = new PelvoBexCScrollBar(activity, null);
		column.setCustomScrollBar(columnBar);
		column.measure(room, room);
		assertEquals(View.INVISIBLE, columnBar.getVisibility());
	}

	@Test
	public void languageTenNamesThePointCardTabRedeemVoucher() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		PelvoBex.getInstance().setPelvoBexLanguage(10, activity);
		manager.buildTabs(vouchers, 1);
		PelvoBex.getInstance().setPelvoBexLanguage(5, activity);
		assertEquals("redeem_voucher", manager.getTabItems().get(5).getLayoutKey());
	}
}
