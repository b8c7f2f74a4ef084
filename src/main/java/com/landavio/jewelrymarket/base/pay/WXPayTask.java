/*
 * Runs one WeChat payment from request to result. The constructor hands a PayAPI to APIHelper; the
 * PayAPI builds its body from the PayRequest, and the server's reply is turned into a PayReq and
 * sent to the installed WeChat app. The app's outcome comes back as a local broadcast with action
 * WX_PAY_ACTION, which this receiver hears while it is registered. Each outcome goes through
 * sentMsg into PayHandler: a server error, a missing app or the broadcast result. PayHandler
 * passes it to PayRequest.onResponse, unregisters the receiver and clears the busy flag.
 */
package com.landavio.jewelrymarket.base.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.landavio.dmbase.app.BaseHandler;
import com.landavio.dmbase.debug.L;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.JewelryMarketApplication;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

//微信支付
public class WXPayTask extends BroadcastReceiver {

    private static final String TAG = "WXPayTask";

    private static final int HANDLER_ACTION = 0xEF;
    private static final int OUT_TIME = 5 * 60 * 1000;
    /**
     * Set true in the constructor and cleared only by PayHandler after a result has gone to the
     * PayRequest; exposed through isBusying.
     */
    private boolean isBusying;

    /**
     * Used both as the appId of every PayReq and in registerApp, so the appId field of the server
     * reply is never copied into the request.
     */
    public static final String APP_ID = "YOUR_WX_APP_ID";
    /**
     * 微信支付广播
     */
    public static final String WX_PAY_ACTION= "landavio.jewelryMarket.weixinPay";
    /**
     * Tracks whether this instance is registered with LocalBroadcastManager, so repeated calls to
     * regRec or unRegRec do nothing.
     */
    private boolean receiverReg;

    /**付款请求*/
    private PayRequest mPayRequest;

    /**
     * mPayHandler is assigned before the PayAPI is handed to APIHelper, so a response callback
     * that reaches sentMsg finds the handler already set.
     */
    public WXPayTask(PayRequest payRequest) {
        this.mPayRequest = payRequest;
        isBusying=true;
        mPayHandler=new PayHandler(this);
        APIHelper.getInstance().putAPI(new PayAPI(this, mPayRequest));
    }

    public boolean isBusying(){
        return  isBusying;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast carries the result in the errCode and errStr extras; 35 is used when
        // errCode is absent, and errStr may be null.
        int errorCode = intent.getIntExtra("errCode", 35);
        L.e(errorCode + "dddddd");
        String errorMsg = intent.getStringExtra("errStr");
        sentMsg(errorCode, errorMsg);
    }

    private PayHandler mPayHandler;

    private static class PayHandler extends BaseHandler<WXPayTask> {

        public PayHandler(WXPayTask reference) {
            super(reference);
        }

        @Override
        protected void handleMessage(WXPayTask reference, Message msg) {
            switch (msg.what) {
                case HANDLER_ACTION:
                    // arg1 holds the result code and obj the message text, as packed by sentMsg;
                    // obj is null in the not-installed case.
                    reference.mPayRequest.onResponse(msg.arg1, (String) msg.obj);
                    reference.unRegRec();
                    reference.isBusying=false;
                    break;
            }
        }
    }


    /**
     * Wraps every outcome in a Message tagged HANDLER_ACTION, so all results reach the PayRequest
     * through the same handler path, whichever callback produced them.
     */
    private void sentMsg(int errCode, String errorMsg) {
        Message msg = Message.obtain();
        msg.what = HANDLER_ACTION;
        msg.arg1 = errCode;
        msg.obj = errorMsg;
        mPayHandler.sendMessage(msg);
    }

