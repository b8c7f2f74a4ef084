/*
 * Shows goods from the "saleIndex" request in a grid. initContent registers a SaleGoodAPI with the
 * shared APIHelper, and its onResponse puts a non-empty goods list into the fragment. Each grid
 * cell is a SaleGridItem that shows one SaledInfo. Tapping a cell reads that goods ID back from
 * the data list and opens the goods detail page for it.
 */
package com.landavio.jewelrymarket.sale;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.base.utils.JMUtils;
import com.landavio.jewelrymarket.home.AbsBaseGridFragment;
import com.landavio.jewelrymarket.home.DefaultGridFragment;
import com.landavio.jewelrymarket.home.GoodsDetail.GoodsDetailActivity;

import java.util.List;

public class NewSaleGridFragment extends DefaultGridFragment<NewSaleGridFragment.SaleGridItem> {


    /**
     * Every view type gets the same item class, so the grid has a single cell layout.
     */
    @Override
    protected SaleGridItem getListItem(int viewType) {
        return new SaleGridItem();
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // The API object holds this fragment and receives it again in onResponse, which is how
        // results reach setData.
        APIHelper.getInstance().putAPI(new SaleGoodAPI(this));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.newsale_grid_layout;
    }

    @Override
    protected void onItemClick(AbsBaseGridFragment.AbsGridItem listItem, int index) {
        super.onItemClick(listItem, index);
        // The grid's data is the goodsList from the response, so each element is cast back to
        // SaledInfo to get its ID.
        long goodsID = ((SaleGoodResponseDate.SaleGoodResponseBody.SaledInfo) getData().get(index)).goodsID;
        GoodsDetailActivity.start((BaseActivity) getBaseActivity(), goodsID, 0);
    }

    /**
     * Has no fields of its own, so the request sends only what RequestBody defines.
     */
    public static class SaleGoodRequestBody extends RequestBody {

    }

    /**
     * The response holds a body whose goodsList has each item's ID, picture URL, name and price.
     */
    public static class SaleGoodResponseDate extends ResponseData<SaleGoodResponseDate.SaleGoodResponseBody> {
        public static class SaleGoodResponseBody extends ResponseData.ResponseBody {
            public List<SaledInfo> goodsList;

            public static class SaledInfo {
                public long goodsID;
                public String goodsPicUrl;
                public String goodsName;
                public double goodsPrice;
            }

        }

    }

    public static class SaleGoodAPI extends BaseAPI<NewSaleGridFragment, RequestBody, SaleGoodResponseDate> {
        /**
         * One body instance is built per API object and returned for every request.
         */
        private SaleGoodRequestBody requestBody = new SaleGoodRequestBody();

        protected SaleGoodAPI(NewSaleGridFragment newSaleGridFragment) {
            super(newSaleGridFragment);
        }

        @Override
        protected RequestBody getRequestBody() {
            return this.requestBody;
        }

        @Override
        protected String getRequestType() {
            return "saleIndex";
        }

        @Override
        protected Class<SaleGoodResponseDate> getResponseDataClazz() {
            return SaleGoodResponseDate.class;
        }

        @Override
        protected void onResponse(NewSaleGridFragment newSaleGridFragment, SaleGoodResponseDate saleGoodResponseData) {
            if (saleGoodResponseData == null || saleGoodResponseData.body == null
                    || saleGoodResponseData.body.goodsList == null) {
                return;
            }
            // An empty goodsList leaves the grid showing what it already had. A missing response,
            // body or goodsList is skipped the same way.
            if (saleGoodResponseData.body.goodsList.size() != 0) {
                newSaleGridFragment.setData(saleGoodResponseData.body.goodsList);
            }
        }

        /**
         * Errors are ignored, so the grid keeps whatever it showed before.
         */
        @Override
        protected void onErrorResponse(NewSaleGridFragment newSaleGridFragment, int code, String msg) {

        }
    }

    /**
     * Fills one grid cell. init must run first, because bindData writes to the views it looks up.
     */
    public static class SaleGridItem extends DefaultGridFragment.BaseGridItem<SaleGoodResponseDate.SaleGoodResponseBody.SaledInfo> {

        private ImageView mSaledImage;
        private TextView mSaledName;
        private TextView mSaledPrice;

        @Override
        public int getItemLayout() {
            return R.layout.newsale_grid_item;
        }

        @Override
        public void init(View contentView) {
            mSaledImage = (ImageView) contentView.findViewById(R.id.newsale_grid_item_iv);
            mSaledName = (TextView) contentView.findViewById(R.id.newsale_grid_item_name);
            mSaledPrice = (TextView) contentView.findViewById(R.id.newsale_grid_item_price);

        }

        @Override
        public void bindData(SaleGoodResponseDate.SaleGoodResponseBody.SaledInfo data) {
            // The picture is loaded from its URL by ImageHelper, and the price is formatted by
            // JMUtils.priceConversion.
            ImageHelper.getInstance().get(data.goodsPicUrl, mSaledImage);
            mSaledName.setText(data.goodsName);
            mSaledPrice.setText(JMUtils.priceConversion(data.goodsPrice));
        }


    }
}
