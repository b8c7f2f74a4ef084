/*
 * Shows an order's identification result on the purchase side. start stores the order number in
 * the intent for the fragment in the layout, and the activity only titles the screen, finishes on
 * back and records page visits. A class with the same simple name exists in the mysale package, so
 * a caller's import decides which screen it opens.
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
 * Hosts the purchase-side CheckIdentifyFragment, which reads the order number under "orderNO".
 */
public class CheckIdentifyActivity extends BaseActivity {
    private TitleFragment mTitleFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.mine_activity_purchase_checkidentify;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // This id belongs to the purchase-side layout; the sale-side class looks up a different id
        // in its own layout.
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activitypurchasecheckidentify_fragment_title);
        mTitleFragment.setTitle("鉴定结果");
        mTitleFragment.setRightInVisible(false);
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void start(BaseActivity activity, String orderNo) {
        Intent intent = new Intent(activity, CheckIdentifyActivity.class);
        // The key is the same "orderNO" that the sale-side version uses.
        intent.putExtra("orderNO", orderNo);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here is paired with the page end in onPause under the same name.
        MobclickAgent.onPageStart("CheckIdentifyActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CheckIdentifyActivity");
        MobclickAgent.onPause(this);
    }
}
