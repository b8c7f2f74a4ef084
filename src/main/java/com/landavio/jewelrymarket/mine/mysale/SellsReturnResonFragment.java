/*
 * Shows a seller the buyer's return request for one order and sends the seller's agree or refuse
 * decision. initContent takes the order number from the host activity's intent and queues a
 * ReturnDetailAPI, whose onResponse fills the reason text and up to nine images through
 * setImageView. Agree opens a confirm DefaultDialog whose right button queues an OtherAPI with
 * result 1 and an empty reason. Disagree opens an AlertDialog with a reason field whose confirm
 * queues an OtherAPI with result 0 and the typed text. Each request shows the host's update
 * window, both API callbacks close it, and a successful decision finishes the host activity.
 */
package com.landavio.jewelrymarket.mine.mysale;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;

import java.util.List;

/**
 * Serves as the click listener for the agree and disagree buttons and for the buttons inside the
 * refusal dialog, and as the listener for the DefaultDialog's two buttons. Every path casts
 * getActivity() to BaseActivity, so the host must be one.
 */
public class SellsReturnResonFragment extends BasePolyFragment implements View.OnClickListener, DefaultDialog.IDefaultDialogClickListener {

    /**
     * Order number read once from the host intent in initContent and sent with the detail request.
     */
    private String orderNo;
    @Bind(R.id.tv_sellsreturn_returnreson)
    TextView mTextView;

    @Bind(R.id.mine_CheckAuthenticateFragment_iv_certificatepic_1)
    ImageView mPictureView_1;
    @Bind(R.id.mine_CheckAuthenticateFragment_iv_certificatepic_2)
    ImageView mPictureView_2;
    @Bind(R.id.mine_CheckAuthenticateFragment_iv_certificatepic_3)
    ImageView mPictureView_3;
    @Bind(R.id.mine_CheckAuthenticateFragment_iv_certificatepic_4)
    ImageView mPictureView_4;
    @Bind(R.id.mine_CheckAuthenticateFragment_iv_certificatepic_5)
    ImageView mPictureView_5;
    @Bind(R.id.mine_CheckAuthenticateFragment_iv_certificatepic_6)
    ImageView mPictureView_6;
    @Bind(R.id.mine_CheckAuthenticateFragment_iv_certificatepic_7)
    ImageView mPictureView_7;
    @Bind(R.id.mine_CheckAuthenticateFragment_iv_certificatepic_8)
    ImageView mPictureView_8;
    @Bind(R.id.mine_CheckAuthenticateFragment_iv_certificatepic_9)
    ImageView mPictureView_9;

    @Bind(R.id.bt_sellsreturn_agree)
    Button mButton_agree;
    @Bind(R.id.bt_sellsreturn_disagree)
    Button mButton_disagree;
    /**
     * Set only when the disagree button opens the refusal dialog. The btn_confirm and btn_cancel
     * branches of onClick read myDialog and mReason, so they depend on that branch having run
     * first, and each new dialog replaces the previous references.
     */
    private  Button mConfirm;
    private  Button mCancel;
    private EditText mReason;
    private AlertDialog myDialog;

    @Override
    protected int getContentLayoutID() {
        return R.layout.mine_sale_return_reason;
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        // If the "orderNo" extra is absent this is null, and that null is passed into the detail
        // request body unchanged.
        this.orderNo = getActivity().getIntent().getStringExtra("orderNo");
        setCurrentViewStatus(1);

        // 请求
        APIHelper.getInstance().putAPI(new ReturnDetailAPI(this, orderNo));
        ((BaseActivity) getActivity()).showUpdateWindow();
        // 点击事件
        mButton_agree.setOnClickListener(this);
        // Both buttons route to onClick, which tells them apart by view id.
        mButton_disagree.setOnClickListener(this);
    }

