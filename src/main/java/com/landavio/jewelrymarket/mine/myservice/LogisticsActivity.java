/*
 * Shows the shipping status for one order. start() puts the order number in the Intent, and init()
 * sets the title 物流信息 and makes the back arrow call finish(). onResume and onPause report the page
 * to Umeng under the class name.
 */
package com.landavio.jewelrymarket.mine.myservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Hosts LogisticsFragment, which reads the order number under "orderNo".
 */
public class LogisticsActivity extends BaseActivity {
    private TitleFragment mTitleFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.mine_activity_service_logistics;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activitylogistics_fragment_title);
        mTitleFragment.setTitle("物流信息");
        mTitleFragment.setRightInVisible(false);
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void start(BaseActivity activity, String orderNo) {
        Intent intent = new Intent(activity, LogisticsActivity.class);
        // The key is "orderNo" in lower camel case, while the service GoodsDetailActivity uses
        // "ORDERNO". LogisticsFragment has to read this exact spelling or it gets null.
        intent.putExtra("orderNo", orderNo);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start goes to Umeng after super.onResume(), matching the page end in onPause.
        MobclickAgent.onPageStart("LogisticsActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LogisticsActivity");
        MobclickAgent.onPause(this);
    }
}
