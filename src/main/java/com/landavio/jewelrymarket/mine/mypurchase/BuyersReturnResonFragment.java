/*
 * Collects a return reason and photos for an order and sends the return request in two stages.
 * initContent takes the order number from the hosting activity's intent and the image list from a
 * child chooser fragment. click checks the input and queues one UploadImageAPI per image. Each
 * upload response records its server id in mPicLists and on its image. When isUploadFinish finds
 * no image left at 0, BuyerApplyHandleAPI sends the reason with those ids. onActivityResult lets
 * the chooser handle the result first, then setList compresses large images before upload.
 */
package com.landavio.jewelrymarket.mine.mypurchase;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BuyersReturnResonFragment extends BasePolyFragment {

    ChooseImageFragment mChooseImageFragment;
    private List<ImageItem> list;
    private List<GoodsPicList> mPicLists = new ArrayList<>();
    @Bind(R.id.et_fragment_returnreson) EditText mEditText;
    @Bind(R.id.tv_fragment_commit) TextView mTextView;
    public String orderNo;
    /**
     * UploadImageAPI reads this static value directly as the actionType of the return request.
     */
    public static String actionType= "returns";

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_returnreson;
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        setCurrentViewStatus(1);
        orderNo = getActivity().getIntent().getStringExtra("orderNo");

        // The chooser must be a child fragment declared in this layout. list is read from it once
        // here, then used by click, the uploads and onActivityResult.
        mChooseImageFragment = (ChooseImageFragment) findChildFragmentById(R.id.choose_image_fragment);
        list = mChooseImageFragment.getImageList();
        mEditText.setFilters(new InputFilter[]{NickNameActivity.emojiFilter, new InputFilter.LengthFilter(140)});
    }

    @OnClick(R.id.tv_fragment_commit)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_fragment_commit:
                // Nothing is sent when the image list is empty or the reason is blank after
                // trimming.
                if (list.size() == 0) {
                    showToast("请上传图片");
                } else if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    showToast("请填写退货理由");
                } else {
                     ((BaseActivity) getActivity()).showUpdateWindow();
                    // Clearing mPicLists and resetting every resId to 0 stops ids from an earlier
                    // attempt from being sent again or making isUploadFinish report done too
                    // early.
                    mPicLists.clear();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).resId = 0;
                        // Each upload carries its index, so its response updates the matching
                        // image.
                        APIHelper.getInstance().putAPI(new UploadImageAPI(BuyersReturnResonFragment.this, i));

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when no image still has resId 0, and an empty list gives true. For
     * example, with three images and two responses in, one image is still 0, so the result is
     * false; the third response makes it true.
     */
    protected boolean isUploadFinish() {
        boolean isFinish = true;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).resId == 0) {
                isFinish = false;
                break;
            }
        }
        return isFinish;
    }

    //Request接口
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

    //Response接口
    public static class BuyerApplyHandleResponseBody extends ResponseData<BuyerApplyHandleResponseBody.BuyerApplyHandleResponseData> {
        public static class BuyerApplyHandleResponseData extends ResponseBody {


        }
    }

    //Request接口API
    public static class BuyerApplyHandleAPI extends BaseAPI<BuyersReturnResonFragment, BuyerApplyHandleRequestBody, BuyerApplyHandleResponseBody> {
        public BuyerApplyHandleRequestBody mBuyerApplyHandleRequestBody;

        protected BuyerApplyHandleAPI(BuyersReturnResonFragment myPurchaseApplyArbitrationFragment, String actionType, String orderNO, String reason, List goodsPicList) {
            super(myPurchaseApplyArbitrationFragment);
            // The body is built once, so later edits to the reason text do not change it, while
            // goodsPicList stays the same list object the fragment holds.
            mBuyerApplyHandleRequestBody = new BuyerApplyHandleRequestBody(actionType, orderNO, reason, goodsPicList);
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
        protected void onResponse(BuyersReturnResonFragment myPurchaseApplyArbitrationFragment, BuyerApplyHandleResponseBody buyerApplyHandleResponseBody) {
            ((BaseActivity) myPurchaseApplyArbitrationFragment.getActivity()).closeUpdateWindow();
            myPurchaseApplyArbitrationFragment.getActivity().finish();
            myPurchaseApplyArbitrationFragment.showToast("申请退货成功");
        }

        @Override
        protected void onErrorResponse(BuyersReturnResonFragment myPurchaseApplyArbitrationFragment, int errCode, String errMsg) {
            ((BaseActivity) myPurchaseApplyArbitrationFragment.getActivity()).closeUpdateWindow();
            myPurchaseApplyArbitrationFragment.showToast("申请退货失败,请重新尝试");
        }
    }

    public static class GoodsPicList {
        long picID;

        public GoodsPicList(long picID) {
            this.picID = picID;
        }
    }

    public static class UploadImageResponseData extends ResponseData<UploadImageResponseData.UploadImageResponseBody> {
        public static class UploadImageResponseBody extends ResponseBody {
            /**
             * The fragment treats an id of 0 on an image as not yet uploaded.
             */
            public long resID;
        }
    }

    public static class UploadImageAPI extends BaseUploadAPI<BuyersReturnResonFragment, UploadImageResponseData> {
        private int position;
        private String path;

        protected UploadImageAPI(BuyersReturnResonFragment myPurchaseApplyArbitrationFragment, int position) {
            super(myPurchaseApplyArbitrationFragment);
            this.position = position;
            // The path is read when the upload is created, so a later compression in setList does
            // not change this upload's file.
            path = myPurchaseApplyArbitrationFragment.list.get(position).imagePath;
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
        protected void onResponse(BuyersReturnResonFragment myPurchaseApplyArbitrationFragment, UploadImageResponseData uploadImageResponseData) {
            // After a null response or body that image keeps resId 0, so the final request is not
            // sent; the window closes as on an error.
            if (uploadImageResponseData != null && uploadImageResponseData.body != null) {
                myPurchaseApplyArbitrationFragment.mPicLists.add(new GoodsPicList(uploadImageResponseData.body.resID));
                myPurchaseApplyArbitrationFragment.list.get(position).resId = uploadImageResponseData.body.resID;
                if (myPurchaseApplyArbitrationFragment.isUploadFinish()) {
                    // Only the response that completes the set sends the request, and the reason
                    // text is taken untrimmed at that moment.
                    APIHelper.getInstance().putAPI(new BuyerApplyHandleAPI(myPurchaseApplyArbitrationFragment, actionType, myPurchaseApplyArbitrationFragment.orderNo, myPurchaseApplyArbitrationFragment.mEditText.getText().toString(), myPurchaseApplyArbitrationFragment.mPicLists));
                }
            } else {
                onErrorResponse(myPurchaseApplyArbitrationFragment, 0, null);
            }
        }

        @Override
        protected void onErrorResponse(BuyersReturnResonFragment myPurchaseApplyArbitrationFragment, int errCode, String errMsg) {
            ((BaseActivity) myPurchaseApplyArbitrationFragment.getActivity()).closeUpdateWindow();
            myPurchaseApplyArbitrationFragment.showToast("上传图片失败,请重试");
        }
    }

    /**
     * Replaces the path of each image larger than 800000 bytes with a compressed copy in
     * MainActivity.PIC_DIR and logs the original size. A 1200000-byte photo is swapped and a
     * 500000-byte one kept; File.length gives 0 for a missing file, so that path stays as it is.
     */
    public void setList(List<ImageItem> list) {
        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i).imagePath);
            if (file.length() > 800000) {
                Log.e("size", " " + FileSizeUtil.getFileOrFilesSize(list.get(i).imagePath));
                list.get(i).setImagePath(ImageUtil.getCompressedImgPath(MainActivity.PIC_DIR, list.get(i).imagePath));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser handles the result before setList runs, so setList works on the list as the
        // chooser leaves it.
        mChooseImageFragment.onActivityResult(requestCode, resultCode, data);
        setList(list);
    }
}
