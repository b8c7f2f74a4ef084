/*
 * Shows the goods tab of the commodity details screen. initLoading queues a GoodsAPI on APIHelper
 * with the host activity's GoodsId, sending it as request type "goodsIndex". On reply, onResponse
 * passes a non-null body to setContent, which fills the bound views and sets view status 1. A null
 * body or an error response sets status 3 instead. initContent picks the sold mark's visibility
 * from the activity's mFrom, and toMessage moves the activity's tab pager to index 2.
 */
package com.landavio.jewelrymarket.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BasePolyFragment;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.base.utils.JMUtils;

import java.util.List;

public class CommodityGoodsFragment extends BasePolyFragment {

    @Override
    protected String getTitle() {
        return "商品";
    }
    @Override
    protected int getContentLayoutID() {
        return R.layout.home_activity_commodity_vp_goods;
    }

    protected void initEmpty(Bundle savedInstanceState, View emptyView) {
    }

    protected void initError(Bundle savedInstanceState, View errorView) {

    }

    protected void initLoading(Bundle savedInstanceState, View loadingView) {
        // The cast requires the fragment to be hosted by CommodityDetailsActivity, whose init must
        // already have set GoodsId.
        CommodityDetailsActivity mActivity = (CommodityDetailsActivity) getActivity();
        APIHelper.getInstance().putAPI(new GoodsAPI(this, mActivity.GoodsId));
    }

    protected void initContent(Bundle savedInstanceState, View contentView) {
        // Only the exact string "sale" shows the sold mark, which matches the check that hides the
        // buy button in CommodityDetailsActivity.
        if(((CommodityDetailsActivity)getBaseActivity()).mFrom.equals("sale")){
            home_fragment_goods_iv_saled.setVisibility(View.VISIBLE);
        }else{
            home_fragment_goods_iv_saled.setVisibility(View.GONE);
        }

    }

    /**
     * The type arguments are the fragment that receives the callbacks, the request body type and
     * the response class. The fragment passed to super is handed back as target in onResponse and
     * onErrorResponse.
     */
    public static class GoodsAPI extends BaseAPI<CommodityGoodsFragment, RequestBody, GoodsResponseData> {
        private Long GoodsId;
        protected GoodsAPI(CommodityGoodsFragment target,Long GoodsId) {
            super(target);
            this.GoodsId=GoodsId;
        }
        @Override
        protected RequestBody getRequestBody() {
            return new GoodsResquestBody(GoodsId);
        }
        @Override
        protected String getRequestType() {
            return "goodsIndex";
        }
        @Override
        protected Class<GoodsResponseData> getResponseDataClazz() {
            return GoodsResponseData.class;
        }
        @Override
        protected void onResponse(CommodityGoodsFragment target, GoodsResponseData responseData) {
            // A reply without a body ends in the same status 3 as an error reply, so setContent
            // only ever receives a non-null body.
            if (null == responseData.body) target.setCurrentViewStatus(3);
            else target.setContent(responseData.body);
        }
        @Override
        protected void onErrorResponse(CommodityGoodsFragment target, int retCode, String retMsg) {
            target.setCurrentViewStatus(3);
        }
    }
    public static class GoodsResquestBody extends RequestBody{
        Long goodsID;
        public GoodsResquestBody(Long GoodsId){
            this.goodsID=GoodsId;
        }
    }
    /**
     * The nested classes give the shape setContent reads: a goods record with its seller user and
     * a list of main pictures.
     */
    public static class GoodsResponseData extends ResponseData<GoodsResponseData.GoodsResponseBody> {
        public static class GoodsResponseBody extends ResponseBody{
            public CommodityGoods goods;
            public static class CommodityGoods{
                public String goodsDesc;
                public String visitTimes;
                public String goodsName;
                public Long goodsID;
                public User user;
                public List<GoodsMainPic> goodsMainPicList;
                public double goodsPrice;
                public double goodsBuyPrice;
                public String goodsNO;
                public static class User{
                    public String icon;
                    public String nickName;
                    public String mobile;
                    public Long userID;
                }
                public static class GoodsMainPic{
                    public String picDesc;
                    public String picUrl;
                }
            }
        }
    }

