package com.landavio.jewelrymarket.base.api;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.landavio.jewelrymarket.base.user.UserHelper;

import java.nio.charset.Charset;

/**
 * One request to the server. By default it POSTs
 * {"head":{"type":getRequestType(),"token":stored token or ""},"body":getRequestBody()} as JSON to
 * Constans.API_URL and parses the reply into getResponseDataClazz().
 * <p>
 * A reply whose head has a non-zero resCode and no body goes to onErrorResponse(resCode, message);
 * every other parsed reply goes to onResponse. Network and parse failures go to onErrorResponse
 * with NETWORK_ERROR or PARSE_ERROR. Callbacks run on the main thread and are skipped once the
 * reference is gone (an activity finishing or destroyed, a fragment detached).
 */
public abstract class BaseAPI<T, Q extends RequestBody, R extends ResponseData> {

    public static final int NETWORK_ERROR = -1;
    public static final int PARSE_ERROR = -2;

    static final Gson GSON = new Gson();
    static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int TIMEOUT_MS = 15000;

    private final T mReference;

    protected BaseAPI(T reference) {
        mReference = reference;
    }

    protected abstract Q getRequestBody();

    protected abstract String getRequestType();

    protected abstract Class<R> getResponseDataClazz();

    protected abstract void onResponse(T t, R data);

    protected abstract void onErrorResponse(T t, int code, String msg);

    /**
     * A Volley Request.Method; POST unless overridden.
     */
    protected int getMethod() {
        return Request.Method.POST;
    }

    protected String getAPIUrl() {
        return Constans.API_URL;
    }

    /**
     * Built on the main thread when the API is put, so the body is read as it is at that moment.
     */
    Request<R> makeRequest() {
        JsonObject head = new JsonObject();
        head.addProperty("type", getRequestType());
        head.addProperty("token", token());
        JsonObject json = new JsonObject();
        json.add("head", head);
        json.add("body", GSON.toJsonTree(getRequestBody()));
        final byte[] body = GSON.toJson(json).getBytes(UTF_8);
        return new ApiRequest(getMethod(), getAPIUrl()) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                return body;
            }
        };
    }

    static String token() {
        String token = UserHelper.getInstance().getUserInfo().token;
        return token == null ? "" : token;
    }

    private static boolean isGone(Object reference) {
        if (reference instanceof Activity) {
            Activity activity = (Activity) reference;
            return activity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed());
        }
        if (reference instanceof Fragment) {
            Fragment fragment = (Fragment) reference;
            return fragment.isDetached() || fragment.getActivity() == null || fragment.getActivity().isFinishing();
        }
        return false;
    }

    /**
     * Parses the reply on Volley's network thread and hands it to the callbacks on the main thread.
     */
    abstract class ApiRequest extends Request<R> {
        private final Class<R> mClazz = getResponseDataClazz();

        ApiRequest(int method, String url) {
            super(method, url, null);
            setShouldCache(false);
            // No retry: a request may change the server's state.
            setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        }

        @Override
        protected Response<R> parseNetworkResponse(NetworkResponse response) {
            try {
                String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                R data = GSON.fromJson(text, mClazz);
                if (data == null) {
                    return Response.error(new ParseError(response));
                }
                return Response.success(data, null);
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(R data) {
            if (isGone(mReference)) {
                return;
            }
            if (data.head != null && data.head.resCode != 0 && data.body == null) {
                onErrorResponse(mReference, data.head.resCode, data.head.message);
            } else {
                onResponse(mReference, data);
            }
        }

        @Override
        public void deliverError(VolleyError error) {
            if (isGone(mReference)) {
                return;
            }
            if (error instanceof ParseError) {
                onErrorResponse(mReference, PARSE_ERROR, "数据异常,稍后再试");
            } else {
                onErrorResponse(mReference, NETWORK_ERROR, "网络异常,稍后再试");
            }
        }
    }
}
