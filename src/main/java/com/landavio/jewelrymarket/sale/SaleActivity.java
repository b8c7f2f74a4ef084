/*
 * Main screen of the 闲置品 section. startSaleAcitvity() opens it with an Intent that carries no
 * extras, init() sets the title and makes the back arrow call finish(), and SaleMainFragment
 * supplies the content. onResume and onPause report each visit to Umeng under the class name.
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
 * 闲置品主页: hosts SaleMainFragment.
 */
public class SaleActivity extends BaseActivity {
    private TitleFragment mTitleFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.sale_activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activitysalemain_fragment_title);
        mTitleFragment.setTitle("闲置品");
        mTitleFragment.setRightInVisible(false);
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void startSaleAcitvity(BaseActivity activity) {
        Intent intent = new Intent(activity, SaleActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent after super.onResume(). The name matches the onPageEnd call in onPause, so Umeng
        // pairs each visit.
        MobclickAgent.onPageStart("SaleActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SaleActivity");
        MobclickAgent.onPause(this);
    }
}
