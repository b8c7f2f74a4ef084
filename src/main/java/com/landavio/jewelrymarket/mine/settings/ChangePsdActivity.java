/*
 * Screen where a user requests a verification code for a phone number and then submits a new
 * password with that code. init sets input types, caps the phone field at 11 characters, and keeps
 * the code button disabled until the phone field has text. Three text watchers show each field's
 * clear button only while that field is non-empty. onClick validates input and queues GetCodeAPI
 * or ChangePsdAPI through APIHelper; their callbacks receive the activity back and drive its
 * toasts, the code button's timer and the update window. The timer is started with 60 on a valid
 * code request and stopped on either request's error or after a successful change.
 */
package com.landavio.jewelrymarket.mine.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.landavio.dmbase.components.timebutton.TimeButton;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.user.UserHelper;
import com.landavio.jewelrymarket.base.user.UserInfo;
import com.landavio.jewelrymarket.base.utils.MD5;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.landavio.jewelrymarket.login.LoginUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 修改密码
 */
public class ChangePsdActivity extends BaseActivity {

    /**
     * Filled by the generated ViewBinder; these are null before binding and after unbind.
     */
    @Bind(R.id.activitychangepsd_textview_state)        TextView mTextView;
    @Bind(R.id.activitychangepsd_timebtn_yanzhengma)    TimeButton mTimeButton;
    @Bind(R.id.activitychangepsd_edittext_phonenum)     EditText mEditText_phoneNum;
    @Bind(R.id.activitychangepsd_edittext_yanzhengma)   EditText mEditText_yanzhengma;
    @Bind(R.id.activitychangepsd_edittext_newpsd)       EditText mEditText_newPsd;
    @Bind(R.id.activitychangepsd_button_clear1)         Button mButton1;
    @Bind(R.id.activitychangepsd_button_clear2)         Button mButton2;
    @Bind(R.id.activitychangepsd_button_clear3)         Button mButton3;

    /**
     * Kept only to be attached to mEditText_phoneNum in init.
     */
    private TextWatcher mTextWatcher;
    /**
     * Overwritten on every complete click, even when validation then shows a toast; only the value
     * from a click that passes all checks is sent.
     */
    private String mPsdNumMD5;

