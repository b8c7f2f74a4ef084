// Stand-in for Umeng Share (com.umeng.socialize, not served): collects the share content and reports the result for the chosen platform to the listener.
package com.umeng.socialize;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private UMImage mImage;
    private String mTitle;
    private String mText;
    private String mTargetUrl;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public ShareAction withTitle(String title) {
        mTitle = title;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        mTargetUrl = url;
        return this;
    }

    /** Shows Config.dialog while the share runs, then reports on the main thread. */
    public void share() {
        final Dialog dialog = Config.dialog;
        if (dialog != null && !mActivity.isFinishing()) {
            dialog.show();
        }
        android.util.Log.d("ShareAction", mPlatform + " " + mTitle + " " + mTargetUrl
                + (mImage == null ? "" : " " + mImage.toUrl()) + " " + mText);
        // No share app is opened: on the next main-looper turn the listener gets onResult whenever
        // a platform is set, so onCancel never comes, while Umeng reports the outcome from the
        // chosen app.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (mListener == null) {
                    return;
                }
                if (mPlatform == null) {
                    mListener.onError(null, new IllegalStateException("no share platform"));
                } else {
                    mListener.onResult(mPlatform);
                }
            }
        });
    }
}
