/*
 * Shows the review result for one listed goods item. start puts the goods number in the intent,
 * and the fragment in the layout reads it. The activity handles the title, the back arrow and page
 * tracking.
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
 * Hosts CheckExamineUnTakeFragment, which reads the goods number under "goodsNO".
 */
public class CheckExamineUnTakeActivity extends BaseActivity {
    private TitleFragment mTitleFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.mine_activity_sale_checkexamine;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activitycheckexamine_fragment_title);
        mTitleFragment.setTitle("审核结果");
        mTitleFragment.setRightInVisible(false);
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void start(BaseActivity activity, String goodsNo) {
        Intent intent = new Intent(activity, CheckExamineUnTakeActivity.class);
        // The screen is keyed by goods number rather than order number, under the same "goodsNO"
        // key that MySaleDetailActivity uses for every type other than 1.
        intent.putExtra("goodsNO", goodsNo);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracking started here ends in onPause under the same name.
        MobclickAgent.onPageStart("CheckExamineUnTakeActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CheckExamineUnTakeActivity");
        MobclickAgent.onPause(this);
    }
}
