/*
 * A sale detail screen whose layout is picked from the "type" extra when the activity builds its
 * view, so one class serves both kinds of detail. Both layouts must contain the same title
 * fragment id, because init looks it up whichever layout was chosen.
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
 * Sale detail. Type 1 carries an order number and shows MyNewSaleDetailFragment ("ORDERNO");
 * type 0 carries a goods number and shows MySaleDetailFragment ("goodsNO").
 */
public class MySaleDetailActivity extends BaseActivity {
    private TitleFragment mTitleFragment;

    @Override
    protected int getLayoutID() {
        // Any type other than 1, including a missing extra (which reads as 0), gives the other
        // layout; for example, type 2 still loads mine_activity_sale_detail.
        if (getIntent().getIntExtra("type", 0) == 1) {
            return R.layout.mine_activity_sale_detail_new;
        }
        return R.layout.mine_activity_sale_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activitysaledetail_fragment_title);
        mTitleFragment.setTitle("出售详情");
        mTitleFragment.setRightInVisible(false);
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void start(BaseActivity activity, String no, int type) {
        Intent intent = new Intent(activity, MySaleDetailActivity.class);
        intent.putExtra("type", type);
        // The key follows the type. start(a, "X", 1) stores "X" under "ORDERNO", while start(a,
        // "X", 0), or any other type, stores it under "goodsNO". This matches the layout that
        // getLayoutID picks for the same type.
        intent.putExtra(type == 1 ? "ORDERNO" : "goodsNO", no);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name matches the one in onPause, so each visit is paired.
        MobclickAgent.onPageStart("MySaleDetailActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MySaleDetailActivity");
        MobclickAgent.onPause(this);
    }
}
