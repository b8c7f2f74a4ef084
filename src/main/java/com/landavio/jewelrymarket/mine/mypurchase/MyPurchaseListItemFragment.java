/*
 * Shows one tab of the buyer's orders as a paged list and runs the actions a buyer can take on
 * each order. The fragment sends MyPurchaseListItemAPI through APIHelper with its order type code
 * and a page number, and the response handler either fills or extends the list and shows or hides
 * load-more. The page counter is shared by all request paths, and a failed load-more rolls it
 * back. Each row, a MyPurchaseListItem, picks its action buttons from the order's status code and
 * keeps that order's number for its click handlers. Delete and take go through a confirm dialog
 * and OtherAPI, refund goes through a reason dialog and BuyerApplyHandleAPI, and a success in
 * either API calls onResume to reload page one.
 */
package com.landavio.jewelrymarket.mine.mypurchase;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.base.utils.Deduplication;
import com.landavio.jewelrymarket.base.utils.WindowParameter;
import com.landavio.jewelrymarket.buy.CashierActivity;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.components.list.DefaultListFragment;
import com.landavio.jewelrymarket.main.MainActivity;
import com.landavio.jewelrymarket.mine.mysale.SetDeliverNumActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The ValidFragment lint check is suppressed because the constructor takes the order type and
 * title. These values are kept in fields and in the arguments Bundle, where a fragment that the
 * system makes again with the empty constructor reads them.
 */
@SuppressLint("ValidFragment")
public class MyPurchaseListItemFragment extends DefaultListFragment {
    /**
     * Order type code sent with every list request. It is set by the constructor and read back
     * from the arguments in onCreate.
     */
    private int mOrderTypeCode;
    private List mList = new ArrayList();
    private String mTitle;
    /**
     * requestType values carried by each MyPurchaseListItemAPI. Its response handler uses them to
     * decide whether a page replaces the list or is appended, and whether a failure rolls back
     * page.
     */
    private static final int REQUEST_REFRESH = 1;
    private static final int REQUEST_LOADMORE = 2;
    /**
     * Refund reason dialog last built by returnMoney. The button listener in returnMoney dismisses
     * whichever dialog this field holds at the moment of the click.
     */
    private Dialog dialog_1;

    public MyPurchaseListItemFragment(int orderTypeCode, String title) {
        mOrderTypeCode = orderTypeCode;
        mTitle = title;
        Bundle args = new Bundle();
        args.putInt("orderTypeCode", orderTypeCode);
        args.putString("title", title);
        setArguments(args);
    }

