/*
 * Shows one purchase order in detail and lets the user act on it according to its status. On every
 * resume, and on a tap of the retry text in the error view, the fragment sends a
 * MyPurchaseDetailAPI request through APIHelper. That request carries the order number from the
 * host activity's intent. Its onResponse stores the order number, goods name, status text and
 * price on the fragment, fills the bound views, and picks the visible rows and buttons from
 * orderStatusCode. The button handlers then pass those stored values to other screens or to
 * OtherAPI. OtherAPI sends the order number with an action code and, on success, finishes the host
 * activity.
 */
package com.landavio.jewelrymarket.mine.mypurchase;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.landavio.jewelrymarket.base.utils.JMUtils;
import com.landavio.jewelrymarket.buy.CashierActivity;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.mine.myservice.LogisticsActivity;

/**
 * Serves as click listener for all nine buttons and for the retry text, and as listener for the
 * DefaultDialogs it opens. It uses BasePolyFragment's setCurrentViewStatus, setting 0 before each
 * detail request, 1 after the views are filled, and 3 on any detail failure.
 */
public class MyPurchaseDetailFragment extends BasePolyFragment implements View.OnClickListener, DefaultDialog.IDefaultDialogClickListener {
    @Bind(R.id.fragmentminepurchase_base_textview_state)
    TextView mTextView_state;
    @Bind(R.id.fragmentminepurchase_base_textview_goodsname)
    TextView mTextView_goodsname;
    @Bind(R.id.fragmentminepurchase_base_textview_pricenew)
    TextView mTextView_pricenew;
    @Bind(R.id.fragmentminepurchase_base_textview_priceold)
    TextView mTextView_priceold;
    @Bind(R.id.fragmentminepurchase_base_textview_carriage)
    TextView mTextView_carriage;
    @Bind(R.id.fragmentminepurchase_base_textview_msgcontent)
    TextView mTextView_msgcontent;
    @Bind(R.id.fragmentminepurchase_base_textview_receivername)
    TextView mTextView_receivename;
    @Bind(R.id.fragmentminepurchase_base_textview_receiverphone)
    TextView mTextView_receivephone;
    @Bind(R.id.fragmentminepurchase_base_textview_receiveaddress)
    TextView mTextView_receiveaddress;
    @Bind(R.id.fragmentminepurchase_base_textview_ordernum)
    TextView mTextView_ordernum;
    @Bind(R.id.fragmentminepurchase_base_textview_ordertime)
    TextView mTextView_ordertime;
    @Bind(R.id.fragmentminepurchase_base_textview_paypattern)
    TextView mTextView_paypattern;
    @Bind(R.id.fragmentminepurchase_base_textview_paytime)
    TextView mTextView_paytime;
    @Bind(R.id.fragmentminepurchase_base_textview_identifytime)
    TextView mTextView_identifytime;
    @Bind(R.id.fragmentminepurchase_base_textview_delivertime)
    TextView mTextView_delivertime;
    @Bind(R.id.fragmentminepurchase_base_textview_confirmgoodstime)
    TextView mTextView_confirmgoodstime;
    @Bind(R.id.fragmentminepurchase_base_textview_confirmtime)
    TextView mTextView_confirmtime;
    @Bind(R.id.fragmentminepurchase_base_textview_canceltime)
    TextView mTextView_canceltime;
    @Bind(R.id.fragmentminepurchase_base_textview_aftersaleapplytime)
    TextView mTextView_aftersaleapplytime;
    @Bind(R.id.fragmentminepurchase_base_textview_aftersaleexamine)
    TextView mTextView_aftersaleexamine;
    @Bind(R.id.fragmentminepurchase_base_textview_returngoods)
    TextView mTextView_returngoods;
    @Bind(R.id.fragmentminepurchase_base_textview_aftersaleidentify)
    TextView mTextView_aftersaleidentify;
    @Bind(R.id.fragmentminepurchase_base_textview_refundtime)
    TextView mTextView_refundtime;
    @Bind(R.id.fragmentminepurchase_base_textview_tips)
    TextView mTextView_tips;

    @Bind(R.id.fragmentminepurchase_base_imageview_goodspic)
    ImageView fragmentminepurchase_base_imageview_goodspic;

    /**
     * These row containers are not bound by annotation; initContent looks them up with
     * findViewById. The detail response hides or shows whole rows through them rather than through
     * the text views inside.
     */
    private View mLayout_paypattern;
    private View mLayout_paytime;
    private View mLayout_identifytime;
    private View mLayout_delivertime;
    private View mLayout_confirmgoodstime;
    private View mLayout_confirmtime;
    private View mLayout_canceltime;
    private View mLayout_aftersaleapplytime;
    private View mLayout_aftersaleexamine;
    private View mLayout_returngoods;
    private View mLayout_aftersaleidentify;
    private View mLayout_refundtime;
    /**
     * Only the clickable flag of the address row is changed: true in status 0 and false in
     * statuses 1 to 8. No click listener is set on it in this class.
     */
    private View mLayout_address;
    private View mLayout_btns;

