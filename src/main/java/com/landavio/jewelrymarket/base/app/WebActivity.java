/*
 * Screen that shows one web page under a title bar, opened through `start` with a title and URL as
 * intent extras. `init` sets the title text, makes the back image finish the screen, turns on
 * JavaScript and DOM storage, and keeps link loads inside this view. A chrome client copies load
 * progress into a bar. `onDestroy` releases the `WebView` before the base teardown.
 */
package com.landavio.jewelrymarket.base.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.components.title.TitleFragment;

/**
 * Shows the page at a URL under a title bar, with a progress bar while it loads.
 */
public class WebActivity extends BaseActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    private WebView mWebView;
    private ProgressBar mProgressBar;

    @Override
    protected int getLayoutID() {
        return R.layout.web_activity;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ((TitleFragment) findFragmentById(R.id.web_activity_fragment_title)).setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        // Looked up from the whole activity, because this id sits in the title fragment's view.
        findViewById(TitleFragment.BACK_IMG_ID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mProgressBar = (ProgressBar) findViewById(R.id.web_activity_progressbar);
        mWebView = (WebView) findViewById(R.id.web_activity_webview);
        // Scripts and DOM storage (localStorage) are turned on for every page loaded in this view.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Links open in this view rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // Example: progress 40 sets the bar to 40 and shows it. Progress 100 hides it. A
                // later load that reports below 100 shows it again.
                mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        // Loaded last, after both clients are set, so the first progress events reach the bar.
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onDestroy() {
        // The null check covers a view that was never found.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Both values go in as string extras that `init` reads back by the same keys.
     */
    public static void start(BaseActivity activity, String title, String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }
}
