/*
 * Shows an account security screen with a masked bank card number and the bound phone number, plus
 * rows that open the change password and cash account screens. init sets the title and hands a
 * getUserInfo request to APIHelper. UserInfoAPI.onResponse later stores the returned user in mUser
 * and fills the two text views. The account row depends on that order: until a response carrying a
 * user has arrived, mUser is null and tapping the row does nothing.
 */
package com.landavio.jewelrymarket.mine.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.landavio.jewelrymarket.base.user.UserInfo;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.landavio.jewelrymarket.mine.userinfo.CashAccountActivity;

import java.io.Serializable;

public class AccountSecurity extends BaseActivity{

    /**
     * Opens this screen from any BaseActivity, with no extras in the intent.
     */
    public static void start(BaseActivity baseActivity){
        Intent intent = new Intent(baseActivity,AccountSecurity.class);
        baseActivity.startActivity(intent);
    }
    @Bind(R.id.activityuserinfo_layout_xgmm)
    LinearLayout mLinearLayout_xgmm;
    @Bind(R.id.activityuserinfo_layout_account)
    LinearLayout mLinearLayout_account;
    @Bind(R.id.activityuserinfo_textview_accountnum)
    TextView mTextView;
    @Bind(R.id.activityuserinfo_textview_bindphone)
    TextView mobile;
    /**
     * Written only by UserInfoAPI.onResponse. It stays null when the request fails or the response
     * has no user.
     */
    private UserInfoResponseData.UserInfoResponseBody.User mUser;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ( (TitleFragment) findFragmentById(R.id.fg_titlefragment)).setTitle("账户安全");
        // The activity is passed in so the response handlers can write its fields and views.
        APIHelper.getInstance().putAPI(new UserInfoAPI(this));
    }
    @OnClick({R.id.activityuserinfo_layout_xgmm,R.id.activityuserinfo_layout_account})
    public void click(View view){
        switch (view.getId()){
            case R.id.activityuserinfo_layout_xgmm:
                ChangePsdActivity.start(this,null);
                break;
            case R.id.activityuserinfo_layout_account:
                // user info not loaded yet
                if (mUser == null) {
                    break;
                }
                // Passes the unmasked BankCardNum object, not the text shown on screen. It may be
                // null when the response carried no card.
                CashAccountActivity.sTart(this,mUser.bankCardNum,2,1);
                break;
        }
    }
    // Keeps the first four digits and everything from index 15 on, masking the rest
    private String showBankNO(String cardNum) {
        // Null or anything shorter than 15 characters is returned unmasked, since substring(15)
        // would otherwise throw.
        if (cardNum == null || cardNum.length() < 15) {
            return cardNum;
        }
        String pre = cardNum.substring(0, 4);

        // For a 19-character number, characters 4 through 14 are dropped, giving 4 + 4 + 4 = 12
        // characters. A number of exactly 15 characters yields the first four followed by four
        // asterisks and nothing more.
        String last = cardNum.substring(15);
        return pre.concat("****".concat(last));
    }
    public static class UserInfoAPI extends BaseAPI<AccountSecurity, UserInfoRequestBody, UserInfoResponseData> {

        protected UserInfoAPI(AccountSecurity userInfoFragment) {
            super(userInfoFragment);
        }

        @Override
        protected UserInfoRequestBody getRequestBody() {
            return new UserInfoRequestBody();
        }

        @Override
        protected String getRequestType() {
            return "getUserInfo";
        }

        @Override
        protected Class<UserInfoResponseData> getResponseDataClazz() {
            return UserInfoResponseData.class;
        }

        @Override
        protected void onResponse(AccountSecurity userInfoFragment, UserInfoResponseData userInfoResponseData) {
            // A response without a body or user leaves mUser and both views untouched.
            if (userInfoResponseData.body == null || userInfoResponseData.body.user == null) {
                return;
            }
            userInfoFragment.mUser = userInfoResponseData.body.user;
            // Each text view is set only when its value is present; otherwise it keeps the text
            // from the layout.
            if(userInfoResponseData.body.user.bankCardNum != null && userInfoResponseData.body.user.bankCardNum.bankCardNum != null){
                userInfoFragment.mTextView.setText(userInfoFragment.showBankNO(userInfoResponseData.body.user.bankCardNum.bankCardNum));
            }
            if(userInfoResponseData.body.user.mobile != null){
                userInfoFragment.mobile.setText(userInfoResponseData.body.user.mobile);
            }

        }

        /**
         * Errors change nothing, so mUser stays null and the account row stays inactive.
         */
        @Override
        protected void onErrorResponse(AccountSecurity userInfoFragment, int errorCode, String errorMessage) {

        }
    }

    /**
     * Empty: getUserInfo adds no parameters beyond whatever RequestBody itself carries.
     */
    public static class UserInfoRequestBody extends RequestBody {

    }

    public static class UserInfoResponseData extends ResponseData<UserInfoResponseData.UserInfoResponseBody> {

        public static class UserInfoResponseBody extends ResponseData.ResponseBody {

            /**
             * Private, but onResponse can read it because both classes are nested in the same
             * top-level class.
             */
            private User user;

            public static class User extends UserInfo {
                public BankCardNum bankCardNum;

                /**
                 * This is the object that click hands to CashAccountActivity.
                 */
                public static class BankCardNum implements Serializable {

                    public String bankCardNum;
                    public String bankName;
                    public String userRealName;
                }
            }
        }
    }

    @OnClick({R.id.components_title_titlefragment_imageview_back, R.id.components_title_titlefragment_textview_righttext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.components_title_titlefragment_imageview_back:
                // Back closes the screen. The right-hand title text falls through to an empty
                // case.
                this.finish();
                break;
            case R.id.components_title_titlefragment_textview_righttext:
                break;
        }
    }
}
