/*
 * Runs a form for requesting a jewelry appraisal: the user adds images and a name, then picks a
 * category, a main-stone material and a metal material, and the screen submits an order and opens
 * payment. Each choice opens ChooseActivity with the code stored from the previous choice, and
 * onActivityResult clears every later choice whenever an earlier one changes. After the metal
 * choice, CodeAPI asks the server for the level below; it either ends at a leaf that fixes
 * mEndCode and the fee, or shows one more chooser row. On submit, checkIm validates the form and
 * each pending image is queued for UploadImageAPI. The response that completes the set posts
 * AppraisalAPI with the collected picture IDs.
 */
package com.landavio.jewelrymarket.appraisal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.dmbase.debug.L;
import com.landavio.dmbase.utils.ImageUtil;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.BaseUploadAPI;
import com.landavio.jewelrymarket.base.api.Constans;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BasePolyFragment;
import com.landavio.jewelrymarket.base.app.WebActivity;
import com.landavio.jewelrymarket.buy.CashierActivity;
import com.landavio.jewelrymarket.home.CommitOrderActivity;
import com.landavio.jewelrymarket.main.MainActivity;
import com.landavio.jewelrymarket.mine.userinfo.NickNameActivity;
import com.landavio.jewelrymarket.sale.activity.ChooseActivity;
import com.landavio.jewelrymarket.sale.activity.ChooseFragment;
import com.landavio.jewelrymarket.sale.util.ImageItem;
import com.landavio.jewelrymarket.service.ChooseImageFragment;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppraisalFragment extends BasePolyFragment {
    @Bind(R.id.et_appraisal_goodsname)
    EditText mEditText_goodsname;
    @Bind(R.id.tv_appraisal_number)
    TextView mTextView_number;
    @Bind(R.id.newservice_ty)
    RelativeLayout mRelativeLayout_ty;
    @Bind(R.id.newservice_mr)
    RelativeLayout mRelativeLayout_mr;
    @Bind(R.id.bt_appraisal_goapply)
    Button mButton_commit;
    @Bind(R.id.ed_appraisal_beizhu)
    EditText mEditText_notes;
    @Bind(R.id.tv_appraisal_xieyi)
    TextView mTextView_xieyi;
    @Bind(R.id.ck_appraisal)
    CheckBox mCheckBox_ck;
    @Bind(R.id.tv_appraisal_ty)
    TextView mTextView_ty;
    @Bind(R.id.tv_appraisal_fsp)
    TextView mTextView_fsp;
    @Bind(R.id.tv_appraisal_mr)
    TextView mTextView_cz;
    @Bind(R.id.tv_appraisal_crafts)
    TextView mTextView_gy;
    @Bind(R.id.appraisla_bl)
    RelativeLayout mAppraisla_bl;
    @Bind(R.id.tv_appraisal_kezhong)
    TextView mTextView_kz_Name;
    @Bind(R.id.tv_appraisal_bl)
    TextView mTextView_Other;
    @Bind(R.id.tv_appraisal_price)
    TextView mTextView_price;
    /**
     * Child fragment holding the chosen images. checkIm asks it for its list on every call, while
     * the list field keeps what it returned at setup.
     */
    ChooseImageFragment mChooseImageFragment;
    /**
     * Code of the chosen category, passed as the parent code when the main-stone chooser opens.
     */
    public String mFuShuPingCode;
    /**
     * Code of the chosen main stone, passed as the parent code to the metal chooser.
     */
    public String mCaiZhiCode;
    /**
     * Code of the chosen metal, sent to CodeAPI to look up the level below it.
     */
    public String mGongYiCode;
    /**
     * Final category code sent with the order. It is null until CodeAPI reaches a leaf or the
     * extra chooser returns, and any earlier choice resets it to null.
     */
    public String mEndCode;
    /**
     * Platform fee as text, sent as payFor. It is null after a reset and set only when the server
     * gives a non-empty fee.
     */
    public String mPrice;
    /**
     * 地址跳转标识
     */
    public static final int ADDRESS_REQUESTCODE = 11;
    private CommitOrderActivity.OrderResponseData.OrderResonseBody.AddressListEntity mAddressListEntity;
    /**
     * Image items for the upload. An item's resId is 0 until its upload succeeds, and
     * isUploadFinish reads exactly that.
     */
    public List<ImageItem> list;
    /**
     * Types returned at the second CodeAPI level, handed to the extra chooser behind
     * mAppraisla_bl.
     */
    private List<ChooseFragment.ChooseResponseData.ChooseResponseBody.Type> mTypeList;
    /**
     * Request codes that onActivityResult uses to tell which chooser returned. Any other code is
     * passed on to the image fragment.
     */
    public static int CODE_ZHONGLEI = 1;
    public static int CODE_FUSHUPIN = 2;
    public static int CODE_CAIZHI = 3;
    public static int CODE_OTHER = 4;

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_appraisal;
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        setCurrentViewStatus(1);

        showToast("价值三万元以上的珠宝平台暂不提供鉴定服务哦~");
        // The child must be found before list is read, since list comes from it.
        mChooseImageFragment = (ChooseImageFragment) findChildFragmentById(R.id.choose_image_fragment);
        initView();

        list = mChooseImageFragment.getImageList();

    }

    private void initView() {
        // Both fields apply NickNameActivity.emojiFilter and cap length at 20 and 200 characters.
        // The 20 must match the counter text below.
        mEditText_goodsname.setFilters(new InputFilter[]{NickNameActivity.emojiFilter, new InputFilter.LengthFilter(20)});
        mEditText_notes.setFilters(new InputFilter[]{NickNameActivity.emojiFilter, new InputFilter.LengthFilter(200)});
        mEditText_goodsname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows, for example, 7/20 after seven characters; the length filter keeps the
                // count at most 20.
                mTextView_number.setText(s.length() + "/20");
            }
        });
    }

    /**
     * Checks in a fixed order and stops at the first gap, showing a toast for it and returning
     * false. The order is images, name, category, main stone, metal, then the extra row only while
     * it is visible, and last the agreement checkbox. Only when all of these pass does it return
     * true.
     */
    public boolean checkIm() {
        boolean result = false;
        if (mChooseImageFragment.getImageList().size() == 0) {
            showToast("请上传图片");
            return result;
        } else if (TextUtils.isEmpty(mEditText_goodsname.getText().toString().trim()) || mEditText_goodsname.getText().toString().length() == 0) {
            showToast("请填写商品名称");
            return result;
        } else if (TextUtils.isEmpty(mTextView_ty.getText().toString().trim()) || mTextView_ty.getText().toString().length() == 0) {
            showToast("请选择品类");
            return result;
        } else if (TextUtils.isEmpty(mTextView_fsp.getText().toString().trim()) || mTextView_fsp.getText().toString().length() == 0) {
            showToast("请选择主石材质");
            return result;
        } else if (TextUtils.isEmpty(mTextView_cz.getText().toString().trim()) || mTextView_cz.getText().toString().length() == 0) {
            showToast("请选择金属材质");
            return result;
        } else if (mAppraisla_bl.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(mTextView_Other.getText().toString().trim()) || mTextView_Other.getText().toString().length() == 0) {
                showToast("请选择" + mTextView_kz_Name.getText().toString());
                return result;
            }
        }
        if (!mCheckBox_ck.isChecked()) {
            showToast("请勾选并同意服务协议");
        } else result = true;
        return result;
    }


    /**
     * Handles the chooser rows, the agreement link and submit. An ID listed in the annotation
     * without a case in the switch does nothing.
     */
    @OnClick({R.id.newservice_ty, R.id.newservicr_fsp, R.id.newservice_mr, R.id.appraisla_bl, R.id.ed_appraisal_beizhu, R.id.tv_appraisal_xieyi, R.id.bt_appraisal_goapply})
    public void appraisalOnClcik(View v) {
        switch (v.getId()) {
            case R.id.newservice_ty:
                // The category list starts from the fixed root code "00", and its result returns
                // under CODE_ZHONGLEI.
                ChooseActivity.startForResultAppraisal(getBaseActivity(), "00", "品类", CODE_ZHONGLEI, 1);
                break;
            case R.id.newservicr_fsp:
                // Each chooser after the first stays closed until the level above has a value,
                // because it needs that level's code as its parent.
                if (mTextView_ty.getText().toString().equals("") || TextUtils.isEmpty(mTextView_ty.getText().toString().trim())) {
                    showToast("先选品类才能选择主石材质");
                } else
                    ChooseActivity.startForResultAppraisal(getBaseActivity(), mFuShuPingCode, "主石材质", CODE_FUSHUPIN, 1);
                break;
            case R.id.newservice_mr:
                if (mTextView_fsp.getText().toString().equals("") || TextUtils.isEmpty(mTextView_fsp.getText().toString().trim())) {
                    showToast("先选主石材质才能选择金属材质");
                } else
                    ChooseActivity.startForResultAppraisal(getBaseActivity(), mCaiZhiCode, "金属材质", CODE_CAIZHI, 1);
                break;
            case R.id.appraisla_bl:

                // Opens the extra chooser with the list CodeAPI loaded. Its result arrives under
                // CODE_OTHER with the chosen entries and the final code.
                ChooseActivity.startForResult2(getBaseActivity(), true, mTypeList, CODE_OTHER, 1);
                break;
            case R.id.tv_appraisal_xieyi:
                L.e(Constans.SERVICE_PROTOCOL_URL);
                WebActivity.start(getBaseActivity(), getResources().getString(R.string.regist_agreement_title), Constans.SERVICE_PROTOCOL_URL);
                break;
            case R.id.bt_appraisal_goapply:
                // Submit starts only after validation. The progress window opened here is closed
                // by the order's response or by an upload or order error.
                if (checkIm()) {
                    MobclickAgent.onEvent(getContext(), "SubmitCertify");
                    getBaseActivity().showUpdateWindow();

                    // Cleared so that picture IDs from an earlier attempt are not sent again;
                    // UploadImageAPI responses refill it.
                    mPicLists.clear();
                    for (int position = 0; position < list.size(); position++) {
                        // Only items whose picId is 0 are uploaded, and their resId is reset first
                        // so isUploadFinish waits for fresh results. Example: three new images
                        // queue three uploads, and the order goes out only after the third
                        // response sets the last resId.
                        if (list.get(position).picId == 0) {
                            list.get(position).resId = 0;
                            APIHelper.getInstance().putAPI(new UploadImageAPI(this, position));
                        }
                    }
                }

                break;
        }
    }

    /**
     * Loads the child types of a code through the goodsType request. mType says which level the
     * answer belongs to: 1 for the types under the chosen metal, 2 for the list the extra chooser
     * offers.
     */
    public static class CodeAPI extends BaseAPI<AppraisalFragment, ChooseFragment.ChooseRequestBody, ChooseFragment.ChooseResponseData> {
        ChooseFragment.ChooseRequestBody body;
        int mType;

        protected CodeAPI(AppraisalFragment appraisalFragment, String mCode, int type) {
            super(appraisalFragment);
            mType = type;
            body = new ChooseFragment.ChooseRequestBody(mCode, 1);
        }

        @Override
        protected String getRequestType() {
            return "goodsType";
        }

        @Override
        protected ChooseFragment.ChooseRequestBody getRequestBody() {
            return body;
        }

        @Override
        protected Class<ChooseFragment.ChooseResponseData> getResponseDataClazz() {
            return ChooseFragment.ChooseResponseData.class;
        }

        @Override
        protected void onResponse(AppraisalFragment appraisalFragment, ChooseFragment.ChooseResponseData chooseResponseData) {
            switch (mType) {
                case 1:
                    // An empty list under the chosen metal means appraisal is not offered. Submit
                    // is made unclickable and recoloured until an earlier choice resets it in
                    // onActivityResult.
                    if (chooseResponseData.body.types.size() == 0) {
                        appraisalFragment.showToast("该商品不可鉴定");
                        appraisalFragment.mButton_commit.setClickable(false);
                        appraisalFragment.mButton_commit.setBackgroundColor(appraisalFragment.getResources().getColor(R.color.colornine));
                    } else {
                        // Only the first type is used at this level, and its name fills the crafts
                        // row.
                        appraisalFragment.mTextView_gy.setText(chooseResponseData.body.types.get(0).itemName);
                        // isLeaf is compared as the string "1". A leaf ends the chain and supplies
                        // the final code; any other value asks for the level below with mType 2.
                        if (chooseResponseData.body.types.get(0).isLeaf.equals("1")) {
                            appraisalFragment.mEndCode = chooseResponseData.body.types.get(0).itemCode;
                            // An empty fee leaves mPrice null and the price text at the "￥0" set
                            // by the last reset.
                            if (chooseResponseData.body.types.get(0).platformFee.toString().length() != 0) {
                                appraisalFragment.mPrice = chooseResponseData.body.types.get(0).platformFee;
                                appraisalFragment.mTextView_price.setText("￥" + chooseResponseData.body.types.get(0).platformFee);
                            }
                        } else {
                            // 非叶子节点，继续查询下一级
                            APIHelper.getInstance().putAPI(new CodeAPI(appraisalFragment, chooseResponseData.body.types.get(0).itemCode, 2));
                        }
                    }
                    break;
                case 2:
                    // The list is kept for the extra chooser, and making the row visible also
                    // makes checkIm require it.
                    appraisalFragment.mTypeList = chooseResponseData.body.types;
                    appraisalFragment.mAppraisla_bl.setVisibility(View.VISIBLE);
                    // The label shows one name as "A:" or the first two as "A/B:". A list longer
                    // than two still shows only two names.
                    if (chooseResponseData.body.types.size() == 1) {
                        appraisalFragment.mTextView_kz_Name.setText(chooseResponseData.body.types.get(0).itemName + ":");
                    } else
                        appraisalFragment.mTextView_kz_Name.setText(chooseResponseData.body.types.get(0).itemName + "/" + chooseResponseData.body.types.get(1).itemName + ":");

                    break;
            }


        }

        /**
         * On an error the fields keep the reset values set in onActivityResult, and submit is
         * disabled until an earlier choice is changed.
         */
        @Override
        protected void onErrorResponse(AppraisalFragment appraisalFragment, int errorCode, String msg) {
            appraisalFragment.mButton_commit.setClickable(false);
            appraisalFragment.mButton_commit.setBackgroundColor(appraisalFragment.getResources().getColor(R.color.colornine));
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_ZHONGLEI) {
            if (data != null) {
                mEndCode = null;
                mPrice = null;
                mTextView_fsp.setText("");
                mTextView_cz.setText("");
                mTextView_gy.setText("");
                mTextView_price.setText("￥0");
                mTextView_Other.setText("");
                mButton_commit.setClickable(true);
                mButton_commit.setBackgroundColor(getResources().getColor(R.color.colorthree));
                mAppraisla_bl.setVisibility(View.GONE);
                // The chooser returns the picked Type under the key "data".
                ChooseFragment.ChooseResponseData.ChooseResponseBody.Type mData = (ChooseFragment.ChooseResponseData.ChooseResponseBody.Type) data.getSerializableExtra("data");
                String strCategory = mData.itemName;
                mFuShuPingCode = mData.itemCode;
                mTextView_ty.setText(strCategory);
            }
        } else if (requestCode == CODE_FUSHUPIN) {
            if (data != null) {
                mEndCode = null;
                mPrice = null;
                mTextView_cz.setText("");
                mTextView_gy.setText("");
                mTextView_price.setText("￥0");
                mTextView_Other.setText("");
                mButton_commit.setClickable(true);
                mButton_commit.setBackgroundColor(getResources().getColor(R.color.colorthree));
                mAppraisla_bl.setVisibility(View.GONE);
                ChooseFragment.ChooseResponseData.ChooseResponseBody.Type mData = (ChooseFragment.ChooseResponseData.ChooseResponseBody.Type) data.getSerializableExtra("data");
                String strFuShuPin = mData.itemName;
                mCaiZhiCode = mData.itemCode;
                mTextView_fsp.setText(strFuShuPin);
            }
        } else if (requestCode == CODE_CAIZHI) {
            if (data != null) {
                mEndCode = null;
                mPrice = null;
                mTextView_gy.setText("");
                mTextView_price.setText("￥0");
                mTextView_Other.setText("");
                mButton_commit.setClickable(true);
                mButton_commit.setBackgroundColor(getResources().getColor(R.color.colorthree));
                mAppraisla_bl.setVisibility(View.GONE);
                ChooseFragment.ChooseResponseData.ChooseResponseBody.Type mData = (ChooseFragment.ChooseResponseData.ChooseResponseBody.Type) data.getSerializableExtra("data");
                String strCaiZhi = mData.itemName;
                mGongYiCode = mData.itemCode;
                mTextView_cz.setText(strCaiZhi);
                // Choosing a metal is the only chooser step that queries the server; CodeAPI
                // decides whether the chain ends here or needs the extra row.
                APIHelper.getInstance().putAPI(new CodeAPI(this, mGongYiCode, 1));
            }
        } else if (requestCode == CODE_OTHER) {
            if (data != null) {
                List<ChooseFragment.ChooseResponseData.ChooseResponseBody.Type> mDatas = (List<ChooseFragment.ChooseResponseData.ChooseResponseBody.Type>) data.getSerializableExtra("datas");
                // The extra chooser supplies the final code under "mCode", so it replaces the null
                // left by the reset.
                mEndCode = (String) data.getSerializableExtra("mCode");
                if (mDatas != null) {
                    // With one entry, that entry's name and fee are used. With two or more, the
                    // first two names are joined and the fee comes from the second. Example:
                    // entries A with fee 50 and B with fee 80 show "A/B" and "￥80", and mPrice
                    // becomes "80".
                    if (mDatas.size() == 1) {

                        mTextView_Other.setText(mDatas.get(0).itemName);
                        if (mDatas.get(0).platformFee.toString().length() != 0) {
                            mTextView_price.setText("￥" + mDatas.get(0).platformFee);
                            mPrice = mDatas.get(0).platformFee;
                        }
                    } else {
                        mTextView_Other.setText(mDatas.get(0).itemName + "/" + mDatas.get(1).itemName);
                        if (mDatas.get(1).platformFee.toString().length() != 0) {
                            mTextView_price.setText("￥" + mDatas.get(1).platformFee);
                            mPrice = mDatas.get(1).platformFee;
                        }

                    }
                }
            }
        } else {
            // Any other request code belongs to the image picker. After it updates its list,
            // oversized files are swapped for compressed copies.
            mChooseImageFragment.onActivityResult(requestCode, resultCode, data);

            setList(list);
        }
    }

    // 超过大小的图片替换为压缩图
    public void setList(List<ImageItem> list) {

        // Changes the items in place. A 1,200,000-byte file gets a compressed path, while an
        // 800,000-byte one is kept because the test is strictly greater.
        for (int i = 0; i < list.size(); i++) {
            File imgFile = new File(list.get(i).imagePath);
            if (imgFile.length() > 800000) {
                list.get(i).setImagePath(ImageUtil.getCompressedImgPath(MainActivity.PIC_DIR, list.get(i).imagePath));
            }
        }
    }

    /**
     * Returns true when every item has a non-zero resId, and true for an empty list; the first
     * item still at 0 ends the scan with false.
     */
    protected boolean isUploadFinish() {
        boolean result = true;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).resId == 0) {
                result = false;
                break;
            }

        }

        return result;
    }

    /**
     * Order fields: categoryCode carries mEndCode and payFor carries the fee text from mPrice.
     */
    public static class AppraisalRequestBody extends RequestBody {
        public String goodsName, categoryCode, goodsDesc, payFor;
        public List<GoodsPicList> goodsPicList;


        public AppraisalRequestBody(String goodsName, String categoryCode, String goodDesc, String payFor, List<GoodsPicList> goodsPicList) {
            this.goodsName = goodsName;
            this.categoryCode = categoryCode;
            this.goodsDesc = goodDesc;
            this.payFor = payFor;
            this.goodsPicList = goodsPicList;
        }
    }

    /**
     * One uploaded picture; main is true only for the image at position 0.
     */
    public static class GoodsPicList {
        long picID;
        boolean main;

        public GoodsPicList(long picID, boolean main) {
            this.picID = picID;
            this.main = main;
        }
    }

    /**
     * Posts the order under identifySubmitOrder once every image has a resource ID, then hands a
     * successful order to payment.
     */
    public static class AppraisalAPI extends BaseAPI<AppraisalFragment, AppraisalRequestBody, AppraisalResqonseData> {
        AppraisalRequestBody body;

        protected AppraisalAPI(AppraisalFragment appraisalFragment, String goodsName, String categoryCode, String goodDesc, String payFor, List<GoodsPicList> goodsPicList) {
            super(appraisalFragment);
            body = new AppraisalRequestBody(goodsName, categoryCode, goodDesc, payFor, goodsPicList);
        }

        @Override
        protected String getRequestType() {
            return "identifySubmitOrder";
        }

        @Override
        protected AppraisalRequestBody getRequestBody() {
            return body;
        }

        @Override
        protected Class<AppraisalResqonseData> getResponseDataClazz() {
            return AppraisalResqonseData.class;
        }

        @Override
        protected void onResponse(AppraisalFragment appraisalFragment, AppraisalResqonseData appraisalResqonseData) {
            // Payment opens only for resCode 0, but the window is closed and the activity finished
            // in every case. payAmount is text and is parsed with Double.valueOf.
            if (appraisalResqonseData.head.resCode == 0) {
                CashierActivity.start(appraisalFragment.getBaseActivity(), appraisalResqonseData.body.orderNo, appraisalResqonseData.body.orderName, appraisalResqonseData.body.orderDes, Double.valueOf(appraisalResqonseData.body.payAmount), true);
            }
            if (appraisalFragment.getBaseActivity().updateWindowIsShowing()) {
                appraisalFragment.getBaseActivity().closeUpdateWindow();
            }
            appraisalFragment.getBaseActivity().finish();
        }

        @Override
        protected void onErrorResponse(AppraisalFragment appraisalFragment, int errorCode, String msg) {
            // On error the user sees a fixed failure toast and the screen closes.
            appraisalFragment.showToast("服务器异常,提交失败");
            appraisalFragment.getBaseActivity().finish();
            if (appraisalFragment.getBaseActivity().updateWindowIsShowing()) {
                appraisalFragment.getBaseActivity().closeUpdateWindow();
            }
        }
    }

    public static class AppraisalResqonseData extends ResponseData<AppraisalResqonseData.AppraisalResponseBody> {
        public static class AppraisalResponseBody extends ResponseData.ResponseBody {
            long orderId;
            String orderNo, orderName, payAmount, orderDes;
        }
    }

    public static class UploadImageResponseData extends ResponseData<UploadImageResponseData.UploadImageResponseBody> {
        public static class UploadImageResponseBody extends ResponseData.ResponseBody {
            public long resID;
        }
    }

    /**
     * Uploads one image and records its resource ID both on the item and in mPicLists.
     */
    public static class UploadImageAPI extends BaseUploadAPI<AppraisalFragment, UploadImageResponseData> {
        private int position;
        private String path;

        // 构造方法
        protected UploadImageAPI(AppraisalFragment Fragment, int position) {
            super(Fragment);
            this.position = position;
            // The path is read once here, so the file sent is the one the item pointed to when the
            // upload was queued.
            this.path = Fragment.list.get(position).imagePath;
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
        protected void onResponse(AppraisalFragment Fragment, UploadImageResponseData uploadImageResponseData) {
            // A response without a body returns early. The item keeps resId 0, so isUploadFinish
            // stays false and this response never sends the order.
            if (null == uploadImageResponseData || null == uploadImageResponseData.body)
                return;

            // mPicLists grows in the order responses arrive, not in position order. main marks
            // position 0 wherever that entry lands.
            if (position == 0) {
                Fragment.mPicLists.add(new GoodsPicList(uploadImageResponseData.body.resID, true));
            } else {
                Fragment.mPicLists.add(new GoodsPicList(uploadImageResponseData.body.resID, false));
            }

            // 更新resID
            Fragment.list.get(position).resId = uploadImageResponseData.body.resID;
            // The order is sent from whichever response completes the set, once every item has a
            // resId.
            if (Fragment.isUploadFinish()) {
                APIHelper.getInstance().putAPI(new AppraisalFragment.AppraisalAPI(Fragment, Fragment.mEditText_goodsname.getText().toString().trim(),
                        Fragment.mEndCode, Fragment.mEditText_notes.getText().toString().trim(), Fragment.mPrice, Fragment.mPicLists));
            }

        }

        @Override
        protected void onErrorResponse(AppraisalFragment fragment, int errorCode, String msg) {
            // Shows the server's message and closes the progress window while the form stays open.
            // A new submit queues again every item whose picId is 0.
            fragment.showToast(msg);
            if (fragment.getBaseActivity().updateWindowIsShowing()) {
                fragment.getBaseActivity().closeUpdateWindow();
            }
        }
    }

    /**
     * One entry is added per successful upload and the list is sent as goodsPicList. It is
     * cleared at each submit.
     */
    private List<GoodsPicList> mPicLists = new ArrayList<>();
}