    /**
     * Holds the order number from the last detail response, not from the intent. It stays null
     * until the first response is stored. Every button handler and every OtherAPI request uses
     * this value.
     */
    private String mOrderNO;
    @Bind(R.id.fragmentminepurchase_base_btn_1)
    TextView mButton1;
    @Bind(R.id.fragmentminepurchase_base_btn_2)
    TextView mButton2;
    @Bind(R.id.fragmentminepurchase_base_btn_3)
    TextView mButton3;
    @Bind(R.id.fragmentminepurchase_base_btn_4)
    TextView mButton4;
    @Bind(R.id.fragmentminepurchase_base_btn_5)
    TextView mButton5;
    @Bind(R.id.fragmentminepurchase_base_btn_6)
    TextView mButton6;
    @Bind(R.id.fragmentminepurchase_base_btn_7)
    TextView mButton7;
    @Bind(R.id.fragmentminepurchase_base_btn_8)
    TextView mButton8;
    @Bind(R.id.fragmentminepurchase_base_btn_9)
    TextView mButton9;

    /**
     * These hold values from the last detail response, and only button 4 uses them, passing them
     * to CashierActivity. mGoodsDes is filled from orderStatusDes.
     */
    private String mGoodsName;
    private String mGoodsDes;
    private double mGoodPrice;
    /**
     * The retry text belongs to the error layout, which the binder's ids do not cover, so
     * initError finds it in errorView.
     */
    private TextView mTextView_error;

    @Override
    protected int getContentLayoutID() {
        // This layout must contain every id the binder requires and the fourteen row ids that
        // initContent looks up. findViewById returns null for a missing id, and the detail
        // response would then fail at that row's first setVisibility or setClickable call.
        return R.layout.mine_fragment_purchase_basedetail;
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        mLayout_paypattern = contentView.findViewById(R.id.fragmentminepurchase_base_layout_paypattern);
        mLayout_paytime = contentView.findViewById(R.id.fragmentminepurchase_base_layout_paytime);
        mLayout_identifytime = contentView.findViewById(R.id.fragmentminepurchase_base_layout_identifytime);
        mLayout_delivertime = contentView.findViewById(R.id.fragmentminepurchase_base_layout_delivertime);
        mLayout_confirmgoodstime = contentView.findViewById(R.id.fragmentminepurchase_base_layout_confirmgoodstime);
        mLayout_confirmtime = contentView.findViewById(R.id.fragmentminepurchase_base_layout_confirmtime);
        mLayout_canceltime = contentView.findViewById(R.id.fragmentminepurchase_base_layout_canceltime);
        mLayout_aftersaleapplytime = contentView.findViewById(R.id.fragmentminepurchase_base_layout_aftersaleapplytime);
        mLayout_aftersaleexamine = contentView.findViewById(R.id.fragmentminepurchase_base_layout_aftersaleexamine);
        mLayout_returngoods = contentView.findViewById(R.id.fragmentminepurchase_base_layout_returngoods);
        mLayout_aftersaleidentify = contentView.findViewById(R.id.fragmentminepurchase_base_layout_aftersaleidentify);
        mLayout_refundtime = contentView.findViewById(R.id.fragmentminepurchase_base_layout_refundtime);
        mLayout_address = contentView.findViewById(R.id.fragmentminepurchase_base_layout_address);
        mLayout_btns = contentView.findViewById(R.id.fragmentminepurchase_base_layout_btns);

        // setFlags replaces the paint's whole flag set instead of adding to it. The result is
        // exactly strike-through plus anti-alias, so the old price is always drawn crossed out.
        mTextView_priceold.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mTextView_priceold.getPaint().setAntiAlias(true);//抗锯齿

        // All nine buttons share this fragment as their listener. onClick tells them apart by view
        // id, and each of the nine ids has its own case there.
        mButton1.setOnClickListener(this);
        mButton2.setOnClickListener(this);
        mButton3.setOnClickListener(this);
        mButton4.setOnClickListener(this);
        mButton5.setOnClickListener(this);
        mButton6.setOnClickListener(this);
        mButton7.setOnClickListener(this);
        mButton8.setOnClickListener(this);
        mButton9.setOnClickListener(this);
    }

    @Override
    protected void initError(Bundle savedInstanceState, View errorView) {
        // The cast requires the view under this id in the error layout to be a TextView. Tapping
        // it sends the detail request again through onClick.
        mTextView_error = (TextView) errorView.findViewById(R.id.base_fragment_tv_againloading);
        mTextView_error.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Runs on every resume, not only the first one. The details therefore reload whenever the
        // user comes back from any screen the buttons open.
        super.onResume();
        // Status 0 is set before each request. The request's callbacks later replace it with 1 on
        // success or 3 on failure.
        setCurrentViewStatus(0);
        // The order number is read from the host activity's intent extra "orderNO". getStringExtra
        // gives null when the extra is missing, and that null goes into the request body.
        APIHelper.getInstance().putAPI(new MyPurchaseDetailAPI(this, getActivity().getIntent().getStringExtra("orderNO")));
    }

