package com.landavio.jewelrymarket.sale.zoom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Overlay that dims everything except a square clip window, centred in the area below the top
 * bar and framed just outside by a white line. The window's margins and size are in this view's
 * own coordinates.
 */
public class ClipView extends View {

    private static final int DIM_COLOR = 0xaa000000;
    private int mCustomTopBarHeight = 0;
    private Paint mPaint = new Paint();

    public ClipView(Context context) {
        super(context);
        mPaint.setStrokeWidth(2);
    }

    public void setCustomTopBarHeight(int height) {
        mCustomTopBarHeight = height;
        invalidate();
    }

    /** Side of the square: nine tenths of the smaller free dimension. */
    public int getClipWidth() {
        return Math.min(getWidth(), getHeight() - mCustomTopBarHeight) * 9 / 10;
    }

    public int getClipHeight() {
        return getClipWidth();
    }

    public int getClipLeftMargin() {
        return (getWidth() - getClipWidth()) / 2;
    }

    public int getClipTopMargin() {
        return mCustomTopBarHeight + (getHeight() - mCustomTopBarHeight - getClipHeight()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getClipLeftMargin();
        int top = getClipTopMargin();
        int right = left + getClipWidth();
        int bottom = top + getClipHeight();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(DIM_COLOR);
        canvas.drawRect(0, mCustomTopBarHeight, getWidth(), top, mPaint);
        canvas.drawRect(0, top, left, bottom, mPaint);
        canvas.drawRect(right, top, getWidth(), bottom, mPaint);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xffffffff);
        canvas.drawRect(left - 1, top - 1, right + 1, bottom + 1, mPaint);
    }
}
