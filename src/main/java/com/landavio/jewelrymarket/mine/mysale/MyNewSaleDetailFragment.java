/*
 * Shows one seller-side order in detail and lets the seller act on it. Each resume sends a
 * sellerOrderDetail request for the current order number. The response fills the goods, price,
 * receiver and order fields, and its orderStatus chooses which steps are highlighted and which
 * action buttons show. A click opens another activity, opens a confirm dialog whose tag
 * onClickRightBtn maps to a status-change request, or opens a reason dialog that sends a refusal.
 * Each status change goes through OtherAPI, whose successful response calls onResume, so the
 * detail is reloaded with the new status.
 */
package com.landavio.jewelrymarket.mine.mysale;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputFilter;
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
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.mine.userinfo.NickNameActivity;

/**
 * Acts both as the click listener for its own buttons and the reason dialog, and as the listener
 * for every DefaultDialog it opens.
 */
public class MyNewSaleDetailFragment extends BasePolyFragment implements View.OnClickListener, DefaultDialog.IDefaultDialogClickListener {

    /**
     * Four step icons with the labels mTextView_one to mTextView_four. For each status, updateView
     * shows selected or normal images and colours for these steps.
     */
    @Bind(R.id.goods_logistics_one)
    ImageView mImageView_one;
    @Bind(R.id.goods_logistics_two)
    ImageView mImageView_two;
    @Bind(R.id.goods_logistics_three)
    ImageView mImageView_three;
    @Bind(R.id.goods_logistics_four)
    ImageView mImageView_four;
    @Bind(R.id.goods_logistics_one_tv)
    TextView mTextView_one;
    @Bind(R.id.goods_logistics_two_tv)
    TextView mTextView_two;
    @Bind(R.id.goods_logistics_three_tv)
    TextView mTextView_three;
    @Bind(R.id.goods_logistics_four_tv)
    TextView mTextView_four;

    @Bind(R.id.fragmentminesale_base_textview_state)
    TextView mTextView_state;
    @Bind(R.id.fragmentminesale_base_imageview_goodspic)
    ImageView mImageView_goodsimg;
    @Bind(R.id.fragmentminesale_base_textview_goodsname)
    TextView mTextView_goodsname;

    /**
     * Shows orderAmount. updateView hides it together with mButtonIcon2 when the amount is 0.
     */
    @Bind(R.id.fragmentminesale_base_textview_pricenew)
    TextView mTextView_pricenew;
    /**
     * Shows buyingPrice drawn with a strike-through. updateView hides it together with
     * mButtonIcon1 when the price is 0.
     */
    @Bind(R.id.fragmentminesale_base_textview_priceold)
    TextView mTextView_priceold;
    @Bind(R.id.fragmentminesale_base_textview_receivername)
    TextView mTextView_receivername;
    @Bind(R.id.fragmentminesale_base_textview_receiverphone)
    TextView mTextView_receiverphone;
    @Bind(R.id.fragmentminesale_base_textview_receiveaddress)
    TextView mTextView_receiveaddress;
    @Bind(R.id.fragmentminesale_base_textview_ordernum)
    TextView mTextView_ordernum;
    @Bind(R.id.fragmentminesale_base_textview_ordertime)
    TextView mTextView_ordertime;
    @Bind(R.id.fragmentminesale_base_textview_remark)
    TextView mTextView_remark;
    /**
     * mState holds the step indicator and mBtns holds the action buttons; updateView shows or
     * hides each container per status.
     */
    @Bind(R.id.state_ll)
    LinearLayout mState;
    @Bind(R.id.fragmentminesale_base_layout_btns)
    LinearLayout mBtns;
    /**
     * Visible for the closed statuses 41, 42 and 75. For statuses 52, 53 and 70 to 74, its text is
     * cleared and it shows the error_page image.
     */
    @Bind(R.id.mine_basedetail_state)
    TextView mTextView_Close;
    @Bind(R.id.view_line)
    View mLines;

    /**
     * Companions of the two price views, shown or hidden together with them.
     */
    @Bind(R.id.tv_icon1)
    TextView mButtonIcon1;
    @Bind(R.id.tv_icon2)
    TextView mButtonIcon2;

    @Bind(R.id.mine_sale_listitem_btn_price)
    TextView mButtonPrice;
    @Bind(R.id.mine_sale_listitem_btn_del)
    TextView mButtonDel;
    @Bind(R.id.mine_sale_listitem_btn_delive)
    TextView mButtonDelive;
    @Bind(R.id.mine_sale_listitem_btn_agree)
    TextView mButtonAgree;
    @Bind(R.id.mine_sale_listitem_btn_disagree)
    TextView mButtonDisagree;
    @Bind(R.id.mine_sale_listitem_btn_take)
    TextView mButtonTake;
    @Bind(R.id.mine_sale_listitem_btn_reason)
    TextView mButtonReason;

