// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served; billing stand-in, answers unpaid): implemented by the app's wxapi entry activities.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
