/*
 * A return request screen for one order. The caller passes in the order number, and the layout
 * supplies both the title bar and the content fragment. The activity keeps a reference to that
 * fragment so that results of screens started through the activity reach it. The back arrow just
 * finishes.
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
 * Hosts BuyersReturnResonFragment ("orderNo") and hands it the image picker's results.
 */
public class BuyerReturnResonActivity extends BaseActivity {
    private TitleFragment mTitleFragment;
    private BuyersReturnResonFragment mBuyersReturnResonFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.mine_activity_purchase_returnreson;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activitybuyerreturnreson_fragment_title);
        mTitleFragment.setTitle("申请退货");
        mTitleFragment.setRightInVisible(false);
        // The cast requires the layout's content slot to hold a BuyersReturnResonFragment. This
        // field must be set before any result arrives, because onActivityResult uses it without a
        // null check.
        mBuyersReturnResonFragment = (BuyersReturnResonFragment) findFragmentById(R.id.activitybuyerreturnreson_fragment_content);
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void start(BaseActivity activity, String orderNo) {
        Intent intent = new Intent(activity, BuyerReturnResonActivity.class);
        // Extra keys are case-sensitive: this screen uses "orderNo" with a lower-case o, while the
        // detail screens use "orderNO".
        intent.putExtra("orderNo", orderNo);
        activity.startActivity(intent);
    }

    /**
     * Requests started through this activity answer here; the fragment sorts them by request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after super, and every result is passed on with its request code unchanged,
        // whatever that code is.
        mBuyersReturnResonFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BuyerReturnResonActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BuyerReturnResonActivity");
        MobclickAgent.onPause(this);
    }
}
