/*
 * Shows an order awaiting the buyer's decision and sends that decision. initContent strikes
 * through the old price, finds the child image-list fragment, sets status 0 and queues a
 * ConfirmPurchaseAPI for the "orderNO" intent extra. A returned body fills the goods, price,
 * freight, order number and qualification views through updateView, while a null body or an error
 * sets status 3. The cancel and confirm buttons each open the activity's update window and queue
 * an OtherAPI with actionType "1" or "2". Its callbacks close that window; on success they also
 * show a per-action toast and finish the activity. The hosting activity has to be a BaseActivity
 * for these casts.
 */
package com.landavio.jewelrymarket.mine.mypurchase;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.base.utils.JMUtils;
import com.landavio.jewelrymarket.components.fragment.HListImageFragment;
import com.landavio.jewelrymarket.mine.myservice.CheckAuthenticateFragment;

import java.util.List;

public class ConfirmPurchaseUnIdentifyFragment extends BasePolyFragment {
    @Bind(R.id.fragmentminepurchase_confirmpurchase_imageview_goodspic)
    ImageView mImageView_goodsimg;
    @Bind(R.id.fragmentminepurchase_confirmpurchase_textview_goodsname)
    TextView mTextView_goodsname;
    @Bind(R.id.fragmentminepurchase_confirmpurchase_textview_pricenew)
    TextView mTextView_pricenew;
    @Bind(R.id.fragmentminepurchase_confirmpurchase_textview_priceold)
    TextView mTextView_priceold;
    @Bind(R.id.fragmentminepurchase_confirmpurchase_textview_carriage)
    TextView mTextView_carriage;
    @Bind(R.id.fragmentminepurchase_confirmpurchase_textview_ordernum)
    TextView mTextView_ordernum;
    @Bind(R.id.fragmentminepurchase_confirmpurchase_textview_object)
    TextView mTextView_object;
    @Bind(R.id.fragmentminepurchase_confirmpurchase_textview_objectcontent)
    TextView mTextView_objectcontent;
    /**
     * Found in initContent and given the qualification pictures in updateView, so it must exist
     * before a response arrives.
     */
    private HListImageFragment mHListImageFragment;

    @Override
    protected int getContentLayoutID() {
        return R.layout.mine_fragment_purchase_confirmpurchase;
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        // setFlags replaces the paint's whole flag set, so anti-aliasing is ORed in here to keep
        // it next to the strikethrough.
        mTextView_priceold.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中间横线
        mTextView_priceold.getPaint().setAntiAlias(true);//抗锯齿
        mHListImageFragment=(HListImageFragment)findChildFragmentById(R.id.fragmentminepurchase_confirmpurchase_fragment_objectimg);
        setCurrentViewStatus(0);
        // Status 0 is set before the request is queued; the response later moves it to 1 or 3.
        APIHelper.getInstance().putAPI(new ConfirmPurchaseAPI(this,getActivity().getIntent().getStringExtra("orderNO")));
    }

    @OnClick({R.id.base_fragment_tv_againloading,R.id.fragmentminepurchase_confirmpurchase_btn_purchasecancel,R.id.fragmentminepurchase_confirmpurchase_btn_purchaseconfirm})
    protected void onClick(View v){
        switch (v.getId()) {
            case R.id.base_fragment_tv_againloading:
                setCurrentViewStatus(0);
                APIHelper.getInstance().putAPI(new ConfirmPurchaseAPI(this,getActivity().getIntent().getStringExtra("orderNO")));
                break;
            // Both decision buttons call showUpdateWindow before queuing the request, and OtherAPI
            // closes it in both of its callbacks. The window therefore stays up until that request
            // succeeds or fails.
            case R.id.fragmentminepurchase_confirmpurchase_btn_purchasecancel:
                ((BaseActivity) getActivity()).showUpdateWindow();
                // actionType "1" goes with cancel and "2" with confirm. Both use the same request
                // type, and the value decides which toast OtherAPI shows.
                APIHelper.getInstance().putAPI(new OtherAPI(this,getActivity().getIntent().getStringExtra("orderNO"),"1"));
                break;
            case R.id.fragmentminepurchase_confirmpurchase_btn_purchaseconfirm:
                ((BaseActivity) getActivity()).showUpdateWindow();
                APIHelper.getInstance().putAPI(new OtherAPI(this,getActivity().getIntent().getStringExtra("orderNO"),"2"));
                break;
        }
    }

