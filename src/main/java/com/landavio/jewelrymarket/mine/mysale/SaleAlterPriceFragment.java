/*
 * Lets a seller change the price of one sold order. initContent binds the views and reads the
 * goods name, picture, price and order number from the hosting activity's intent, and onResume
 * shows them. Tapping commit parses the typed whole number and queues a GoodPriceAPI request with
 * the order number and new price. A reply with a body closes the progress window, shows a success
 * toast, finishes this activity and opens MySaleActivity in its place.
 */
package com.landavio.jewelrymarket.mine.mysale;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.app.BasePolyFragment;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.base.utils.JMUtils;

public class SaleAlterPriceFragment extends BasePolyFragment implements View.OnClickListener {
    private TextView mTextView_goodsname;
    private TextView mTextView_pricenew;
    private EditText mTextView_alter_price;
    private ImageView mImageView_goodspic;
    private Button alterBtn;
    private String goodName;
    private String goodPic;
    private int price;
    private String orderNo;
    @Override
    protected int getContentLayoutID() {
        return R.layout.mine_sale_modify_price;
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        // Status 1 is the content state, the same one SetDeliverNumFragment sets once its data
        // arrives. It is set at once here because everything shown comes from the intent.
        setCurrentViewStatus(1);
        mImageView_goodspic = (ImageView) contentView.findViewById(R.id.mine_sale_listitem_imageview_goodspic);
        mTextView_goodsname = (TextView) contentView.findViewById(R.id.mine_sale_listitem_textview_goodsname);
        mTextView_pricenew = (TextView) contentView.findViewById(R.id.mine_sale_listitem_textview_pricenew);
        mTextView_alter_price = (EditText) contentView.findViewById(R.id.mine_sale_listitem_textview_alter_price);
        alterBtn = (Button) contentView.findViewById(R.id.sale_alter_btn_commit);
        goodName=getActivity().getIntent().getStringExtra("GOODNAME");
        goodPic=getActivity().getIntent().getStringExtra("GOODPIC");
        // PRICE falls back to 0 when the extra is absent. It is an int that
        // JMUtils.priceConversion formats for display.
        price=getActivity().getIntent().getIntExtra("PRICE",0);
        orderNo=getActivity().getIntent().getStringExtra("ORDERNO");
        alterBtn.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The views are filled from fields that initContent sets once, so each resume shows the
        // same values again.
        mTextView_pricenew.setText(JMUtils.priceConversion(price));
        ImageHelper.getInstance().get(goodPic, mImageView_goodspic);
        mTextView_goodsname.setText(goodName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sale_alter_btn_commit:
                // Blank or whitespace-only input does nothing: no request is sent and no progress
                // window opens.
                if (mTextView_alter_price.getText().toString().trim() != null &&
                        !mTextView_alter_price.getText().toString().trim().equals("")) {
                    int alterPrice;
                    try {
                        alterPrice = Integer.parseInt(mTextView_alter_price.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        break;
                    }
                    ((BaseActivity) getActivity()).showUpdateWindow();
                    APIHelper.getInstance().putAPI(new GoodPriceAPI(this,orderNo,
                            alterPrice));
                }
                break;
        }
    }

    /**
     * Each request is bound to the fragment that created it, and the base class passes that
     * fragment back into onResponse and onErrorResponse.
     */
    public static class GoodPriceAPI extends BaseAPI<SaleAlterPriceFragment,GoodPriceRequestBody,GoodPriceResponseData>{
        private String orderNo;
        private int changePrice;

        public GoodPriceAPI(SaleAlterPriceFragment fragment,String orderNo,int changePrice) {
            super(fragment);
            this.changePrice=changePrice;
            this.orderNo=orderNo;
        }

        @Override
        protected GoodPriceRequestBody getRequestBody() {
            return new GoodPriceRequestBody(changePrice,orderNo);
        }

        @Override
        protected String getRequestType() {
            return "changeOrderPrice";
        }

        @Override
        protected Class<GoodPriceResponseData> getResponseDataClazz() {
            return GoodPriceResponseData.class;
        }

        @Override
        protected void onResponse(SaleAlterPriceFragment saleAlterPriceFragment, GoodPriceResponseData goodPriceResponseData) {
            // A reply with no body only closes the progress window. No toast is shown and the user
            // stays on this screen.
            if(goodPriceResponseData.body == null){
                ((BaseActivity)saleAlterPriceFragment.getActivity()).closeUpdateWindow();
                return;
            }else {
                ((BaseActivity) saleAlterPriceFragment.getActivity()).closeUpdateWindow();
                saleAlterPriceFragment.showToast(saleAlterPriceFragment.getResources()
                        .getString(R.string.mine_userinfo_change_success));
                // MySaleActivity is started through the activity that is finishing, so the sale
                // list replaces this screen.
                saleAlterPriceFragment.getActivity().finish();
                MySaleActivity.start(((BaseActivity)saleAlterPriceFragment.getActivity()));
            }
        }

        @Override
        protected void onErrorResponse(SaleAlterPriceFragment saleAlterPriceFragment, int errorCode, String msg) {
            ((BaseActivity)saleAlterPriceFragment.getActivity()).closeUpdateWindow();
            saleAlterPriceFragment.showToast(msg);
        }
    }

    /**
     * Carries the new price and the order number for the changeOrderPrice request.
     */
    public static class GoodPriceRequestBody extends RequestBody {
        private int changePrice;
        private String orderNo;


        public GoodPriceRequestBody(int changePrice, String orderNo) {
            this.changePrice = changePrice;
            this.orderNo = orderNo;
        }
    }
    /**
     * The body type declares no fields, so onResponse only checks whether a body came back.
     */
    public static class GoodPriceResponseData extends ResponseData<GoodPriceResponseData.GoodPriceResponseBody>{
        public static class GoodPriceResponseBody extends  ResponseData.ResponseBody{

        }
    }
}
