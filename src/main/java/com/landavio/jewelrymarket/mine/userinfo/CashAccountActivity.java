/*
 * Shows and edits the user's payout bank account: real name, card number and bank name. These
 * arrive as a serialized extra whose class is chosen by the number extra, and the card number is
 * shown partly masked. When all three values are present the screen opens read-only, with a title
 * action that toggles editing on and off; otherwise it opens for input with submit disabled. Text
 * watchers enable submit only while all three fields hold text, and the bank name is filled by a
 * payerInfo lookup. Submit sends addPayeeInfo and closes the screen on success.
 */
package com.landavio.jewelrymarket.mine.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.landavio.jewelrymarket.mine.settings.AccountSecurity;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的收款账户页面
 */

public class CashAccountActivity extends BaseActivity {

    @Bind(R.id.activitycashaccount_edittext_name)
    EditText mEditText_userRealName;
    @Bind(R.id.activitycashaccount_edittext_num)
    EditText mEditText_bankNum;
    @Bind(R.id.activitycashaccount_textview_bank)
    TextView mTextView_bankName;
    @Bind(R.id.activitycashaccount_btn_submit)
    Button mButton;
    @Bind(R.id.components_title_titlefragment_textview_righttext)
    TextView mTextView_update;
    @Bind(R.id.activitycashaccount_layout_bank)
    LinearLayout mTextView_bankll;
    private TitleFragment mTitleFragment;

    /**
     * Card data from the AccountSecurity caller, set only when the number extra is 1; on any other
     * value mBankCardNum is filled instead and this stays null.
     */
    private AccountSecurity.UserInfoResponseData.UserInfoResponseBody.User.BankCardNum mankCardNum;

    private UserInfoFragment.UserInfoResponseData.UserInfoResponseBody.User.BankCardNum mBankCardNum;

    private TextWatcher mTextWatcher, mTextWatcher1;
    /**
     * Unmasked card number from the extra, written into the field when editing starts so the user
     * edits the full number rather than the masked one.
     */
    private String showBankNum;
    /**
     * Field texts captured when editing starts and written back on cancel; the card number saved
     * here is whatever the field showed at that moment, normally the masked form.
     */
    private String mUserAccountNum, mUserRealName, mUserBankName;
    /**
     * false while the account is shown read-only, true while editing; the title action flips it.
     */
    private boolean flag = false;
    /**
     * Read from the number extra with default 0; 1 selects the AccountSecurity card class and any
     * other value the UserInfoFragment class. start never puts this extra, so its callers always
     * get 0.
     */
    private int nUmber;

