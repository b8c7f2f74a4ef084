// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served; billing stand-in, answers unpaid): command types.
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
