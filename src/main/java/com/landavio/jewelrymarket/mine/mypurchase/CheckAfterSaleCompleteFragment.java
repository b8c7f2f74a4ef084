/*
 * Shows the after-sale review state for one order. Both initContent and the reload click set view
 * status 0 and queue a CheckAfterSaleAPI request, using the "orderNO" extra from the hosting
 * activity's intent. The response handler sets status 2 when the body is null, sets status 3 on
 * error, and otherwise calls update. update fills in the product, price and freight fields, then
 * builds a timeline of up to five review steps before setting status 1. mIsFirst carries state
 * across the five steps inside one update call, so the first non-empty step gets the end icon and
 * later ones get a dot.
 */
package com.landavio.jewelrymarket.mine.mypurchase;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.landavio.jewelrymarket.base.utils.JMUtils;

public class CheckAfterSaleCompleteFragment extends BasePolyFragment {

    /**
     * 商品图片
     */
    @Bind(R.id.activityminepurchase_checkaftersale_imageview_goodspic)
    ImageView mImageView_goodsimg;
    /**
     * 商品名称
     */
    @Bind(R.id.activityminepurchase_checkaftersale_textview_goodsname)
    TextView mTextView_goodsname;
    /**
     * 商品调整后价格
     */
    @Bind(R.id.activityminepurchase_checkaftersale_textview_pricenew)
    TextView mTextView_pricenew;
    /**
     * 商品购买时价格
     */
    @Bind(R.id.activityminepurchase_checkaftersale_textview_priceold)
    TextView mTextView_priceold;
    /**
     * 运费
     */
    @Bind(R.id.activityminepurchase_checkaftersale_textview_carriage)
    TextView mTextView_carriage;
    /**
     * 审核结果
     */
    @Bind(R.id.activityminepurchase_checkaftersale_textview_examineresult)
    TextView mTextView_examineresult;
    /**
     * 审核说明
     */
    @Bind(R.id.activityminepurchase_checkaftersale_textview_examinestate)
    TextView mTextView_examinestate;
    /**
     * 订单编号
     */
    @Bind(R.id.activityminepurchase_checkaftersale_tv_orderno)
    TextView mTextView_orderNo;
    /**
     * 客服处理信息LinearLayout
     */
    @Bind(R.id.activityminepurchase_checkaftersale_linear_customerdetail)
    LinearLayout mLinearLayout_customerdetail;
    /**
     * 填写退货
     */
    @Bind(R.id.activityminepurchase_checkaftersale_linear_detail1)
    LinearLayout mLinearLayout_detail1;
    /**
     * 审核说明
     */
    @Bind(R.id.activityminepurchase_checkaftersale_linear_detail2)
    LinearLayout mLinearLayout_detail2;
    /**
     * 系统取消
     */
    @Bind(R.id.activityminepurchase_checkaftersale_linear_detail3)
    LinearLayout mLinearLayout_detail3;
    /**
     * 客服处理
     */
    @Bind(R.id.activityminepurchase_checkaftersale_linear_detail4)
    LinearLayout mLinearLayout_detail4;
    /**
     * 申请售后
     */
    @Bind(R.id.activityminepurchase_checkaftersale_linear_detail5)
    LinearLayout mLinearLayout_detail5;
    /**
     * 物流状态填写退货
     */
    @Bind(R.id.mine_checkaftersaleItem_iv_img1)
    ImageView mImageView_img1;
    /**
     * 物流状态审核环节
     */
    @Bind(R.id.mine_checkaftersaleItem_iv_img2)
    ImageView mImageView_img2;
    /**
     * 物流状态系统取消
     */
    @Bind(R.id.mine_checkaftersaleItem_iv_img3)
    ImageView mImageView_img3;
    /**
     * 物流状态客服处理
     */
    @Bind(R.id.mine_checkaftersaleItem_iv_img4)
    ImageView mImageView_img4;
    /**
     * 物流状态申请售后
     */
    @Bind(R.id.mine_checkaftersaleItem_iv_img5)
    ImageView mImageView_img5;
    /**
     * 物流状态填写退货  时间
     */
    @Bind(R.id.mine_checkaftersaleItem_tv_time1)
    TextView mTextView_time1;
    /**
     * 物流状态审核环节  时间
     */
    @Bind(R.id.mine_checkaftersaleItem_tv_time2)
    TextView mTextView_time2;
    /**
     * 物流状态系统取消  时间
     */
    @Bind(R.id.mine_checkaftersaleItem_tv_time3)
    TextView mTextView_time3;
    /**
     * 物流状态客服处理  时间
     */
    @Bind(R.id.mine_checkaftersaleItem_tv_time4)
    TextView mTextView_time4;
    /**
     * 物流状态申请售后  时间
     */
    @Bind(R.id.mine_checkaftersaleItem_tv_time5)
    TextView mTextView_time5;