    private TitleFragment mTitleFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.mine_activity_changepsd;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {

        mTitleFragment = (TitleFragment) findFragmentById(R.id.activitychangepsd_fragment_title);
        mTitleFragment.setTitle(getResources().getString(R.string.mine_settings_change_psd));

        // LengthFilter(11) truncates input past 11 characters, e.g. pasting 12 digits into the
        // empty field keeps the first 11.
        mEditText_phoneNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});//手机号

        mEditText_phoneNum.setInputType(InputType.TYPE_CLASS_PHONE);
        mEditText_yanzhengma.setInputType(InputType.TYPE_CLASS_NUMBER);//验证码只能输入数字
        mEditText_newPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // The watcher below fires only on later edits, so this sets the starting state for the
        // empty field.
        mTimeButton.setEnabled(false);
        //判断手机号输入框是否为空，不为空则启用获取验证码按钮
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s; any non-empty text, even a single space, enables
                // the code button and shows mButton1.
                if (mEditText_phoneNum.getText().toString() != null && !(mEditText_phoneNum.getText().toString().equals(""))) {

                    mTimeButton.setEnabled(true);
                    mButton1.setVisibility(View.VISIBLE);
                } else {
                    mTimeButton.setEnabled(false);
                    mButton1.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        mEditText_phoneNum.addTextChangedListener(mTextWatcher);//监听手机号输入框的变化
    }


    //验证码输入
    @OnTextChanged(R.id.activitychangepsd_edittext_yanzhengma)
    public void onTextChanged() {
        // Same rule for the code field: mButton2 is visible exactly while the field holds at least
        // one character.
        if (mEditText_yanzhengma.getText().toString() != null && !(mEditText_yanzhengma.getText().toString().equals(""))) {
            mButton2.setVisibility(View.VISIBLE);
        } else {
            mButton2.setVisibility(View.GONE);
        }
    }
    //新密码输入
    @OnTextChanged(R.id.activitychangepsd_edittext_newpsd)
    public void onTextChange() {
        if (mEditText_newPsd.getText().toString() != null && !(mEditText_newPsd.getText().toString().equals(""))) {
            mButton3.setVisibility(View.VISIBLE);
        } else {
            mButton3.setVisibility(View.GONE);
        }
    }



    @OnClick({R.id.components_title_titlefragment_imageview_back, R.id.activitychangepsd_timebtn_yanzhengma, R.id.activitychangepsd_button_clear1,
                    R.id.activitychangepsd_button_clear2, R.id.activitychangepsd_button_clear3, R.id.activitychangepsd_button_complete})
    public void onClick(View view) {
        // All six bound ids arrive here, and the view id picks the branch.
        switch (view.getId()) {
            case R.id.components_title_titlefragment_imageview_back://返回键
                finish();
                break;
            case R.id.activitychangepsd_button_clear1://清除按钮1
                mEditText_phoneNum.setText("");
                break;
            case R.id.activitychangepsd_timebtn_yanzhengma:
                // Trimmed before LoginUtils.isPhoneNum, so leading or trailing spaces don't affect
                // the check; the same trimmed text is what gets sent.
                String s = mEditText_phoneNum.getText().toString().trim();
                if (!LoginUtils.isPhoneNum(s)) {
                    // A rejected number clears both the phone and new-password fields; clearing
                    // the phone field also fires its watcher, which disables the code button and
                    // hides mButton1.
                    showToast("手机号码输入错误,请重新输入");
                    mEditText_phoneNum.setText("");
                    mEditText_newPsd.setText("");
                } else {
                    // The timer starts before the request is queued; GetCodeAPI.onErrorResponse
                    // stops it if the request fails.
                    mTimeButton.startTimer(60);
                    APIHelper.getInstance().putAPI(new GetCodeAPI(this, mEditText_phoneNum.getText().toString().trim()));
                }
                break;
            case R.id.activitychangepsd_button_clear2://清除按钮2
                mEditText_yanzhengma.setText("");
                break;
            case R.id.activitychangepsd_button_clear3://清除按钮3
                mEditText_newPsd.setText("");
                break;
            case R.id.activitychangepsd_button_complete://完成按钮
                //密码MD5加密
                mPsdNumMD5 = MD5.getMD5Code(mEditText_newPsd.getText().toString().trim());
                // Checks run in field order and stop at the first empty one, e.g. with both the
                // phone and code fields empty only the phone hint appears. Emptiness is tested on
                // untrimmed text.
                if (mEditText_phoneNum.getText().toString().equals("") || mEditText_phoneNum.getText() == null) {
                    showToast(getResources().getString(R.string.mine_settings_changepsd_phone_hint));
                } else if (mEditText_yanzhengma.getText().toString().equals("") || mEditText_yanzhengma.getText() == null) {
                    showToast(getResources().getString(R.string.mine_settings_changepsd_yanzhengma_hint));
                } else if (mEditText_newPsd.getText().toString().equals("") | mEditText_newPsd.getText() == null) {
                    showToast(getResources().getString(R.string.mine_settings_changepsd_newpsd_hint));
                } else {//正常则发送更改密码请求
                    showUpdateWindow();
                    // Sends the MD5 result and the trimmed code; the update window opened just
                    // above stays up until one of ChangePsdAPI's callbacks closes it.
                    APIHelper.getInstance().putAPI(new ChangePsdAPI(this, mPsdNumMD5, mEditText_yanzhengma.getText().toString().trim()));
                }
                break;
        }
    }

    /**
     * Static nested class; it reaches the screen only through the activity parameter its callbacks
     * receive.
     */
    private static class GetCodeAPI extends BaseAPI<ChangePsdActivity, GetCodeRequestBody, GetCodeResponseData> {

        private String phoneNum;


        protected GetCodeAPI(ChangePsdActivity activity, String phoneNun) {
            super(activity);
            phoneNum = phoneNun;
        }

        @Override
        protected GetCodeRequestBody getRequestBody() {
            // Pairs the phone number with the action type "changepwd", the same value ChangePsdAPI
            // later sends as sMsgAcctionType.
            return new GetCodeRequestBody(phoneNum, "changepwd");
        }

        @Override
        protected String getRequestType() {
            return "smsg";
        }

        @Override
        protected Class<GetCodeResponseData> getResponseDataClazz() {
            return GetCodeResponseData.class;
        }

        @Override
        protected void onResponse(ChangePsdActivity activity, GetCodeResponseData data) {
            // A response with a null body is treated as failure and shows the generic error text;
            // the countdown is not stopped on this path.
            if (data.body == null) {
                activity.showToast(activity.getResources().getString(R.string.error));
            } else {
                // The success toast is shown only while mTextView is still bound, that is, before
                // unbind has cleared the views.
                if (activity.mTextView != null) {
                    activity.showToast("验证码已发到您的手机,请查看并输入");
                }
            }
        }

        @Override
        protected void onErrorResponse(ChangePsdActivity activity, int errorCode, String msg) {
            // Stops the countdown started in onClick, then shows the server's message.
            activity.mTimeButton.stopTimer();
            activity.showToast(msg);
        }
    }

    /**
     * Holds the phone number and action type built by GetCodeAPI.getRequestBody.
     */
    public static class GetCodeRequestBody extends RequestBody {
        String acctionType;
        String mobile;

        public GetCodeRequestBody(String mobile, String acctionType) {
            this.mobile = mobile;
            this.acctionType = acctionType;
        }
    }

    public static class GetCodeResponseData extends ResponseData<GetCodeResponseData.GetCodeResponseBody> {
        public static class GetCodeResponseBody extends ResponseData.ResponseBody {
            private String mobile;
        }
    }

    //修改密码接口调用
    private static class ChangePsdAPI extends BaseAPI<ChangePsdActivity, ChangePsdRequestBody, ChangePsdResponseData> {
        private String codeNum;
        private String psdNum;

        protected ChangePsdAPI(ChangePsdActivity activity, String psdNum, String codeNum) {
            super(activity);
            this.codeNum = codeNum;
            this.psdNum = psdNum;
        }

        @Override
        protected ChangePsdRequestBody getRequestBody() {
            return new ChangePsdRequestBody(psdNum, codeNum, "changepwd");
        }

        @Override
        protected String getRequestType() {
            return "changepwd";
        }

        @Override
        protected Class<ChangePsdResponseData> getResponseDataClazz() {
            return ChangePsdResponseData.class;
        }

        @Override
        protected void onResponse(ChangePsdActivity activity, ChangePsdResponseData data) {
            // Closed first so the update window goes away on every response path, the null-body
            // case included.
            activity.closeUpdateWindow();
            if (data.body == null) {
                activity.showToast(activity.getResources().getString(R.string.error));
            } else {
                // Success depends on UserHelper.updateUser accepting the returned user. When it
                // does, the timer is stopped and the screen finishes; when it returns false, the
                // hint toast is shown and the screen stays open.
                if (UserHelper.getInstance().updateUser(data.body.user)) {
                    activity.showToast("修改密码成功");
                    //修改成功，提示并关闭页面
                    activity.showToast(activity.getResources().getString(R.string.mine_settings_change_result));
                    activity.mTimeButton.stopTimer();
                    activity.finish();
                } else {
                    //修改失败提示
                    activity.showToast(activity.getResources().getString(R.string.mine_settings_changepsd_hint));
                }
            }
        }
        @Override
        protected void onErrorResponse(ChangePsdActivity activity, int errorCode, String msg) {
            activity.showToast(msg);
            // The error path undoes both pieces of state set by earlier clicks: the code button's
            // timer and the update window.
            activity.mTimeButton.stopTimer();
            activity.closeUpdateWindow();
        }
    }
    //修改密码发送请求信息
    public static class ChangePsdRequestBody extends RequestBody {
        /**
         * password holds the MD5 result from onClick, and veriCode holds the trimmed code text.
         */
        String    password;
        String    veriCode;
        String    sMsgAcctionType;

        public ChangePsdRequestBody(String password, String veriCode, String smsgAcctionType) {
            this.password = password;
            this.veriCode = veriCode;
            this.sMsgAcctionType = smsgAcctionType;
        }
    }

    //收到修改密码请求返回信息
    public static class ChangePsdResponseData extends ResponseData<ChangePsdResponseData.ChangePsdResponseBody> {
        public static class ChangePsdResponseBody extends ResponseData.ResponseBody {
            /**
             * The whole returned User, including its nested bank card details, is passed to
             * UserHelper.updateUser.
             */
            public User         user;
            public String       jumpTransaction;

            public static class User extends UserInfo {
                public BankCardNum bankCardNum;

                public static class BankCardNum {
                    public String userRealName;
                    public String bankName;
                    public String bankCardNum;
                }
            }
        }
    }


    /**
     * Launches the screen from the given activity with an intent that carries no extras.
     */
    public static void start(BaseActivity activity, String remark) {
        Intent intent = new Intent(activity, ChangePsdActivity.class);
        activity.startActivity(intent);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The page name and the resume/pause calls are paired with the matching calls in onPause,
        // so each visit is counted from onResume to onPause.
        MobclickAgent.onPageStart("ChangePsdActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChangePsdActivity");
        MobclickAgent.onPause(this);
    }

}
