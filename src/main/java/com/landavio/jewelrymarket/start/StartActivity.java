/*
 * Splash screen. init sizes the top and bottom images as fixed fractions of the window height,
 * then posts a delayed StartRun that opens MainActivity and closes this screen after DELAY_MILLIS.
 * The Handler and StartRun are kept in fields so that onDestroy can remove the pending callback,
 * and StartRun reaches the activity only through a weak reference. onResume and onPause report the
 * page under TAG to MobclickAgent.
 */
package com.landavio.jewelrymarket.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.Constans;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.utils.WindowParameter;
import com.landavio.jewelrymarket.components.wheel.AddressWheelFragment;
import com.landavio.jewelrymarket.main.MainActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public class StartActivity extends BaseActivity {
    /**
     * Wait in milliseconds between init posting StartRun and the switch to MainActivity.
     */
    private static final long DELAY_MILLIS = 3000;

    private static final String TAG = "StartActivity";
    /**
     * 上部ImageView
     */
    @Bind(R.id.top)
    ImageView mTopImage;
    /**
     * 底部ImageView
     */
    @Bind(R.id.bottom)
    ImageView mBottomImage;
    private AddressWheelFragment.IAddressSelectedListener listener;
    private Handler mHandler;
    /**
     * Kept so that onDestroy can remove exactly the Runnable that init posted.
     */
    private StartRun mStartRun;

    @Override
    protected int getLayoutID() {
        return R.layout.start_activity_start;
    }

    /**
     * 开始
     */
    private void start() {
        // Runs before MainActivity.start so that whatever it sets is already in place when the
        // main screen starts; the finish afterwards ends the splash so that Back does not return
        // to it.
        Constans.setHostForRelease();
        MainActivity.start(this);
        finish();
    }


    @Override
    public void onNewIntent(Intent intent) {
        // Stores the new intent so that later getIntent calls see it instead of the intent that
        // first started the activity.
        setIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        int width = WindowParameter.getWindowWidth(this);
        int height = WindowParameter.getWindowHeight(this);
        // Multiplying before dividing keeps integer precision; for a 1920-pixel-tall window the
        // bottom image gets 1920*240/1280 = 360 and the top image gets 1920*720/1280 = 1080.
        int bheight = height * 240 / 1280;
        int theight = height * 720 / 1280;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.height = theight;
        // Each image is pinned to one edge of the RelativeLayout with a fixed height, and the
        // remaining space lies between them.
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        mTopImage.setLayoutParams(lp);

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.height = bheight;
        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mBottomImage.setLayoutParams(lp2);

        mHandler = new Handler();
        mStartRun = new StartRun(this);
        // StartRun runs on the main thread after three seconds unless onDestroy removes it first.
        mHandler.postDelayed(mStartRun, DELAY_MILLIS);
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Removing the callback keeps a destroyed splash from launching MainActivity when the
            // delay ends.
            mHandler.removeCallbacks(mStartRun);
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The page start and resume here pair with the page end and pause in onPause, under the
        // same TAG.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    private static class StartRun implements Runnable {
        /**
         * A weak reference lets the activity be collected while the message is still queued; run
         * then finds null and does nothing.
         */
        WeakReference<StartActivity> activity;

        public StartRun(StartActivity reference) {
            this.activity = new WeakReference<StartActivity>(reference);
        }

        @Override
        public void run() {
            if (activity.get() != null) {
                activity.get().start();
            }
        }
    }
}
