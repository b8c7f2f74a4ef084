/*
 * Logs the user in with a phone number and a password. The login button stays disabled until both
 * fields hold text. A tap then trims both and checks them with LoginUtils. On a failed check it
 * clears the faulty field and shows a toast; otherwise it shows a wait window and sends LoginAPI
 * with the password's MD5 hash. The reply closes that window and hands the user to UserHelper,
 * finishing with result 19 on success; the register and forgot-password links open their own
 * screens.
 */
package com.landavio.jewelrymarket.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import com.landavio.jewelrymarket.mine.settings.ChangePsdActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 登录: 手机号 + 密码
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private TitleFragment mTitleFragment;
    private EditText mEditText_phone, mEditText_psd;
    private Button mButton;

    @Override
    protected String getTag() {
        return "logins";
    }

    @Override
    protected int getLayoutID() {
        return R.layout.login_activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activitylogin_fragment_title);
        mTitleFragment.setTitle("登录");
        mTitleFragment.setLeftImg(true);
        mEditText_phone = (EditText) findViewById(R.id.activitylogin_edittext_phone);
        mEditText_psd = (EditText) findViewById(R.id.activitylogin_edittext_psd);
        mButton = (Button) findViewById(R.id.activitylogin_btn_login);
        // Starts disabled because the watcher below only runs after the first edit, and with both
        // fields empty there is nothing to submit.
        mButton.setEnabled(false);
        //手机号和密码都不为空时才能登录
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // One watcher is shared, so both fields are checked on every change to either. The
                // length counts untrimmed text, so a field of only spaces enables the button; the
                // click handler trims before checking.
                boolean filled = mEditText_phone.getText().length() > 0 && mEditText_psd.getText().length() > 0;
                mButton.setEnabled(filled);
                // The background changes together with the enabled state, so the gray look goes
                // with a disabled button.
                mButton.setBackgroundResource(filled ? R.drawable.login_loginactivity_btn_selector : R.drawable.login_loginactivity_btn_gray);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        mEditText_phone.addTextChangedListener(textWatcher);
        mEditText_psd.addTextChangedListener(textWatcher);
        mButton.setOnClickListener(this);
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(this);
        findViewById(R.id.activitylogin_textview_regist).setOnClickListener(this);
        findViewById(R.id.activitylogin_textview_forgetpsd).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.components_title_titlefragment_imageview_back:
                finish();
                break;
            case R.id.activitylogin_textview_regist:
                RegistActivity.start(this, null);
                break;
            case R.id.activitylogin_textview_forgetpsd:
                ChangePsdActivity.start(this, null);
                break;
            case R.id.activitylogin_btn_login:
                String phone = mEditText_phone.getText().toString().trim();
                String psd = mEditText_psd.getText().toString().trim();
                // The phone number is checked first; when it fails, only the phone field is
                // cleared and the password is kept.
                if (!LoginUtils.isPhoneNum(phone)) {
                    showToast("手机号码输入有误,请重新输入");
                    mEditText_phone.setText("");
                } else if (!LoginUtils.isPassword(psd)) {
                    showToast("密码输入有误,请重新输入");
                    mEditText_psd.setText("");
                } else {
                    showUpdateWindow();
                    // Only the MD5 hash of the trimmed password is sent. The wait window stays up
                    // until onResponse or onErrorResponse closes it.
                    APIHelper.getInstance().putAPI(new LoginAPI(this, phone, MD5.getMD5Code(psd)));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both start methods open the same intent; only the request-code variant lets the caller
     * receive result 19.
     */
    public static void start(BaseActivity activity, String info) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    public static void start(BaseActivity activity, String info, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    private static class LoginAPI extends BaseAPI<LoginActivity, LoginRequestBody, LoginResponseData> {
        private LoginRequestBody mRequestBody;

        protected LoginAPI(LoginActivity activity, String mobile, String password) {
            super(activity);
            mRequestBody = new LoginRequestBody(mobile, password);
        }

        @Override
        protected LoginRequestBody getRequestBody() {
            return mRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "login";
        }

        @Override
        protected Class<LoginResponseData> getResponseDataClazz() {
            return LoginResponseData.class;
        }

        @Override
        protected void onResponse(LoginActivity activity, LoginResponseData data) {
            // Closed before the reply is checked, so the window comes down whatever the outcome.
            activity.closeUpdateWindow();
            // Success needs a body and updateUser returning true. A missing body or a refused user
            // both end in the generic error toast, and the screen stays open.
            if (data.body != null && UserHelper.getInstance().updateUser(data.body.user)) {
                activity.showToast("登录成功");
                //商品详情页只转发结果码19和20
                activity.setResult(19);
                activity.finish();
            } else {
                activity.showToast(activity.getResources().getString(R.string.error));
            }
        }

        @Override
        protected void onErrorResponse(LoginActivity activity, int errorCode, String msg) {
            // Network or server errors show the message as it comes from the request layer.
            activity.closeUpdateWindow();
            activity.showToast(msg);
        }
    }

    /**
     * Carries the trimmed mobile number and the hashed password built in onClick.
     */
    public static class LoginRequestBody extends RequestBody {
        String mobile;
        String password;

        public LoginRequestBody(String mobile, String password) {
            this.mobile = mobile;
            this.password = password;
        }
    }

    public static class LoginResponseData extends ResponseData<LoginResponseData.LoginResponseBody> {
        public static class LoginResponseBody extends ResponseData.ResponseBody {
            /**
             * The user record passed to UserHelper.updateUser on success.
             */
            public UserInfo user;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking here pairs with its end in onPause.
        MobclickAgent.onPageStart("LoginActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginActivity");
        MobclickAgent.onPause(this);
    }
}
