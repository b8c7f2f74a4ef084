// Stand-in for the maker's library com.landavio.dmbase (not served): null-safe static logging.
package com.landavio.dmbase.debug;

import android.util.Log;

public final class L {
    private static final String TAG = "dmbase";

    private L() {
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
