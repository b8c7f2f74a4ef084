// Stand-in for the maker's library com.landavio.dmbase (not served): image request on com.android.volley; callbacks arrive on the main thread.
package com.landavio.dmbase.volley.toolbox;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.landavio.dmbase.volley.Response;
import com.landavio.dmbase.volley.VolleyError;

public class ImageRequest extends com.android.volley.toolbox.ImageRequest {

    public ImageRequest(String url, final Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
                        Bitmap.Config decodeConfig, final Response.ErrorListener errorListener) {
        super(url, new com.android.volley.Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                listener.onResponse(response);
            }
        }, maxWidth, maxHeight, ImageView.ScaleType.CENTER_INSIDE, decodeConfig, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                errorListener.onErrorResponse(new VolleyError(error));
            }
        });
    }
}
