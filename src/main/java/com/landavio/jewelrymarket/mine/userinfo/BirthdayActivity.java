/*
 * Shows a screen holding only a title fragment with a fixed title; the static start method
 * launches it from another BaseActivity.
 */
package com.landavio.jewelrymarket.mine.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.title.TitleFragment;

/**
 * 修改签名界面
 */
public class BirthdayActivity extends BaseActivity {
    private TitleFragment mTitleFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.mine_activity_birthday;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The fragment is looked up in this screen's layout, and its title is a fixed literal
        // rather than a string resource.
        mTitleFragment = (TitleFragment) findFragmentById(R.id.mine_BirthdayActivity_fragment_title);
        mTitleFragment.setTitle("签名");
    }

    public static void start(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, BirthdayActivity.class);
        baseActivity.startActivity(intent);
    }
}
