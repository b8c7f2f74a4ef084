/*
 * Lets a seller edit an existing goods listing. On start it loads the listing by the ID passed in
 * the intent, fills the form and code fields from the response, and downloads the listing's
 * pictures into the image picker fragment. Category, main stone and metal are picked in that order
 * through ChooseActivity; each new pick clears the fields below it, and a metal pick triggers a
 * lookup that sets the technology and either the final category code or the extra attribute types.
 * Commit validates the form, checks for bank info and asks for confirmation. It then uploads every
 * picture that has no server ID and sends the edit once all pictures have one. The activity's
 * fields act as shared state that the nested API classes read and write from their callbacks.
 */
package com.landavio.jewelrymarket.mine.myrelease;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.dmbase.utils.ImageUtil;
import com.landavio.dmbase.volley.RequestQueue;
import com.landavio.dmbase.volley.Response;
import com.landavio.dmbase.volley.VolleyError;
import com.landavio.dmbase.volley.toolbox.ImageRequest;
import com.landavio.dmbase.volley.toolbox.Volley;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.BaseUploadAPI;
import com.landavio.jewelrymarket.base.api.Constans;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.app.JewelryMarketApplication;
import com.landavio.jewelrymarket.base.app.WebActivity;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.login.LoginActivity;
import com.landavio.jewelrymarket.main.MainActivity;
import com.landavio.jewelrymarket.mine.userinfo.NickNameActivity;
import com.landavio.jewelrymarket.sale.BindBankActivity;
import com.landavio.jewelrymarket.sale.activity.ChooseActivity;
import com.landavio.jewelrymarket.sale.activity.ChooseFragment;
import com.landavio.jewelrymarket.sale.util.ImageItem;
import com.landavio.jewelrymarket.service.ChooseImageFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:重新编辑
 * @Class: RestartIssueActivity
 */
public class RestartIssueActivity extends BaseActivity implements DefaultDialog.IDefaultDialogClickListener {

    /**
     * Disabled by issueCommit before the bank check starts; HaveCardAPI enables it again on both
     * response and error.
     */
    @Bind(R.id.sale_publish_btn_commit)
    Button mButton_commit;//提交

    private long   goodId;//商品id
    private String goodname;//商品名称
    private String buyPrice;//原价
    private String salePrice;//售价
    private String description;//商品描述
    /**
     * Category code sent with the edit. IssueAPI sets it from the first category entry,
     * SaleChooseApi sets it when the technology is a leaf, and the other-attribute picker result
     * replaces it.
     */
    private String endCode;//最后一层的code

    /**
     * Set once any picture without a server ID is queued for upload; onClickRightBtn then leaves
     * sending the edit to UploadImageAPI.
     */
    private boolean isChange = false;//图片是否有更改

    private ChooseImageFragment chooseImageFragment;
    /**
     * Holds the last single selection returned by a picker; each of the first three result cases
     * overwrites it.
     */
    private ChooseFragment.ChooseResponseData.ChooseResponseBody.Type mData;//发送请求的对象
    /**
     * Captured from chooseImageFragment when the user confirms; UploadImageAPI writes the returned
     * IDs back into it by position.
     */
    private List<ImageItem> imageList;//图片的list

    /**
     * The picture flagged isMain in the loaded listing. It is not added to the picker, but its ID
     * is always placed first in the picture list that is sent.
     */
    private IssueResponseData.IssueResponseBody.GoodsEntity.GoodsMainPicListEntity mainPic;//主图图片

    @Bind(R.id.sale_publish_et_goodsname)
    EditText mGoodName;//商品名称
    @Bind(R.id.sale_publish_et_description)
    EditText mGoodDescription;//商品描述
    @Bind(R.id.sale_tv_category)
    TextView mCategory;//品类
    @Bind(R.id.sale_tv_appendix)
    TextView mAppendix;//主石材质
    /**
     * Parent codes for the next picker: mCategoryCode feeds the main stone picker, mAppendixCode
     * the metal picker, and mMaterialCode the technology lookup.
     */
    private String mCategoryCode;
    private String mAppendixCode;
    private String mMaterialCode;

    @Bind(R.id.sale_tv_material)
    TextView mMaterial;//金属材质
    @Bind(R.id.sale_tv_technology)
    TextView mTechnology;//工艺
    @Bind(R.id.sale_tv_other_name)
    TextView mOtherName;//其他属性名称
    @Bind(R.id.sale_tv_other)
    TextView mOther;//其他属性
    @Bind(R.id.other_relativelayout)
    RelativeLayout mOtherRelative;//其他属性行
    @Bind(R.id.sale_publish_et_goodssalesprice)
    EditText mNewPrice;//	出售价格
    @Bind(R.id.sale_publish_et_goodsbuysprice)
    EditText mOldPrice;//原来价格
    @Bind(R.id.sale_publish_tv_description)
    TextView mTvDescription;//字数描述
    @Bind(R.id.sale_publish_tv_goodsname)
    TextView mTvGoodsName;//字数名称
    @Bind(R.id.sale_fragment_cb_protocol)
    CheckBox mCheckBox;//服务协议选择框
    /**
     * The one or two attribute types handed to the other-attribute picker, filled either from the
     * loaded listing or by SaleChooseApi type 2.
     */
    private List<ChooseFragment.ChooseResponseData.ChooseResponseBody.Type> mTypeList;//其他属性的Data

