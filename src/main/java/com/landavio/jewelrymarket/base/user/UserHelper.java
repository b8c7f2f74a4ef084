/*
 * Keeps the current user's info in a lazily created singleton backed by ConfigHelper, which holds
 * the stored copy. Reads go back to ConfigHelper each time, and writes go through setUser.
 */
package com.landavio.jewelrymarket.base.user;

import com.landavio.jewelrymarket.base.config.ConfigHelper;

public class UserHelper {

    private static UserHelper instance = null;

    /**
     * Filled at construction by loadUser, which also assigns this field itself.
     */
    private UserInfo mUserInfo = loadUser();

    public static UserHelper getInstance(){
        if(null == instance){
            synchronized (UserHelper.class){
                if(null == instance){
                    instance = new UserHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Caches the given value even when it is null, but only persists it and returns true when it
     * is non-null.
     */
    public boolean updateUser(UserInfo userInfo){
        mUserInfo = userInfo;
        return setUser(mUserInfo);
    }

    private UserInfo loadUser() {
        mUserInfo = ConfigHelper.getInstance().getUserInfo();
        return mUserInfo;
    }

    public UserInfo getUserInfo(){
        mUserInfo = ConfigHelper.getInstance().getUserInfo();
        if(null == mUserInfo){
            mUserInfo = loadUser();
        }
        return mUserInfo;
    }

    public boolean setUser(UserInfo userInfo) {
        if(null == userInfo){
            return false;
        }else{
            mUserInfo = userInfo;
            ConfigHelper.getInstance().setUserInfo(mUserInfo);
            return true;
        }
    }

    public boolean checkLoginState(){
        mUserInfo = ConfigHelper.getInstance().getUserInfo();
        return mUserInfo.token != null && !mUserInfo.token.equals("");
    }

    /**
     * The token is cleared on the cached object before the stored data is removed, so code holding
     * the same UserInfo instance also sees it without a token.
     */
    public void logoutUser() {
        mUserInfo.token = null;
        ConfigHelper.getInstance().removeUserData();
    }
}
