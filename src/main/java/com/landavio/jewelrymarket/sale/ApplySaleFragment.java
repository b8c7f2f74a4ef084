/*
 * A form for offering an item for sale, which uploads its pictures first and then submits the
 * item. uploadImage validates the pictures, name and sale price, opens the host activity's update
 * window and asks the child UploadImageViewFragment to upload. That fragment answers through
 * successCall, which reads every field and queues a SaleAPI "putSaleGoods" request, or through
 * errorCall. Each of these paths ends by closing the update window: a failure shows a toast, while
 * a result opens MySaleDetailActivity for the returned goods number and finishes the form's
 * activity. NumberTextWatcher restricts the two price fields as they are typed.
 */
package com.landavio.jewelrymarket.sale;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.landavio.dmbase.debug.L;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.app.BaseFragment;
import com.landavio.jewelrymarket.components.fragment.UploadImageViewFragment;
import com.landavio.jewelrymarket.mine.mysale.MySaleDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ApplySaleFragment extends BaseFragment implements UploadImageViewFragment.UploadFinish {

    @Bind(R.id.sale_ApplySaleFragment_et_goodsname)
    EditText mEdittext_goodsname;
    @Bind(R.id.sale_ApplySaleFragment_et_goodsbuysprice)
    EditText mEdittext_goodsbuysprice;
    @Bind(R.id.sale_ApplySaleFragment_et_goodssalesprice)
    EditText mEdittext_goodssalesprice;
    @Bind(R.id.sale_ApplySaleFragment_et_description)
    EditText mEdittext_notes;
    EditText mEditText_goosweight;

    private UploadImageViewFragment mUploadImageViewFragment;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The child fragment holds the picked pictures and performs the upload; init must run
        // before uploadImage, checkInformation or onActivityResult touch it.
        mUploadImageViewFragment = (UploadImageViewFragment) findChildFragmentById(R.id.sale_ApplySaleFragment_fragment_uploadimage);
        mEditText_goosweight = (EditText) contentView.findViewById(R.id.sale_ApplySaleFragment_et_goodsweight);
        mEdittext_goodsbuysprice.addTextChangedListener(new NumberTextWatcher(mEdittext_goodsbuysprice));
        mEdittext_goodssalesprice.addTextChangedListener(new NumberTextWatcher(mEdittext_goodssalesprice));
    }

    /**
     * Works entirely in onTextChanged by replacing the field's text. setText re-enters this
     * watcher with the new text, and each rewrite yields text that already meets the rules, so the
     * nested pass changes nothing further.
     */
    public static class NumberTextWatcher implements TextWatcher {

        private EditText mEditText;

        public NumberTextWatcher(EditText view) {
            mEditText = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // at most three digits after the decimal point
            if (s.toString().contains(".")) {
                // Counts characters after the first point: for "12.34567" the point is at index 2,
                // so 8 - 1 - 2 = 5 > 3 and the text is cut to its first 2 + 4 = 6 characters,
                // "12.345", with the cursor put at the end.
                if (s.length() - 1 - s.toString().indexOf(".") > 3) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 4);
                    mEditText.setText(s);
                    mEditText.setSelection(s.length());
                }
            }
            // A field holding only a point, ignoring surrounding spaces, is emptied.
            if (s.toString().trim().substring(0).equals(".")) {
                mEditText.setText("");
            }

            // no leading zero unless followed by the decimal point
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                // "0.5" is kept, but "05" or "007" is cut back to its single leading "0", so the
                // digits typed after a leading zero are dropped.
                if (!s.toString().substring(1, 2).equals(".")) {
                    mEditText.setText(s.subSequence(0, 1));
                    mEditText.setSelection(1);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }


    @Override
    protected int getLayoutID() {
        return R.layout.sale_fragment_applysale;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mUploadImageViewFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Nothing is uploaded when validation fails. The update window opened here is closed again by
     * errorCall, setErrorView or toMySaleDetail, and the host activity must be a BaseActivity for
     * the casts to hold.
     */
    protected void uploadImage() {
        if (!checkInformation()) {
            return;
        }
        ((BaseActivity) getActivity()).showUpdateWindow();
        mUploadImageViewFragment.uploadImage(this);
    }

    /**
     * true-->after check information,it can upload image to server
     * else false
     */
    private boolean checkInformation() {
        // Checks in a fixed order and shows only the first missing item's message; buy price,
        // weight and notes are optional.
        boolean flag = true;
        if (mUploadImageViewFragment.getListImageItemData().size() == 0) {
            flag = false;
            showToast(getResources().getString(R.string.sale_please_upload_image));
        } else if (TextUtils.isEmpty(mEdittext_goodsname.getText().toString().trim())) {
            flag = false;
            showToast(getResources().getString(R.string.sale_please_write_goodsname));
        } else if (TextUtils.isEmpty(mEdittext_goodssalesprice.getText().toString().trim())) {
            flag = false;
            showToast(getResources().getString(R.string.sale_please_write_goodssaleprice));
        }
        return flag;
    }

    /**
     * Called by the upload fragment with the uploaded pictures. An empty buy price is sent as 0,
     * while the sale price is parsed directly because checkInformation required it before the
     * upload; text such as "12.5" becomes the double 12.5.
     */
    @Override
    public void successCall(final List<UploadImageViewFragment.GoodsPic> goodsPicList) {
        String goodsName = mEdittext_goodsname.getText().toString().trim();
        double goodsBuyPrice;
        if (TextUtils.isEmpty(mEdittext_goodsbuysprice.getText().toString().trim())) {
            goodsBuyPrice = 0;
        } else {
            goodsBuyPrice = Double.parseDouble(mEdittext_goodsbuysprice.getText().toString().trim());
        }
        double goodsPrice = Double.parseDouble(mEdittext_goodssalesprice.getText().toString().trim());
        String weight = mEditText_goosweight.getText().toString().trim();
        String goodsDec = mEdittext_notes.getText().toString().trim();
        L.i(goodsName + " " + goodsBuyPrice + " " + goodsPrice + " " + weight + " " + goodsDec);
        APIHelper.getInstance().putAPI(new SaleAPI(this, goodsPicList, goodsName, goodsBuyPrice, goodsPrice, weight, goodsDec));
    }

    /**
     * An upload failure sends no sale request; it only closes the window and shows the message.
     */
    @Override
    public void errorCall(final int errorCode, final String msg) {
        ((BaseActivity) getActivity()).closeUpdateWindow();
        showToast(msg);
    }


    /**
     * A null message closes the window without a toast.
     */
    private void setErrorView(final String msg) {
        ((BaseActivity) getActivity()).closeUpdateWindow();
        if (msg != null) {
            showToast(msg);
        }
    }

    /**
     * Opens the detail screen for the new goods number and finishes the host activity, so the form
     * is left behind.
     */
    private void toMySaleDetail(SaleResponseData.SaleResponseBody saleResponseBody) {
        ((BaseActivity) getActivity()).closeUpdateWindow();
        MySaleDetailActivity.start(((BaseActivity) getActivity()), saleResponseBody.goodsNO, 0);
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the onPageEnd call in onPause, pairing the two for the analytics
        // session.
        MobclickAgent.onPageStart("ApplySaleFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ApplySaleFragment");
    }

    /**
     * Carries one request built in the constructor from the values successCall read, and routes
     * the reply back to the fragment's private helpers.
     */
    public static class SaleAPI extends BaseAPI<ApplySaleFragment, SaleRequestBody, SaleResponseData> {

        private SaleRequestBody saleRequestBody;

        public SaleAPI(ApplySaleFragment fragment, List<UploadImageViewFragment.GoodsPic> goodsPicList, String goodsName, double goodsBuyPrice, double goodsPrice, String weight, String goodsDec) {
            super(fragment);
            saleRequestBody = new SaleRequestBody(goodsPicList, goodsName, goodsBuyPrice, goodsPrice, weight, goodsDec);
        }

        @Override
        protected SaleRequestBody getRequestBody() {
            return saleRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "putSaleGoods";
        }

        @Override
        protected Class<SaleResponseData> getResponseDataClazz() {
            return SaleResponseData.class;
        }

        @Override
        protected void onResponse(ApplySaleFragment applySaleFragment, SaleResponseData result) {
            // A null result falls back to the generic error string; any other result is passed on
            // as a success with its body.
            if (result == null) {
                applySaleFragment.setErrorView(applySaleFragment.getResources().getString(R.string.error));
            } else {
                applySaleFragment.toMySaleDetail(result.body);
            }
        }

        @Override
        protected void onErrorResponse(ApplySaleFragment applySaleFragment, int errorCode, String msg) {
            applySaleFragment.setErrorView(msg);
        }
    }

    /**
     * Only goodsNO is read here, by toMySaleDetail.
     */
    public static class SaleResponseData extends ResponseData<SaleResponseData.SaleResponseBody> {
        public static class SaleResponseBody extends ResponseData.ResponseBody {
            long goodsID;
            String goodsNO;

        }
    }

    public static class SaleRequestBody extends RequestBody {
        private List<UploadImageViewFragment.GoodsPic> goodsPicList;
        private String goodsName;
        private double goodsBuyPrice;
        private double goodsPrice;
        private String weight;
        private String goodsDec;

        /**
         * The picture list is stored as passed in, not copied.
         */
        public SaleRequestBody(List<UploadImageViewFragment.GoodsPic> goodsPicList, String goodsName, double goodsBuyPrice, double goodsPrice, String weight, String goodsDec) {
            this.goodsPicList = goodsPicList;
            this.goodsName = goodsName;
            this.goodsBuyPrice = goodsBuyPrice;
            this.goodsPrice = goodsPrice;
            this.weight = weight;
            this.goodsDec = goodsDec;
        }

    }
}
