/*
 * Shows one goods type's seller orders as a paged list and lets the seller act on each order from
 * its row. MySaleListItemAPI loads page one on resume, on becoming visible, on pull-to-refresh and
 * from the error view's reload button; load-more asks for the next page. Each MySaleListItem binds
 * one OrderList, picks its buttons from orderStatus, and keeps that order's number for its clicks.
 * A click opens another screen, or sends an OtherAPI action, sometimes after a confirm or reason
 * dialog. When an action succeeds, OtherAPI calls onResume, which reloads page one so every row
 * shows the new status.
 */
package com.landavio.jewelrymarket.mine.mysale;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.components.list.DefaultListFragment;

import java.util.List;

/**
 * The constructor takes arguments, which the ValidFragment lint check flags, and this annotation
 * silences that check. The type code and title also go into the arguments, where a fragment that
 * the system makes again with the empty constructor reads them.
 */
@SuppressLint("ValidFragment")
public class MySaleListItemFragment extends DefaultListFragment {
    /**
     * Given to each MySaleListItemAPI so its reply knows whether to replace the rows or append to
     * them, and whether a failure gives back a page.
     */
    private static final int REQUEST_REFRESH = 1;
    private static final int REQUEST_LOADMORE = 2;

    /**
     * Last page asked for. Every refresh path sets it to 1, onLoadMore raises it before sending,
     * and MySaleListItemAPI.onErrorResponse lowers it when a load-more fails. Example: pages 1 and
     * 2 shown, load-more sends 3 and fails, mPageNO goes back to 2, and the next load-more asks
     * for 3 again.
     */
    private int mPageNO = 1;
    /**
     * Sent as the type field of each list request.
     */
    private int mGoodsTypeCode;
    private String mTitle;
    /**
     * Reason dialog held by the fragment, not by a row: any row that opens one stores it here, and
     * the cancel and confirm buttons dismiss whatever is stored.
     */
    private AlertDialog myDialog;

    /**
     * Sets the fields directly as well as through the arguments; onCreate then overwrites them
     * from the arguments, so both routes end with the same values.
     */
    public MySaleListItemFragment(int goodsTypeCode, String title) {
        this.mGoodsTypeCode = goodsTypeCode;
        this.mTitle = title;
        Bundle args = new Bundle();
        args.putInt("goodsTypeCode", goodsTypeCode);
        args.putString("title", title);
        setArguments(args);
    }

    /**
     * Leaves the fields at their defaults; onCreate needs arguments, and only the two-argument
     * constructor sets them here.
     */
    public MySaleListItemFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system makes again (after a rotation or a restart) has only its
        // arguments.
        mGoodsTypeCode = getArguments().getInt("goodsTypeCode");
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
     * Pull-to-refresh always asks for page 1; its reply replaces the rows and scrolls to the top.
     */
    @Override
    protected void onRefresh() {
        APIHelper.getInstance().putAPI(new MySaleListItemAPI(MySaleListItemFragment.this, mGoodsTypeCode, 1, REQUEST_REFRESH));
        mPageNO = 1;
    }

    @Override
    protected void onLoadMore() {
        // Raised before the request so it carries the next page: with mPageNO at 1 the request
        // asks for page 2.
        mPageNO++;
        APIHelper.getInstance().putAPI(new MySaleListItemAPI(MySaleListItemFragment.this, mGoodsTypeCode, mPageNO, REQUEST_LOADMORE));
    }

    /**
     * Runs on every resume and is also called by OtherAPI after an order action succeeds, so it is
     * the reload path after any status change. Status 0 is set before the request goes out.
     */
    @Override
    public void onResume() {
        super.onResume();
        setCurrentViewStatus(0);
        this.mPageNO = 1;
        APIHelper.getInstance().putAPI(new MySaleListItemAPI(MySaleListItemFragment.this, mGoodsTypeCode, 1, REQUEST_REFRESH));
    }

