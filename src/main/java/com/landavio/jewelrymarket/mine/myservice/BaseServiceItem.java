/*
 * Renders one order row in the service-order list and turns its buttons into navigation or server
 * calls. bindData stores the order and updateView fills the texts and picture, then uses
 * orderStatusCode to choose which action buttons and which refund and reason texts are visible. A
 * click finds the owning fragment through a weak reference. Goods, authenticate, payment and
 * express clicks open other activities, while delete and receive first show a confirmation dialog.
 * When that dialog is confirmed, the item shows the activity's update window and queues
 * ItemDeleteOrderAPI or ItemConfirmOrderAPI through APIHelper. Their callbacks close the window,
 * show a toast and, when the body is present, refresh the fragment.
 */
package com.landavio.jewelrymarket.mine.myservice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.buy.CashierActivity;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.components.imageview.SquareImage;
import com.landavio.jewelrymarket.components.list.DefaultListFragment;
import com.landavio.jewelrymarket.mine.mysale.SetDeliverNumActivity;

import java.lang.ref.WeakReference;

/**
 * One instance is both the click listener for its own views and the listener for the dialogs it
 * opens, so view clicks and dialog buttons all come back here.
 */
public class BaseServiceItem extends DefaultListFragment.BaseListItem<MyServiceContentFragment.MineServiceContentResponseData.MineServiceContentResponseBody.OrderListEntity>implements View.OnClickListener, DefaultDialog.IDefaultDialogClickListener {

    private TextView mTextView_time;//创建时间
    private TextView mTextView_state;//订单状态描述
    private SquareImage mImageView_goodsImage;//商品图片
    private TextView mTextView_goodsName;//商品名称
    private TextView mTextView_goodsPrice;//商品单价

    private LinearLayout mLinearLayout_goods;
    private TextView mTextView_refund;//申请退款时间
    private TextView mTextView_reson;//拒绝理由

    private TextView mTextView_authenticate;//重新鉴定
    private TextView mTextView_payment;//立即付款
    private TextView mTextView_express;//填写快递信息
    private TextView mTextView_delete;//删除订单
    private TextView mTextView_receive;//确认收货

    /**
     * Held weakly so a row does not keep the fragment alive. Every callback calls get() and does
     * nothing once it returns null.
     */
    private WeakReference<MyServiceContentFragment> mMyServiceContentFragment;

    public BaseServiceItem(MyServiceContentFragment fragment) {
        mMyServiceContentFragment = new WeakReference<MyServiceContentFragment>(fragment);
    }

    /**
     * Replaced on every bindData, so the click and dialog handlers always act on the order most
     * recently bound to this row.
     */
    private MyServiceContentFragment.MineServiceContentResponseData.MineServiceContentResponseBody.OrderListEntity mOrderListEntity;


    @Override
    public int getItemLayout() {
        // init looks up every view id in this layout, so the ids used there must exist in it.
        return R.layout.mine_fragment_service_baseitem;
    }

    @Override
    public void init(View contentView) {
        mTextView_time = (TextView) contentView.findViewById(R.id.mine_BaseServiceItem_tv_time);
        mTextView_state = (TextView) contentView.findViewById(R.id.mine_BaseServiceItem_tv_state);
        mImageView_goodsImage = (SquareImage) contentView.findViewById(R.id.mine_BaseServiceItem_iv_goodsimage);
        mTextView_goodsName = (TextView) contentView.findViewById(R.id.mine_BaseServiceItem_tv_goodsname);
        mTextView_goodsPrice = (TextView) contentView.findViewById(R.id.mine_BaseServiceItem_tv_goodsprice);

        mLinearLayout_goods = (LinearLayout) contentView.findViewById(R.id.mine_BaseServiceItem_linearlayout_goods);

        // The refund-time and reason texts are display only; they get no click listener below.
        mTextView_refund = (TextView) contentView.findViewById(R.id.mine_server_listitem_btn_apply_refund);
        mTextView_reson = (TextView) contentView.findViewById(R.id.mine_server_listitem_btn_apply_reson);

        mTextView_authenticate = (TextView) contentView.findViewById(R.id.mine_BaseServiceItem_tv_authenticate);
        mTextView_payment = (TextView) contentView.findViewById(R.id.mine_BaseServiceItem_tv_payment);
        mTextView_express = (TextView) contentView.findViewById(R.id.mine_BaseServiceItem_tv_express);
        mTextView_delete = (TextView) contentView.findViewById(R.id.mine_BaseServiceItem_tv_delete);
        mTextView_receive = (TextView) contentView.findViewById(R.id.mine_BaseServiceItem_tv_receive);


        // Only the goods area and five buttons are registered. onClick dispatches on the view id,
        // so a new clickable view needs both a registration here and a case there.
        mLinearLayout_goods.setOnClickListener(this);
        mTextView_authenticate.setOnClickListener(this);
        mTextView_payment.setOnClickListener(this);
        mTextView_express.setOnClickListener(this);
        mTextView_delete.setOnClickListener(this);
        mTextView_receive.setOnClickListener(this);
    }

