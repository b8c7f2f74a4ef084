/*
 * Shows the result of an authentication check for one order, fetched from the server using the
 * "orderNo" extra of the hosting activity's intent. initContent finds the child image-list
 * fragment, sets view status 0 and queues a CheckAuthenticateAPI request, and the retry view
 * repeats those last two steps. The API's onResponse sends a null body to setErrorPage with a
 * generic error string and a non-null body to setContentPage, while onErrorResponse passes the
 * server message to setErrorPage. setContentPage fills the text views, hides rows with no value,
 * shows the certificate picture and hands picList to the child fragment before switching to status
 * 1. setErrorPage switches to status 3.
 */
package com.landavio.jewelrymarket.mine.myservice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.dmbase.debug.L;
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

import java.util.List;

public class CheckAuthenticateFragment extends BasePolyFragment {


    /**
     * These eight fields are filled by the generated view binder, not by this class. They are null
     * before binding and after unbind, which is what setContentPage checks.
     */
    @Bind(R.id.mine_CheckAuthenticateFragment_tv_beanInfo)
    TextView mTextView_beanInfo;
    @Bind(R.id.mine_CheckAuthenticateFragment_tv_identifyresult)
    TextView mTextView_identifyResult;
    @Bind(R.id.mine_CheckAuthenticateFragment_tv_certificatetype)
    TextView mTextView_certificateType;
    @Bind(R.id.mine_CheckAuthenticateFragment_tv_desc)
    TextView mTextView_desc;
    @Bind(R.id.mine_CheckAuthenticateFragment_iv_certificatepic)
    PictureView mImageView_certificatePic;
    @Bind(R.id.mine_CheckAuthenticateFragment_linear_identifyresult)
    LinearLayout mLinearLayout_identifyresult;
    @Bind(R.id.mine_CheckAuthenticateFragment_linear_certificatetype)
    LinearLayout mLinearLayout_certificatetype;
    @Bind(R.id.mine_CheckAuthenticateFragment_linear_desc)
    LinearLayout mLinearLayout_desc;



    /**
     * Found once in initContent. It only receives the response's picList, in setContentPage.
     */
    private HListImageFragment mHListImageFragment;

    View content;