    // 显示图片
    private void setImageView(ReturnDetailResponseData responseData) {
        // Precondition: urls is non-null, which onResponse checks before calling.
        int size = responseData.body.urls.size();
        // The URL count decides how many leading picture views become visible and get an image,
        // with URL i going to mPictureView_(i+1). For example, 3 URLs make views 1 to 3 visible
        // and load urls 0 to 2 into them, leaving views 4 to 9 as the layout set them. The method
        // only sets VISIBLE and never hides a view.
        switch (size) {
            case 1:
                mPictureView_1.setVisibility(View.VISIBLE);
                ImageHelper.getInstance().get(responseData.body.urls.get(0), mPictureView_1);
                break;
            case 2:
                mPictureView_1.setVisibility(View.VISIBLE);
                mPictureView_2.setVisibility(View.VISIBLE);
                ImageHelper.getInstance().get(responseData.body.urls.get(0), mPictureView_1);
                ImageHelper.getInstance().get(responseData.body.urls.get(1), mPictureView_2);
                break;
            case 3:
                mPictureView_1.setVisibility(View.VISIBLE);
                mPictureView_2.setVisibility(View.VISIBLE);
                mPictureView_3.setVisibility(View.VISIBLE);
                ImageHelper.getInstance().get(responseData.body.urls.get(0), mPictureView_1);
                ImageHelper.getInstance().get(responseData.body.urls.get(1), mPictureView_2);
                ImageHelper.getInstance().get(responseData.body.urls.get(2), mPictureView_3);
                break;
            case 4:
                mPictureView_1.setVisibility(View.VISIBLE);
                mPictureView_2.setVisibility(View.VISIBLE);
                mPictureView_3.setVisibility(View.VISIBLE);
                mPictureView_4.setVisibility(View.VISIBLE);
                ImageHelper.getInstance().get(responseData.body.urls.get(0), mPictureView_1);
                ImageHelper.getInstance().get(responseData.body.urls.get(1), mPictureView_2);
                ImageHelper.getInstance().get(responseData.body.urls.get(2), mPictureView_3);
                ImageHelper.getInstance().get(responseData.body.urls.get(3), mPictureView_4);
                break;
            case 5:
                mPictureView_1.setVisibility(View.VISIBLE);
                mPictureView_2.setVisibility(View.VISIBLE);
                mPictureView_3.setVisibility(View.VISIBLE);
                mPictureView_4.setVisibility(View.VISIBLE);
                mPictureView_5.setVisibility(View.VISIBLE);
                ImageHelper.getInstance().get(responseData.body.urls.get(0), mPictureView_1);
                ImageHelper.getInstance().get(responseData.body.urls.get(1), mPictureView_2);
                ImageHelper.getInstance().get(responseData.body.urls.get(2), mPictureView_3);
                ImageHelper.getInstance().get(responseData.body.urls.get(3), mPictureView_4);
                ImageHelper.getInstance().get(responseData.body.urls.get(4), mPictureView_5);
                break;
            case 6:
                mPictureView_1.setVisibility(View.VISIBLE);
                mPictureView_2.setVisibility(View.VISIBLE);
                mPictureView_3.setVisibility(View.VISIBLE);
                mPictureView_4.setVisibility(View.VISIBLE);
                mPictureView_5.setVisibility(View.VISIBLE);
                mPictureView_6.setVisibility(View.VISIBLE);
                ImageHelper.getInstance().get(responseData.body.urls.get(0), mPictureView_1);
                ImageHelper.getInstance().get(responseData.body.urls.get(1), mPictureView_2);
                ImageHelper.getInstance().get(responseData.body.urls.get(2), mPictureView_3);
                ImageHelper.getInstance().get(responseData.body.urls.get(3), mPictureView_4);
                ImageHelper.getInstance().get(responseData.body.urls.get(4), mPictureView_5);
                ImageHelper.getInstance().get(responseData.body.urls.get(5), mPictureView_6);
                break;
            case 7:
                mPictureView_1.setVisibility(View.VISIBLE);
                mPictureView_2.setVisibility(View.VISIBLE);
                mPictureView_3.setVisibility(View.VISIBLE);
                mPictureView_4.setVisibility(View.VISIBLE);
                mPictureView_5.setVisibility(View.VISIBLE);
                mPictureView_6.setVisibility(View.VISIBLE);
                mPictureView_7.setVisibility(View.VISIBLE);
                ImageHelper.getInstance().get(responseData.body.urls.get(0), mPictureView_1);
                ImageHelper.getInstance().get(responseData.body.urls.get(1), mPictureView_2);
                ImageHelper.getInstance().get(responseData.body.urls.get(2), mPictureView_3);
                ImageHelper.getInstance().get(responseData.body.urls.get(3), mPictureView_4);
                ImageHelper.getInstance().get(responseData.body.urls.get(4), mPictureView_5);
                ImageHelper.getInstance().get(responseData.body.urls.get(5), mPictureView_6);
                ImageHelper.getInstance().get(responseData.body.urls.get(6), mPictureView_7);
                break;
            case 8:
                mPictureView_1.setVisibility(View.VISIBLE);
                mPictureView_2.setVisibility(View.VISIBLE);
                mPictureView_3.setVisibility(View.VISIBLE);
                mPictureView_4.setVisibility(View.VISIBLE);
                mPictureView_5.setVisibility(View.VISIBLE);
                mPictureView_6.setVisibility(View.VISIBLE);
                mPictureView_7.setVisibility(View.VISIBLE);
                mPictureView_8.setVisibility(View.VISIBLE);
                ImageHelper.getInstance().get(responseData.body.urls.get(0), mPictureView_1);
                ImageHelper.getInstance().get(responseData.body.urls.get(1), mPictureView_2);
                ImageHelper.getInstance().get(responseData.body.urls.get(2), mPictureView_3);
                ImageHelper.getInstance().get(responseData.body.urls.get(3), mPictureView_4);
                ImageHelper.getInstance().get(responseData.body.urls.get(4), mPictureView_5);
                ImageHelper.getInstance().get(responseData.body.urls.get(5), mPictureView_6);
                ImageHelper.getInstance().get(responseData.body.urls.get(6), mPictureView_7);
                ImageHelper.getInstance().get(responseData.body.urls.get(7), mPictureView_8);
                break;
            case 9:
                mPictureView_1.setVisibility(View.VISIBLE);
                mPictureView_2.setVisibility(View.VISIBLE);
                mPictureView_3.setVisibility(View.VISIBLE);
                mPictureView_4.setVisibility(View.VISIBLE);
                mPictureView_5.setVisibility(View.VISIBLE);
                mPictureView_6.setVisibility(View.VISIBLE);
                mPictureView_7.setVisibility(View.VISIBLE);
                mPictureView_8.setVisibility(View.VISIBLE);
                mPictureView_9.setVisibility(View.VISIBLE);
                ImageHelper.getInstance().get(responseData.body.urls.get(0), mPictureView_1);
                ImageHelper.getInstance().get(responseData.body.urls.get(1), mPictureView_2);
                ImageHelper.getInstance().get(responseData.body.urls.get(2), mPictureView_3);
                ImageHelper.getInstance().get(responseData.body.urls.get(3), mPictureView_4);
                ImageHelper.getInstance().get(responseData.body.urls.get(4), mPictureView_5);
                ImageHelper.getInstance().get(responseData.body.urls.get(5), mPictureView_6);
                ImageHelper.getInstance().get(responseData.body.urls.get(6), mPictureView_7);
                ImageHelper.getInstance().get(responseData.body.urls.get(7), mPictureView_8);
                ImageHelper.getInstance().get(responseData.body.urls.get(8), mPictureView_9);
                break;
            // Zero URLs or more than nine land here, so no picture is shown; with ten URLs not
            // even the first nine are loaded.
            default:
                break;
        }
    }

