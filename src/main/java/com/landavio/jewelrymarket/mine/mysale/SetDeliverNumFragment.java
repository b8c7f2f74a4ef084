/*
 * Lets the seller enter a courier name and tracking number for an order and submit them.
 * initContent reads the order number and a FLAG mode from the intent, requests the receiver
 * details through ExpressCompanyAPI and sets the address label; updateView then fills the screen
 * and may preselect the first default address. The address row opens ReceiveAddressActivity, and
 * onActivityResult takes the picked address. Commit validates the inputs and sends SetDeliverAPI
 * ("putLogistics"), which finishes the activity on success.
 */
package com.landavio.jewelrymarket.mine.mysale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.landavio.jewelrymarket.base.app.BasePolyFragment;
import com.landavio.jewelrymarket.components.wheel.base.WheelItem;
import com.landavio.jewelrymarket.home.CommitOrderActivity;
import com.landavio.jewelrymarket.home.ReceiveAddFragment;
import com.landavio.jewelrymarket.home.ReceiveAddressActivity;

import java.util.List;

/**
 * 卖出物品 设置运单号
 */
public class SetDeliverNumFragment extends BasePolyFragment {


    /**
     * Request code that onActivityResult matches to recognise the address picker's result.
     */
    private static final int ADDRESS_REQUEST = 12;
    private String mOrderNo;
    private ExpressCompanyResponseData.ExpressCompanyResponseBody.Company mCompany;
    @Bind(R.id.fragmentminesale_setdelivernum_textview_expressnumber)
    EditText mEditText_expressnumber;
    @Bind(R.id.fragmentminesale_setdelivernum_linear_address)
    LinearLayout mLinearLayout_address;



    @Bind(R.id.fragmentminesale_setdelivernum_textview_address)
    TextView mTextView_address;
    @Bind(R.id.fragmentminesale_setdelivernum_textview_authenticateaddress)
    TextView mTextView_authenticateaddress;

    @Bind(R.id.fragmentminesale_setdelivernum_textview_receiver)
    TextView mTextView_receiver;

    @Bind(R.id.fragmentminesale_setdelivernum_textview_receivermobile)
    TextView mTextView_receivermobile;
    @Bind(R.id.fragmentminesale_setdelivernum_tv_expresscompany)
    EditText mTextView_expresscompany;
    @Bind(R.id.address_tv)
    TextView mTextView_addr;


    /**
     * The chosen return address. It is set from the first default address in updateView or from
     * the picker result, and its addressID is sent when flag is 1 or 3.
     */
    private CommitOrderActivity.OrderResponseData.OrderResonseBody.AddressListEntity mAddressListEntity;
    /**
     * Mode from the FLAG extra, defaulting to 0. With 2 the address row is hidden and the label
     * reads seller's address; with 3 it reads appraisal address; any other value reads buyer's
     * address.
     */
    private int flag;

    @Override
    protected int getContentLayoutID() {
        return R.layout.mine_fragment_sale_setdelivernum_new;
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        // Status 0 is shown while the receiver details load. updateView later switches to 1 and
        // setErrorView to 3, the state that offers the reload text.
        setCurrentViewStatus(0);
        mOrderNo = getActivity().getIntent().getStringExtra("orderNO");
        flag = getActivity().getIntent().getIntExtra("FLAG", 0);
        // Fetches the receiver details for the order number taken from the intent; the reload
        // click repeats this same request.
        APIHelper.getInstance().putAPI(new ExpressCompanyAPI(this, mOrderNo));
        if (flag == 2) {
            mLinearLayout_address.setVisibility(View.GONE);
            mTextView_addr.setText("卖家地址:");
        } else {
            if (flag == 3) {
                mLinearLayout_address.setVisibility(View.VISIBLE);
                mTextView_addr.setText("鉴定地址:");

            } else {
                mLinearLayout_address.setVisibility(View.VISIBLE);
                mTextView_addr.setText("买家地址:");

            }
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code counts, so a cancelled pick keeps the
        // previously chosen address.
        if (requestCode == ADDRESS_REQUEST && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                mAddressListEntity = ReceiveAddFragment.getAddress(data);
                // Shows the area, two spaces, then the detailed address. updateView joins the same
                // two parts with no gap.
                mTextView_address.setText(mAddressListEntity.area + "  " + mAddressListEntity.detailedAddress);
            }
        }
    }