    private void regRec() {
        if (!receiverReg) {
            receiverReg = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WX_PAY_ACTION);
            // Registration is local to the app process, so only broadcasts sent through
            // LocalBroadcastManager with WX_PAY_ACTION reach onReceive.
            LocalBroadcastManager.getInstance(JewelryMarketApplication.getContext()).registerReceiver(this, intentFilter);
        }
    }

    private void unRegRec() {
        if (receiverReg) {
            receiverReg = false;
            LocalBroadcastManager.getInstance(JewelryMarketApplication.getContext()).unregisterReceiver(this);
        }
    }

    /**
     * Copies the server's signing fields into the PayReq unchanged; appId comes from APP_ID and
     * extData is a fixed string.
     */
    private PayReq makePayReq(WXPayResponseData.WXPayResponseBody body) {
        PayReq request = new PayReq();
        request.appId = APP_ID;
        request.partnerId = body.partnerId;
        request.prepayId = body.prepayId;
        request.nonceStr = body.nonceStr;
        request.timeStamp = body.timeStamp;
        request.packageValue = body.packageValue;
        request.sign = body.sign;
        request.extData = "app data";

        return request;
    }

    /**
     * The receiver is registered before sendReq, so it is already listening when the result
     * broadcast arrives. If WeChat is missing, code 36 with a null message is reported instead,
     * and PayHandler then unregisters the receiver.
     */
    private void setAPIResponse(WXPayResponseData.WXPayResponseBody body) {
        regRec();
        PayReq request = makePayReq(body);
        L.i("GoTo Weixin ------------");
        L.i("appId: " + request.appId);
        L.i("partnerId: " + request.partnerId);
        L.i("prepayId: " + request.prepayId);
        L.i("nonceStr: " + request.nonceStr);
        L.i("timeStamp: " + request.timeStamp);
        L.i("sign: " + request.sign);
        L.i("packageValue: " + request.packageValue);
        L.i("End Weixin -------------");
        IWXAPI api = WXAPIFactory.createWXAPI(JewelryMarketApplication.getContext(), request.appId);
        api.registerApp(APP_ID);
        if (api.isWXAppInstalled()) {
            api.sendReq(request);
        } else {
            // 未安装微信
            sentMsg(36,null);
        }
    }

    private void setAPIErrorResponse(int errorCode, String errorMsg) {
        sentMsg(errorCode, errorMsg);
    }

    public static class WXPayResponseData extends ResponseData<WXPayResponseData.WXPayResponseBody> {
        public static class WXPayResponseBody extends ResponseData.ResponseBody{
            public String appId;
            public String nonceStr;
            public String partnerId;
            public String prepayId;
            public String sign;
            public String timeStamp;
            /**
             * Defaults to "Sign=WXPay"; makePayReq copies whatever value the field holds.
             */
            public String packageValue = "Sign=WXPay";
        }
    }


    /**
     * Order fields sent with the weixinPay request, copied from the PayRequest when PayAPI builds
     * the body.
     */
    public static class WXPayRequestBody extends RequestBody {
        public String orderNO;
        public String orderName;
        public String orderDes;
        public double orderPrice;

        public WXPayRequestBody(PayRequest payRequest) {
            orderNO  = payRequest.getOrderNO();
            orderName= payRequest.getOrderName();
            orderDes = payRequest.getOrderDes();
            orderPrice=payRequest.getOrderPrice();
        }
    }

    /**
     * Supplies the generic API layer with the request body, the request type and the reply class,
     * and routes both callbacks back to the WXPayTask it was created with.
     */
    private static class PayAPI extends BaseAPI<WXPayTask, WXPayRequestBody, WXPayResponseData> {
        PayRequest mPayRequest;

        protected PayAPI(WXPayTask wxPayTask, PayRequest payRequest) {
            super(wxPayTask);
            mPayRequest = payRequest;
        }

        @Override
        protected WXPayRequestBody getRequestBody() {

            return new WXPayRequestBody(mPayRequest);
        }

        @Override
        protected String getRequestType() {
            return "weixinPay";
        }

        @Override
        protected Class<WXPayResponseData> getResponseDataClazz() {
            return WXPayResponseData.class;
        }

        @Override
        protected void onResponse(WXPayTask wxPayTask, WXPayResponseData wxPayResponseData) {
            // A null parsed reply is reported as code -1 with the message 支付失败, the same path
            // onErrorResponse takes.
            if (null == wxPayResponseData) {
                wxPayTask.setAPIErrorResponse(-1, "支付失败");
            } else {
                wxPayTask.setAPIResponse(wxPayResponseData.body);
            }
        }

        @Override
        protected void onErrorResponse(WXPayTask wxPayTask, int state, String msg) {
            L.e(""+msg);
            wxPayTask.setAPIErrorResponse(state, msg);
        }
    }
}
