// Stand-in for the Xiaoneng customer-service SDK (cn.xiaoneng, not served): SDK entry point; answers success codes (0) once initialised.
package cn.xiaoneng.uiapi;

import android.content.Context;

import cn.xiaoneng.coreapi.ChatParamsBody;

public class Ntalker {
    public static final int SUCCESS = 0;
    public static final int NOT_INITIALISED = 1;

    private static Ntalker sInstance;
    private String mSiteId;

    private Ntalker() {
    }

    public static synchronized Ntalker getInstance() {
        if (sInstance == null) {
            sInstance = new Ntalker();
        }
        return sInstance;
    }

    public int initSDK(Context context, String siteId, String sdkKey) {
        mSiteId = siteId;
        return SUCCESS;
    }

    public int startChat(Context context, String settingId, String groupName, String kefuId, String kefuName,
            ChatParamsBody params, boolean showVideo) {
        if (mSiteId == null) {
            return NOT_INITIALISED;
        }
        return SUCCESS;
    }

    public int logout() {
        return SUCCESS;
    }
}
