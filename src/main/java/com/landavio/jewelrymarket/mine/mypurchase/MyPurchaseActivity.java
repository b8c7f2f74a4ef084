/*
 * Screen listing the user's purchases. It inflates mine_activity_purchase_main, fills the title
 * fragment with the purchase title string, calls setRightInVisible(false) on it, and keeps the tab
 * fragment that holds the purchase pages. A back tap in the title bar closes the activity. Page
 * start and end, together with resume and pause, are reported to MobclickAgent for analytics.
 */
package com.landavio.jewelrymarket.mine.mypurchase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的采购
 */
public class MyPurchaseActivity extends BaseActivity {
    private TitleFragment mTitleFragment;
    public PurchaseTabFragment mPurchaseTabFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.mine_activity_purchase_main;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activityminepurchase_fragment_title);
        mTitleFragment.setTitle(getResources().getString(R.string.mine_minepurchase));
        mTitleFragment.setRightInVisible(false);
        mPurchaseTabFragment = (PurchaseTabFragment) findFragmentById(R.id.activityminepurchase_fragment_content);
    }

    @OnClick({R.id.components_title_titlefragment_imageview_back})
    public void onClicl(View view) {
        // Only the back id is registered for this handler, so the default branch is not reached
        // through the binder.
        switch (view.getId()) {
            case R.id.components_title_titlefragment_imageview_back:
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    protected String getTag() {
        return "MyPurchase";
    }

    /**
     * Launch helper; the intent carries no extras.
     */
    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, MyPurchaseActivity.class);
        activity.startActivity(intent);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause under the same page name, so each
        // visible stretch is counted once.
        MobclickAgent.onPageStart("MyPurchaseActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyPurchaseActivity");
        MobclickAgent.onPause(this);
    }

}