    @Override
    public void onClick(View v) {
        // The retry case repeats the request from onResume. Every other case acts on mOrderNO as
        // stored by the last detail response.
        switch (v.getId()) {
            case R.id.base_fragment_tv_againloading: {
                setCurrentViewStatus(0);
                // A new MyPurchaseDetailAPI is built for each retry, because each instance is
                // created for one request.
                APIHelper.getInstance().putAPI(new MyPurchaseDetailAPI(this, getActivity().getIntent().getStringExtra("orderNO")));
            }
            break;
            case R.id.fragmentminepurchase_base_btn_1: {
                // The host activity must be a BaseActivity. This case and every other case that
                // opens a screen or the update window casts getActivity(), and the cast throws
                // ClassCastException otherwise.
                CheckIdentifyActivity.start((BaseActivity) getActivity(), mOrderNO);
            }
            break;
            case R.id.fragmentminepurchase_base_btn_2: {
                LogisticsActivity.start((BaseActivity) getActivity(), mOrderNO);
            }
            break;
            case R.id.fragmentminepurchase_base_btn_3: {
                ((BaseActivity) getActivity()).showUpdateWindow();
                // Button 3 sends action "4" and button 8 sends action "0", both through the same
                // OtherAPI request. showUpdateWindow is called first, and OtherAPI's callbacks
                // close it on either outcome.
                APIHelper.getInstance().putAPI(new OtherAPI(this, mOrderNO, "4"));
            }
            break;
            case R.id.fragmentminepurchase_base_btn_4: {
                // Opens the cashier screen with the stored order number, goods name, status text
                // and order price. Before the first detail response, all of these still hold their
                // defaults.
                CashierActivity.start((BaseActivity) getActivity(), mOrderNO, mGoodsName, mGoodsDes, mGoodPrice, false);
            }
            break;
            case R.id.fragmentminepurchase_base_btn_8: {
                ((BaseActivity) getActivity()).showUpdateWindow();
                APIHelper.getInstance().putAPI(new OtherAPI(this, mOrderNO, "0"));
            }
            break;
            case R.id.fragmentminepurchase_base_btn_5: {
                ConfirmPurchaseUnIdentifyActivity.start((BaseActivity) getActivity(), mOrderNO);
            }
            break;
            case R.id.fragmentminepurchase_base_btn_6: {
                // Button 6 opens a dialog tagged "SQSH". It has the cancel label on the left and
                // null for the right label.
                showDialog(new DefaultDialog(getResources().getString(R.string.mine_purchase_sqsh_dialog_content), getResources().getString(R.string.cancel), null, this), "SQSH");
            }
            break;
            case R.id.fragmentminepurchase_base_btn_9: {
                CheckAfterSaleCompleteActivity.start((BaseActivity) getActivity(), mOrderNO);
            }
            break;
            case R.id.fragmentminepurchase_base_btn_7: {
                // Button 7 does not act at once. It shows a dialog tagged "SCDD" with cancel and
                // confirm labels, and its request is only sent from onClickRightBtn.
                showDialog(new DefaultDialog(getResources().getString(R.string.mine_purchase_deleteorder_dialog_content), getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), this), "SCDD");
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onClickLeftBtn(DefaultDialog dialog) {
        // Both dialogs put the cancel label on the left button, so a left click only dismisses the
        // dialog and sends nothing.
        dialog.dismiss();
    }

    @Override
    public void onClickRightBtn(DefaultDialog dialog) {
        // Dispatches on the tag that was passed to showDialog. Only "SCDD" does anything here: it
        // dismisses the dialog, opens the update window, and sends action "3" through OtherAPI.
        switch (dialog.getTag()) {
            case "SCDD": {
                dialog.dismiss();
                ((BaseActivity) getActivity()).showUpdateWindow();
                APIHelper.getInstance().putAPI(new OtherAPI(this, mOrderNO, "3"));
            }
            break;
        }
    }

    /**
     * Being a private static class, it holds no implicit reference to a fragment instance. The
     * fragment is passed to the BaseAPI constructor, and the callbacks receive it as a parameter.
     */
    private static class MyPurchaseDetailAPI extends BaseAPI<MyPurchaseDetailFragment, MyPurchaseDetailRequestBody, MyPurchaseDetailResponseData> {
        private MyPurchaseDetailRequestBody requestBody;

        protected MyPurchaseDetailAPI(MyPurchaseDetailFragment myPurchaseDetailFragment, String orderNO) {
            super(myPurchaseDetailFragment);
            // The body is built once from the given order number and returned unchanged by
            // getRequestBody for this instance.
            requestBody = new MyPurchaseDetailRequestBody(orderNO);
        }

        @Override
        protected MyPurchaseDetailRequestBody getRequestBody() {
            return requestBody;
        }

        @Override
        protected String getRequestType() {
            // This request type fetches the order details. OtherAPI uses a different request type
            // and shares no state with this class.
            return "directBuyOrderInfo";
        }

        @Override
        protected Class<MyPurchaseDetailResponseData> getResponseDataClazz() {
            // Tells BaseAPI which class the response is read into. The nested Order and Address
            // fields are where the handler below takes its values from.
            return MyPurchaseDetailResponseData.class;
        }

        /**
         * An unknown status code matches no case, so views keep their earlier visibility, apart
         * from buttons 2–8, which the reset below leaves visible, and button 9, which it hides.
         */
        @Override
        protected void onResponse(MyPurchaseDetailFragment fragment, MyPurchaseDetailResponseData responseData) {
            // A null body gets the same status 3 as onErrorResponse and changes no field. Past
            // this check, body.order and order.address are dereferenced, so both must be present.
            if (responseData.body == null) {
                fragment.setCurrentViewStatus(3);
                return;
            }
            // These values are stored before the view check. The button handlers therefore hold
            // current values even when the views are already unbound.
            fragment.mGoodsName = responseData.body.order.goodsName;
            fragment.mGoodsDes = responseData.body.order.orderStatusDes;
            fragment.mGoodPrice = responseData.body.order.orderPrice;
            fragment.mOrderNO = responseData.body.order.orderNO;

            // unbind sets this field to null. A null here means the view tree is gone, so the
            // method returns without touching views or setting a view status.
            if (fragment.mTextView_state == null)
                return;
            fragment.mTextView_state.setText(responseData.body.order.orderStatusDes);
            fragment.mTextView_goodsname.setText(responseData.body.order.goodsName);
            // An exact zero buy price hides the old price with INVISIBLE, which keeps its space in
            // the layout, unlike GONE. For example, goodsBuyPrice 0 leaves a blank where the
            // crossed-out price would be. A non-zero value is shown as converted by
            // JMUtils.priceConversion.
            if (responseData.body.order.goodsBuyPrice == 0) {
                fragment.mTextView_priceold.setVisibility(View.INVISIBLE);
            } else {
                fragment.mTextView_priceold.setVisibility(View.VISIBLE);
                fragment.mTextView_priceold.setText(JMUtils.priceConversion(responseData.body.order.goodsBuyPrice));
            }
            fragment.mTextView_pricenew.setText(JMUtils.priceConversion(responseData.body.order.orderPrice));
            fragment.mTextView_carriage.setText(responseData.body.order.freightDesc);
            fragment.mTextView_msgcontent.setText(responseData.body.order.orderMsg);
            fragment.mTextView_receivename.setText(responseData.body.order.address.receiver);
            fragment.mTextView_receivephone.setText(responseData.body.order.address.receiverMobile);
            // The area and the detailed address are joined with four spaces into a single line of
            // text.
            fragment.mTextView_receiveaddress.setText(responseData.body.order.address.area + "    " + responseData.body.order.address.detailedAddress);
            fragment.mTextView_ordernum.setText(responseData.body.order.orderNO);
            fragment.mTextView_ordertime.setText(responseData.body.order.createTime);
            // Texts are set for these rows whatever the status is. Only the switch below decides
            // which rows are visible, so a hidden row still holds its text.
            fragment.mTextView_paypattern.setText(responseData.body.order.payType);
            fragment.mTextView_paytime.setText(responseData.body.order.payTime);
            fragment.mTextView_identifytime.setText(responseData.body.order.appraisaledTime);
            fragment.mTextView_delivertime.setText(responseData.body.order.deliveryedTime);
            fragment.mTextView_confirmtime.setText(responseData.body.order.confirmedTime);
            fragment.mTextView_confirmgoodstime.setText(responseData.body.order.confirmedBuyTime);
            fragment.mTextView_canceltime.setText(responseData.body.order.cancelTime);
            // The goods picture is requested again on every response, including the repeat
            // responses that follow each resume.
            ImageHelper.getInstance().get(responseData.body.order.goodsPicUrl, fragment.fragmentminepurchase_base_imageview_goodspic);

            // Buttons 2–8 are reset to visible and button 9 to hidden, and each case then hides the
            // ones its status does not offer. Button 1 is not reset here, and button 9 is only
            // changed in status 7.
            fragment.mButton2.setVisibility(View.VISIBLE);
            fragment.mButton3.setVisibility(View.VISIBLE);
            fragment.mButton4.setVisibility(View.VISIBLE);
            fragment.mButton5.setVisibility(View.VISIBLE);
            fragment.mButton6.setVisibility(View.VISIBLE);
            fragment.mButton7.setVisibility(View.VISIBLE);
            fragment.mButton8.setVisibility(View.VISIBLE);
            fragment.mButton9.setVisibility(View.GONE);
            // Each handled case sets all twelve rows, the tips view, the button bar and buttons 1
            // to 8. A handled status therefore gives the same screen whatever was shown before.
            switch (responseData.body.order.orderStatusCode) {
                case 0: {//"待支付"
                    // This is the only status where the address row is clickable and the only one
                    // showing button 4, the cashier button. No payment or later time rows are
                    // shown.
                    fragment.mLayout_address.setClickable(true);
                    fragment.mTextView_tips.setVisibility(View.VISIBLE);
                    fragment.mTextView_tips.setText(fragment.getResources().getString(R.string.mine_purchase_tips_unpay));
                    fragment.mLayout_paypattern.setVisibility(View.GONE);
                    fragment.mLayout_paytime.setVisibility(View.GONE);
                    fragment.mLayout_identifytime.setVisibility(View.GONE);
                    fragment.mLayout_delivertime.setVisibility(View.GONE);
                    fragment.mLayout_confirmgoodstime.setVisibility(View.GONE);
                    fragment.mLayout_confirmtime.setVisibility(View.GONE);
                    fragment.mLayout_canceltime.setVisibility(View.GONE);
                    fragment.mLayout_aftersaleapplytime.setVisibility(View.GONE);
                    fragment.mLayout_aftersaleexamine.setVisibility(View.GONE);
                    fragment.mLayout_returngoods.setVisibility(View.GONE);
                    fragment.mLayout_aftersaleidentify.setVisibility(View.GONE);
                    fragment.mLayout_refundtime.setVisibility(View.GONE);

                    fragment.mLayout_btns.setVisibility(View.VISIBLE);
                    fragment.mButton1.setVisibility(View.GONE);
                    fragment.mButton2.setVisibility(View.GONE);
                    fragment.mButton3.setVisibility(View.GONE);
                    fragment.mButton4.setVisibility(View.VISIBLE);
                    fragment.mButton5.setVisibility(View.GONE);
                    fragment.mButton6.setVisibility(View.GONE);
                    fragment.mButton7.setVisibility(View.GONE);
                    fragment.mButton8.setVisibility(View.GONE);
                }
                break;
                case 1: {//"待鉴定"
                    // The whole button bar is hidden, and each button is hidden as well, so no
                    // action is offered. The pay type and pay time rows are shown in every status
                    // from 1 to 7.
                    fragment.mLayout_address.setClickable(false);
                    fragment.mTextView_tips.setVisibility(View.VISIBLE);
                    fragment.mTextView_tips.setText(fragment.getResources().getString(R.string.mine_purchase_tips_unidentify));
                    fragment.mLayout_paypattern.setVisibility(View.VISIBLE);
                    fragment.mLayout_paytime.setVisibility(View.VISIBLE);
                    fragment.mLayout_identifytime.setVisibility(View.GONE);
                    fragment.mLayout_delivertime.setVisibility(View.GONE);
                    fragment.mLayout_confirmgoodstime.setVisibility(View.GONE);
                    fragment.mLayout_confirmtime.setVisibility(View.GONE);
                    fragment.mLayout_canceltime.setVisibility(View.GONE);
                    fragment.mLayout_aftersaleapplytime.setVisibility(View.GONE);
                    fragment.mLayout_aftersaleexamine.setVisibility(View.GONE);
                    fragment.mLayout_returngoods.setVisibility(View.GONE);
                    fragment.mLayout_aftersaleidentify.setVisibility(View.GONE);
                    fragment.mLayout_refundtime.setVisibility(View.GONE);

                    fragment.mLayout_btns.setVisibility(View.GONE);
                    fragment.mButton1.setVisibility(View.GONE);
                    fragment.mButton2.setVisibility(View.GONE);
                    fragment.mButton3.setVisibility(View.GONE);
                    fragment.mButton4.setVisibility(View.GONE);
                    fragment.mButton5.setVisibility(View.GONE);
                    fragment.mButton6.setVisibility(View.GONE);
                    fragment.mButton7.setVisibility(View.GONE);
                    fragment.mButton8.setVisibility(View.GONE);
                }
                break;
                case 2: {//"待确认"
                    // Status 2 offers only button 5, which opens
                    // ConfirmPurchaseUnIdentifyActivity, and shows a tips text of its own.
                    fragment.mLayout_address.setClickable(false);
                    fragment.mTextView_tips.setVisibility(View.VISIBLE);
                    fragment.mTextView_tips.setText(fragment.getResources().getString(R.string.mine_purchase_tips_unconfirm));
                    fragment.mLayout_paypattern.setVisibility(View.VISIBLE);
                    fragment.mLayout_paytime.setVisibility(View.VISIBLE);
                    fragment.mLayout_identifytime.setVisibility(View.GONE);
                    fragment.mLayout_delivertime.setVisibility(View.GONE);
                    fragment.mLayout_confirmgoodstime.setVisibility(View.GONE);
                    fragment.mLayout_confirmtime.setVisibility(View.GONE);
                    fragment.mLayout_canceltime.setVisibility(View.GONE);
                    fragment.mLayout_aftersaleapplytime.setVisibility(View.GONE);
                    fragment.mLayout_aftersaleexamine.setVisibility(View.GONE);
                    fragment.mLayout_returngoods.setVisibility(View.GONE);
                    fragment.mLayout_aftersaleidentify.setVisibility(View.GONE);
                    fragment.mLayout_refundtime.setVisibility(View.GONE);

                    fragment.mLayout_btns.setVisibility(View.VISIBLE);
                    fragment.mButton1.setVisibility(View.GONE);
                    fragment.mButton2.setVisibility(View.GONE);
                    fragment.mButton3.setVisibility(View.GONE);
                    fragment.mButton4.setVisibility(View.GONE);
                    fragment.mButton5.setVisibility(View.VISIBLE);
                    fragment.mButton6.setVisibility(View.GONE);
                    fragment.mButton7.setVisibility(View.GONE);
                    fragment.mButton8.setVisibility(View.GONE);
                }
                break;
                case 3: {
                    // Status 3 offers button 1, which opens CheckIdentifyActivity, and button 7,
                    // the confirm dialog. It also shows the confirm-goods-time row. The tips view
                    // is hidden in every status from 3 onward.
                    fragment.mLayout_address.setClickable(false);
                    fragment.mTextView_tips.setVisibility(View.GONE);
                    fragment.mLayout_paypattern.setVisibility(View.VISIBLE);
                    fragment.mLayout_paytime.setVisibility(View.VISIBLE);
                    fragment.mLayout_identifytime.setVisibility(View.GONE);
                    fragment.mLayout_delivertime.setVisibility(View.GONE);
                    fragment.mLayout_confirmgoodstime.setVisibility(View.VISIBLE);
                    fragment.mLayout_confirmtime.setVisibility(View.GONE);
                    fragment.mLayout_canceltime.setVisibility(View.GONE);
                    fragment.mLayout_aftersaleapplytime.setVisibility(View.GONE);
                    fragment.mLayout_aftersaleexamine.setVisibility(View.GONE);
                    fragment.mLayout_returngoods.setVisibility(View.GONE);
                    fragment.mLayout_aftersaleidentify.setVisibility(View.GONE);
                    fragment.mLayout_refundtime.setVisibility(View.GONE);

                    fragment.mLayout_btns.setVisibility(View.VISIBLE);
                    fragment.mButton1.setVisibility(View.VISIBLE);
                    fragment.mButton2.setVisibility(View.GONE);
                    fragment.mButton3.setVisibility(View.GONE);
                    fragment.mButton4.setVisibility(View.GONE);
                    fragment.mButton5.setVisibility(View.GONE);
                    fragment.mButton6.setVisibility(View.GONE);
                    fragment.mButton7.setVisibility(View.VISIBLE);
                    fragment.mButton8.setVisibility(View.GONE);
                }
                break;
                case 4: {
                    // Status 4 has the same buttons as status 3, but shows the identify-time row
                    // instead of the confirm-goods-time row.
                    fragment.mLayout_address.setClickable(false);
                    fragment.mTextView_tips.setVisibility(View.GONE);
                    fragment.mLayout_paypattern.setVisibility(View.VISIBLE);
                    fragment.mLayout_paytime.setVisibility(View.VISIBLE);
                    fragment.mLayout_identifytime.setVisibility(View.VISIBLE);
                    fragment.mLayout_delivertime.setVisibility(View.GONE);
                    fragment.mLayout_confirmgoodstime.setVisibility(View.GONE);
                    fragment.mLayout_confirmtime.setVisibility(View.GONE);
                    fragment.mLayout_canceltime.setVisibility(View.GONE);
                    fragment.mLayout_aftersaleapplytime.setVisibility(View.GONE);
                    fragment.mLayout_aftersaleexamine.setVisibility(View.GONE);
                    fragment.mLayout_returngoods.setVisibility(View.GONE);
                    fragment.mLayout_aftersaleidentify.setVisibility(View.GONE);
                    fragment.mLayout_refundtime.setVisibility(View.GONE);

                    fragment.mLayout_btns.setVisibility(View.VISIBLE);
                    fragment.mButton1.setVisibility(View.VISIBLE);
                    fragment.mButton2.setVisibility(View.GONE);
                    fragment.mButton3.setVisibility(View.GONE);
                    fragment.mButton4.setVisibility(View.GONE);
                    fragment.mButton5.setVisibility(View.GONE);
                    fragment.mButton6.setVisibility(View.GONE);
                    fragment.mButton7.setVisibility(View.VISIBLE);
                    fragment.mButton8.setVisibility(View.GONE);
                }
                break;
                case 5: {
                    // Status 5 offers only button 1 and shows only the two pay rows.
                    fragment.mLayout_address.setClickable(false);
                    fragment.mTextView_tips.setVisibility(View.GONE);
                    fragment.mLayout_paypattern.setVisibility(View.VISIBLE);
                    fragment.mLayout_paytime.setVisibility(View.VISIBLE);
                    fragment.mLayout_identifytime.setVisibility(View.GONE);
                    fragment.mLayout_delivertime.setVisibility(View.GONE);
                    fragment.mLayout_confirmgoodstime.setVisibility(View.GONE);
                    fragment.mLayout_confirmtime.setVisibility(View.GONE);
                    fragment.mLayout_canceltime.setVisibility(View.GONE);
                    fragment.mLayout_aftersaleapplytime.setVisibility(View.GONE);
                    fragment.mLayout_aftersaleexamine.setVisibility(View.GONE);
                    fragment.mLayout_returngoods.setVisibility(View.GONE);
                    fragment.mLayout_aftersaleidentify.setVisibility(View.GONE);
                    fragment.mLayout_refundtime.setVisibility(View.GONE);

                    fragment.mLayout_btns.setVisibility(View.VISIBLE);
                    fragment.mButton1.setVisibility(View.VISIBLE);
                    fragment.mButton2.setVisibility(View.GONE);
                    fragment.mButton3.setVisibility(View.GONE);
                    fragment.mButton4.setVisibility(View.GONE);
                    fragment.mButton5.setVisibility(View.GONE);
                    fragment.mButton6.setVisibility(View.GONE);
                    fragment.mButton7.setVisibility(View.GONE);
                    fragment.mButton8.setVisibility(View.GONE);
                }
                break;
                case 6: {
                    // Status 6 offers buttons 1, 2 and 3: button 2 opens LogisticsActivity and
                    // button 3 sends action "4". It shows the identify-time and deliver-time rows.
                    fragment.mLayout_address.setClickable(false);
                    fragment.mTextView_tips.setVisibility(View.GONE);
                    fragment.mLayout_paypattern.setVisibility(View.VISIBLE);
                    fragment.mLayout_paytime.setVisibility(View.VISIBLE);
                    fragment.mLayout_identifytime.setVisibility(View.VISIBLE);
                    fragment.mLayout_delivertime.setVisibility(View.VISIBLE);
                    fragment.mLayout_confirmgoodstime.setVisibility(View.GONE);
                    fragment.mLayout_confirmtime.setVisibility(View.GONE);
                    fragment.mLayout_canceltime.setVisibility(View.GONE);
                    fragment.mLayout_aftersaleapplytime.setVisibility(View.GONE);
                    fragment.mLayout_aftersaleexamine.setVisibility(View.GONE);
                    fragment.mLayout_returngoods.setVisibility(View.GONE);
                    fragment.mLayout_aftersaleidentify.setVisibility(View.GONE);
                    fragment.mLayout_refundtime.setVisibility(View.GONE);

                    fragment.mLayout_btns.setVisibility(View.VISIBLE);
                    fragment.mButton1.setVisibility(View.VISIBLE);
                    fragment.mButton2.setVisibility(View.VISIBLE);
                    fragment.mButton3.setVisibility(View.VISIBLE);
                    fragment.mButton4.setVisibility(View.GONE);
                    fragment.mButton5.setVisibility(View.GONE);
                    fragment.mButton6.setVisibility(View.GONE);
                    fragment.mButton7.setVisibility(View.GONE);
                    fragment.mButton8.setVisibility(View.GONE);
                }
                break;
                case 7: {
                    fragment.mLayout_address.setClickable(false);
                    fragment.mTextView_tips.setVisibility(View.GONE);
                    fragment.mLayout_paypattern.setVisibility(View.VISIBLE);
                    fragment.mLayout_paytime.setVisibility(View.VISIBLE);
                    fragment.mLayout_identifytime.setVisibility(View.VISIBLE);
                    fragment.mLayout_delivertime.setVisibility(View.VISIBLE);
                    // The two confirm rows depend on whether the response carries their times. For
                    // example, a null confirmedTime with a set confirmedBuyTime shows only the
                    // confirm-goods-time row.
                    if (responseData.body.order.confirmedTime == null) {
                        fragment.mLayout_confirmtime.setVisibility(View.GONE);
                    } else {
                        fragment.mLayout_confirmtime.setVisibility(View.VISIBLE);
                    }
                    if (responseData.body.order.confirmedBuyTime == null) {
                        fragment.mLayout_confirmgoodstime.setVisibility(View.GONE);
                    } else {
                        fragment.mLayout_confirmgoodstime.setVisibility(View.VISIBLE);
                    }
                    fragment.mLayout_canceltime.setVisibility(View.GONE);
                    fragment.mLayout_aftersaleapplytime.setVisibility(View.GONE);
                    fragment.mLayout_aftersaleexamine.setVisibility(View.GONE);
                    fragment.mLayout_returngoods.setVisibility(View.GONE);
                    fragment.mLayout_aftersaleidentify.setVisibility(View.GONE);
                    fragment.mLayout_refundtime.setVisibility(View.GONE);

                    fragment.mLayout_btns.setVisibility(View.VISIBLE);
                    // isAfter chooses between buttons 6 and 9, so exactly one of them is visible
                    // in status 7. true shows button 6, which opens the dialog. false shows button
                    // 9, which opens CheckAfterSaleCompleteActivity.
                    if (responseData.body.order.isAfter) {
                        fragment.mButton6.setVisibility(View.VISIBLE);
                        fragment.mButton9.setVisibility(View.GONE);
                    } else {
                        fragment.mButton6.setVisibility(View.GONE);
                        fragment.mButton9.setVisibility(View.VISIBLE);
                    }
                    fragment.mButton1.setVisibility(View.VISIBLE);
                    fragment.mButton2.setVisibility(View.GONE);
                    fragment.mButton3.setVisibility(View.GONE);
                    fragment.mButton4.setVisibility(View.GONE);
                    fragment.mButton5.setVisibility(View.GONE);
                    fragment.mButton7.setVisibility(View.VISIBLE);
                    fragment.mButton8.setVisibility(View.GONE);
                }
                break;
                case 8: {
                    // Status 8 shows only the cancel-time row and button 7. It is the only handled
                    // status that hides the two pay rows apart from status 0.
                    fragment.mLayout_address.setClickable(false);
                    fragment.mTextView_tips.setVisibility(View.GONE);
                    fragment.mLayout_paypattern.setVisibility(View.GONE);
                    fragment.mLayout_paytime.setVisibility(View.GONE);
                    fragment.mLayout_identifytime.setVisibility(View.GONE);
                    fragment.mLayout_delivertime.setVisibility(View.GONE);
                    fragment.mLayout_confirmgoodstime.setVisibility(View.GONE);
                    fragment.mLayout_confirmtime.setVisibility(View.GONE);
                    fragment.mLayout_canceltime.setVisibility(View.VISIBLE);
                    fragment.mLayout_aftersaleapplytime.setVisibility(View.GONE);
                    fragment.mLayout_aftersaleexamine.setVisibility(View.GONE);
                    fragment.mLayout_returngoods.setVisibility(View.GONE);
                    fragment.mLayout_aftersaleidentify.setVisibility(View.GONE);
                    fragment.mLayout_refundtime.setVisibility(View.GONE);

                    fragment.mLayout_btns.setVisibility(View.VISIBLE);
                    fragment.mButton1.setVisibility(View.GONE);
                    fragment.mButton2.setVisibility(View.GONE);
                    fragment.mButton3.setVisibility(View.GONE);
                    fragment.mButton4.setVisibility(View.GONE);
                    fragment.mButton5.setVisibility(View.GONE);
                    fragment.mButton6.setVisibility(View.GONE);
                    fragment.mButton7.setVisibility(View.VISIBLE);
                    fragment.mButton8.setVisibility(View.GONE);
                }
                break;
            }
            // Reached for every status code, whether a case handled it or not. The content status
            // is therefore set even for a code the switch ignores.
            fragment.setCurrentViewStatus(1);
        }

        @Override
        protected void onErrorResponse(MyPurchaseDetailFragment fragment, int errorCode, String msg) {
            // An error keeps the values stored by earlier responses and only sets status 3. The
            // retry text of that state sends the request again.
            fragment.setCurrentViewStatus(3);
        }
    }

    /**
     * Response wrapper whose body carries a single order. onResponse treats a null body as a
     * failure.
     */
    public static class MyPurchaseDetailResponseData extends ResponseData<MyPurchaseDetailResponseData.MyPurchaseDetailResponseBody> {

        public static class MyPurchaseDetailResponseBody extends ResponseData.ResponseBody {
            public Order order;

            /**
             * Order and Address are private nested classes with private fields. The enclosing
             * fragment can still read them, because Java allows access to private members anywhere
             * within one top-level class.
             */
            private static class Order {
                private long orderID;
                private String createTime;
                private String confirmedTime;
                private String payTime;
                private String appraisaledTime;
                private String confirmedBuyTime;
                private String deliveryedTime;
                private String cancelTime;
                private String orderNO;
                private String payType;
                private String goodsName;
                /**
                 * A goodsBuyPrice of exactly 0 hides the old price. orderPrice fills the current
                 * price and is the price passed to CashierActivity.
                 */
                private double goodsBuyPrice;
                private double orderPrice;
                private String freightDesc;
                private String orderStatusDes;
                private String goodsPicUrl;
                private String orderMsg;
                /**
                 * Selects the case in onResponse. Codes 0 to 8 have cases, and any other code only
                 * gets the button resets.
                 */
                private int orderStatusCode;
                private boolean isAfter;//售后状态（true代表可申请售后，false代表不可申请售后）
                private Address address;

                private static class Address {
                    private String receiver;
                    private String receiverMobile;
                    private String area;
                    private String detailedAddress;
                }
            }
        }
    }

    /**
     * Carries only the order number for the detail request. A null number from a missing intent
     * extra is stored here unchanged.
     */
    public static class MyPurchaseDetailRequestBody extends RequestBody {
        public String orderNO;

        public MyPurchaseDetailRequestBody(String orderNO) {
            this.orderNO = orderNO;
        }
    }

    /**
     * Used for every OtherAPI call. This fragment passes actionType as the string "0", "3" or "4".
     */
    public static class OtherRequestBody extends RequestBody {
        private String orderNO;
        private String actionType;

        public OtherRequestBody(String orderNO, String actionType) {
            this.orderNO = orderNO;
            this.actionType = actionType;
        }
    }

    /**
     * The body declares no fields, so this response only tells the callbacks whether the call
     * succeeded.
     */
    public static class OtherResponseData extends ResponseData<OtherResponseData.OtherResponseBody> {
        public static class OtherResponseBody extends ResponseData.ResponseBody {
        }
    }

    /**
     * Used by buttons 3 and 8 and by the "SCDD" dialog. All three uses share one request type and
     * differ only in actionType.
     */
    public static class OtherAPI extends BaseAPI<MyPurchaseDetailFragment, OtherRequestBody, OtherResponseData> {
        private OtherRequestBody requestBody;

        protected OtherAPI(MyPurchaseDetailFragment apiCaller, String orderNO, String actionType) {
            super(apiCaller);
            requestBody = new OtherRequestBody(orderNO, actionType);
        }

        @Override
        protected OtherRequestBody getRequestBody() {
            return requestBody;
        }

        @Override
        protected String getRequestType() {
            // One request type serves all three action codes. Only actionType in the body changes
            // between them.
            return "cancelDirectBuyOrder";
        }

        @Override
        protected Class<OtherResponseData> getResponseDataClazz() {
            return OtherResponseData.class;
        }

        @Override
        protected void onResponse(MyPurchaseDetailFragment fragment, OtherResponseData responseData) {
            ((BaseActivity) fragment.getActivity()).closeUpdateWindow();
            // Success shows a toast and finishes the host activity, rather than reloading this
            // detail view.
            fragment.showToast(fragment.getResources().getString(R.string.mine_purchase_operation_success));
            fragment.getActivity().finish();
        }

        @Override
        protected void onErrorResponse(MyPurchaseDetailFragment fragment, int errorCode, String msg) {
            ((BaseActivity) fragment.getActivity()).closeUpdateWindow();
            // On error the message given to the callback is shown and the activity stays open. The
            // same button or dialog can then be used again.
            fragment.showToast(msg);
        }
    }
}
