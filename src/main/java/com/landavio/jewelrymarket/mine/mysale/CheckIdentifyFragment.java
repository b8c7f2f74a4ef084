/*
 * Shows the identification details of an order. initContent looks up the child image fragment,
 * sets status 0 and queues a CheckIdentifyAPI built from the activity's "orderNO" extra. When a
 * body arrives, updateView fills the texts, pictures and certificate image, hides each row whose
 * field is null, then sets status 1. A missing body or an error response sets status 3 and shows a
 * toast. There is no reload handler, so the request is made once per initContent.
 */
package com.landavio.jewelrymarket.mine.mysale;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BasePolyFragment;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.components.fragment.HListImageFragment;
import com.landavio.jewelrymarket.components.imageview.PictureView;
import com.landavio.jewelrymarket.mine.ClickOpenActivity;
import com.landavio.jewelrymarket.mine.myservice.CheckAuthenticateFragment;

import java.util.List;

/**
 * 鉴定
 */
public class CheckIdentifyFragment extends BasePolyFragment {
    View content;
    @Bind(R.id.fragmentminesale_checkidentify_textview_object)
    TextView mTextView_object;//物件
    @Bind(R.id.fragmentminesale_checkidentify_textview_objectcontent)
    TextView mTextView_objectcontent;//鉴定内容
    @Bind(R.id.fragmentminesale_checkidentify_textview_certificate)
    TextView mTextView_certifricate;//相关证书
    @Bind(R.id.fragmentminesale_checkidentify_imageview_identifyresult)
    PictureView mImageView_identifyresult;//证书缩略图
    @Bind(R.id.fragmentminesale_checkidentify_textview_state)
    TextView mTextView_state;//状态
    @Bind(R.id.fragmentminesale_checkidentify_layout_certificate)
    LinearLayout mLinearLayout_certificate;//相关证书布局
    @Bind({R.id.fragmentminesale_checkidentify_linearlayout_state})
    LinearLayout mLinearLayout_state;//状态布局
    /**
     * Found in initContent with findChildFragmentById; it is null until then, and updateView
     * relies on it being set.
     */
    private HListImageFragment mHListImageFragment;//展示详细图片

    @Override
    protected int getContentLayoutID() {
        return R.layout.mine_fragment_sale_checkidentify;
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        content = contentView;
        // The child fragment is looked up before the request is queued, so it is in place when
        // updateView passes the picture list to it.
        mHListImageFragment = (HListImageFragment) findChildFragmentById(R.id.fragmentminesale_checkidentify_fragment_imgs);
        setCurrentViewStatus(0);
        // The order number comes from the "orderNO" extra; a missing extra sends null.
        APIHelper.getInstance().putAPI(new CheckIdentifyAPI(this, getActivity().getIntent().getStringExtra("orderNO")));
    }

    /**
     * 更新界面
     * @param responseBody
     */
    protected void updateView(final CheckIdentifyResponseData.CheckIdentifyResponseBody responseBody) {
        // Same guard as in the audit fragment: the fields are null after unbind, so a late reply
        // changes nothing.
        if (mTextView_object != null) {
            mTextView_object.setText(responseBody.beanInfo);
            // The child fragment receives the list only when it has at least one picture; a null
            // or empty list leaves it untouched.
            if(responseBody.picList != null && responseBody.picList.size()!=0) {
                mHListImageFragment.setData(responseBody.picList);
            }
            // Only null hides a row; an empty string is still set as text. These calls only hide
            // views and never show them again, so a row hidden once stays hidden within this view.
            if (responseBody.identifyResult == null) {
                mTextView_objectcontent.setVisibility(View.GONE);
            } else {
                mTextView_objectcontent.setText(responseBody.identifyResult);
            }
            if (responseBody.certificateType == null) {
                // The whole certificate layout is hidden, not just its text view.
                mLinearLayout_certificate.setVisibility(View.GONE);
            } else {
                mTextView_certifricate.setText(responseBody.certificateType);
            }
            if (responseBody.certificatePicUrl == null) {
                mImageView_identifyresult.setVisibility(View.GONE);
            } else {
                // ImageHelper loads the URL into the picture view. The click listener opens the
                // same URL through ClickOpenActivity; responseBody is final so the anonymous
                // listener can capture it.
                ImageHelper.getInstance().get(responseBody.certificatePicUrl, mImageView_identifyresult);
                mImageView_identifyresult.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickOpenActivity.startOpen(getBaseActivity(),responseBody.certificatePicUrl);
                    }
                });
            }
            if (responseBody.desc == null) {
                // The state container is hidden as a whole when there is no description.
                mLinearLayout_state.setVisibility(View.GONE);
            } else {
                mTextView_state.setText(responseBody.desc);
            }
            setCurrentViewStatus(1);
        }
    }

    public static class CheckIdentifyRequestBody extends RequestBody {
        public String orderNO;
        public CheckIdentifyRequestBody(String orderNO){
            this.orderNO = orderNO;
        }
    }
    public static class CheckIdentifyResponseData extends ResponseData<CheckIdentifyResponseData.CheckIdentifyResponseBody> {
        public static class CheckIdentifyResponseBody extends ResponseBody {
            public String beanInfo;
            public String identifyResult;
            public String certificateType;
            public String certificatePicUrl;
            public String desc;
            /**
             * Reuses the Pic type from CheckAuthenticateFragment's response, so this list can be
             * passed straight to HListImageFragment.setData.
             */
            public List<CheckAuthenticateFragment.CheckAuthenticateResponseData.CheckAuthenticateResponseBody.Pic> picList;
        }
    }

    /**
     * Private and used only by initContent; the fragment passed to super comes back as stateSlot
     * in both callbacks.
     */
    private static class CheckIdentifyAPI extends BaseAPI<CheckIdentifyFragment, CheckIdentifyRequestBody,CheckIdentifyResponseData>{
        private CheckIdentifyRequestBody requestBody;
        protected CheckIdentifyAPI(CheckIdentifyFragment stateSlot, String orderNO) {
            super(stateSlot);
            requestBody = new CheckIdentifyRequestBody(orderNO);
        }

        @Override
        protected CheckIdentifyRequestBody getRequestBody() {
            return requestBody;
        }

        @Override
        protected String getRequestType() {
            return "getDirectBuyIdentify";
        }

        @Override
        protected Class<CheckIdentifyResponseData> getResponseDataClazz() {
            return CheckIdentifyResponseData.class;
        }

        @Override
        protected void onResponse(CheckIdentifyFragment stateSlot, CheckIdentifyResponseData responseData) {
            // A reply without a body shows the generic error string; unlike the audit fragment,
            // the status and toast are set here rather than through a helper.
            if (responseData.body == null) {//出错了
                stateSlot.setCurrentViewStatus(3);
                stateSlot.showToast(stateSlot.getResources().getString(R.string.error));
            } else {
                stateSlot.updateView(responseData.body);
            }
        }

        @Override
        protected void onErrorResponse(CheckIdentifyFragment stateSlot, int errorCode, String errorMsg) {
            stateSlot.setCurrentViewStatus(3);
            // errorCode is not used, and errorMsg goes to showToast without the null check the
            // audit fragment applies.
            stateSlot.showToast(errorMsg);
        }
    }

}
