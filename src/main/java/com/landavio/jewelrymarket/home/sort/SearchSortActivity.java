package com.landavio.jewelrymarket.home.sort;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Goods of one category, in sub-type tabs: hosts SearchSortFragment, which reads the category
 * code from the code field. The fragment finds its tab strip and pager in the window, so it is
 * added into the container once the content view is set, not declared in the layout.
 */
public class SearchSortActivity extends BaseActivity {
    public String code;
    private TitleFragment mTitleFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_searchsort;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        code = getIntent().getStringExtra("code");
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activitysearchsort_fragment_title);
        mTitleFragment.setTitle(getIntent().getStringExtra("name"));
        mTitleFragment.setRightInVisible(false);
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activitysearchsort_layout_content, new SearchSortFragment()).commit();
        }
    }

    public static void start(BaseActivity activity, String name, String code) {
        Intent intent = new Intent(activity, SearchSortActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("code", code);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SearchSortActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchSortActivity");
        MobclickAgent.onPause(this);
    }
}
