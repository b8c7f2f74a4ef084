package com.landavio.jewelrymarket.base.api;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.Volley;
import com.landavio.jewelrymarket.base.app.JewelryMarketApplication;

/**
 * Sends APIs through the app's Volley queue; uploads go through their own queue one at a time, so
 * their replies come back in the order they were put (the upload callers rely on it).
 */
public class APIHelper {

    private static APIHelper instance;

    private RequestQueue mQueue;
    private RequestQueue mUploadQueue;

    public static synchronized APIHelper getInstance() {
        if (instance == null) {
            instance = new APIHelper();
        }
        return instance;
    }

    /**
     * Sends the request now; the reply comes back through the API's callbacks.
     */
    public void putAPI(BaseAPI<?, ?, ?> api) {
        (api instanceof BaseUploadAPI ? getUploadQueue() : getRequestQueue()).add(api.makeRequest());
    }

    private synchronized RequestQueue getUploadQueue() {
        if (mUploadQueue == null) {
            mUploadQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 1);
            mUploadQueue.start();
        }
        return mUploadQueue;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(JewelryMarketApplication.getContext());
        }
        return mQueue;
    }
}
