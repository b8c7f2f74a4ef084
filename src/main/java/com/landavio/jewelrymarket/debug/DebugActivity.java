/*
 * Lets the user pick which host the app uses before entering the main screen. Each button leads to
 * go, which calls the matching Constans host setter, logs Constans.CURRENT_HTML_URL, opens
 * MainActivity and closes this screen. Page start and end events go to MobclickAgent while the
 * screen is visible.
 */
package com.landavio.jewelrymarket.debug;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.landavio.dmbase.debug.L;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.Constans;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.main.MainActivity;
import com.umeng.analytics.MobclickAgent;

public class DebugActivity extends BaseActivity implements View.OnClickListener {


    @Override
    protected int getLayoutID() {
        return R.layout.debug_activity_debug;
    }


    @Bind(R.id.debug_button)
    Button debugButton;
    @Bind(R.id.release_button)
    Button releaseButton;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        debugButton.setOnClickListener(this);
        releaseButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Any other view id falls through and nothing happens.
        switch (v.getId()) {
            case R.id.release_button:
                go(2);
                break;
            case R.id.debug_button:
                go(1);
                break;
        }
    }


    public void go(int ip) {
        // Only 1 selects the debug host; every other value, including the 2 sent by the release
        // button, selects the release host.
        if (ip == 1) {
            Constans.setHostForDebug();
        } else {
            Constans.setHostForRelease();

        }
        // The URL is logged after the setter runs, so it shows the value in effect after the
        // switch.
        L.e(Constans.CURRENT_HTML_URL);
        MainActivity.start(this);
        // finish removes this screen from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }


    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, DebugActivity.class);
        activity.startActivity(intent);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause under the same page name; the two must
        // stay matched.
        MobclickAgent.onPageStart("DebugActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DebugActivity");
        MobclickAgent.onPause(this);
    }
}
