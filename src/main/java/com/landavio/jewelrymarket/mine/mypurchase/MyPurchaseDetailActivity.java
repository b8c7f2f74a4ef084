/*
 * The buyer's order detail screen. start passes the order number, and the fragment in the layout
 * loads and shows the order. The activity sets the title, the back handling and page tracking, and
 * reports a tag through getTag.
 */
package com.landavio.jewelrymarket.mine.mypurchase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Purchase order detail: hosts NewMyPurchaseDetailFragment, which reads the order number under
 * "orderNO" and closes the "MyPurchase" screens when it opens the cashier.
 */
public class MyPurchaseDetailActivity extends BaseActivity {
    private TitleFragment mTitleFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.mine_activity_purchase_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activitypurchasedetail_fragment_title);
        mTitleFragment.setTitle("订单详情");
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
        // Changing this string on its own stops this screen from being closed together with the
        // other screens that return "MyPurchase".
        return "MyPurchase";
    }

    public static void start(BaseActivity activity, String orderNo) {
        Intent intent = new Intent(activity, MyPurchaseDetailActivity.class);
        // Extras are read by exact key, so "orderNO" must keep this spelling.
        intent.putExtra("orderNO", orderNo);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracking is paired with onPause under the same page name.
        MobclickAgent.onPageStart("MyPurchaseDetailActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyPurchaseDetailActivity");
        MobclickAgent.onPause(this);
    }
}
