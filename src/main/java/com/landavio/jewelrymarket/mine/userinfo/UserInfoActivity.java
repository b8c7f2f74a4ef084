/*
 * Profile screen. init() sets the title 个人信息, keeps the content fragment and makes the back arrow
 * call finish(). start() opens the screen with an Intent that carries no extras. onActivityResult
 * passes on only the camera and album request codes, and Umeng calls in onResume and onPause
 * report the page.
 */
package com.landavio.jewelrymarket.mine.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.utils.MediaConstant;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 个人信息: hosts UserInfoFragment. The caller's text is not used.
 */
public class UserInfoActivity extends BaseActivity {
    private TitleFragment mTitleFragment;
    /**
     * Found by id in init(). It is kept so that picture results can be forwarded to it.
     */
    private UserInfoFragment mUserInfoFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.mine_activity_userinfo;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activityuserinfo_fragment_title);
        mTitleFragment.setTitle("个人信息");
        mTitleFragment.setRightInVisible(false);
        mUserInfoFragment = (UserInfoFragment) findFragmentById(R.id.activityuserinfo_fragment_content);
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public static void start(BaseActivity activity, String info) {
        Intent intent = new Intent(activity, UserInfoActivity.class);
        // No extras are added, so UserInfoFragment gets nothing from the Intent.
        activity.startActivity(intent);
    }

    /**
     * TakePhoto starts the camera and the album from this activity, so their results come here
     * and go on to the fragment. The fragment's own crop request reaches it directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code ends at super. A result for some other request started from this
        // activity never reaches mUserInfoFragment, so adding a new request means adding its code
        // here.
        if (requestCode == MediaConstant.TAKE_PHOTO_REQUEST_CODE || requestCode == MediaConstant.SELECT_ALBUM_REQUEST_CODE) {
            mUserInfoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported after super.onResume(), using the same page name as onPageEnd below.
        MobclickAgent.onPageStart("UserInfoActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserInfoActivity");
        MobclickAgent.onPause(this);
    }
}
