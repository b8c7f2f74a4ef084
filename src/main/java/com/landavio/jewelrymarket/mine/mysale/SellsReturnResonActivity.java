/*
 * Shows why a buyer returned a sold item. start() puts the order number into the Intent, and
 * init() sets the title 退货原因 and makes the back arrow call finish(). Umeng calls in onResume and
 * onPause report the page under the class name.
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
 * Hosts SellsReturnResonFragment, which reads the order number under "orderNo".
 */
public class SellsReturnResonActivity extends BaseActivity {
    private TitleFragment mTitleFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.mine_activity_sale_returnreson;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activitysellsreturnreson_fragment_title);
        mTitleFragment.setTitle("退货原因");
        mTitleFragment.setRightInVisible(false);
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The key here is "orderNo" in lower camel case, while the price screen in this package uses
     * upper-case keys. The fragment must read exactly this spelling.
     */
    public static void start(BaseActivity activity, String orderNo) {
        Intent intent = new Intent(activity, SellsReturnResonActivity.class);
        intent.putExtra("orderNo", orderNo);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start is reported after super.onResume() and the page end after
        // super.onPause(), so each visit gives one start/end pair.
        MobclickAgent.onPageStart("SellsReturnResonActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SellsReturnResonActivity");
        MobclickAgent.onPause(this);
    }
}