    /**
     * Reset to false at the start of each timeline pass and set to true once a row is shown. The
     * check order is appraisalTime, returnTime, reviewTime, applyTime, createTime.
     */
    private boolean mIsFirst;

    @Override
    protected int getContentLayoutID() {
        // The layout inflated for this fragment's content must hold every id bound above, plus the
        // reload view.
        return R.layout.mine_fragment_purchase_checkaftersale;
    }

    /**
     * ButterKnife routes the reload view's clicks here through the generated binder.
     */
    @OnClick({
            R.id.base_fragment_tv_againloading,
    })
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_fragment_tv_againloading:
                // The same status value is used before the first request in initContent, so a
                // reload resets the view the same way a first load does.
                setCurrentViewStatus(0);
                // Sends a new request identical to the first one; the order number is read again
                // from the activity's intent each time.
                APIHelper.getInstance().putAPI(new CheckAfterSaleAPI(CheckAfterSaleCompleteFragment.this, getActivity().getIntent().getStringExtra("orderNO")));

                break;
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        // Status 0 is set before the request is queued, so the response callbacks always run after
        // it.
        setCurrentViewStatus(0);
        APIHelper.getInstance().putAPI(new CheckAfterSaleAPI(CheckAfterSaleCompleteFragment.this, getActivity().getIntent().getStringExtra("orderNO")));
    }

    protected void update(CheckAfterSaleResponseData.CheckAfterSaleResponseBody body) {
        // After unbind clears the fields, a response that arrives late skips every view write.
        // Only this one field is checked, which relies on all fields being bound and cleared
        // together.
        if (mTextView_goodsname != null) {
            ImageHelper.getInstance().get(body.order.goodsPicUrl, mImageView_goodsimg);
            mTextView_goodsname.setText(body.order.goodsName);
            // A zero purchase price hides the old price with INVISIBLE rather than GONE, so the
            // view keeps its space in the layout.
            if (body.order.goodsBuyPrice == 0) {
                mTextView_priceold.setVisibility(View.INVISIBLE);
            } else {
                mTextView_priceold.setText(JMUtils.priceConversion(body.order.goodsBuyPrice));
                // setFlags replaces the paint's whole flag set, which is why anti-aliasing is
                // passed together with strike-through here.
                mTextView_priceold.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                mTextView_priceold.getPaint().setAntiAlias(true);
                mTextView_priceold.setVisibility(View.VISIBLE);
            }
            mTextView_pricenew.setText(JMUtils.priceConversion(body.order.orderPrice));
            mTextView_carriage.setText(body.order.freightDesc);
            // With no review, the result and explanation labels are not written and keep the text
            // they already had.
            if (body.order.review != null) {
                mTextView_examineresult.setText(body.order.review.reviewResult);
                mTextView_examinestate.setText(body.order.review.reviewExplain);
            }
            mTextView_orderNo.setText(body.order.orderNO);

            // Status 1 is set in both branches below.
            if (body.order.review == null) {
                // Only the customer-detail block is hidden. Status 1 is then set without touching
                // the timeline rows.
                mLinearLayout_customerdetail.setVisibility(View.GONE);
                setCurrentViewStatus(1);
            } else {
                // Example: appraisalTime empty, returnTime and createTime set, others empty. Row 1
                // is hidden, row 2 gets the end icon, rows 3 and 4 are hidden, and row 5 gets a
                // dot.
                mIsFirst = false;
                //鉴定结果出炉时间
                if (TextUtils.isEmpty(body.order.review.appraisalTime)) {
                    // TextUtils.isEmpty treats both null and "" as no step, so either value hides
                    // the row.
                    mLinearLayout_detail1.setVisibility(View.GONE);
                } else {
                    // True only if an earlier row in this pass was already shown.
                    if (mIsFirst) {
                        mImageView_img1.setImageResource(R.drawable.sale_fragment_dot);
                    } else {
                        // The first row shown in the pass gets the end icon and sets the flag, so
                        // no later row gets it.
                        mImageView_img1.setImageResource(R.mipmap.mine_service_logistics_end);
                        mIsFirst = true;
                    }
                    mTextView_time1.setText(body.order.review.appraisalTime);
                    mLinearLayout_detail1.setVisibility(View.VISIBLE);
                }

                //填写退货时间
                if (TextUtils.isEmpty(body.order.review.returnTime)) {
                    mLinearLayout_detail2.setVisibility(View.GONE);
                } else {
                    if (mIsFirst) {
                        mImageView_img2.setImageResource(R.drawable.sale_fragment_dot);
                    } else {
                        mImageView_img2.setImageResource(R.mipmap.mine_service_logistics_end);
                        mIsFirst = true;
                    }
                    mTextView_time2.setText(body.order.review.returnTime);
                    mLinearLayout_detail2.setVisibility(View.VISIBLE);
                }

                //审核、取消时间
                if (TextUtils.isEmpty(body.order.review.reviewTime)) {
                    mLinearLayout_detail3.setVisibility(View.GONE);
                } else {
                    if (mIsFirst) {
                        mImageView_img3.setImageResource(R.drawable.sale_fragment_dot);
                    } else {
                        mImageView_img3.setImageResource(R.mipmap.mine_service_logistics_end);
                        mIsFirst = true;
                    }
                    mTextView_time3.setText(body.order.review.reviewTime);
                    mLinearLayout_detail3.setVisibility(View.VISIBLE);
                }

                //客服处理时间
                if (TextUtils.isEmpty(body.order.review.applyTime)) {
                    mLinearLayout_detail4.setVisibility(View.GONE);
                } else {
                    if (mIsFirst) {
                        mImageView_img4.setImageResource(R.drawable.sale_fragment_dot);
                    } else {
                        mImageView_img4.setImageResource(R.mipmap.mine_service_logistics_end);
                        mIsFirst = true;
                    }
                    mTextView_time4.setText(body.order.review.applyTime);
                    mLinearLayout_detail4.setVisibility(View.VISIBLE);
                }

                //申请售后
                if (TextUtils.isEmpty(body.order.review.createTime)) {
                    mLinearLayout_detail5.setVisibility(View.GONE);
                } else {
                    if (mIsFirst) {
                        mImageView_img5.setImageResource(R.drawable.sale_fragment_dot);
                    } else {
                        mImageView_img5.setImageResource(R.mipmap.mine_service_logistics_end);
                        mIsFirst = true;
                    }
                    mTextView_time5.setText(body.order.review.createTime);
                    mLinearLayout_detail5.setVisibility(View.VISIBLE);
                }

                // Status 1 is set only after every row's visibility and icon are decided.
                setCurrentViewStatus(1);
            }
        }
    }

    /**
     * The response is read into this class, which BaseAPI gets from getResponseDataClazz. Its
     * public fields define the shape of the body that update reads.
     */
    public static class CheckAfterSaleResponseData extends ResponseData<CheckAfterSaleResponseData.CheckAfterSaleResponseBody> {

        //获得订单售后信息
        public static class CheckAfterSaleResponseBody extends ResponseData.ResponseBody {

            /**
             * update reads this without a null check, so a body without an order fails there.
             */
            public OrderEntity order;

            public static class OrderEntity {

                /**
                 * 商品名称
                 */
                public String goodsName;

                /**
                 * 订单编号
                 */
                public String orderNO;

                /**
                 * 商品购买时价格
                 */
                public double goodsBuyPrice;

                /**
                 * 订单调整后价格
                 */
                public double orderPrice;

                /**
                 * 运费说明
                 */
                public String freightDesc;

                public int orderID;

                /**
                 * 商品图片地址
                 */
                public String goodsPicUrl;
                /**
                 * 审核的各个环节
                 */
                public ReviewEntity review;

                /**
                 * Each of the five time strings controls one timeline row in update, and a null or
                 * empty value hides that row. reviewResult and reviewExplain only fill the two
                 * review labels.
                 */
                public static class ReviewEntity {

                    /**
                     * 填写退货时间
                     */
                    public String returnTime;

                    /**
                     * 客户是否同意退货
                     */
                    public String reviewResult;

                    /**
                     * 审核、取消时间
                     */
                    public String reviewTime;

                    /**
                     * 审核说明
                     */
                    public String reviewExplain;

                    /**
                     * 鉴定结果出炉时间
                     */
                    public String appraisalTime;

                    /**
                     * 客服处理时间
                     */
                    public String applyTime;

                    /**
                     * 申请售后时间
                     */
                    public String createTime;
                }
            }
        }
    }

    /**
     * A static nested class, so it does not hold a hidden reference to an outer instance. The
     * fragment is passed to super and handed back as the first argument of each callback.
     */
    private static class CheckAfterSaleAPI extends BaseAPI<CheckAfterSaleCompleteFragment, CheckAfterSaleRequestBody, CheckAfterSaleResponseData> {

        /**
         * Built once in the constructor; a reload creates a new API object rather than reusing
         * this one.
         */
        private CheckAfterSaleRequestBody requestBody;

        protected CheckAfterSaleAPI(CheckAfterSaleCompleteFragment checkAfterSaleFragment, String OrderNO) {
            super(checkAfterSaleFragment);
            requestBody = new CheckAfterSaleRequestBody(OrderNO);
        }

        @Override
        protected CheckAfterSaleRequestBody getRequestBody() {
            return requestBody;
        }

        @Override
        protected String getRequestType() {
            // The request type string that BaseAPI is given for this call.
            return "checkSalesAfter";
        }

        @Override
        protected Class<CheckAfterSaleResponseData> getResponseDataClazz() {
            return CheckAfterSaleResponseData.class;
        }

        @Override
        protected void onResponse(CheckAfterSaleCompleteFragment checkAfterSaleFragment, CheckAfterSaleResponseData checkAfterSaleResponseData) {
            // A successful response with no body gets status 2, not the error status 3.
            if (checkAfterSaleResponseData.body == null) {
                checkAfterSaleFragment.setCurrentViewStatus(2);
            } else {
                checkAfterSaleFragment.update(checkAfterSaleResponseData.body);
            }
        }

        @Override
        protected void onErrorResponse(CheckAfterSaleCompleteFragment checkAfterSaleFragment, int code, String msg) {
            // The error code and message are ignored; every failure shows status 3, from which the
            // reload view can send the request again.
            checkAfterSaleFragment.setCurrentViewStatus(3);
        }
    }

    /**
     * The request carries only the order number; the activity extra is passed through as is.
     */
    public static class CheckAfterSaleRequestBody extends RequestBody {
        public String orderNO;//	订单编号

        public CheckAfterSaleRequestBody(String OrderNO) {
            orderNO=OrderNO;
        }
    }

}
