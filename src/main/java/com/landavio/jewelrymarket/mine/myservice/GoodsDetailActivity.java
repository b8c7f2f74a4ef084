/*
 * Shows the detail of one service order. start() puts the order number in the Intent, and init()
 * sets the title 服务详情 and a back arrow that calls finish(). getTag() places the screen under the
 * same tag as the service list, and Umeng calls in onResume and onPause report the page.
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
 * Service order detail: hosts the service GoodsDetailFragment, which reads the order number
 * under "ORDERNO".
 */
public class GoodsDetailActivity extends BaseActivity {
    private TitleFragment mTitleFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.mine_activity_service_goodsdetail;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activityservicegoodsdetail_fragment_title);
        mTitleFragment.setTitle("服务详情");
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
        // MyServcieActivity returns the same string, so any tag-based handling in BaseActivity
        // treats both screens alike.
        return "MyService";
    }

    public static void start(BaseActivity activity, String orderNo) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        // The key is upper-case "ORDERNO", unlike LogisticsActivity in the same package, which
        // uses "orderNo". The fragment must read this spelling.
        intent.putExtra("ORDERNO", orderNo);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("GoodsDetailActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GoodsDetailActivity");
        MobclickAgent.onPause(this);
    }
}
