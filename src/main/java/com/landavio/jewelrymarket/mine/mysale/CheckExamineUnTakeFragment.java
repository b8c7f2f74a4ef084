/*
 * Shows the review result for a consigned item. initContent and the reload click each set view
 * status 0 and queue a CheckExamineAPI built from the host activity's "goodsNO" extra. BaseAPI
 * later hands the fragment back to onResponse or onErrorResponse. A response with a body fills
 * both text views and moves to status 1; a missing body or an error goes through setErrorView,
 * which sets status 3 and may show a toast.
 */
package com.landavio.jewelrymarket.mine.mysale;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BasePolyFragment;

/**
 * 代售正数审核
 */
public class CheckExamineUnTakeFragment extends BasePolyFragment {
    @Bind(R.id.fragmentminesale_checkexamine_textview_result)
    TextView mTextView_result;//审核结果
    @Bind(R.id.fragmentminesale_checkexamine_textview_resultcontent)
    TextView mTextView_resultcontent;//审核结果内容

    @Override
    protected int getContentLayoutID() {
        return R.layout.mine_fragment_sale_checkexamine;
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        // Status 0 is set before each request; the reload click does the same before repeating the
        // request.
        setCurrentViewStatus(0);
        // getStringExtra gives null when the activity was started without "goodsNO", and that null
        // is then carried in the request body.
        APIHelper.getInstance().putAPI(new CheckExamineAPI(this, getActivity().getIntent().getStringExtra("goodsNO")));
    }
    /**
     * 更新界面
     * @param responseBody
     */
    public void updateView(CheckExamineResponseData.CheckExamineResponseBody responseBody) {
        // The bound fields are null before bind and after unbind, so a response arriving after the
        // view is gone is dropped without changing status. Only the first field is checked because
        // both are bound and cleared together.
        if (mTextView_result != null) {
            mTextView_result.setText(responseBody.auditResult);
            mTextView_resultcontent.setText(responseBody.auditExplain);
            setCurrentViewStatus(1);
        }
    }

    //显示错误界面
    public void setErrorView(String errorStr) {
        // Status 3 is set whether or not a message exists; the toast is shown only for a non-null
        // message.
        setCurrentViewStatus(3);
        if (errorStr != null) {
            showToast(errorStr);
        }
    }

    @OnClick({R.id.base_fragment_tv_againloading})
    public void onClick(View view) {
        // Only the reload id is handled; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.base_fragment_tv_againloading:
                setCurrentViewStatus(0);
                APIHelper.getInstance().putAPI(new CheckExamineAPI(this, getActivity().getIntent().getStringExtra("goodsNO")));
                break;
        }
    }

    /**
     * Carries the single goods number the audit lookup is made with.
     */
    public static class CheckExaminRequestBody extends RequestBody {
        private String goodsNO;
        public CheckExaminRequestBody(String goodsNO) {
            this.goodsNO = goodsNO;
        }
    }

    public static class CheckExamineResponseData extends ResponseData<CheckExamineResponseData.CheckExamineResponseBody> {
        public static class CheckExamineResponseBody extends ResponseBody{
            public String auditExplain;//审核内容
            public String auditResult;//审核结果
        }
    }
    /**
     * The fragment passed to super is the one BaseAPI supplies to onResponse and onErrorResponse.
     * The constructor parameter is named orderNO, but both callers pass the "goodsNO" extra.
     */
    public static class CheckExamineAPI extends BaseAPI<CheckExamineUnTakeFragment, CheckExaminRequestBody, CheckExamineResponseData> {
        private CheckExaminRequestBody requestBody;
        protected CheckExamineAPI(CheckExamineUnTakeFragment stateSlot, String orderNO) {
            super(stateSlot);
            requestBody = new CheckExaminRequestBody(orderNO);
        }

        @Override
        protected CheckExaminRequestBody getRequestBody() {
            return requestBody;
        }

        @Override
        protected String getRequestType() {
            return "selectAudit";
        }

        @Override
        protected Class<CheckExamineResponseData> getResponseDataClazz() {
            // Tells BaseAPI which response type to produce; by the generic signature, onResponse
            // receives an instance of this class.
            return CheckExamineResponseData.class;
        }

        @Override
        protected void onResponse(CheckExamineUnTakeFragment stateSlot, CheckExamineResponseData responseData) {
            // A reply with no body is treated as a failure and reported with the app's generic
            // error string, not a server message.
            if (responseData.body == null) {//出错了
                stateSlot.setErrorView(stateSlot.getResources().getString(R.string.error));
            } else {
                stateSlot.updateView(responseData.body);
            }
        }

        @Override
        protected void onErrorResponse(CheckExamineUnTakeFragment stateSlot, int errorCode, String errorMsg) {
            // errorCode is not used; setErrorView shows errorMsg only when it is non-null.
            stateSlot.setErrorView(errorMsg);
        }
    }

}
