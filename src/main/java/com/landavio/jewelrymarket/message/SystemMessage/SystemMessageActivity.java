package com.landavio.jewelrymarket.message.SystemMessage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * System notices: hosts SystemMessageFragment.
 */
public class SystemMessageActivity extends BaseActivity {
    private TitleFragment mTitleFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.message_activity_system;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activitysystemmessage_fragment_title);
        mTitleFragment.setTitle("小珠快跑");
        mTitleFragment.setRightInVisible(false);
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, SystemMessageActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SystemMessageActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SystemMessageActivity");
        MobclickAgent.onPause(this);
    }
}
