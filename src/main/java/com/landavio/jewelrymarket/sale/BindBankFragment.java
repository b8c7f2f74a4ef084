/*
 * A form for binding a bank card: the user enters holder name and card number, asks the server for
 * the bank name, then submits all three. lookBankName checks the number and queues a BinkNameAPI
 * "payerInfo" request, whose reply fills mType and enables or disables mCommit. commit re-checks
 * the fields and queues a BindAPI "addPayeeInfo" request, and a reply with code 0 opens
 * BindBankActivitySuccess. mType is the state shared between these steps: editing the card number
 * clears it and disables commit, so a new lookup is needed before submitting.
 */
package com.landavio.jewelrymarket.sale;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseFragment;
import com.umeng.analytics.MobclickAgent;

public class BindBankFragment extends BaseFragment {
    @Bind(R.id.bindbank_et_name)
    EditText mName;
    @Bind(R.id.bindbank_et_num)
    EditText mNumber;
    @Bind(R.id.bindbank_btn_commit)
    Button mCommit;
    @Bind(R.id.bindbank_tv_type)
    TextView mType;
    @Bind(R.id.bindbank_tv_tip)
    TextView mTip;
    TextWatcher mTextWatcher;
    TextWatcher mTextWatcher1;

    /**
     * Shows a toast for the first empty value among name, number and bank name; otherwise records
     * an analytics event and sends the trimmed values, with mType's text as the bank name.
     */
    @OnClick(R.id.bindbank_btn_commit)
    public void commit(View view) {
        if (TextUtils.isEmpty(mName.getText().toString().trim())) {
            showToast("请填写持卡人姓名");
        } else if (TextUtils.isEmpty(mNumber.getText().toString().trim())) {
            showToast("请填写银行卡号");
        } else if (TextUtils.isEmpty(mType.getText().toString().trim())) {
            showToast("请填写正确银行卡");
        } else {
            MobclickAgent.onEvent(getContext(),"AddCardOfBank");
            APIHelper.getInstance().putAPI(new BindAPI(this, mName.getText().toString().trim(),
                    mType.getText().toString().trim(), mNumber.getText().toString().trim()));

        }

    }

