package com.landavio.jewelrymarket.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

/**
 * RadioButton whose text and left or right compound drawable are drawn together in the middle.
 * The text is laid out against the drawable's side and the canvas is shifted by half the free
 * width.
 */
public class DrawableCenterRadioButton extends RadioButton {

    public DrawableCenterRadioButton(Context context) {
        super(context);
    }

    public DrawableCenterRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable drawable = drawables[0] != null ? drawables[0] : drawables[2];
        float bodyWidth = getPaint().measureText(getText().toString());
        if (drawable != null) {
            bodyWidth += drawable.getBounds().width() + getCompoundDrawablePadding();
        }
        int side = drawables[0] == null && drawables[2] != null ? Gravity.RIGHT : Gravity.LEFT;
        if ((getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) != side) {
            setGravity(side | Gravity.CENTER_VERTICAL);
        }
        float shift = (getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2;
        if (shift > 0) {
            canvas.translate(side == Gravity.LEFT ? shift : -shift, 0);
        }
        super.onDraw(canvas);
    }
}
