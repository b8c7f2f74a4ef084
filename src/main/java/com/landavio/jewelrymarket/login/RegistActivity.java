/*
 * Runs the phone-number sign-up screen. init keeps the edit texts of three input fragments and
 * attaches watchers: one enables the timer button once a phone number is typed, and the other
 * enables the complete button once all fields are filled, with the agreement checkbox deciding
 * whether it is clickable. onClick validates input and queues, through APIHelper, either a
 * GetCodeAPI request for an SMS code or a RegistAPI request with phone, code and the password
 * passed through MD5.getMD5Code. Both request classes get the activity back in their callbacks to
 * toast, stop the 60-second timer and close the update window.
 */
package com.landavio.jewelrymarket.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.dmbase.components.timebutton.TimeButton;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.Constans;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.app.WebActivity;
import com.landavio.jewelrymarket.base.user.UserHelper;
import com.landavio.jewelrymarket.base.user.UserInfo;
import com.landavio.jewelrymarket.base.utils.MD5;
import com.landavio.jewelrymarket.components.edittext.EditTextFragment;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.umeng.analytics.MobclickAgent;

public class RegistActivity extends BaseActivity {
    private TitleFragment mTitleFragment;
    @Bind(R.id.acticityregist_timebtn_timebtn)
    TimeButton mTimeBtn;
    @Bind(R.id.acticityregist_textview_state)
    TextView mTextView_state;
    @Bind(R.id.activityregist_checkbox_agreement)
    CheckBox mCheckBox;
    @Bind(R.id.activityregist_btn_complete)
    Button mButton;
    /**
     * These are the edit texts of the phone, code and password fragments. The watchers read these
     * widgets directly instead of the text handed to the callback.
     */
    private EditText mEditText1, mEditText2, mEditText3;
    /**
     * mPsdNumMd5 is the value sent to the server; mPsdNum keeps the typed password.
     */
    private String mPhoneNum, mCodeNum, mPsdNum, mPsdNumMd5;
    private EditTextFragment mGetCodeFragment, mInputCodeFragment, mPsdFragment;
    private String mToken;
    private TextWatcher mTextWatcher, mTextWatcher2;

    @Override
    protected String getTag() {
        // The RegistAPI success path passes this same tag to finishActivities, so this screen
        // belongs to the group closed there.
        return "logins";
    }