    @Override
    public void bindData(MyServiceContentFragment.MineServiceContentResponseData.MineServiceContentResponseBody.OrderListEntity orderListEntity) {
        // The entity is stored before updateView runs, because updateView reads only the field.
        mOrderListEntity = orderListEntity;
        updateView();//数据变更后刷新界面
    }

    /**
     * Does nothing until init has run. All views are assigned together in init, so the check on
     * mTextView_time stands for all of them.
     */
    private void updateView() {

        //控件空值判断
        if (mTextView_time != null) {
            mTextView_time.setText(mOrderListEntity.createTime);
            mTextView_state.setText(mOrderListEntity.orderStatusDesc);
            // A null orderTimeMsg or returnReason leaves the view's current text unchanged rather
            // than clearing it.
            if (mOrderListEntity.orderTimeMsg != null) {
                mTextView_refund.setText(mOrderListEntity.orderTimeMsg);
            }

            if (mOrderListEntity.returnReason != null) {
                mTextView_reson.setText(mOrderListEntity.returnReason);
            }

            //图片添加
            ImageHelper.getInstance().get(mOrderListEntity.goodsPicUrl, mImageView_goodsImage);
            mTextView_goodsName.setText(mOrderListEntity.goodsName);
            // orderPrice is shown as received; onClick parses the same string with Double.valueOf
            // when the user pays.
            mTextView_goodsPrice.setText(mOrderListEntity.orderPrice);


            // Every branch sets all seven optional views, so no visibility from an earlier bind
            // survives. For example, code 10 shows the refund text, payment and delete; code 20
            // swaps payment for express; code 60 shows only the refund text and receive.
            switch (mOrderListEntity.orderStatusCode) {

                case 10:
                    mTextView_refund.setVisibility(View.VISIBLE);
                    mTextView_reson.setVisibility(View.GONE);
                    mTextView_authenticate.setVisibility(View.GONE);
                    mTextView_payment.setVisibility(View.VISIBLE);
                    mTextView_express.setVisibility(View.GONE);
                    mTextView_delete.setVisibility(View.VISIBLE);
                    mTextView_receive.setVisibility(View.GONE);
                    break;
                case 20:
                    mTextView_refund.setVisibility(View.VISIBLE);
                    mTextView_reson.setVisibility(View.GONE);
                    mTextView_authenticate.setVisibility(View.GONE);
                    mTextView_payment.setVisibility(View.GONE);
                    mTextView_express.setVisibility(View.VISIBLE);
                    mTextView_delete.setVisibility(View.VISIBLE);
                    mTextView_receive.setVisibility(View.GONE);
                    break;
                case 60:
                    mTextView_refund.setVisibility(View.VISIBLE);
                    mTextView_reson.setVisibility(View.GONE);
                    mTextView_authenticate.setVisibility(View.GONE);
                    mTextView_payment.setVisibility(View.GONE);
                    mTextView_express.setVisibility(View.GONE);
                    mTextView_delete.setVisibility(View.GONE);
                    mTextView_receive.setVisibility(View.VISIBLE);
                    break;
                // Here the two texts trade roles, overwriting what was set above: the refund view
                // gets returnReason and the reason view gets orderTimeMsg. The reason view stays
                // visible only when returnReason is non-null.
                case 61:
                    mTextView_refund.setVisibility(View.VISIBLE);
                    mTextView_reson.setVisibility(View.VISIBLE);
                    if (mOrderListEntity.returnReason != null) {
                        mTextView_refund.setText(mOrderListEntity.returnReason);

                    } else {
                        mTextView_reson.setVisibility(View.GONE);
                    }

                    if (mOrderListEntity.orderTimeMsg != null) {
                        mTextView_reson.setText(mOrderListEntity.orderTimeMsg);
                    }

                    mTextView_authenticate.setVisibility(View.GONE);
                    mTextView_payment.setVisibility(View.GONE);
                    mTextView_express.setVisibility(View.GONE);
                    mTextView_delete.setVisibility(View.GONE);
                    mTextView_receive.setVisibility(View.VISIBLE);
                    break;
                // Only the authenticate button is shown; it opens the same detail screen as the
                // goods area.
                case 70:
                    mTextView_refund.setVisibility(View.GONE);
                    mTextView_reson.setVisibility(View.GONE);
                    mTextView_authenticate.setVisibility(View.VISIBLE);
                    mTextView_payment.setVisibility(View.GONE);
                    mTextView_express.setVisibility(View.GONE);
                    mTextView_delete.setVisibility(View.GONE);
                    mTextView_receive.setVisibility(View.GONE);
                    break;
                case 71:
                    mTextView_refund.setVisibility(View.GONE);
                    mTextView_reson.setVisibility(View.GONE);
                    mTextView_authenticate.setVisibility(View.GONE);
                    mTextView_payment.setVisibility(View.GONE);
                    mTextView_express.setVisibility(View.GONE);
                    mTextView_delete.setVisibility(View.GONE);
                    mTextView_receive.setVisibility(View.GONE);
                    break;
                // The refund view is kept but shows returnReason instead of orderTimeMsg when a
                // reason is present.
                case 90:
                    mTextView_refund.setVisibility(View.VISIBLE);
                    mTextView_reson.setVisibility(View.GONE);
                    if (mOrderListEntity.returnReason != null) {
                        mTextView_refund.setText(mOrderListEntity.returnReason);
                    }

                    mTextView_authenticate.setVisibility(View.GONE);
                    mTextView_payment.setVisibility(View.GONE);
                    mTextView_express.setVisibility(View.GONE);
                    mTextView_delete.setVisibility(View.GONE);
                    mTextView_receive.setVisibility(View.GONE);
                    break;
                case 92:
                    mTextView_refund.setVisibility(View.GONE);
                    mTextView_reson.setVisibility(View.GONE);
                    mTextView_authenticate.setVisibility(View.GONE);
                    mTextView_payment.setVisibility(View.GONE);
                    mTextView_express.setVisibility(View.GONE);
                    mTextView_delete.setVisibility(View.GONE);
                    mTextView_receive.setVisibility(View.GONE);
                    break;
                // Any code not listed, like 71 and 92, hides every optional view, so the row shows
                // only time, state and goods.
                default:
                    mTextView_refund.setVisibility(View.GONE);
                    mTextView_reson.setVisibility(View.GONE);
                    mTextView_authenticate.setVisibility(View.GONE);
                    mTextView_payment.setVisibility(View.GONE);
                    mTextView_express.setVisibility(View.GONE);
                    mTextView_delete.setVisibility(View.GONE);
                    mTextView_receive.setVisibility(View.GONE);
                    break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        // If the fragment has been collected the click is ignored. The host activity is cast to
        // BaseActivity, which the navigation and dialog calls below need.
        MyServiceContentFragment mServiceContentFragment = mMyServiceContentFragment.get();
        if (mServiceContentFragment != null) {
            BaseActivity mBaseActivity = (BaseActivity) mServiceContentFragment.getActivity();

            switch (v.getId()) {
                // The goods area and the authenticate button both lead to GoodsDetailActivity for
                // this order number.
                case R.id.mine_BaseServiceItem_linearlayout_goods:
                    GoodsDetailActivity.start(mBaseActivity, mOrderListEntity.orderNo);
                    break;
                case R.id.mine_BaseServiceItem_tv_authenticate:
                    GoodsDetailActivity.start(mBaseActivity, mOrderListEntity.orderNo);
                    break;
                case R.id.mine_BaseServiceItem_tv_payment:
                    // Passes the order number, goods name, a fixed category text, the price parsed
                    // from orderPrice, and true.
                    CashierActivity.start(mBaseActivity, mOrderListEntity.orderNo, mOrderListEntity.goodsName, "珠宝", Double.valueOf(mOrderListEntity.orderPrice), true);
                    mServiceContentFragment.getActivity().finish();//打开收银台后关闭当前界面
                    break;
                case R.id.mine_BaseServiceItem_tv_express:
                    // Passes the order number and the fixed value 3.
                    SetDeliverNumActivity.start(mBaseActivity, mOrderListEntity.orderNo, 3);
                    break;
                case R.id.mine_BaseServiceItem_tv_delete:
                    // The dialog reports its buttons back to this item. Its left button carries
                    // the cancel text and its right button the confirm text.
                    DefaultDialog mDeletetDialog = new DefaultDialog(
                            mBaseActivity.getResources().getString(R.string.mine_service_isdeleteorder),
                            mBaseActivity.getResources().getString(R.string.cancel),
                            mBaseActivity.getResources().getString(R.string.confirm), this
                    );
                    // This tag is what onClickRightBtn switches on, so the two strings must match
                    // exactly.
                    mBaseActivity.showDialog(mDeletetDialog, "cancelorder");
                    break;
                case R.id.mine_BaseServiceItem_tv_receive:
                    DefaultDialog mReceiverDialog = new DefaultDialog(
                            mBaseActivity.getResources().getString(R.string.mine_service_isreceiverorder),
                            mBaseActivity.getResources().getString(R.string.cancel),
                            mBaseActivity.getResources().getString(R.string.confirm), this
                    );
                    // Tagged "receiver" for the same switch in onClickRightBtn.
                    mBaseActivity.showDialog(mReceiverDialog, "receiver");
                    break;
            }
        }

    }

    @Override
    public void onClickLeftBtn(DefaultDialog defaultDialog) {
        // The cancel button only closes the dialog; no request is sent.
        defaultDialog.dismiss();

    }

    @Override
    public void onClickRightBtn(DefaultDialog defaultDialog) {
        // The fragment is looked up again, since it may be gone by the time the user confirms.
        MyServiceContentFragment mServiceContentFragment = mMyServiceContentFragment.get();
        if (mServiceContentFragment != null) {
            BaseActivity mBaseActivity = (BaseActivity) mServiceContentFragment.getActivity();
            // The update window opened here is closed only in the API callbacks, onResponse or
            // onErrorResponse.
            mBaseActivity.showUpdateWindow();
            switch (defaultDialog.getTag()) {
                case "cancelorder":
                    defaultDialog.dismiss();
                    // The API is built with the fragment as its host; its callbacks receive that
                    // fragment to update the list.
                    APIHelper.getInstance().putAPI(new ItemDeleteOrderAPI(mServiceContentFragment, mOrderListEntity.orderNo));
                    break;
                case "receiver":
                    defaultDialog.dismiss();
                    APIHelper.getInstance().putAPI(new ItemConfirmOrderAPI(mServiceContentFragment, mOrderListEntity.orderNo));
                    break;
            }
        }

    }





    //***************************************************取消订单***************************************************
    public static class ItemDeleteOrderRequestBody extends RequestBody {
        /**
         * The only data sent for a cancel request is the order number.
         */
        private String orderNo;

        public ItemDeleteOrderRequestBody(String orderNo) {
            this.orderNo = orderNo;
        }
    }

    /**
     * The body type declares no fields; onResponse only tests whether a body came back at all.
     */
    public static class ItemDeleteOrderResponseData extends ResponseData<ItemDeleteOrderResponseData.DeleteOrderResponseBody> {


        public static class DeleteOrderResponseBody extends ResponseBody {
        }
    }

    /**
     * Typed by host fragment, request body and response data, so the callbacks receive the
     * fragment and the parsed response directly.
     */
    public static class ItemDeleteOrderAPI extends BaseAPI<MyServiceContentFragment, ItemDeleteOrderRequestBody, ItemDeleteOrderResponseData> {

        private ItemDeleteOrderRequestBody deleteOrderRequestBody;

        /**
         * The request body is built once, here, and getRequestBody returns that same object every
         * time.
         */
        protected ItemDeleteOrderAPI(MyServiceContentFragment myServiceContentFragment, String orderNo) {
            super(myServiceContentFragment);
            deleteOrderRequestBody = new ItemDeleteOrderRequestBody(orderNo);
        }

        @Override
        protected ItemDeleteOrderRequestBody getRequestBody() {
            return deleteOrderRequestBody;
        }

        @Override
        protected String getRequestType() {
            // The request type string names the server operation for this call.
            return "serviceCancelOrder";
        }

        @Override
        protected Class<ItemDeleteOrderResponseData> getResponseDataClazz() {
            // The response is typed to ItemDeleteOrderResponseData, the class whose body
            // onResponse checks.
            return ItemDeleteOrderResponseData.class;
        }

        @Override
        protected void onResponse(MyServiceContentFragment myServiceContentFragment, ItemDeleteOrderResponseData deleteOrderResponseData) {
            ((BaseActivity) myServiceContentFragment.getActivity()).closeUpdateWindow();
            // A non-null body counts as success: the item shows the success message and reFresh
            // reloads the list so the cancelled order's new state appears. A null body shows the
            // generic error text instead.
            if (deleteOrderResponseData.body != null) {
                myServiceContentFragment.showToast(myServiceContentFragment.getResources().getString(R.string.mine_service_deleteOrdersuccess));

                myServiceContentFragment.reFresh();

            } else {
                myServiceContentFragment.showToast(myServiceContentFragment.getResources().getString(R.string.error));

            }

        }


        @Override
        protected void onErrorResponse(MyServiceContentFragment myServiceContentFragment, int errorCode, String msg) {
            ((BaseActivity) myServiceContentFragment.getActivity()).closeUpdateWindow();
            // The window is closed before the null check, so it closes even when there is no
            // message to show.
            if (msg != null) {
                myServiceContentFragment.showToast(msg);
            }
        }
    }


    //******************************************************确认收货***********************************************
    public static class ItemConfirmOrderRequestBody extends RequestBody {
        /**
         * As with cancelling, only the order number is sent.
         */
        private String orderNo;

        public ItemConfirmOrderRequestBody(String orderNo) {
            this.orderNo = orderNo;
        }
    }


    /**
     * As with the delete response, onResponse uses only whether the body is null.
     */
    public static class ItemConfirmOrderResponseData extends ResponseData<ItemConfirmOrderResponseData.ConfirmOrderResponseBody> {


        public static class ConfirmOrderResponseBody extends ResponseBody {
        }
    }


    /**
     * Mirrors ItemDeleteOrderAPI and differs only in request type, response class and success
     * message.
     */
    public static class ItemConfirmOrderAPI extends BaseAPI<MyServiceContentFragment, ItemConfirmOrderRequestBody, ItemConfirmOrderResponseData> {

        private ItemConfirmOrderRequestBody confirmOrderRequestBody;

        /**
         * Builds the request body once from the given order number.
         */
        protected ItemConfirmOrderAPI(MyServiceContentFragment myServiceContentFragment, String orderNO) {
            super(myServiceContentFragment);
            confirmOrderRequestBody = new ItemConfirmOrderRequestBody(orderNO);
        }

        @Override
        protected ItemConfirmOrderRequestBody getRequestBody() {
            return confirmOrderRequestBody;
        }

        @Override
        protected String getRequestType() {
            // Request type string naming the confirm-receipt operation.
            return "serviceConfirmGoods";
        }

        @Override
        protected Class<ItemConfirmOrderResponseData> getResponseDataClazz() {
            // The response is typed to ItemConfirmOrderResponseData for this call.
            return ItemConfirmOrderResponseData.class;
        }

        @Override
        protected void onResponse(MyServiceContentFragment myServiceContentFragment, ItemConfirmOrderResponseData confirmOrderResponseData) {

            // On success the list is refreshed before the window closes and the toast appears;
            // either branch closes the window.
            if (confirmOrderResponseData.body != null) {
                myServiceContentFragment.reFresh();
                ((BaseActivity) myServiceContentFragment.getActivity()).closeUpdateWindow();
                myServiceContentFragment.showToast(myServiceContentFragment.getResources().getString(R.string.mine_service_confirmOrdersuccess));
            } else {
                ((BaseActivity) myServiceContentFragment.getActivity()).closeUpdateWindow();
                myServiceContentFragment.showToast(myServiceContentFragment.getResources().getString(R.string.error));
            }

        }


        @Override
        protected void onErrorResponse(MyServiceContentFragment myServiceContentFragment, int errorCode, String msg) {
            ((BaseActivity) myServiceContentFragment.getActivity()).closeUpdateWindow();
            // Shows the message passed to onErrorResponse as the toast text.
            myServiceContentFragment.showToast(msg);
        }
    }
}