    /**
     * Used when the system makes the fragment again. The fields keep their defaults until onCreate
     * copies the values from the arguments.
     */
    public MyPurchaseListItemFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system makes again (after a rotation or a restart) has only its
        // arguments.
        mOrderTypeCode = getArguments().getInt("orderTypeCode");
        mTitle = getArguments().getString("title");
    }

    @Override
    protected String getTitle() {
        return mTitle;
    }

    @Override
    protected int getMode() {
        return 3;
    }

    /**
     * Pull-to-refresh always asks for page 1 with REQUEST_REFRESH and then resets the counter, so
     * the next load-more asks for page 2. The request is built with the literal 1, so setting page
     * after putAPI does not change it.
     */
    @Override
    protected void onRefresh() {
        APIHelper.getInstance().putAPI(new MyPurchaseListItemAPI(this, mOrderTypeCode, 1, REQUEST_REFRESH));
        page = 1;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * Last page requested. It starts at 1, each load-more raises it before sending, and each
     * refresh path sets it back to 1. A failed load-more lowers it again in onErrorResponse; for
     * example it goes from 1 to 2 on a load-more and back to 1 if that request fails.
     */
    int page = 1;

    /**
     * Raises page before building the request, so the request carries the next page: with page at
     * 3 the request asks for page 4.
     */
    @Override
    protected void onLoadMore() {
        page++;
        APIHelper.getInstance().putAPI(new MyPurchaseListItemAPI(this, mOrderTypeCode, page, REQUEST_LOADMORE));
    }

    /**
     * Each return to the fragment sets status 0, resets page and requests the first page, so the
     * list shows the server's current orders. The API callbacks in this file also call this method
     * directly to reload after an action.
     */
    @Override
    public void onResume() {
        super.onResume();
        setCurrentViewStatus(0);
        page = 1;
        APIHelper.getInstance().putAPI(new MyPurchaseListItemAPI(this, mOrderTypeCode, 1, REQUEST_REFRESH));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //Hint:此方法既可监听页面展示，也可监听页面隐藏
        if (isVisibleToUser) {
            // Becoming visible runs the same reload as onResume. Becoming hidden sends no request
            // and only reaches super.
            setCurrentViewStatus(0);
            APIHelper.getInstance().putAPI(new MyPurchaseListItemAPI(this, mOrderTypeCode, 1, REQUEST_REFRESH));
            page = 1;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected int getEmptyLayoutID() {
        return R.layout.mine_fragment_purchase_empty;
    }

    @Override
    protected int getErrorLayoutID() {
        return R.layout.base_fragment_error_layout;
    }

    /**
     * The error layout's retry button repeats the first-page refresh. It sets status 0 and page 1
     * before the request, as onResume does.
     */
    @Override
    protected void initError(Bundle savedInstanceState, View errorView) {
        Button emptyBtn = (Button) errorView.findViewById(R.id.base_fragment_tv_againloading);
        emptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCurrentViewStatus(0);
                page = 1;
                APIHelper.getInstance().putAPI(new MyPurchaseListItemAPI(MyPurchaseListItemFragment.this, mOrderTypeCode, 1, REQUEST_REFRESH));
            }
        });
    }

    /**
     * The empty layout's button leaves this list and opens MainActivity. The base setup still runs
     * afterwards through super.initEmpty.
     */
    @Override
    protected void initEmpty(Bundle savedInstanceState, View emptyView) {
        Button emptyBtn = (Button) emptyView.findViewById(R.id.mine_purchase_go);
        emptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.start(getBaseActivity());
            }
        });
        super.initEmpty(savedInstanceState, emptyView);
    }

    /**
     * Every row uses the same item type, whatever viewType is passed.
     */
    @Override
    protected BaseListItem getListItem(int viewType) {
        return new MyPurchaseListItem();
    }

    /**
     * One row of the list. bindData fills the views and copies the order's number and price into
     * fields, and the click handlers read those fields, so each click acts on the order last bound
     * to this row. The item is its own listener for both the row's views and the DefaultDialog
     * buttons.
     */
    private class MyPurchaseListItem extends BaseListItem<MyPurchaseListItemResponseData.MyPurchaseListItemResponseBody.OrderList> implements View.OnClickListener, DefaultDialog.IDefaultDialogClickListener {

        private TextView mButtonDel;
        private TextView mButtonDelive;
        private TextView mButtonReason;
        private TextView mButtonagree;
        private TextView mButtonTake;
        private TextView mButtonPay;
        private TextView mButton1;
        private TextView mButton2;
        private TextView mButton3;
        private TextView mButton4;
        private TextView mButtonReturnGood;
        private TextView mButtonArbitrate;
        private TextView mButtonApplyRefund;
        private TextView mButton5;
        private TextView mButton6;
        private TextView mButton7;
        private TextView mButton8;
        /**
         * Copied from the bound order in bindData. mOrderNO is the key that every action sends,
         * and mGoodPrice is parsed when paying.
         */
        private String mOrderNO;
        private String mGoodsName;
        private String mGoodsDes;
        private String mGoodPrice;

        @Override
        public int getItemLayout() {
            return R.layout.mine_view_purchase_listitem_new;
        }

        /**
         * Looks up the row's views once per item. mButtonReason gets new wrap-content LinearLayout
         * params whose width is half the window width; for example, a 1080 px wide window gives
         * 540 px.
         */
        @Override
        public void init(View view) {
            mLayout_content = view.findViewById(R.id.mine_purchase_listitem_layout_detail);
            mButtonDel = (TextView) view.findViewById(R.id.mine_sale_listitem_btn_del);
            mButtonDelive = (TextView) view.findViewById(R.id.mine_sale_listitem_btn_delive);
            mButtonTake = (TextView) view.findViewById(R.id.mine_sale_listitem_btn_take);
            mButtonPay = (TextView) view.findViewById(R.id.mine_sale_listitem_btn_mine_purchase_pay);
            mButtonArbitrate = (TextView) view.findViewById(R.id.mine_sale_listitem_btn_apply_arbitrate);
            mButtonReturnGood = (TextView) view.findViewById(R.id.mine_sale_listitem_btn_apply_return_good);
            mButtonApplyRefund = (TextView) view.findViewById(R.id.mine_sale_listitem_btn_apply_refund);
            mButtonReason = (TextView) view.findViewById(R.id.mine_sale_listitem_btn_reason);
            mButtonagree = (TextView) view.findViewById(R.id.mine_sale_listitem_textview_auto_agree);

            mTextView_time = (TextView) view.findViewById(R.id.mine_purchase_listitem_textview_time);
            mTextView_goodsstate = (TextView) view.findViewById(R.id.mine_purchase_listitem_textview_goodsstate);
            mImageView_goodspic = (ImageView) view.findViewById(R.id.mine_purchase_listitem_imageview_goodspic);
            mTextView_goodsname = (TextView) view.findViewById(R.id.mine_purchase_listitem_textview_goodsname);
            mTextView_priceold = (TextView) view.findViewById(R.id.mine_purchase_listitem_textview_priceold);
            mTextView_pricenew = (TextView) view.findViewById(R.id.mine_purchase_listitem_textview_pricenew);

            int width = WindowParameter.getWindowWidth(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.width = width / 2;
            mButtonReason.setLayoutParams(lp);
        }

        /**
         * Display views found in init and written on every bindData.
         */
        private ImageView mImageView_goodspic;
        private TextView mTextView_time;
        private TextView mTextView_goodsstate;
        private TextView mTextView_goodsname;
        private TextView mTextView_priceold;
        private TextView mTextView_pricenew;
        private View mLayout_btns;
        private View mLayout_content;

        /**
         * Fills the row's text and image, stores the order's keys for the click handlers, and then
         * sets each action view's visibility from orderStatusCode.
         */
        @Override
        public void bindData(MyPurchaseListItemResponseData.MyPurchaseListItemResponseBody.OrderList orderList) {
            mTextView_time.setText(orderList.createTime);
            mTextView_goodsstate.setText(orderList.orderStatusDes);
            ImageHelper.getInstance().get(orderList.goodsPicUrl, mImageView_goodspic);
            mTextView_goodsname.setText(orderList.goodsName);
            // orderPrice is a String, so String.valueOf shows it as received, or the text "null"
            // when the field is missing.
            mTextView_pricenew.setText(String.valueOf(orderList.orderPrice));

            mOrderNO = orderList.orderNO;
            mGoodsName = orderList.goodsName;
            mGoodsDes = orderList.orderStatusDes;
            mGoodPrice = orderList.orderPrice;


            // Listeners are set again on each bind. They all point to this item, and onClick tells
            // them apart by view id.
            mButtonDel.setOnClickListener(this);
            mButtonDelive.setOnClickListener(this);
            mButtonTake.setOnClickListener(this);
            mButtonPay.setOnClickListener(this);
            mButtonArbitrate.setOnClickListener(this);
            mButtonReturnGood.setOnClickListener(this);
            mButtonApplyRefund.setOnClickListener(this);
            mLayout_content.setOnClickListener(this);

            // Each listed code sets the visibility of all nine action views, so for these codes a
            // recycled row keeps no button from its previous order. mButtonReason mostly shows
            // orderTimeMsg; codes 54 and 60 show reasonMsg instead.
            switch (orderList.orderStatusCode) {
                // Code 10 shows delete and pay, along with the time message.
                case 10:
                    mButtonDel.setVisibility(View.VISIBLE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonPay.setVisibility(View.VISIBLE);
                    mButtonArbitrate.setVisibility(View.GONE);
                    mButtonReturnGood.setVisibility(View.GONE);
                    mButtonApplyRefund.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.VISIBLE);
                    mButtonagree.setVisibility(View.GONE);
                    mButtonReason.setText(orderList.orderTimeMsg);

                    break;
                // Code 20 shows only the refund button and the time message.
                case 20:
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonPay.setVisibility(View.GONE);
                    mButtonArbitrate.setVisibility(View.GONE);
                    mButtonReturnGood.setVisibility(View.GONE);
                    mButtonApplyRefund.setVisibility(View.VISIBLE);
                    mButtonReason.setVisibility(View.VISIBLE);
                    mButtonagree.setVisibility(View.GONE);
                    mButtonReason.setText(orderList.orderTimeMsg);
                    break;
                // Code 30 shows the take and return-goods buttons with the time message.
                case 30:
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.VISIBLE);
                    mButtonPay.setVisibility(View.GONE);
                    mButtonArbitrate.setVisibility(View.GONE);
                    mButtonReturnGood.setVisibility(View.VISIBLE);
                    mButtonApplyRefund.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.VISIBLE);
                    mButtonagree.setVisibility(View.GONE);
                    mButtonReason.setText(orderList.orderTimeMsg);
                    break;
                // Codes 40, 41, 42, 52, 53, 70, 74, 75 and 80 all hide the nine action views.
                case 40:
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonPay.setVisibility(View.GONE);
                    mButtonArbitrate.setVisibility(View.GONE);
                    mButtonReturnGood.setVisibility(View.GONE);
                    mButtonApplyRefund.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.GONE);
                    mButtonagree.setVisibility(View.GONE);
                    break;
                case 41:
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonPay.setVisibility(View.GONE);
                    mButtonArbitrate.setVisibility(View.GONE);
                    mButtonReturnGood.setVisibility(View.GONE);
                    mButtonApplyRefund.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.GONE);
                    mButtonagree.setVisibility(View.GONE);
                    break;
                case 42:
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonPay.setVisibility(View.GONE);
                    mButtonArbitrate.setVisibility(View.GONE);
                    mButtonReturnGood.setVisibility(View.GONE);
                    mButtonApplyRefund.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.GONE);
                    mButtonagree.setVisibility(View.GONE);

                    break;
                // Code 51 shows the time message only, as codes 71 and 73 below do.
                case 51:
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonPay.setVisibility(View.GONE);
                    mButtonArbitrate.setVisibility(View.GONE);
                    mButtonReturnGood.setVisibility(View.GONE);
                    mButtonApplyRefund.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.VISIBLE);
                    mButtonReason.setText(orderList.orderTimeMsg);
                    mButtonagree.setVisibility(View.GONE);
                    break;
                case 52:
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonPay.setVisibility(View.GONE);
                    mButtonArbitrate.setVisibility(View.GONE);
                    mButtonReturnGood.setVisibility(View.GONE);
                    mButtonApplyRefund.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.GONE);
                    mButtonagree.setVisibility(View.GONE);
                    break;
                case 53:
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonPay.setVisibility(View.GONE);
                    mButtonArbitrate.setVisibility(View.GONE);
                    mButtonReturnGood.setVisibility(View.GONE);
                    mButtonApplyRefund.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.GONE);
                    mButtonagree.setVisibility(View.GONE);
                    break;
                // Code 54 is the only case that shows mButtonagree. It holds orderTimeMsg while
                // mButtonReason holds reasonMsg, next to the take and arbitrate buttons.
                case 54:
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.VISIBLE);
                    mButtonPay.setVisibility(View.GONE);
                    mButtonArbitrate.setVisibility(View.VISIBLE);
                    mButtonReturnGood.setVisibility(View.GONE);
                    mButtonApplyRefund.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.VISIBLE);
                    mButtonagree.setVisibility(View.VISIBLE);
                    mButtonReason.setText(orderList.reasonMsg);
                    mButtonagree.setText(orderList.orderTimeMsg);
                    break;
                // Code 55 shows take with the time message.
                case 55:
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.VISIBLE);
                    mButtonPay.setVisibility(View.GONE);
                    mButtonArbitrate.setVisibility(View.GONE);
                    mButtonReturnGood.setVisibility(View.GONE);
                    mButtonApplyRefund.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.VISIBLE);
                    mButtonagree.setVisibility(View.GONE);
                    mButtonReason.setText(orderList.orderTimeMsg);
                    break;
                // Code 60 shows arbitrate with reasonMsg.
                case 60:
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonPay.setVisibility(View.GONE);
                    mButtonArbitrate.setVisibility(View.VISIBLE);
                    mButtonReturnGood.setVisibility(View.GONE);
                    mButtonApplyRefund.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.VISIBLE);
                    mButtonReason.setText(orderList.reasonMsg);
                    mButtonagree.setVisibility(View.GONE);
                    break;
                case 70:
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonPay.setVisibility(View.GONE);
                    mButtonArbitrate.setVisibility(View.GONE);
                    mButtonReturnGood.setVisibility(View.GONE);
                    mButtonApplyRefund.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.GONE);
                    mButtonagree.setVisibility(View.GONE);
                    break;
                case 71:
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonPay.setVisibility(View.GONE);
                    mButtonArbitrate.setVisibility(View.GONE);
                    mButtonReturnGood.setVisibility(View.GONE);
                    mButtonApplyRefund.setVisibility(View.GONE);
                    mButtonReason.setText(orderList.orderTimeMsg);
                    mButtonagree.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.VISIBLE);

                    break;
                // Code 72 is the only case that shows the delive button, which opens
                // SetDeliverNumActivity for this order.
                case 72:
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.VISIBLE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonPay.setVisibility(View.GONE);
                    mButtonArbitrate.setVisibility(View.GONE);
                    mButtonReturnGood.setVisibility(View.GONE);
                    mButtonApplyRefund.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.VISIBLE);
                    mButtonagree.setVisibility(View.GONE);
                    mButtonReason.setText(orderList.orderTimeMsg);

                    break;
                case 73:
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonPay.setVisibility(View.GONE);
                    mButtonArbitrate.setVisibility(View.GONE);
                    mButtonReturnGood.setVisibility(View.GONE);
                    mButtonApplyRefund.setVisibility(View.GONE);
                    mButtonReason.setText(orderList.orderTimeMsg);
                    mButtonagree.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.VISIBLE);
                    break;
                case 74:
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonPay.setVisibility(View.GONE);
                    mButtonArbitrate.setVisibility(View.GONE);
                    mButtonReturnGood.setVisibility(View.GONE);
                    mButtonApplyRefund.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.GONE);
                    mButtonagree.setVisibility(View.GONE);
                    break;
                case 75:
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonPay.setVisibility(View.GONE);
                    mButtonArbitrate.setVisibility(View.GONE);
                    mButtonReturnGood.setVisibility(View.GONE);
                    mButtonApplyRefund.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.GONE);
                    mButtonagree.setVisibility(View.GONE);
                    break;
                case 80:
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonPay.setVisibility(View.GONE);
                    mButtonArbitrate.setVisibility(View.GONE);
                    mButtonReturnGood.setVisibility(View.GONE);
                    mButtonApplyRefund.setVisibility(View.GONE);

                    mButtonReason.setVisibility(View.GONE);
                    mButtonagree.setVisibility(View.GONE);

                    break;
                default:
                    break;
            }
        }

        /**
         * Dispatches by view id. The detail layout opens MyPurchaseDetailActivity; the other ids
         * match the action views set up in bindData.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mine_sale_listitem_btn_delive:
                    SetDeliverNumActivity.start((BaseActivity) getActivity(), mOrderNO, 2);
                    break;
                case R.id.mine_sale_listitem_btn_del:
                    // Delete and take only open a tagged DefaultDialog. The request is sent from
                    // onClickRightBtn, which reads the tag back.
                    showDialog(new DefaultDialog(getResources().getString(R.string.mine_purchase_deleteorder_dialog_content), getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), this), "SCDD");
                    break;
                case R.id.mine_sale_listitem_btn_take:
                    showDialog(new DefaultDialog(getResources().getString(R.string.mine_purchase_confirmgoods_dialog_content), getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), this), "QRSH");
                    break;
                case R.id.mine_sale_listitem_btn_mine_purchase_pay:
                    // Pays with the goods name currently shown in the row and the stored price.
                    // Double.valueOf throws if orderPrice is null or is not a decimal number.
                    CashierActivity.start(getBaseActivity(), mOrderNO, mTextView_goodsname.getText().toString().trim(), "珠宝", Double.valueOf(mGoodPrice), false);
                    // The hosting activity is finished right after CashierActivity is started.
                    getBaseActivity().finish();
                    break;
                case R.id.mine_sale_listitem_btn_apply_arbitrate:
                    MyPurchaseApplyArbitrationActivity.start(getBaseActivity(), mOrderNO);
                    break;
                case R.id.mine_sale_listitem_btn_apply_return_good:
                    BuyerReturnResonActivity.start(getBaseActivity(), mOrderNO);
                    break;
                case R.id.mine_sale_listitem_btn_apply_refund:
                    // Refund opens the reason dialog in returnMoney rather than a plain confirm
                    // dialog.
                    returnMoney(mOrderNO);
                    break;
                case R.id.mine_purchase_listitem_layout_detail:
                    MyPurchaseDetailActivity.start((BaseActivity) getActivity(), mOrderNO);
                    break;
            }
        }

        /**
         * The left button only closes the dialog; nothing is sent.
         */
        @Override
        public void onClickLeftBtn(DefaultDialog defaultDialog) {
            defaultDialog.dismiss();
        }

        /**
         * The right button confirms the action. For each known tag it closes the dialog, shows the
         * activity's update window and then sends OtherAPI, whose callbacks close the window
         * again. A tag not listed here does nothing and leaves the dialog open.
         */
        @Override
        public void onClickRightBtn(DefaultDialog defaultDialog) {
            switch (defaultDialog.getTag()) {
                case "SCDD":
                    defaultDialog.dismiss();
                    ((BaseActivity) getActivity()).showUpdateWindow();
                    // The delete dialog sends action type "1"; the take dialog below sends "4".
                    APIHelper.getInstance().putAPI(new OtherAPI(MyPurchaseListItemFragment.this, mOrderNO, "1"));
                    break;
                case "QRSH":
                    defaultDialog.dismiss();
                    ((BaseActivity) getActivity()).showUpdateWindow();
                    APIHelper.getInstance().putAPI(new OtherAPI(MyPurchaseListItemFragment.this, mOrderNO, "4"));
                    break;
            }
        }
    }


    /**
     * Fetches one page of orders. The requestType given to the constructor decides in onResponse
     * whether the page replaces the list, scrolled back to the top, or is appended.
     */
    public static class MyPurchaseListItemAPI extends BaseAPI<MyPurchaseListItemFragment, MyPurchaseListItemRequestBody, MyPurchaseListItemResponseData> {

        private MyPurchaseListItemRequestBody requestBody;
        /**
         * REQUEST_REFRESH or REQUEST_LOADMORE. On a non-empty page, any other value adds no rows
         * but still updates load-more and stops the pull.
         */
        private int requestType;

        /**
         * The request body is built here, so changes to the fragment's page after construction do
         * not alter a request that is already queued.
         */
        protected MyPurchaseListItemAPI(MyPurchaseListItemFragment myPurchaseListItemFragment, int orderTypeCode, int pageNo, int requestType) {
            super(myPurchaseListItemFragment);
            this.requestType = requestType;
            this.requestBody = new MyPurchaseListItemRequestBody(orderTypeCode, pageNo);
        }

        @Override
        protected MyPurchaseListItemRequestBody getRequestBody() {
            return requestBody;
        }

        @Override
        protected String getRequestType() {
            return "directBuyOrderList";
        }

        @Override
        protected Class<MyPurchaseListItemResponseData> getResponseDataClazz() {
            return MyPurchaseListItemResponseData.class;
        }

        @Override
        protected void onResponse(MyPurchaseListItemFragment myPurchaseListItemFragment, MyPurchaseListItemResponseData myPurchaseListItemResponseData) {

            // A missing body gets status 3, the same status onErrorResponse sets. A null or empty
            // orderList stops the pull, hides load-more after a load-more, and gets status 2 after
            // a refresh.
            if (null == myPurchaseListItemResponseData.body) {
                myPurchaseListItemFragment.setCurrentViewStatus(3);
            } else if (null == myPurchaseListItemResponseData.body.orderList || 0 == myPurchaseListItemResponseData.body.orderList.size()) {
                myPurchaseListItemFragment.stopPull();
                if (requestType == REQUEST_LOADMORE) {
                    myPurchaseListItemFragment.hideLoadMore();
                } else {
                    myPurchaseListItemFragment.setCurrentViewStatus(2);
                }
            } else {
                // A non-empty page replaces the rows on refresh and is appended as received on
                // load-more.
                switch (requestType) {
                    case REQUEST_REFRESH:
                        myPurchaseListItemFragment.setData(myPurchaseListItemResponseData.body.orderList);
                        // Scrolls back to the first row after the rows are replaced.
                        myPurchaseListItemFragment.setSelection(0);
                        break;
                    case REQUEST_LOADMORE:
                        myPurchaseListItemFragment.addData(myPurchaseListItemResponseData.body.orderList);
                        break;
                }
                // The server's isEnd decides whether load-more stays offered. stopPull then runs
                // in both cases.
                if (myPurchaseListItemResponseData.body.isEnd) {
                    myPurchaseListItemFragment.hideLoadMore();
                } else {
                    myPurchaseListItemFragment.showLoadMore();
                }
                myPurchaseListItemFragment.stopPull();
            }
        }

        @Override
        protected void onErrorResponse(MyPurchaseListItemFragment myPurchaseListItemFragment, int errorCode, String msg) {
            // The pull indicator is stopped before switching to status 3, and the server message
            // is shown as a toast. A failed load-more keeps the rows shown and gives its page back.
            myPurchaseListItemFragment.stopPull();
            if (requestType == REQUEST_LOADMORE) {
                myPurchaseListItemFragment.page--;
            } else {
                myPurchaseListItemFragment.setCurrentViewStatus(3);
            }
            myPurchaseListItemFragment.showToast(msg);
        }
    }

    /**
     * Carries the order type and the page number; pageNo is 1 for every refresh request.
     */
    public static class MyPurchaseListItemRequestBody extends RequestBody {
        private int orderTypeCode;
        private int pageNo;

        public MyPurchaseListItemRequestBody(int orderTypeCode, int pageNo) {
            this.orderTypeCode = orderTypeCode;
            this.pageNo = pageNo;
        }

    }


    /**
     * Response for one page: isEnd ends paging and orderList holds the rows, which may be null or
     * empty.
     */
    public static class MyPurchaseListItemResponseData extends ResponseData<MyPurchaseListItemResponseData.MyPurchaseListItemResponseBody> {

        public static class MyPurchaseListItemResponseBody extends ResponseBody {
            private int pageNO;
            private boolean isEnd;
            private List<OrderList> orderList;

            /**
             * One order as the list shows it. bindData reads every field except orderID and
             * isAfter.
             */
            public static class OrderList implements Deduplication.ILongMatch {
                private long orderID;
                private String orderNO;
                private String goodsName;
                private String goodsPicUrl;
                private String orderStatusDes;
                private String orderTimeMsg;
                private boolean isAfter;
                private int orderStatusCode;
                private String createTime;
                private String reasonMsg;
                private String orderPrice;

                /**
                 * orderID is the key that Deduplication matches rows by, so two entries with the
                 * same orderID count as the same order.
                 */
                @Override
                public long getMatchKey() {
                    return orderID;
                }
            }
        }
    }

    /**
     * 买家异常处理申请API
     */
    public static class BuyerApplyHandleAPI extends BaseAPI<MyPurchaseListItemFragment, BuyerApplyHandleRequestBody, BuyerApplyHandleResponseBody> {

        /**
         * Request body built once in the constructor from the values passed to it.
         */
        public BuyerApplyHandleRequestBody mBuyerApplyHandleRequestBody;

        /**
         * Sends a buyer request for one order; returnMoney builds it with action type "refund".
         * The update window opens as soon as the object is built, even before putAPI runs, and
         * both callbacks close it.
         */
        protected BuyerApplyHandleAPI(MyPurchaseListItemFragment myPurchaseApplyArbitrationFragment, String actionType, String orderNO, String reason, List goodsPicList) {
            super(myPurchaseApplyArbitrationFragment);
            this.mBuyerApplyHandleRequestBody = new BuyerApplyHandleRequestBody(actionType, orderNO, reason, goodsPicList);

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

        @Override
        protected void onResponse(MyPurchaseListItemFragment myPurchaseApplyArbitrationFragment, BuyerApplyHandleResponseBody buyerApplyHandleResponseBody) {
            ((BaseActivity) myPurchaseApplyArbitrationFragment.getActivity()).closeUpdateWindow();
            myPurchaseApplyArbitrationFragment.showToast("操作成功");
            // Calling onResume directly sets status 0, resets page to 1 and asks for the first
            // page again, the same as a return to the screen; super.onResume also runs.
            myPurchaseApplyArbitrationFragment.onResume();
        }

        /**
         * A failure only closes the update window and shows no message.
         */
        @Override
        protected void onErrorResponse(MyPurchaseListItemFragment myPurchaseApplyArbitrationFragment, int errorCode, String msg) {
            ((BaseActivity) myPurchaseApplyArbitrationFragment.getActivity()).closeUpdateWindow();
        }

    }

    /**
     * Fields are sent as given. goodsPicList is the list passed in, which is empty for a refund
     * from returnMoney.
     */
    public static class BuyerApplyHandleRequestBody extends RequestBody {
        String actionType;
        String orderNO;
        String reason;
        List<GoodsPicList> goodsPicList;

        public BuyerApplyHandleRequestBody(String actionType, String orderNO, String reason, List goodsPicList) {
            this.actionType = actionType;
            this.orderNO = orderNO;
            this.reason = reason;
            this.goodsPicList = goodsPicList;
        }
    }

    /**
     * Wraps one picture id for a request's goodsPicList.
     */
    public static class GoodsPicList {
        long picID;

        public GoodsPicList(long picID) {
            this.picID = picID;
        }
    }

    /**
     * Response whose body type is empty; onResponse reads nothing from it.
     */
    public static class BuyerApplyHandleResponseBody extends ResponseData<BuyerApplyHandleResponseBody.BuyerApplyHandleResponseData> {
        public static class BuyerApplyHandleResponseData extends ResponseData.ResponseBody {
        }
    }

    /**
     * Builds and shows a reason dialog for a refund on orderNO. Confirming with blank text (after
     * trim) only shows a toast and keeps the dialog open. Otherwise it sends BuyerApplyHandleAPI
     * with action "refund", the trimmed text and an empty picture list, and then closes the
     * dialog.
     */
    private void returnMoney(final String orderNO) {
        // Nothing adds pictures before the request is sent, so this list goes out empty.
        final List<GoodsPicList> mGoodsPicList = new ArrayList<>();
        View view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.mine_view_reason_dialog, null);
        TextView mTex = (TextView) view.findViewById(R.id.tv_remind);
        Button mButton_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button mButton_confrim = (Button) view.findViewById(R.id.btn_confirm);
        final EditText mEditext = (EditText) view.findViewById(R.id.reason_et);
        mTex.setText("申请退款");
        // The new dialog replaces whatever dialog_1 held before.
        dialog_1 = new Dialog(getBaseActivity(), R.style.common_dialog);
        dialog_1.setContentView(view);
        dialog_1.show();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_cancel:
                        dialog_1.dismiss();
                        break;
                    case R.id.btn_confirm:
                        if (TextUtils.isEmpty(mEditext.getText().toString().trim())) {
                            showToast("请输入理由");
                        } else {
                            APIHelper.getInstance().putAPI(new BuyerApplyHandleAPI(MyPurchaseListItemFragment.this, "refund", orderNO, mEditext.getText().toString().trim(), mGoodsPicList));
                            dialog_1.dismiss();
                        }
                        break;
                }
            }
        };
        mButton_cancel.setOnClickListener(listener);
        mButton_confrim.setOnClickListener(listener);
    }

    /**
     * Applies a response page. Refresh replaces the rows and scrolls to the top, as onResponse
     * does. Load-more passes the new rows through Deduplication.deduplicate against the current
     * data, so orders already shown, matched by orderID, are dropped before appending.
     */
    private void setContent(MyPurchaseListItemResponseData.MyPurchaseListItemResponseBody responseBody, int requestType) {

        if (requestType == REQUEST_REFRESH) {
            setData(responseBody.orderList);
            setSelection(0);
        }
        if (requestType == REQUEST_LOADMORE) {
            addData(Deduplication.deduplicate(getData(), responseBody.orderList));
        }

        if (responseBody.isEnd) {
            hideLoadMore();
        } else {
            showLoadMore();
        }
        stopPull();
    }

    /**
     * 其他API
     */
    public static class OtherAPI extends BaseAPI<MyPurchaseListItemFragment, OtherRequestBody, OtherResponseData> {
        /**
         * Sends one order action with request type cancelDirectBuyOrder and the action type chosen
         * in onClickRightBtn. The caller opens the update window before putAPI, and both callbacks
         * close it.
         */
        private OtherRequestBody requestBody;

        protected OtherAPI(MyPurchaseListItemFragment myPurchaseListItemFragment, String orderNO, String actionType) {
            super(myPurchaseListItemFragment);
            this.requestBody = new OtherRequestBody(orderNO, actionType);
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

        @Override
        protected void onResponse(MyPurchaseListItemFragment myPurchaseListItemFragment, OtherResponseData otherResponseData) {
            ((BaseActivity) myPurchaseListItemFragment.getActivity()).closeUpdateWindow();
            myPurchaseListItemFragment.showToast(myPurchaseListItemFragment.getResources().getString(R.string.mine_purchase_operation_success));
            // Success shows the success string and then reloads page one through onResume.
            myPurchaseListItemFragment.onResume();
        }

        @Override
        protected void onErrorResponse(MyPurchaseListItemFragment myPurchaseListItemFragment, int errorCode, String msg) {
            ((BaseActivity) myPurchaseListItemFragment.getActivity()).closeUpdateWindow();
            // Failure shows the server's message, and the list stays as it was.
            myPurchaseListItemFragment.showToast(msg);
        }
    }

    /**
     * orderNO and actionType exactly as passed to OtherAPI.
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
     * Empty body type; for OtherAPI only success or failure of the call matters.
     */
    public static class OtherResponseData extends ResponseData<OtherResponseData.OtherResponseBody> {
        public static class OtherResponseBody extends ResponseData.ResponseBody {

        }
    }
}
