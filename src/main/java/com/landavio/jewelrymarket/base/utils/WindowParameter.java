/*
 * Returns the display width or height in pixels from the given context's resources.
 */
package com.landavio.jewelrymarket.base.utils;

import android.content.Context;

/**
 * Window size in pixels.
 */
public class WindowParameter {

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
