package com.landavio.jewelrymarket.base.api;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.landavio.jewelrymarket.base.app.JewelryMarketApplication;

/**
 * Sends APIs through the app's one Volley queue.
 */
public class APIHelper {

    private static APIHelper instance;

    private RequestQueue mQueue;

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
        getRequestQueue().add(api.makeRequest());
    }

    public synchronized RequestQueue getRequestQueue() {
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(JewelryMarketApplication.getContext());
        }
        return mQueue;
    }
}
