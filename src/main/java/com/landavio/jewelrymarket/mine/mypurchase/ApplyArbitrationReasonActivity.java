/*
 * A title-bar screen that is opened only for a result, through startResult. The back arrow closes
 * it without setting a result of its own, so the caller gets the default canceled code unless a
 * result was already set.
 */
package com.landavio.jewelrymarket.mine.mypurchase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Reason list for an arbitration: hosts ApplyArbitrationReasonFragment, which returns the chosen
 * reason under "reson" and closes this screen.
 */
public class ApplyArbitrationReasonActivity extends BaseActivity {
    private TitleFragment mTitleFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.mine_activity_purchase_arbitrationreason;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activityarbitrationreason_fragment_title);
        mTitleFragment.setTitle("仲裁原因");
        mTitleFragment.setRightInVisible(false);
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The caller's requestCode comes back unchanged in that caller's onActivityResult, which lets
     * it tell this reason list apart from other screens it starts.
     */
    public static void startResult(BaseActivity activity, int requestCode) {
        Intent intent = new Intent(activity, ApplyArbitrationReasonActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is used here and in onPause, so each page start has its matching end.
        MobclickAgent.onPageStart("ApplyArbitrationReasonActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ApplyArbitrationReasonActivity");
        MobclickAgent.onPause(this);
    }
}
