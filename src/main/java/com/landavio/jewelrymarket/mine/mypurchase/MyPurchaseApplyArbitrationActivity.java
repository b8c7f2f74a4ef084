/*
 * An arbitration request form for one order. start passes the order number in, and the activity
 * keeps the content fragment in a field. Every activity result is forwarded to that fragment,
 * because the screens the form opens are started from this activity and report back here. The
 * title, back button and page tracking follow the same pattern as the other purchase screens.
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
 * Hosts MyPurchaseApplyArbitrationFragment ("orderNo") and hands it the results of the reason
 * list and the image picker, which are started from this activity.
 */
public class MyPurchaseApplyArbitrationActivity extends BaseActivity {
    private TitleFragment mTitleFragment;
    private MyPurchaseApplyArbitrationFragment mMyPurchaseApplyArbitrationFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.mine_activity_purchase_applyarbitration;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activityapplyarbitration_fragment_title);
        mTitleFragment.setTitle("申请仲裁");
        mTitleFragment.setRightInVisible(false);
        // The content slot must hold a MyPurchaseApplyArbitrationFragment. This field must be set
        // before a result can arrive, because onActivityResult uses it without a null check.
        mMyPurchaseApplyArbitrationFragment = (MyPurchaseApplyArbitrationFragment) findFragmentById(R.id.activityapplyarbitration_fragment_content);
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void start(BaseActivity activity, String orderNo) {
        Intent intent = new Intent(activity, MyPurchaseApplyArbitrationActivity.class);
        // Uses "orderNo" with a lower-case o, the same key as the return screen and different from
        // the "orderNO" used by the detail screens.
        intent.putExtra("orderNo", orderNo);
        activity.startActivity(intent);
    }

    /**
     * Requests started through this activity answer here; the fragment sorts them by request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on after super with the request code unchanged, so the fragment can tell the
        // reason list apart from the image picker.
        mMyPurchaseApplyArbitrationFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyPurchaseApplyArbitrationActivity");
        // The page name matches the one in onPause, so each start has its end.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyPurchaseApplyArbitrationActivity");
        MobclickAgent.onPause(this);
    }
}