    /**
     * Starts as the ORDERNO intent extra. updateView replaces it with the number in the server
     * response, and every request built after that uses the server's value.
     */
    private String mOrderNO;


    private TextView mTextView_error;
    /**
     * myDialog, mReason, mCancel and mConfirm always point at the most recently built reason
     * dialog. initContent builds one, and each refuse click replaces all four, so the btn_cancel
     * and btn_confirm branches act on the latest dialog.
     */
    private AlertDialog myDialog;
    private EditText mReason;
    private Button mConfirm;
    private Button mCancel;
    /**
     * goodPic and goodPriceNew cache response values for the change-price click. Before the first
     * detail response they are null and 0.
     */
    private String goodPic;
    private int goodPriceNew;
    /**
     * Layout params shared by every status that shows the error_page image. They are created in
     * initContent, so they exist before updateView runs.
     */
    LinearLayout.LayoutParams layout = null;



    @Override
    protected int getContentLayoutID() {
        return R.layout.mine_fragment_sale_basedetaile_new;
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        // A missing extra leaves mOrderNO null, and the first detail request then carries null.
        mOrderNO = this.getActivity().getIntent().getStringExtra("ORDERNO");

        mButtonPrice.setOnClickListener(this);
        mButtonDel.setOnClickListener(this);
        mButtonDelive.setOnClickListener(this);
        mButtonAgree.setOnClickListener(this);
        mButtonDisagree.setOnClickListener(this);
        mButtonTake.setOnClickListener(this);
        mButtonReason.setOnClickListener(this);

        myDialog = new AlertDialog.Builder(getContext()).create();
        // The reason layout is inflated on its own, so its views are looked up from v rather than
        // from the fragment's content view.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.mine_view_reason_dialog,null);
        myDialog.setContentView(v);
        mReason = (EditText) v.findViewById(R.id.reason_et);
        mCancel = (Button) v.findViewById(R.id.btn_cancel);
        mConfirm = (Button) v.findViewById(R.id.btn_confirm);
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);

        // The filters run in array order: emojiFilter first, then LengthFilter, which caps the
        // reason at 20 characters.
        mReason.setFilters(new InputFilter[]{NickNameActivity.emojiFilter,new InputFilter.LengthFilter(20)});

