/*
 * Launcher screen that inflates launcher_activity_layout through BaseActivity's getLayoutID and
 * does no setup of its own, so init is empty.
 */
package com.landavio.jewelrymarket.start;

import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;

public class LauncherActivity extends BaseActivity {


    @Override
    protected int getLayoutID() {
        return R.layout.launcher_activity_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {

    }
}
