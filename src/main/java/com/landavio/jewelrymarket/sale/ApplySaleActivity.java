/*
 * Consignment application screen. init() gives the title a right item labelled 提交, keeps the
 * content fragment and ties the tap on that item to the fragment's uploadImage(); the back arrow
 * calls finish(). start() sends an Intent with no extras, and onActivityResult passes every result
 * on to the fragment. Umeng calls in onResume and onPause report the page.
 */
package com.landavio.jewelrymarket.sale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Hosts ApplySaleFragment and hands it the image picker's results; the title's "提交" submits the
 * form. The caller's text is not used.
 */
public class ApplySaleActivity extends BaseActivity {
    private TitleFragment mTitleFragment;
    /**
     * Found in init(), then used by both the submit tap and onActivityResult.
     */
    private ApplySaleFragment mApplySaleFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.sale_activity_applysale;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activityapplysale_fragment_title);
        mTitleFragment.setTitle("申请寄卖");
        mTitleFragment.setRightTitle("提交");
        mApplySaleFragment = (ApplySaleFragment) findFragmentById(R.id.activityapplysale_fragment_content);
        findViewById(TitleFragment.RIGHT_BTN_ID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity only forwards the tap. It reads nothing from the form, so any
                // checking of input has to happen in the fragment.
                mApplySaleFragment.uploadImage();
            }
        });
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void start(BaseActivity activity, String info) {
        Intent intent = new Intent(activity, ApplySaleActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Requests started through this activity answer here; the fragment sorts them by request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike UserInfoActivity, this screen filters no request codes. The fragment receives
        // every result, whether or not it came from the image picker.
        mApplySaleFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ApplySaleActivity");
        // The page name matches the one in onPause, so Umeng can pair the visit.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ApplySaleActivity");
        MobclickAgent.onPause(this);
    }
}