    @Override
    protected int getLayoutID() {
        return R.layout.login_activity_regist;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activityregist_fragment_title);
        mTitleFragment.setTitle("注册");
        mTitleFragment.setLeftImg(true);
        mGetCodeFragment = (EditTextFragment) findFragmentById(R.id.activityregist_fragment_getcode);
        mGetCodeFragment.setHintText("手机号码", InputType.TYPE_CLASS_PHONE);
        mInputCodeFragment = (EditTextFragment) findFragmentById(R.id.activityregist_fragment_inputcode);
        mInputCodeFragment.setHintText("输入验证码", InputType.TYPE_CLASS_NUMBER);
        mPsdFragment = (EditTextFragment) findFragmentById(R.id.activityregist_fragment_psd);
        mPsdFragment.setHintText("请输入密码 (6-15字符)", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEditText1 = mGetCodeFragment.mEditText;
        // The length filter caps the phone field at 11 characters; further typed characters are
        // discarded.
        mEditText1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        mEditText2 = mInputCodeFragment.mEditText;
        mEditText3 = mPsdFragment.mEditText;
        // Both buttons start disabled, and in this class only the watchers below enable them.
        mTimeBtn.setEnabled(false);
        mButton.setEnabled(false);
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This watcher is attached to the code and password fields only, yet it requires
                // all three fields to be non-empty. For example, with a phone and the code "1234"
                // but no password, the button stays disabled and gray until the first password
                // character arrives.
                if (mEditText1.getText().toString() != null && !mEditText1.getText().toString().equals("") && mEditText2.getText().toString() != null && !mEditText2.getText().toString().equals("") && mEditText3.getText().toString() != null && !mEditText3.getText().toString().equals("")) {
                    // Each pass with all fields filled installs a new listener, which replaces the
                    // previous one. Toggling the agreement afterwards switches clickability and
                    // background without rechecking the fields.
                    mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (!isChecked) {
                                mButton.setClickable(false);
                                mButton.setBackgroundResource(R.drawable.login_loginactivity_btn_gray);
                            } else {
                                mButton.setClickable(true);
                                mButton.setBackgroundResource(R.drawable.login_loginactivity_btn_selector);

                            }
                        }
                    });
                    mButton.setEnabled(true);
                    // The button becomes enabled but stays clickable only while the agreement is
                    // checked. An unchecked box leaves it gray and ignoring taps.
                    mButton.setClickable(mCheckBox.isChecked());
                    mButton.setBackgroundResource(mCheckBox.isChecked() ? R.drawable.login_loginactivity_btn_selector : R.drawable.login_loginactivity_btn_gray);
                } else {
                    // Emptying the code or password field disables the button. A disabled view
                    // receives no clicks whatever its clickable flag says.
                    mButton.setEnabled(false);
                    mButton.setBackgroundResource(R.drawable.login_loginactivity_btn_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mTextWatcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // mTextWatcher2 sits only on the phone field and enables the timer button for any
                // non-empty text. The real phone check is deferred to the click.
                if (mEditText1.getText().toString() != null && !mEditText1.getText().toString().equals("")) {
                    mTimeBtn.setEnabled(true);
                } else {
                    mTimeBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mEditText1.addTextChangedListener(mTextWatcher2);
        mEditText2.addTextChangedListener(mTextWatcher);
        mEditText3.addTextChangedListener(mTextWatcher);
    }

    @OnClick({R.id.components_title_titlefragment_imageview_back, R.id.activityregist_textview_agreement, R.id.acticityregist_timebtn_timebtn, R.id.activityregist_btn_complete})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.components_title_titlefragment_imageview_back:
                finish();
                break;
            case R.id.activityregist_textview_agreement:
                WebActivity.start(this, getResources().getString(R.string.regist_agreement_title), Constans.REGIST_AGREEMENT_URL);
                break;
            case R.id.acticityregist_timebtn_timebtn:
                // On an invalid number the phone and code fields are cleared. Through the
                // watchers, this disables the timer button and the complete button again.
                if (LoginUtils.isPhoneNum(mEditText1.getText().toString().trim()) == false) {
                    showToast("手机号码输入有误,请重新输入");
                    mEditText1.setText("");
                    mEditText2.setText("");
                    mTimeBtn.stopTimer();
                } else {
                    mPhoneNum = mGetCodeFragment.getEditContext();
                    // The timer starts before the request is queued. GetCodeAPI's error callback
                    // stops it again.
                    mTimeBtn.startTimer(60);
                    APIHelper.getInstance().putAPI(new GetCodeAPI(this, mPhoneNum));
                }
                break;
            case R.id.activityregist_btn_complete:
                // An empty code makes the complete click do nothing, with no toast. A rejected
                // password clears only the password field, which through mTextWatcher disables the
                // button.
                if (mEditText2.getText().toString() != null && !mEditText2.getText().toString().equals("")) {
                    if (LoginUtils.isPassword(mEditText3.getText().toString().trim()) == false) {
                        showToast("密码输入有误,请重新输入");
                        mEditText3.setText("");
                    } else {
                        mPhoneNum = mGetCodeFragment.getEditContext();
                        mCodeNum = mInputCodeFragment.getEditContext();
                        mPsdNum = mPsdFragment.getEditContext();
                        mPsdNumMd5 = MD5.getMD5Code(mPsdNum);
                        //注册信息提交
                        showUpdateWindow();
                        APIHelper.getInstance().putAPI(new RegistAPI(this, mPhoneNum, mCodeNum, mPsdNumMd5));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * No extras are put on the intent, so the screen always opens empty.
     */
    public static void start(BaseActivity baseActivity, String info) {
        Intent intent = new Intent(baseActivity, RegistActivity.class);
        baseActivity.startActivity(intent);
    }

    /**
     * Requests an SMS code. It is static and receives the activity through BaseAPI, which hands it
     * back to each callback. The request uses the two-argument body (mobile and action "reg") with
     * request type "smsg".
     */
    private static class GetCodeAPI extends BaseAPI<RegistActivity, RegistGetCodeRequestBody, RegistGetCodeResponseData> {
        private String phoneNum;

        protected GetCodeAPI(RegistActivity registActivity, String phoneNun) {
            super(registActivity);
            this.phoneNum = phoneNun;
        }

        @Override
        protected RegistGetCodeRequestBody getRequestBody() {
            return new RegistGetCodeRequestBody(phoneNum, "reg");
        }

        @Override
        protected String getRequestType() {
            return "smsg";
        }

        @Override
        protected Class<RegistGetCodeResponseData> getResponseDataClazz() {
            return RegistGetCodeResponseData.class;
        }

        @Override
        protected void onResponse(RegistActivity registActivity, RegistGetCodeResponseData registGetCodeResponseData) {
            // A response without a body shows the generic error toast but leaves the timer
            // running.
            if (registGetCodeResponseData.body == null) {
                registActivity.showToast(registActivity.getResources().getString(R.string.error));
            } else {
                registActivity.showToast("验证码已发到您的手机,请查看并输入");
            }
        }

        @Override
        protected void onErrorResponse(RegistActivity registActivity, int errorCode, String msg) {
            registActivity.mTimeBtn.stopTimer();
            // The message is toasted only while mTextView_state is still non-null, that is, while
            // the views remain bound.
            if (registActivity.mTextView_state != null) {
                registActivity.showToast(msg);
            }
        }
    }

    /**
     * Submits the registration. It reuses the code request's body and response classes, fills the
     * six-argument body and uses request type "regist".
     */
    private static class RegistAPI extends BaseAPI<RegistActivity, RegistGetCodeRequestBody, RegistGetCodeResponseData> {
        private String phoneNum, codeNum, psdNum;

        protected RegistAPI(RegistActivity registActivity, String phoneNun, String codeNum, String psdNum) {
            super(registActivity);
            this.phoneNum = phoneNun;
            this.codeNum = codeNum;
            this.psdNum = psdNum;

        }

        @Override
        protected RegistGetCodeRequestBody getRequestBody() {
            return new RegistGetCodeRequestBody(phoneNum, psdNum, "1", "xx", codeNum, "reg");
        }

        @Override
        protected String getRequestType() {
            return "regist";
        }

        @Override
        protected Class<RegistGetCodeResponseData> getResponseDataClazz() {
            return RegistGetCodeResponseData.class;
        }

        @Override
        protected void onResponse(RegistActivity registActivity, RegistGetCodeResponseData registGetCodeResponseData) {
            // A missing body shows the error toast and closes the window, but the timer keeps
            // counting.
            if (registGetCodeResponseData.body == null) {
                registActivity.showToast(registActivity.getResources().getString(R.string.error));
                registActivity.closeUpdateWindow();
            } else {
                // The result of updateUser picks the path. On true, the code toasts success, stops
                // the timer, closes the window, finishes the "logins" activities and then this
                // one. On false, it toasts the hint and reveals mTextView_state so the user stays
                // on the screen.
                if (UserHelper.getInstance().updateUser(registGetCodeResponseData.body.user)) {
                    registActivity.showToast(registActivity.getResources().getString(R.string.regist_succeed));
                    registActivity.mTimeBtn.stopTimer();
                    registActivity.closeUpdateWindow();
                    registActivity.finishActivities("logins");
                    registActivity.finish();
                } else {
                    registActivity.showToast(registActivity.getResources().getString((R.string.login_regist_error_hint)));
                    registActivity.mTimeBtn.stopTimer();
                    registActivity.mTextView_state.setVisibility(View.VISIBLE);
                    registActivity.closeUpdateWindow();
                }
            }
        }

        @Override
        protected void onErrorResponse(RegistActivity registActivity, int errorCode, String msg) {
            registActivity.closeUpdateWindow();
            registActivity.mTimeBtn.stopTimer();
            if (registActivity.mTextView_state != null) {
                registActivity.showToast(msg);
            }
        }
    }

    /**
     * Carries the fields for both request kinds. Each constructor fills its own subset and leaves
     * the other fields null: for example, acctionType is set only by the two-argument form and
     * sMsgAcctionType only by the six-argument form.
     */
    public static class RegistGetCodeRequestBody extends RequestBody {
        String mobile;
        String acctionType;
        String password;
        String pushMsgId;
        String jumpTransaction;
        String veriCode;
        String sMsgAcctionType;

        public RegistGetCodeRequestBody(String mobile, String password, String pushMsgId, String jumpTransaction, String veriCode, String sMsgAcctionType) {
            super();
            this.mobile = mobile;
            this.password = password;
            this.pushMsgId = pushMsgId;
            this.jumpTransaction = jumpTransaction;
            this.veriCode = veriCode;
            this.sMsgAcctionType = sMsgAcctionType;
        }

        public RegistGetCodeRequestBody(String mobile, String actionType) {
            super();
            this.mobile = mobile;
            this.acctionType = actionType;
        }
    }

    /**
     * Both APIs parse into this type. GetCodeAPI only checks body for null, while RegistAPI reads
     * body.user, a UserInfo extended with nested bank card details.
     */
    public static class RegistGetCodeResponseData extends ResponseData<RegistGetCodeResponseData.RegistGetCodeResponseBody> {
        public static class RegistGetCodeResponseBody extends ResponseBody {
            public String jumpTransaction;

            public User user;

            public static class User extends UserInfo {
                public BankCardNum bankCardNum;

                public static class BankCardNum {
                    public String bankCardNum;
                    public String bankName;
                    public String userRealName;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed to onPageStart matches the one passed to onPageEnd in onPause, so
        // the two calls pair up for this screen.
        MobclickAgent.onPageStart("RegistActivity"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RegistActivity");
        MobclickAgent.onPause(this);
    }
}
