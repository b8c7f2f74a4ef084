package com.landavio.jewelrymarket.base.app;

import android.app.Application;
import android.content.Context;

public class JewelryMarketApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        AppConfig.DATA_PATH = getFilesDir().getPath() + "/";
    }

    /**
     * The application context, for the helpers that have no screen at hand.
     */
    public static Context getContext() {
        return context;
    }
}
