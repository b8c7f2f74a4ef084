/*
 * Shows the category grid under a title bar whose right part is hidden and whose back image
 * finishes the activity.
 */
package com.landavio.jewelrymarket.home.sort;

import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Category grid: hosts SortFragment, whose cells open SearchSortActivity.
 */
public class SortActivity extends BaseActivity {
    private TitleFragment mTitleFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_sort;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activitysort_fragment_title);
        mTitleFragment.setTitle("分类");
        mTitleFragment.setRightInVisible(false);
        // The back image belongs to the title fragment's layout and is found through the activity
        // window.
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts on resume and ends in onPause, giving one record per visible
        // stretch.
        MobclickAgent.onPageStart("SortActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SortActivity");
        MobclickAgent.onPause(this);
    }
}