    private void updateView(final ConfirmPurchaseResponseData.ConfirmPurchaseResponseBody body) {
        // After unbind the fields are null, so this check drops a response that arrives once the
        // views are gone.
        if(mTextView_goodsname!=null){
            // Only the first goods picture is shown, so goodsPicList is expected to hold at least
            // one entry.
            ImageHelper.getInstance().get(body.order.goodsPicList.get(0).picUrl,mImageView_goodsimg);
            mTextView_goodsname.setText(body.order.goodsName);
            mTextView_pricenew.setText(JMUtils.priceConversion(body.order.goodsPrice));
            // A buy price of exactly 0 hides the old price with INVISIBLE, which keeps its space.
            // For example, goodsBuyPrice 0 hides it, while 1200 is converted by
            // JMUtils.priceConversion, shown struck through and made visible again, so a later
            // reload can bring it back.
            if(body.order.goodsBuyPrice==0){
                mTextView_priceold.setVisibility(View.INVISIBLE);
            }else{
                mTextView_priceold.setText(JMUtils.priceConversion(body.order.goodsBuyPrice));
                mTextView_priceold.setVisibility(View.VISIBLE);
            }
            mTextView_object.setText(body.qualification.beanInfo);
            mTextView_objectcontent.setText(body.qualification.identifyResult);
            mTextView_carriage.setText(body.order.freight);
            mTextView_ordernum.setText(body.order.orderNO);
            // Status 1 comes last, after all views and the picture list are filled.
            mHListImageFragment.setData(body.qualification.qualiPicList);
            setCurrentViewStatus(1);
        }
    }
    /**
     * The private constructor is still reachable from the nested ConfirmPurchaseAPI, which is its
     * only creator here.
     */
    public static class ConfirmPurchaseRequestBody extends RequestBody {
        private String orderNO;
        private ConfirmPurchaseRequestBody(String orderNO) {
            this.orderNO=orderNO;
        }
    }

    public static class ConfirmPurchaseResponseData extends ResponseData<ConfirmPurchaseResponseData.ConfirmPurchaseResponseBody>{
        public static class ConfirmPurchaseResponseBody extends ResponseData.ResponseBody {
            public Order order;
            public Qualification qualification;


            /**
             * Qualification pictures reuse the Pic type of CheckAuthenticateFragment's response,
             * so both are parsed with the same picture shape.
             */
            public static class Qualification {
                public String beanInfo;
                public String identifyResult;
                public List<CheckAuthenticateFragment.CheckAuthenticateResponseData.CheckAuthenticateResponseBody.Pic> qualiPicList;
            }

            public static class Order {
                public String orderNO;
                public String goodsName;
                /**
                 * The prices are doubles passed to JMUtils.priceConversion, while freight is a
                 * string shown as received.
                 */
                public double goodsPrice;
                public double goodsBuyPrice;
                public String freight;
                public List<GoodsPic> goodsPicList;
                public static class GoodsPic {
                    public String picUrl;
                    public String picDesc;
                }
            }
        }
    }
    private static class ConfirmPurchaseAPI extends BaseAPI<ConfirmPurchaseUnIdentifyFragment, ConfirmPurchaseRequestBody, ConfirmPurchaseResponseData> {

        private ConfirmPurchaseRequestBody requestBody;

