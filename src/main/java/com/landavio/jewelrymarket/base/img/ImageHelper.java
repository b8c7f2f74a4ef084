/*
 * Volley's ImageLoader runs on the shared request queue from APIHelper and keeps decoded bitmaps
 * in a memory cache sized in bytes, all inside one lazily created instance. Both get and load
 * record the requested source for the view before doing anything else, and every Volley callback
 * checks that record, so a reused view drops replies for older URLs. load decodes local files
 * directly on the calling thread with a power-of-two sample size. clear empties the memory cache
 * at once and queues the disk clear.
 */
package com.landavio.jewelrymarket.base.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ClearCacheRequest;
import com.android.volley.toolbox.ImageLoader;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.app.JewelryMarketApplication;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows images by URL through Volley's ImageLoader (memory cache here, disk cache in the queue),
 * decoded at most screen-sized. A view shows only the image it was last asked for.
 */
public class ImageHelper {

    private static ImageHelper instance;

    private final LruCache<String, Bitmap> mMemoryCache;
    private final ImageLoader mImageLoader;
    /** What each view was last asked to show, so that a late reply for an older URL is dropped. */
    private final Map<ImageView, String> mShowing = new WeakHashMap<>();

    /**
     * Synchronized so two threads cannot each build an instance, since each instance would carry
     * its own cache and loader.
     */
    public static synchronized ImageHelper getInstance() {
        if (instance == null) {
            instance = new ImageHelper();
        }
        return instance;
    }

    private ImageHelper() {
        // The budget is an eighth of the heap limit in bytes, e.g. a 256 MB limit gives a 32 MB
        // cache.
        mMemoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Without this override LruCache counts every entry as 1, so the budget would be
                // read as a count of bitmaps rather than bytes.
                return value.getByteCount();
            }
        };
        // This adapter is the memory tier that Volley consults before it goes to the queue, and
        // that it fills after a decode.
        mImageLoader = new ImageLoader(APIHelper.getInstance().getRequestQueue(), new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return mMemoryCache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                mMemoryCache.put(url, bitmap);
            }
        });
    }

    /**
     * The default image shows while loading, on failure and for an empty URL.
     */
    public void get(String url, ImageView view) {
        get(url, view, R.mipmap.base_image_helper_def_img);
    }

    public void get(final String url, final ImageView view, final int defaultResId) {
        // The source is recorded before the empty check, so even an empty URL replaces an earlier
        // pending request for this view.
        mShowing.put(view, url);
        if (url == null || url.length() == 0) {
            view.setImageResource(defaultResId);
            return;
        }
        // The screen size caps the decoded size, e.g. at most 1080x1920 on such a screen.
        DisplayMetrics metrics = JewelryMarketApplication.getContext().getResources().getDisplayMetrics();
        mImageLoader.get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // url is non-null past the check above, so equals against a missing entry just
                // returns false and the reply is dropped.
                if (!url.equals(mShowing.get(view))) {
                    return;
                }
                // Volley first calls back immediately with a null bitmap when nothing is cached,
                // which puts the default in place until the real reply arrives.
                if (response.getBitmap() != null) {
                    view.setImageBitmap(response.getBitmap());
                } else {
                    view.setImageResource(defaultResId);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (url.equals(mShowing.get(view))) {
                    view.setImageResource(defaultResId);
                }
            }
        }, metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Shows a local file, or a URL like get.
     */
    public void load(ImageView view, String pathOrUrl) {
        if (pathOrUrl != null && (pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://"))) {
            get(pathOrUrl, view);
            return;
        }
        // Recorded so that a network reply still pending for this view is ignored.
        mShowing.put(view, pathOrUrl);
        if (pathOrUrl == null) {
            view.setImageResource(R.mipmap.base_image_helper_def_img);
            return;
        }
        DisplayMetrics metrics = JewelryMarketApplication.getContext().getResources().getDisplayMetrics();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathOrUrl, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // The sample doubles while halving again still stays at or above the screen. Example: a
        // 4000x3000 file on a 1080x1920 screen stops at 2 (4000/4=1000<1080) and decodes to
        // 2000x1500. An unreadable file leaves non-positive bounds, so the sample stays 1 and the
        // null decode shows the default.
        while (options.outWidth / (options.inSampleSize * 2) >= metrics.widthPixels
                || options.outHeight / (options.inSampleSize * 2) >= metrics.heightPixels) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(pathOrUrl, options);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageResource(R.mipmap.base_image_helper_def_img);
        }
    }

    /**
     * Empties the memory cache and, on Volley's cache thread, the disk cache.
     */
    public void clear() {
        mMemoryCache.evictAll();
        RequestQueue queue = APIHelper.getInstance().getRequestQueue();
        // ClearCacheRequest runs on the queue's cache thread with no callback, so the disk may
        // still hold entries when this returns.
        queue.add(new ClearCacheRequest(queue.getCache(), null));
    }
}