    // 退货详情请求
    public static class ReturnDetailAPI extends BaseAPI<SellsReturnResonFragment, ReturnDetailRequestBody, ReturnDetailResponseData> {

        /**
         * Built once in the constructor and returned unchanged by getRequestBody.
         */
        ReturnDetailRequestBody mBody;

        public ReturnDetailAPI(SellsReturnResonFragment sellsReturnResonFragment, String orderNo) {
            super(sellsReturnResonFragment);
            this.mBody = new ReturnDetailRequestBody(orderNo);
        }

        @Override
        public ReturnDetailRequestBody getRequestBody() {
            return mBody;
        }

        @Override
        public String getRequestType() {
            return "returnDetail";
        }

        @Override
        public Class<ReturnDetailResponseData> getResponseDataClazz() {
            return ReturnDetailResponseData.class;
        }

        @Override
        public void onResponse(SellsReturnResonFragment fragment, ReturnDetailResponseData responseData) {
            // Reason and URLs are each optional: a null reason leaves the text view unchanged and
            // a null list skips the pictures. body itself is expected to be present. The update
            // window is closed on this path whatever the two fields hold.
            if (responseData.body.reason != null) {
                fragment.mTextView.setText(responseData.body.reason.toString().trim());
            }

            // setImageView reads urls without its own null check, so this guard is what keeps an
            // absent list from reaching it.
            if (responseData.body.urls != null) {
                fragment.setImageView(responseData);
            }
            ((BaseActivity)fragment.getActivity()).closeUpdateWindow();
        }

