/*
 * The screen is opened through start with a channel name and code. The code is kept in posCode for
 * the content fragment, and the name becomes the title. The title's back button closes the screen,
 * and page views are reported to Umeng analytics on resume and pause.
 */
package com.landavio.jewelrymarket.home.ChannelGoods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Channel goods grid: hosts ChannelGoodsFragment, which reads the channel code from posCode.
 */
public class ChannelGoodsActivity extends BaseActivity {
    /**
     * Public so the fragment can read it from its host. It is null when the screen is started
     * without a "code" extra.
     */
    public String posCode;
    private TitleFragment mTitleFragment;

    /**
     * The fragment in the layout reads posCode while the content view is being set, so it is taken
     * from the intent before that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        posCode = getIntent().getStringExtra("code");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_channelgoods;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activitychannelgoods_fragment_title);
        // The title comes straight from the "name" extra, so a missing extra leaves it null.
        mTitleFragment.setTitle(getIntent().getStringExtra("name"));
        mTitleFragment.setRightInVisible(false);
        // This back view belongs to the TitleFragment's layout and is reached through the
        // activity, because the fragment's views are part of the activity's hierarchy.
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void start(BaseActivity activity, String name, String code) {
        Intent intent = new Intent(activity, ChannelGoodsActivity.class);
        // These extra keys must match the ones read in onCreate and init.
        intent.putExtra("name", name);
        intent.putExtra("code", code);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the two calls pair
        // up.
        MobclickAgent.onPageStart("ChannelGoodsActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChannelGoodsActivity");
        MobclickAgent.onPause(this);
    }
}
