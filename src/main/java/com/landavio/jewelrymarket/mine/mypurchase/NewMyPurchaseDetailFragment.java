/*
 * Shows one purchase order to the buyer and offers the actions that its status allows. onResume
 * asks the server for the order whose number comes from the hosting activity's intent extra
 * "orderNO". MyPurchaseDetailAPI.onResponse copies the order number and prices into fields, fills
 * the views, and uses a switch on orderStatusCode to set a four-step progress row and the visible
 * action buttons. Clicks arrive in onClick: refund opens a reason dialog sent as
 * BuyerApplyHandleAPI; delete and confirm-receipt open a tagged DefaultDialog that onClickRightBtn
 * turns into OtherAPI; the other actions start other activities. Every action sends mOrderNO,
 * which holds a value only after a detail response has arrived.
 */
package com.landavio.jewelrymarket.mine.mypurchase;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.app.BasePolyFragment;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.buy.CashierActivity;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.mine.mysale.SetDeliverNumActivity;
import com.landavio.jewelrymarket.mine.userinfo.NickNameActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的购买详情
 */
public class NewMyPurchaseDetailFragment extends BasePolyFragment implements View.OnClickListener,DefaultDialog.IDefaultDialogClickListener{
    @Bind(R.id.fragmentminepurchase_base_textview_state)
    TextView mTextView_state; //状态
    @Bind(R.id.fragmentminepurchase_base_imageview_goodspic)
    ImageView mImageView_goodsimg; //图片
    @Bind(R.id.fragmentminepurchase_base_textview_goodsname)
    TextView mTextView_goodsname; //商品名称
    @Bind(R.id.fragmentminepurchase_base_textview_pricenew)
    TextView mTextView_pricenew;
    @Bind(R.id.fragmentminepurchase_base_textview_priceold)
    TextView mTextView_priceold; //原价
    @Bind(R.id.fragmentminepurchase_base_textview_receivername)
    TextView mTextView_receivername; //收件人姓名
    @Bind(R.id.fragmentminepurchase_base_textview_receiverphone)
    TextView mTextView_receiverphone; //收件人电话
    @Bind(R.id.fragmentminepurchase_base_textview_receiveaddress)
    TextView mTextView_receiveaddress; //收件人地址
    @Bind(R.id.fragmentminepurchase_base_textview_ordernum)
    TextView mTextView_ordernum; //订单号
    @Bind(R.id.fragmentminepurchase_base_textview_ordertime)
    TextView mTextView_ordertime; //下单时间
    @Bind(R.id.fragmentminepurchase_base_textview_remark)
    TextView mTextView_remark; //备注
    /**
     * mine_basedetail_state is hidden for ordinary statuses and made visible for the after-sale
     * ones. In most of those cases it also gets the error_page background, empty text and the
     * shared centred layout params.
     */
    @Bind(R.id.mine_basedetail_state)
    TextView mTextView_Close;
    /**
     * mTextView_one to four label the four progress steps. Each status sets colorthree on steps
     * whose icon uses a selected image and coloreigth on the rest.
     */
    @Bind(R.id.goods_logistics_one_tv)
    TextView mTextView_one;
    @Bind(R.id.goods_logistics_two_tv)
    TextView mTextView_two;
    @Bind(R.id.goods_logistics_three_tv)
    TextView mTextView_three;
    @Bind(R.id.goods_logistics_four_tv)
    TextView mTextView_four;
    /**
     * The seven action controls below are registered with this fragment as their click listener in
     * initContent, and onClick dispatches on their ids.
     */
    @Bind(R.id.mine_sale_listitem_btn_apply_refund)
    TextView mButtonApplyRefund; //申请退款按钮
    @Bind(R.id.mine_sale_listitem_btn_del)
    TextView mButtonDel; //删除订单按钮
    @Bind(R.id.mine_sale_listitem_btn_delive)
    TextView mButtonDelive; //确认发货按钮
    @Bind(R.id.mine_sale_listitem_btn_apply_return_good)
    TextView mButtonReturnGood; //申请退货按钮
    @Bind(R.id.mine_sale_listitem_btn_apply_arbitrate)
    TextView mButtonArbitrate; //申请仲裁按钮
    @Bind(R.id.mine_sale_listitem_btn_take)
    TextView mButtonTake; //确认收货按钮
    @Bind(R.id.mine_sale_listitem_btn_mine_purchase_pay)
    TextView mButtonPay; //支付按钮
    /**
     * Step icons for the same four steps; each status case picks a selected or a normal mipmap for
     * each step.
     */
    @Bind(R.id.goods_logistics_one)
    ImageView mImageView_one;
    @Bind(R.id.goods_logistics_two)
    ImageView mImageView_two;
    @Bind(R.id.goods_logistics_three)
    ImageView mImageView_three;
    @Bind(R.id.goods_logistics_four)
    ImageView mImageView_four;
    /**
     * mState wraps the progress row. Every status that shows mTextView_Close hides mState instead.
     */
    @Bind(R.id.state_ll)
    LinearLayout mState;
    /**
     * The two icons receive no listener. tv_icon1 gets the same strike-through paint as the old
     * price, and each icon is hidden together with its price when that price is zero.
     */
    @Bind(R.id.tv_icon1)
    TextView mButtonIcon1;
    @Bind(R.id.tv_icon2)
    TextView mButtonIcon2;
    /**
     * Some statuses show or hide the whole buttons row. Cases 10, 20 and 60 leave it as the layout
     * or an earlier response set it.
     */
    @Bind(R.id.fragmentminepurchase_base_layout_btns)
    LinearLayout mBtns; //所有按钮
    /**
     * Built in initContent and reused for mTextView_Close in the panel-style statuses. It stays
     * null until initContent has run.
     */
    LinearLayout.LayoutParams layout = null;
    @Bind(R.id.view_line)
    View mLines; //分割线
    private String mGoodsName;
    private String mGoodsDes;
    private String mGoodPrice;
    /**
     * Set from each detail response and sent by every action in onClick and onClickRightBtn.
     * Before the first response it is null.
     */
    private String mOrderNO;
    /**
     * orderPrice parsed as a double, for example "1280.00" becomes 1280.0. Only the pay action
     * reads it, passing it to the cashier screen.
     */
    private double payPrice;
    private TextView mTextView_error;
    /**
     * Holds the most recent refund reason dialog. returnMoney replaces it on each call, and the
     * listener there dismisses whatever the field holds when it is clicked.
     */
    private Dialog dialog;

