/*
 * Reads and writes string values in the default SharedPreferences of the given context.
 */
package com.landavio.jewelrymarket.base.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Strings in the app's default SharedPreferences; keys are in PreferenceKeys.
 */
public class PreferenceUtils {

    public static String getPrefString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the value but disk failures are not reported.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