        // Wrap-content on both axes, a 60 px top margin (setMargins takes pixels) and horizontal
        // centring. Every error_page status in updateView applies this to mTextView_Close.
        layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setMargins(0,60,0,0);
        layout.gravity = Gravity.CENTER_HORIZONTAL;
    }

    /**
     * Runs on every resume, including the call that OtherAPI.onResponse makes after a successful
     * status change. It switches to view status 0 and queues a fresh detail request, whose result
     * reaches updateView or setErrorView.
     */
    @Override
    public void onResume() {
        super.onResume();
        setCurrentViewStatus(0);
        APIHelper.getInstance().putAPI(new MySaleDetailAPI(MyNewSaleDetailFragment.this, mOrderNO));
    }

    @Override
    protected int getErrorLayoutID() {
        return R.layout.base_fragment_error_layout;
    }

    /**
     * The retry button repeats exactly the two steps of onResume without going through the
     * lifecycle.
     */
    @Override
    protected void initError(Bundle savedInstanceState, View errorView) {
        Button emptyBtn = (Button) errorView.findViewById(R.id.base_fragment_tv_againloading);
        emptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyNewSaleDetailFragment.this.setCurrentViewStatus(0);
                APIHelper.getInstance().putAPI(new MySaleDetailAPI(MyNewSaleDetailFragment.this, mOrderNO));
            }
        });
    }

    /**
     * One listener for both the action buttons and the reason dialog's buttons, dispatched by view
     * id. The confirm-style actions make no request here. They show a DefaultDialog whose tag
     * string onClickRightBtn maps to a request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_sale_listitem_btn_price://修改价格
                // Passes the values cached by the last updateView; the goods name is read back
                // from its TextView.
                SaleAlterPriceActivity.start((BaseActivity) getActivity(), goodPriceNew, mTextView_goodsname.getText().toString(), goodPic,mOrderNO);
                break;
            case R.id.mine_sale_listitem_btn_delive://录入发货信息
                SetDeliverNumActivity.start((BaseActivity) getActivity(), mOrderNO, 1);
                break;
            case R.id.mine_sale_listitem_btn_del://关闭交易
                showDialog(new DefaultDialog(getResources().
                        getString(R.string.mine_sale_cancleorder_dialog_content), getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), this), "GBJY");
                break;
            case R.id.mine_sale_listitem_btn_take://确认收货
                showDialog(new DefaultDialog(getResources().
                        getString(R.string.mine_purchase_confirmgoods_dialog_content), getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), this), "QRSH");
                break;
            case R.id.mine_sale_listitem_btn_agree://同意
                // updateView sets this tag to 1 in status 71 and to 2 in status 70. The button is
                // only shown in those two statuses, so 1 opens the refund dialog and any other
                // value opens the return dialog.
                int flag1 = (int) v.getTag();
                if (flag1 == 1) {//同意退款
                    showDialog(new DefaultDialog("同意退款将把款退还给买家，是否确认？", getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), this), "TYTK");
                } else {//同意退货
                    showDialog(new DefaultDialog("同意后买家将把货物寄回，您是否确定？", getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), this), "TYTH");
                }
                break;
            case R.id.mine_sale_listitem_btn_disagree://拒绝
                // Uses the same tag scheme as the agree button: 1 for a refund refusal, anything
                // else for a return refusal.
                int flag2 = (int) v.getTag();
                if (flag2 == 1) {//拒绝退款
                    // Builds a new dialog on each click. Giving the AlertDialog an EditText view
                    // before show() keeps the soft keyboard available. setContentView after show()
                    // then replaces the content with the reason layout.
                    myDialog = new AlertDialog.Builder(getActivity()).create();
                    myDialog.setView(new EditText(getActivity()));
                    myDialog.show();
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_view_reason_dialog,null);
                    myDialog.setContentView(view);
                    mReason = (EditText) view.findViewById(R.id.reason_et);
                    mCancel = (Button) view.findViewById(R.id.btn_cancel);
                    mConfirm = (Button) view.findViewById(R.id.btn_confirm);
                    mCancel.setOnClickListener(this);
                    mConfirm.setOnClickListener(this);
                    // Tag 1 sends the btn_confirm branch to the HANDLER_REFUND refusal.
                    mConfirm.setTag(1);

                } else {//拒绝退货
                    myDialog = new AlertDialog.Builder(getActivity()).create();
                    myDialog.setView(new EditText(getActivity()));
                    myDialog.show();

                    View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_view_reason_dialog,null);
                    myDialog.setContentView(view);
                    mReason = (EditText) view.findViewById(R.id.reason_et);
                    mCancel = (Button) view.findViewById(R.id.btn_cancel);
                    mConfirm = (Button) view.findViewById(R.id.btn_confirm);
                    mCancel.setOnClickListener(this);
                    mConfirm.setOnClickListener(this);
                    // Tag 2 sends the btn_confirm branch to the HANDLER_RETURN refusal.
                    mConfirm.setTag(2);
                }
                break;
            case R.id.mine_sale_listitem_btn_reason://退货原因
                SellsReturnResonActivity.start((BaseActivity) getActivity(), mOrderNO);
                break;
            case R.id.btn_cancel:

                // Dismisses whichever reason dialog was built last.
                myDialog.dismiss();
                break;
            case R.id.btn_confirm:
                // The tag is read before the reason is checked, so the confirm button must carry
                // the 1 or 2 set by a refuse click.
                int flag3 = (int) v.getTag();
                // A reason that trims to empty only shows a toast and leaves the dialog open. For
                // example, "   " trims to "" and is rejected, while " no " passes.
                if (mReason.getText().toString().trim() == null || mReason.getText().toString().trim().equals("")) {
                    showToast("理由为必填项");
                } else  {
                    if (flag3 == 1) {  //拒绝退款
                        // handlerResult 0 marks a refusal, and the untrimmed reason text is sent.
                        // The update window opened here is closed by OtherAPI in both its response
                        // and error callbacks.
                        APIHelper.getInstance().putAPI(new OtherAPI(MyNewSaleDetailFragment.this, mOrderNO, "HANDLER_REFUND", 0,mReason.getText().toString()));
                        ((BaseActivity) getActivity()).showUpdateWindow();
                    } else {           //拒绝退货
                        APIHelper.getInstance().putAPI(new OtherAPI(MyNewSaleDetailFragment.this, mOrderNO, "HANDLER_RETURN", 0,mReason.getText().toString()));
                        ((BaseActivity) getActivity()).showUpdateWindow();
                    }
                    // Dismissed only once a request has been queued, so a rejected reason keeps
                    // the dialog open for editing.
                    myDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickLeftBtn(DefaultDialog defaultDialog) {
        defaultDialog.dismiss();
    }

    /**
     * The tag is the string given to showDialog in onClick. GBJY, QRSH, TYTK and TYTH each queue
     * one OtherAPI request with handlerResult 1 and an empty reason, and open the update window
     * that OtherAPI's callbacks close. A tag that matches no case does nothing, not even dismiss.
     */
    @Override
    public void onClickRightBtn(DefaultDialog defaultDialog) {
        switch (defaultDialog.getTag()) {
            case "qxdd":
                defaultDialog.dismiss();
                ((BaseActivity) getActivity()).showUpdateWindow();
                break;
            case "scdd":
                defaultDialog.dismiss();
                ((BaseActivity) getActivity()).showUpdateWindow();

                break;
            case "GBJY"://关闭交易
                defaultDialog.dismiss();
                ((BaseActivity) getActivity()).showUpdateWindow();
                // Closes the order; mOrderNO here is the value from the last detail response.
                APIHelper.getInstance().putAPI(new OtherAPI(MyNewSaleDetailFragment.this, mOrderNO,"CLOSE_ORDER" , 1,""));

                break;
            case "TYTK":  //同意退款
                ((BaseActivity) getActivity()).showUpdateWindow();
                APIHelper.getInstance().putAPI(new OtherAPI(MyNewSaleDetailFragment.this, mOrderNO, "HANDLER_REFUND", 1,""));
                defaultDialog.dismiss();
                break;
            case "TYTH":  //同意退货
                ((BaseActivity) getActivity()).showUpdateWindow();
                APIHelper.getInstance().putAPI(new OtherAPI(MyNewSaleDetailFragment.this, mOrderNO, "HANDLER_RETURN", 1,""));
                defaultDialog.dismiss();
                break;
            case "QRSH"://确认收货
                ((BaseActivity) getActivity()).showUpdateWindow();
                // Confirms receipt of goods sent back by the buyer; this dialog is reachable only
                // in status 73, the only status that shows mButtonTake.
                APIHelper.getInstance().putAPI(new OtherAPI(MyNewSaleDetailFragment.this, mOrderNO, "COMFIRM", 1,""));
                defaultDialog.dismiss();
                break;
        }
    }

    /**
     * Called from MySaleDetailAPI with a non-null body. Every step depends on the mTextView_state
     * check: without bound views nothing runs, and the view status stays as it was. It fills the
     * common fields first. The orderStatus switch then sets the step indicator, buttons and
     * containers for that status. Each case sets only the views it lists, so views a case skips
     * keep what an earlier call set.
     */
    private void updateView(MySaleDetailResponseData.MySaleDetailResponseBody body) {
        if (mTextView_state != null) {
            // From here on, button clicks and the next requests use the server's order number.
            mOrderNO = body.orderDetail.orderNo;
            mTextView_state.setText(body.orderDetail.orderStatusMsg);
            ImageHelper.getInstance().get(body.orderDetail.hostGragp, mImageView_goodsimg);
            mTextView_goodsname.setText(body.orderDetail.goodName);
            goodPic = body.orderDetail.hostGragp;
            // orderAmount is an Integer and is unboxed into goodPriceNew, which the change-price
            // click passes on.
            goodPriceNew = body.orderDetail.orderAmount;
            // Prices are shown as plain integers; for example, 1500 becomes "1500".
            mTextView_pricenew.setText(String.valueOf(body.orderDetail.orderAmount));
            mTextView_priceold.setText(String.valueOf(body.orderDetail.buyingPrice));
            //判断价格是否为0；
            if ((body.orderDetail.orderAmount).intValue() == 0) {
                // A zero amount hides both the number and its icon. Any other value shows them
                // again, so a refresh from 0 to 1500 brings them back.
                mTextView_pricenew.setVisibility(View.GONE);
                mButtonIcon2.setVisibility(View.GONE);
            } else {
                mTextView_pricenew.setVisibility(View.VISIBLE);
                mButtonIcon2.setVisibility(View.VISIBLE);
            }
            if ((body.orderDetail.buyingPrice).intValue() == 0) {
                mTextView_priceold.setVisibility(View.GONE);
                mButtonIcon1.setVisibility(View.GONE);
            } else {
                mTextView_priceold.setVisibility(View.VISIBLE);
                mButtonIcon1.setVisibility(View.VISIBLE);
            }
            //字体加删除线
            mTextView_priceold.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // setFlags replaces every paint flag with just strike-through and anti-alias, so any
            // other flags on this paint are dropped. setAntiAlias then sets the anti-alias bit
            // again.
            mTextView_priceold.getPaint().setAntiAlias(true);
            // The icon gets the same strike-through as the old price it sits beside.
            mButtonIcon1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mButtonIcon1.getPaint().setAntiAlias(true);

            mTextView_receivername.setText(body.orderDetail.receiver);
            mTextView_receiverphone.setText(body.orderDetail.receiverMobile);
            mTextView_receiveaddress.setText(body.orderDetail.detailedAddress);
            mTextView_remark.setText(body.orderDetail.orderMsg);
            mTextView_ordernum.setText(body.orderDetail.orderNo);
            mTextView_ordertime.setText(body.orderDetail.created);

            // selectedN images with colorthree text mark steps that are reached, and normalN
            // images with coloreigth text mark pending ones. For example, 20 selects steps 1 and 2
            // and shows the close and ship buttons.
            switch (body.orderDetail.orderStatus) {
                case 10:  //待付款
                    mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1_new);
                    mImageView_two.setImageResource(R.mipmap.goods_logistics_normal2_new);
                    mImageView_three.setImageResource(R.mipmap.goods_logistics_normal3_new);
                    mImageView_four.setImageResource(R.mipmap.goods_logistics_normal4_new);
                    mTextView_one.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_two.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_three.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_four.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_one.setText("已下单");
                    mTextView_two.setText("未付款");
                    mTextView_three.setText("待发货");
                    mTextView_four.setText("未完成");

                    // While unpaid, only the close-order button shows, and it leads to the GBJY
                    // dialog.
                    mButtonPrice.setVisibility(View.GONE);
                    mButtonDel.setVisibility(View.VISIBLE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonAgree.setVisibility(View.GONE);
                    mButtonDisagree.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.GONE);
                    mTextView_Close.setVisibility(View.GONE);

                    mState.setVisibility(View.VISIBLE);
                    mBtns.setVisibility(View.VISIBLE);

                    break;
                case 20://已付款待发货
                case 51://换货支付完成
                case 60://补邮费待付款
                    mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1_new);
                    mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2_new);
                    mImageView_three.setImageResource(R.mipmap.goods_logistics_normal3_new);
                    mImageView_four.setImageResource(R.mipmap.goods_logistics_normal4_new);
                    mTextView_one.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_two.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_three.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_four.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_one.setText("已下单");
                    mTextView_two.setText("已付款");
                    mTextView_three.setText("待发货");
                    mTextView_four.setText("未完成");

                    // Paid but not shipped: close and ship are shown, and ship opens
                    // SetDeliverNumActivity with the current order number.
                    mButtonPrice.setVisibility(View.GONE);
                    mButtonDel.setVisibility(View.VISIBLE);
                    mButtonDelive.setVisibility(View.VISIBLE);
                    mButtonAgree.setVisibility(View.GONE);
                    mButtonDisagree.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.GONE);
                    mTextView_Close.setVisibility(View.GONE);

                    mState.setVisibility(View.VISIBLE);
                    mBtns.setVisibility(View.VISIBLE);

                    break;
                case 30://已发货
                case 54://换货订单待收货
                case 55://补邮费待发货
                    mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1_new);
                    mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2_new);
                    mImageView_three.setImageResource(R.mipmap.goods_logistics_selected3_new);
                    mImageView_four.setImageResource(R.mipmap.goods_logistics_normal4_new);
                    mTextView_one.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_two.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_three.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_four.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_one.setText("已下单");
                    mTextView_two.setText("已付款");
                    mTextView_three.setText("已发货");
                    mTextView_four.setText("未完成");

                    // Shipped: the indicator stays visible but the whole button row is hidden.
                    mButtonPrice.setVisibility(View.GONE);
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonAgree.setVisibility(View.GONE);
                    mButtonDisagree.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.GONE);
                    mTextView_Close.setVisibility(View.GONE);

                    mState.setVisibility(View.VISIBLE);
                    mBtns.setVisibility(View.GONE);

                    break;
                case 40://已完成
                case 80://换货订单完成
                    // Sets only images, colours, texts and containers. Button visibilities remain
                    // from any earlier call, but they sit inside the hidden mBtns.
                    mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1_new);
                    mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2_new);
                    mImageView_three.setImageResource(R.mipmap.goods_logistics_selected3_new);
                    mImageView_four.setImageResource(R.mipmap.goods_logistics_selected4_new);
                    mTextView_one.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_two.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_three.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_four.setTextColor(getResources().getColor(R.color.colorthree));

                    mTextView_Close.setVisibility(View.GONE);

                    mState.setVisibility(View.VISIBLE);
                    mBtns.setVisibility(View.GONE);

                    mTextView_one.setText("已下单");
                    mTextView_two.setText("已付款");
                    mTextView_three.setText("已发货");
                    mTextView_four.setText("已完成");

                    break;
                case 41://关闭交易
                case 42://已取消
                case 75://拒绝补邮费
                    // Only three views change: the closed marker shows and both containers hide,
                    // so the indicator keeps its previous content but is not visible.
                    mTextView_Close.setVisibility(View.VISIBLE);

                    mState.setVisibility(View.GONE);
                    mBtns.setVisibility(View.GONE);

                    break;
                case 52://退货待收货
                    // The step images and texts are still updated, though mState is hidden just
                    // below, so they only matter if a later status shows mState again.
                    mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1_new);
                    mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2_new);
                    mImageView_three.setImageResource(R.mipmap.goods_logistics_normal3_new);
                    mImageView_four.setImageResource(R.mipmap.goods_logistics_normal4_new);
                    mTextView_one.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_two.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_three.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_four.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_one.setText("已下单");
                    mTextView_two.setText("已付款");
                    mTextView_three.setText("待发货");
                    mTextView_four.setText("未完成");

                    mButtonPrice.setVisibility(View.GONE);
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonAgree.setVisibility(View.GONE);
                    mButtonDisagree.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.GONE);
                    mTextView_Close.setVisibility(View.VISIBLE);

                    mState.setVisibility(View.GONE);
                    mBtns.setVisibility(View.GONE);

                    // For this and the other error_page statuses, mTextView_Close becomes an
                    // image: its background is error_page, its text is cleared, it takes the
                    // shared centred params, and the divider is hidden.
                    mTextView_Close.setBackgroundResource(R.mipmap.error_page);
                    mLines.setVisibility(View.GONE);

                    // A null text shows as empty, leaving only the background image.
                    mTextView_Close.setText(null);
                    mTextView_Close.setLayoutParams(layout);

                    break;
                case 53://换货待收货
                case 72://同意补邮费
                    // Same layout as 52, with step 3 shown as reached.
                    mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1_new);
                    mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2_new);
                    mImageView_three.setImageResource(R.mipmap.goods_logistics_selected3_new);
                    mImageView_four.setImageResource(R.mipmap.goods_logistics_normal4_new);
                    mTextView_one.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_two.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_three.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_four.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_one.setText("已下单");
                    mTextView_two.setText("已付款");
                    mTextView_three.setText("已发货");
                    mTextView_four.setText("未完成");

                    mButtonPrice.setVisibility(View.GONE);
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonAgree.setVisibility(View.GONE);
                    mButtonDisagree.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.GONE);
                    mTextView_Close.setVisibility(View.VISIBLE);

                    mState.setVisibility(View.GONE);
                    mBtns.setVisibility(View.GONE);

                    mTextView_Close.setBackgroundResource(R.mipmap.error_page);
                    mLines.setVisibility(View.GONE);

                    mTextView_Close.setText(null);
                    mTextView_Close.setLayoutParams(layout);

                    break;
                case 70://待处理退货申请
                    mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1_new);
                    mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2_new);
                    mImageView_three.setImageResource(R.mipmap.goods_logistics_selected3_new);
                    mImageView_four.setImageResource(R.mipmap.goods_logistics_normal4_new);
                    mTextView_one.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_two.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_three.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_four.setTextColor(getResources().getColor(R.color.coloreigth));

                    mTextView_one.setText("已下单");
                    mTextView_two.setText("已付款");
                    mTextView_three.setText("已发货");
                    mTextView_four.setText("未完成");

                    mButtonPrice.setVisibility(View.GONE);
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    // Return request: agree, refuse and reason are shown, and tag 2 sends agree
                    // and refuse to the return dialogs.
                    mButtonAgree.setVisibility(View.VISIBLE);
                    mButtonDisagree.setVisibility(View.VISIBLE);
                    mButtonTake.setVisibility(View.GONE);
                    // The reason button opens SellsReturnResonActivity for the current order
                    // number.
                    mButtonReason.setVisibility(View.VISIBLE);
                    mTextView_Close.setVisibility(View.VISIBLE);

                    mState.setVisibility(View.GONE);
                    mBtns.setVisibility(View.VISIBLE);

                    mTextView_Close.setBackgroundResource(R.mipmap.error_page);
                    mLines.setVisibility(View.GONE);

                    mTextView_Close.setText(null);
                    mTextView_Close.setLayoutParams(layout);
                    mButtonAgree.setTag(2);
                    mButtonDisagree.setTag(2);

                    break;
                case 71://待处理退款申请
                    mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1_new);
                    mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2_new);
                    mImageView_three.setImageResource(R.mipmap.goods_logistics_normal3_new);
                    mImageView_four.setImageResource(R.mipmap.goods_logistics_normal4_new);
                    mTextView_one.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_two.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_three.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_four.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_one.setText("已下单");
                    mTextView_two.setText("已付款");
                    mTextView_three.setText("待发货");
                    mTextView_four.setText("未完成");

                    mButtonPrice.setVisibility(View.GONE);
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonAgree.setVisibility(View.VISIBLE);
                    mButtonDisagree.setVisibility(View.VISIBLE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.GONE);
                    mTextView_Close.setVisibility(View.VISIBLE);

                    mState.setVisibility(View.GONE);
                    mBtns.setVisibility(View.VISIBLE);

                    // Refund request: tag 1 sends agree and refuse to the refund dialogs.
                    mButtonAgree.setTag(1);
                    mButtonDisagree.setTag(1);

                    mTextView_Close.setBackgroundResource(R.mipmap.error_page);
                    mLines.setVisibility(View.GONE);

                    mTextView_Close.setText(null);
                    mTextView_Close.setLayoutParams(layout);
                    break;
                case 73://买家发回货，待收货
                    mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1_new);
                    mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2_new);
                    mImageView_three.setImageResource(R.mipmap.goods_logistics_selected3_new);
                    mImageView_four.setImageResource(R.mipmap.goods_logistics_normal4_new);
                    mTextView_one.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_two.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_three.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_four.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_one.setText("已下单");
                    mTextView_two.setText("已付款");
                    mTextView_three.setText("已发货");
                    mTextView_four.setText("未完成");

                    mButtonPrice.setVisibility(View.GONE);
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonAgree.setVisibility(View.GONE);
                    mButtonDisagree.setVisibility(View.GONE);
                    // Only the confirm-receipt button is shown in this status.
                    mButtonTake.setVisibility(View.VISIBLE);
                    mButtonReason.setVisibility(View.GONE);
                    mTextView_Close.setVisibility(View.VISIBLE);

                    mState.setVisibility(View.GONE);
                    mBtns.setVisibility(View.VISIBLE);

                    mTextView_Close.setBackgroundResource(R.mipmap.error_page);
                    mLines.setVisibility(View.GONE);

                    mTextView_Close.setText(null);
                    mTextView_Close.setLayoutParams(layout);
                    break;
                case 74://拒绝退货
                    mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1_new);
                    mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2_new);
                    mImageView_three.setImageResource(R.mipmap.goods_logistics_normal3_new);
                    mImageView_four.setImageResource(R.mipmap.goods_logistics_normal4_new);
                    mTextView_one.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_two.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_three.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_four.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_one.setText("已下单");
                    mTextView_two.setText("已付款");
                    mTextView_three.setText("已发货");
                    mTextView_four.setText("未完成");

                    // Every button is hidden and so is the row, leaving only the error_page image.
                    mButtonPrice.setVisibility(View.GONE);
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonAgree.setVisibility(View.GONE);
                    mButtonDisagree.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mButtonReason.setVisibility(View.GONE);
                    mTextView_Close.setVisibility(View.VISIBLE);

                    mState.setVisibility(View.GONE);
                    mBtns.setVisibility(View.GONE);

                    mTextView_Close.setBackgroundResource(R.mipmap.error_page);
                    mLines.setVisibility(View.GONE);

                    mTextView_Close.setText(null);
                    mTextView_Close.setLayoutParams(layout);
                    break;


            }

            // Reached for any bound view, so status 1 is set even when orderStatus matches no
            // case.
            setCurrentViewStatus(1);
        }
    }

    /**
     * Switches to view status 3, the view whose retry button initError wires up; msg is not
     * displayed here.
     */
    protected void setErrorView(String msg) {
        setCurrentViewStatus(3);
    }

    /**
     * 获取数据接口
     */
    private static class MySaleDetailAPI extends BaseAPI<MyNewSaleDetailFragment, MySaleDetailRequestBody, MySaleDetailResponseData> {
        /**
         * Static, so it holds no implicit reference to the fragment; BaseAPI receives the fragment
         * and hands it back to each callback.
         */
        private String orderNo;
        private MySaleDetailRequestBody requestBody;

        protected MySaleDetailAPI(MyNewSaleDetailFragment fragment, String orderNo) {
            super(fragment);
            this.orderNo = orderNo;
            // The body captures the order number at construction, so a later change to mOrderNO
            // takes a new instance, as onResume and the retry button create.
            this.requestBody = new MySaleDetailRequestBody(orderNo);
        }


        @Override
        protected MySaleDetailRequestBody getRequestBody() {
            return requestBody;
        }

        @Override
        protected String getRequestType() {
            return "sellerOrderDetail";
        }

        @Override
        protected Class<MySaleDetailResponseData> getResponseDataClazz() {
            return MySaleDetailResponseData.class;
        }

        @Override
        protected void onResponse(MyNewSaleDetailFragment fragment, MySaleDetailResponseData responseData) {
            // A response without a body shows the error view, and otherwise updateView fills the
            // screen.
            if (responseData.body == null) {
                fragment.setErrorView(fragment.getResources().getString(R.string.error));
            } else {
                fragment.updateView(responseData.body);
            }
        }

        @Override
        protected void onErrorResponse(MyNewSaleDetailFragment fragment, int errorCode, String msg) {
            // Failed requests show the error view as well, so the retry button covers both failure
            // paths.
            fragment.setErrorView(msg);
        }
    }

    public static class MySaleDetailRequestBody extends RequestBody {
        /**
         * The only field sent with the detail request.
         */
        public String orderNo;

        public MySaleDetailRequestBody(String orderNo) {
            this.orderNo = orderNo;
        }
    }


    /**
     * The response shape that updateView reads: body.orderDetail holds every displayed value. The
     * fields are private, yet the fragment reads them directly, which Java allows because every
     * class here is nested in the same top-level class.
     */
    public static class MySaleDetailResponseData extends ResponseData<MySaleDetailResponseData.MySaleDetailResponseBody> {
        public static class MySaleDetailResponseBody extends ResponseData.ResponseBody {
            private GoodsEntity orderDetail;
            public static class GoodsEntity {
                /**
                 * Both prices are Integer objects that updateView unboxes through intValue().
                 */
                private Integer orderAmount;
                private Integer buyingPrice;

                private String hostGragp;
                private String goodName;
                private String goodDesc;
                private String receiver;
                private String receiverMobile;
                private String detailedAddress;
                private String orderNo;
                private String orderStatusMsg;
                private String orderMsg;
                private String created;
                /**
                 * Selects a case in updateView's switch. A value matching no case leaves the
                 * screen as the previous status set it.
                 */
                private Integer orderStatus;


            }
        }
    }

    /**
     * 卖家修改订单状态接口
     */
    public static class OtherAPI extends BaseAPI<MyNewSaleDetailFragment, OtherRequestBody, OtherResponseData> {

        /**
         * Built once per request. Its action is CLOSE_ORDER, COMFIRM, HANDLER_REFUND or
         * HANDLER_RETURN; handlerResult is 1 for agree and confirm and 0 for refusals; reason is
         * empty except for refusals.
         */
        private OtherRequestBody otherRequestBody;

        protected OtherAPI(MyNewSaleDetailFragment fragment,String orderNo,String action,int handlerResult,String reason) {
            super(fragment);
            this.otherRequestBody = new OtherRequestBody(orderNo,action,handlerResult,reason);
        }


        @Override
        protected OtherRequestBody getRequestBody() {
            return otherRequestBody;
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
         * Closes the update window opened by the click handler before anything else. A response
         * with a body shows the head message and calls onResume to reload the detail. A response
         * without one only shows the error toast.
         */
        @Override
        protected void onResponse(MyNewSaleDetailFragment fragment, OtherResponseData MyResponseData) {
            ((BaseActivity) fragment.getActivity()).closeUpdateWindow();
            if(MyResponseData.body == null){
                fragment.showToast(fragment.getResources().getString(R.string.error));
            }else {
                fragment.showToast(MyResponseData.head.message);
                fragment.onResume();
            }
        }

        /**
         * Errors close the window too, so every request queued from onClick or onClickRightBtn
         * ends with the window closed.
         */
        @Override
        protected void onErrorResponse(MyNewSaleDetailFragment fragment, int errorCode, String msg) {
            ((BaseActivity) fragment.getActivity()).closeUpdateWindow();
            fragment.showToast(msg);
        }
    }

    /**
     * 修改订单状态请求内容
     */
    public static class OtherRequestBody extends RequestBody {

        /**
         * Holds the four values that OtherAPI passes in, unchanged.
         */
        private String orderNo;
        private String action;
        private int handlerResult;
        private String reason;

        public OtherRequestBody(String orderNo,String action,int handlerResult,String reason) {
            this.orderNo = orderNo;
            this.action = action;
            this.handlerResult =handlerResult;
            this.reason = reason;
        }
    }

    /**
     * 修改订单状态响应内容
     */
    public static class OtherResponseData extends ResponseData<OtherResponseData.OtherResponseBody> {
        /**
         * An empty body type: OtherAPI only checks whether a body exists and reads its message
         * from head.
         */
        public static class OtherResponseBody extends ResponseData.ResponseBody {

        }
    }

}