    /**
     * Dispatches on the clicked view's id. Only the seven action controls registered in
     * initContent call this method, so any other id falls through without doing anything.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_sale_listitem_btn_apply_refund: //申请退款
                returnMoney(mOrderNO);
                break;
            case R.id.mine_sale_listitem_btn_del: //删除订单
                // Deleting needs confirmation. The dialog is tagged "SCDD" so that onClickRightBtn
                // can tell it apart from the confirm-receipt dialog, which shares this fragment as
                // its listener.
                showDialog(new DefaultDialog(getResources().getString(R.string.mine_purchase_deleteorder_dialog_content), getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), this), "SCDD");
                break;
            case R.id.mine_sale_listitem_btn_delive: //确认发货
                // Opens the shipping-number screen with the order number and the value 2.
                // getActivity() must be a BaseActivity, or the cast throws ClassCastException.
                SetDeliverNumActivity.start((BaseActivity) getActivity(), mOrderNO, 2);
                break;
            case R.id.mine_sale_listitem_btn_apply_return_good: //申请退货
                // The return and arbitration screens receive only the order number. When the user
                // comes back, onResume reloads the detail, which shows any status change.
                BuyerReturnResonActivity.start(getBaseActivity(), mOrderNO);

                break;
            case R.id.mine_sale_listitem_btn_apply_arbitrate: //申请仲裁
                MyPurchaseApplyArbitrationActivity.start(getBaseActivity(), mOrderNO);
                break;
            case R.id.mine_sale_listitem_btn_take: //确认收货
                // Confirm-receipt also goes through a dialog, tagged "QRSH", before OtherAPI is
                // sent.
                showDialog(new DefaultDialog(getResources().getString(R.string.mine_purchase_confirmgoods_dialog_content), getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), this), "QRSH");
                break;
            case R.id.mine_sale_listitem_btn_mine_purchase_pay: //支付
                // Passes the trimmed goods name as currently displayed, not mGoodsName, along with
                // a fixed label, payPrice and false.
                CashierActivity.start(getBaseActivity(), mOrderNO, mTextView_goodsname.getText().toString().trim(), "珠宝", payPrice, false);
                // Calls finishActivities on the activity with the key "MyPurchase" right after
                // starting the cashier.
                getBaseActivity().finishActivities("MyPurchase");
                break;
        }

    }

    /**
     * 买家申请退款
     *
     * @param orderNO
     */
    private void returnMoney(final String orderNO) {
        // list is never filled, so the refund request carries an empty picture list. Nothing is
        // sent until the confirm button passes the blank check below.
        final List list = new ArrayList();
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.mine_view_reason_dialog, null);
        TextView mTex = (TextView) view.findViewById(R.id.tv_remind);
        final Button mButton_cancel = (Button) view.findViewById(R.id.btn_cancel);
        final Button mButton_confrim = (Button) view.findViewById(R.id.btn_confirm);
        final EditText mEditext = (EditText) view.findViewById(R.id.reason_et);
        // Input passes NickNameActivity's emoji filter and is capped at 20 characters, so the
        // reason sent is at most 20 characters after trimming.
        mEditext.setFilters(new InputFilter[]{NickNameActivity.emojiFilter, new InputFilter.LengthFilter(20)});
        mTex.setText("申请退款");
        // A new Dialog is created on each call and stored in the field. The listener below reads
        // the field, so it acts on the latest dialog.
        dialog = new Dialog(getBaseActivity(), R.style.common_dialog);
        dialog.setContentView(view);
        dialog.show();
        // One listener serves both buttons and branches on the view id. Cancel only dismisses, so
        // nothing is sent.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.btn_confirm:
                        // A reason that is empty or made only of spaces gets a toast and the
                        // dialog stays open. For example, "   " trims to "" and is rejected.
                        if (TextUtils.isEmpty(mEditext.getText().toString().trim())) {
                            showToast("请输入理由");
                        } else {
                            // Sends actionType "refund" with the trimmed reason. Constructing
                            // BuyerApplyHandleAPI opens the activity's update window before the
                            // request is queued, and its response and error callbacks close it
                            // again.
                            APIHelper.getInstance().putAPI(new BuyerApplyHandleAPI(NewMyPurchaseDetailFragment.this, "refund", orderNO, mEditext.getText().toString().trim(), list));
                            dialog.dismiss();
                        }
                        break;
                }
            }
        };
        mButton_cancel.setOnClickListener(listener);
        mButton_confrim.setOnClickListener(listener);
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.mine_fragment_purchase_basedetail_new;
    }

    /**
     * Runs with the bound content view. It registers the click listener and prepares the layout
     * params that onResponse later applies to mTextView_Close for the panel-style statuses.
     */
    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        // mButtonIcon1 and mButtonIcon2 are not registered, so clicks on them never reach onClick.
        mButtonApplyRefund.setOnClickListener(this);
        mButtonDel.setOnClickListener(this);
        mButtonDelive.setOnClickListener(this);
        mButtonReturnGood.setOnClickListener(this);
        mButtonArbitrate.setOnClickListener(this);
        mButtonTake.setOnClickListener(this);
        mButtonPay.setOnClickListener(this);
        // Wrap-content in both directions, so the panel takes its size from the error_page
        // background set in onResponse.
        layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so this 60 top margin is not scaled by screen density.
        layout.setMargins(0, 60, 0, 0);
        layout.gravity = Gravity.CENTER_HORIZONTAL;


    }

    @Override
    protected int getErrorLayoutID() {
        return R.layout.base_fragment_error_layout;
    }

    /**
     * The retry button on the error layout repeats what onResume does: view status 0, then a fresh
     * detail request for the intent's order number.
     */
    @Override
    protected void initError(Bundle savedInstanceState, View errorView) {
        Button emptyBtn = (Button) errorView.findViewById(R.id.base_fragment_tv_againloading);
        emptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentViewStatus(0);
                APIHelper.getInstance().putAPI(new MyPurchaseDetailAPI(NewMyPurchaseDetailFragment.this, NewMyPurchaseDetailFragment.this.getActivity().getIntent().getStringExtra("orderNO")));
            }
        });

    }

    /**
     * Reloads on every resume, so returning from the shipping, return, arbitration or cashier
     * screens shows the current status. BuyerApplyHandleAPI also calls this method directly after
     * a refund succeeds. The order number is read from the activity intent each time, not from
     * mOrderNO.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The status is set before the request is queued, so the response's status 1 or 3 replaces
        // it later.
        setCurrentViewStatus(0);
        APIHelper.getInstance().putAPI(new MyPurchaseDetailAPI(NewMyPurchaseDetailFragment.this, NewMyPurchaseDetailFragment.this.getActivity().getIntent().getStringExtra("orderNO")));

    }


    /**
     * 我的购买详情
     */

    public static class MyPurchaseDetailRequestBody extends RequestBody {
        /**
         * Carries the order number read from the intent extra "orderNO"; it is the only field of
         * the detail request.
         */
        public String orderNO;

        public MyPurchaseDetailRequestBody(String orderNO) {
            this.orderNO = orderNO;
        }
    }

    /**
     * Response shape for directBuyOrderInfo. onResponse treats a null body as status 3 and
     * otherwise expects body.order to be present.
     */
    public static class MyPurchaseDetailResponseData extends ResponseData<MyPurchaseDetailResponseData.MyPurchaseDetailResponseBody> {

        public static class MyPurchaseDetailResponseBody extends ResponseData.ResponseBody {

            public Order order;

            /**
             * Order and its Address are private nested classes, yet MyPurchaseDetailAPI reads
             * their fields directly; Java allows this because all of them are nested in the same
             * top-level class. Prices arrive as strings and are parsed with Double.valueOf in
             * onResponse, so orderPrice and goodsBuyPrice must be numeric text.
             */
            private static class Order {

                private Address address;
                private long orderID;
                private String orderNO; //订单号
                private String orderPrice; //我的售价
                private String orderMsg; //备注
                private String createTime; //下单时间
                private String payTime; //支付时间
                private String confirmedTime; //确认时间
                private String appraisaledTime; //鉴定完成时间
                private String deliveryedTime; //发货时间
                private String confirmedBuyTime; //买家确认时间
                private String cancelTime; //取消时间
                /**
                 * onResponse has cases for 10, 20, 30, 40, 41, 42, 51 to 55, 60, 70 to 75 and 80.
                 * Codes listed here without a case, such as 50, 90 and 91, change no status views
                 * but still reach status 1.
                 */
                private int orderStatusCode; //订单状态  10:已下单未支付 20:已付款待确认 30:已确认待发货 40:已发货待收货 41:买家退货待发货 42:卖家收货待退款 50:买家已收货待鉴定 51:鉴定中 52:鉴定完成待补款或退款 53:买家接受鉴定完成待付款或退款 54:买家申请退货待同意 55:卖家同意退货待发货 60:卖家申请仲裁 70:官方收货 71:买家接受退款 72:买家接受退货 73:仲裁官方给出答复待买家确认 74:仲裁转官方待收货 75:卖家表示退货后官方未收到货 80:买家同意补款或待退款 90:卖家已确认待付款 91:等待买家付款
                private String orderStatusDes; //订单状态描述
                private String payType; //付款方式名称
                private String goodsName; //商品名称
                private String goodsPicUrl; //商品图
                private String goodsBuyPrice; //求购价格
                private boolean isAfter; //是否售后
                private String freightDesc; //快递说明

                /**
                 * onResponse reads receiver, receiverMobile, area and detailedAddress, and it
                 * expects address to be non-null.
                 */
                private static class Address {
                    private String area; //收件人地址--》省市区
                    private String detailedAddress; //详细地址 格式（地址--》门牌号）
                    private String receiver; //收件人姓名
                    private String receiverMobile; //收件人手机
                }
            }

        }

    }

    /**
     * Fetches one order's detail with request type directBuyOrderInfo and renders it into the
     * fragment. It is queued through APIHelper from onResume and from the error page's retry
     * button.
     */
    private static class MyPurchaseDetailAPI extends
            BaseAPI<NewMyPurchaseDetailFragment, MyPurchaseDetailRequestBody, MyPurchaseDetailResponseData> {

        private MyPurchaseDetailRequestBody requestBody;

        /**
         * Wraps the order number in a request body once, at construction; getRequestBody returns
         * that same instance on each call.
         */
        protected MyPurchaseDetailAPI(NewMyPurchaseDetailFragment fragment, String orderNO) {
            super(fragment);
            requestBody = new MyPurchaseDetailRequestBody(orderNO);
        }

        @Override
        protected MyPurchaseDetailRequestBody getRequestBody() {
            return requestBody;
        }

        @Override
        protected String getRequestType() {
            return "directBuyOrderInfo";
        }

        @Override
        protected Class<MyPurchaseDetailResponseData> getResponseDataClazz() {
            return MyPurchaseDetailResponseData.class;
        }

        /**
         * With no body, the fragment shows status 3. Otherwise the order data is first copied into
         * fields, which needs no views, and only then are the views updated, behind the
         * mTextView_state null check.
         */
        @Override
        protected void onResponse(NewMyPurchaseDetailFragment fragment, MyPurchaseDetailResponseData responseData) {
            if (responseData.body == null) {
                fragment.setCurrentViewStatus(3);
            } else {
                // mGoodsName, mGoodsDes and mGoodPrice are stored here; within this class, only
                // mOrderNO and payPrice are read back by the actions.
                fragment.mGoodsName = responseData.body.order.goodsName;
                fragment.mGoodsDes = responseData.body.order.orderStatusDes;
                fragment.mGoodPrice = responseData.body.order.orderPrice;
                fragment.mOrderNO = responseData.body.order.orderNO;
                // Parses the price string; a null or non-numeric orderPrice throws here before any
                // view is touched.
                fragment.payPrice = Double.valueOf(responseData.body.order.orderPrice);
                // mTextView_state is null after the ViewBinder's unbind, so a response that
                // arrives after the view is gone only updates fields. Unbind nulls all bound views
                // together, so checking this one stands for all of them.
                if (fragment.mTextView_state != null) {
                    fragment.mTextView_state.setText(responseData.body.order.orderStatusDes);
                    fragment.mTextView_goodsname.setText(responseData.body.order.goodsName);
                    fragment.mTextView_pricenew.setText(String.valueOf(responseData.body.order.orderPrice));
                    fragment.mTextView_priceold.setText(String.valueOf(responseData.body.order.goodsBuyPrice));
                    fragment.mTextView_receivername.setText(responseData.body.order.address.receiver);
                    fragment.mTextView_receiverphone.setText(responseData.body.order.address.receiverMobile);
                    // Area and detailed address are joined with four spaces; for example, area "A"
                    // and detail "B" show as "A    B".
                    fragment.mTextView_receiveaddress.setText(responseData.body.order.address.area + "    " + responseData.body.order.address.detailedAddress);
                    fragment.mTextView_ordernum.setText(responseData.body.order.orderNO);
                    fragment.mTextView_ordertime.setText(responseData.body.order.createTime);
                    fragment.mTextView_remark.setText(responseData.body.order.orderMsg);
                    //图片
                    ImageHelper.getInstance().get(responseData.body.order.goodsPicUrl, fragment.mImageView_goodsimg);
                    // A zero price hides both its text and its icon. For example, goodsBuyPrice
                    // "0.00" parses to 0.0, which equals 0, so the old price and tv_icon1 go GONE.
                    // The same test on orderPrice hides the new price and tv_icon2.
                    if (Double.valueOf(responseData.body.order.goodsBuyPrice) == 0) {
                        fragment.mTextView_priceold.setVisibility(View.GONE);
                        fragment.mButtonIcon1.setVisibility(View.GONE);
                    }
                    if (Double.valueOf(responseData.body.order.orderPrice) == 0) {
                        fragment.mTextView_pricenew.setVisibility(View.GONE);
                        fragment.mButtonIcon2.setVisibility(View.GONE);
                    }
                    // setFlags replaces the paint flags with strike-through plus anti-alias, so
                    // the old price and tv_icon1 are drawn crossed out. This also runs when the
                    // zero-price check has just hidden them.
                    fragment.mTextView_priceold.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //加横线
                    fragment.mTextView_priceold.getPaint().setAntiAlias(true); //去锯齿
                    fragment.mButtonIcon1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //加横线
                    fragment.mButtonIcon1.getPaint().setAntiAlias(true); //去锯齿
                    // Each case sets the step icons, step labels, action buttons and panels for
                    // one group of codes. Views that a case does not touch keep the values from
                    // the layout or from an earlier response.
                    switch (responseData.body.order.orderStatusCode) { //根据后台返回的订单状态码改变物流信息
                        // Unpaid order: only step one is selected, and delete and pay are the
                        // offered actions.
                        case 10: //已下单未支付
                            fragment.mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1_new);
                            fragment.mImageView_two.setImageResource(R.mipmap.goods_logistics_normal2_new);
                            fragment.mImageView_three.setImageResource(R.mipmap.goods_logistics_normal3_new);
                            fragment.mImageView_four.setImageResource(R.mipmap.goods_logistics_normal4_new);
                            fragment.mTextView_one.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_two.setTextColor(fragment.getResources().getColor(R.color.coloreigth));
                            fragment.mTextView_three.setTextColor(fragment.getResources().getColor(R.color.coloreigth));
                            fragment.mTextView_four.setTextColor(fragment.getResources().getColor(R.color.coloreigth));
                            fragment.mTextView_one.setText("已下单");
                            fragment.mTextView_two.setText("待付款");
                            fragment.mTextView_three.setText("待发货");
                            fragment.mTextView_four.setText("未完成");
                            fragment.mButtonApplyRefund.setVisibility(View.GONE); //申请退款
                            fragment.mButtonDel.setVisibility(View.VISIBLE); //删除订单
                            fragment.mButtonDelive.setVisibility(View.GONE); //确认发货
                            fragment.mButtonReturnGood.setVisibility(View.GONE); //申请退货
                            fragment.mButtonArbitrate.setVisibility(View.GONE); // 申请仲裁
                            fragment.mButtonTake.setVisibility(View.GONE); //确认收货
                            fragment.mButtonPay.setVisibility(View.VISIBLE);//付款
                            fragment.mTextView_Close.setVisibility(View.GONE);
                            fragment.mState.setVisibility(View.VISIBLE);
                            break;
                        // Paid order: steps one and two are selected, and refund is the only
                        // action.
                        case 20: //已付款待确认
                            fragment.mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1_new);
                            fragment.mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2_new);
                            fragment.mImageView_three.setImageResource(R.mipmap.goods_logistics_normal3_new);
                            fragment.mImageView_four.setImageResource(R.mipmap.goods_logistics_normal4_new);
                            fragment.mTextView_one.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_two.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_three.setTextColor(fragment.getResources().getColor(R.color.coloreigth));
                            fragment.mTextView_four.setTextColor(fragment.getResources().getColor(R.color.coloreigth));
                            fragment.mTextView_one.setText("已下单");
                            fragment.mTextView_two.setText("已付款");
                            fragment.mTextView_three.setText("待发货");
                            fragment.mTextView_four.setText("未完成");
                            fragment.mButtonApplyRefund.setVisibility(View.VISIBLE); //申请退款
                            fragment.mButtonDel.setVisibility(View.GONE); //删除订单
                            fragment.mButtonDelive.setVisibility(View.GONE); //确认发货
                            fragment.mButtonReturnGood.setVisibility(View.GONE); //申请退货
                            fragment.mButtonArbitrate.setVisibility(View.GONE); // 申请仲裁
                            fragment.mButtonTake.setVisibility(View.GONE); //确认收货
                            fragment.mButtonPay.setVisibility(View.GONE);
                            fragment.mTextView_Close.setVisibility(View.GONE);
                            fragment.mState.setVisibility(View.VISIBLE);
                            break;
                        // Steps one to three are selected; return and confirm-receipt are shown,
                        // and the buttons row is made visible.
                        case 30: //已确认待发货
                            fragment.mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1_new);
                            fragment.mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2_new);
                            fragment.mImageView_three.setImageResource(R.mipmap.goods_logistics_selected3_new);
                            fragment.mImageView_four.setImageResource(R.mipmap.goods_logistics_normal4_new);
                            fragment.mTextView_one.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_two.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_three.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_four.setTextColor(fragment.getResources().getColor(R.color.coloreigth));
                            fragment.mTextView_one.setText("已下单");
                            fragment.mTextView_two.setText("已付款");
                            fragment.mTextView_three.setText("已发货");
                            fragment.mTextView_four.setText("未完成");
                            fragment.mButtonApplyRefund.setVisibility(View.GONE); //申请退款
                            fragment.mButtonDel.setVisibility(View.GONE); //删除订单
                            fragment.mButtonDelive.setVisibility(View.GONE); //确认发货
                            fragment.mButtonReturnGood.setVisibility(View.VISIBLE); //申请退货
                            fragment.mButtonArbitrate.setVisibility(View.GONE); // 申请仲裁
                            fragment.mButtonTake.setVisibility(View.VISIBLE); //确认收货
                            fragment.mButtonPay.setVisibility(View.GONE);
                            fragment.mTextView_Close.setVisibility(View.GONE);
                            fragment.mState.setVisibility(View.VISIBLE);
                            fragment.mBtns.setVisibility(View.VISIBLE);
                            break;
                        // Codes 40 and 80 share this branch. All four steps are selected, every
                        // action is hidden, and the buttons row goes GONE.
                        case 40: //已发货待收货
                        case 80: //买家同意补款或待退款
                            fragment.mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1_new);
                            fragment.mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2_new);
                            fragment.mImageView_three.setImageResource(R.mipmap.goods_logistics_selected3_new);
                            fragment.mImageView_four.setImageResource(R.mipmap.goods_logistics_selected4_new);
                            fragment.mTextView_one.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_two.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_three.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_four.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_one.setText("已下单");
                            fragment.mTextView_two.setText("已付款");
                            fragment.mTextView_three.setText("已发货");
                            fragment.mTextView_four.setText("已完成");
                            fragment.mButtonApplyRefund.setVisibility(View.GONE); //申请退款
                            fragment.mButtonDel.setVisibility(View.GONE); //删除订单
                            fragment.mButtonDelive.setVisibility(View.GONE); //确认发货
                            fragment.mButtonReturnGood.setVisibility(View.GONE); //申请退货
                            fragment.mButtonArbitrate.setVisibility(View.GONE); // 申请仲裁
                            fragment.mButtonTake.setVisibility(View.GONE); //确认收货
                            fragment.mButtonPay.setVisibility(View.GONE);
                            fragment.mTextView_Close.setVisibility(View.GONE);
                            fragment.mState.setVisibility(View.VISIBLE);
                            fragment.mBtns.setVisibility(View.GONE);
                            break;
                        // Codes 41, 42 and 75 hide the progress row and every action and show
                        // mTextView_Close. Unlike the panel cases further down, they leave its
                        // background, text and layout params unchanged.
                        case 41: //买家退货待发货
                        case 42: //卖家收货待退款
                        case 75: //卖家表示退货后官方未收到货
                            fragment.mState.setVisibility(View.GONE);
                            fragment.mButtonApplyRefund.setVisibility(View.GONE); //申请退款
                            fragment.mButtonDel.setVisibility(View.GONE); //删除订单
                            fragment.mButtonDelive.setVisibility(View.GONE); //确认发货
                            fragment.mButtonReturnGood.setVisibility(View.GONE); //申请退货
                            fragment.mButtonArbitrate.setVisibility(View.GONE); // 申请仲裁
                            fragment.mButtonTake.setVisibility(View.GONE); //确认收货
                            fragment.mButtonPay.setVisibility(View.GONE);
                            fragment.mTextView_Close.setVisibility(View.VISIBLE);
                            fragment.mState.setVisibility(View.GONE);
                            fragment.mBtns.setVisibility(View.GONE);
                            break;
                        // Same step display as code 20, but with no actions and the buttons row
                        // hidden.
                        case 51: //鉴定中
                            fragment.mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1_new);
                            fragment.mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2_new);
                            fragment.mImageView_three.setImageResource(R.mipmap.goods_logistics_normal3_new);
                            fragment.mImageView_four.setImageResource(R.mipmap.goods_logistics_normal4_new);
                            fragment.mTextView_one.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_two.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_three.setTextColor(fragment.getResources().getColor(R.color.coloreigth));
                            fragment.mTextView_four.setTextColor(fragment.getResources().getColor(R.color.coloreigth));
                            fragment.mTextView_one.setText("已下单");
                            fragment.mTextView_two.setText("已付款");
                            fragment.mTextView_three.setText("待发货");
                            fragment.mTextView_four.setText("未完成");
                            fragment.mButtonApplyRefund.setVisibility(View.GONE); //申请退款
                            fragment.mButtonDel.setVisibility(View.GONE); //删除订单
                            fragment.mButtonDelive.setVisibility(View.GONE); //确认发货
                            fragment.mButtonReturnGood.setVisibility(View.GONE); //申请退货
                            fragment.mButtonArbitrate.setVisibility(View.GONE); // 申请仲裁
                            fragment.mButtonTake.setVisibility(View.GONE); //确认收货
                            fragment.mButtonPay.setVisibility(View.GONE);
                            fragment.mTextView_Close.setVisibility(View.GONE);
                            fragment.mState.setVisibility(View.VISIBLE);
                            fragment.mBtns.setVisibility(View.GONE);
                            break;
                        // Codes 52, 71 and 74 turn mTextView_Close into an image panel and hide
                        // the progress row, actions, divider and buttons row. The step views are
                        // still set even though mState hides them.
                        case 52: //鉴定完成待补款或退款
                        case 71: //买家接受退款
                        case 74: //仲裁转官方待收货
                            fragment.mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1_new);
                            fragment.mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2_new);
                            fragment.mImageView_three.setImageResource(R.mipmap.goods_logistics_normal3_new);
                            fragment.mImageView_four.setImageResource(R.mipmap.goods_logistics_normal4_new);
                            fragment.mTextView_one.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_two.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_three.setTextColor(fragment.getResources().getColor(R.color.coloreigth));
                            fragment.mTextView_four.setTextColor(fragment.getResources().getColor(R.color.coloreigth));
                            fragment.mTextView_one.setText("已下单");
                            fragment.mTextView_two.setText("已付款");
                            fragment.mTextView_three.setText("待发货");
                            fragment.mTextView_four.setText("未完成");
                            fragment.mButtonApplyRefund.setVisibility(View.GONE); //申请退款
                            fragment.mButtonDel.setVisibility(View.GONE); //删除订单
                            fragment.mButtonDelive.setVisibility(View.GONE); //确认发货
                            fragment.mButtonReturnGood.setVisibility(View.GONE); //申请退货
                            fragment.mButtonArbitrate.setVisibility(View.GONE); // 申请仲裁
                            fragment.mButtonTake.setVisibility(View.GONE); //确认收货
                            fragment.mButtonPay.setVisibility(View.GONE);
                            fragment.mTextView_Close.setVisibility(View.VISIBLE);
                            fragment.mState.setVisibility(View.GONE);
                            fragment.mBtns.setVisibility(View.GONE);
                            fragment.mLines.setVisibility(View.GONE);
                            // Sets the error_page background, clears the text with setText(null)
                            // and applies the params built in initContent, which must already be
                            // set when this runs.
                            fragment.mTextView_Close.setBackgroundResource(R.mipmap.error_page);
                            fragment.mTextView_Close.setText(null);
                            fragment.mTextView_Close.setLayoutParams(fragment.layout);
                            break;
                        // Codes 53 and 70 build the same panel as the case above; only the step
                        // icons and labels inside the hidden mState differ.
                        case 53: //买家接受鉴定完成待付款或退款  买家付款/申请退款
                        case 70: //官方收货
                            fragment.mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1_new);
                            fragment.mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2_new);
                            fragment.mImageView_three.setImageResource(R.mipmap.goods_logistics_selected3_new);
                            fragment.mImageView_four.setImageResource(R.mipmap.goods_logistics_normal4_new);
                            fragment.mTextView_one.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_two.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_three.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_four.setTextColor(fragment.getResources().getColor(R.color.coloreigth));
                            fragment.mTextView_one.setText("已下单");
                            fragment.mTextView_two.setText("已付款");
                            fragment.mTextView_three.setText("已发货");
                            fragment.mTextView_four.setText("未完成");
                            fragment.mButtonApplyRefund.setVisibility(View.GONE); //申请退款
                            fragment.mButtonDel.setVisibility(View.GONE); //删除订单
                            fragment.mButtonDelive.setVisibility(View.GONE); //确认发货
                            fragment.mButtonReturnGood.setVisibility(View.GONE); //申请退货
                            fragment.mButtonArbitrate.setVisibility(View.GONE); // 申请仲裁
                            fragment.mButtonTake.setVisibility(View.GONE); //确认收货
                            fragment.mButtonPay.setVisibility(View.GONE);
                            fragment.mTextView_Close.setVisibility(View.VISIBLE);
                            fragment.mState.setVisibility(View.GONE);
                            fragment.mBtns.setVisibility(View.GONE);
                            fragment.mLines.setVisibility(View.GONE);
                            fragment.mTextView_Close.setBackgroundResource(R.mipmap.error_page);
                            fragment.mTextView_Close.setText(null);
                            fragment.mTextView_Close.setLayoutParams(fragment.layout);
                            break;
                        // Same panel, except that the ship button and the buttons row are visible.
                        // That button opens SetDeliverNumActivity with this order number.
                        case 72: //买家接受退货
                            fragment.mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1_new);
                            fragment.mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2_new);
                            fragment.mImageView_three.setImageResource(R.mipmap.goods_logistics_selected3_new);
                            fragment.mImageView_four.setImageResource(R.mipmap.goods_logistics_normal4_new);
                            fragment.mTextView_one.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_two.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_three.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_four.setTextColor(fragment.getResources().getColor(R.color.coloreigth));
                            fragment.mTextView_one.setText("已下单");
                            fragment.mTextView_two.setText("已付款");
                            fragment.mTextView_three.setText("已发货");
                            fragment.mTextView_four.setText("未完成");
                            fragment.mButtonApplyRefund.setVisibility(View.GONE); //申请退款
                            fragment.mButtonDel.setVisibility(View.GONE); //删除订单
                            // Code 72 is the only status that shows the ship button.
                            fragment.mButtonDelive.setVisibility(View.VISIBLE); //确认发货
                            fragment.mButtonReturnGood.setVisibility(View.GONE); //申请退货
                            fragment.mButtonArbitrate.setVisibility(View.GONE); // 申请仲裁
                            fragment.mButtonTake.setVisibility(View.GONE); //确认收货
                            fragment.mButtonPay.setVisibility(View.GONE);
                            fragment.mTextView_Close.setVisibility(View.VISIBLE);
                            fragment.mState.setVisibility(View.GONE);
                            fragment.mBtns.setVisibility(View.VISIBLE);
                            fragment.mLines.setVisibility(View.GONE);
                            fragment.mTextView_Close.setBackgroundResource(R.mipmap.error_page);
                            fragment.mTextView_Close.setText(null);
                            fragment.mTextView_Close.setLayoutParams(fragment.layout);
                            break;
                        // Same panel as codes 52, 71 and 74, with no actions offered.
                        case 73: //仲裁官方给出答复待买家确认
                            fragment.mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1_new);
                            fragment.mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2_new);
                            fragment.mImageView_three.setImageResource(R.mipmap.goods_logistics_selected3_new);
                            fragment.mImageView_four.setImageResource(R.mipmap.goods_logistics_normal4_new);
                            fragment.mTextView_one.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_two.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_three.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_four.setTextColor(fragment.getResources().getColor(R.color.coloreigth));
                            fragment.mTextView_one.setText("已下单");
                            fragment.mTextView_two.setText("已付款");
                            fragment.mTextView_three.setText("待发货");
                            fragment.mTextView_four.setText("未完成");
                            fragment.mButtonApplyRefund.setVisibility(View.GONE); //申请退款
                            fragment.mButtonDel.setVisibility(View.GONE); //删除订单
                            fragment.mButtonDelive.setVisibility(View.GONE); //确认发货
                            fragment.mButtonReturnGood.setVisibility(View.GONE); //申请退货
                            fragment.mButtonArbitrate.setVisibility(View.GONE); // 申请仲裁
                            fragment.mButtonTake.setVisibility(View.GONE); //确认收货
                            fragment.mButtonPay.setVisibility(View.GONE);
                            fragment.mTextView_Close.setVisibility(View.VISIBLE);
                            fragment.mState.setVisibility(View.GONE);
                            fragment.mBtns.setVisibility(View.GONE);
                            fragment.mLines.setVisibility(View.GONE);
                            fragment.mTextView_Close.setBackgroundResource(R.mipmap.error_page);
                            fragment.mTextView_Close.setText(null);
                            fragment.mTextView_Close.setLayoutParams(fragment.layout);
                            break;
                        // Arbitration is the only action; the buttons row is not touched here.
                        case 60: //卖家申请仲裁
                            fragment.mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1_new);
                            fragment.mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2_new);
                            fragment.mImageView_three.setImageResource(R.mipmap.goods_logistics_normal3_new);
                            fragment.mImageView_four.setImageResource(R.mipmap.goods_logistics_normal4_new);
                            fragment.mTextView_one.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_two.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_three.setTextColor(fragment.getResources().getColor(R.color.coloreigth));
                            fragment.mTextView_four.setTextColor(fragment.getResources().getColor(R.color.coloreigth));
                            fragment.mTextView_one.setText("已下单");
                            fragment.mTextView_two.setText("已付款");
                            fragment.mTextView_three.setText("待发货");
                            fragment.mTextView_four.setText("未完成");
                            fragment.mButtonApplyRefund.setVisibility(View.GONE); //申请退款
                            fragment.mButtonDel.setVisibility(View.GONE); //删除订单
                            fragment.mButtonDelive.setVisibility(View.GONE); //确认发货
                            fragment.mButtonReturnGood.setVisibility(View.GONE); //申请退货
                            fragment.mButtonArbitrate.setVisibility(View.VISIBLE); // 申请仲裁
                            fragment.mButtonTake.setVisibility(View.GONE); //确认收货
                            fragment.mButtonPay.setVisibility(View.GONE);
                            fragment.mTextView_Close.setVisibility(View.GONE);
                            fragment.mState.setVisibility(View.VISIBLE);
                            break;
                        // Both arbitration and confirm-receipt are offered, and the buttons row is
                        // made visible.
                        case 54: //买家申请退货待同意
                            fragment.mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1_new);
                            fragment.mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2_new);
                            fragment.mImageView_three.setImageResource(R.mipmap.goods_logistics_selected3_new);
                            fragment.mImageView_four.setImageResource(R.mipmap.goods_logistics_normal4_new);
                            fragment.mTextView_one.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_two.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_three.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_four.setTextColor(fragment.getResources().getColor(R.color.coloreigth));
                            fragment.mTextView_one.setText("已下单");
                            fragment.mTextView_two.setText("已付款");
                            fragment.mTextView_three.setText("已发货");
                            fragment.mTextView_four.setText("未完成");
                            fragment.mButtonApplyRefund.setVisibility(View.GONE); //申请退款
                            fragment.mButtonDel.setVisibility(View.GONE); //删除订单
                            fragment.mButtonDelive.setVisibility(View.GONE); //确认发货
                            fragment.mButtonReturnGood.setVisibility(View.GONE); //申请退货
                            fragment.mButtonArbitrate.setVisibility(View.VISIBLE); // 申请仲裁
                            fragment.mButtonTake.setVisibility(View.VISIBLE); //确认收货
                            fragment.mButtonPay.setVisibility(View.GONE);
                            fragment.mTextView_Close.setVisibility(View.GONE);
                            fragment.mState.setVisibility(View.VISIBLE);
                            fragment.mBtns.setVisibility(View.VISIBLE);
                            break;
                        // Confirm-receipt is the only action, and the buttons row is made visible.
                        case 55: //卖家同意退货待发货
                            fragment.mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1_new);
                            fragment.mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2_new);
                            fragment.mImageView_three.setImageResource(R.mipmap.goods_logistics_selected3_new);
                            fragment.mImageView_four.setImageResource(R.mipmap.goods_logistics_normal4_new);
                            fragment.mTextView_one.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_two.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_three.setTextColor(fragment.getResources().getColor(R.color.colorthree));
                            fragment.mTextView_four.setTextColor(fragment.getResources().getColor(R.color.coloreigth));
                            fragment.mTextView_one.setText("已下单");
                            fragment.mTextView_two.setText("已付款");
                            fragment.mTextView_three.setText("已发货");
                            fragment.mTextView_four.setText("未完成");
                            fragment.mButtonApplyRefund.setVisibility(View.GONE); //申请退款
                            fragment.mButtonDel.setVisibility(View.GONE); //删除订单
                            fragment.mButtonDelive.setVisibility(View.GONE); //确认发货
                            fragment.mButtonReturnGood.setVisibility(View.GONE); //申请退货
                            fragment.mButtonArbitrate.setVisibility(View.GONE); // 申请仲裁
                            fragment.mButtonTake.setVisibility(View.VISIBLE); //确认收货
                            fragment.mButtonPay.setVisibility(View.GONE);
                            fragment.mTextView_Close.setVisibility(View.GONE);
                            fragment.mState.setVisibility(View.VISIBLE);
                            fragment.mBtns.setVisibility(View.VISIBLE);
                            break;
                    }
                    // Reached after any code, matched or not, so the content view is shown once
                    // the fields and views are filled.
                    fragment.setCurrentViewStatus(1);
                }
            }
        }

        /**
         * Network and server errors show status 3, the same as an empty body; the error page's
         * retry button starts the request again.
         */
        @Override
        protected void onErrorResponse(NewMyPurchaseDetailFragment fragment, int errorCode, String msg) {
            fragment.setCurrentViewStatus(3);
        }
    }

    /**
     * 确认收货和删除订单
     */
    public static class OtherRequestBody extends RequestBody {
        /**
         * The actionType values sent from this class are "1" from the delete dialog and "4" from
         * the confirm-receipt dialog.
         */
        private String orderNO;
        private String actionType;  //1：删除订单和取消订单 4：确认收货

        public OtherRequestBody(String orderNO, String actionType) {
            this.orderNO = orderNO;
            this.actionType = actionType;
        }
    }

    /**
     * The body carries no fields; OtherAPI only needs to know whether the call succeeded.
     */
    public static class OtherResponseData extends ResponseData<OtherResponseData.OtherResponseBody> {
        public static class OtherResponseBody extends ResponseData.ResponseBody {
        }
    }

    /**
     * Both actions use request type cancelDirectBuyOrder, and actionType tells them apart.
     * onClickRightBtn shows the update window before queuing, and both callbacks here close it.
     */
    public static class OtherAPI extends BaseAPI<NewMyPurchaseDetailFragment, OtherRequestBody, OtherResponseData> {
        private OtherRequestBody requestBody;

        protected OtherAPI(NewMyPurchaseDetailFragment fragment, String orderNO, String actionType) {
            super(fragment);
            requestBody = new OtherRequestBody(orderNO, actionType);
        }

        @Override
        protected OtherRequestBody getRequestBody() {
            return requestBody;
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
         * Closes the update window, shows a success toast and finishes the hosting activity, so no
         * reload of this page follows.
         */
        @Override
        protected void onResponse(NewMyPurchaseDetailFragment fragment, OtherResponseData otherResponseData) {
            ((BaseActivity) fragment.getActivity()).closeUpdateWindow();
            fragment.showToast(fragment.getResources().getString(R.string.mine_purchase_operation_success));
            fragment.getActivity().finish();
        }

        /**
         * Shows the server's message and stays on the page; no reload is requested, so the
         * displayed status stays as it was.
         */
        @Override
        protected void onErrorResponse(NewMyPurchaseDetailFragment fragment, int errorCode, String msg) {
            ((BaseActivity) fragment.getActivity()).closeUpdateWindow();
            fragment.showToast(msg);
        }
    }

    /**
     * The left button of either confirmation dialog only dismisses it, and nothing is sent.
     */
    @Override
    public void onClickLeftBtn(DefaultDialog defaultDialog) {
        defaultDialog.dismiss();
    }

    /**
     * Routes by the tag given to showDialog in onClick: "SCDD" sends action "1" and "QRSH" sends
     * "4". Each branch first dismisses the dialog and shows the update window that OtherAPI later
     * closes. Any other tag falls through and leaves the dialog open.
     */
    @Override
    public void onClickRightBtn(DefaultDialog defaultDialog) {
        switch (defaultDialog.getTag()) {
            case "SCDD": //删除订单
                defaultDialog.dismiss();
                ((BaseActivity) getActivity()).showUpdateWindow();
                APIHelper.getInstance().putAPI(new OtherAPI(this, mOrderNO, "1"));
                break;
            case "QRSH": //确认收货
                defaultDialog.dismiss();
                ((BaseActivity) getActivity()).showUpdateWindow();
                APIHelper.getInstance().putAPI(new OtherAPI(this, mOrderNO, "4"));
                break;
        }

    }


    /**
     * 买家申请退款
     */
    public static class BuyerApplyHandleRequestBody extends RequestBody {
        /**
         * Fields are package-private with no accessors; they exist to carry the refund request as
         * built in returnMoney.
         */
        String orderNO;  //订单编号
        String actionType; //操作类型（refund/退款）
        String reason;  //退款理由
        List<GoodsPicList> goodsPicList; //商品图片列表

        /**
         * Takes actionType before orderNO, while the fields are declared the other way round.
         * BuyerApplyHandleAPI passes its arguments in this order, so swapping them would send the
         * order number as the action.
         */
        public BuyerApplyHandleRequestBody(String actionType, String orderNO, String reason, List goodsPicList) {
            this.actionType = actionType;
            this.orderNO = orderNO;
            this.reason = reason;
            this.goodsPicList = goodsPicList;
        }
    }

    /**
     * One picture id entry. returnMoney sends an empty list, so no entries are created from this
     * fragment.
     */
    public static class GoodsPicList {
        long picID;

        public GoodsPicList(long picID) {
            this.picID = picID;
        }
    }

    /**
     * BuyerApplyHandleResponseBody is the ResponseData type, and BuyerApplyHandleResponseData is
     * the empty body it wraps.
     */
    public static class BuyerApplyHandleResponseBody extends ResponseData<BuyerApplyHandleResponseBody.BuyerApplyHandleResponseData> {

        public static class BuyerApplyHandleResponseData extends ResponseData.ResponseBody {
        }
    }

    /**
     * Sends a buyer request with type buyerApplyHandle. Here it is used only for refunds, from the
     * reason dialog in returnMoney.
     */
    public static class BuyerApplyHandleAPI extends BaseAPI<NewMyPurchaseDetailFragment, BuyerApplyHandleRequestBody, BuyerApplyHandleResponseBody> {
        public BuyerApplyHandleRequestBody mBuyerApplyHandleRequestBody;

        /**
         * Constructing this opens the update window on the hosting activity at once, so it is
         * created right before putAPI while an activity is attached. The parameter carries this
         * detail fragment despite its name.
         */
        protected BuyerApplyHandleAPI(NewMyPurchaseDetailFragment myPurchaseApplyArbitrationFragment, String actionType, String orderNO, String reason, List goodsPicLists) {
            super(myPurchaseApplyArbitrationFragment);
            mBuyerApplyHandleRequestBody = new BuyerApplyHandleRequestBody(actionType, orderNO, reason, goodsPicLists);
            ((BaseActivity) myPurchaseApplyArbitrationFragment.getActivity()).showUpdateWindow();
        }

        @Override
        protected BuyerApplyHandleRequestBody getRequestBody() {
            return mBuyerApplyHandleRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "buyerApplyHandle";
        }

        @Override
        protected Class<BuyerApplyHandleResponseBody> getResponseDataClazz() {
            return BuyerApplyHandleResponseBody.class;
        }

        /**
         * On success it closes the window, shows a toast and calls onResume directly. That resets
         * the view status to 0 and queues a fresh detail request, so the new order status replaces
         * the old one.
         */
        @Override
        protected void onResponse(NewMyPurchaseDetailFragment myPurchaseApplyArbitrationFragment, BuyerApplyHandleResponseBody buyerApplyHandleResponseBody) {
            ((BaseActivity) myPurchaseApplyArbitrationFragment.getActivity()).closeUpdateWindow();
            myPurchaseApplyArbitrationFragment.showToast("操作成功");
            myPurchaseApplyArbitrationFragment.onResume();
        }

        /**
         * On error it only closes the update window; unlike OtherAPI, no message is shown and the
         * reason dialog is already dismissed.
         */
        @Override
        protected void onErrorResponse(NewMyPurchaseDetailFragment myPurchaseApplyArbitrationFragment, int errorCode, String msg) {
            ((BaseActivity) myPurchaseApplyArbitrationFragment.getActivity()).closeUpdateWindow();
        }
    }

}
