/*
 * Draws a circular progress ring. It paints a full track circle and, on top of it, a clockwise arc
 * from the top whose sweep is progress out of maxProgress. setProgress stores the value and
 * schedules a redraw.
 */
package com.pelvobex.southeastasia.sdk.voucherutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {

	private float maxProgress = 100;

	private int progress = 0;

	private Paint progressPaint, trackPaint;

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	private void initPaints() {
		trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		trackPaint.setDither(true);
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeWidth(10);
		trackPaint.setColor(Color.parseColor("#FFC7C4C4"));

		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setDither(true);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(10);
		progressPaint.setColor(Color.parseColor("#2393EB"));
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		// Progress 25 of 100 sweeps 90 degrees.
		float sweepAngle = (progress / maxProgress) * 360.0F;
		int width = getWidth();
		int height = getHeight();
		canvas.drawCircle(width * 0.5F, height * 0.5F, height * 0.5F - 20,
				trackPaint);
		// The square bounds are inset 20 and centred horizontally, so they match the track circle.
		// At 200x100 the circle has radius 30 at (100,50), and the rect runs from 70,20 to 130,80.
		RectF rect = new RectF(20 + (width - height) / 2, 20,
				(width - height) / 2 + height - 20, height - 20);
		canvas.drawArc(rect, -90, sweepAngle, false, progressPaint);
		super.onDraw(canvas);
	}

	public void setProgress(int value) {
		progress = value;
		// postInvalidate also works from a thread other than the UI thread.
		postInvalidate();
	}
}
