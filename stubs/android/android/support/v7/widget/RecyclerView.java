/*
 * Stand-in for the support library's RecyclerView, which is served only as an AAR
 * (com.android.support:recyclerview-v7), and Maven puts no AAR on a class path. It holds only
 * what voucherutil/SpacingItemDecoration calls: ItemDecoration.getItemOffsets and State.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {

	public RecyclerView(Context context) {
		super(context);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	public abstract static class ItemDecoration {
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
			outRect.set(0, 0, 0, 0);
		}
	}

	public static class State {
	}
}
