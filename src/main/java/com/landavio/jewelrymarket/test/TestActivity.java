/*
 * Test screen for ButterKnife bindings. It sets the title text on init, and each tap on the title
 * appends a growing count. A tap on the footer shows the update window and closes it two seconds
 * later.
 */
package com.landavio.jewelrymarket.test;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;

public class TestActivity extends BaseActivity {

    @Bind(R.id.test_title)
    TextView title;
    /**
     * Click counter, starting at 0 for each activity instance.
     */
    int i = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.test_activity_test;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        title.setText("这是重新设置的");
    }

    @OnClick(R.id.test_title)
    public void setTitle(TextView title) {
        // The pre-increment means the first tap shows 1, the second shows 2, and so on.
        title.setText("这是重新设置的" + ++i);
    }

    @OnClick(R.id.test_footer)
    public void setFooter(TextView footer) {
        showUpdateWindow();
        // The handler is made on the UI thread, so closeUpdateWindow also runs there, 2000 ms
        // after the window is shown.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeUpdateWindow();
            }
        }, 2000);
    }

    /**
     * Starts TestActivity from the given activity with no extras.
     */
    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, TestActivity.class);
        activity.startActivity(intent);
    }
}
