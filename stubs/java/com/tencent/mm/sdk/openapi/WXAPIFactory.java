// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served; billing stand-in, answers unpaid): plays the WeChat app and hands the pay result to the app's wxapi.WXPayEntryActivity.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class WXAPIFactory {
    /**
     * Test-only switch. false (always in the app): every payment ends unpaid (ERR_USER_CANCEL).
     * true: the payment first tells the stand-in server's "notify" endpoint the prepay is paid, then ends ERR_OK
     * (ERR_COMM when the server does not accept the notice).
     */
    public static volatile boolean sPaidForTests;

    private static final String EXTRA_COMMAND = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    private static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";
    private static final String EXTRA_EXT_DATA = "_wxapi_payresp_extdata";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInAPI(context, appId);
    }

    private static class StandInAPI implements IWXAPI {
        private final Context mContext;
        private final Handler mMainHandler = new Handler(Looper.getMainLooper());
        private String mAppId;

        StandInAPI(Context context, String appId) {
            mContext = context;
            mAppId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            // Registration here only keeps appId and succeeds for any non-null one, whereas the
            // SDK's registerApp announces the app to the WeChat app.
            mAppId = appId;
            return mAppId != null;
        }

        /** The stand-in itself is the WeChat app, so it is always there. */
        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Only payment requests are taken here and any other request returns false, whereas
            // the SDK passes other request kinds, such as message shares, on to WeChat.
            if (!(req instanceof PayReq)) {
                return false;
            }
            final PayReq pay = (PayReq) req;
            if (!sPaidForTests) {
                deliver(pay, BaseResp.ErrCode.ERR_USER_CANCEL, null);
                return true;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // In the real flow WeChat Pay's server notifies the merchant server; here the
                    // client posts that notice itself and reports ERR_OK or ERR_COMM from the
                    // answer.
                    final String error = notifyPaid(pay);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            deliver(pay, error == null ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_COMM, error);
                        }
                    });
                }
            }, "wx-pay-notify").start();
            return true;
        }

        /** Turns the result intent the stand-in sent into a PayResp for the entry activity's handler. */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // Only pay results reach the handler, through onResp, so onReq is never called here,
            // while the SDK also hands requests coming from WeChat to onReq.
            if (intent == null || intent.getIntExtra(EXTRA_COMMAND, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            resp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
            handler.onResp(resp);
            return true;
        }

        /** Starts <package>.wxapi.WXPayEntryActivity with the result, as WeChat does after a payment. */
        private void deliver(PayReq pay, int errCode, String errStr) {
            String packageName = mContext.getPackageName();
            Intent intent = new Intent();
            intent.setClassName(packageName, packageName + ".wxapi.WXPayEntryActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_COMMAND, ConstantsAPI.COMMAND_PAY_BY_WX);
            intent.putExtra(EXTRA_ERR_CODE, errCode);
            intent.putExtra(EXTRA_ERR_STR, errStr);
            intent.putExtra(EXTRA_PREPAY_ID, pay.prepayId);
            intent.putExtra(EXTRA_EXT_DATA, pay.extData);
            mContext.startActivity(intent);
        }

        /** POSTs {"prepayId":prepayId} to HOST + "notify"; returns null when the server answers resCode 0. */
        private String notifyPaid(PayReq pay) {
            HttpURLConnection connection = null;
            try {
                JSONObject body = new JSONObject();
                body.put("prepayId", pay.prepayId);
                byte[] bytes = body.toString().getBytes("UTF-8");
                URL url = new URL(System.getProperty("jewelrymarket.host", "http://127.0.0.1:8080/") + "notify");
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(bytes);
                out.close();
                if (connection.getResponseCode() / 100 != 2) {
                    return "notify answered " + connection.getResponseCode();
                }
                InputStream in = connection.getInputStream();
                JSONObject head = new JSONObject(new String(readAll(in), "UTF-8")).getJSONObject("head");
                in.close();
                return head.getInt("resCode") == 0 ? null : head.optString("message");
            } catch (IOException | JSONException e) {
                return e.toString();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
