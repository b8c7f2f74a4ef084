/*
 * Loads and shows the identification result for one order. initContent finds the child image-list
 * fragment, sets view status 0 and queues a CheckIdentifyAPI built from the "orderNO" extra of the
 * hosting activity's intent; the retry button repeats those last two steps. The API's callbacks
 * receive the fragment back. A body goes to updateView, which fills or hides each section and ends
 * with status 1; a null body sets status 2; an error sets status 3 and shows the message as a
 * toast. mHfragment must be found in initContent before any response reaches updateView.
 */
package com.landavio.jewelrymarket.mine.mypurchase;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BasePolyFragment;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.components.fragment.HListImageFragment;
import com.landavio.jewelrymarket.mine.ClickOpenActivity;
import com.landavio.jewelrymarket.mine.myservice.CheckAuthenticateFragment;

import java.util.List;

public class CheckIdentifyFragment extends BasePolyFragment {
    @Bind(R.id.fragmentminepurchase_checkidentify_textview_object)
    TextView mTextView_object;
    @Bind(R.id.fragmentminepurchase_checkidentify_textview_objectcontent)
    TextView mTextView_objectcontent;
    @Bind(R.id.fragmentminepurchase_checkidentify_textview_identifytype)
    TextView mTextView_identifytype;
    @Bind(R.id.fragmentminepurchase_checkidentify_textview_identifyreport)
    TextView mTextView_identifyreport;
    @Bind(R.id.fragmentminepurchase_checkidentify_imageview_identifyresult)
    ImageView mImageView_identifyresult;
    @Bind(R.id.fragmentminepurchase_checkidentify_textview_state)
    TextView mTextView_state;
    @Bind(R.id.fragmentminepurchase_linear_state)
    LinearLayout mStateLinear;
    @Bind(R.id.fragmentminepurchase_checkidentify_layout_identifyresult)
    LinearLayout mIdentifyresult;
    /**
     * Found in initContent and handed the response's picture list in updateView.
     */
    private HListImageFragment mHfragment;

    @Override
    protected int getContentLayoutID() {
        return R.layout.mine_fragment_purchase_checkidentify;
    }

    @Override
    protected int getEmptyLayoutID() {
        return R.layout.base_fragment_def_empty;
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        mHfragment=(HListImageFragment)findChildFragmentById(R.id.fragmentminepurchase_checkidentify_fragment_imgs);
        setCurrentViewStatus(0);
        // getStringExtra returns null when the intent has no "orderNO" extra, and that null goes
        // into the request body unchanged.
        APIHelper.getInstance().putAPI(new CheckIdentifyAPI(this,getActivity().getIntent().getStringExtra("orderNO")));
    }

    @OnClick({R.id.base_fragment_tv_againloading})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_fragment_tv_againloading:
                // Resetting to status 0 before requeueing mirrors initContent, so a retry passes
                // through the same status sequence as the first load.
                setCurrentViewStatus(0);
                APIHelper.getInstance().putAPI(new CheckIdentifyAPI(this,getActivity().getIntent().getStringExtra("orderNO")));
                break;
        }
    }

    /**
     * Static, so it keeps no implicit reference to the outer fragment; the fragment is passed to
     * super and comes back as the first argument of each callback.
     */
    private static class CheckIdentifyAPI extends BaseAPI<CheckIdentifyFragment, CheckIdentifyRequestBody, CheckIdentifyResponseData> {

        private CheckIdentifyRequestBody requestBody;

        protected CheckIdentifyAPI(CheckIdentifyFragment fragment,String orderNO) {
            super(fragment);
            requestBody=new CheckIdentifyRequestBody(orderNO);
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
        protected void onResponse(CheckIdentifyFragment fragment, CheckIdentifyResponseData responseData) {
            // A response without a body sets status 2, which differs from the status 3 used for
            // errors; only a non-null body reaches updateView.
            if (responseData.body == null)
                fragment.setCurrentViewStatus(2);
            else
                fragment.updateView(responseData.body);
        }

        @Override
        protected void onErrorResponse(CheckIdentifyFragment checkIdentifyFragment, int errorCode, String msg) {
            checkIdentifyFragment.setCurrentViewStatus(3);
            checkIdentifyFragment.showToast(msg);
        }
    }
    private void updateView(final CheckIdentifyResponseData.CheckIdentifyResponseBody body) {
        // Unbinding nulls the bound fields, so this check skips every update, status 1 included,
        // when the response arrives after the views are gone.
        if(mTextView_object !=null){
            mTextView_object.setText(body.beanInfo);
            // Each optional field follows the same rule: null hides its view or enclosing layout
            // with GONE so it takes no space, and any other value is written into it.
            if(null==body.certificateType){
                mIdentifyresult.setVisibility(View.GONE);
            }else {
                mTextView_identifyreport.setText(body.certificateType);
            }

            if(body.certificatePicUrl==null){
                mImageView_identifyresult.setVisibility(View.GONE);
            }else{
                ImageHelper.getInstance().get(body.certificatePicUrl,mImageView_identifyresult);
                // body is final, so this listener can still read certificatePicUrl when tapped,
                // long after updateView has returned.
                mImageView_identifyresult.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickOpenActivity.startOpen(getBaseActivity(),body.certificatePicUrl);
                    }
                });
            }
            if(body.identifyResult==null){
                mTextView_objectcontent.setVisibility(View.GONE);
            }else {
                mTextView_objectcontent.setText(body.identifyResult);
            }
            if(null==body.desc){
                mStateLinear.setVisibility(View.GONE);
            }else {
                mTextView_state.setText(body.desc);
            }
            // The picture list is filled after the text fields, and status 1 is set only once
            // everything is in place.
            mHfragment.setData(body.picList);
            setCurrentViewStatus(1);
        }
    }
    /**
     * Carries only the order number taken from the intent.
     */
    public static class CheckIdentifyRequestBody extends RequestBody {
        public String orderNO;
        public CheckIdentifyRequestBody(String orderNO){
            this.orderNO=orderNO;
        }
    }
    public static class CheckIdentifyResponseData extends ResponseData<CheckIdentifyResponseData.CheckIdentifyResponseBody> {
        /**
         * updateView checks every field here except beanInfo and picList for null, and that check
         * decides whether each field's view is shown. picList is parsed with the Pic type of
         * CheckAuthenticateFragment's response.
         */
        public static class CheckIdentifyResponseBody extends ResponseData.ResponseBody {
           public String beanInfo;
            public String desc;
            public String  certificatePicUrl;
            public String identifyResult;
            public String certificateType;
            public List<CheckAuthenticateFragment.CheckAuthenticateResponseData.CheckAuthenticateResponseBody.Pic> picList;
        }
    }
}
