/*
 * Shows the detail of one of the user's sale orders and lets them act on it. On each resume it
 * sends a "directGoodsDec" request keyed by the goods number read from the activity's intent.
 * MySaleDetailAPI then feeds the response into updateView, which fills the views bound by the
 * ButterKnife binder and uses the order status code to choose which sections and action buttons
 * appear. Buttons either open another screen with the order or goods number, or open a confirm
 * dialog whose right button sends a "cancelOrder" request through OtherSaleAPI. mGoodsNO is set in
 * initContent and mOrderNO only by updateView; failures switch to the error view, whose retry text
 * resends the detail request.
 */
package com.landavio.jewelrymarket.mine.mysale;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.Constans;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.app.BasePolyFragment;
import com.landavio.jewelrymarket.base.app.WebActivity;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.base.utils.JMUtils;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.mine.myservice.LogisticsActivity;

/**
 * The fragment is the click listener for its own views and also the listener for the confirm
 * dialogs it opens, so every user action ends in onClick, onClickLeftBtn or onClickRightBtn.
 */
public class MySaleDetailFragment extends BasePolyFragment implements View.OnClickListener,
        DefaultDialog.IDefaultDialogClickListener {
    @Bind(R.id.fragmentminesale_base_textview_state)
    TextView mTextView_state;
    @Bind(R.id.fragmentminesale_base_imageview_goodspic)
    ImageView mImageView_goodsimg;
    @Bind(R.id.fragmentminesale_base_textview_goodsname)
    TextView mTextView_goodsname;
    @Bind(R.id.fragmentminesale_base_textview_pricenew)
    TextView mTextView_pricenew;
    @Bind(R.id.fragmentminesale_base_textview_priceold)
    TextView mTextView_priceold;
    @Bind(R.id.fragmentminesale_base_textview_carriage)
    TextView mTextView_carridage;
    @Bind(R.id.fragmentminesale_base_textview_msgcontent)
    TextView mTextView_msgcontent;
    @Bind(R.id.fragmentminesale_base_textview_timelog)
    TextView mTextView_timelog;
    /**
     * The six action buttons are plain TextViews. onClick tells them apart by view id, and
     * updateView shows a different subset of them for each order status code.
     */
    @Bind(R.id.fragmentminesale_base_button_2)
    TextView mButton2;
    @Bind(R.id.fragmentminesale_base_button_3)
    TextView mButton3;
    @Bind(R.id.fragmentminesale_base_button_4)
    TextView mButton4;
    @Bind(R.id.fragmentminesale_base_button_5)
    TextView mButton5;
    @Bind(R.id.fragmentminesale_base_button_7)
    TextView mButton7;
    @Bind(R.id.fragmentminesale_base_button_9)
    TextView mButton9;
    @Bind(R.id.fragmentminesale_base_layout_btns)
    LinearLayout mLayout_btns;
    @Bind(R.id.fragmentminesale_base_layout_yongjin)
    LinearLayout mLayout_yongjin;
    @Bind(R.id.fragmentminesale_base_layout_msg)
    LinearLayout mLayout_msg;
    /**
     * This view is found by id in initContent rather than bound, so the binder does not set it and
     * unbind never clears it.
     */
    private ImageView mImageView_commisionproblem;
    /**
     * Read from the activity's intent in initContent. It is sent with both the detail request and
     * the cancel/delete request, and it is passed to CheckExamineUnTakeActivity.
     */
    private String mGoodsNO;

    /**
     * Set only by updateView from the response, so it is null until the first detail response has
     * been shown. The identify and logistics buttons pass it on.
     */
    private String mOrderNO;

    @Override
    protected int getContentLayoutID() {
        return R.layout.mine_fragment_sale_basedetaile;
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        // The key "goodsNO" must match what the starting activity put in its intent; if the extra
        // is absent the value is null and both requests carry a null goods number.
        mGoodsNO = getActivity().getIntent().getStringExtra("goodsNO");
        mImageView_commisionproblem = (ImageView) contentView.findViewById(R.id.fragmentminesale_base_iv_commisionproblem);
        mImageView_commisionproblem.setOnClickListener(this);
        mButton2.setOnClickListener(this);
        mButton3.setOnClickListener(this);
        mButton4.setOnClickListener(this);
        mButton5.setOnClickListener(this);
        mButton7.setOnClickListener(this);
        mButton9.setOnClickListener(this);
    }

    /**
     * Refetches on every resume, not once, so returning from the screens this fragment opens shows
     * the current order state. Status 0 is set before the request and is replaced by 1 in
     * updateView or by 3 in setErrorView.
     */
    @Override
    public void onResume() {
        super.onResume();
        setCurrentViewStatus(0);
        APIHelper.getInstance().putAPI(new MySaleDetailAPI(this, mGoodsNO));
    }

    /**
     * The retry text in the error view. It shares onClick with the content buttons and resends the
     * same detail request as onResume.
     */
    private TextView mTextView_error;

    @Override
    protected void initError(Bundle savedInstanceState, View errorView) {
        mTextView_error = (TextView) errorView.findViewById(R.id.base_fragment_tv_againloading);
        mTextView_error.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to one of four kinds of action: retry, the commission help page,
        // the two actions that ask for confirmation first, and the three that start another
        // activity with the order or goods number.
        switch (v.getId()) {
            case R.id.base_fragment_tv_againloading:
                setCurrentViewStatus(0);
                APIHelper.getInstance().putAPI(new MySaleDetailAPI(this, mGoodsNO));
                break;
            case R.id.fragmentminesale_base_iv_commisionproblem:
                WebActivity.start((BaseActivity) getActivity(), getResources().getString(R.string.sale_commission),
                        Constans.SALE_COMMISION_URL);
                break;
            // The dialog tag given as the second argument, "qxdd" here and "scdd" below, must
            // match the case labels in onClickRightBtn, or confirming does nothing.
            case R.id.fragmentminesale_base_button_2:
                showDialog(new DefaultDialog(getResources().getString(R.string.mine_sale_cancleorder_dialog_content),
                                getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), this),
                        "qxdd");
                break;
            case R.id.fragmentminesale_base_button_5: // 查看物流
                LogisticsActivity.start((BaseActivity) getActivity(), mOrderNO);
                break;
            case R.id.fragmentminesale_base_button_4: // 查看鉴定信息
                CheckIdentifyActivity.start((BaseActivity) getActivity(), mOrderNO);
                break;
            case R.id.fragmentminesale_base_button_7: // 查看滞留未退
                CheckExamineUnTakeActivity.start((BaseActivity) getActivity(), mGoodsNO);
                break;
            case R.id.fragmentminesale_base_button_9: // 删除订单
                showDialog(new DefaultDialog(getResources().getString(R.string.mine_sale_deleteorder_dialog_content),
                                getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), this),
                        "scdd");
                break;
            default:
                break;
        }
    }

    /**
     * The left dialog button only closes the dialog, and no request is sent.
     */
    @Override
    public void onClickLeftBtn(DefaultDialog defaultDialog) {
        defaultDialog.dismiss();
    }

    /**
     * Both confirmations dismiss the dialog, show the update window, then send an OtherSaleAPI
     * request that differs only in actionType: "1" for the "qxdd" tag and "2" for "scdd".
     * OtherSaleAPI closes that window in both of its callbacks, so it does not stay open after
     * success or error. An unlisted tag does nothing and leaves the dialog open.
     */
    @Override
    public void onClickRightBtn(DefaultDialog defaultDialog) {
        switch (defaultDialog.getTag()) {
            case "qxdd":
                defaultDialog.dismiss();
                ((BaseActivity) getActivity()).showUpdateWindow();
                APIHelper.getInstance().putAPI(new OtherSaleAPI(this, mGoodsNO, "1"));
                break;
            case "scdd":
                defaultDialog.dismiss();
                ((BaseActivity) getActivity()).showUpdateWindow();
                APIHelper.getInstance().putAPI(new OtherSaleAPI(this, mGoodsNO, "2"));
                break;
            default:
                break;
        }
    }

    /**
     * Called by MySaleDetailAPI with a non-null body, and fills every view from body.goods.
     */
    private void updateView(MySaleDetailResponseData.MySaleDetailResponseBody body) {
        // mTextView_state stands in for all bound views. Once unbind has cleared the fields, a
        // response that arrives late is dropped and the view status stays unchanged.
        if (mTextView_state != null) {
            mOrderNO = body.goods.orderNO;
            mTextView_state.setText(body.goods.orderStatusDes);
            ImageHelper.getInstance().get(body.goods.goodsPicUrl, mImageView_goodsimg);
            mTextView_goodsname.setText(body.goods.goodsName);
            // Prices pass through JMUtils.priceConversion before display, and mTextView_carridage
            // shows commissionPrice formatted the same way.
            mTextView_pricenew.setText(JMUtils.priceConversion(body.goods.goodsPrice));
            // An exact 0 purchase price hides the old price with INVISIBLE rather than GONE, so
            // the line keeps its space. For example, goodsBuyPrice 0.0 hides it, while 120.5 shows
            // priceConversion(120.5).
            if (body.goods.goodsBuyPrice == 0) {
                mTextView_priceold.setVisibility(View.INVISIBLE);
            } else {
                mTextView_priceold.setVisibility(View.VISIBLE);
                mTextView_priceold.setText(JMUtils.priceConversion(body.goods.goodsBuyPrice));
            }
            mTextView_carridage.setText(JMUtils.priceConversion(body.goods.commissionPrice));
            mTextView_msgcontent.setText(body.goods.orderMsg);
            // setFlags replaces every paint flag with strike-through plus anti-alias, and it runs
            // on each update, so the old price is drawn crossed out whenever it is visible.
            mTextView_priceold.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTextView_priceold.getPaint().setAntiAlias(true);
            mTextView_timelog.setText(body.goods.orderLogs);
            // Show or hide the sections and action buttons for each order status
            switch (body.goods.orderStatusCode) {
                case 0:
                    mLayout_yongjin.setVisibility(View.GONE);
                    mLayout_msg.setVisibility(View.GONE);
                    mLayout_btns.setVisibility(View.GONE);
                    break;
                // For example, code 1 shows buttons 7 and 9, so the user can open
                // CheckExamineUnTakeActivity or confirm a delete.
                case 1:
                    mButton2.setVisibility(View.GONE);
                    mButton3.setVisibility(View.GONE);
                    mButton4.setVisibility(View.GONE);
                    mButton5.setVisibility(View.GONE);
                    mButton7.setVisibility(View.VISIBLE);
                    mButton9.setVisibility(View.VISIBLE);
                    mLayout_yongjin.setVisibility(View.GONE);
                    mLayout_msg.setVisibility(View.VISIBLE);
                    mLayout_btns.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mLayout_yongjin.setVisibility(View.GONE);
                    mLayout_msg.setVisibility(View.GONE);
                    mLayout_btns.setVisibility(View.GONE);
                    break;
                // Codes 3 and 4 show button 2, which opens the cancel confirmation; code 4 also
                // shows button 3.
                case 3:
                    mButton2.setVisibility(View.VISIBLE);
                    mButton3.setVisibility(View.GONE);
                    mButton4.setVisibility(View.GONE);
                    mButton5.setVisibility(View.GONE);
                    mButton7.setVisibility(View.GONE);
                    mButton9.setVisibility(View.GONE);
                    mLayout_yongjin.setVisibility(View.GONE);
                    mLayout_msg.setVisibility(View.VISIBLE);
                    mLayout_btns.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    mButton2.setVisibility(View.VISIBLE);
                    mButton3.setVisibility(View.VISIBLE);
                    mButton4.setVisibility(View.GONE);
                    mButton5.setVisibility(View.GONE);
                    mButton7.setVisibility(View.GONE);
                    mButton9.setVisibility(View.GONE);
                    mLayout_yongjin.setVisibility(View.GONE);
                    mLayout_msg.setVisibility(View.VISIBLE);
                    mLayout_btns.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    mLayout_yongjin.setVisibility(View.GONE);
                    mLayout_msg.setVisibility(View.VISIBLE);
                    mLayout_btns.setVisibility(View.GONE);
                    break;
                // Code 6 shows buttons 4, 5 and 9; code 7 shows 4 only, 8 shows 5 only, and 9
                // shows 4 and 5.
                case 6:
                    mButton2.setVisibility(View.GONE);
                    mButton3.setVisibility(View.GONE);
                    mButton4.setVisibility(View.VISIBLE);
                    mButton5.setVisibility(View.VISIBLE);
                    mButton7.setVisibility(View.GONE);
                    mButton9.setVisibility(View.VISIBLE);
                    mLayout_yongjin.setVisibility(View.GONE);
                    mLayout_msg.setVisibility(View.VISIBLE);
                    mLayout_btns.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    mButton2.setVisibility(View.GONE);
                    mButton3.setVisibility(View.GONE);
                    mButton4.setVisibility(View.VISIBLE);
                    mButton5.setVisibility(View.GONE);
                    mButton7.setVisibility(View.GONE);
                    mButton9.setVisibility(View.GONE);
                    mLayout_yongjin.setVisibility(View.GONE);
                    mLayout_msg.setVisibility(View.VISIBLE);
                    mLayout_btns.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    mButton2.setVisibility(View.GONE);
                    mButton3.setVisibility(View.GONE);
                    mButton4.setVisibility(View.GONE);
                    mButton5.setVisibility(View.VISIBLE);
                    mButton7.setVisibility(View.GONE);
                    mButton9.setVisibility(View.GONE);
                    mLayout_yongjin.setVisibility(View.GONE);
                    mLayout_msg.setVisibility(View.VISIBLE);
                    mLayout_btns.setVisibility(View.VISIBLE);
                    break;
                case 9:
                    mButton2.setVisibility(View.GONE);
                    mButton3.setVisibility(View.GONE);
                    mButton4.setVisibility(View.VISIBLE);
                    mButton5.setVisibility(View.VISIBLE);
                    mButton7.setVisibility(View.GONE);
                    mButton9.setVisibility(View.GONE);
                    mLayout_yongjin.setVisibility(View.GONE);
                    mLayout_msg.setVisibility(View.VISIBLE);
                    mLayout_btns.setVisibility(View.VISIBLE);
                    break;
                // Codes 10 and 11 set identical visibility: only button 9, the delete
                // confirmation.
                case 10:
                    mButton2.setVisibility(View.GONE);
                    mButton3.setVisibility(View.GONE);
                    mButton4.setVisibility(View.GONE);
                    mButton5.setVisibility(View.GONE);
                    mButton7.setVisibility(View.GONE);
                    mButton9.setVisibility(View.VISIBLE);
                    mLayout_yongjin.setVisibility(View.GONE);
                    mLayout_msg.setVisibility(View.VISIBLE);
                    mLayout_btns.setVisibility(View.VISIBLE);
                    break;
                case 11:
                    mButton2.setVisibility(View.GONE);
                    mButton3.setVisibility(View.GONE);
                    mButton4.setVisibility(View.GONE);
                    mButton5.setVisibility(View.GONE);
                    mButton7.setVisibility(View.GONE);
                    mButton9.setVisibility(View.VISIBLE);
                    mLayout_yongjin.setVisibility(View.GONE);
                    mLayout_msg.setVisibility(View.VISIBLE);
                    mLayout_btns.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // Status 1 is set only here, after every view is filled, so a late response for
            // unbound views never switches the status.
            setCurrentViewStatus(1);
        }
    }

    /**
     * Switches to status 3. This is the same status for an empty body and for a failed request,
     * and the error view's retry text lets the user resend.
     */
    protected void setErrorView(String msg) {
        setCurrentViewStatus(3);
    }

    /**
     * Body for the cancel/delete request. It is built once per OtherSaleAPI instance and returned
     * unchanged by getRequestBody.
     */
    public static class OtherSaleRequestBody extends RequestBody {
        private String goodsNO;
        private String actionType; //操作类型 1：取消订单 2：删除订单

        public OtherSaleRequestBody(String goodsNO, String actionType) {
            this.goodsNO = goodsNO;
            this.actionType = actionType;
        }
    }

    /**
     * An empty body type: OtherSaleAPI.onResponse judges success only by whether the whole
     * response object is null.
     */
    public static class OtherSaleResponseData extends ResponseData<OtherSaleResponseData.MySaleDetailResponseBody> {
        public static class MySaleDetailResponseBody extends ResponseData.ResponseBody {
        }
    }

    /**
     * One class serves both confirmations. The request type is "cancelOrder" in both cases, and
     * only actionType differs between them.
     */
    public static class OtherSaleAPI extends BaseAPI<MySaleDetailFragment, OtherSaleRequestBody, OtherSaleResponseData> {
        private OtherSaleRequestBody requestBody;

        protected OtherSaleAPI(MySaleDetailFragment mySaleDetailFragment, String goodsNO, String actionType) {
            super(mySaleDetailFragment);
            requestBody = new OtherSaleRequestBody(goodsNO, actionType);
        }

        @Override
        protected OtherSaleRequestBody getRequestBody() {
            return requestBody;
        }

        @Override
        protected String getRequestType() {
            return "cancelOrder";
        }

        @Override
        protected Class<OtherSaleResponseData> getResponseDataClazz() {
            return OtherSaleResponseData.class;
        }

        /**
         * First closes the update window opened by onClickRightBtn. A null response then shows the
         * generic error toast, while any non-null one shows the success toast and finishes the
         * hosting activity, which leaves the detail screen.
         */
        @Override
        protected void onResponse(MySaleDetailFragment mySaleDetailFragment, OtherSaleResponseData otherSaleResponseData) {
            ((BaseActivity) mySaleDetailFragment.getActivity()).closeUpdateWindow();
            if (otherSaleResponseData == null) {
                mySaleDetailFragment.showToast(mySaleDetailFragment.getResources().getString(R.string.error));
            } else {
                mySaleDetailFragment.showToast(mySaleDetailFragment.getResources().getString(R.string.mine_purchase_operation_success));
                mySaleDetailFragment.getActivity().finish();
            }
        }

        /**
         * Shows the message it receives as a toast, and closes the update window here as well so
         * it never stays up after a failure.
         */
        @Override
        protected void onErrorResponse(MySaleDetailFragment mySaleDetailFragment, int errorCode, String msg) {
            ((BaseActivity) mySaleDetailFragment.getActivity()).closeUpdateWindow();
            mySaleDetailFragment.showToast(msg);
        }
    }

    /**
     * Carries only the goods number taken from the activity intent; MySaleDetailAPI's constructor
     * makes one per request.
     */
    public static class MySaleDetailRequestBody extends RequestBody {
        public String goodsNO;

        public MySaleDetailRequestBody(String goodsNO) {
            this.goodsNO = goodsNO;
        }
    }

    /**
     * The fields of GoodsEntity are private but readable in updateView, because nested classes
     * share access with their top-level class. The instance is built from the class returned by
     * getResponseDataClazz.
     */
    public static class MySaleDetailResponseData extends ResponseData<MySaleDetailResponseData.MySaleDetailResponseBody> {
        public static class MySaleDetailResponseBody extends ResponseData.ResponseBody {
            public static class GoodsEntity {
                private String goodsNO;
                private String goodsName;
                private long goodsID;
                private String goodsPicUrl;
                private double settlementPrice;
                private double commissionPrice;  //佣金
                private double goodsPrice;
                private double goodsBuyPrice;

                /**
                 * orderStatusCode picks the visibility case in updateView, and a goodsBuyPrice of
                 * 0 hides the old price there.
                 */
                private int orderStatusCode;
                private String orderLogs;
                private String orderStatusDes;
                private String orderNO;
                private String orderMsg;
            }

            private GoodsEntity goods;
        }
    }

    /**
     * A new instance is created for each fetch, in onResume and on retry, and each has its own
     * request body.
     */
    private static class MySaleDetailAPI extends BaseAPI<MySaleDetailFragment, MySaleDetailRequestBody, MySaleDetailResponseData> {

        private MySaleDetailRequestBody requestBody;

        protected MySaleDetailAPI(MySaleDetailFragment mySaleDetailFragment, String goodsNO) {
            super(mySaleDetailFragment);
            requestBody = new MySaleDetailRequestBody(goodsNO);
        }

        @Override
        protected MySaleDetailRequestBody getRequestBody() {
            return requestBody;
        }

        @Override
        protected String getRequestType() {
            return "directGoodsDec";
        }

        @Override
        protected Class<MySaleDetailResponseData> getResponseDataClazz() {
            return MySaleDetailResponseData.class;
        }

        /**
         * An absent body goes to the error view just like a failed request; otherwise updateView
         * fills the screen.
         */
        @Override
        protected void onResponse(MySaleDetailFragment mySaleDetailFragment, MySaleDetailResponseData mySaleDetailResponseData) {
            if (mySaleDetailResponseData.body == null) {
                mySaleDetailFragment.setErrorView(mySaleDetailFragment.getResources().getString(R.string.error));
            } else {
                mySaleDetailFragment.updateView(mySaleDetailResponseData.body);
            }
        }

        /**
         * Every failure, whatever its code, leads to the same error view.
         */
        @Override
        protected void onErrorResponse(MySaleDetailFragment mySaleDetailFragment, int errorCode, String msg) {
            mySaleDetailFragment.setErrorView(msg);
        }
    }

}
