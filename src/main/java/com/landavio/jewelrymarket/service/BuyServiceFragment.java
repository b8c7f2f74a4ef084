/*
 * Runs a service-application form. For a logged-in user it loads category, material, weight and
 * price tables, lets the user pick a material on a two-wheel picker and then a weight on a
 * one-wheel picker limited to that material, and looks up the price for that weight. It also takes
 * a return address from an address screen. On submit it validates the form, has the child image
 * fragment upload the pictures, posts the order only once the upload succeeds, and then opens the
 * pay screen. The pickers write their choices straight into this fragment's fields and call
 * updateView, so material comes before weight, and a new material clears both weight and price.
 */
package com.landavio.jewelrymarket.service;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.dmbase.debug.L;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.app.BasePolyFragment;
import com.landavio.jewelrymarket.base.user.UserHelper;
import com.landavio.jewelrymarket.base.utils.JMUtils;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.components.fragment.UploadImageViewFragment;
import com.landavio.jewelrymarket.components.wheel.base.WheelFragment;
import com.landavio.jewelrymarket.components.wheel.base.WheelItem;
import com.landavio.jewelrymarket.home.CommitOrderActivity;
import com.landavio.jewelrymarket.home.ReceiveAddFragment;
import com.landavio.jewelrymarket.home.ReceiveAddressActivity;
import com.landavio.jewelrymarket.servicebuy.ServicePayActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * The dialog callbacks handle the call prompt, UploadFinish receives the image upload result, and
 * View.OnClickListener serves the retry view registered in initError.
 */
public class BuyServiceFragment extends BasePolyFragment implements DefaultDialog.IDefaultDialogClickListener, UploadImageViewFragment.UploadFinish, View.OnClickListener {

    @Bind(R.id.service_BuyServiceActivity_et_goodsname)
    EditText mEdittext_goodsname;
    @Bind(R.id.service_BuyServiceActivity_tv_material)
    TextView mTextView_material;
    @Bind(R.id.service_BuyServiceActivity_tv_weight)
    TextView mTextVeiw_weight;
    @Bind(R.id.service_BuyServiceActivity_tv_returnaddress)
    TextView mTextView_returnaddress;
    @Bind(R.id.service_BuyServiceActivity_tv_countprice)
    TextView mTextView_serviceprice;
    @Bind(R.id.service_BuyServiceActivity_et_notes)
    EditText mEdittext_notes;
    @Bind(R.id.service_BuyServiceActivity_btn_goapply)
    Button mButton_goApply;
    LinearLayout service_ServiceFragment_tv_protocol;
    private TextView mTextView_login;
    private TextView mTextView_againloading;

    /**
     * Dialled with ACTION_CALL from onClickRightBtn.
     */
    private static final String CALL_NUMBER = "tel:4000000000";
    /**
     * Null until an address result arrives in onActivityResult, and checkFormInformation blocks
     * submission while it is null.
     */
    private CommitOrderActivity.OrderResponseData.OrderResonseBody.AddressListEntity mAddressListEntity;
    /**
     * Both this field and mFragment hold the same child fragment, set in initContent, and every
     * call on either reaches that one object.
     */
    private  UploadImageViewFragment mUploadImageViewFragment;
    private ChooseImageFragment mFragment;
    private  boolean mIsLogin;
    private LinearLayout mLinearLayout_noLoagin;
    private LinearLayout mLinearLayout_netWorkError;
    private TextView mTextView_againLoading;

    @Override
    protected int getContentLayoutID() {
        return R.layout.service_fragment__buyservice;
    }

    @Override
    protected void initLoading(Bundle savedInstanceState, View loadingView) {
    }

    /**
     * Registers this fragment as the retry view's listener, so taps there reach onClick below.
     */
    @Override
    protected void initError(Bundle savedInstanceState, View errorView) {
        super.initError(savedInstanceState, errorView);
        mTextView_againLoading=(TextView) errorView.findViewById(R.id.base_fragment_tv_againloading);
        mTextView_againLoading.setOnClickListener(this);
    }

