/*
 * Shows a web page under a title bar, with a progress bar tracking its load. start packs a title
 * and URL into the intent; init reads them back by the same keys, sets the title, creates the
 * WebView in code and adds it to the linear container, enables JavaScript and DOM storage,
 * registers the JavaToJs bridge, and only then loads the URL. Page script can call JavaToJs.intent
 * to open the goods detail screen for an item id. onDestroy tears the WebView down and detaches
 * it.
 */
package com.landavio.jewelrymarket.home.specialsubject;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.landavio.jewelrymarket.home.GoodsDetail.GoodsDetailActivity;

public class SpecialWebView extends BaseActivity {


    /**
     * Created in init rather than bound from the layout, and set back to null in onDestroy.
     */
    private WebView mWebView;

    @Bind(R.id.special_progressbar)
    ProgressBar mProgressBar;

    @Bind(R.id.linear_webview)
    LinearLayout mLinearLayout;

    TitleFragment mTitleFragment;


    String loadUrl;
    private String mTitle;

    @Override
    protected int getLayoutID() {
        return R.layout.special_webview;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.fragment_title);
        mTitle = getIntent().getStringExtra("title");
        loadUrl = getIntent().getStringExtra("currUrl");
        mTitleFragment.setTitle(mTitle);
        mWebView = new WebView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(layoutParams);
        mLinearLayout.addView(mWebView);
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Registered before loadUrl, so the page's scripts can reach it under the name JavaToJs
        // from the first load.
        mWebView.addJavascriptInterface(new JavaToJs(this), "JavaToJs");
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Guards against the bound field being cleared while the page is still loading.
                if (mProgressBar != null) {
                    // Below 100 the bar shows the value, e.g. 45 shows a bar at 45; at 100 it is
                    // hidden and reset to 0 for the next load.
                    if (newProgress < 100) {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(newProgress);
                    } else {
                        mProgressBar.setVisibility(View.GONE);
                        mProgressBar.setProgress(0);
                    }
                }
            }
        });
        mWebView.loadUrl(loadUrl);
    }

    /**
     * The extra keys must match those read in init, or the title and URL arrive as null.
     */
    public static void start(BaseActivity activity, String title, String url) {
        Intent intent = new Intent(activity, SpecialWebView.class);
        intent.putExtra("title", title);
        intent.putExtra("currUrl", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.removeAllViews();
            mWebView.setVisibility(View.GONE);
            // The WebView is removed from its parent before destroy, since it should not be
            // destroyed while still attached to the view tree.
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
    }

    @OnClick(R.id.components_title_titlefragment_imageview_back)
    public void onClick(View view) {
        finish();
    }


    private class JavaToJs {
        BaseActivity mBaseActivity;

        public JavaToJs(BaseActivity baseActivity) {
            mBaseActivity = baseActivity;
        }

        @JavascriptInterface
        public void intent(long id) {
            // Called from page JavaScript on a WebView thread rather than the UI thread; passes
            // the item id and a fixed 0 to the detail screen.
            GoodsDetailActivity.start(mBaseActivity, id, 0);
        }
    }
}
