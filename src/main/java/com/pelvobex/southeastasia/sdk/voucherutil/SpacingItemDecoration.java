/*
 * Adds fixed padding around every RecyclerView item: twice spacing on the left and right, and
 * spacing above and below.
 */
package com.pelvobex.southeastasia.sdk.voucherutil;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

	private int spacing;

	public SpacingItemDecoration(int spacing) {
		this.spacing = spacing;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		// The offsets of neighbours add up, so spacing 5 leaves a gap of 20 between items side by
		// side and 10 between rows.
		outRect.left = 2 * spacing;
		outRect.top = 1 * spacing;
		outRect.right = 2 * spacing;
		outRect.bottom = 1 * spacing;
	}
}
