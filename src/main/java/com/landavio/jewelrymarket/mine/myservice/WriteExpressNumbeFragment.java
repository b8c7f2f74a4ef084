/*
 * Lets the user send a courier tracking number for a service order. initContent reads the order
 * number from the activity's intent and loads, through "receivInfo", an address, a person, a phone
 * and a default courier company. updateView shows these and keeps the company in mCompany. The
 * commit button sends the order number, mCompany's code and the trimmed number through
 * "putLogistics". The activity's update window stays open until a response closes it, and the
 * activity finishes on success. ExpressCompanyWheelFragment is a one-wheel picker that, when
 * confirmed, replaces the shown company and mCompany.
 */
package com.landavio.jewelrymarket.mine.myservice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.landavio.jewelrymarket.base.app.BasePolyFragment;
import com.landavio.jewelrymarket.components.wheel.base.WheelFragment;
import com.landavio.jewelrymarket.components.wheel.base.WheelItem;

import java.lang.ref.WeakReference;
import java.util.List;

public class WriteExpressNumbeFragment extends BasePolyFragment {
    /**
     * Taken from the intent extra "orderNO" and sent unchanged with the commit. It is null when
     * the extra is absent.
     */
    private String mOrderNO;
    @Bind(R.id.mine_WriteCourierNumberFragment_tv_authenticateaddress)
    TextView mTextView_address;
    @Bind(R.id.mine_WriteCourierNumberFragment_tv_receiver)
    TextView mTextView_receiver;

    @Bind(R.id.mine_WriteCourierNumberFragment_tv_receivermobile)
    TextView mTextView_receiverMobile;

    @Bind(R.id.mine_WriteCourierNumberFragment_tv_expresscompany)
    TextView mTextView_expressCompany;
    @Bind(R.id.mine_WriteCourierNumberFragment_tv_expressnumber)
    EditText mEditText_expressNumber;

    /**
     * The company whose code the commit sends. updateView sets it from the server's default, and
     * the wheel's confirm can replace it. It is null until receivInfo succeeds.
     */
    private ExpressCompanyResponseData.ExpressCompanyResponseBody.Company mCompany;

    @Override
    protected int getContentLayoutID() {
        return R.layout.mine_fragment_service_expressnumber;
    }

    @Override
    protected void initLoading(Bundle savedInstanceState, View loadingView) {

    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        // The intent is read each time the content is set up, so the hosting activity must supply
        // the order number before this runs.
        mOrderNO=getActivity().getIntent().getStringExtra("orderNO");
        // show the loading view
        setCurrentViewStatus(0);
        APIHelper.getInstance().putAPI(new ExpressCompanyAPI(this));
    }

