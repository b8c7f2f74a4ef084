/*
 * Shows one service order's detail and lets the user act on it. On each resume the fragment sends
 * a "serviceOrderDetail" request for the order number from the hosting activity's intent. The
 * reply goes to updateView, which fills the text and image views and uses the numeric status code
 * to set a five-step progress row and the visible action buttons. Buttons either open other
 * screens, such as the cashier, the deliver-number screen and an image viewer for the certificate,
 * or raise a confirmation dialog whose right button sends a cancel or confirm-goods request. After
 * a non-empty reply to either request, onResume runs again and reloads the detail.
 */
package com.landavio.jewelrymarket.mine.myservice;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.landavio.jewelrymarket.home.GoodsImageActivity;
import com.landavio.jewelrymarket.mine.mysale.SetDeliverNumActivity;

import java.util.ArrayList;

/**
 * The fragment handles clicks from its own buttons and from its dialogs in one onClick. It also
 * receives the two DefaultDialog button callbacks, which are told apart by the dialog's tag.
 */
public class GoodsDetailFragment extends BasePolyFragment implements View.OnClickListener,
        DefaultDialog.IDefaultDialogClickListener {
    /**
     * Every view field below carries a Bind annotation and is filled by the generated binder. Each
     * must stay package-visible because the binder assigns it directly.
     */
    @Bind(R.id.goods_logistics_one)
    ImageView mImageView_one;
    @Bind(R.id.goods_logistics_two)
    ImageView mImageView_two;
    @Bind(R.id.goods_logistics_three)
    ImageView mImageView_three;
    @Bind(R.id.goods_logistics_four)
    ImageView mImageView_four;
    @Bind(R.id.goods_logistics_five)
    ImageView mImageView_five;
    @Bind(R.id.goods_logistics_one_tv)
    TextView mTextView_one;
    @Bind(R.id.goods_logistics_two_tv)
    TextView mTextView_two;
    @Bind(R.id.goods_logistics_three_tv)
    TextView mTextView_three;
    @Bind(R.id.goods_logistics_four_tv)
    TextView mTextView_four;
    @Bind(R.id.goods_logistics_five_tv)
    TextView mTextView_five;
    @Bind(R.id.fragmentminesale_base_textview_state)
    TextView mTextView_state;
    @Bind(R.id.fragmentminesale_base_imageview_goodspic)
    ImageView mImageView_goodsimg;
    @Bind(R.id.mine_CheckAuthenticateFragment_iv_certificatepic)
    ImageView mImageView_certificatepic;
    /**
     * Despite its name, this field is the LinearLayout around the certificate picture. It is made
     * visible only for statuses that have a certification image to show.
     */
    @Bind(R.id.mine_checkAuthenticate_pic)
    LinearLayout mImageView_certificatepic_L;

    @Bind(R.id.fragmentminesale_base_textview_goodsname)
    TextView mTextView_goodsname;
    @Bind(R.id.fragmentminesale_base_textview_pricenew)
    TextView mTextView_pricenew;
    @Bind(R.id.fragmentminesale_base_textview_receivername)
    TextView mTextView_receivername;
    @Bind(R.id.fragmentminesale_base_textview_receiverphone)
    TextView mTextView_receiverphone;
    @Bind(R.id.fragmentminesale_base_textview_receiveaddress)
    TextView mTextView_receiveaddress;
    /**
     * This container holds the receiver name, phone and address. It is hidden for statuses 10 and
     * 20 and shown for every status from 30 on.
     */
    @Bind(R.id.adressName)
    LinearLayout adressName;

    @Bind(R.id.fragmentminesale_base_textview_ordernum)
    TextView mTextView_ordernum;
    @Bind(R.id.fragmentminesale_base_textview_ordertime)
    TextView mTextView_ordertime;
    @Bind(R.id.fragmentminesale_base_textview_remark)
    TextView mTextView_remark;
    /**
     * The four action controls are declared as TextView, and clicks on them reach onClick through
     * the listeners set in initContent.
     */
    @Bind(R.id.mine_sale_listitem_btn_price)
    TextView mButtonPrice;
    @Bind(R.id.mine_sale_listitem_btn_del)
    TextView mButtonDel;
    @Bind(R.id.mine_sale_listitem_btn_delive)
    TextView mButtonDelive;
    @Bind(R.id.mine_sale_listitem_btn_take)
    TextView mButtonTake;
    @Bind(R.id.state_ll)
    LinearLayout mState;
    @Bind(R.id.fragmentminesale_base_layout_btns)
    LinearLayout mBtns;
    @Bind(R.id.mine_basedetail_state)
    TextView mTextView_Close;

    /**
     * The retry text inside the base fragment's error view. It is found manually in initError
     * because it is not part of the bound content layout.
     */
    private TextView mTextView_error;
    /**
     * Starts as the intent's "ORDERNO" extra and is replaced by the order number from each detail
     * response. Every request and screen launch reads the current value.
     */
    private String mOrderNo;

    private String goodPic;
    /**
     * Holds the price string from the last detail response. The pay button parses it as a double,
     * so it must be numeric by the time that button is tapped.
     */
    private String goodPriceNew;
    /**
     * A reason dialog built once in initContent and reused. Its cancel and confirm buttons route
     * through onClick.
     */
    private  AlertDialog myDialog;
    /**
     * The list handed to the image viewer. updateView rebuilds it with exactly one entry, the
     * certification URL, on every successful response.
     */
    private ArrayList<String> mMlist;
    private EditText mReason;
    private Button mCancel;
    private Button mConfirm;
    @Override
    protected int getContentLayoutID() {
        return R.layout.mine_fragment_imagedetail;
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        // If the hosting intent lacks the extra, mOrderNo stays null until a response replaces it,
        // and that null is what the first request sends.
        mOrderNo = getActivity().getIntent().getStringExtra("ORDERNO");
        mButtonPrice.setOnClickListener(this);
        mButtonDel.setOnClickListener(this);
        mButtonDelive.setOnClickListener(this);
        mButtonTake.setOnClickListener(this);
        mImageView_certificatepic.setOnClickListener(this);

        // The dialog is created and given its layout up front, so its buttons can be wired now.
        // Creating it does not show it.
        myDialog = new AlertDialog.Builder(getContext()).create();
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.mine_view_reason_dialog, null);
        // Inflating with a null parent means the dialog layout's root layout parameters are not
        // applied. The content view's own sizes govern.
        myDialog.setContentView(dialogView);
        mReason = (EditText) dialogView.findViewById(R.id.reason_et);
        mCancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        mConfirm = (Button) dialogView.findViewById(R.id.btn_confirm);
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Status 0 is set before each request, and updateView sets 1 or setErrorView sets 3 when
        // the reply arrives.
        setCurrentViewStatus(0);
        Log.e("mOrderNo","aaa"+mOrderNo);
        // The API object holds this fragment and the current order number. APIHelper queues it,
        // and the reply arrives through MySaleDetailAPI.onResponse or onErrorResponse.
        APIHelper.getInstance().putAPI(new MySaleDetailAPI(this, mOrderNo));
    }

    @Override
    protected void initError(Bundle savedInstanceState, View errorView) {
        mTextView_error = (TextView) errorView.findViewById(R.id.base_fragment_tv_againloading);
        mTextView_error.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_fragment_tv_againloading:
                // Retry repeats exactly what onResume does: status 0, then a fresh detail request.
                setCurrentViewStatus(0);
                APIHelper.getInstance().putAPI(new MySaleDetailAPI(GoodsDetailFragment.this, mOrderNo));
                break;
            case R.id.mine_CheckAuthenticateFragment_iv_certificatepic:
                // mMlist is set only in updateView, so before the first successful response it is
                // null when passed to the viewer. The two zeros are passed as given.
                GoodsImageActivity.start((BaseActivity) getActivity(), mMlist, 0, 0);
                break;
            case R.id.mine_sale_listitem_btn_price:
                // Opens the cashier with the current order number, the shown goods name and the
                // parsed price. Double.valueOf throws NumberFormatException for a non-numeric
                // price and NullPointerException for a null one. For example, a stored "1280.00"
                // becomes 1280.0.
                CashierActivity.start((BaseActivity) getActivity(), mOrderNo, mTextView_goodsname.getText().toString(),
                        "珠宝", Double.valueOf(goodPriceNew), true);
                // The tag "MyService" goes to the base activity's finishActivities right after the
                // cashier starts.
                getBaseActivity().finishActivities("MyService");
                break;
            case R.id.mine_sale_listitem_btn_delive:
                // Opens the deliver-number screen for this order and passes the fixed value 3
                // along with it.
                SetDeliverNumActivity.start((BaseActivity) getActivity(), mOrderNo, 3);
                break;
            case R.id.mine_sale_listitem_btn_del:
                // Builds a cancel/confirm dialog with this fragment as listener. The tag given to
                // showDialog decides, in onClickRightBtn, which request the confirm button sends.
                DefaultDialog mDelDialog = new DefaultDialog(getResources().getString(R.string.mine_service_isdeleteorder),
                        getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), this);

                showDialog(mDelDialog, "cancelorder");
                break;
            case R.id.mine_sale_listitem_btn_take:
                DefaultDialog mReceiverDialog = new DefaultDialog(getResources().getString(R.string.mine_service_isreceiverorder),
                        getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), this);
                // The "receiver" tag routes the confirm button to the confirm-goods request.
                showDialog(mReceiverDialog, "receiver");
                break;
            case R.id.btn_cancel:
                // Only closes the reason dialog and sends nothing.
                myDialog.dismiss();
                break;
            case R.id.btn_confirm:
                if (mReason.getText().toString().trim() != null && !mReason.getText().toString().trim().equals("")){
                    showToast("理由为必填项");
                } else {
                    APIHelper.getInstance().putAPI(new MySaleDetailAPI(GoodsDetailFragment.this, mOrderNo));
                    myDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void onClickLeftBtn(DefaultDialog defaultDialog) {
        defaultDialog.dismiss();
    }

    @Override
    public void onClickRightBtn(DefaultDialog defaultDialog) {
        switch (defaultDialog.getTag()) {
            case "cancelorder":
                defaultDialog.dismiss();
                // The dialog is dismissed before the request is queued, and the reply reloads the
                // page through onResume.
                APIHelper.getInstance().putAPI(new ItemDeleteOrderAPI(GoodsDetailFragment.this, mOrderNo));
                break;
            case "receiver":
                defaultDialog.dismiss();
                APIHelper.getInstance().putAPI(new ItemConfirmOrderAPI(GoodsDetailFragment.this, mOrderNo));
                break;
        }
    }

    /**
     * Fills the screen from a detail response and chooses the progress and button layout by status
     * code. It reads the response classes' private fields, which the outer class may do because
     * they are nested in it.
     */
    private void updateView(MyGoodsDetailResponseData.MyGoodsDetailResponseBody body) {
        // The binder nulls these fields on unbind. If a reply arrives after the view is gone, the
        // whole update, including the final status change, is skipped.
        if (mTextView_state != null) {
            // A new one-element list is built each time, so the image viewer always receives only
            // the latest certification URL.
            mMlist = new ArrayList<>();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            mMlist.add(body.certification.certificationUrl);
            // The server's order number replaces the one from the intent, and the pay, deliver,
            // cancel and confirm actions all use it afterwards.
            mOrderNo = body.order.orderNo;
            mTextView_state.setText(body.order.orderStatusDesc);
            ImageHelper.getInstance().get(body.order.goodsPicUrl, mImageView_goodsimg);

            mTextView_goodsname.setText(body.order.goodsName);
            goodPic = body.order.orderPrice;
            // The same order price string fills both goodPic and goodPriceNew, and it is shown
            // unformatted.
            goodPriceNew = body.order.orderPrice;
            mTextView_pricenew.setText(goodPriceNew);
            mTextView_receivername.setText(body.address.receiver);
            mTextView_receiverphone.setText(body.address.receiverMobile);
            // Area and detailed address are joined with no separator between them.
            mTextView_receiveaddress.setText(body.address.area + body.address.detailedAddress);
            mTextView_remark.setText(body.order.orderMsg);

            mTextView_ordernum.setText(body.order.orderNo);
            mTextView_ordertime.setText(body.order.createTime);

            // The code arrives as a string and is parsed here. A non-numeric or null code throws
            // NumberFormatException before any view changes. Each case sets all five step icons
            // and colours itself, so nothing from an earlier status carries over. A code not
            // listed, such as 80, matches no case, and the step views keep whatever the previous
            // response set.
            switch (Integer.valueOf(body.order.orderStatusCode)) {
                // Status 10 highlights only the first step and hides the receiver block. It shows
                // the pay and cancel buttons together.
                case 10:
                    mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1);
                    mImageView_two.setImageResource(R.mipmap.goods_logistics_normal2);
                    mImageView_three.setImageResource(R.mipmap.goods_logistics_normal3);
                    mImageView_four.setImageResource(R.mipmap.goods_logistics_normal4);
                    mImageView_five.setImageResource(R.mipmap.goods_logistics_normal5);

                    mTextView_one.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_two.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_three.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_four.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_five.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_one.setText("已下单");

                    mButtonPrice.setVisibility(View.VISIBLE);
                    mButtonDel.setVisibility(View.VISIBLE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    adressName.setVisibility(View.GONE);
                    mTextView_Close.setVisibility(View.GONE);
                    mState.setVisibility(View.VISIBLE);
                    mBtns.setVisibility(View.VISIBLE);
                    break;

                // Status 20 matches 10 in the progress row but swaps pay for deliver, leaving
                // cancel and deliver visible.
                case 20:
                    mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1);
                    mImageView_two.setImageResource(R.mipmap.goods_logistics_normal2);
                    mImageView_three.setImageResource(R.mipmap.goods_logistics_normal3);
                    mImageView_four.setImageResource(R.mipmap.goods_logistics_normal4);
                    mImageView_five.setImageResource(R.mipmap.goods_logistics_normal5);

                    mTextView_one.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_two.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_three.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_four.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_five.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_one.setText("已下单");
                    adressName.setVisibility(View.GONE);
                    mButtonPrice.setVisibility(View.GONE);
                    mButtonDel.setVisibility(View.VISIBLE);
                    mButtonDelive.setVisibility(View.VISIBLE);
                    mButtonTake.setVisibility(View.GONE);
                    mTextView_Close.setVisibility(View.GONE);
                    mState.setVisibility(View.VISIBLE);
                    mBtns.setVisibility(View.VISIBLE);
                    break;

                // Status 30 highlights two steps and shows the receiver block. No action buttons
                // are visible, though their container stays shown.
                case 30:
                    mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1);
                    mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2);
                    mImageView_three.setImageResource(R.mipmap.goods_logistics_normal3);
                    mImageView_four.setImageResource(R.mipmap.goods_logistics_normal4);
                    mImageView_five.setImageResource(R.mipmap.goods_logistics_normal5);

                    mTextView_one.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_two.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_three.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_four.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_five.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_one.setText("已下单");
                    mTextView_two.setText("已发货");
                    adressName.setVisibility(View.VISIBLE);

                    mButtonPrice.setVisibility(View.GONE);
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mTextView_Close.setVisibility(View.GONE);
                    mState.setVisibility(View.VISIBLE);
                    mBtns.setVisibility(View.VISIBLE);
                    break;

                // Statuses 40 and 50 highlight three steps. 50 also reveals the certificate area
                // when a certification URL is present.
                case 40:
                    mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1);
                    mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2);
                    mImageView_three.setImageResource(R.mipmap.goods_logistics_selected3);
                    mImageView_four.setImageResource(R.mipmap.goods_logistics_normal4);
                    mImageView_five.setImageResource(R.mipmap.goods_logistics_normal5);

                    mTextView_one.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_two.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_three.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_four.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_five.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_one.setText("已下单");
                    mTextView_two.setText("已发货");
                    mTextView_three.setText("鉴定中");
                    adressName.setVisibility(View.VISIBLE);

                    mButtonPrice.setVisibility(View.GONE);
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mTextView_Close.setVisibility(View.GONE);
                    mState.setVisibility(View.VISIBLE);
                    mBtns.setVisibility(View.VISIBLE);
                    break;

                case 50:
                    mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1);
                    mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2);
                    mImageView_three.setImageResource(R.mipmap.goods_logistics_selected3);
                    mImageView_four.setImageResource(R.mipmap.goods_logistics_normal4);
                    mImageView_five.setImageResource(R.mipmap.goods_logistics_normal5);

                    mTextView_one.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_two.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_three.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_four.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_five.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_one.setText("已下单");
                    mTextView_two.setText("已发货");
                    mTextView_three.setText("鉴定中");
                    // The null check keeps the certificate area hidden when no URL came back.
                    // Otherwise the container is shown and the image is loaded into the clickable
                    // certificate view.
                    if (body.certification.certificationUrl != null) {
                        mImageView_certificatepic_L.setVisibility(View.VISIBLE);
                        ImageHelper.getInstance().get(body.certification.certificationUrl,mImageView_certificatepic);
                    }
                    adressName.setVisibility(View.VISIBLE);

                    mButtonPrice.setVisibility(View.GONE);
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mTextView_Close.setVisibility(View.GONE);
                    mState.setVisibility(View.VISIBLE);
                    mBtns.setVisibility(View.VISIBLE);
                    break;

                // Status 60 lights four steps and shows only the take button for confirming
                // receipt.
                case 60:
                    mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1);
                    mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2);
                    mImageView_three.setImageResource(R.mipmap.goods_logistics_selected3);
                    mImageView_four.setImageResource(R.mipmap.goods_logistics_selected4);
                    mImageView_five.setImageResource(R.mipmap.goods_logistics_normal5);

                    mTextView_one.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_two.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_three.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_four.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_five.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_one.setText("已下单");
                    mTextView_two.setText("已发货");
                    mTextView_three.setText("鉴定中");
                    mTextView_four.setText("已寄回");

                    if (body.certification.certificationUrl != null) {
                        mImageView_certificatepic_L.setVisibility(View.VISIBLE);
                        ImageHelper.getInstance().get(body.certification.certificationUrl,mImageView_certificatepic);
                    }

                    adressName.setVisibility(View.VISIBLE);

                    mButtonPrice.setVisibility(View.GONE);
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.VISIBLE);
                    mTextView_Close.setVisibility(View.GONE);
                    mState.setVisibility(View.VISIBLE);
                    mBtns.setVisibility(View.VISIBLE);
                    break;

                // Status 61 keeps the take button but hides the state row. It turns the close view
                // into a background-only panel by clearing its text and setting an image
                // background.
                case 61:
                    mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1);
                    mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2);
                    mImageView_three.setImageResource(R.mipmap.goods_logistics_normal3);
                    mImageView_four.setImageResource(R.mipmap.goods_logistics_normal4);
                    mImageView_five.setImageResource(R.mipmap.goods_logistics_normal5);

                    mTextView_one.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_two.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_three.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_four.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_five.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_one.setText("已下单");
                    mTextView_two.setText("已发货");
                    adressName.setVisibility(View.VISIBLE);

                    mButtonPrice.setVisibility(View.GONE);
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.VISIBLE);
                    mTextView_Close.setBackgroundResource(R.mipmap.error_page);
                    // The text is cleared so only the background image shows.
                    mTextView_Close.setText(null);
                    mTextView_Close.setVisibility(View.VISIBLE);
                    mState.setVisibility(View.GONE);
                    mBtns.setVisibility(View.VISIBLE);
                    break;

                // Status 70 is the one case lighting all five icons. It hides the whole button row
                // and loads the certificate without checking for a null URL.
                case 70:
                    mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1);
                    mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2);
                    mImageView_three.setImageResource(R.mipmap.goods_logistics_selected3);
                    mImageView_four.setImageResource(R.mipmap.goods_logistics_selected4);
                    mImageView_five.setImageResource(R.mipmap.goods_logistics_selected5);

                    mTextView_one.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_two.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_three.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_four.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_five.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_one.setText("已下单");
                    mTextView_two.setText("已发货");
                    mTextView_three.setText("鉴定中");
                    mTextView_four.setText("待收货");
                    mTextView_five.setText("已完成");
                    mImageView_certificatepic_L.setVisibility(View.VISIBLE);
                    ImageHelper.getInstance().get(body.certification.certificationUrl,mImageView_certificatepic);
                    adressName.setVisibility(View.VISIBLE);

                    mButtonPrice.setVisibility(View.GONE);
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mTextView_Close.setVisibility(View.GONE);
                    mState.setVisibility(View.VISIBLE);
                    mBtns.setVisibility(View.GONE);
                    break;

                // Status 71 fills the progress row like 70 but hides the certificate container,
                // the state row and the buttons. The image is still loaded into the hidden view.
                case 71:
                    mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1);
                    mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2);
                    mImageView_three.setImageResource(R.mipmap.goods_logistics_selected3);
                    mImageView_four.setImageResource(R.mipmap.goods_logistics_selected4);
                    mImageView_five.setImageResource(R.mipmap.goods_logistics_selected5);

                    mTextView_one.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_two.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_three.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_four.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_five.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_one.setText("已下单");
                    mTextView_two.setText("已发货");
                    mTextView_three.setText("鉴定中");
                    mTextView_four.setText("待收货");
                    mTextView_five.setText("已完成");
                    mImageView_certificatepic_L.setVisibility(View.GONE);
                    ImageHelper.getInstance().get(body.certification.certificationUrl,mImageView_certificatepic);
                    adressName.setVisibility(View.VISIBLE);

                    mButtonPrice.setVisibility(View.GONE);
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mTextView_Close.setVisibility(View.GONE);
                    mState.setVisibility(View.GONE);
                    mBtns.setVisibility(View.GONE);
                    break;

                // Statuses 90 and 91 share one layout, with four steps lit, no action buttons, and
                // the close panel shown in place of the state row.
                case 90:
                    mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1);
                    mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2);
                    mImageView_three.setImageResource(R.mipmap.goods_logistics_selected3);
                    mImageView_four.setImageResource(R.mipmap.goods_logistics_selected4);
                    mImageView_five.setImageResource(R.mipmap.goods_logistics_normal5);

                    mTextView_one.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_two.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_three.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_four.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_five.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_one.setText("已下单");
                    mTextView_two.setText("已发货");
                    mTextView_three.setText("鉴定中");
                    mTextView_four.setText("待收货");
                    adressName.setVisibility(View.VISIBLE);

                    mButtonPrice.setVisibility(View.GONE);
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mTextView_Close.setBackgroundResource(R.mipmap.error_page);
                    mTextView_Close.setText(null);
                    mTextView_Close.setVisibility(View.VISIBLE);
                    mState.setVisibility(View.GONE);
                    mBtns.setVisibility(View.VISIBLE);
                    break;

                case 91:
                    mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1);
                    mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2);
                    mImageView_three.setImageResource(R.mipmap.goods_logistics_selected3);
                    mImageView_four.setImageResource(R.mipmap.goods_logistics_selected4);
                    mImageView_five.setImageResource(R.mipmap.goods_logistics_normal5);

                    mTextView_one.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_two.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_three.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_four.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_five.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_one.setText("已下单");
                    mTextView_two.setText("已发货");
                    mTextView_three.setText("鉴定中");
                    mTextView_four.setText("待收货");
                    adressName.setVisibility(View.VISIBLE);

                    mButtonPrice.setVisibility(View.GONE);
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mTextView_Close.setBackgroundResource(R.mipmap.error_page);
                    mTextView_Close.setText(null);
                    mTextView_Close.setVisibility(View.VISIBLE);
                    mState.setVisibility(View.GONE);
                    mBtns.setVisibility(View.VISIBLE);
                    break;

                // Status 92 has the same four-step row but hides the close panel, the state row
                // and the button container, so only the order details remain.
                case 92:
                    mImageView_one.setImageResource(R.mipmap.goods_logistics_selected1);
                    mImageView_two.setImageResource(R.mipmap.goods_logistics_selected2);
                    mImageView_three.setImageResource(R.mipmap.goods_logistics_selected3);
                    mImageView_four.setImageResource(R.mipmap.goods_logistics_selected4);
                    mImageView_five.setImageResource(R.mipmap.goods_logistics_normal5);

                    mTextView_one.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_two.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_three.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_four.setTextColor(getResources().getColor(R.color.colorthree));
                    mTextView_five.setTextColor(getResources().getColor(R.color.coloreigth));
                    mTextView_one.setText("已下单");
                    mTextView_two.setText("已发货");
                    mTextView_three.setText("鉴定中");
                    mTextView_four.setText("待收货");
                    adressName.setVisibility(View.VISIBLE);

                    mButtonPrice.setVisibility(View.GONE);
                    mButtonDel.setVisibility(View.GONE);
                    mButtonDelive.setVisibility(View.GONE);
                    mButtonTake.setVisibility(View.GONE);
                    mTextView_Close.setVisibility(View.GONE);
                    mState.setVisibility(View.GONE);
                    mBtns.setVisibility(View.GONE);
                    break;
            }
            // Status 1 is set after any listed or unlisted code, once the fields are filled.
            setCurrentViewStatus(1);
        }
    }

    /**
     * Every failure path ends here and switches the base fragment to view status 3. The retry text
     * wired in initError restarts loading.
     */
    protected void setErrorView(String msg) {
        setCurrentViewStatus(3);
    }

    /**
     * The delete and confirm replies carry no fields, so callers only test whether a body came
     * back at all.
     */
    public static class ItemDeleteOrderResponseData extends ResponseData<ItemDeleteOrderResponseData.DeleteOrderResponseBody> {
        public static class DeleteOrderResponseBody extends ResponseData.ResponseBody {
        }
    }

    /**
     * Carries the single order number sent with the cancel request.
     */
    public static class ItemDeleteOrderRequestBody extends RequestBody {
        private String orderNo;

        public ItemDeleteOrderRequestBody(String orderNo) {
            this.orderNo = orderNo;
        }
    }

    /**
     * Sends the cancel request for one order. The base class receives the fragment, and onResponse
     * and onErrorResponse get it back so they can update it.
     */
    public static class ItemDeleteOrderAPI extends BaseAPI<GoodsDetailFragment, ItemDeleteOrderRequestBody,
            ItemDeleteOrderResponseData> {
        private ItemDeleteOrderRequestBody deleteOrderRequestBody;

        protected ItemDeleteOrderAPI(GoodsDetailFragment myGoodsDetailFragment, String orderNo) {
            super(myGoodsDetailFragment);
            this.deleteOrderRequestBody = new ItemDeleteOrderRequestBody(orderNo);
        }

        @Override
        protected ItemDeleteOrderRequestBody getRequestBody() {
            return this.deleteOrderRequestBody;
        }

        @Override
        protected String getRequestType() {
            // This string picks the server operation that BaseAPI calls.
            return "serviceCancelOrder";
        }

        @Override
        protected Class<ItemDeleteOrderResponseData> getResponseDataClazz() {
            return ItemDeleteOrderResponseData.class;
        }

        @Override
        protected void onResponse(GoodsDetailFragment myGoodsDetailFragment, ItemDeleteOrderResponseData deleteOrderResponseData) {
            if (deleteOrderResponseData.body == null) {
                myGoodsDetailFragment.showToast(myGoodsDetailFragment.getResources().getString(R.string.error));
            } else {
                myGoodsDetailFragment.showToast(myGoodsDetailFragment.getResources().getString(R.string.mine_service_deleteOrdersuccess));
                myGoodsDetailFragment.onResume();
            }
        }

        @Override
        protected void onErrorResponse(GoodsDetailFragment myGoodsDetailFragment, int errorCode, String msg) {
            ((BaseActivity) myGoodsDetailFragment.getActivity()).closeUpdateWindow();
            if (msg != null) {
                myGoodsDetailFragment.showToast(msg);
            }
        }
    }

    public static class ItemConfirmOrderResponseData extends ResponseData<ItemConfirmOrderResponseData.ConfirmOrderResponseBody> {
        public static class ConfirmOrderResponseBody extends ResponseData.ResponseBody {
        }
    }

    /**
     * Carries the single order number sent with the confirm-goods request.
     */
    public static class ItemConfirmOrderRequestBody extends RequestBody {
        private String orderNo;

        public ItemConfirmOrderRequestBody(String orderNO) {
            this.orderNo = orderNO;
        }
    }

    /**
     * Sends the confirm-goods request. It mirrors ItemDeleteOrderAPI except for its request type
     * and success text.
     */
    public static class ItemConfirmOrderAPI extends
            BaseAPI<GoodsDetailFragment, ItemConfirmOrderRequestBody, ItemConfirmOrderResponseData> {
        private ItemConfirmOrderRequestBody confirmOrderRequestBody;

        protected ItemConfirmOrderAPI(GoodsDetailFragment myGoodsDetailFragment, String orderNO) {
            super(myGoodsDetailFragment);
            this.confirmOrderRequestBody = new ItemConfirmOrderRequestBody(orderNO);
        }

        @Override
        protected ItemConfirmOrderRequestBody getRequestBody() {
            return this.confirmOrderRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "serviceConfirmGoods";
        }

        @Override
        protected Class<ItemConfirmOrderResponseData> getResponseDataClazz() {
            return ItemConfirmOrderResponseData.class;
        }

        @Override
        protected void onResponse(GoodsDetailFragment myGoodsDetailFragment, ItemConfirmOrderResponseData confirmOrderResponseData) {
            if (confirmOrderResponseData.body == null) {
                myGoodsDetailFragment.showToast(myGoodsDetailFragment.getResources().getString(R.string.error));
            } else {
                myGoodsDetailFragment.onResume();
                myGoodsDetailFragment.showToast(myGoodsDetailFragment.getResources().getString(R.string.mine_service_confirmOrdersuccess));
            }
        }

        @Override
        protected void onErrorResponse(GoodsDetailFragment myGoodsDetailFragment, int errorCode, String msg) {
            ((BaseActivity) myGoodsDetailFragment.getActivity()).closeUpdateWindow();
            myGoodsDetailFragment.showToast(msg);
        }
    }

    public static class MyGoodsDetailResponseData extends ResponseData<MyGoodsDetailResponseData.MyGoodsDetailResponseBody> {
        /**
         * Mirrors the reply's three parts: order, receiver address and certification. updateView
         * dereferences all three without null checks.
         */
        public static class MyGoodsDetailResponseBody extends ResponseData.ResponseBody {
            private GoodsEntity order;
            private Address address;
            private Certification certification;

            /**
             * Every value, including the status code and price, is kept as a string. updateView
             * parses the status code, and the pay button parses the price.
             */
            public static class GoodsEntity {
                private String orderNo;
                private String orderId;
                private String orderStatusCode;
                private String orderStatusDesc;
                private String goodsPicUrl;
                private String createTime;
                private String goodsName;
                private String orderPrice;
                private String orderMsg;
            }

            public static class Address {
                private String receiver;
                private String receiverMobile;
                private String area;
                private String detailedAddress;
            }

             /**
              * Holds the one certification URL, which may be null. Statuses 50 and 60 check for
              * that before showing it.
              */
             public static  class Certification {
                 private String certificationUrl;
             }
        }
    }

    /**
     * Carries the order number for the detail request. It is built once per API object, so each
     * call sends the order number that was current when it was created.
     */
    public static class MyGoodsDetailRequestBody extends RequestBody {
        public String orderNo;

        public MyGoodsDetailRequestBody(String orderNo) {
            this.orderNo = orderNo;
        }
    }

    /**
     * Fetches the order detail. It is queued from onResume, from the retry text and from the
     * reason dialog's confirm branch.
     */
    private static class MySaleDetailAPI extends BaseAPI<GoodsDetailFragment, MyGoodsDetailRequestBody,
            MyGoodsDetailResponseData> {
        private MyGoodsDetailRequestBody requestBody;
        private String orderNo;

        protected MySaleDetailAPI(GoodsDetailFragment MyNewSaleDetailFragment, String orderNo) {
            super(MyNewSaleDetailFragment);
            this.orderNo = orderNo;
            this.requestBody = new MyGoodsDetailRequestBody(orderNo);
        }

        @Override
        protected MyGoodsDetailRequestBody getRequestBody() {
            return requestBody;
        }

        @Override
        protected String getRequestType() {
            // This is the only request of the three whose reply updates the views.
            return "serviceOrderDetail";
        }

        @Override
        protected Class<MyGoodsDetailResponseData> getResponseDataClazz() {
            return MyGoodsDetailResponseData.class;
        }

        @Override
        protected void onResponse(GoodsDetailFragment fragment, MyGoodsDetailResponseData responseData) {
            if (responseData.body == null) {
                fragment.setErrorView(fragment.getResources().getString(R.string.error));
            } else {
                fragment.updateView(responseData.body);
            }
        }

        @Override
        protected void onErrorResponse(GoodsDetailFragment fragment, int errorCode, String msg) {
            fragment.setErrorView(msg);
        }
    }
}
