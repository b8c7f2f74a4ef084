// Stand-in for Umeng Share (com.umeng.socialize, not served): the SDK's log helper; a null message is logged as "null".
package com.umeng.socialize.utils;

public final class Log {
    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }
}
