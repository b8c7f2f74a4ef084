/*
 * Top screen of 我的服务. init() sets the title and makes the back arrow call finish(), getTag() marks
 * the screen "MyService", and start() opens it with an Intent that carries no extras. The Umeng
 * page name in onResume and onPause is spelled exactly like the class.
 */
package com.landavio.jewelrymarket.mine.myservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的服务: hosts MyServiceFragment. The caller's text is not used.
 */
public class MyServcieActivity extends BaseActivity {
    private TitleFragment mTitleFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.mine_activity_myservice;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activitymyservice_fragment_title);
        mTitleFragment.setTitle("我的服务");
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
        // The service GoodsDetailActivity returns the same tag, so both screens share whatever
        // BaseActivity does by tag.
        return "MyService";
    }

    public static void start(BaseActivity activity, String info) {
        Intent intent = new Intent(activity, MyServcieActivity.class);
        // No extras are added, so MyServiceFragment has nothing in the Intent to read.
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyServcieActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyServcieActivity");
        MobclickAgent.onPause(this);
    }
}
