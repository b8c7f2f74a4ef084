/*
 * Lets the user change their gender. init sets the title, checks one radio button from the stored
 * user info, and only then attaches a listener. After that, each new selection shows an update
 * window and queues a GenderAPI request with a gender string taken from resources. On a reply the
 * request closes the window. A non-null body also shows a success toast and finishes the screen,
 * and an error shows the server's message. Analytics page tracking brackets the visible period in
 * onResume and onPause.
 */
package com.landavio.jewelrymarket.mine.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.config.ConfigHelper;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.umeng.analytics.MobclickAgent;

public class GenderActivity extends BaseActivity {
    @Bind(R.id.activitygender_radiogroup_gender)
    RadioGroup mRadioGroup;
    @Bind(R.id.activitygender_radiobtn_male)
    RadioButton mMale;
    @Bind(R.id.activitygender_radiobtn_famale)
    RadioButton mFamale;
    private TitleFragment mTitleFragment;
    /**
     * Starts as the sex stored in ConfigHelper's user info and is replaced by a localized resource
     * string each time the selection changes. It is the value sent as sex.
     */
    private String mGender;
    private RadioGroup.OnCheckedChangeListener mListener;

    @Override
    protected int getLayoutID() {
        return R.layout.mine_activity_gender;
    }

    @Override
    protected void init(final Bundle savedInstanceState, final View contentView) {
        //标题设置
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activitygender_fragment_title);
        mTitleFragment.setTitle(getResources().getString(R.string.myinfo_gender));
        //获取当前用户性别
        mGender = ConfigHelper.getInstance().getUserInfo().sex;
        //radio状态切换
        mListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // An id matching neither button leaves mGender as it was, but the window and
                // request below still go ahead.
                switch (i) {
                    case R.id.activitygender_radiobtn_male:
                        mGender = getResources().getString(R.string.myinfo_gender_male);
                        break;
                    case R.id.activitygender_radiobtn_famale:
                        mGender = getResources().getString(R.string.myinfo_gender_famale);
                        break;
                }
                //显示更新window
                showUpdateWindow();
                //更新用户信息接口对象
                APIHelper.getInstance().putAPI(
                        new GenderAPI(
                                GenderActivity.this,
                                "",
                                mGender
                        )
                );
            }
        };
        // Exact match against this literal checks the male button. Any other stored value checks
        // the female button.
        if (mGender.equals("男")){
            mMale.setChecked(true);
            mFamale.setChecked(false);
        }else {
            mMale.setChecked(false);
            mFamale.setChecked(true);
        }

        // The listener is attached after the initial setChecked calls, so preselecting a button
        // sends no update request. Attaching it earlier would fire a request as soon as the screen
        // opens.
        mRadioGroup.setOnCheckedChangeListener(mListener);
    }

    @OnClick({R.id.components_title_titlefragment_textview_righttext, R.id.components_title_titlefragment_imageview_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back closes the screen without sending anything; a request already queued still
            // completes.
            case R.id.components_title_titlefragment_imageview_back:
                finish();
                break;
            case R.id.components_title_titlefragment_textview_righttext:

                break;
        }
    }

    /**
     * Opens GenderActivity from baseActivity with userGender in the "gender" extra.
     */
    public static void start(final BaseActivity baseActivity, final String userGender) {
        Intent intent = new Intent(baseActivity, GenderActivity.class);
        intent.putExtra("gender", userGender);
        baseActivity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed to onPageStart must match the one passed to onPageEnd in onPause.
        MobclickAgent.onPageStart("GenderActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GenderActivity");
        MobclickAgent.onPause(this);
    }

    //更新用户信息接口类
    public static class GenderAPI extends BaseAPI<GenderActivity, GenderRequestBody, GenderResponseData> {
        private String nickName;
        private String sex;

        /**
         * nickName and sex are stored as given and copied into a new GenderRequestBody each time
         * getRequestBody is called.
         */
        protected GenderAPI(GenderActivity genderActivity, String nickName, String sex) {
            super(genderActivity);
            this.nickName = nickName;
            this.sex = sex;
        }

        @Override
        protected GenderRequestBody getRequestBody() {
            return new GenderRequestBody(nickName, sex);
        }

        @Override
        protected String getRequestType() {
            // Names the server operation. The same body shape carries both nickName and sex.
            return "changeUserBaseInfo";
        }

        @Override
        protected Class<GenderResponseData> getResponseDataClazz() {
            return GenderResponseData.class;
        }

        @Override
        protected void onResponse(GenderActivity genderActivity, GenderResponseData genderResponseData) {
            // A reply with no body only closes the window, so the user stays on this screen and
            // can pick again.
            if (genderResponseData.body == null) {
                genderActivity.closeUpdateWindow();
            } else {
                //关闭更新窗口
                genderActivity.closeUpdateWindow();
                genderActivity.showToast(genderActivity.getResources().getString(R.string.mine_userinfo_change_success));
                genderActivity.finish();
            }
        }

        /**
         * errorCode is ignored. The window is closed and the server's msg is shown as is.
         */
        @Override
        protected void onErrorResponse(GenderActivity genderActivity, int errorCode, String msg) {
            //关闭更新窗口
            genderActivity.closeUpdateWindow();
            genderActivity.showToast(msg);
        }
    }

    //更新用户信息请求
    public static class GenderRequestBody extends RequestBody {
        /**
         * Public fields, presumably serialized by name into the request.
         */
        public String nickName;
        public String sex;

        public GenderRequestBody(String nickName, String sex) {
            this.nickName = nickName;
            this.sex = sex;
        }
    }

    //更新用户信息返回类型
    public static class GenderResponseData extends ResponseData<GenderResponseData.GenderResponseBody> {
        /**
         * Empty body type. Success is judged only by whether body is non-null.
         */
        public static class GenderResponseBody extends ResponseData.ResponseBody {

        }
    }
}
