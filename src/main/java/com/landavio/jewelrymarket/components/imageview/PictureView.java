/*
 * An ImageView whose height and width keep a 4:3 ratio. During measurement it works out one side
 * from the other. A "vertical" attribute value makes height the fixed side; otherwise width is
 * fixed. The attribute is read once, in the constructor.
 */
package com.landavio.jewelrymarket.components.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.landavio.jewelrymarket.R;

/**
 * 宽高比为4:3或3:4的控件
 */
public class PictureView extends ImageView {

    private boolean isVertical;

    public PictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PictureView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs);
        // Reads index 0 of the PictureView styleable as a string. Only the exact text "vertical"
        // turns on vertical mode; a missing attribute or any other value falls back to horizontal.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.PictureView,defStyle,0);
        String  type = typedArray.getString(0);
        if(type!=null && type.equals("vertical")){
            isVertical = true;
        }else{
            isVertical = false;
        }
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(isVertical) {
            // "vertical": the width is derived from the height. For example, a height of 400 gives
            // a width of 400 * 3 / 4 = 300.
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int width = height * 3 / 4;
            // The derived size keeps the mode of the spec it replaces, so the parent's constraint
            // type for that side is kept.
            width = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(width),MeasureSpec.getMode(widthMeasureSpec));
            widthMeasureSpec = width;
        } else {
            // Horizontal mode makes height three quarters of width, with integer division rounding
            // down. For example, width 400 gives height 300, and width 401 gives 1203 / 4 = 300.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = width * 3 / 4;
            height = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(height),MeasureSpec.getMode(heightMeasureSpec));
            heightMeasureSpec = height;
        }
        // The adjusted specs go through ImageView's own measurement, which decides the final size
        // within them.
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }
}
