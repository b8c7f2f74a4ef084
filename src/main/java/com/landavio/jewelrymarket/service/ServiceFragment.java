/*
 * Fragment for the service tab. Its layout views are bound by Butter Knife, the title text is
 * drawn in fake bold, and the single button sends a logged-in user to the appraisal screen and
 * anyone else to login. Each button tap logs an "ApplyCertify" event. Page timing for
 * "ServiceFragment" runs between onResume and onPause.
 */
package com.landavio.jewelrymarket.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.appraisal.AppraisalActivity;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.app.BaseFragment;
import com.landavio.jewelrymarket.base.user.UserHelper;
import com.landavio.jewelrymarket.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 精品服务
 */
public class ServiceFragment extends BaseFragment {
    @Bind(R.id.service_ServiceFragment_btn_buyservice)
    Button mButton;

    @Bind(R.id.guowei)
    TextView mTextView;
    @Override
    protected int getLayoutID() {
        return R.layout.main_fragment_service;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTextView.getPaint().setFakeBoldText(true);
        // Turns off Umeng's automatic activity-duration tracking, so the manual onPageStart and
        // onPageEnd calls in this fragment record the page instead.
        MobclickAgent.openActivityDurationTrack(false);
    }

    @OnClick(R.id.service_ServiceFragment_btn_buyservice)
    public void click(View view) {
        // Only the buy-service id is handled here. The event is logged after either branch, so it
        // counts taps rather than completed applications.
        switch (view.getId()){
            case R.id.service_ServiceFragment_btn_buyservice:
                if (UserHelper.getInstance().checkLoginState()) {

                    AppraisalActivity.start(getBaseActivity());
                } else {
                    // getActivity is cast to BaseActivity, so the host activity must be one.
                    LoginActivity.start((BaseActivity) getActivity(), null);
                }

                /*
                 * 友盟统计
                 */
                MobclickAgent.onEvent(getBaseActivity(), "ApplyCertify");
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setState(boolean authenticate, boolean revonate) {

    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ServiceFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ServiceFragment"); //统计页面
    }

}
