// Stand-in for the maker's library com.landavio.dmbase (not served): creates a started queue backed by com.android.volley.
package com.landavio.dmbase.volley.toolbox;

import android.content.Context;

import com.landavio.dmbase.volley.RequestQueue;

public final class Volley {
    private Volley() {
    }

    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue(com.android.volley.toolbox.Volley.newRequestQueue(context));
    }
}
