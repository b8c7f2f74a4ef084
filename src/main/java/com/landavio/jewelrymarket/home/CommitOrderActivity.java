/*
 * Shows a confirmation screen for buying one goods item and submits the order. init reads the
 * goods id from the launching Intent and sends OrderAPI, whose response fills in goods name,
 * prices, freight, token and the first address; onResume sends ListAPI to reload the address list
 * unless the user has just picked an address. Those responses and onActivityResult all write the
 * shared addressID and the address views, while toPay sends CashierAPI with addressID, freight,
 * sendBy and goodsToken and, on success, opens PayResultActivity with the pay type taken from the
 * checked radio button. Back navigation goes through a DefaultDialog that either dismisses itself
 * or finishes the activity.
 */
package com.landavio.jewelrymarket.home;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.base.utils.JMUtils;
import com.landavio.jewelrymarket.buy.PayResultActivity;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.landavio.jewelrymarket.mine.userinfo.NickNameActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

public class CommitOrderActivity extends BaseActivity implements DefaultDialog.IDefaultDialogClickListener, View.OnClickListener {

    @Bind(R.id.home_commitorder_iv_goodsicon)
    ImageView home_commitorder_iv_goodsicon;
    @Bind(R.id.home_commitorder_tv_goodsname)
    TextView home_commitorder_tv_goodsname;
    @Bind(R.id.home_commitorder_tv_price)
    TextView home_commitorder_tv_price;
    @Bind(R.id.home_commitorder_tv_payment)
    TextView home_commitorder_tv_payment;
    @Bind(R.id.home_commitorder_ll_onaddress)
    LinearLayout home_commitorder_ll_onaddress;
    @Bind(R.id.home_commitoder_ll_hasaddress)
    RelativeLayout home_commitoder_ll_hasaddress;
    @Bind(R.id.home_commitorder_item_shoujianren)
    TextView home_commitorder_item_shoujianren;//收货人
    @Bind(R.id.home_commitorder_item_phone)
    TextView home_commitorder_item_phone;//收货人电话
    @Bind(R.id.home_receiveaddress_item_address)
    TextView home_receiveaddress_item_address;//详细地址
    @Bind(R.id.home_cashier_edit_content)
    EditText home_cashier_edit_content;
    @Bind(R.id.commitoder_error)
    LinearLayout ll_error;
    @Bind(R.id.order_price)
    TextView order_price;
    @Bind(R.id.home_commitorder_tv_oldprice)
    TextView oldprice;
    @Bind(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @Bind(R.id.base_fragment_tv_againloading)
    Button mLoading;
    @Bind(R.id.home_cashier_rad_zfb)
    RadioButton mZFBRadioButton;
    @Bind(R.id.home_cashier_rad_wxzf)
    RadioButton mWXZFRadioButton;

    /**
     * Set when an address comes back from the picker and cleared by the next onResume, so that
     * onResume skips one ListAPI reload that would otherwise replace the picked address with the
     * default one.
     */
    private boolean isCheck;
    private TitleFragment mTitleFragment;
    private DefaultDialog dialog;
    private Long GoodID;
    /**
     * Null means no address is available, and toPay refuses to submit while it is null. OrderAPI,
     * setData and onActivityResult each overwrite it, so whichever of them runs last decides which
     * address the order uses.
     */
    private Long addressID;
    /**
     * Stays null until OrderAPI succeeds; toPay uses it as the sign that the order data has
     * loaded.
     */
    private Double freight;
    private Double goodsPrice;
    private String sendBy, goodName, goodsNo, goodDes, goodsToken;
    /**
     * Address list taken from the OrderAPI response and handed to the picker in toReceive; it is
     * null before that response arrives.
     */
    private List<OrderResponseData.OrderResonseBody.AddressListEntity> mAddressList;

    @OnClick(R.id.home_activity_cashier_zfb_item)
    public void clickzfb() {
        mZFBRadioButton.setChecked(true);
    }

    @OnClick(R.id.home_activity_cashier_wx_item)
    public void clickwx() {
        mWXZFRadioButton.setChecked(true);
    }


    @OnClick({R.id.home_receiveaddress_iv_address, R.id.home_commitorder_iv_add, R.id.home_commitorder_tv_add, R.id.home_commitoder_ll_hasaddress})
    public void toReceive(View v) {
        // Request code 0; the chosen address comes back in onActivityResult, which checks only the
        // result code, not this request code.
        ReceiveAddressActivity.startForResult(this, mAddressList, 0);
        MobclickAgent.onEvent(this, "addTheAddress");
    }

    @OnClick(R.id.home_commitorder_tv_ok)
    public void toPay(View v) {
        String msg = home_cashier_edit_content.getText().toString();
        // Without an address a toast asks the user to add one; with an address but freight still
        // null, meaning OrderAPI has not succeeded, the tap does nothing.
        if (addressID == null) {
            showToast("请添加收货地址");
        } else if (freight != null) {
            // The progress window opened here is closed by every CashierAPI response and error
            // path.
            showUpdateWindow();
            APIHelper.getInstance().putAPI(new CashierAPI(this, GoodID, freight, sendBy, msg, addressID, goodsToken));
            MobclickAgent.onEvent(this, "SubmitTheOrder");
        }

    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_commitorder;
    }

    @Override
    protected String getTag() {
        return "home";
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Falls back to 0 when the extra is absent; start stores the id under the same key.
        GoodID = getIntent().getLongExtra("GoodsId", 0);
        APIHelper.getInstance().putAPI(new OrderAPI(this, GoodID));
        mTitleFragment = (TitleFragment) findFragmentById(R.id.home_commitorder_fragment_title);
        mTitleFragment.setTitle("订单确认");
        // Created once and reused by both onBackPressed and the title back button.
        dialog = new DefaultDialog(
                getString(R.string.home_order_dialog_tv_title),
                getString(R.string.home_order_dialog_cancel),
                getString(R.string.home_order_dialog_ok), this);
        // Caps the buyer message at 140 characters and also applies the emoji filter shared with
        // NickNameActivity.
        home_cashier_edit_content.setFilters(new InputFilter[]{NickNameActivity.emojiFilter, new InputFilter.LengthFilter(140)});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so cancelling the picker leaves the current address unchanged.
        // Android calls this before onResume, so setting isCheck here makes the following onResume
        // skip its reload.
        if (resultCode == -1) {
            isCheck = true;
            OrderResponseData.OrderResonseBody.AddressListEntity address = (OrderResponseData.OrderResonseBody.AddressListEntity) data.getSerializableExtra("Address");
            addressID = address.addressID;
            home_commitorder_ll_onaddress.setVisibility(View.GONE);
            home_commitoder_ll_hasaddress.setVisibility(View.VISIBLE);
            home_commitorder_item_shoujianren.setText(address.receiver);
            home_commitorder_item_phone.setText(address.receiverMobile);
            home_receiveaddress_item_address.setText("详细地址：" + address.area + address.detailedAddress);
        }
    }

    @Override
    public void onClickLeftBtn(DefaultDialog defaultDialog) {
        defaultDialog.dismiss();
    }

    /**
     * The right button finishes the activity without submitting; the left button above only closes
     * the dialog.
     */
    @Override
    public void onClickRightBtn(DefaultDialog defaultDialog) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_fragment_tv_againloading:
                break;
        }
    }

    @OnClick(R.id.components_title_titlefragment_imageview_back)
    public void onClick() {
        // The title back button and the system back key open the same confirmation instead of
        // leaving at once.
        showDialog(dialog, null);
        MobclickAgent.onEvent(this, "rebackTheButton");
    }

    /**
     * The goods id is stored under GoodsId, the key that init reads with getLongExtra.
     */
    public static void start(BaseActivity activity, Long GoodsId) {
        Intent intent = new Intent(activity, CommitOrderActivity.class);
        intent.putExtra("GoodsId", GoodsId);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back only leaves through the dialog's right
        // button.
        showDialog(dialog, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after init also sends ListAPI, so on launch both OrderAPI and ListAPI
        // set the address and the one handled later wins: setData prefers the default address,
        // while OrderAPI takes the first entry.
        if (!isCheck) {
            APIHelper.getInstance().putAPI(new ListAPI(this));
        } else {
            // Consumes the flag so that only the one resume right after picking an address skips
            // the reload.
            isCheck = false;
        }
        MobclickAgent.onPageStart("CommitOrderActivity");
        MobclickAgent.onResume(this);
    }


    /**
     * Applies a freshly loaded address list: an empty list shows the add-address block and clears
     * addressID, so toPay blocks; otherwise the default address is shown, falling back to the
     * first entry when none is marked default.
     */
    private void setData(List<OrderResponseData.OrderResonseBody.AddressListEntity> addressList) {
        if (addressList.size() == 0) {
            addressID = null;
            home_commitorder_ll_onaddress.setVisibility(View.VISIBLE);
            home_commitoder_ll_hasaddress.setVisibility(View.GONE);
            home_commitorder_item_shoujianren.setText("");
            home_commitorder_item_phone.setText("");
            home_receiveaddress_item_address.setText("");
        } else {
            OrderResponseData.OrderResonseBody.AddressListEntity data = haveDeault(addressList);
            if (data == null) {
                addressID = addressList.get(0).addressID;
                home_commitorder_ll_onaddress.setVisibility(View.GONE);
                home_commitoder_ll_hasaddress.setVisibility(View.VISIBLE);
                home_commitorder_item_shoujianren.setText(addressList.get(0).receiver);
                home_commitorder_item_phone.setText(addressList.get(0).receiverMobile);
                home_receiveaddress_item_address.setText("收件地址：" + addressList.get(0).area + addressList.get(0).detailedAddress);
            } else {
                addressID = data.addressID;
                home_commitorder_ll_onaddress.setVisibility(View.GONE);
                home_commitoder_ll_hasaddress.setVisibility(View.VISIBLE);
                home_commitorder_item_shoujianren.setText(data.receiver);
                home_commitorder_item_phone.setText(data.receiverMobile);
                home_receiveaddress_item_address.setText("收件地址：" + data.area + data.detailedAddress);
            }
        }
    }


    /**
     * Linear scan that returns the first entry whose isDefault is true, or null when there is
     * none; for [a(false), b(true), c(true)] it returns b.
     */
    public OrderResponseData.OrderResonseBody.AddressListEntity haveDeault(List<OrderResponseData.OrderResonseBody.AddressListEntity> addressList) {
        OrderResponseData.OrderResonseBody.AddressListEntity entity = null;
        for (int i = 0; i < addressList.size(); i++) {
            if (addressList.get(i).isDefault) {
                entity = addressList.get(i);
                break;
            }

        }
        return entity;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CommitOrderActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Adds no fields to RequestBody; the addressList request carries nothing of its own.
     */
    public static class ListResquestBody extends RequestBody {
    }

    /**
     * Request type addressList; the reply is parsed as OrderResponseData, and only
     * body.addressList is passed to setData. Errors are ignored, so the address already on screen
     * stays.
     */
    public static class ListAPI extends BaseAPI<CommitOrderActivity, RequestBody, OrderResponseData> {

        protected ListAPI(CommitOrderActivity commitOrderActivity) {
            super(commitOrderActivity);
        }

        @Override
        protected RequestBody getRequestBody() {
            return new ListResquestBody();
        }

        @Override
        protected String getRequestType() {
            return "addressList";
        }

        @Override
        protected Class<OrderResponseData> getResponseDataClazz() {
            return OrderResponseData.class;
        }

        @Override
        protected void onResponse(CommitOrderActivity commitOrderActivity, OrderResponseData orderResponseData) {
            commitOrderActivity.setData(orderResponseData.body.addressList);
        }

        @Override
        protected void onErrorResponse(CommitOrderActivity commitOrderActivity, int errorCode, String msg) {

        }
    }

    /**
     * Request type buyGoods with the goods id; success fills the order fields and views, and an
     * error shows the error layout.
     */
    public static class OrderAPI extends BaseAPI<CommitOrderActivity, RequestBody, OrderResponseData> {

        private Long goodsID;

        protected OrderAPI(CommitOrderActivity commitOrderActivity, Long GoodsId) {
            super(commitOrderActivity);
            goodsID = GoodsId;
        }

        @Override
        protected RequestBody getRequestBody() {
            return new OrderResquest(goodsID);
        }

        @Override
        protected String getRequestType() {
            return "buyGoods";
        }

        @Override
        protected Class<OrderResponseData> getResponseDataClazz() {
            return OrderResponseData.class;
        }

        @Override
        protected void onResponse(CommitOrderActivity commitOrderActivity, OrderResponseData orderResponseData) {
            // ll_error is null once the binder's unbind has run, so this check skips a response
            // that arrives after the views are released; a null body leaves the screen unchanged.
            if (orderResponseData.body != null && commitOrderActivity.ll_error != null) {
                commitOrderActivity.ll_error.setVisibility(View.GONE);
                // Takes the first address, or null for an empty list, without consulting
                // isDefault, unlike setData.
                if (orderResponseData.body.addressList.size() == 0) {
                    commitOrderActivity.addressID = null;
                } else {
                    commitOrderActivity.addressID = orderResponseData.body.addressList.get(0).addressID;
                }
                // freight, sendBy and goodsToken are the values toPay later sends back through
                // CashierAPI.
                commitOrderActivity.freight = orderResponseData.body.freight;
                commitOrderActivity.sendBy = orderResponseData.body.sendBy;
                commitOrderActivity.goodName = orderResponseData.body.goods.goodsName;
                commitOrderActivity.goodsNo = orderResponseData.body.goods.goodsNO;
                commitOrderActivity.goodDes = orderResponseData.body.goods.goodsDesc;
                commitOrderActivity.goodsToken = orderResponseData.body.goodsToken;
                commitOrderActivity.goodsPrice = orderResponseData.body.goods.goodsPrice;
                commitOrderActivity.mAddressList = orderResponseData.body.addressList;
                commitOrderActivity.home_commitorder_tv_goodsname.setText(orderResponseData.body.goods.goodsName);
                // The payment total is goods price plus freight before conversion: a goodsPrice of
                // 100.0 and a freight of 12.0 pass 112.0 to JMUtils.priceConversionInt.
                commitOrderActivity.home_commitorder_tv_payment.setText(String.valueOf(JMUtils.priceConversionInt(orderResponseData.body.goods.goodsPrice + orderResponseData.body.freight)));
                commitOrderActivity.home_commitorder_tv_price.setText(String.valueOf(JMUtils.priceConversionInt(orderResponseData.body.goods.goodsPrice)));
                commitOrderActivity.order_price.setText(String.valueOf(JMUtils.priceConversionInt(orderResponseData.body.goods.goodsPrice)));
                // A goodsBuyPrice of 0 leaves the old-price text empty; otherwise the text is
                // drawn struck through by the paint flag set below.
                if (orderResponseData.body.goods.goodsBuyPrice != 0) {
                    commitOrderActivity.oldprice.setText(String.valueOf(JMUtils.priceConversionInt(orderResponseData.body.goods.goodsBuyPrice)));
                } else {
                    commitOrderActivity.oldprice.setText("");
                }
                commitOrderActivity.oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                ImageHelper.getInstance().get(orderResponseData.body.goods.goodsPicUrl, commitOrderActivity.home_commitorder_iv_goodsicon);
                if (orderResponseData.body.addressList.size() == 0) {
                    commitOrderActivity.home_commitorder_ll_onaddress.setVisibility(View.VISIBLE);
                    commitOrderActivity.home_commitoder_ll_hasaddress.setVisibility(View.GONE);
                } else {
                    int defaultPosition = 0;
                    if (orderResponseData.body.addressList.size() == 0) {
                        commitOrderActivity.home_commitorder_ll_onaddress.setVisibility(View.VISIBLE);
                        commitOrderActivity.home_commitoder_ll_hasaddress.setVisibility(View.GONE);
                    } else {
                        commitOrderActivity.addressID = orderResponseData.body.addressList.get(defaultPosition).addressID;
                        commitOrderActivity.home_commitorder_ll_onaddress.setVisibility(View.GONE);
                        commitOrderActivity.home_commitoder_ll_hasaddress.setVisibility(View.VISIBLE);
                        commitOrderActivity.home_commitorder_item_shoujianren.setText(orderResponseData.body.addressList.get(defaultPosition).receiver);
                        commitOrderActivity.home_commitorder_item_phone.setText(orderResponseData.body.addressList.get(defaultPosition).receiverMobile);
                        commitOrderActivity.home_receiveaddress_item_address.setText("收件地址：" + orderResponseData.body.addressList.get(defaultPosition).area + orderResponseData.body.addressList.get(defaultPosition).detailedAddress);

                    }
                }
            }
        }

        @Override
        protected void onErrorResponse(CommitOrderActivity commitOrderActivity, int errorCode, String msg) {
            // Shows the error layout, with the same null check as onResponse to guard against
            // released views.
            if (commitOrderActivity.ll_error != null) {
                commitOrderActivity.ll_error.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Body for buyGoods that carries only the goods id.
     */
    public static class OrderResquest extends RequestBody {
        private Long goodsID;

        public OrderResquest(Long goodId) {
            this.goodsID = goodId;
        }
    }

    /**
     * Reply shape for both buyGoods and addressList; ListAPI reads only addressList from it.
     */
    public static class OrderResponseData extends ResponseData<OrderResponseData.OrderResonseBody> {

        public static class OrderResonseBody extends ResponseData.ResponseBody {
            public String sendBy;
            public Double freight;
            public List<AddressListEntity> addressList;
            public CommitOrderGoods goods;
            public String goodsToken;


            /**
             * Serializable so that an entry can travel in an Intent extra, the way
             * onActivityResult reads it back under the key Address.
             */
            public static class AddressListEntity implements Serializable {
                public Long addressID;
                public boolean isDefault;
                public String receiver;
                public String area;
                public String detailedAddress;
                public String receiverMobile;
            }

            public static class CommitOrderGoods {

                public Long goodsID;
                public String goodsNO;
                public String goodsName;
                public String goodsDesc;
                public Double goodsPrice;
                public String goodsPicUrl;
                public String visitTimes;
                public Double goodsBuyPrice;
            }

        }

    }

    /**
     * Request type subGoods. The body is built in the constructor from the values toPay passes, so
     * later changes to the activity's fields do not alter a request already created.
     */
    public static class CashierAPI extends BaseAPI<CommitOrderActivity, RequestBody, CashierResponseData> {
        CashierRequestBody cashierRequestBody;

        /**
         * freight arrives as a primitive double, unboxed from the activity's Double, which toPay
         * has already checked is not null.
         */
        protected CashierAPI(CommitOrderActivity commitOrderActivity, Long goodID, double freight, String sendBy, String msg, Long addressID, String token) {
            super(commitOrderActivity);
            cashierRequestBody = new CashierRequestBody(msg, goodID, sendBy, addressID, token, freight);
        }

        @Override
        protected RequestBody getRequestBody() {
            return cashierRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "subGoods";
        }

        @Override
        protected Class<CashierResponseData> getResponseDataClazz() {
            return CashierResponseData.class;
        }

        @Override
        protected void onResponse(CommitOrderActivity commitOrderActivity, CashierResponseData cashierResponseData) {
            // Result code 401809 in the head is handled apart from all other codes: its message is
            // shown and the user stays on this screen.
            if (cashierResponseData.head.resCode == 401809) {
                commitOrderActivity.showToast(cashierResponseData.head.message);
                commitOrderActivity.closeUpdateWindow();
            } else {
                // pay type: 1 = Alipay, 2 = WeChat
                if (commitOrderActivity.mZFBRadioButton.isChecked()) {
                    PayResultActivity.start(commitOrderActivity, cashierResponseData.body.orderNO, 1, cashierResponseData.body.orderName, cashierResponseData.body.orderDesc, cashierResponseData.body.orderPrice, false);
                } else if (commitOrderActivity.mWXZFRadioButton.isChecked()) {
                    PayResultActivity.start(commitOrderActivity, cashierResponseData.body.orderNO, 2, cashierResponseData.body.orderName, cashierResponseData.body.orderDesc, cashierResponseData.body.orderPrice, false);
                }
                // If neither radio button is checked, no payment screen opens, but the activities
                // tagged home are still finished; that is the same tag this activity returns from
                // getTag.
                commitOrderActivity.finishActivities("home");
                commitOrderActivity.closeUpdateWindow();
            }
        }

        @Override
        protected void onErrorResponse(CommitOrderActivity commitOrderActivity, int errorCode, String msg) {
            // Shows the error message and closes the progress window, leaving the form filled so
            // the order can be submitted again.
            commitOrderActivity.showToast(msg);
            commitOrderActivity.closeUpdateWindow();
        }
    }

    public static class CashierRequestBody extends RequestBody {
        public Long goodsID;
        public String consumerMsg;
        public String sendBy;
        public double freight;
        public Long addressID;
        public String goodsToken;

        public CashierRequestBody(String consumerMsg, Long goodsID, String sendBy, Long addressID, String goodsToken, double freight) {
            this.consumerMsg = consumerMsg;
            this.goodsID = goodsID;
            this.sendBy = sendBy;
            this.addressID = addressID;
            this.goodsToken = goodsToken;
            this.freight = freight;
        }
    }

    /**
     * Of the body fields, only orderNO, orderName, orderDesc and orderPrice are read, and all four
     * are passed to PayResultActivity.
     */
    public static class CashierResponseData extends ResponseData<CashierResponseData.CashierResponseBody> {
        public static class CashierResponseBody extends ResponseData.ResponseBody {
            public String orderNO;
            public String orderName;
            public String orderDesc;
            public double orderPrice;
            public int goodsID;

        }

    }
}