        /**
         * On failure only the update window opened in initContent is closed; no message is shown
         * and the views keep their layout state.
         */
        @Override
        protected void onErrorResponse(SellsReturnResonFragment fragment, int errorCode, String msg) {
            ((BaseActivity)fragment.getActivity()).closeUpdateWindow();
        }
    }

    /**
     * Reply of the detail request; only reason and urls of its body are read, in onResponse.
     */
    public static class ReturnDetailResponseData extends ResponseData<ReturnDetailResponseData.ReturnDetailResponseBody> {
        public static class ReturnDetailResponseBody extends ResponseData.ResponseBody{

            String orderNo;
            String reason;
            List<String> urls;
        }
    }

    /**
     * Carries only the order number for the returnDetail request.
     */
    public static class ReturnDetailRequestBody extends RequestBody {

        String orderNo;

        public ReturnDetailRequestBody(String orderNo) {
            this.orderNo = orderNo;
        }
    }

    @Override
    public void onClick(View v) {
        // Four ids share this switch: the agree and disagree buttons bound from the layout, and
        // the cancel and confirm buttons of the refusal dialog, which only get this listener once
        // the disagree branch has run.
        switch (v.getId()) {
            // 同意退货
            case R.id.bt_sellsreturn_agree:
                // The left button is cancel and the right button is confirm; the choice comes back
                // through this fragment in onClickLeftBtn or onClickRightBtn.
                DefaultDialog defaultDialog = new DefaultDialog("同意后买家将把货物寄回，您是否确定？",
                        getResources().getString(R.string.cancel), getResources().getString(
                        R.string.confirm), this);
                // The tag "TYTH" is what onClickRightBtn switches on to recognise this dialog.
                showDialog(defaultDialog, "TYTH");
                break;
            // 不同意退货
            case R.id.bt_sellsreturn_disagree:
                // Each click builds a new AlertDialog and shows it before setContentView, so the
                // inflated reason layout replaces the content of a dialog already on screen.
                myDialog = new AlertDialog.Builder(getActivity()).create();
                myDialog.setView(new EditText(getActivity()));
                myDialog.show();
                View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_view_reason_dialog, null);

                myDialog.setContentView(view);
                //获取对话框上的控件的句柄，对其进行操作
                mReason  = (EditText) view.findViewById(R.id.reason_et);
                mCancel = (Button) view.findViewById(R.id.btn_cancel);
                mConfirm  = (Button) view.findViewById(R.id.btn_confirm);

                //为两个按钮设置点击监听器
                mCancel.setOnClickListener(this);
                mConfirm.setOnClickListener(this);
                mConfirm.setTag(2);

                break;
            // Closes the refusal dialog without sending anything, and the typed reason goes with
            // it.
            case R.id.btn_cancel:
                myDialog.dismiss();
                break;
            case R.id.btn_confirm:
                // Refusal sends handlerResult 0 with the reason text as typed, which may be empty,
                // then shows the update window that OtherAPI's callbacks close. The dialog is
                // dismissed at once, without waiting for the reply.
                APIHelper.getInstance().putAPI(new OtherAPI(this, getActivity().getIntent().getStringExtra("orderNo"), "HANDLER_RETURN", 0, mReason.getText().toString()));
                ((BaseActivity)getActivity()).showUpdateWindow();
                myDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The left button of the agree dialog only closes it, and no request is made.
     */
    @Override
    public void onClickLeftBtn(DefaultDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onClickRightBtn(DefaultDialog dialog) {
        // Only the "TYTH" dialog from the agree branch is handled; any other tag leaves the dialog
        // open.
        switch (dialog.getTag()) {
            // Agreeing sends handlerResult 1 with an empty reason, the counterpart of the refusal
            // request built in onClick.
            case "TYTH":
                ((BaseActivity) getActivity()).showUpdateWindow();
                // 同意退货
                APIHelper.getInstance().putAPI(new OtherAPI(this, getActivity().getIntent().getStringExtra("orderNo"), "HANDLER_RETURN", 1, ""));
                // Here the dialog closes after the request is queued and the update window is
                // already showing.
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Decision payload for both agree and refuse: the same action "HANDLER_RETURN", a
     * handlerResult of 1 or 0, and a reason that is empty when agreeing.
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

    /**
     * The decision reply has no body fields; onResponse only tests whether body is null and takes
     * the message from head.
     */
    public static class OtherResponseData extends ResponseData<OtherResponseData.OtherResponseBody> {
        public static class OtherResponseBody extends ResponseData.ResponseBody {

        }
    }

    /**
     * Posts the seller's decision; the constructor builds the request body once from the four
     * values it is given.
     */
    public static class OtherAPI extends BaseAPI<SellsReturnResonFragment, OtherRequestBody, OtherResponseData> {

        private OtherRequestBody otherRequestBody;

        protected OtherAPI(SellsReturnResonFragment fragment,String orderNo, String action, int handlerResult, String reason) {
            super(fragment);
            this.otherRequestBody = new OtherRequestBody(orderNo, action, handlerResult, reason);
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

        @Override
        protected void onResponse(SellsReturnResonFragment fragment, OtherResponseData responseData) {
            // A null body counts as failure: a generic error toast is shown and the screen stays
            // open.
            if (responseData.body == null) {
                fragment.showToast(fragment.getResources().getString(R.string.error));
                ((BaseActivity)fragment.getActivity()).closeUpdateWindow();
            } else {
                // On success the head message is shown and onResume is called on the fragment
                // directly. Then the update window closes and the host activity finishes, leaving
                // this screen.
                fragment.showToast(responseData.head.message);
                fragment.onResume();
                ((BaseActivity)fragment.getActivity()).closeUpdateWindow();
                ((BaseActivity)fragment.getActivity()).finish();
            }
        }

        /**
         * On error the update window closes and the message passed in is shown. Both dialogs have
         * already been dismissed by then, so a retry means opening them again.
         */
        @Override
        protected void onErrorResponse(SellsReturnResonFragment fragment, int errorCode, String msg) {
            ((BaseActivity)fragment.getActivity()).closeUpdateWindow();
            fragment.showToast(msg);
        }
    }
}
