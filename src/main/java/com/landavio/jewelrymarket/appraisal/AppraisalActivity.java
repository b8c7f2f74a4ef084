/*
 * Screen for the appraisal service. `init` looks up two fragments by id: a title fragment, given a
 * fixed title and `false` for `setRightInVisible`, and the `AppraisalFragment` that receives
 * forwarded results. The back image closes the screen. `onResume` and `onPause` report the page to
 * Umeng analytics under one fixed page name.
 */
package com.landavio.jewelrymarket.appraisal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Appraisal order form: hosts AppraisalFragment and hands it the results of the pickers started
 * from this activity.
 */
public class AppraisalActivity extends BaseActivity {
    private TitleFragment mTitleFragment;
    private AppraisalFragment mAppraisalFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.appraisal_activity_appraisal;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Finding fragments by id works here because `BaseActivity.onCreate` sets the content view
        // before it calls `init`.
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activityappraisal_fragment_title);
        mTitleFragment.setTitle("鉴定服务");
        mTitleFragment.setRightInVisible(false);
        mAppraisalFragment = (AppraisalFragment) findFragmentById(R.id.activityappraisal_fragment_content);
        // This view is looked up from the whole activity, so it is found even though its id
        // belongs to the title fragment's layout.
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Carries no extras, so the form opens empty.
     */
    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, AppraisalActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Requests started through this activity answer here; the fragment sorts them by request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment would not see these results otherwise, because results for requests the
        // activity itself started arrive only here. `mAppraisalFragment` is set in `init`, which
        // runs in `onCreate` before any result can arrive.
        mAppraisalFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end use the same page name in `onResume` and `onPause`, so each visible
        // stretch counts as one page view.
        MobclickAgent.onPageStart("AppraisalActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AppraisalActivity");
        MobclickAgent.onPause(this);
    }
}