    /**
     * 初始化视图
     *
     * @param savedInstanceState 上一次缓存的参数
     * @param contentView        视图扩展布局
     */
    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        mFragment = (ChooseImageFragment) findChildFragmentById(R.id.choose_image_fragment);
        mUploadImageViewFragment = (UploadImageViewFragment) mFragment;
    }

    /**
     * Dispatches by view id; the binder routes the apply button, the three row layouts and the
     * retry view here.
     */
    @OnClick({R.id.base_fragment_tv_againloading,R.id.service_BuyServiceActivity_linearlayout_material, R.id.service_BuyServiceActivity_linearlayout_weight, R.id.service_BuyServiceActivity_linearlayout_returnaddress, R.id.service_BuyServiceActivity_btn_goapply})
    public void viewOnClick(View v) {
        switch (v.getId()) {
            //选择材质
            case R.id.service_BuyServiceActivity_linearlayout_material:
                // Passes the whole category and material tables. They are null until
                // initDataSuccess has run.
                new MaterialWheelFragemnt(mFirstTypeList,mSecondTypeList,this).showWheel((BaseActivity) getActivity());
                break;
            //选择重量
            case R.id.service_BuyServiceActivity_linearlayout_weight:
                // Weight choices depend on the chosen material. Only the first weight map whose
                // pID equals the material's materialID is shown; for example, materialID 3 opens
                // the weights of the entry with pID 3. If no entry matches, nothing opens.
                if (mSecondTypeListEntity!=null) {
                    for (int i = 0; i < mWightMapList.size(); i++) {
                        if (mWightMapList.get(i).pID == mSecondTypeListEntity.materialID) {
                            new WeightWheelFragment(mWightMapList.get(i).wightList,this).showWheel((BaseActivity)getActivity());
                            break;
                        }
                    }
                }else{
                    showToast(getResources().getString(R.string.service_please_select_material));
                }
                break;
            //选择返货地址
            case R.id.service_BuyServiceActivity_linearlayout_returnaddress:
                // The chosen address comes back in onActivityResult under ADDRESS_REQUESTCODE.
                ReceiveAddressActivity.startResult((BaseActivity)getActivity(),ADDRESS_REQUESTCODE);
                break;
            //提交申请
            case R.id.service_BuyServiceActivity_btn_goapply:
                // Validation runs before the upload starts; the form itself is posted later, from
                // successCall, once the images are uploaded.
                if(checkFormInformation()) {
                    uploadImage();
                }
                break;

            case R.id.base_fragment_tv_againloading:
                // Status 0 is set while the table request runs, and the API callbacks then switch
                // it to 1 on success or 3 on failure.
                setCurrentViewStatus(0);
                APIHelper.getInstance().putAPI(new ServiceMaterialAPI(this));
                break;
        }
    }

    /**
     * Current picker selections. The two picker confirm handlers write them directly, and
     * updateView derives mMoneyListEntity from mWightListEntity.
     */
    private ServiceMaterialResponseData.ServiceMaterialResponseBody.FirstTypeListEntity mFirstTypeListEntity;
    private ServiceMaterialResponseData.ServiceMaterialResponseBody.SecondTypeListEntity.MaterialListEntity mSecondTypeListEntity;
    private ServiceMaterialResponseData.ServiceMaterialResponseBody.WightMapListEntity.WightListEntity mWightListEntity;
    private ServiceMaterialResponseData.ServiceMaterialResponseBody.MoneyListEntity mMoneyListEntity;

    /**
     * Lookup tables filled only by initDataSuccess. Picker entries point into them through
     * matching id fields.
     */
    private List<ServiceMaterialResponseData.ServiceMaterialResponseBody.FirstTypeListEntity> mFirstTypeList;
    private List<ServiceMaterialResponseData.ServiceMaterialResponseBody.SecondTypeListEntity> mSecondTypeList;
    private List<ServiceMaterialResponseData.ServiceMaterialResponseBody.MoneyListEntity> mMoneyList;
    private List<ServiceMaterialResponseData.ServiceMaterialResponseBody.WightMapListEntity> mWightMapList;


    /**
     * Drops all four selections and refreshes, which leaves the material and weight labels empty
     * and the price label showing the zero-price string.
     */
    public void clearView(){
        if(mFirstTypeListEntity!=null){
            mFirstTypeListEntity=null;
        }
        if(mSecondTypeListEntity!=null){
            mSecondTypeListEntity=null;
        }
        if(mWightListEntity!=null){
            mWightListEntity=null;
        }
        if(mMoneyListEntity!=null){
            mMoneyListEntity=null;
        }
        updateView();
    }
    /**
     * Each call rebuilds the three labels from the selections. The price is found by scanning
     * mMoneyList for an entry whose pID equals the weight's wightID; the long id widens to double
     * for the compare, so wightID 5 matches pID 5.0. Because the scan never breaks, the last match
     * wins. The scan never clears a stale price, which is why both picker confirm handlers null
     * mMoneyListEntity before calling here.
     */
    private void updateView() {

        if (mSecondTypeListEntity!=null) {
            mTextView_material.setText(mSecondTypeListEntity.name);
        } else {
            mTextView_material.setText("");
        }
        if (mWightListEntity != null) {
            mTextVeiw_weight.setText(mWightListEntity.name);
            for (int i = 0; i < mMoneyList.size(); i++) {
                if (mWightListEntity.wightID == mMoneyList.get(i).pID) {
                    mMoneyListEntity = mMoneyList.get(i);
                }
            }
        } else {
            mTextVeiw_weight.setText("");
        }
        if (mMoneyListEntity != null) {
            mTextView_serviceprice.setText(JMUtils.priceConversion(mMoneyListEntity.jdMoney));
        }else {
            mTextView_serviceprice.setText(getResources().getString(R.string.service_zero_price));
        }
    }
    /**
     * Resets all three labels, then refills the material name and, if a weight is also chosen, the
     * weight name; the price label keeps the zero-price string.
     */
    private void updateViewTwo() {
        mTextView_material.setText("");
        mTextVeiw_weight.setText("");
        mTextView_serviceprice.setText(getResources().getString(R.string.service_zero_price));
        if (mSecondTypeListEntity != null) {
            mTextView_material.setText(mSecondTypeListEntity.name);
            if (mWightListEntity != null) {
                mTextVeiw_weight.setText(mWightListEntity.name);
                if (mMoneyListEntity == null) {
                }
            }
        }
    }

    /**
     * Checks run in this order and only the first failure is toasted: images, goods name,
     * material, weight and price, return address. Material is judged by its label text, which is only filled after a
     * material is confirmed.
     */
    protected boolean checkFormInformation() {
        if (mUploadImageViewFragment.getListImageItemData().size() == 0) {
            showToast(getResources().getString(R.string.service_please_upload_image));
        } else if (TextUtils.isEmpty(mEdittext_goodsname.getText().toString().trim())) {
            showToast(getResources().getString(R.string.service_please_write_goodsname));
        } else if (TextUtils.isEmpty(mTextView_material.getText().toString().trim())) {
            showToast(getResources().getString(R.string.service_please_select_material));
        } else if (mWightListEntity == null || mMoneyListEntity == null) {
            showToast(getResources().getString(R.string.error));
        } else if (mAddressListEntity == null) {
            showToast(getResources().getString(R.string.service_returnaddress));
        }else {
            return true;
        }
        return false;
    }


    /**
     * Shows the progress window before the upload. errorCall closes it on upload failure; after a
     * successful upload it stays open until commitFormSuccess or commitFormError closes it.
     */
    private void uploadImage() {
        ((BaseActivity) getActivity()).showUpdateWindow();
        mUploadImageViewFragment.uploadImage(this);
    }

    /**
     * Request code shared by ReceiveAddressActivity.startResult and the first branch of
     * onActivityResult.
     */
    public static final int ADDRESS_REQUESTCODE=11;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an address result that is OK and carries data is handled here; any other result for
        // this code falls through to the child fragment. Code 9 goes to the child whatever its
        // result, and code 2 only when it is OK with data. The final else reaches the same child
        // object, so every result other than a successful address pick ends up in the child.
        if (requestCode == ADDRESS_REQUESTCODE && resultCode == BaseActivity.RESULT_OK && data != null) {
            L.e("sssss1");

            mAddressListEntity=ReceiveAddFragment.getAddress(data);
            // The label joins the area and the detailed address with two spaces.
            mTextView_returnaddress.setText(mAddressListEntity.area+"  "+mAddressListEntity.detailedAddress);
        }else if (requestCode == 9) {
            L.e("sssss2");
            mUploadImageViewFragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 2 && resultCode == BaseActivity.RESULT_OK && data != null) {
            L.e("sssss2");
            mUploadImageViewFragment.onActivityResult(requestCode, resultCode, data);
        }else {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClickLeftBtn(DefaultDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Without CALL_PHONE the dialog closes and a toast explains why; no permission request is
     * made. The dialog is dismissed in both branches.
     */
    @Override
    public void onClickRightBtn(DefaultDialog dialog) {
        if (ActivityCompat.checkSelfPermission(this.getActivity(),
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            dialog.dismiss();
            showToast(getResources().getString(R.string.service_no_call_permisssion));
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(CALL_NUMBER));
            startActivity(intent);
            dialog.dismiss();
        }
    }

    @Override
    public void successCall(List<UploadImageViewFragment.GoodsPic> goodsPicList) {
        String goodsname=mEdittext_goodsname.getText().toString().trim();
        int serviceType=1;
        double pagFor=mMoneyListEntity.jdMoney;
        String material=mSecondTypeListEntity.name;
        String weight=mWightListEntity.name;
        long addressID=mAddressListEntity.addressID;
        String goodsDec=mEdittext_notes.getText().toString().trim();
        // The response goes to commitFormSuccess or commitFormError, and both close the progress
        // window opened in uploadImage.
        APIHelper.getInstance().putAPI(new ServiceFormAPI(this,goodsPicList,goodsname,serviceType,material,weight,addressID,goodsDec,pagFor));
    }

    @Override
    public void errorCall(int errorCode, String message) {
        ((BaseActivity) getActivity()).closeUpdateWindow();
        showToast(message);
    }


    /**
     * Weight picker for a single material, holding the weight list and its owning form. init puts
     * that list on the middle wheel.
     */
    public static class WeightWheelFragment extends WheelFragment<ServiceMaterialResponseData.ServiceMaterialResponseBody.WightMapListEntity.WightListEntity>{
        List<ServiceMaterialResponseData.ServiceMaterialResponseBody.WightMapListEntity.WightListEntity> list;
        BuyServiceFragment buyServiceFragment;
        public WeightWheelFragment(List<ServiceMaterialResponseData.ServiceMaterialResponseBody.WightMapListEntity.WightListEntity> list,BuyServiceFragment buyServiceFragment) {
            this.list=list;
            this.buyServiceFragment=buyServiceFragment;
        }
        @Override
        protected void init() {
            setMiddleWheelItems(list);
        }

        @OnClick(R.id.base_wheel_confirm)
        public void onClick(View view) {
            // A static nested class may write the outer class's private fields, so the choice
            // lands directly on the form. The price is cleared first so that updateView derives it
            // again for the new weight.
            buyServiceFragment.mWightListEntity=getMiddleCurrentItem();
            buyServiceFragment.mMoneyListEntity=null;
            buyServiceFragment.updateView();
            this.dismiss();
        }

        @Override
        protected int getWheelCount() {
            // Only one wheel is used, matching the middle wheel filled in init.
            return 1;
        }

        @Override
        protected void onLeftChanged(ServiceMaterialResponseData.ServiceMaterialResponseBody.WightMapListEntity.WightListEntity wheelItem) {

        }

        @Override
        protected void onMiddleChanged(ServiceMaterialResponseData.ServiceMaterialResponseBody.WightMapListEntity.WightListEntity wheelItem) {

        }

        @Override
        protected void onRightChanger(ServiceMaterialResponseData.ServiceMaterialResponseBody.WightMapListEntity.WightListEntity wheelItem) {

        }
    }



    /**
     * Uses the raw WheelFragment type, so wheel items arrive as WheelItem and need casting on
     * confirm.
     */
    public static class MaterialWheelFragemnt extends WheelFragment {

        private List<ServiceMaterialResponseData.ServiceMaterialResponseBody.FirstTypeListEntity> firstTypeList;
        private List<ServiceMaterialResponseData.ServiceMaterialResponseBody.SecondTypeListEntity> secondTypeList;
        private BuyServiceFragment buyServiceFragment;
        public MaterialWheelFragemnt(List<ServiceMaterialResponseData.ServiceMaterialResponseBody.FirstTypeListEntity> firstTypeList,
                                     List<ServiceMaterialResponseData.ServiceMaterialResponseBody.SecondTypeListEntity> secondTypeList,
                                     BuyServiceFragment buyServiceFragment) {
            this.firstTypeList=firstTypeList;
            this.secondTypeList=secondTypeList;
            this.buyServiceFragment=buyServiceFragment;
        }
        @Override
        protected void init() {
            // The left wheel lists categories, and the right wheel starts with the materials of
            // the first category; onLeftChanged replaces them when the left choice moves.
            setLeftWheelItems(firstTypeList);
            setRightWheelItems(getRightList());
        }

        @OnClick(R.id.base_wheel_confirm)
        public void onClick(View view) {
            buyServiceFragment.mFirstTypeListEntity=(ServiceMaterialResponseData.ServiceMaterialResponseBody.FirstTypeListEntity) getLeftCurrentItem();
            // Weight and price are cleared along with the new material, because the valid weights
            // depend on the material.
            buyServiceFragment.mSecondTypeListEntity=(ServiceMaterialResponseData.ServiceMaterialResponseBody.SecondTypeListEntity.MaterialListEntity) getRightCurrentItem();
            buyServiceFragment.mWightListEntity=null;
            buyServiceFragment.mMoneyListEntity=null;
            buyServiceFragment.updateView();
            this.dismiss();
        }

        /**
         * Returns the materialList of the first secondTypeList entry whose pID equals the first
         * category's materialID, or null when none matches. For example, materialID 1 selects the
         * entry with pID 1. firstTypeList must be non-empty, because get(0) throws on an empty
         * list.
         */
        private List<ServiceMaterialResponseData.ServiceMaterialResponseBody.SecondTypeListEntity.MaterialListEntity> getRightList() {
            for (int i=0;i<secondTypeList.size();i++){
                if(secondTypeList.get(i).pID==firstTypeList.get(0).materialID){
                    return secondTypeList.get(i).materialList;
                }
            }
            return null;
        }

        @Override
        protected int getWheelCount() {
            // Two wheels, left and right, matching the two wheels filled in init.
            return 2;
        }

        /**
         * Performs the same pID lookup for the newly selected category, stopping at the first
         * match. With no match the right wheel keeps its previous items.
         */
        @Override
        protected void onLeftChanged(WheelItem wheelItem) {
            for (int i=0;i<secondTypeList.size();i++){
                if(secondTypeList.get(i).pID==((ServiceMaterialResponseData.ServiceMaterialResponseBody.FirstTypeListEntity) wheelItem).materialID){
                    setRightWheelItems(secondTypeList.get(i).materialList);
                    break;
                }
            }
        }

        @Override
        protected void onMiddleChanged(WheelItem wheelItem) {

        }

        @Override
        protected void onRightChanger(WheelItem wheelItem) {

        }
    }

    /**
     * Replaces the four tables but keeps any earlier selections, so choices made before a reload
     * stay on screen.
     */
    private void initDataSuccess(ServiceMaterialResponseData.ServiceMaterialResponseBody serviceMaterialResponseBody){
        mFirstTypeList=serviceMaterialResponseBody.firstTypeList;
        mSecondTypeList=serviceMaterialResponseBody.secondTypeList;
        mWightMapList=serviceMaterialResponseBody.wightMapList;
        mMoneyList=serviceMaterialResponseBody.moneyList;
        setCurrentViewStatus(1);
    }

    /**
     * Status 3 is set before the toast; a null message shows no toast.
     */
    private void initDataError(String str){
        setCurrentViewStatus(3);
        if(str!=null) {
            showToast(str);
        }
    }

    /**
     * Opens the pay screen with the order number, goods name and goods price from the server
     * response, plus a fixed source tag.
     */
    private void commitFormSuccess(ServiceResponseFormData.ServiceFormResponseBody serviceFormResponseBody){
        ((BaseActivity) getActivity()).closeUpdateWindow();
        ServicePayActivity.start((BaseActivity)getActivity(),serviceFormResponseBody.orderNO,serviceFormResponseBody.goodsName,"buyservcie",serviceFormResponseBody.goodsPrice);
    }

    private void commitFormError(String str){
        ((BaseActivity) getActivity()).closeUpdateWindow();
        if(str!=null) {
            showToast(str);
        }
    }

    /**
     * Loads the lookup tables with an empty request body. A null response is reported as the
     * generic error, and anything else passes its body to initDataSuccess.
     */
    public static class ServiceMaterialAPI extends BaseAPI<BuyServiceFragment,ServiceMaterialRequestMaterialBody,ServiceMaterialResponseData>{

        protected ServiceMaterialAPI(BuyServiceFragment activity) {
            super(activity);
        }

        @Override
        protected ServiceMaterialRequestMaterialBody getRequestBody() {
            return new ServiceMaterialRequestMaterialBody();
        }

        @Override
        protected String getRequestType() {
            return "applyService";
        }

        @Override
        protected Class<ServiceMaterialResponseData> getResponseDataClazz() {
            return ServiceMaterialResponseData.class;
        }

        @Override
        protected void onResponse(BuyServiceFragment mFragment, ServiceMaterialResponseData response) {
            if (response==null){
                mFragment.initDataError(mFragment.getResources().getString(R.string.error));
            }else {
                mFragment.initDataSuccess(response.body);
            }
        }

        @Override
        protected void onErrorResponse(BuyServiceFragment mFragment, int errorCode, String errorMessage) {
            mFragment.initDataError(errorMessage);
        }
    }

    /**
     * Carries no fields of its own; only what RequestBody defines is sent.
     */
    public static class ServiceMaterialRequestMaterialBody extends RequestBody{

    }

    /**
     * The four tables are linked by ids. A category's materialID equals a SecondTypeListEntity's
     * pID, a material's materialID equals a WightMapListEntity's pID, and a weight's wightID
     * equals a MoneyListEntity's pID.
     */
    public static class ServiceMaterialResponseData extends ResponseData<ServiceMaterialResponseData.ServiceMaterialResponseBody> {

        public static class ServiceMaterialResponseBody extends ResponseBody{
            private List<FirstTypeListEntity> firstTypeList;
            private List<SecondTypeListEntity> secondTypeList;
            private List<MoneyListEntity> moneyList;
            private List<WightMapListEntity> wightMapList;

            /**
             * getString supplies the text the wheel shows for this item.
             */
            public static class FirstTypeListEntity implements WheelItem {
                private long materialID;
                private String name;

                @Override
                public String getString() {
                    return name;
                }
            }

            public static class SecondTypeListEntity {
                private long pID;
                private List<MaterialListEntity> materialList;

                public static class MaterialListEntity implements WheelItem {
                    private long materialID;
                    private String name;

                    @Override
                    public String getString() {
                        return name;
                    }
                }
            }

            /**
             * pID is a double, and updateView compares it against the long wightID. Of the
             * amounts, only jdMoney is read in this fragment.
             */
            public static class MoneyListEntity {
                private double fxMoney;

                private double pID;

                private double jdMoney;

                private double jdAndFxMoney;


            }

            public static class WightMapListEntity {
                private long pID;

                private List<WightListEntity> wightList;

                public static class WightListEntity implements WheelItem {
                    private long wightID;
                    private String name;

                    @Override
                    public String getString() {
                        return name;
                    }
                }
            }
        }
    }

    /**
     * Submits the order under the request type subServiceOrder. The body is built once in the
     * constructor, and getRequestBody returns that same instance each time.
     */
    public static class ServiceFormAPI extends BaseAPI<BuyServiceFragment,ServiceRequestFormBody,ServiceResponseFormData>{

        private ServiceRequestFormBody serviceRequestFormBody;
        protected ServiceFormAPI(BuyServiceFragment activity,List<UploadImageViewFragment.GoodsPic> goodsPicList,String goodsName,int serviceType,String material,String weight,long addressID,String goodsDec,double pagFor) {
            super(activity);
            this.serviceRequestFormBody=new ServiceRequestFormBody(goodsPicList,goodsName,serviceType,material,weight,addressID,goodsDec,pagFor);
        }

        @Override
        protected ServiceRequestFormBody getRequestBody() {
            return serviceRequestFormBody;
        }

        @Override
        protected String getRequestType() {
            return "subServiceOrder";
        }

        @Override
        protected Class<ServiceResponseFormData> getResponseDataClazz() {
            return ServiceResponseFormData.class;
        }

        @Override
        protected void onResponse(BuyServiceFragment activity, ServiceResponseFormData response) {
            // A response without a body is reported with the generic error string.
            if (response.body==null){
                activity.commitFormError(activity.getResources().getString(R.string.error));
            }else {
                activity.commitFormSuccess(response.body);
            }
        }

        @Override
        protected void onErrorResponse(BuyServiceFragment activity, int errorCode, String errorMessage) {
            activity.commitFormError(errorMessage);
        }
    }

    /**
     * The constructor takes its arguments in a different order from the field declarations; pagFor
     * from ServiceFormAPI arrives as payFor.
     */
    public static  class ServiceRequestFormBody extends RequestBody{

        private List<UploadImageViewFragment.GoodsPic> goodsPicList;

        private String goodsName;

        private long addressID;

        private String material;

        private String weight;

        private int serviceType;

        private String goodsDec;

        private double payFor;

        public ServiceRequestFormBody(List<UploadImageViewFragment.GoodsPic> goodsPicList, String goodsName,int serviceType,String material, String weight, long addressID,String goodsDec,double payFor) {
            this.serviceType = serviceType;
            this.goodsPicList = goodsPicList;
            this.addressID = addressID;
            this.material = material;
            this.weight = weight;
            this.goodsName = goodsName;
            this.goodsDec = goodsDec;
            this.payFor=payFor;
        }
    }

    public static class ServiceResponseFormData extends ResponseData<ServiceResponseFormData.ServiceFormResponseBody>{
        public static class ServiceFormResponseBody extends ResponseBody{
            private long goodsID;

            private double goodsPrice;

            private long orderID;

            private String orderNO;

            private String goodsName;
        }
    }

    /**
     * Handles the listener set in initError. It takes the same retry path as the matching case in
     * viewOnClick: status 0, then the table reload.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_fragment_tv_againloading:
                setCurrentViewStatus(0);
                APIHelper.getInstance().putAPI(new ServiceMaterialAPI(this));
                break;
        }
    }

    /**
     * A logged-out user gets status 4 and no request. Otherwise the tables reload on every resume,
     * including the return from the address or image screens. The page start recorded for
     * analytics is paired with onPageEnd in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!UserHelper.getInstance().checkLoginState()) {
            setCurrentViewStatus(4);
        }else {
            APIHelper.getInstance().putAPI(new ServiceMaterialAPI(this));
        }
        MobclickAgent.onPageStart("BuyServiceFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BuyServiceFragment");
    }
}
