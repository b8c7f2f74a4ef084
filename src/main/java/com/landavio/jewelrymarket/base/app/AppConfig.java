package com.landavio.jewelrymarket.base.app;

public class AppConfig {

    /**
     * Folder of the app's own data files (config.ini), set when the application starts.
     */
    public static String DATA_PATH;

    private static int channel;

    /**
     * Sets the channel the app was published through and returns it.
     */
    public static int setChannel(int channel) {
        AppConfig.channel = channel;
        return AppConfig.channel;
    }
}