    @OnClick({R.id.base_fragment_tv_againloading,R.id.mine_WriteCourierNumberFragment_btn_commit})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.base_fragment_tv_againloading:
                setCurrentViewStatus(0);
                APIHelper.getInstance().putAPI(new ExpressCompanyAPI(this));
                break;
            case R.id.mine_WriteCourierNumberFragment_btn_commit:
                // The number is trimmed before the check, so input of only spaces counts as empty
                // and only shows the prompt toast.
                if (TextUtils.isEmpty(mEditText_expressNumber.getText().toString().trim())){
                    showToast(getResources().getString(R.string.mine_service_write_express_number));
                }else{
                    ((BaseActivity)getActivity()).showUpdateWindow();
                    // The number is trimmed again for sending: "A12 " goes out as "A12". Every
                    // response path of ExpressNumberCommitAPI closes the update window that was
                    // opened just above.
                    APIHelper.getInstance().putAPI(new ExpressNumberCommitAPI(this,mOrderNO,mCompany.companyCode,mEditText_expressNumber.getText().toString().trim()));
                }
                break;
        }
    }
    /**
     * Does nothing once the views have been unbound, so a response that arrives after the layout
     * is gone changes neither the text nor the view status.
     */
    private void updateView(ExpressCompanyResponseData.ExpressCompanyResponseBody body) {
        if (mTextView_address!=null){
            mTextView_address.setText(body.address);
            mTextView_receiver.setText(body.person);
            mTextView_receiverMobile.setText(body.tel);
            // Assumes that body.company is present in every successful receivInfo response.
            mTextView_expressCompany.setText(body.company.companyName);
            mCompany=body.company;
            // content view
            setCurrentViewStatus(1);
        }
    }

    /**
     * msg can be null (for example from onErrorResponse), and then only the error view is shown,
     * with no toast.
     */
    private void setErrorView(String msg) {
        // error view
        setCurrentViewStatus(3);
        if (msg!=null){
            showToast(msg);
        }
    }

    /**
     * Holds the form fragment only through a WeakReference, so an open picker does not keep the
     * form alive.
     */
    public static class ExpressCompanyWheelFragment extends WheelFragment<ExpressCompanyResponseData.ExpressCompanyResponseBody.Company>{
        private WeakReference<WriteExpressNumbeFragment> mWriteExpressNumbeFragment;
        private List<ExpressCompanyResponseData.ExpressCompanyResponseBody.Company> companyList;
        public ExpressCompanyWheelFragment(WriteExpressNumbeFragment writeExpressNumbeFragment,List<ExpressCompanyResponseData.ExpressCompanyResponseBody.Company> companyList) {
            this.mWriteExpressNumbeFragment=new WeakReference<WriteExpressNumbeFragment>(writeExpressNumbeFragment);
            this.companyList=companyList;
        }

        @Override
        protected void init() {
            // The list goes on the middle wheel, which is the only wheel used because
            // getWheelCount returns 1.
            setMiddleWheelItems(companyList);
        }

        @Override
        protected int getWheelCount() {
            return 1;
        }

        /**
         * Changes while scrolling are ignored. The choice is read only when the user confirms.
         */
        @Override
        protected void onLeftChanged(ExpressCompanyResponseData.ExpressCompanyResponseBody.Company company) {

        }

        @Override
        protected void onMiddleChanged(ExpressCompanyResponseData.ExpressCompanyResponseBody.Company company) {

        }

        @Override
        protected void onRightChanger(ExpressCompanyResponseData.ExpressCompanyResponseBody.Company company) {

        }

        @OnClick(R.id.base_wheel_confirm)
        public void onClick(View view) {
            // If the form fragment has already been collected, confirm only closes the picker.
            WriteExpressNumbeFragment writeExpressNumbeFragment=mWriteExpressNumbeFragment.get();
            if (writeExpressNumbeFragment!=null){
                ExpressCompanyResponseData.ExpressCompanyResponseBody.Company company=getMiddleCurrentItem();
                // The chosen company updates both the label and mCompany, so the next commit sends
                // its code.
                writeExpressNumbeFragment.mTextView_expressCompany.setText(company.companyName);
                writeExpressNumbeFragment.mCompany=company;
            }
            dismiss();
        }
    }

    public static class ExpressCompanyAPI extends BaseAPI<WriteExpressNumbeFragment,ExpressCompanyRequestBody,ExpressCompanyResponseData>{

        protected ExpressCompanyAPI(WriteExpressNumbeFragment writeExpressNumbeFragment) {
            super(writeExpressNumbeFragment);
        }

        @Override
        protected ExpressCompanyRequestBody getRequestBody() {
            // receivInfo carries no fields, and a new empty body is built for each call.
            return new ExpressCompanyRequestBody();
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
        protected void onResponse(WriteExpressNumbeFragment writeExpressNumbeFragment, ExpressCompanyResponseData expressCompanyResponseData) {
            // A reply with no body falls back to the generic error string, while a failed request
            // passes the server's message.
            if (expressCompanyResponseData.body==null){
                writeExpressNumbeFragment.setErrorView(writeExpressNumbeFragment.getResources().getString(R.string.error));
            }else{
                writeExpressNumbeFragment.updateView(expressCompanyResponseData.body);
            }
        }

        @Override
        protected void onErrorResponse(WriteExpressNumbeFragment writeExpressNumbeFragment, int errorCode, String msg) {
            writeExpressNumbeFragment.setErrorView(msg);
        }
    }
    public static class ExpressCompanyResponseData extends ResponseData<ExpressCompanyResponseData.ExpressCompanyResponseBody> {
        public static class ExpressCompanyResponseBody extends ResponseBody{
            private String address;
            private Company company;
            /**
             * A wheel row. getString gives the text the wheel shows, here companyName.
             */
            public static class Company implements WheelItem{
                private String companyCode;
                private String companyName;

                @Override
                public String getString() {
                    return companyName;
                }
            }
            private String person;
            private String tel;
        }
    }
    public static class ExpressCompanyRequestBody extends RequestBody{

    }

    public static class ExpressNumberCommitAPI extends BaseAPI<WriteExpressNumbeFragment,ExpressNumberCommitRequestBody,ExpressNumberCommitResponseData>{
        private ExpressNumberCommitRequestBody expressNumberCommitRequestBody;
        /**
         * numbers is the trimmed tracking number taken from the form.
         */
        protected ExpressNumberCommitAPI(WriteExpressNumbeFragment writeExpressNumbeFragment,String orderNO,String companyCode,String numbers) {
            super(writeExpressNumbeFragment);
            this.expressNumberCommitRequestBody=new ExpressNumberCommitRequestBody(orderNO,companyCode,numbers);
        }

        @Override
        protected ExpressNumberCommitRequestBody getRequestBody() {
            return expressNumberCommitRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "putLogistics";
        }

        @Override
        protected Class<ExpressNumberCommitResponseData> getResponseDataClazz() {
            return ExpressNumberCommitResponseData.class;
        }

        @Override
        protected void onResponse(WriteExpressNumbeFragment writeExpressNumbeFragment, ExpressNumberCommitResponseData expressNumberCommitResponseData) {
            // A reply with no body closes the window and shows a generic error, and the screen
            // stays open for another try. Any body counts as success, which closes the window,
            // shows a toast and finishes the hosting activity.
            if (expressNumberCommitResponseData.body==null){
                ((BaseActivity)writeExpressNumbeFragment.getActivity()).closeUpdateWindow();
                writeExpressNumbeFragment.showToast(writeExpressNumbeFragment.getResources().getString(R.string.error));
            }else{
                ((BaseActivity)writeExpressNumbeFragment.getActivity()).closeUpdateWindow();
                writeExpressNumbeFragment.showToast(writeExpressNumbeFragment.getResources().getString(R.string.mine_service_commitsuccess));
                writeExpressNumbeFragment.getActivity().finish();
            }
        }

        @Override
        protected void onErrorResponse(WriteExpressNumbeFragment writeExpressNumbeFragment, int errorCode, String msg) {
            ((BaseActivity)writeExpressNumbeFragment.getActivity()).closeUpdateWindow();
            writeExpressNumbeFragment.showToast(msg);
        }
    }
    public static class ExpressNumberCommitResponseData extends ResponseData<ExpressNumberCommitResponseData.ExpressNumberCommitResponseBody> {
        /**
         * No fields are read. Only whether the body is null matters to onResponse.
         */
        public static class ExpressNumberCommitResponseBody extends ResponseBody{

        }
    }
    /**
     * Order number, courier company code and tracking number for one putLogistics call.
     */
    public static class ExpressNumberCommitRequestBody extends RequestBody{
        private String orderNO;
        private String companyCode;
        private String numbers;

        public ExpressNumberCommitRequestBody(String orderNO, String companyCode, String numbers) {
            this.orderNO=orderNO;
            this.companyCode=companyCode;
            this.numbers=numbers;
        }
    }
}
