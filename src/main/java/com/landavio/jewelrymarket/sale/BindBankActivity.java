/*
 * Opens the bank-card flow with an Intent that carries no extras. init() sets the title 绑定银行卡 and
 * makes the back arrow call finish(). getTag() supplies the tag that links this screen to the
 * flow's later steps, and onResume and onPause report the page to Umeng.
 */
package com.landavio.jewelrymarket.sale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * First step of binding a bank card: hosts BindBankFragment. Tagged "BindBank" so the success
 * screen closes the whole flow.
 */
public class BindBankActivity extends BaseActivity {
    private TitleFragment mTitleFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.bindbank_activity_layout1;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activitybindbank_fragment_title);
        mTitleFragment.setTitle("绑定银行卡");
        mTitleFragment.setRightInVisible(false);
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected String getTag() {
        // This string has to match what the success screen uses to close the flow. If the two
        // differ, this screen stays open after binding.
        return "BindBank";
    }

    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, BindBankActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported after super.onResume(), using the same name as onPageEnd.
        MobclickAgent.onPageStart("BindBankActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BindBankActivity");
        MobclickAgent.onPause(this);
    }
}
