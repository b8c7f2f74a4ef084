/*
 * Lets a buyer file an arbitration request for an order. The order number comes from the hosting
 * activity's intent, the reason is picked in a separate activity and returned through
 * onActivityResult, and an optional remark and evidence images are entered on this screen. On
 * submit, each chosen image is uploaded by its own UploadImageAPI; each success records its
 * resource id on the image item and in mPicLists, and the response that completes the set sends
 * BuyerApplyHandleAPI. Without images that request is sent at once. The progress window opened on
 * submit is closed by an upload failure or by the final request's response.
 */
package com.landavio.jewelrymarket.mine.mypurchase;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.dmbase.utils.FileSizeUtil;
import com.landavio.dmbase.utils.ImageUtil;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.BaseUploadAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.app.BasePolyFragment;
import com.landavio.jewelrymarket.main.MainActivity;
import com.landavio.jewelrymarket.mine.userinfo.NickNameActivity;
import com.landavio.jewelrymarket.sale.util.ImageItem;
import com.landavio.jewelrymarket.service.ChooseImageFragment;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *买家申请仲裁
 */
public class MyPurchaseApplyArbitrationFragment extends BasePolyFragment {
    @Bind(R.id.tv_arbitrate) TextView mTextView;
    @Bind(R.id.fragmentminemain_layout_myattention) LinearLayout mLinearLayout;
    @Bind(R.id.et_arbitrate) EditText mEditText;
    @Bind(R.id.sale_publish_btn_commit) Button mButton;
    /**
     * Child fragment that owns the image picker. Its image list is read in initContent, and it
     * receives result intents that are not the reason pick.
     */
    ChooseImageFragment mChooseImageFragment;
    private String orderNO;
    /**
     * Image items being submitted. An item's resId stays 0 until its upload succeeds, and
     * isUploadFinish depends on that.
     */
    private List<ImageItem> list;
    /**
     * Resource ids of uploaded images sent as evidence. Cleared before each image submit so a
     * resubmission does not repeat ids.
     */
    private List<GoodsPicList> mPicLists=new ArrayList<>();
    /**
     * Request code for the reason picker, matched in onActivityResult.
     */
    public static int requestCo=99;
    String actionType="arbitrament";//仲裁类型



    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_mypurchaseapplyarbitration;
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        setCurrentViewStatus(1);
        // The order number is read from the hosting activity's intent extra "orderNo", not from
        // fragment arguments.
        Intent intent=getActivity().getIntent();
        orderNO = intent.getStringExtra("orderNo");
        Log.d("ssss11",orderNO);
        mChooseImageFragment = (ChooseImageFragment) findChildFragmentById(R.id.choose_image_fragment);
        list= mChooseImageFragment.getImageList();
        // Emoji are removed by the shared filter from NickNameActivity, alongside the length cap.
        mEditText.setFilters(new InputFilter[]{NickNameActivity.emojiFilter, new InputFilter.LengthFilter(140)});//输入内容长度设置为140
    }


    @OnClick({R.id.fragmentminemain_layout_myattention, R.id.sale_publish_btn_commit})
    public void  onClick (View view) {
        switch (view.getId()) {
            case R.id.fragmentminemain_layout_myattention :
                //选择仲裁理由（跳转到该页面）
                ApplyArbitrationReasonActivity.startResult(getBaseActivity(),requestCo );
                break;
            // Submit. The progress window is opened after the requests are queued, and the
            // response handlers close it later.
            case R.id.sale_publish_btn_commit:
                // A reason is required. Without one the submit stops here, with no request and no
                // progress window.
                if(TextUtils.isEmpty(mTextView.getText())){
                    showToast("请选择仲裁理由");
                    break;
                }
                // With images, each one is uploaded first and the request is sent from an upload
                // response. Without images, the request is sent at once with the same joined
                // reason and remark and an empty picture list.
                if(mChooseImageFragment.getImageList().size()!=0){
                    mPicLists.clear();
                    for (int i = 0; i <list.size(); i++) {
                        // Resetting resId to 0 makes isUploadFinish wait for this submit's uploads
                        // even if an earlier attempt stored ids. With three images, the first two
                        // responses still find a 0 and get false; the third finds none and sends
                        // the request.
                        list.get(i).resId=0;
                        // Each upload captures its index so that its response can mark the
                        // matching item.
                        APIHelper.getInstance().putAPI(new UploadImageAPI(this,i));

                    }
                }else {
                    // Reason and remark are joined into one string. For example, reason "A" and
                    // remark "B" give "A备注:B", and an empty remark still adds the label.
                    APIHelper.getInstance().putAPI(
                            new BuyerApplyHandleAPI(this,actionType,orderNO,mTextView.getText().toString().trim()+"备注:"+mEditText.getText().toString().trim(),mPicLists)

                    );
                }
                ((BaseActivity)getActivity()).showUpdateWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Uploads one image item by index. The path is read when the API is constructed, so a later
     * change to the item's path is not seen by this upload.
     */
    public static class UploadImageAPI extends BaseUploadAPI<MyPurchaseApplyArbitrationFragment,UploadImageResponseData>{
        private int position;
        private String path;
        MyPurchaseApplyArbitrationFragment myPurchaseApplyArbitrationFragment;
        protected UploadImageAPI(MyPurchaseApplyArbitrationFragment baseFragment, int i) {
            super(baseFragment);
            this.position=i;
            this.path=baseFragment.list.get(position).imagePath;

        }

        @Override
        protected Class<UploadImageResponseData> getResponseDataClazz() {
            return UploadImageResponseData.class;
        }

        @Override
        protected File getFile() {
            return new File(path);
        }

        @Override
        protected void onResponse(MyPurchaseApplyArbitrationFragment baseFragment, UploadImageResponseData uploadImageResponseData) {
            // A missing response or body is handled like an error: the window is closed, a toast
            // is shown, and this response sends no arbitration request.
            if(uploadImageResponseData==null||uploadImageResponseData.body==null){
                ((BaseActivity)baseFragment.getActivity()).closeUpdateWindow();
                baseFragment.showToast("上传图片失败,请重试");
            }else {

                // Ids are appended in the order responses are handled, which need not match image
                // positions.
                baseFragment.mPicLists.add(new GoodsPicList(uploadImageResponseData.body.resID));
                baseFragment.list.get(position).resId=uploadImageResponseData.body.resID;
                // Only the response that completes the set sends the arbitration request, carrying
                // mPicLists as filled at that moment.
                if(baseFragment.isUploadFinish()){
                    APIHelper.getInstance().putAPI(
                            new BuyerApplyHandleAPI(baseFragment,baseFragment.actionType,baseFragment.orderNO,baseFragment.mTextView.getText().toString().trim()+"备注:"+baseFragment.mEditText.getText().toString().trim(),baseFragment.mPicLists)

                    );
                }
            }
        }

        /**
         * The error path closes the window and shows a toast. This item's resId stays 0, so
         * isUploadFinish cannot return true until the user submits again.
         */
        @Override
        protected void onErrorResponse(MyPurchaseApplyArbitrationFragment baseFragment, int code, String msg) {
            ((BaseActivity)baseFragment.getActivity()).closeUpdateWindow();
            baseFragment.showToast("上传图片失败,请重试");

        }
    }

    /**
     * Upload response; body.resID is the id stored as the item's resId and sent in the picture
     * list.
     */
    public static class UploadImageResponseData extends ResponseData<UploadImageResponseData.UploadImageResponseBody>{
        public static class UploadImageResponseBody extends ResponseData.ResponseBody{
            public long resID;
        }
    }

    /**
     * Sends the arbitration request with request type "buyerApplyHandle". The body is built once,
     * in the constructor.
     */
    public static class BuyerApplyHandleAPI extends BaseAPI<MyPurchaseApplyArbitrationFragment,BuyerApplyHandleRequestBody,BuyerApplyHandleResponseBody>{

        public BuyerApplyHandleRequestBody mBuyerApplyHandleRequestBody;

        protected BuyerApplyHandleAPI(MyPurchaseApplyArbitrationFragment baseFragment,String actionType,String orderNo,String reason,List<GoodsPicList> goodsPicLists) {
            super(baseFragment);
            mBuyerApplyHandleRequestBody=new BuyerApplyHandleRequestBody(actionType,orderNo,reason,goodsPicLists);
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
         * On success the window is closed before the activity finishes, and then a toast confirms
         * the request.
         */
        @Override
        protected void onResponse(MyPurchaseApplyArbitrationFragment baseFragment, BuyerApplyHandleResponseBody buyerApplyHandleResponseBody) {
            ((BaseActivity)baseFragment.getActivity()).closeUpdateWindow();
            baseFragment.getActivity().finish();
            baseFragment.showToast("申请仲裁成功");
        }

        /**
         * On failure the activity stays open with the entered data, so the user can submit again.
         */
        @Override
        protected void onErrorResponse(MyPurchaseApplyArbitrationFragment baseFragment, int code, String msg) {
            baseFragment.showToast("申请仲裁失败,请重新尝试");
            ((BaseActivity)baseFragment.getActivity()).closeUpdateWindow();
        }
    }

    public static class BuyerApplyHandleRequestBody extends RequestBody{
        String actionType;//仲裁类型
        String orderNO;//订单编号
        String reason;//申请原因
        List<GoodsPicList> goodsPicList;//凭证图片

        public BuyerApplyHandleRequestBody(String actionType,String orderNO,String reason,List<GoodsPicList> goodsPicList) {
            this.actionType=actionType;
            this.orderNO=orderNO;
            this.reason=reason;
            this.goodsPicList=goodsPicList;

        }

    }

    public static class BuyerApplyHandleResponseBody extends ResponseData<BuyerApplyHandleResponseBody.BuyerApplyHandleResponseData> {
        public static class BuyerApplyHandleResponseData extends ResponseData.ResponseBody{


        }
    }

    /**
     * Wraps one uploaded image's resource id for the request's picture list.
     */
    public static class GoodsPicList{
        long picID;

        public GoodsPicList(long picID) {
            this.picID = picID;
        }
    }

    /**
     * Returns true when no item has resId 0; an empty list also returns true.
     */
    protected boolean isUploadFinish(){
        for (int i = 0; i < list.size(); i++) {

            if(list.get(i).resId==0){
                return false;
            }
        }
        return true;
    }
    /**
     * Compresses every image larger than 800 * 1000 = 800,000 bytes by replacing its path with a
     * compressed copy in MainActivity.PIC_DIR. It changes the items of the given list in place and
     * does not assign the field. A missing file has length 0 and is left alone.
     */
    public void setList(List<ImageItem> list) {
        for (int i = 0; i <list.size() ; i++) {
            File file = new File(list.get(i).imagePath);
            if(file.length()>800*1000){
                android.util.Log.e("size" , " " + FileSizeUtil.getFileOrFilesSize(list.get(i).imagePath));
                list.get(i).setImagePath(ImageUtil.getCompressedImgPath(MainActivity.PIC_DIR , list.get(i).imagePath));
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A code-99 result with data is the reason pick. Anything else, including a code-99 result
        // with null data, goes to the image chooser, and then setList compresses oversized images.
        if(requestCode == requestCo && data!= null){
            //接收输入的仲裁理由传回填写页面
            String hh =data.getStringExtra("reson");
            // This text is what the submit check and the request read.
            mTextView.setText(hh);
        }else {
            mChooseImageFragment.onActivityResult(requestCode, resultCode, data);
            setList(list);
        }

    }

}
