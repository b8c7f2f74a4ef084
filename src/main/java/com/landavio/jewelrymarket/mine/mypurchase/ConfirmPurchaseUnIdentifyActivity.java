/*
 * A purchase confirmation screen for one order. start passes the order number under "orderNO", and
 * the fragment in the layout takes it from the intent. The activity supplies the title, the back
 * handling and page tracking.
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
 * Hosts ConfirmPurchaseUnIdentifyFragment, which reads the order number under "orderNO".
 */
public class ConfirmPurchaseUnIdentifyActivity extends BaseActivity {
    private TitleFragment mTitleFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.mine_activity_purchase_confirmpurchase;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The cast fails if the slot with this id in the layout holds anything other than a
        // TitleFragment.
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activityconfirmpurchase_fragment_title);
        mTitleFragment.setTitle("确认购买");
        mTitleFragment.setRightInVisible(false);
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void start(BaseActivity activity, String orderNo) {
        Intent intent = new Intent(activity, ConfirmPurchaseUnIdentifyActivity.class);
        // Extra keys are case-sensitive, so "orderNO" must match exactly what the hosted fragment
        // reads.
        intent.putExtra("orderNO", orderNo);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started on resume and ended on pause under one name, so each visit is paired.
        MobclickAgent.onPageStart("ConfirmPurchaseUnIdentifyActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ConfirmPurchaseUnIdentifyActivity");
        MobclickAgent.onPause(this);
    }
}
