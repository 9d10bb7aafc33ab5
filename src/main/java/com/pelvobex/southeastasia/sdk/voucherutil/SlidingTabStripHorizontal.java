/*
 * A horizontally scrolling strip of tabs. A TabAdapter supplies one view per position,
 * notifyDataSetChanged rebuilds the row inside a single LinearLayout child, and a tap reports the
 * tab index to the ItemClickListener. On each measure it sizes the optional PelvoBexCScrollBar to
 * the visible share of the row and hides it when the row fits. On each scroll it converts the
 * scroll position into a bar offset for the ScrollListener, which must move the bar itself.
 */
package com.pelvobex.southeastasia.sdk.voucherutil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.pelvobex.southeastasia.sdk.util.AppUtil;

public class SlidingTabStripHorizontal extends HorizontalScrollView {

	public interface ItemClickListener {
		void onItemClick(int index);
	}

	public interface ScrollListener {
		void onScroll(int position);
	}

	public SlidingTabStripHorizontal(Context context) {
		this(context, null);
	}

	public SlidingTabStripHorizontal(Context context, AttributeSet attrs) {
		super(context, attrs);

		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		container
				.setDividerDrawable(getResources().getDrawable(
						AppUtil.getDrawableId("sliding_divider_veitical")));
		FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		container.setLayoutParams(containerLayoutParams);
		addView(container);
		// One params object is shared by every tab: the width wraps its content and the height
		// fills the parent.
		itemLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
	}

	private void attachClickListener(View item, final int position) {
		item.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				itemClickListener.onItemClick(position);
			}
		});
	}

	/**
	 * The adapter must be set first. The click listener is read at click time, so it can be set
	 * after the rebuild.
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
		// Child 0 is the container added in the constructor.
		contentWidth = getChildAt(0).getMeasuredWidth();
		viewWidth = getMeasuredWidth();

		if (scrollBar != null) {
			// Bar length is the visible fraction of the view width: viewWidth 300 and content 600
			// give 150, which is drawn 10 shorter as 140.
			scrollBarLength = (int) (viewWidth * (viewWidth / contentWidth));
			scrollBar.setBarLength(scrollBarLength - 10);
			if (contentWidth <= viewWidth) {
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
		float scrollRange = contentWidth - viewWidth;
		// In the 300/600 example, scrollRange is 300 and barRange is 300-150-10 = 140, so scrollX
		// 150 reports offset 70. scrollBarLength stays 0 when no scroll bar is set.
		float barRange = viewWidth - scrollBarLength - 10;
		float currentPosition = getScrollX();
		float barOffset = (currentPosition / scrollRange) * barRange;

		if (scrollListener != null) {
			scrollListener.onScroll((int) barOffset);
		}
	}

	public void setAdapter(TabAdapter value) {
		if (value != null) {
			this.adapter = value;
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

	private TabAdapter adapter;

	private ScrollListener scrollListener;

	private ItemClickListener itemClickListener;

	private float contentWidth;

	private float viewWidth;

	private int scrollBarLength;
}