    @OnClick({R.id.base_fragment_tv_againloading, R.id.fragmentminesale_setdelivernum_linear_address, R.id.fragmentminesale_setdelivernum_btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragmentminesale_setdelivernum_linear_address:
                ReceiveAddressActivity.startResult((BaseActivity) getActivity(), ADDRESS_REQUEST);
                break;
            case R.id.fragmentminesale_setdelivernum_btn_commit:
                // The checks run in order: tracking number, then address for flags 1 and 3, then
                // courier name. The first one that fails shows a toast and returns, and nothing is
                // sent.
                if (TextUtils.isEmpty(mEditText_expressnumber.getText().toString().trim())) {
                    showToast(getResources().getString(R.string.mine_service_write_express_number));
                    return;

                } else {
                    // flags 1 and 3 send the selected address id
                    if (mAddressListEntity == null && (flag == 1 || flag == 3)) {
                        showToast("请选择回寄地址");
                        return;

                    }else if(TextUtils.isEmpty(mTextView_expresscompany.getText().toString().trim())){
                        showToast("请填写快递公司名称");
                        return;

                    }
                    else {
                        ((BaseActivity) getActivity()).showUpdateWindow();
                        if (flag == 1) {
                            // In every branch the company code argument is the fixed string "1";
                            // the courier is given by the typed name passed as companyName.
                            APIHelper.getInstance().putAPI(new SetDeliverAPI(this, "1", mEditText_expressnumber.getText().toString().trim(), mOrderNo,
                                    mAddressListEntity.addressID, mTextView_expresscompany.getText().toString()));
                        } else if (flag == 3) {
                            APIHelper.getInstance().putAPI(new SetDeliverAPI(this, "1", mEditText_expressnumber.getText().toString().trim(), mOrderNo,
                                    mAddressListEntity.addressID, mTextView_expresscompany.getText().toString()));
                        } else
                            APIHelper.getInstance().putAPI(new SetDeliverAPI(this, "1", mEditText_expressnumber.getText().toString().trim(), mOrderNo, 1, mTextView_expresscompany.getText().toString()));


                    }
                }
                break;
            case R.id.base_fragment_tv_againloading:
                // Puts the screen back into the loading state and repeats the receiver-details
                // request.
                setCurrentViewStatus(0);
                APIHelper.getInstance().putAPI(new ExpressCompanyAPI(this, mOrderNo));
                break;

        }
    }

    /**
     * Called from ExpressCompanyAPI.onResponse. If the bound views are already null, as after
     * unbind, nothing is updated and the status does not change.
     */
    private void updateView(ExpressCompanyResponseData.ExpressCompanyResponseBody body) {
        if (mTextView_authenticateaddress != null) {
            // defaultAddress must not be null here. When it has entries, the first becomes the
            // chosen return address, so commit passes the address check without the picker being
            // opened.
            if (!body.defaultAddress.isEmpty()) {
                mAddressListEntity = body.defaultAddress.get(0);
                mTextView_address.setText(body.defaultAddress.get(0).area + body.defaultAddress.get(0).detailedAddress);
            }


            mTextView_authenticateaddress.setText(body.address);
            mTextView_receiver.setText(body.person);
            mTextView_receivermobile.setText(body.tel);
            mCompany = body.company;
            setCurrentViewStatus(1);

        }
    }

    /**
     * Shows error status 3, the state that offers the reload text. A null message shows no toast.
     */
    private void setErrorView(String msg) {
        setCurrentViewStatus(3);
        if (msg != null) {
            showToast(msg);
        }
    }

    /**
     * Requests the receiver details ("receivInfo") for one order. A reply without a body is
     * handled the same way as an error response.
     */
    public static class ExpressCompanyAPI extends BaseAPI<SetDeliverNumFragment, ExpressCompanyRequestBody, ExpressCompanyResponseData> {

        private String orderNo;

        protected ExpressCompanyAPI(SetDeliverNumFragment setDeliverNumFragment, String orderNo) {
            super(setDeliverNumFragment);
            this.orderNo = orderNo;
        }

        @Override
        protected ExpressCompanyRequestBody getRequestBody() {
            return new ExpressCompanyRequestBody(orderNo);
        }

        @Override
        protected String getRequestType() {
            return "receivInfo";
        }

        @Override
        protected Class<ExpressCompanyResponseData> getResponseDataClazz() {
            return ExpressCompanyResponseData.class;
        }

