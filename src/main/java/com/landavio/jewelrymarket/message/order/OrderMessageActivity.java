package com.landavio.jewelrymarket.message.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Order notices: hosts OrderMessFragment.
 */
public class OrderMessageActivity extends BaseActivity {
    private TitleFragment mTitleFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.message_activity_order;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activityordermessage_fragment_title);
        mTitleFragment.setTitle("订单消息");
        mTitleFragment.setRightInVisible(false);
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, OrderMessageActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OrderMessageActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OrderMessageActivity");
        MobclickAgent.onPause(this);
    }
}