    /**
     * Clears the previous bank name before checking, so a failed check also leaves nothing to
     * commit. The number must have 16 to 19 characters: 15 is rejected, while 16 and 19 are sent.
     */
    @OnClick(R.id.bindbank_btn_ok)
    public void lookBankName() {
        mType.setText("");
        String Number = mNumber.getText().toString().trim();
        String Name = mName.getText().toString().trim();
        if (TextUtils.isEmpty(Number) || TextUtils.isEmpty(Name)) {
            showToast("请填写完成信息");
        } else {
            if (Number.length() < 16 || Number.length() > 19) {
                showToast("请输出正确银行卡号");
            } else {
                APIHelper.getInstance().putAPI(new BinkNameAPI(this, Number));
            }
        }
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables commit only while name, number and bank name all hold text; whitespace
                // counts as text here, unlike the trimmed checks in commit.
                if (mName.getText().toString() == null || mName.getText().toString().equals("") || mNumber.getText().toString() == null || mNumber.getText().toString().equals("") || mType.getText().toString() == null || mType.getText().toString().equals("")) {
                    mCommit.setEnabled(false);
                } else {
                    mCommit.setEnabled(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Same rule as mTextWatcher, attached to the card number field. A changed number also
        // clears the looked-up bank name.
        mTextWatcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Because mType is emptied first, the check below always finds it empty and
                // disables commit; only a later lookup re-enables it.
                mType.setText("");
                if (mName.getText().toString() == null || mName.getText().toString().equals("") ||
                        mNumber.getText().toString() == null || mNumber.getText().toString().equals("")
                        || mType.getText().toString() == null || mType.getText().toString().equals("")) {
                    mCommit.setEnabled(false);
                } else {
                    mCommit.setEnabled(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // mType has no watcher, so the lookup's reply sets mCommit itself instead of relying on
        // this rule.
        mName.addTextChangedListener(mTextWatcher);
        mNumber.addTextChangedListener(mTextWatcher1);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.bindbank1_fragment_layout;
    }

    /**
     * Sends the name, bank name and number collected by commit; the reply's head code decides
     * between success and a server message.
     */
    public static class BindAPI extends BaseAPI<BindBankFragment, BindRequest, BindBankFragment.BindResponseData> {
        BindRequest body;

        protected BindAPI(BindBankFragment fragment, String name, String type, String number) {
            super(fragment);
            this.body = new BindRequest(name, type, number);
        }

        @Override
        protected BindRequest getRequestBody() {
            return body;
        }

        @Override
        protected String getRequestType() {
            return "addPayeeInfo";
        }

        @Override
        protected Class<BindResponseData> getResponseDataClazz() {
            return BindResponseData.class;
        }

        @Override
        protected void onResponse(BindBankFragment fragment, BindResponseData result) {
            // Code 0 means bound: a toast is shown and the success activity started; other codes
            // show the server's message.
            if (result.head.resCode == 0) {
                fragment.showToast("绑定成功");
                BindBankActivitySuccess.start(fragment.getBaseActivity());
            } else {
                fragment.showToast(result.head.message);
            }
        }

        @Override
        protected void onErrorResponse(BindBankFragment fragment, int errorCode, String msg) {
            fragment.showToast(msg);

        }
    }

    /**
     * The body has no fields of its own; only the head is read.
     */
    public static class BindResponseData extends ResponseData<BindResponseData.BindResponseBody> {

        public static class BindResponseBody extends ResponseData.ResponseBody {

        }

    }

    public static class BindRequest extends RequestBody {
        String userRealName;
        String bankName;
        String bankCardNum;

        /**
         * The arguments run name, bank name, number, matching the order commit passes them.
         */
        public BindRequest(String userRealName, String bankName, String bankCardNum) {
            this.userRealName = userRealName;
            this.bankName = bankName;
            this.bankCardNum = bankCardNum;
        }
    }

    /**
     * Asks for the bank name belonging to a card number. A reply with code 0 writes the bank name
     * into mType and enables commit; any other code or an error clears mType and disables commit.
     */
    public static class BinkNameAPI extends BaseAPI<BindBankFragment,
            BindBankFragment.BinkNameRequestBody, BindBankFragment.BinkNameResponseData> {
        BinkNameRequestBody body;

        protected BinkNameAPI(BindBankFragment fragment, String Number) {
            super(fragment);
            this.body = new BinkNameRequestBody(Number);
        }

        @Override
        protected BinkNameRequestBody getRequestBody() {
            return body;
        }

        @Override
        protected String getRequestType() {
            return "payerInfo";
        }

        @Override
        protected Class<BinkNameResponseData> getResponseDataClazz() {
            return BinkNameResponseData.class;
        }

        @Override
        protected void onResponse(BindBankFragment fragment, BinkNameResponseData result) {
            if (result.head.resCode == 0) {
                // Setting mType triggers no watcher, so commit is enabled here directly.
                fragment.mType.setText(result.body.bankName);
                fragment.mCommit.setEnabled(true);
            } else {
                fragment.showToast(result.head.message);
                fragment.mCommit.setEnabled(false);
                fragment.mType.setText("");
            }
        }

        @Override
        protected void onErrorResponse(BindBankFragment fragment, int errorCode, String msg) {
            fragment.showToast(msg);
            fragment.mCommit.setEnabled(false);
            fragment.mType.setText("");
        }
    }

    /**
     * Holds the card number from lookBankName, already trimmed and 16 to 19 characters long.
     */
    public static class BinkNameRequestBody extends RequestBody {
        String bankCardNum;

        public BinkNameRequestBody(String bankCardNum) {
            this.bankCardNum = bankCardNum;
        }
    }

    public static class BinkNameResponseData extends ResponseData<BinkNameResponseData.BinkNameResponseBody> {

        public static class BinkNameResponseBody extends ResponseData.ResponseBody {
            /**
             * The bank name that onResponse copies into mType.
             */
            String bankName;

        }
    }
}