    @Override
    protected int getContentLayoutID() {
        return R.layout.mine_fragment_service_checkauthenticate;
    }


    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        content=contentView;
        // The cast requires the layout to host an HListImageFragment at this id, and a different
        // fragment type there throws ClassCastException.
        mHListImageFragment = (HListImageFragment) findChildFragmentById(R.id.mine_CheckAuthenticateFragment_fragment_imagelist);
        // Status 0 is set before the request is queued, so that state stays on screen until one of
        // the API callbacks switches to 1 or 3.
        setCurrentViewStatus(0);
        // getStringExtra returns null when the intent has no "orderNo" extra, and the request body
        // then carries a null order number.
        APIHelper.getInstance().putAPI(new CheckAuthenticateAPI(this, getActivity().getIntent().getStringExtra("orderNo")));
    }


    /**
     * Only the retry id is handled. The same request is built from the intent again, so a retry
     * always asks for the same order as the first load.
     */
    @OnClick({R.id.base_fragment_tv_againloading})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_fragment_tv_againloading:
                setCurrentViewStatus(0);
                APIHelper.getInstance().putAPI(new CheckAuthenticateAPI(this, getActivity().getIntent().getStringExtra("orderNo")));
                break;
        }
    }

    /**
     * Status 3 is always set. A toast appears only for a non-null message, so an error response
     * without a message switches pages silently.
     */
    private void setErrorPage(String msg) {
        setCurrentViewStatus(3);
        if (msg != null) {
            showToast(msg);
        }
    }

    private void setContentPage(CheckAuthenticateResponseData.CheckAuthenticateResponseBody checkAuthenticateResponseBody) {
        // A response can arrive after the views were unbound. In that case nothing is written and
        // the status is left unchanged, which avoids touching null view fields.
        if (mTextView_beanInfo != null) {
            mTextView_beanInfo.setText(checkAuthenticateResponseBody.beanInfo);
            // TextUtils.isEmpty treats null and "" alike. Either one hides the whole row, so its
            // label disappears with the value, and the text view keeps whatever it showed before.
            if(TextUtils.isEmpty(checkAuthenticateResponseBody.identifyResult)){
                mLinearLayout_identifyresult.setVisibility(View.GONE);
            }else {
                mTextView_identifyResult.setText(checkAuthenticateResponseBody.identifyResult);
                mLinearLayout_identifyresult.setVisibility(View.VISIBLE);
            }

            if(TextUtils.isEmpty(checkAuthenticateResponseBody.certificateType)){
                mLinearLayout_certificatetype.setVisibility(View.GONE);
            }else {
                mTextView_certificateType.setText(checkAuthenticateResponseBody.certificateType);
                mLinearLayout_certificatetype.setVisibility(View.VISIBLE);
            }

            if(TextUtils.isEmpty(checkAuthenticateResponseBody.desc)){
                mLinearLayout_desc.setVisibility(View.GONE);
            }else {
                mTextView_desc.setText(checkAuthenticateResponseBody.desc);
                mLinearLayout_desc.setVisibility(View.VISIBLE);
            }

            // Only null hides the picture. Any non-null URL, including an empty one, is handed to
            // ImageHelper and made clickable.
            if (checkAuthenticateResponseBody.certificatePicUrl!=null) {
                ImageHelper.getInstance().get(checkAuthenticateResponseBody.certificatePicUrl,mImageView_certificatePic);
                mImageView_certificatePic.setVisibility(View.VISIBLE);
                // Tapping the loaded picture opens the same URL through ClickOpenActivity from the
                // base activity. The listener keeps a reference to this response body.
                mImageView_certificatePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickOpenActivity.startOpen(getBaseActivity(),checkAuthenticateResponseBody.certificatePicUrl);
                    }
                });
            } else {
                L.e("askdhsakhsk");
                mImageView_certificatePic.setVisibility(View.GONE);
            }


            // Any non-null list, even an empty one, replaces the child fragment's data. A null
            // list leaves the previous pictures in place.
            if (checkAuthenticateResponseBody.picList != null && checkAuthenticateResponseBody.picList.size() >= 0) {
                mHListImageFragment.setData(checkAuthenticateResponseBody.picList);
            }
            // Reached only when the views are bound, so the content status is never shown with
            // unfilled fields.
            setCurrentViewStatus(1);
        }

    }

    /**
     * BaseAPI is parameterized by the fragment it reports to, the request body it sends and the
     * response type it produces. The fragment passed to the constructor is the one handed back to
     * onResponse and onErrorResponse.
     */
    public static class CheckAuthenticateAPI extends BaseAPI<CheckAuthenticateFragment, CheckAuthenticateRequestBody, CheckAuthenticateResponseData> {

        private CheckAuthenticateRequestBody checkAuthenticateRequestBody;

        /**
         * The request body is built once per API object. Each retry creates a new
         * CheckAuthenticateAPI rather than reusing one.
         */
        protected CheckAuthenticateAPI(CheckAuthenticateFragment checkAuthenticateFragment, String orderNO) {
            super(checkAuthenticateFragment);
            checkAuthenticateRequestBody = new CheckAuthenticateRequestBody(orderNO);
        }

        @Override
        protected CheckAuthenticateRequestBody getRequestBody() {
            return checkAuthenticateRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "getServiceIdentify";
        }

        @Override
        protected Class<CheckAuthenticateResponseData> getResponseDataClazz() {
            // The public fields of this response class are the values setContentPage reads.
            return CheckAuthenticateResponseData.class;
        }

        @Override
        protected void onResponse(CheckAuthenticateFragment checkAuthenticateFragment, CheckAuthenticateResponseData checkAuthecateResponseData) {
            // Unlike LogisticsFragment, a missing body here still produces a toast, because
            // R.string.error is passed instead of null.
            if (checkAuthecateResponseData.body == null) {
                checkAuthenticateFragment.setErrorPage(checkAuthenticateFragment.getResources().getString(R.string.error));
            } else {
                checkAuthenticateFragment.setContentPage(checkAuthecateResponseData.body);
            }
        }

        @Override
        protected void onErrorResponse(CheckAuthenticateFragment checkAuthenticateFragment, int errorCode, String msg) {
            // errorCode is not used. A null msg leads to the error status without a toast.
            checkAuthenticateFragment.setErrorPage(msg);
        }


    }

    /**
     * Holds only the order number given to CheckAuthenticateAPI.
     */
    public static class CheckAuthenticateRequestBody extends RequestBody {

        private String orderNO;

        public CheckAuthenticateRequestBody(String orderNO) {
            this.orderNO = orderNO;
        }
    }

    public static class CheckAuthenticateResponseData extends ResponseData<CheckAuthenticateResponseData.CheckAuthenticateResponseBody> {
        /**
         * Every string field here may be null. setContentPage checks identifyResult,
         * certificateType and desc with isEmpty and certificatePicUrl with a null check, and it
         * sets beanInfo without any check.
         */
        public static class CheckAuthenticateResponseBody extends ResponseData.ResponseBody {
            public String beanInfo;
            public String identifyResult;
            public String certificateType;
            public String certificatePicUrl;
            public String desc;
            public List<Pic> picList;

            /**
             * Entries of picList. The whole list is passed unchanged to
             * HListImageFragment.setData.
             */
            public static class Pic {
                public String picUrl;//回显图片的url
                public String picDesc;//回显的图片的简述
            }
        }
    }

}
