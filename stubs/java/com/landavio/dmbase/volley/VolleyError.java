// Stand-in for the maker's library com.landavio.dmbase (not served): a failed Volley request, wrapping com.android.volley's error.
package com.landavio.dmbase.volley;

public class VolleyError extends com.android.volley.VolleyError {

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
