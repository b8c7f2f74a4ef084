// Stand-in for the maker's library com.landavio.dmbase (not served): Volley's callback types, handed on to com.android.volley.
package com.landavio.dmbase.volley;

public class Response {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
