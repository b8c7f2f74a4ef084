package com.landavio.jewelrymarket.base.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.landavio.jewelrymarket.base.app.JewelryMarketApplication;
import com.landavio.jewelrymarket.base.user.UserInfo;

/**
 * Keeps the signed-in user in SharedPreferences, as JSON. Logged out means an empty token.
 */
public class ConfigHelper {

    private static final String PREFS_NAME = "config";
    private static final String KEY_USER = "userInfo";

    private static ConfigHelper instance;

    private final Gson mGson = new Gson();

    public static synchronized ConfigHelper getInstance() {
        if (instance == null) {
            instance = new ConfigHelper();
        }
        return instance;
    }

    /**
     * Never null: logged out, it is a user with an empty token.
     */
    public UserInfo getUserInfo() {
        String json = getPreferences().getString(KEY_USER, null);
        UserInfo userInfo = json == null ? null : mGson.fromJson(json, UserInfo.class);
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.token = "";
        }
        return userInfo;
    }

    /**
     * Stores the UserInfo fields of userInfo (a server's user object may carry more). A user that
     * comes without a token keeps the stored one.
     */
    public void setUserInfo(UserInfo userInfo) {
        UserInfo stored = mGson.fromJson(mGson.toJsonTree(userInfo, UserInfo.class), UserInfo.class);
        if (stored.token == null || stored.token.length() == 0) {
            stored.token = getUserInfo().token;
        }
        getPreferences().edit().putString(KEY_USER, mGson.toJson(stored)).apply();
    }

    public void removeUserData() {
        getPreferences().edit().remove(KEY_USER).apply();
    }

    private SharedPreferences getPreferences() {
        return JewelryMarketApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