    /**
     * Used only for the picture downloads in IssueAPI; init creates it before getData sends that
     * request.
     */
    private RequestQueue         mQueue;

    /**
     * 	选择品类
     */
    public static final int CHOOSE_CAIZHI = 9;
    /**
     * Request codes for the pickers. Any request code other than these four is forwarded to
     * chooseImageFragment in onActivityResult.
     */
    private static final int CHOOSE_FUSHUPIN = 8;
    private static final int CHOOSE_OTHER    = 6;
    private static final int CHOOSE_ZHONGLEI = 7;

    @Override
    protected String getTag() {
        // PublishAPI passes this same tag to finishActivities when the user chooses to keep
        // browsing after a successful edit.
        return "Restart";
    }

    /**
     * Asks before discarding the edit. Only the right button finishes the activity; the left one
     * just closes the dialog.
     */
    @OnClick(R.id.sale_publish_back)
    public void back(){
        showDialog(new DefaultDialog("您确定要放弃重新编辑吗?", "取消", "确定", new DefaultDialog.IDefaultDialogClickListener() {
            @Override
            public void onClickLeftBtn(DefaultDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClickRightBtn(DefaultDialog dialog) {
                dialog.dismiss();
                RestartIssueActivity.this.finish();
            }
        }), "back");

    }

    /**
     * super is not called, so the system back action closes the screen only through the
     * confirmation dialog.
     */
    @Override
    public void onBackPressed() {
        showDialog(new DefaultDialog("您确定要放弃重新编辑吗?", "取消", "确定", new DefaultDialog.IDefaultDialogClickListener() {
            @Override
            public void onClickLeftBtn(DefaultDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClickRightBtn(DefaultDialog dialog) {
                dialog.dismiss();
                RestartIssueActivity.this.finish();
            }
        }), "back1");
    }

    @OnClick(R.id.sale_skill_btn)
    public void toSkill(){
        WebActivity.start(this, "发布技巧", Constans.FBJQ_URL);
    }

    @OnClick(R.id.sale_rl_category)
    public void category(){
        // Starts the category picker with the fixed code "00", where the later pickers pass the
        // code of the selection above them.
        ChooseActivity.startForResult(RestartIssueActivity.this, "00", "品类", CHOOSE_ZHONGLEI);
    }

    @OnClick(R.id.sale_fragment_tv_protocol)
    public void protocol(){
        WebActivity.start(RestartIssueActivity.this, getResources().getString(R.string.sale_protocol),
                          Constans.SALE_PROTOCOL_URL);
    }

    @OnClick(R.id.sale_rl_appendix)
    public void appendix(){
        // Uses mCategoryCode, which is set either by the category pick or by the loaded listing.
        ChooseActivity.startForResult(RestartIssueActivity.this, mCategoryCode, "主石材质", CHOOSE_FUSHUPIN);
    }

    @OnClick(R.id.sale_rl_material)
    public void material(){
        // The metal picker needs a main stone first; text that is only whitespace counts as no
        // selection.
        if(mAppendix.getText().toString().equals("") || TextUtils.isEmpty(mAppendix.getText().toString().trim())){
            showToast("请先选择主石材质后才能选择金属材质~");
        }else {
            ChooseActivity.startForResult(RestartIssueActivity.this, mAppendixCode, "金属材质", CHOOSE_CAIZHI);
        }

    }

    @OnClick(R.id.other_relativelayout)
    public void other(){
        // Passes the current mTypeList; the result comes back under CHOOSE_OTHER.
        ChooseActivity.startForResult1(RestartIssueActivity.this, true, mTypeList, CHOOSE_OTHER);
    }

    /**
     * Copies the four inputs into fields first, because the confirmation and upload callbacks read
     * those fields later. Checks run in order and the first failure shows a toast and stops.
     */
    @OnClick(R.id.sale_publish_btn_commit)
    public void issueCommit(){
        goodname = mGoodName.getText().toString();
        buyPrice = mOldPrice.getText().toString();
        salePrice = mNewPrice.getText().toString();
        description = mGoodDescription.getText().toString();

        if(TextUtils.isEmpty(goodname)){
            showToast("请填写商品名称");
        }else if(TextUtils.isEmpty(salePrice)){
            showToast("请填写出售价格");
        }else {
            // A sale price below 0.01 is rejected: "0.001" parses to 0.001 and fails, while "0.01"
            // passes.
            Double t = Double.parseDouble(salePrice);
            if(t < 0.01){
                showToast("售卖价格不能为0");
            }else {
                // The original price is optional. An empty field skips this check, but a filled
                // one must also be at least 0.01.
                if(buyPrice.length() != 0){
                    Double t2 = Double.parseDouble(buyPrice);
                    if(t2 < 0.01){
                        showToast("原价格不能为0");
                        return;
                    }
                }
                if(TextUtils.isEmpty(description)){
                    showToast("请填写宝贝描述");
                }else if(TextUtils.isEmpty(mAppendix.getText().toString().trim())){
                    showToast("请选择主石材质");
                }else if(TextUtils.isEmpty(mMaterial.getText().toString().trim())){
                    showToast("请选择金属材质");
                }else if(!mCheckBox.isChecked()){
                    showToast("请勾选服务协议");
                }else if(mOtherRelative.getVisibility() == View.VISIBLE
                         && TextUtils.isEmpty(mOther.getText().toString().trim())){
                    showToast("请选择" + mOtherName.getText().toString());
                }else {
                    // Blocks a second commit while the bank check is in flight.
                    mButton_commit.setEnabled(false);
                    APIHelper.getInstance().putAPI(new HaveCardAPI(RestartIssueActivity.this));
                }
            }
        }

    }

    @Override
    protected int getLayoutID() {
        return R.layout.restart_issue_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mQueue = Volley.newRequestQueue(JewelryMarketApplication.getContext());
        // Looked up before getData, because the IssueAPI response adds the downloaded pictures to
        // this fragment's list.
        chooseImageFragment = (ChooseImageFragment) findFragmentById(R.id.choose_pictrue_fragment);
        getData();
        //设置emoji表情限制
        mGoodName.setFilters(new InputFilter[]{
                NickNameActivity.emojiFilter,
                new InputFilter.LengthFilter(20)
        });
        mGoodDescription.setFilters(new InputFilter[]{
                NickNameActivity.emojiFilter,
                new InputFilter.LengthFilter(140)
        });

        mGoodName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against the limit; five characters shows "5/20".
                mTvGoodsName.setText(s.length() + "/20");
            }
        });


        mGoodDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counter for the description; it cannot pass 140 because the length filter
                // stops input there.
                mTvDescription.setText(s.length() + "/140");
            }
        });

        //描述框内滚动时不让父布局拦截触摸事件
        mGoodDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is on the description field, the parent is told not to intercept,
                // so the field scrolls itself instead of the page.
                switch (v.getId()) {
                    case R.id.sale_publish_et_description:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_UP:
                                // Lets the parent intercept again once the finger lifts.
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                        break;
                }
                // Returning false leaves the EditText to handle the event itself, so typing and
                // cursor placement still work.
                return false;
            }
        });
    }


    /**
     * The goods ID comes from the "value" extra and defaults to 0 if it is missing. The loading
     * window shown here is closed by IssueAPI.
     */
    private void getData(){
        goodId=getIntent().getLongExtra("value",0);
        showUpdateWindow();
        APIHelper.getInstance().putAPI(new IssueAPI(RestartIssueActivity.this, goodId));
    }

    /**
     * Puts the ID under the same "value" key that getData reads.
     */
    public static void start(BaseActivity activity, long value){
        Intent intent=new Intent(activity,RestartIssueActivity.class);
        intent.putExtra("value",value);
        activity.startActivity(intent);
    }

    /**
     * The four picker cases act whenever data is non-null and do not check resultCode. Each pick
     * clears everything below its level: picking a category clears the main stone, metal,
     * technology and other attribute and hides the other row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CHOOSE_ZHONGLEI:
                if(data != null){
                    mData = (ChooseFragment.ChooseResponseData.ChooseResponseBody.Type) data.getSerializableExtra("data");
                    String strCategory = mData.itemName;
                    mCategoryCode = mData.itemCode;
                    mCategory.setText(strCategory);
                    //不是第一次 清空后面的
                    mAppendix.setText("");
                    mMaterial.setText("");
                    mOther.setText("");
                    mOtherName.setText("");
                    mTechnology.setText("");
                    mOtherRelative.setVisibility(View.GONE);
                }
                break;

            // A main stone pick keeps the category but clears metal, technology and the other
            // attribute.
            case CHOOSE_FUSHUPIN:
                if(data != null){
                    mData = (ChooseFragment.ChooseResponseData.ChooseResponseBody.Type) data.getSerializableExtra("data");
                    String strAppendix = mData.itemName;
                    mAppendixCode = mData.itemCode;
                    mAppendix.setText(strAppendix);
                    mMaterial.setText("");
                    mOther.setText("");
                    mOtherName.setText("");
                    mTechnology.setText("");
                    mOtherRelative.setVisibility(View.GONE);
                }
                break;
            // A metal pick clears technology and the other attribute, then asks SaleChooseApi type
            // 1 for the technology under the new metal code.
            case CHOOSE_CAIZHI:
                if(data != null){
                    mData = (ChooseFragment.ChooseResponseData.ChooseResponseBody.Type) data.getSerializableExtra("data");
                    String strMaterial = mData.itemName;
                    mMaterialCode = mData.itemCode;
                    mMaterial.setText(strMaterial);
                    mOther.setText("");
                    mOtherName.setText("");
                    mTechnology.setText("");
                    mOtherRelative.setVisibility(View.GONE);
                    APIHelper.getInstance().putAPI(new SaleChooseApi(RestartIssueActivity.this, mMaterialCode, 1));
                }
                break;
            case CHOOSE_OTHER:
                if(data != null){
                    //做一个空返回判断
                    List<ChooseFragment.ChooseResponseData.ChooseResponseBody.Type> mDatas = (List<ChooseFragment.ChooseResponseData.ChooseResponseBody.Type>) data
                            .getSerializableExtra(
                            "datas");
                    // The other-attribute picker also returns the code to send, which replaces
                    // endCode.
                    endCode = (String) data.getSerializableExtra("mCode");
                    if(mDatas != null){
                        // One attribute shows its name alone; otherwise the first two are joined,
                        // so names A and B show "A/B".
                        if(mDatas.size() == 1){
                            mOther.setText(mDatas.get(0).itemName);
                        }else {
                            mOther.setText(mDatas.get(0).itemName + "/" + mDatas.get(1).itemName);
                        }
                    }

                }
                break;
            // Every other request code, together with its resultCode and data, is left to the
            // image picker fragment.
            default:
                //选中图像
                chooseImageFragment.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Replaces the path of any picture file over 800000 bytes with a compressed copy in
     * MainActivity.PIC_DIR. Items are changed in place; a path with no file has length 0 and is
     * left as it is.
     */
    public void setList(List<ImageItem> list){
        for(int i = 0; i < list.size(); i++){
            File file = new File(list.get(i).imagePath);
            if(file.length() > 800000){
                list.get(i).setImagePath(
                        ImageUtil.getCompressedImgPath(MainActivity.PIC_DIR, list.get(i).imagePath));
            }
        }
    }

    /**
     * Left button of the publish confirmation that HaveCardAPI opens with this activity as its
     * listener.
     */
    @Override
    public void onClickLeftBtn(DefaultDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Right button of the publish confirmation. More than nine pictures is rejected; otherwise
     * large files are compressed and every picture with picId 0 is uploaded. If none needed
     * uploading, the edit is sent here at once.
     */
    @Override
    public void onClickRightBtn(DefaultDialog dialog) {
        showUpdateWindow();
        imageList = chooseImageFragment.getImageList();
        if(imageList.size() > 9){
            showToast("不能超过九张图片,请重新选择");
            closeUpdateWindow();
        }else {

            //将过大的图片进行压缩
            setList(imageList);

            //所有没上传过得图片都上传

            for(int i = 0; i < imageList.size(); i++){
                // A picId of 0 marks a picture picked on this screen. Pictures loaded from the
                // listing already carry their server ID, including those that fell back to the
                // placeholder.
                if(imageList.get(i).picId == 0){
                    isChange = true;
                    APIHelper.getInstance().putAPI(new UploadImageAPI(RestartIssueActivity.this, i, imageList.get(i).imagePath));
                }
            }

            //若图片没有变更 可以直接访问接口
            if(!isChange){
                // The list is built with the main picture first and then the picker's pictures in
                // order: main ID 5 and picker IDs 7 and 8 send [5, 7, 8].
                List<GoodsPic> upList = new ArrayList<>();
                if(mainPic != null){
                    GoodsPic t = new GoodsPic(mainPic.picID);
                    upList.add(t);
                }
                for(int i = 0; i < imageList.size(); i++){
                    GoodsPic goodsPic = new GoodsPic(imageList.get(i).picId);
                    upList.add(goodsPic);
                }
                // An empty original price is sent as 0.
                if(buyPrice.length() == 0){
                    APIHelper.getInstance().putAPI(
                            new PublishAPI(RestartIssueActivity.this, upList, goodname, 0, Double.valueOf(salePrice),
                                           goodId,
                                           description, endCode));
                }else {
                    APIHelper.getInstance().putAPI(
                            new PublishAPI(RestartIssueActivity.this, upList, goodname, Double.valueOf(buyPrice),
                                           Double.valueOf(salePrice), goodId,
                                           description, endCode));
                }
            }
            dialog.dismiss();
        }
    }

    /**
     * True when every picture has a server ID, and also true for an empty list.
     */
    protected boolean isUploadFinish(){
        for(int i = 0; i < imageList.size(); i++){
            if(imageList.get(i).picId == 0){
                return false;
            }
        }
        return true;
    }

    /**
     * Carries the goods ID for the "goodsIndex" request that loads the listing.
     */
    public static class IssueRequestBody extends RequestBody {
        public long goodsID;

        public IssueRequestBody(long goodsID) {
            this.goodsID = goodsID;
        }
    }

    /**
     * The listing's goods data and its category path. IssueAPI reads the category list from the
     * end: the last four entries are category, main stone, metal and technology, and entry 0 gives
     * endCode.
     */
    public static class IssueResponseData extends ResponseData<IssueResponseData.IssueResponseBody>{
        public static class IssueResponseBody extends ResponseData.ResponseBody{
            public GoodsEntity goods;//商品数据
            public List<CategoryEntity> category;//分类数据

            public static class GoodsEntity {
                public int goodsID;
                public String goodsName;//商品名称
                public String goodsDesc;//商品描述
                public double goodsPrice;
                public double goodsBuyPrice;
                public List<GoodsMainPicListEntity> goodsMainPicList;

                public static class GoodsMainPicListEntity {
                    public long picID;
                    public boolean isMain;
                    public String picUrl;
                }



            }

            public static class CategoryEntity {
                public String itemCode;
                public String itemName;
                public String dimension;
                public String level;
            }
        }
    }

    /**
     * Loads the listing. It is sent once from getData, and its response fills the form and starts
     * the picture downloads.
     */
    public static class IssueAPI extends BaseAPI<RestartIssueActivity, IssueRequestBody, IssueResponseData>{
        IssueRequestBody body;
        protected IssueAPI(RestartIssueActivity activity, long goodsID) {
            super(activity);
            body = new IssueRequestBody(goodsID);
        }

        @Override
        protected IssueRequestBody getRequestBody() {
            return body;
        }

        @Override
        protected String getRequestType() {
            return "goodsIndex";
        }

        @Override
        protected Class<IssueResponseData> getResponseDataClazz() {
            return IssueResponseData.class;
        }

        /**
         * Assumes at least four category entries. Prices are shown cast to int, so 12.5 shows
         * "12".
         */
        @Override
        protected void onResponse(final RestartIssueActivity activity, final IssueResponseData data) {
            if(data != null && data.body != null){
                activity.mGoodName.setText(data.body.goods.goodsName);
                activity.mGoodDescription.setText(data.body.goods.goodsDesc);
                activity.mNewPrice.setText(""+(int)data.body.goods.goodsPrice);
                // An original price below 1 truncates to 0 and leaves the field empty, which the
                // form treats as no original price.
                if((int)data.body.goods.goodsBuyPrice==0){
                    activity.mOldPrice.setText("");
                }else{
                    activity.mOldPrice.setText(""+(int)data.body.goods.goodsBuyPrice);
                }
                activity.mCategory.setText(data.body.category.get(data.body.category.size() - 1).itemName);
                activity.mCategoryCode = data.body.category.get(data.body.category.size() - 1).itemCode;
                activity.mAppendix.setText(data.body.category.get(data.body.category.size() - 2).itemName);
                activity.mAppendixCode = data.body.category.get(data.body.category.size() - 2).itemCode;
                activity.mMaterial.setText(data.body.category.get(data.body.category.size() - 3).itemName);
                activity.mMaterialCode = data.body.category.get(data.body.category.size() - 3).itemCode;
                activity.mTechnology.setText(data.body.category.get(data.body.category.size() - 4).itemName);
                //发布宝贝时必传的参数
                activity.endCode = data.body.category.get(0).itemCode;
                // More than five entries means there are extra attributes. With six, entries 1 and
                // 0 go to mTypeList and entry 0 is shown; with seven, entries 2 and 1 go to
                // mTypeList and entries 1 and 0 are shown joined by "/".
                if(data.body.category.size()>5){
                    activity.mOtherRelative.setVisibility(View.VISIBLE);
                    activity.mTypeList = new ArrayList<ChooseFragment.ChooseResponseData.ChooseResponseBody.Type>();
                    activity.mTypeList.add(new ChooseFragment.ChooseResponseData.ChooseResponseBody.Type(data.body.category.get(data.body.category.size() - 5).itemCode,
                            data.body.category.get(data.body.category.size() - 5).itemName,data.body.category.get(data.body.category.size() - 5).level));
                    activity.mTypeList.add(new ChooseFragment.ChooseResponseData.ChooseResponseBody.Type(data.body.category.get(data.body.category.size() - 6).itemCode,
                            data.body.category.get(data.body.category.size() - 6).itemName,data.body.category.get(data.body.category.size() - 6).level));
                    if(data.body.category.size() == 6){
                        activity.mOtherName.setText(data.body.category.get(0).dimension);
                        activity.mOther.setText(data.body.category.get(0).itemName);
                    }
                    if(data.body.category.size() == 7){
                        activity.mOtherName.setText(data.body.category.get(1).dimension + "/"+data.body.category.get(0).dimension);
                        activity.mOther.setText(data.body.category.get(1).itemName + "/"+data.body.category.get(0).itemName);
                    }
                }
                // With no pictures the loading window closes now. Otherwise it is closed by
                // whichever callback belongs to the last picture index.
                if(data.body.goods.goodsMainPicList.size() == 0){
                    activity.closeUpdateWindow();
                }else {
                    for(int i = 0;i<data.body.goods.goodsMainPicList.size();i++){
                        final int picIndex = i;
                        final IssueResponseData.IssueResponseBody.GoodsEntity.GoodsMainPicListEntity picEntity = data.body.goods.goodsMainPicList.get(i);
                        //先用Volley获取图片
                        ImageRequest ir = new ImageRequest(data.body.goods.goodsMainPicList.get(i).picUrl, new Response.Listener<Bitmap>() {
                            // Each picture is fetched scaled to at most 256 by 256 in RGB_565.
                            // picIndex and picEntity are captured per iteration so each callback
                            // knows which picture it belongs to.
                            @Override
                            public void onResponse(Bitmap response) {
                                //如果是主图
                                if(picEntity.isMain){
                                    // The main picture is only remembered, not shown in the
                                    // picker.
                                    activity.mainPic = picEntity;
                                    if(picIndex == data.body.goods.goodsMainPicList.size() - 1){
                                        activity.closeUpdateWindow();
                                    }
                                }else {
                                    // Other pictures are added to the picker with their server ID,
                                    // so they are not uploaded again on commit.
                                    ImageItem imageItem = new ImageItem();
                                    imageItem.setBitmap(response);
                                    imageItem.picId = picEntity.picID;
                                    activity.chooseImageFragment.mList.add(imageItem);
                                    activity.chooseImageFragment.adapter.notifyDataSetChanged();
                                    if(picIndex == data.body.goods.goodsMainPicList.size() - 1){
                                        activity.closeUpdateWindow();
                                    }
                                }
                            }
                        }, 256, 256, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // A failed download still adds a placeholder with the picture's
                                // ID, so the picture is kept and sent with the edit rather than
                                // dropped.
                                ImageItem imageItem = new ImageItem();
                                imageItem.setBitmap(BitmapFactory.decodeResource(activity.getContext()
                                                                                         .getResources(), R.mipmap.base_image_helper_def_img));
                                imageItem.picId = picEntity.picID;
                                activity.chooseImageFragment.mList.add(imageItem);
                                activity.chooseImageFragment.adapter.notifyDataSetChanged();
                                if(picIndex == data.body.goods.goodsMainPicList.size() - 1){
                                    activity.closeUpdateWindow();
                                }
                            }
                        });
                        activity.mQueue.add(ir);
                    }
                }
            }
        }

        /**
         * Without the listing there is nothing to edit, so the screen closes.
         */
        @Override
        protected void onErrorResponse(RestartIssueActivity activity, int code, String message) {
            activity.closeUpdateWindow();
            activity.showToast("网络异常,请稍后处理");
            activity.finish();
        }
    }

    /**
     * resID is the server ID that UploadImageAPI writes into the picture's picId.
     */
    public static class UploadImageResponseData extends
            ResponseData<UploadImageResponseData.UploadImageResponseBody> {
        public static class UploadImageResponseBody extends ResponseData.ResponseBody {
            public long resID;
        }
    }

    public static class PublishResponseData extends ResponseData<PublishResponseData.PublishResponseBody>{
        public static class PublishResponseBody extends ResponseData.ResponseBody{

        }
    }

    /**
     * Wraps one picture ID for the goodsPicList of the edit request.
     */
    public static class GoodsPic{
        private long picID;//	图片id

        public GoodsPic(long picID) {
            this.picID = picID;
        }
    }

    /**
     * Request body for "editGoods". goodsBuyPrice is 0 when the original price was left empty.
     */
    public static class PublishResquestBody extends RequestBody{
        private List<GoodsPic> goodsPicList;
        private String  goodsName;
        private double goodsBuyPrice;
        private double goodsPrice;
        private long goodsID;
        private String goodsDec;
        private String categoryCode;


        public PublishResquestBody(List<GoodsPic> goodsPicList, String goodsName, double goodsBuyPrice, double
                goodsPrice, long goodsID, String goodsDec, String categroyCode) {
            this.goodsPicList = goodsPicList;
            this.goodsName = goodsName;
            this.goodsBuyPrice = goodsBuyPrice;
            this.goodsPrice = goodsPrice;
            this.goodsID = goodsID;
            this.goodsDec = goodsDec;
            this.categoryCode = categroyCode;
        }
    }

    /**
     * Sends the edited listing; it is started either from onClickRightBtn or by the last
     * UploadImageAPI response.
     */
    public static class PublishAPI extends BaseAPI<RestartIssueActivity, PublishResquestBody, PublishResponseData>{
        PublishResquestBody resquestBody;

        protected PublishAPI(RestartIssueActivity activity,List<GoodsPic> goodsPicList, String goodsName, double goodsBuyPrice,double
                goodsPrice, long goodsID, String goodsDec, String categroyCode) {
            super(activity);
            resquestBody = new PublishResquestBody(goodsPicList, goodsName, goodsBuyPrice, goodsPrice,
                                                   goodsID, goodsDec, categroyCode);
        }

        @Override
        protected PublishResquestBody getRequestBody() {
            return resquestBody;
        }

        @Override
        protected String getRequestType() {
            return "editGoods";
        }

        @Override
        protected Class<PublishResponseData> getResponseDataClazz() {
            return PublishResponseData.class;
        }

        /**
         * A non-null response shows the success dialog. Its left button finishes the activities
         * tagged "Restart" and this one; its right button opens MyReleaseActivity. The loading
         * window closes in both branches.
         */
        @Override
        protected void onResponse(final RestartIssueActivity activity, PublishResponseData data) {
            if(data == null){
                activity.showToast("服务器异常,上传失败");
            }else {
                activity.showDialog(new DefaultDialog("编辑成功", "继续逛逛", "查看发布", new DefaultDialog.IDefaultDialogClickListener() {
                    @Override
                    public void onClickLeftBtn(DefaultDialog dialog) {
                        activity.finishActivities("Restart");
                        activity.finish();
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickRightBtn(DefaultDialog dialog) {
                        MyReleaseActivity.start(activity);
                        activity.finish();
                        dialog.dismiss();
                    }
                }), "show");
            }
            activity.closeUpdateWindow();
        }

        @Override
        protected void onErrorResponse(RestartIssueActivity activity, int code, String message) {
            activity.showToast("服务器异常,上传失败");
            activity.closeUpdateWindow();
            activity.finish();
        }
    }


    /**
     * One instance is created for each new picture, and position links the response to the
     * matching imageList slot.
     */
    public static class UploadImageAPI extends
            BaseUploadAPI<RestartIssueActivity, UploadImageResponseData> {

        private int    position;
        private String path;

        protected UploadImageAPI(RestartIssueActivity activity, int position, String path) {
            super(activity);
            this.position = position;
            this.path = path;
        }

        @Override
        protected Class<UploadImageResponseData> getResponseDataClazz() {
            return UploadImageResponseData.class;
        }

        @Override
        protected File getFile() {
            return new File(path);
        }

        /**
         * A null response is ignored. A null body shows a toast, opens MainActivity and closes the
         * loading window. Otherwise the returned ID is stored.
         */
        @Override
        protected void onResponse(RestartIssueActivity activity, UploadImageResponseData data) {
            if(data != null){
                if(data.body == null){
                    activity.showToast("服务器异常,上传失败");
                    MainActivity.start(activity);
                    activity.closeUpdateWindow();
                }else {
                    activity.imageList.get(position).picId = data.body.resID;
                    // Only the response that fills the last missing ID sends the edit. With three
                    // new pictures, the first two responses find a zero picId and stop, and the
                    // third sends, whatever order they arrive in.
                    if(activity.isUploadFinish()){
                        // Builds the picture list the same way as onClickRightBtn, with the main
                        // picture first.
                        List<GoodsPic> upList = new ArrayList<>();
                        if(activity.mainPic != null){
                            GoodsPic t = new GoodsPic(activity.mainPic.picID);
                            upList.add(t);
                        }
                        for(int i = 0; i < activity.imageList.size(); i++){
                            GoodsPic goodsPic = new GoodsPic(activity.imageList.get(i).picId);
                            upList.add(goodsPic);
                        }
                        if(activity.buyPrice.length() == 0){
                            //原价为""
                            APIHelper.getInstance()
                                    .putAPI(new PublishAPI(activity, upList, activity.goodname, 0,
                                                           Double.valueOf(activity.salePrice), activity
                                                                   .goodId,
                                                           activity.description, activity.endCode));
                        }else {
                            APIHelper.getInstance().putAPI(
                                    new PublishAPI(activity, upList, activity.goodname, Double.valueOf(activity.buyPrice),
                                                   Double.valueOf(activity.salePrice), activity.goodId,
                                                   activity.description, activity.endCode));
                        }
                    }
                }
            }
        }

        /**
         * An upload error opens MainActivity as well as closing the loading window.
         */
        @Override
        protected void onErrorResponse(RestartIssueActivity activity, int code, String message) {
            activity.showToast("服务器异常,上传失败");
            MainActivity.start(activity);
            activity.closeUpdateWindow();
        }
    }


    /**
     * Queries "goodsType" for the children of a code. Type 1 finds the technology under a metal,
     * and type 2 loads the extra attribute types under a technology.
     */
    public static class SaleChooseApi extends BaseAPI<RestartIssueActivity, ChooseFragment.ChooseRequestBody, ChooseFragment.ChooseResponseData> {

        private ChooseFragment.ChooseRequestBody mBody;
        private int mType;//1为查询工艺, 2为查询其他属性

        protected SaleChooseApi(RestartIssueActivity activity, String code, int type) {
            super(activity);
            mType = type;
            this.mBody = new ChooseFragment.ChooseRequestBody(code, 0);
        }

        @Override
        protected ChooseFragment.ChooseRequestBody getRequestBody() {
            return mBody;
        }

        @Override
        protected String getRequestType() {
            return "goodsType";
        }

        @Override
        protected Class<ChooseFragment.ChooseResponseData> getResponseDataClazz() {
            return ChooseFragment.ChooseResponseData.class;
        }

        @Override
        protected void onResponse(RestartIssueActivity activity, ChooseFragment.ChooseResponseData data) {
            switch (mType){
                case 1:
                    activity.mTechnology.setText(data.body.types.get(0).itemName);
                    // Only the first returned type is used as the technology. If it is a leaf, its
                    // code is final; otherwise a type 2 query under its code fetches the extra
                    // attributes.
                    if(data.body.types.get(0).isLeaf.equals("1")){
                        activity.endCode = data.body.types.get(0).itemCode;
                    }else {
                        APIHelper.getInstance().putAPI(
                                new SaleChooseApi(activity, data.body.types.get(0).itemCode, 2));
                    }
                    break;
                case 2:
                    // Shows the other row and labels it with one name plus ":", or two names
                    // joined by "/" plus ":".
                    activity.mTypeList = data.body.types;
                    activity.mOtherRelative.setVisibility(View.VISIBLE);
                    //无层级 长度为1
                    if(data.body.types.size() == 1){
                        activity.mOtherName.setText(data.body.types.get(0).itemName + ":");
                    }else {
                        activity.mOtherName.setText(data.body.types.get(0).itemName + "/"+data.body.types.get(1).itemName+":");
                    }
                    break;
            }
        }

        @Override
        protected void onErrorResponse(RestartIssueActivity activity, int code, String message) {
            activity.showToast("网络异常,请稍后处理"+message);
        }
    }

    /**
     * bankInfo decides whether publishing goes on to the confirmation dialog or to binding a bank
     * card first.
     */
    public static class HaveCardResponseData extends ResponseData<HaveCardResponseData.HaveCardResponseBody>{
        public static class HaveCardResponseBody extends ResponseData.ResponseBody{
            public boolean bankInfo;
        }
    }

    public static class HaveCardBody extends RequestBody{

    }

    public static class HaveCardAPI extends BaseAPI<RestartIssueActivity, HaveCardBody, HaveCardResponseData>{

        private HaveCardBody body;

        protected HaveCardAPI(RestartIssueActivity activity) {
            super(activity);
            body = new HaveCardBody();
        }

        @Override
        protected HaveCardBody getRequestBody() {
            return body;
        }

        @Override
        protected String getRequestType() {
            return "verifyBankInfo";
        }

        @Override
        protected Class<HaveCardResponseData> getResponseDataClazz() {
            return HaveCardResponseData.class;
        }

        /**
         * With bank info, the confirmation dialog uses this activity as its listener, so
         * confirming runs onClickRightBtn. Without it, BindBankActivity opens. The commit button
         * is enabled again in both cases.
         */
        @Override
        protected void onResponse(RestartIssueActivity activity, HaveCardResponseData responseData) {
            if(responseData.body.bankInfo){
                activity.showDialog(new DefaultDialog("您是否确认发布", "取消", "确认", activity), "commit");
            }else {
                BindBankActivity.start(activity);
            }
            activity.mButton_commit.setEnabled(true);
        }

        @Override
        protected void onErrorResponse(RestartIssueActivity activity, int code, String message) {
            // Error code 900010 opens LoginActivity; for any code the commit button is enabled
            // again.
            if(code==900010){
                LoginActivity.start(activity, "");
            }
            activity.mButton_commit.setEnabled(true);
        }
    }
}
