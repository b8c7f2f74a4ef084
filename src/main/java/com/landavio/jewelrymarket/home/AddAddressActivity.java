/*
 * Form screen for creating or editing a delivery address. start passes a doType string and an
 * optional address entry, and init fills the fields from that entry when doType is "update". The
 * area text comes from an AddressWheelFragment, which writes its choice back through
 * onAddressSelected. The confirm button checks the inputs, then sends one saveAddress request
 * through APIHelper and opens the update window. AddressAPI closes that window on every outcome
 * and finishes the screen only when the response code is 0.
 */
package com.landavio.jewelrymarket.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.landavio.jewelrymarket.components.wheel.AddressWheelFragment;
import com.landavio.jewelrymarket.login.LoginUtils;
import com.landavio.jewelrymarket.mine.userinfo.NickNameActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 添加收货地址页面
 */
public class AddAddressActivity extends BaseActivity implements AddressWheelFragment.IAddressSelectedListener {

    @Bind(R.id.home_addaddressactivity_et_shouhuoren)
    EditText home_addaddressactivity_et_shouhuoren;
    @Bind(R.id.home_addaddressactivity_et_Mobile)
    EditText home_addaddressactivity_et_Mobile;
    @Bind(R.id.home_addaddressactivity_et_area)
    TextView home_addaddressactivity_et_area;
    @Bind(R.id.home_addaddressactivity_et_xiangxidizhi)
    EditText home_addaddressactivity_et_xiangxidizhi;
    @Bind(R.id.home_addaddressactivity_sh_istrue)
    CheckBox home_addaddressactivity_sh_istrue;
    private TitleFragment mTitleFragment;

    private AddressWheelFragment mAWFragment;

    @OnClick(R.id.home_addaddressactivity_et_area)
    public void choose(View view) {
        mAWFragment.showWheel(this);
    }

    @OnClick(R.id.home_addaddressactivity_btn_ok)
    public void addAddress(View view) {
        String mReceiver = home_addaddressactivity_et_shouhuoren.getText().toString().trim();
        String mMobile = home_addaddressactivity_et_Mobile.getText().toString().trim();
        String mArea = home_addaddressactivity_et_area.getText().toString().trim();
        String maddress = home_addaddressactivity_et_xiangxidizhi.getText().toString().trim();
        Boolean mSwith = false;
        if (home_addaddressactivity_sh_istrue.isChecked()) {
            mSwith = true;
        }
        String addressID;
        // With no stored entry the address ID sent is empty; in update mode it is the stored
        // entry's ID as text.
        if (mAddress == null)
            addressID = "";
        else
            addressID = String.valueOf(mAddress.addressID);
        // Checks run in order and stop at the first failure: any empty field, then phone format
        // via LoginUtils.isPhoneNum, then a receiver longer than 10 characters. Values are trimmed
        // first, so a receiver of only spaces has length 0 and counts as empty.
        if (mReceiver.length() == 0 || mArea.length() == 0 || maddress.length() == 0 || mMobile.length() == 0) {//姓名、收货地址、详细地址不能为空
            showToast("请完善个人信息");
            return;
        } else if (!LoginUtils.isPhoneNum(mMobile)) {//手机号码输入格式不对
            showToast("请输入正确的手机号码");
            return;
        } else if (mReceiver.length() > 10) {
            showToast("收件人的姓名不能超过10个字符");
        } else {
            // mDoType goes out unchanged as the request type, so the server receives whatever
            // string was passed to start.
            APIHelper.getInstance().putAPI(new AddressAPI(this, mDoType, addressID, mReceiver, mMobile, mArea, maddress, mSwith));
            showUpdateWindow();
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_addaddress;
    }

    /**
     * Read from the "doType" extra in init, which calls equals on it, so start must be given a
     * non-null value.
     */
    private String mDoType;

    /**
     * Set only in update mode; otherwise it stays null and addAddress sends an empty address ID.
     */
    CommitOrderActivity.OrderResponseData.OrderResonseBody.AddressListEntity mAddress;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        Intent intent = getIntent();
        mDoType = intent.getStringExtra("doType");
        //设置输入表情的过滤器
        home_addaddressactivity_et_shouhuoren.setFilters(new InputFilter[]{NickNameActivity.emojiFilter, new InputFilter.LengthFilter(10)});
        home_addaddressactivity_et_xiangxidizhi.setFilters(new InputFilter[]{NickNameActivity.emojiFilter, new InputFilter.LengthFilter(140)});
        mAWFragment = new AddressWheelFragment();
        mAWFragment.setAddressSelectedListener(this);
         // In update mode the entry must arrive under the "mAddress" extra, since its fields are
         // read right away.
         if (mDoType.equals("update")) {
            mAddress = (CommitOrderActivity.OrderResponseData.OrderResonseBody.AddressListEntity) intent.getSerializableExtra("mAddress");
            home_addaddressactivity_et_shouhuoren.setText(mAddress.receiver);
            home_addaddressactivity_et_area.setText(mAddress.area);
            home_addaddressactivity_et_Mobile.setText(mAddress.receiverMobile);
            home_addaddressactivity_et_xiangxidizhi.setText(mAddress.detailedAddress);
            home_addaddressactivity_sh_istrue.setChecked(mAddress.isDefault);
        }
        mTitleFragment=(TitleFragment) findFragmentById(R.id.home_address_activity_title);
        mTitleFragment.setTitle("收货地址");
        // TYPE_CLASS_PHONE brings up a phone-style keypad for the mobile field.
        home_addaddressactivity_et_Mobile.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /**
     * The entry is put under "mAddress" even when null; init reads it back only when doType is
     * "update".
     */
    public static void start(BaseActivity activity, String doType, CommitOrderActivity.OrderResponseData.OrderResonseBody.AddressListEntity t) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        intent.putExtra("doType", doType);
        intent.putExtra("mAddress", t);
        activity.startActivity(intent);
    }

