/*
 * The seller's list of sold items. The layout provides the title bar and the tab content, and the
 * activity sets the title, closes on back and records page visits. start passes no extras.
 */
package com.landavio.jewelrymarket.mine.mysale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 我卖出的: hosts SaleTabFragment.
 */
public class MySaleActivity extends BaseActivity {
    private TitleFragment mTitleFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.mine_activity_sale_main;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The cast fails unless the slot with this id in the layout holds a TitleFragment.
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activitymysalemain_fragment_title);
        mTitleFragment.setTitle("我卖出的");
        mTitleFragment.setRightInVisible(false);
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, MySaleActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracking here is paired with onPause under the same page name.
        MobclickAgent.onPageStart("MySaleActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MySaleActivity");
        MobclickAgent.onPause(this);
    }
}
