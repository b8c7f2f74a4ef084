/*
 * Screen for entering a waybill number. start() passes the order number and an int flag, init()
 * sets the title and keeps a reference to the content fragment, and onActivityResult passes
 * results on to that fragment. Umeng calls in onResume and onPause report the page.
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
 * Hosts SetDeliverNumFragment ("orderNO"; "FLAG" 1 seller ships, 2 buyer returns, 3 to the
 * appraisal centre) and hands it the address picker's result.
 */
public class SetDeliverNumActivity extends BaseActivity {
    private TitleFragment mTitleFragment;
    /**
     * Found by id in init(). It is needed later, because onActivityResult forwards to it.
     */
    private SetDeliverNumFragment mSetDeliverNumFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.mine_activity_sale_setdelivernum;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activitysetdelivernum_fragment_title);
        mTitleFragment.setTitle("填写运单号");
        mTitleFragment.setRightInVisible(false);
        mSetDeliverNumFragment = (SetDeliverNumFragment) findFragmentById(R.id.activitysetdelivernum_fragment_content);
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void start(BaseActivity activity, String orderNo, int flag) {
        Intent intent = new Intent(activity, SetDeliverNumActivity.class);
        // Note the spelling "orderNO", with a capital O at the end; LogisticsActivity uses
        // "orderNo". The fragment must read this exact key, since extra keys are case-sensitive.
        intent.putExtra("orderNO", orderNo);
        intent.putExtra("FLAG", flag);
        activity.startActivity(intent);
    }

    /**
     * Requests started through this activity answer here; the fragment sorts them by request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This forwards after super, so BaseActivity sees the result first. It relies on init()
        // having already set mSetDeliverNumFragment.
        mSetDeliverNumFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SetDeliverNumActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SetDeliverNumActivity");
        MobclickAgent.onPause(this);
    }
}
