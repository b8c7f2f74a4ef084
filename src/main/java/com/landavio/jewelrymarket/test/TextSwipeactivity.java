/*
 * Swipe test screen: inflates text_activity through getLayoutID, and its init does nothing
 * further.
 */
package com.landavio.jewelrymarket.test;

import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;

/**
 * 测试swipe
 */
public class TextSwipeactivity extends BaseActivity {
    @Override
    protected int getLayoutID() {
        return R.layout.text_activity;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
    }



}