        @Override
        protected void onResponse(SetDeliverNumFragment setDeliverNumFragment, ExpressCompanyResponseData data) {
            // A missing body shows the generic error string through the same error view that
            // failed requests use.
            if (data.body == null) {
                setDeliverNumFragment.setErrorView(setDeliverNumFragment.getResources().getString(R.string.error));
            } else {
                setDeliverNumFragment.updateView(data.body);
            }
        }

        @Override
        protected void onErrorResponse(SetDeliverNumFragment setDeliverNumFragment, int errorCode, String msg) {
            setDeliverNumFragment.setErrorView(msg);
        }
    }


    public static class ExpressCompanyRequestBody extends RequestBody {
        private String orderNo;

        public ExpressCompanyRequestBody(String orderNo) {
            this.orderNo = orderNo;
        }
    }

    public static class ExpressCompanyResponseData extends ResponseData<ExpressCompanyResponseData.ExpressCompanyResponseBody> {
        public static class ExpressCompanyResponseBody extends ResponseData.ResponseBody {
            /**
             * address, person and tel fill the three receiver labels, and defaultAddress lists
             * saved addresses for preselection.
             */
            private String address;
            private String person;
            private String tel;
            private Company company;
            private List<CommitOrderActivity.OrderResponseData.OrderResonseBody.AddressListEntity> defaultAddress;

            /**
             * Implements WheelItem by returning companyName as the item's display text.
             */
            public static class Company implements WheelItem {
                private String companyCode;
                private String companyName;

                @Override
                public String getString() {
                    return companyName;
                }
            }
        }
    }


    public static class SetDeliverAPI extends BaseAPI<SetDeliverNumFragment, SetDeliverRequestBody, SetDeliverResponseData> {

        /**
         * Built once in the constructor; getRequestBody returns this same instance on every call.
         */
        private SetDeliverRequestBody requestBody;

        protected SetDeliverAPI(SetDeliverNumFragment setDeliverNumFragment, String companyCode, String numbers, String orderNO, long returnAddressId, String companyName) {
            super(setDeliverNumFragment);
            requestBody = new SetDeliverRequestBody(companyCode, numbers, orderNO, returnAddressId, companyName);
        }

        @Override
        protected SetDeliverRequestBody getRequestBody() {
            return requestBody;
        }

        @Override
        protected String getRequestType() {
            return "putLogistics";
        }

        @Override
        protected Class<SetDeliverResponseData> getResponseDataClazz() {
            return SetDeliverResponseData.class;
        }

        @Override
        protected void onResponse(SetDeliverNumFragment setDeliverNumFragment, SetDeliverResponseData data) {
            ((BaseActivity) setDeliverNumFragment.getActivity()).closeUpdateWindow();
            // A reply with no body shows the generic error and keeps the screen open so the seller
            // can submit again.
            if (data.body == null) {
                setDeliverNumFragment.showToast(setDeliverNumFragment.getResources().getString(R.string.error));
                return;
            } else {
                setDeliverNumFragment.showToast("发货成功，请您等待对方收货");
                // On success the activity closes and the user returns to the screen that started
                // it.
                setDeliverNumFragment.getActivity().finish();
            }
        }

        @Override
        protected void onErrorResponse(SetDeliverNumFragment setDeliverNumFragment, int errorCode, String msg) {
            ((BaseActivity) setDeliverNumFragment.getActivity()).closeUpdateWindow();
            setDeliverNumFragment.showToast(msg);
        }

    }


    public static class SetDeliverRequestBody extends RequestBody {

        private String companyCode;
        private String numbers;
        private String orderNO;
        /**
         * A long, so an addressID from the chosen address and the literal 1 both fit.
         */
        private long returnAddressId;
        private String companyName;


        public SetDeliverRequestBody(String companyCode, String numbers, String orderNO, long returnAddressId, String companyName) {
            this.companyCode = companyCode;
            this.numbers = numbers;
            this.orderNO = orderNO;
            this.returnAddressId = returnAddressId;
            this.companyName = companyName;

        }
    }

    /**
     * The body type declares no fields, so onResponse only checks whether a body came back.
     */
    public static class SetDeliverResponseData extends ResponseData<SetDeliverResponseData.SetDeliverResponseBody> {
        public static class SetDeliverResponseBody extends ResponseData.ResponseBody {
        }
    }


}
