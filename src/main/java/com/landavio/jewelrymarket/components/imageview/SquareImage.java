/*
 * The normal measure pass runs, and then only the height is overridden.
 */
package com.landavio.jewelrymarket.components.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 宽高相等的图片控件：高度总是取测量出的宽度
 */
public class SquareImage extends ImageView {

    public SquareImage(Context context) {
        super(context);
    }

    public SquareImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The super call must come first, because the measured width is valid only after it. The
        // height spec is ignored, so a 300-pixel-wide view is 300 high.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