        protected ConfirmPurchaseAPI(ConfirmPurchaseUnIdentifyFragment confirmPurchaseUnIdentifyFragment,String orderNO) {
            super(confirmPurchaseUnIdentifyFragment);
            requestBody=new ConfirmPurchaseRequestBody(orderNO);
        }

        @Override
        protected ConfirmPurchaseRequestBody getRequestBody() {
            return requestBody;
        }

        @Override
        protected String getRequestType() {
            return "reviewBuyOrderInfo";
        }

        @Override
        protected Class<ConfirmPurchaseResponseData> getResponseDataClazz() {
            return ConfirmPurchaseResponseData.class;
        }

        @Override
        protected void onResponse(ConfirmPurchaseUnIdentifyFragment baseFragment, ConfirmPurchaseResponseData responseData) {
            // Unlike the check-identify screen, a missing body is handled like an error: status 3
            // is set, but no toast is shown.
            if (responseData.body == null)
                baseFragment.setCurrentViewStatus(3);
            else
                baseFragment.updateView(responseData.body);
        }

        @Override
        protected void onErrorResponse(ConfirmPurchaseUnIdentifyFragment confirmPurchaseUnIdentifyFragment, int errorCode, String msg) {
            confirmPurchaseUnIdentifyFragment.setCurrentViewStatus(3);
            confirmPurchaseUnIdentifyFragment.showToast(msg);
        }
    }
    public static class OtherRequestBody extends RequestBody {
        private String orderNO;
        private String actionType;
        public OtherRequestBody(String orderNO,String actionType){
            this.orderNO=orderNO;
            this.actionType=actionType;
        }
    }
    /**
     * The body has no fields; OtherAPI only uses whether onResponse or onErrorResponse is called.
     */
    public static class OtherResponseData extends ResponseData<OtherResponseData.OtherResponseBody>{
        public static class OtherResponseBody extends ResponseData.ResponseBody {
        }
    }
    public static class OtherAPI extends BaseAPI<ConfirmPurchaseUnIdentifyFragment, OtherRequestBody, OtherResponseData> {
        /**
         * Kept alongside the request body so onResponse can pick the toast without reading the
         * body back.
         */
        private String actionType;
        private OtherRequestBody otherRequestBody;

        protected OtherAPI(ConfirmPurchaseUnIdentifyFragment fragment,String orderNO,String actionType) {
            super(fragment);
            this.actionType=actionType;
            otherRequestBody=new OtherRequestBody(orderNO,actionType);
        }

        @Override
        protected OtherRequestBody getRequestBody() {
            return otherRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "cancelDirectBuyOrder";
        }

        @Override
        protected Class<OtherResponseData> getResponseDataClazz() {
            return OtherResponseData.class;
        }

        /**
         * The window opened by onClick is closed first. Then "1" shows the mine_purchase_fqgm
         * string, "2" shows the mine_purchase_qrgm string, and any other value shows nothing. In
         * every case the activity finishes, leaving this screen.
         */
        @Override
        protected void onResponse(ConfirmPurchaseUnIdentifyFragment fragment, OtherResponseData otherResponseData) {
            ((BaseActivity) fragment.getActivity()).closeUpdateWindow();
            switch (actionType){
                case "1":
                    fragment.showToast(fragment.getResources().getString(R.string.mine_purchase_fqgm));
                    break;
                case "2":
                    fragment.showToast(fragment.getResources().getString(R.string.mine_purchase_qrgm));
                    break;
                default:
                    break;
            }
            fragment.getActivity().finish();
        }

        /**
         * On failure the window is closed and the server message is shown, but the activity stays
         * open and both buttons remain usable.
         */
        @Override
        protected void onErrorResponse(ConfirmPurchaseUnIdentifyFragment fragment, int errorCode, String msg) {
            ((BaseActivity) fragment.getActivity()).closeUpdateWindow();
            fragment.showToast(msg);
        }
    }
}