    @Override
    protected int getLayoutID() {
        return R.layout.mine_activity_cashaccount;
    }


    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activitycashaccount_fragment_title);
        mTitleFragment.setTitle(getResources().getString(R.string.myinfo_collection_account));
        mEditText_userRealName.setFilters(NickNameActivity.emojiFilters);

        // getExtras() must be non-null here; both start and sTart put the bankCardNum extra, so
        // launches through them satisfy this.
        nUmber = getIntent().getExtras().getInt("number", 0);

        // Both branches read the same three card fields and differ only in the class the extra is
        // cast to, which must match what the caller put.
        if (nUmber == 1) {
            mankCardNum = (AccountSecurity.UserInfoResponseData.UserInfoResponseBody.User.BankCardNum)
                    getIntent().getSerializableExtra("bankCardNum");
            mEditText_userRealName.setText(mankCardNum.userRealName);
            showBankNum = mankCardNum.bankCardNum;
            // The field shows the masked form, while showBankNum keeps the full number for
            // editing.
            mEditText_bankNum.setText(showBankNO(mankCardNum.bankCardNum));
            mTextView_bankName.setText(mankCardNum.bankName);
        } else {
            mBankCardNum = (UserInfoFragment.UserInfoResponseData.UserInfoResponseBody.User.BankCardNum)
                    getIntent().getSerializableExtra("bankCardNum");
            mEditText_userRealName.setText(mBankCardNum.userRealName);
            showBankNum = mBankCardNum.bankCardNum;
            mEditText_bankNum.setText(showBankNO(mBankCardNum.bankCardNum));
            mTextView_bankName.setText(mBankCardNum.bankName);
        }

        mTextView_update.setTextSize(17);
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on every edit of the name, card number or bank field; submit is enabled
                // only when all three are non-empty, so clearing the name disables it even with
                // card and bank filled.
                if (mEditText_userRealName.getText().toString() == null || mEditText_userRealName.getText().toString().equals("")
                        || mEditText_bankNum.getText().toString() == null || mEditText_bankNum.getText().toString().equals("")
                        ||
                        mTextView_bankName.getText().toString() == null || mTextView_bankName.getText().toString().equals(""))

                {
                    mButton.setEnabled(false);
                } else {
                    mButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // Changing the card number also clears the bank name. That change fires mTextWatcher on
        // the bank field, which disables submit.
        mTextWatcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                mTextView_bankName.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // All three values filled at launch means an account already exists: it is shown read-only
        // with the 修改 action and no submit button. Any empty value starts the screen in input
        // mode, with submit visible but disabled until the watcher sees all three filled.
        if (mEditText_userRealName.getText().toString() != null && !mEditText_userRealName.getText().toString().equals("")
                && mEditText_bankNum.getText().toString() != null && !mEditText_bankNum.getText().toString().equals("")
                &&
                mTextView_bankName.getText().toString() != null && !mTextView_bankName.getText().toString().equals(""))

        {
            mButton.setVisibility(View.GONE);
            mTextView_update.setVisibility(View.VISIBLE);
            mTextView_update.setText("修改");
            mTextView_update.setTextColor(getResources().getColor(R.color.colorthree));
            // setFocusable(false) also turns off focus in touch mode, which is why the edit branch
            // of onClick restores both flags.
            mEditText_bankNum.setFocusable(false);
            mEditText_userRealName.setFocusable(false);
            mTextView_bankName.setFocusable(false);
            mTextView_bankName.setClickable(false);
            mTextView_bankll.setClickable(false);

            if (nUmber == 1) {
                // Watchers are not attached yet, so rewriting the card number here leaves the bank
                // name in place.
                mEditText_bankNum.setText(showBankNO(mankCardNum.bankCardNum.toString()));
            } else {
                mEditText_bankNum.setText(showBankNO(mBankCardNum.bankCardNum.toString()));
            }
        } else {
            mButton.setEnabled(false);
            mButton.setVisibility(View.VISIBLE);
            mTextView_update.setVisibility(View.GONE);
        }


        // Watchers are attached only after the fields are filled, so the initial setText calls
        // neither clear the bank name through mTextWatcher1 nor run the enable check.
        mEditText_userRealName.addTextChangedListener(mTextWatcher);
        mEditText_bankNum.addTextChangedListener(mTextWatcher);
        mEditText_bankNum.addTextChangedListener(mTextWatcher1);
        mTextView_bankName.addTextChangedListener(mTextWatcher);

    }

    @OnClick({R.id.components_title_titlefragment_imageview_back, R.id.components_title_titlefragment_textview_righttext, R.id.activitycashaccount_layout_bank, R.id.activitycashaccount_textview_bank, R.id.activitycashaccount_btn_submit})
    public void onClick(View v) {

        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.components_title_titlefragment_imageview_back:
                finish();
                break;
            case R.id.components_title_titlefragment_textview_righttext: {

                // Entering edit mode: the current texts are saved for a later cancel, the fields
                // become editable again, and the full card number replaces the masked one.
                if (!flag) {
                    mTextView_update.setText("取消");
                    mTextView_update.setTextColor(getResources().getColor(R.color.colorthree));


                    mUserAccountNum = mEditText_bankNum.getText().toString();
                    mUserRealName = mEditText_userRealName.getText().toString();
                    mUserBankName = mTextView_bankName.getText().toString();

                    mEditText_bankNum.setFocusable(true);
                    mEditText_userRealName.setFocusable(true);
                    mTextView_bankName.setFocusable(true);
                    mEditText_userRealName.setFocusableInTouchMode(true);
                    mEditText_bankNum.setFocusableInTouchMode(true);
                    mTextView_bankName.setFocusableInTouchMode(true);
                    mTextView_bankName.setClickable(true);
                    mTextView_bankll.setClickable(true);

                    // Setting the card number fires mTextWatcher1, which clears the bank name, so
                    // the saved name is written back next. The bank field is then emptied at the
                    // end of this branch, so the user must look up the bank again before submit
                    // can be enabled.
                    mEditText_bankNum.setText(showBankNum);
                    mEditText_userRealName.setText(mUserRealName);
                    mTextView_bankName.setText(mUserBankName);
                    mButton.setVisibility(View.VISIBLE);
                    mButton.setEnabled(false);
                    flag = true;
                    mTextView_bankName.setText("");
                } else {
                    // Cancelling restores the saved texts, returns the fields to read-only, hides
                    // submit and closes the soft keyboard through the clicked view's window token.
                    mTextView_update.setText("修改");
                    mTextView_update.setTextColor(getResources().getColor(R.color.colorthree));


                    // The card number must be restored before the bank name, because its watcher
                    // clears the bank field.
                    mEditText_bankNum.setText(mUserAccountNum);
                    mEditText_userRealName.setText(mUserRealName);
                    mTextView_bankName.setText(mUserBankName);

                    mEditText_bankNum.setFocusable(false);
                    mEditText_userRealName.setFocusable(false);
                    mTextView_bankName.setFocusable(false);
                    mTextView_bankName.setClickable(false);
                    mTextView_bankll.setClickable(false);
                    mButton.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    flag = false;
                }
            }

            break;
            case R.id.activitycashaccount_textview_bank:
            // Tapping the bank text or its row looks up the bank for the trimmed card number now
            // in the field; getBankNameAPI's response handlers close the window opened here.
            case R.id.activitycashaccount_layout_bank: {
                showUpdateWindow();

                APIHelper.getInstance().putAPI(new getBankNameAPI(
                        CashAccountActivity.this, mEditText_bankNum.getText().toString().trim()
                ));
                break;
            }
            case R.id.activitycashaccount_btn_submit: {
                // Checks run in the order name, card number, bank, so only the hint for the first
                // empty field is shown.
                if (mEditText_userRealName.getText().toString() == null || mEditText_userRealName.getText().toString().equals("")) {
                    showToast(getResources().getString(R.string.myinfo_bank_realname_hint));
                } else if (mEditText_bankNum.getText().toString() == null || mEditText_bankNum.getText().toString().equals("")) {
                    showToast(getResources().getString(R.string.myinfo_bank_bankno_hint));
                } else if (mTextView_bankName.getText().toString() == null || mTextView_bankName.getText().toString().equals("")) {
                    showToast(getResources().getString(R.string.myinfo_bank_bankname_hint));
                } else {
                    showUpdateWindow();

                    // Trimmed values are passed in the order name, bank, card number, matching
                    // CashAccountAPI's constructor parameters.
                    APIHelper.getInstance().putAPI(new CashAccountAPI(
                            CashAccountActivity.this, mEditText_userRealName.getText().toString().trim(),
                            mTextView_bankName.getText().toString().trim(), mEditText_bankNum.getText().toString().trim()
                    ));

                }
                break;
            }

        }

    }

    //查询银行卡所属银行
    public static class getBankNameAPI extends BaseAPI<CashAccountActivity, CashAccountRequestBody, GetBankNameResponseData> {

        private CashAccountRequestBody cashAccountRequestBody;

        /**
         * Uses the one-argument body, so only bankCardNum is set and the name and bank fields stay
         * null in the lookup request.
         */
        protected getBankNameAPI(CashAccountActivity cashAccountActivity, String payNumberBank) {
            super(cashAccountActivity);

            cashAccountRequestBody = new CashAccountRequestBody(payNumberBank);
        }

        @Override
        protected CashAccountRequestBody getRequestBody() {
            return cashAccountRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "payerInfo";
        }

        @Override
        protected Class<GetBankNameResponseData> getResponseDataClazz() {
            return GetBankNameResponseData.class;
        }

        @Override
        protected void onResponse(CashAccountActivity cashAccountActivity, GetBankNameResponseData getBankNameResponseData) {
            // The progress window is closed first on every response; a null body counts as failure
            // and shows the generic error text.
            cashAccountActivity.closeUpdateWindow();
            if (getBankNameResponseData.body == null) {
                cashAccountActivity.showToast(cashAccountActivity.getResources().getString(R.string.error));
            } else {
                // unbind sets this field to null, so the check skips the update if the views were
                // released before the response arrived.
                if (cashAccountActivity.mTextView_bankName != null) {
                    cashAccountActivity.mTextView_bankName.setText(getBankNameResponseData.body.bankName);
                }
            }

        }

        @Override
        protected void onErrorResponse(CashAccountActivity cashAccountActivity, int errorCode, String msg) {
            cashAccountActivity.showToast(msg);
            cashAccountActivity.closeUpdateWindow();

        }
    }


    //提交收款账户信息
    public static class CashAccountAPI extends BaseAPI<CashAccountActivity, CashAccountRequestBody, CashAccountResponseData> {

        private CashAccountRequestBody cashAccountRequestBody;

        protected CashAccountAPI(CashAccountActivity cashAccountActivity, String payNameBank, String bankName, String payNumberBank) {
            super(cashAccountActivity);
            cashAccountRequestBody = new CashAccountRequestBody(payNameBank, bankName, payNumberBank);
        }

        @Override
        protected CashAccountRequestBody getRequestBody() {
            return cashAccountRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "addPayeeInfo";
        }

        @Override
        protected Class<CashAccountResponseData> getResponseDataClazz() {
            return CashAccountResponseData.class;
        }

        @Override
        protected void onResponse(CashAccountActivity cashAccountActivity, CashAccountResponseData cashAccountResponseData) {
            // Any non-null body counts as success: a toast is shown and the screen finishes,
            // returning to the activity that started it.
            cashAccountActivity.closeUpdateWindow();
            if (cashAccountResponseData.body == null) {
                cashAccountActivity.showToast(cashAccountActivity.getResources().getString(R.string.error));
            } else {
                cashAccountActivity.showToast(cashAccountActivity.getResources().getString(R.string.mine_userinfo_change_success));
                cashAccountActivity.finish();
            }


        }

        @Override
        protected void onErrorResponse(CashAccountActivity cashAccountActivity, int errorCode, String msg) {
            // On error the screen stays open with the entered values, so the user can retry after
            // reading msg.
            cashAccountActivity.closeUpdateWindow();
            cashAccountActivity.showToast(msg);
        }
    }

    /**
     * Shared by both requests: the bank lookup fills only bankCardNum, while submit fills all
     * three fields.
     */
    public static class CashAccountRequestBody extends RequestBody {
        public String userRealName;
        public String bankName;
        public String bankCardNum;

        public CashAccountRequestBody(String userRealName, String bankName, String bankCardNum) {
            this.userRealName = userRealName;
            this.bankName = bankName;
            this.bankCardNum = bankCardNum;
        }

        public CashAccountRequestBody(String bankCardNum) {
            this.bankCardNum = bankCardNum;
        }
    }


    public static class CashAccountResponseData extends ResponseData<CashAccountResponseData.CashAccountResponseBody> {
        /**
         * Empty because the submit handler only checks whether a body is present.
         */
        public static class CashAccountResponseBody extends ResponseBody {

        }
    }

    public static class GetBankNameResponseData extends ResponseData<GetBankNameResponseData.GetBankNameResponseBady> {
        public static class GetBankNameResponseBady extends ResponseBody {

            /**
             * Read by getBankNameAPI.onResponse; Java lets the enclosing class reach this private
             * nested field.
             */
            private String bankName;

        }
    }


    /**
     * Omits the number extra, so init reads 0 and casts the card to the UserInfoFragment class
     * this method takes.
     */
    public static void start(BaseActivity activity, UserInfoFragment.UserInfoResponseData.UserInfoResponseBody.User.BankCardNum mankCardNum, int requestCode) {
        Intent intent = new Intent(activity, CashAccountActivity.class);
        intent.putExtra("bankCardNum", mankCardNum);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Passing number 1 makes init cast the card to the AccountSecurity class this method takes;
     * other values send init down the UserInfoFragment branch.
     */
    public static void sTart(BaseActivity activity, AccountSecurity.UserInfoResponseData.UserInfoResponseBody.User.BankCardNum mankCardNum, int requestCode, int number) {
        Intent intent = new Intent(activity, CashAccountActivity.class);
        intent.putExtra("bankCardNum", mankCardNum);
        intent.putExtra("number", number);
        activity.startActivityForResult(intent, requestCode);
    }


    // 隐藏卡号中间部分：保留前4位，第5到15位替换为****
    private String showBankNO(String pPayBankNO) {
        String lPayBankNO = pPayBankNO;
        // Null, or shorter than 15 characters, comes back unchanged. Otherwise the first four
        // characters, four asterisks and everything from index 15 on are joined. A 19-digit number
        // keeps its first and last four digits (12 characters), a 16-digit one its first four and
        // last one, and exactly 15 digits leave only the prefix and the stars.
        if (pPayBankNO != null && pPayBankNO.length() >= 15) {
            lPayBankNO = pPayBankNO.substring(0, 4).concat("****".concat(pPayBankNO.substring(15)));
        }
        return lPayBankNO;
    }


    @Override
    protected void onResume() {
        // Page timing starts each time the screen comes to the foreground; the name must match the
        // one passed to onPageEnd in onPause.
        super.onResume();
        //友盟页面统计方法
        MobclickAgent.onPageStart("CashAccountActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // Ends the page timing begun in onResume, using the same page name.
        super.onPause();
        //友盟页面统计方法
        MobclickAgent.onPageEnd("CashAccountActivity");
        MobclickAgent.onPause(this);
    }
}
