/*
 * Resolves resource ids from their names and types at run time, against the app's package, through
 * the context stored by init.
 */
package com.landavio.jewelrymarket.sale.util;

import android.content.Context;

/**
 * Resource lookup by name for the album screens; init must run before any lookup.
 */
public class Res {
    private static Context mContext;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static int getDrawableID(String name) {
        return getID(name, "drawable");
    }

    public static int getWidgetID(String name) {
        return getID(name, "id");
    }

    public static String getString(String name) {
        return mContext.getResources().getString(getID(name, "string"));
    }

    /**
     * Returns 0 when no resource of that name and type exists.
     */
    private static int getID(String name, String type) {
        return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
    }
}
