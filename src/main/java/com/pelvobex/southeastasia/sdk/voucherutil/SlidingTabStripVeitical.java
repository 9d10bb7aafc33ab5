/*
 * A vertically scrolling list of tabs, built from a TabAdapter into one LinearLayout column with
 * dividers between items. Each tap reports its index to the ItemClickListener. Measuring sizes an
 * optional PelvoBexCScrollBar to the visible fraction of the column and hides it when everything
 * fits. Scrolling turns getScrollY into a bar offset for the ScrollListener, which is left to move
 * the bar. setAdapter must run before notifyDataSetChanged.
 */
package com.pelvobex.southeastasia.sdk.voucherutil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.pelvobex.southeastasia.sdk.util.AppUtil;

public class SlidingTabStripVeitical extends ScrollView {

	private static final String TAG = SlidingTabStripVeitical.class
			.getSimpleName();

	public interface ItemClickListener {
		void onItemClick(int index);
	}

	public interface ScrollListener {
		void onScroll(int position);
	}

	public SlidingTabStripVeitical(Context context) {
		this(context, null);
	}

	public SlidingTabStripVeitical(Context context, AttributeSet attrs) {
		super(context, attrs);

		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		container.setDividerDrawable(getResources().getDrawable(
				AppUtil.getDrawableId("sliding_divider_horization")));
		FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		container.setLayoutParams(containerLayoutParams);
		addView(container);
		// This is shared by all tabs: the width wraps its content and the height fills the parent.
		itemLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
	}

	private void attachClickListener(View item, final int position) {
		item.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Redraws the strip before the listener is told of the click.
				invalidate();
				itemClickListener.onItemClick(position);
			}
		});
	}

	/**
	 * Removes every tab view and asks the adapter again, so positions and listeners always match
	 * the current count.
	 */
	public void notifyDataSetChanged() {
		container.removeAllViews();
		int tabSize = adapter.getCount();
		for (int i = 0; i < tabSize; i++) {
			View tabView = adapter.getView(i);
			attachClickListener(tabView, i);
			container.addView(tabView, i, itemLayoutParams);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Child 0 is the column built in the constructor.
		contentHeight = getChildAt(0).getMeasuredHeight();
		viewHeight = getMeasuredHeight();

		if (scrollBar != null) {
			// viewHeight 400 over content 800 gives a 200 bar, which is set as 190.
			scrollBarLength = (int) (viewHeight * (viewHeight / contentHeight));
			scrollBar.setBarLength(scrollBarLength - 10);
			if (contentHeight <= viewHeight) {
				scrollBar.setVisibility(View.INVISIBLE);
			} else {
				scrollBar.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Map the scroll position onto the free track of the custom scroll bar
		float scrollRange = contentHeight - viewHeight;
		// In the same 400/800 case, scrollRange is 400 and barRange is 400-200-10 = 190, so
		// getScrollY 200 reports 95.
		float barRange = viewHeight - scrollBarLength - 10;
		float currentPosition = getScrollY();
		float barOffset = (currentPosition / scrollRange) * barRange;

		if (scrollListener != null) {
			scrollListener.onScroll((int) barOffset);
		}
	}

	/**
	 * A null adapter is ignored and the current tabs stay.
	 */
	public void setAdapter(TabAdapter adapter) {
		if (adapter != null) {
			this.adapter = adapter;
			notifyDataSetChanged();
		}
	}

	public void setCustomScrollBar(PelvoBexCScrollBar scrollBar) {
		this.scrollBar = scrollBar;
	}

	public void setOnItemClickListener(ItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setOnScrollChangeListener(ScrollListener listener) {
		this.scrollListener = listener;
	}

	private LinearLayout.LayoutParams itemLayoutParams;

	private LinearLayout container;

	private PelvoBexCScrollBar scrollBar;

	private ScrollListener scrollListener;

	private TabAdapter adapter;

	private ItemClickListener itemClickListener;

	private float contentHeight;

	private float viewHeight;

	private int scrollBarLength;
}
