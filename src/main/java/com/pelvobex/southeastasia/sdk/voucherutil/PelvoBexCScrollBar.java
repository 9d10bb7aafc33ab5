/*
 * Paints a rounded scroll-indicator bar whose length and offset along one axis are set from
 * outside. The tab strips in this package set its length, and moveBarX or moveBarY position it.
 * The size taken in onMeasure decides where the bar is centred across its thickness.
 */
package com.pelvobex.southeastasia.sdk.voucherutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pelvobex.southeastasia.sdk.util.AppUtil;

public class PelvoBexCScrollBar extends View {

	private Paint paint;

	private int viewWidth;

	private int viewHeight;

	private boolean horizontal;

	private int barLength = 0;

	private int barThickness = 10;

	private int offsetY = 0;
	private int offsetX = 0;

	public PelvoBexCScrollBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(getResources().getColor(
				AppUtil.getColorId("pelvobex_color_cscrollbar")));
	}

	public void moveBarX(int offsetX) {
		this.offsetX = offsetX;
		invalidate();
	}

	public void moveBarY(int offsetY) {
		this.offsetY = offsetY;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// horizontal picks the axis and defaults to false, so a vertical bar is drawn until
		// setOrientation(true) is called.
		if (horizontal) {
			// The bar is centred vertically: with viewHeight 30 and thickness 10 it spans y 10 to
			// 20.
			RectF rectF = new RectF(offsetX, viewHeight / 2 - barThickness / 2,
					offsetX + barLength, viewHeight / 2 + barThickness / 2);
			canvas.drawRoundRect(rectF, 5, 5, paint);
		} else {
			RectF rectF = new RectF(viewWidth / 2 - barThickness / 2, offsetY,
					viewWidth / 2 + barThickness / 2, offsetY + barLength);
			canvas.drawRoundRect(rectF, 5, 5, paint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
	}

	public void setBarLength(int len) {
		this.barLength = len;
		invalidate();
	}

	/**
	 * This does not invalidate, so the change shows only on the next redraw.
	 */
	public void setOrientation(boolean horizontal) {
		this.horizontal = horizontal;
	}
}
