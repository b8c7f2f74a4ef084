// Stand-in for the maker's library com.landavio.dmbase (not served): dp to px conversion.
package com.landavio.dmbase.utils;

import android.content.Context;

public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