    /**
     * Called by the wheel fragment with the chosen text, which replaces the area field and is
     * later sent as the area value.
     */
    @Override
    public void onAddressSelected(String address) {
        home_addaddressactivity_et_area.setText(address);
    }

    @OnClick(R.id.components_title_titlefragment_imageview_back)
    public void onClick() {
        finish();
    }


    /**
     * Holds the form values for one saveAddress request; type carries the doType string from
     * start.
     */
    public static class AddressRequestBody extends RequestBody {

        private String type;
        private String receiver;
        private String receiverMobile;
        private String area;
        private String addressID;
        private String detailedAddress;
        private Boolean isDefault;

        public AddressRequestBody(String type, String addressID, String receiver, String receiverMobile, String area, String detailedAddress, Boolean isDefault) {
            this.type = type;
            this.addressID = addressID;
            this.receiver = receiver;
            this.receiverMobile = receiverMobile;
            this.area = area;
            this.detailedAddress = detailedAddress;
            this.isDefault = isDefault;
        }
    }


    public static class AddressResponseData extends ResponseData<AddressResponseData.AddressResponseBody> {


        public static class AddressResponseBody extends ResponseData.ResponseBody {

            public boolean defaultX;
            public int userID;
            public String receiverMobile;
            public String receiver;
            public String mobile;
            public String area;
            public String detailedAddress;
        }
    }


    /**
     * Pairs the form body with the "saveAddress" request type and decides what the screen does
     * with the reply.
     */
    public static class AddressAPI extends BaseAPI<AddAddressActivity, RequestBody, AddressResponseData> {

        AddressRequestBody mRequestBody;

        protected AddressAPI(AddAddressActivity activity, String type, String addressID, String receiver, String receiverMobile, String area, String detailedAddress, Boolean isDefault) {
            super(activity);
            mRequestBody = new AddressRequestBody(type, addressID, receiver, receiverMobile, area, detailedAddress, isDefault);

        }

        @Override
        protected RequestBody getRequestBody() {
            return mRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "saveAddress";
        }

        @Override
        protected Class<AddressResponseData> getResponseDataClazz() {
            return AddressResponseData.class;
        }

        @Override
        protected void onResponse(AddAddressActivity addAddressActivity, AddressResponseData addressResponseData) {
            // A resCode of 0 counts as success and closes the screen. Any other code keeps the
            // form open with a toast, so the user can submit again.
            if (addressResponseData.head.resCode == 0) {
                addAddressActivity.closeUpdateWindow();
                addAddressActivity.finish();
            } else {
                addAddressActivity.closeUpdateWindow();
                addAddressActivity.showToast("添加失败");
            }
        }

        @Override
        protected void onErrorResponse(AddAddressActivity addAddressActivity, int type, String msg) {
            // Shows the message it is given and closes the window, leaving the form filled in.
            addAddressActivity.showToast(msg);
            addAddressActivity.closeUpdateWindow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("AddAddressActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AddAddressActivity");
        MobclickAgent.onPause(this);
    }
}
