/*
 * The user's list of published items. The layout holds the title bar and the tab content, and the
 * activity only sets the title, finishes on the back arrow and records page visits. start passes
 * no extras.
 */
package com.landavio.jewelrymarket.mine.myrelease;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 我发布的: hosts ReleaseTabFragment.
 */
public class MyReleaseActivity extends BaseActivity {
    private TitleFragment mTitleFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.mine_activity_release_main;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The cast fails unless the slot with this id holds a TitleFragment.
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activitymyreleasemain_fragment_title);
        mTitleFragment.setTitle("我发布的");
        mTitleFragment.setRightInVisible(false);
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, MyReleaseActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is used here and in onPause, so each start has its matching end.
        MobclickAgent.onPageStart("MyReleaseActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyReleaseActivity");
        MobclickAgent.onPause(this);
    }
}
