// Stand-in for the maker's library com.landavio.dmbase (not served): request queue that hands requests to a com.android.volley queue.
package com.landavio.dmbase.volley;

import com.android.volley.Request;

public class RequestQueue {
    private final com.android.volley.RequestQueue mQueue;

    public RequestQueue(com.android.volley.RequestQueue queue) {
        mQueue = queue;
    }

    public <T> Request<T> add(Request<T> request) {
        return mQueue.add(request);
    }
}