    /**
     * Reloads page 1 each time the fragment becomes visible to the user; a hide passes straight to
     * super with no request.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            setCurrentViewStatus(0);
            APIHelper.getInstance().putAPI(new MySaleListItemAPI(MySaleListItemFragment.this, mGoodsTypeCode, 1, REQUEST_REFRESH));
            this.mPageNO = 1;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected int getEmptyLayoutID() {
        return R.layout.mine_fragment_sale_empty;
    }

    @Override
    protected int getErrorLayoutID() {
        return R.layout.base_fragment_error_layout;
    }

    /**
     * The error layout's reload button repeats the resume reload: status 0, page 1, a refresh
     * request.
     */
    @Override
    protected void initError(Bundle savedInstanceState, View errorView) {
        Button emptyBtn = (Button) errorView.findViewById(R.id.base_fragment_tv_againloading);
        emptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentViewStatus(0);
                mPageNO = 1;
                APIHelper.getInstance().putAPI(new MySaleListItemAPI(MySaleListItemFragment.this, mGoodsTypeCode, 1, REQUEST_REFRESH));
            }
        });
    }

    /**
     * Every row gets the same item type, whatever viewType is.
     */
    @Override
    protected BaseListItem getListItem(int viewType) {
        return new MySaleListItem();
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.base_fragment_def_list;
    }


    /**
     * Inner, not static, so it can reach the fragment's activity, resources, dialogs and myDialog.
     * It listens to its own buttons, to the reason dialog's buttons and to DefaultDialog choices.
     * Clicks act on the order that bindData last put into this row.
     */
    public class MySaleListItem extends BaseListItem<MySaleListItemResponseData.MySaleListItemResponseBody.OrderList> implements View.OnClickListener, DefaultDialog.IDefaultDialogClickListener {
        private ImageView mImageView_goodspic;
        private TextView mTextView_time;
        private TextView mTextView_goodsstate;
        private TextView mTextView_goodsname;
        private TextView mTextView_pricenew;
        private TextView mTextView_priceold;


        private View mLayout_buttons;
        private View mLayout_content;
        private TextView mButton0;
        private TextView mButton2;
        private TextView mButton3;
        private TextView mButton4;
        private TextView mButton5;
        private TextView mButton6;
        private TextView mButton8;
        private LinearLayout mLinearLayout;

        private TextView mButtonPrice;
        private TextView mButtonDel;
        private TextView mButtonDelive;
        private TextView mButtonAgree;
        private TextView mButtonDisagree;
        private TextView mButtonTake;
        private TextView mButtonReason;
        private TextView mButtonRefundReason;
        private TextView mButtonagree;


        /**
         * Filled by bindData and read by the click handlers, so a click always acts on the order
         * bound to this row at that time.
         */
        private String mOrderNO;
        private String mGoodsNO;
        private int price;
        private String goodName;
        private String goodPic;
        /**
         * Views of the reason dialog. They are set when a disagree dialog opens, and confirm reads
         * mReason from here.
         */
        private EditText mReason;
        private Button mCancel;
        private Button mConfirm;


        @Override
        public int getItemLayout() {
            return R.layout.mine_view_sale_listitem_new;
        }



        /**
         * Looks up the row's views once. It registers this row as the click listener for seven
         * buttons and the detail layout. mButtonagree only shows text and gets no listener.
         */
        @Override
        public void init(View contentView) {
            mButtonPrice = (TextView) contentView.findViewById(R.id.mine_sale_listitem_btn_price);
            mButtonDel = (TextView) contentView.findViewById(R.id.mine_sale_listitem_btn_del);
            mButtonDelive = (TextView) contentView.findViewById(R.id.mine_sale_listitem_btn_delive);
            mButtonAgree = (TextView) contentView.findViewById(R.id.mine_sale_listitem_btn_agree);
            mButtonDisagree = (TextView) contentView.findViewById(R.id.mine_sale_listitem_btn_disagree);
            mButtonTake = (TextView) contentView.findViewById(R.id.mine_sale_listitem_btn_take);
            mButtonReason = (TextView) contentView.findViewById(R.id.mine_sale_listitem_btn_reason);
            mLinearLayout= (LinearLayout) contentView.findViewById(R.id.mine_sale_listitem_layout_detail);
            mButtonagree = (TextView) contentView.findViewById(R.id.mine_sale_listitem_textview_auto_agree);
            mButtonPrice.setOnClickListener(this);
            mButtonDel.setOnClickListener(this);
            mButtonDelive.setOnClickListener(this);
            mButtonAgree.setOnClickListener(this);
            mButtonDisagree.setOnClickListener(this);
            mButtonTake.setOnClickListener(this);
            mButtonReason.setOnClickListener(this);
            mLinearLayout.setOnClickListener(this);

            // The reason button is given half the window width: on a 1080 px wide window it is 540
            // px wide, with wrap_content height.
            int width = WindowParameter.getWindowWidth(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.width = width / 2;
            mButtonReason.setLayoutParams(lp);

            mTextView_time = (TextView) contentView.findViewById(R.id.mine_sale_listitem_textview_time);
            mTextView_goodsstate = (TextView) contentView.findViewById(R.id.mine_sale_listitem_textview_goodsstate);

            mImageView_goodspic = (ImageView) contentView.findViewById(R.id.mine_sale_listitem_imageview_goodspic);

            mTextView_goodsname = (TextView) contentView.findViewById(R.id.mine_sale_listitem_textview_goodsname);
            mTextView_pricenew = (TextView) contentView.findViewById(R.id.mine_sale_listitem_textview_pricenew);

        }

        /**
         * Copies the order's number, name, picture and amount for later clicks, fills the texts,
         * then sets each button's visibility from orderStatus. Each listed case sets all eight
         * views, so nothing from an order bound to this row before stays visible. A status not
         * listed leaves every button as the previous bind left it.
         */
        @Override
        public void bindData(MySaleListItemResponseData.MySaleListItemResponseBody.OrderList data) {

            mOrderNO = data.orderNo;
            goodName = data.goodsName;
            goodPic = data.hostGragp;
            price = data.orderAmount;

            mTextView_time.setText(data.created);
            mTextView_goodsstate.setText(data.orderStatusMsg);
            // Loads the picture from data.hostGragp into the row's image view.
            ImageHelper.getInstance().get(data.hostGragp, mImageView_goodspic);
            mTextView_goodsname.setText(data.goodsName);
            // The amount is shown as a plain integer: 1500 shows as "1500".
            mTextView_pricenew.setText(String.valueOf(data.orderAmount));

            // agree/disagree tags: 1 = refund request, 2 = return request
            switch (data.orderStatus) {
                // Delete button, plus the time message as plain grey text. setClickable(false)
                // comes after init registered the listener, so the text takes no clicks.
                case 10 :
                    mButtonPrice.setVisibility(View.GONE);
                    mButtonDel.setVisibility(View.VISIBLE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonAgree.setVisibility(View.GONE);
                    mButtonDisagree.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.VISIBLE);
                    mButtonagree.setVisibility(View.GONE);
                    mButtonReason.setText(data.orderTimeMsg);
                    mButtonReason.setClickable(false);
                    mButtonReason.setTextColor(getResources().getColor(R.color.colorten));
                    break;
                // Delete and deliver buttons, plus the time message as plain text.
                case 20 :
                case 51 :
                case 60 :
                    mButtonPrice.setVisibility(View.GONE);
                    mButtonDel.setVisibility(View.VISIBLE);
                    mButtonDelive.setVisibility(View.VISIBLE);
                    mButtonAgree.setVisibility(View.GONE);
                    mButtonDisagree.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.GONE);
                    mButtonagree.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.VISIBLE);
                    mButtonagree.setVisibility(View.GONE);
                    mButtonReason.setText(data.orderTimeMsg);
                    mButtonReason.setClickable(false);
                    mButtonReason.setTextColor(getResources().getColor(R.color.colorten));
                    break;
                // No action buttons, only the time message as plain text.
                case 30 :
                case 54 :
                case 55 :
                case 72 :
                    mButtonPrice.setVisibility(View.GONE);
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonAgree.setVisibility(View.GONE);
                    mButtonDisagree.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.VISIBLE);
                    mButtonagree.setVisibility(View.GONE);
                    mButtonReason.setText(data.orderTimeMsg);
                    mButtonReason.setClickable(false);
                    mButtonReason.setTextColor(getResources().getColor(R.color.colorten));
                    break;
                // Every button and text in the action area is hidden.
                case 40 :
                case 41 :
                case 42 :
                case 52 :
                case 53 :
                case 74 :
                case 75 :
                case 80 :
                    mButtonPrice.setVisibility(View.GONE);
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonAgree.setVisibility(View.GONE);
                    mButtonDisagree.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.GONE);
                    mButtonagree.setVisibility(View.GONE);
                    break;
                // Agree and disagree both get tag 2, which onClick reads to choose the return
                // dialogs. The time message moves to mButtonagree, and the reason button becomes a
                // clickable blue link that opens SellsReturnResonActivity.
                case 70 :
                    mButtonPrice.setVisibility(View.GONE);
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonAgree.setVisibility(View.VISIBLE);
                    mButtonDisagree.setVisibility(View.VISIBLE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.VISIBLE);
                    mButtonagree.setVisibility(View.VISIBLE);
                    mButtonagree.setText(data.orderTimeMsg);
                    mButtonReason.setText("查看退货原因");
                    mButtonReason.setTextColor(getResources().getColor(R.color.colorblue));
                    mButtonAgree.setTag(2);
                    mButtonDisagree.setTag(2);
                    mButtonReason.setClickable(true);
                    break;
                // Agree and disagree both get tag 1, which selects the refund dialogs. The reason
                // button shows reasonMsg as plain text that takes no clicks.
                case 71 :
                    mButtonPrice.setVisibility(View.GONE);
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonAgree.setVisibility(View.VISIBLE);
                    mButtonDisagree.setVisibility(View.VISIBLE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.VISIBLE);
                    mButtonagree.setVisibility(View.VISIBLE);
                    mButtonagree.setText(data.orderTimeMsg);
                    mButtonReason.setText(data.reasonMsg);
                    mButtonAgree.setTag(1);
                    mButtonDisagree.setTag(1);
                    mButtonReason.setClickable(false);
                    mButtonReason.setTextColor(getResources().getColor(R.color.colorten));
                    break;
                // Take button, plus the time message as plain text.
                case 73 :
                    mButtonPrice.setVisibility(View.GONE);
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonAgree.setVisibility(View.GONE);
                    mButtonDisagree.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.VISIBLE);
                    mButtonReason.setVisibility(View.GONE);
                    mButtonagree.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.VISIBLE);
                    mButtonagree.setVisibility(View.GONE);
                    mButtonReason.setText(data.orderTimeMsg);
                    mButtonReason.setClickable(false);
                    mButtonReason.setTextColor(getResources().getColor(R.color.colorten));
                    break;
            }

        }

        @Override
        public void onClick(View v) {
            // The row's buttons and the reason dialog's buttons all share this one switch on view
            // id.
            switch (v.getId()) {
                case R.id.mine_sale_listitem_btn_price:
                    // 修改价格
                    SaleAlterPriceActivity.start((BaseActivity) getActivity(),price,goodName,goodPic,mOrderNO);
                    break;
                case R.id.mine_sale_listitem_btn_delive://发货
                    SetDeliverNumActivity.start((BaseActivity) getActivity(),mOrderNO,1);
                    break;
                case R.id.mine_sale_listitem_btn_del:
                    // Only asks for confirmation; onClickRightBtn sends CLOSE_ORDER when the
                    // dialog tagged GBJY is confirmed.
                    showDialog(new DefaultDialog(
                                    getResources().getString(R.string.mine_sale_cancleorder_dialog_content),
                                    getResources().getString(R.string.cancel),
                                    getResources().getString(R.string.confirm), this
                            ),
                            "GBJY");
                    break;
                case R.id.mine_sale_listitem_btn_take:
                    // Sends COMFIRM at once with no dialog, result 0 and an empty reason. The
                    // update window it opens is closed by OtherAPI when the reply arrives.
                    APIHelper.getInstance().putAPI(new OtherAPI(MySaleListItemFragment.this, mOrderNO, "COMFIRM", 0, ""));
                    ((BaseActivity)getActivity()).showUpdateWindow();
                    break;
                case R.id.mine_sale_listitem_btn_agree:
                    // The tag comes from bindData, which sets it only for statuses 70 and 71, the
                    // only ones where this button is visible. Tag 1 leads to the TYTK dialog; any
                    // other value leads to TYTH.
                    int flag1 = (int) v.getTag();
                    if(flag1 == 1){
                        showDialog(new DefaultDialog(
                                        "同意退款将把款退还给买家，是否确认？",
                                        getResources().getString(R.string.cancel),
                                        getResources().getString(R.string.confirm), this
                                ),
                                "TYTK");
                    }else{
                        showDialog(new DefaultDialog(
                                        "同意后买家将把货物寄回，您是否确定？",
                                        getResources().getString(R.string.cancel),
                                        getResources().getString(R.string.confirm), this
                                ),
                                "TYTH");
                    }

                    break;
                case R.id.mine_sale_listitem_btn_reason:
                    SellsReturnResonActivity.start((BaseActivity) getActivity(), mOrderNO);
                    break;
                case R.id.mine_sale_listitem_btn_disagree:
                    int flag2 = (int) v.getTag();
                    if(flag2 == 1){
                        // Both branches build the same dialog and differ only in the tag put on
                        // confirm, 1 or 2. Confirm reads that tag to choose HANDLER_REFUND or
                        // HANDLER_RETURN.
                        myDialog = new AlertDialog.Builder(getActivity()).create();
                        // An EditText as the dialog's view stops AlertDialog from setting the
                        // window flag that blocks the soft keyboard, which the reason field needs.
                        myDialog.setView(new EditText(getActivity()));
                        myDialog.show();
                        View view = LayoutInflater.from(getContext()).inflate(
                                R.layout.mine_view_reason_dialog, null);
                        // The layout is swapped in after show, once the dialog has built its own
                        // content, so it replaces that content.
                        myDialog.setContentView(view);
                        mReason = (EditText) view.findViewById(R.id.reason_et);
                        mCancel = (Button) view.findViewById(R.id.btn_cancel);
                        mConfirm = (Button) view.findViewById(R.id.btn_confirm);
                        mCancel.setOnClickListener(this);
                        mConfirm.setOnClickListener(this);
                        mConfirm.setTag(1);
                    }else{
                        myDialog = new AlertDialog.Builder(getActivity()).create();
                        myDialog.setView(new EditText(getActivity()));
                        myDialog.show();
                        View view = LayoutInflater.from(getContext()).inflate(
                                R.layout.mine_view_reason_dialog, null);
                        myDialog.setContentView(view);
                        mReason = (EditText) view.findViewById(R.id.reason_et);
                        mCancel = (Button) view.findViewById(R.id.btn_cancel);
                        mConfirm = (Button) view.findViewById(R.id.btn_confirm);
                        mCancel.setOnClickListener(this);
                        mConfirm.setOnClickListener(this);
                        mConfirm.setTag(2);
                    }
                    break;
                case R.id.btn_cancel:
                    // Dismisses whichever reason dialog myDialog holds; nothing is sent.
                    myDialog.dismiss();
                    break;
                case R.id.btn_confirm:
                    int flag3 = (int) v.getTag();
                    // A blank reason, spaces included, only shows a toast and the dialog stays
                    // open. Otherwise the reason goes out as typed, untrimmed: "  late " is sent
                    // as "  late ". The result is 0, unlike the agree dialogs, which send 1.
                    if (mReason.getText().toString().trim() == null || mReason.getText().toString().trim().equals("")) {
                        showToast("理由为必填项");
                    } else if (flag3 == 1) {
                        APIHelper.getInstance().putAPI(new OtherAPI(MySaleListItemFragment.this, mOrderNO, "HANDLER_REFUND", 0, mReason.getText().toString()));
                        ((BaseActivity) getActivity()).showUpdateWindow();
                        myDialog.dismiss();
                    } else {
                        APIHelper.getInstance().putAPI(new OtherAPI(MySaleListItemFragment.this, mOrderNO, "HANDLER_RETURN", 0, mReason.getText().toString()));
                        ((BaseActivity) getActivity()).showUpdateWindow();
                        myDialog.dismiss();
                    }
                    break;
                case R.id.mine_sale_listitem_layout_detail:
                    // Tapping the row's detail area opens the order detail screen for the bound
                    // order.
                    MySaleDetailActivity.start((BaseActivity) getActivity(), mOrderNO, 1);
                    break;
            }
        }

        @Override
        public void onClickLeftBtn(DefaultDialog defaultDialog) {
            // The left button only closes the dialog; nothing is sent.
            defaultDialog.dismiss();
        }

        @Override
        public void onClickRightBtn(DefaultDialog defaultDialog) {
            // Picks the action from the tag given to showDialog. GBJY sends CLOSE_ORDER with 0;
            // TYTK and TYTH send HANDLER_REFUND or HANDLER_RETURN with 1. Each opens the update
            // window that OtherAPI closes. Any other tag does nothing, and the dialog stays open.
            switch (defaultDialog.getTag()) {
                case "GBJY"://关闭交易
                    ((BaseActivity) getActivity()).showUpdateWindow();
                    APIHelper.getInstance().putAPI(new OtherAPI(MySaleListItemFragment.this, mOrderNO, "CLOSE_ORDER", 0, ""));
                    defaultDialog.dismiss();
                    break;
                case "TYTK":
                    ((BaseActivity) getActivity()).showUpdateWindow();
                    APIHelper.getInstance().putAPI(new OtherAPI(MySaleListItemFragment.this, mOrderNO, "HANDLER_REFUND", 1, ""));
                    defaultDialog.dismiss();
                    break;
                case "BTYTH":

                    break;
                case "TYTH"://同意退货
                    ((BaseActivity) getActivity()).showUpdateWindow();
                    APIHelper.getInstance().putAPI(new OtherAPI(MySaleListItemFragment.this, mOrderNO, "HANDLER_RETURN", 1, ""));
                    defaultDialog.dismiss();
                    break;
            }
        }


    }

    /**
     * Reply to a list request: one page of orders and an end flag.
     */
    public static class MySaleListItemResponseData extends ResponseData<MySaleListItemResponseData.MySaleListItemResponseBody> {
        public static class MySaleListItemResponseBody extends ResponseData.ResponseBody {
            /**
             * 1 hides load-more after the page is applied; any other value shows it.
             */
            private int end;
            private List<OrderList> orderList;

            /**
             * One order as one row. getMatchKey gives Deduplication the order number as its key; a
             * null orderNo becomes the string "null".
             */
            public static class OrderList implements Deduplication.IStringMatch {
                private String orderNo;
                private String goodsName;
                private String hostGragp;
                private int orderAmount;
                private String created;
                private String orderStatusMsg;
                private String reasonMsg;
                private String orderTimeMsg;
                private int orderStatus;


                @Override
                public String getMatchKey() {
                    return String.valueOf(orderNo);
                }
            }
        }
    }

    /**
     * Carries one page request; requestType decides whether the reply replaces or appends rows and
     * what a failure does.
     */
    private static class MySaleListItemAPI extends BaseAPI<MySaleListItemFragment, MySaleListItemRequestBody, MySaleListItemResponseData> {
        private MySaleListItemRequestBody requestBody;
        private int requestType;

        protected MySaleListItemAPI(MySaleListItemFragment mySaleListItemFragment, int goodsTypeCode, int pageNo, int requestType) {
            super(mySaleListItemFragment);
            this.requestBody = new MySaleListItemRequestBody(goodsTypeCode, pageNo);
            this.requestType = requestType;
        }

        @Override
        protected MySaleListItemRequestBody getRequestBody() {
            return this.requestBody;
        }

        @Override
        protected String getRequestType() {
            return "sellerOrderList";
        }

        @Override
        protected Class<MySaleListItemResponseData> getResponseDataClazz() {
            return MySaleListItemResponseData.class;
        }

        /**
         * A null body sets status 3 and leaves the list as it is. Otherwise a refresh replaces the
         * rows and scrolls to row 0, and a load-more appends. The end flag then decides load-more,
         * and the pull indicator stops.
         */
        @Override
        protected void onResponse(MySaleListItemFragment mySaleListItemFragment, MySaleListItemResponseData mySaleListItemResponseData) {
            if (mySaleListItemResponseData.body == null) {
                mySaleListItemFragment.setCurrentViewStatus(3);
                return;
            }
            // A missing or empty list stops the pull, hides load-more after a load-more, and sets
            // status 2 after a refresh. Status 3, also used for a null body and for errors, is not
            // set here.
            if (mySaleListItemResponseData.body.orderList == null
                    || mySaleListItemResponseData.body.orderList.size() == 0) {
                mySaleListItemFragment.stopPull();
                if (requestType == REQUEST_LOADMORE) {
                    mySaleListItemFragment.hideLoadMore();
                } else {
                    mySaleListItemFragment.setCurrentViewStatus(2);
                }
                return;
            }
            switch (requestType) {
                case REQUEST_REFRESH:
                    mySaleListItemFragment.setData(mySaleListItemResponseData.body.orderList);
                    mySaleListItemFragment.setSelection(0);
                    break;
                case REQUEST_LOADMORE:
                    mySaleListItemFragment.addData(mySaleListItemResponseData.body.orderList);
                    break;
            }
            // Example: end 0 shows load-more, so the next scroll to the bottom asks for page
            // mPageNO + 1; end 1 hides it.
            if (mySaleListItemResponseData.body.end == 1) {
                mySaleListItemFragment.hideLoadMore();
            } else {
                mySaleListItemFragment.showLoadMore();
            }
            mySaleListItemFragment.stopPull();
        }

        /**
         * The pull stops and the server message is shown in both cases. A failed refresh switches
         * to status 3, which shows the error view and its reload button.
         */
        @Override
        protected void onErrorResponse(MySaleListItemFragment mySaleListItemFragment, int errorCode, String msg) {
            mySaleListItemFragment.stopPull();
            // A failed load-more keeps the rows shown and gives its page back.
            if (requestType == REQUEST_LOADMORE) {
                mySaleListItemFragment.mPageNO--;
            } else {
                mySaleListItemFragment.setCurrentViewStatus(3);
            }
            mySaleListItemFragment.showToast(msg);
        }

    }

    /**
     * type holds the goods type code and page the page number, starting at 1.
     */
    public static class MySaleListItemRequestBody extends RequestBody {
        private int type;
        private int page;

        public MySaleListItemRequestBody(int type, int page) {
            this.type = type;
            this.page = page;
        }
    }

    /**
     * The reply has an empty body: only whether body is null, and head.message, are used.
     */
    public static class OtherResponseData extends ResponseData<OtherResponseData.OtherResponseBody> {
        public static class OtherResponseBody extends ResponseData.ResponseBody {

        }
    }

    /**
     * Sends one seller action on one order. The action strings used in the file are CLOSE_ORDER,
     * COMFIRM, HANDLER_REFUND and HANDLER_RETURN. handlerResult is 1 from the agree dialogs and 0
     * from everywhere else.
     */
    public static class OtherAPI extends BaseAPI<MySaleListItemFragment, OtherRequestBody, OtherResponseData> {
        private OtherRequestBody otherRequestBody;

        protected OtherAPI(MySaleListItemFragment mySaleListItemFragment, String orderNo, String action, int handlerResult, String reason) {
            super(mySaleListItemFragment);
            this.otherRequestBody = new OtherRequestBody(orderNo, action, handlerResult, reason);
        }

        @Override
        protected OtherRequestBody getRequestBody() {
            return this.otherRequestBody;
        }

        @Override
        protected String getRequestType() {
            return " sellerChangeOrderStatus";
        }

        @Override
        protected Class<OtherResponseData> getResponseDataClazz() {
            return OtherResponseData.class;
        }

        /**
         * A null body shows the generic error string. Otherwise the server's message is shown and
         * onResume reloads page one, so the rows show the new status. Both paths close the update
         * window that the click opened.
         */
        @Override
        protected void onResponse(MySaleListItemFragment mySaleListItemFragment, OtherResponseData otherResponseData) {
            if (otherResponseData.body == null) {
                mySaleListItemFragment.showToast(mySaleListItemFragment.getResources().getString(R.string.error));
                ((BaseActivity) mySaleListItemFragment.getActivity()).closeUpdateWindow();
            } else {
                mySaleListItemFragment.showToast(otherResponseData.head.message);
                mySaleListItemFragment.onResume();
                ((BaseActivity) mySaleListItemFragment.getActivity()).closeUpdateWindow();
            }
        }

        /**
         * Closes the update window and shows the message; the list is not reloaded, so rows keep
         * their old buttons.
         */
        @Override
        protected void onErrorResponse(MySaleListItemFragment mySaleListItemFragment, int errorCode, String msg) {
            ((BaseActivity) mySaleListItemFragment.getActivity()).closeUpdateWindow();
            mySaleListItemFragment.showToast(msg);
        }
    }

    /**
     * Fields of one action: the order number, the action string, the result (1 to agree, otherwise
     * 0) and the reason text, which is empty except for disagree.
     */
    public static class OtherRequestBody extends RequestBody {
        private String orderNo;
        private String action;
        private int handlerResult;
        private String reason;

        public OtherRequestBody(String orderNo, String action, int handlerResult, String reason) {
            this.orderNo = orderNo;
            this.action = action;
            this.handlerResult = handlerResult;
            this.reason = reason;
        }
    }


}