    private void setContent(GoodsResponseData.GoodsResponseBody goodsResponseBody) {
        // home_fragment_goods_iv_saled is nulled by unbind, so a reply that arrives after the
        // views are released skips every update below.
        if(home_fragment_goods_iv_saled!=null) {
            home_fragment_goods_tv_goodsid.setText(String.valueOf(goodsResponseBody.goods.goodsNO));
            home_fragment_goods_tv_goodsname.setText(goodsResponseBody.goods.goodsName);
            home_fragment_goods_tv_nowprice.setText(String.valueOf(JMUtils.priceConversion(goodsResponseBody.goods.goodsPrice)));
            // A zero buy price hides both the old price and the saving. For example, with
            // goodsBuyPrice 120.0 and goodsPrice 100.0, the old price shows priceConversion(120.0)
            // and the saving text wraps priceConversion(20.0).
            if (goodsResponseBody.goods.goodsBuyPrice == 0.00) {
                home_fragment_goods_tv_oldprice.setVisibility(View.GONE);
                home_fragment_goods_tv_saveprice.setVisibility(View.GONE);
            } else {
                home_fragment_goods_tv_oldprice.setText(String.valueOf(JMUtils.priceConversion(goodsResponseBody.goods.goodsBuyPrice)));
                home_fragment_goods_tv_saveprice.setText(String.valueOf("省" + JMUtils.priceConversion(goodsResponseBody.goods.goodsBuyPrice - goodsResponseBody.goods.goodsPrice) + "元"));
            }
            home_fragment_goods_tv_username.setText(goodsResponseBody.goods.user.nickName);
            home_fragment_goods_tv_remark.setText(goodsResponseBody.goods.goodsDesc);
            home_fragment_goods_tv_visit.setText(goodsResponseBody.goods.visitTimes);
            // Only the first picture in goodsMainPicList is shown. The seller icon falls back to
            // the head_no_login image.
            ImageHelper.getInstance().get(goodsResponseBody.goods.goodsMainPicList.get(0).picUrl, home_fragment_goods_iv_goodsicon);
            ImageHelper.getInstance().get(goodsResponseBody.goods.user.icon, home_fragment_goods_iv_userlogo, R.mipmap.head_no_login);
            // Status 1 is set only after every view has been filled.
            setCurrentViewStatus(1);
        }
    }
    /**
     * The ViewBinder fills these fields during bind and nulls them during unbind.
     */
    @Bind(R.id.home_fragment_goods_iv_goodsicon)ImageView home_fragment_goods_iv_goodsicon;
    @Bind(R.id.home_fragment_goods_iv_userlogo)ImageView home_fragment_goods_iv_userlogo;
    @Bind(R.id.home_fragment_goods_tv_username)TextView home_fragment_goods_tv_username;
    @Bind(R.id.home_fragment_goods_tv_visit)TextView home_fragment_goods_tv_visit;
    @Bind(R.id.home_fragment_goods_tv_goodsname)TextView home_fragment_goods_tv_goodsname;
    @Bind(R.id.home_fragment_goods_tv_saveprice)TextView home_fragment_goods_tv_saveprice;
    @Bind(R.id.home_fragment_goods_tv_goodsid)TextView home_fragment_goods_tv_goodsid;
    @Bind(R.id.home_fragment_goods_tv_nowprice)TextView home_fragment_goods_tv_nowprice;
    @Bind(R.id.home_fragment_goods_tv_oldprice)TextView home_fragment_goods_tv_oldprice;
    @Bind(R.id.home_fragment_goods_tv_remark)TextView home_fragment_goods_tv_remark;
    @Bind(R.id.home_fragment_goods_iv_saled)ImageView home_fragment_goods_iv_saled;

    /**
     * Index 2 of the host activity's TabPagerFragment is selected, so this also requires a
     * CommodityDetailsActivity host.
     */
    @OnClick({R.id.home_fragment_goods_tomessage})
    public void toMessage(View view) {
        ((CommodityDetailsActivity) getActivity()).mTabPagerFragment.setCurrentItem(2);
    }
}
