/*
 * Shows the detail tab of one goods item: a header with name, number, prices and appraisal fields
 * above a list of the item's pictures. init queues a StateAPI for the host
 * CommodityDetailsActivity's GoodsId, and its reply reaches setContent, which fills the header
 * views found in initHeader and hands the picture list to the list. A missing body, a request
 * error and an empty picture list each switch to view status 3; the empty and error layouts are
 * the same. Pull refresh and load-more only stop the pull.
 */
package com.landavio.jewelrymarket.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landavio.dmbase.activity.AbsBaseListFragment;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.base.utils.JMUtils;
import com.landavio.jewelrymarket.components.list.DefaultListFragment;

import java.util.List;

public class CommodityStateFragment extends DefaultListFragment {

    private TextView home_fragment_state_tv_goodsname,                      //商品名称
            home_fragment_state_tv_goodsnum,                //商品编号
            home_fragment_state_tv_newprice,                //商品现价
            home_fragment_state_tv_oldprice,                //商品原价
            home_fragment_state_tv_goodsweigth,             //商品重量
            home_fragment_state_tv_brand,                   //商品品牌
            home_fragment_state_tv_style,                   //商品款式
            home_fragment_state_tv_material,                //商品材质
            home_fragment_state_tv_crowd;                   //商品适用人群
    /**
     * Row holding the original price; setContent hides it when the buying price is 0.
     */
    private LinearLayout home_fragment_goods_ll_oldprivce;                  //商品原价布局

    @Override
    protected int getHeaderLayoutID() {
        return R.layout.home_fragment_state_list_header;
    }

    @Override
    protected void initHeader(View header) {
        super.initHeader(header);
        home_fragment_state_tv_goodsname = (TextView) header.findViewById(R.id.home_fragment_state_tv_goodsname);
        home_fragment_state_tv_goodsnum = (TextView) header.findViewById(R.id.home_fragment_state_tv_goodsnum);
        home_fragment_state_tv_newprice = (TextView) header.findViewById(R.id.home_fragment_state_tv_newprice);
        home_fragment_state_tv_oldprice = (TextView) header.findViewById(R.id.home_fragment_state_tv_oldprice);
        home_fragment_state_tv_goodsweigth = (TextView) header.findViewById(R.id.home_fragment_state_tv_goodsweigth);
        home_fragment_state_tv_brand = (TextView) header.findViewById(R.id.home_fragment_state_tv_brand);
        home_fragment_state_tv_style = (TextView) header.findViewById(R.id.home_fragment_state_tv_style);
        home_fragment_state_tv_material = (TextView) header.findViewById(R.id.home_fragment_state_tv_material);
        home_fragment_state_tv_crowd = (TextView) header.findViewById(R.id.home_fragment_state_tv_crowd);

        home_fragment_goods_ll_oldprivce = (LinearLayout) header.findViewById(R.id.home_fragment_goods_ll_oldprivce);
    }

    @Override
    protected int getLoadingLayoutID() {
        return R.layout.base_fragment_def_loading;
    }

    @Override
    protected int getEmptyLayoutID() {
        // The empty and error states share one layout.
        return R.layout.home_fragment_error;
    }

    @Override
    protected int getErrorLayoutID() {
        return R.layout.home_fragment_error;
    }

    @Override
    protected BaseListItem getListItem(int type) {
        return new StateListItem();
    }

    @Override
    protected String getTitle() {
        return "详情";
    }

    @Override
    protected int getMode() {
        return 0;
    }

    @Override
    protected void onRefresh() {
        // The data is loaded once from init, so a pull only has to be stopped.
        stopPull();
    }

    @Override
    protected void onLoadMore() {
        stopPull();
    }

    @Override
    protected void onItemClick(AbsBaseListFragment.AbsListItem listItem, int position) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        CommodityDetailsActivity mActivity = (CommodityDetailsActivity) getActivity();
        // The only request this fragment makes; nothing reloads it later.
        APIHelper.getInstance().putAPI(new StateAPI(this,mActivity.GoodsId));
    }

    private void setContent(StateResponseData.StateResponseBody body){
            // An empty picture list counts as failure even if the other fields are present: the
            // view goes to status 3 and the header stays unfilled.
            if(body.goods.goodsPicList.size()==0){
                setCurrentViewStatus(3);
            }else {
                home_fragment_state_tv_goodsname.setText(body.goods.goodsName);
                home_fragment_state_tv_goodsnum.setText(body.goods.goodsNO);
                // goodsPrice and goodsBuyPrice are boxed Doubles that are unboxed here, so the
                // reply has to carry both.
                home_fragment_state_tv_newprice.setText(JMUtils.priceConversion(body.goods.goodsPrice.doubleValue()));
                //判断原价是否存再
                if (body.goods.goodsBuyPrice.doubleValue() == 0.0) {
                    //没有原价 就把原价布局隐藏
                    home_fragment_goods_ll_oldprivce.setVisibility(View.GONE);
                } else {
                    // Reached only when goodsBuyPrice is not exactly 0.0; a value of 0.0 hides the
                    // whole row instead.
                    home_fragment_state_tv_oldprice.setText(JMUtils.priceConversion(body.goods.goodsBuyPrice.doubleValue()));
                }
                // Appraisal values, weight included, are shown as the strings received, with no
                // formatting.
                home_fragment_state_tv_brand.setText(body.appraisal.brand);
                home_fragment_state_tv_crowd.setText(body.appraisal.crowd);
                home_fragment_state_tv_material.setText(body.appraisal.material);
                home_fragment_state_tv_style.setText(body.appraisal.style);
                home_fragment_state_tv_goodsweigth.setText(body.appraisal.weight);
                // One list row per picture, in the order the reply gives them.
                setData(body.goods.goodsPicList);
            }
    }

    /**
     * Reply to goodsInfo; goods carries the prices and pictures, and appraisal the descriptive
     * strings.
     */
    public static class StateResponseData extends ResponseData<StateResponseData.StateResponseBody>{

        public static class StateResponseBody extends ResponseData.ResponseBody{
            //保存商品信息


            /**
             * 鉴定信息
             */
            public Appraisal appraisal;

            public StateGoods goods;

            public static class Appraisal{
                public String style;

                public String material;

                public String crowd;

                public String weight;

                public String brand;
            }


            public static class StateGoods {

                public long goodsID;

                public String goodsName;

                /**
                 * Original price; a value of 0.0 hides the original-price row.
                 */
                public Double goodsBuyPrice;

                public Double goodsPrice;

                public String goodsNO;

                public String goodsDesc;

                public String visitTimes;

                public User user;

                public List<GoodsPic> goodsPicList;

                public static class GoodsPic {
                    public String picUrl;
                }

                public static class User {
                    public int userID;

                    public String nickName;

                    public String icon;

                    public String mobile;
                }


            }
        }
    }

    /**
     * A goodsInfo request for one goods ID; a missing body and a request error both end in view
     * status 3 with no message shown.
     */
    public static class StateAPI extends BaseAPI<CommodityStateFragment, RequestBody, StateResponseData> {
        private Long goodID;

        protected StateAPI(CommodityStateFragment commodityStateFragment,
                           Long GoodsId) {
            super(commodityStateFragment);
            goodID=GoodsId;
        }

        @Override
        protected RequestBody getRequestBody() {
            return new StateRequestBody(goodID);
        }

        @Override
        protected String getRequestType() {
            return "goodsInfo";
        }

        @Override
        protected Class<StateResponseData> getResponseDataClazz() {
            return StateResponseData.class;
        }

        @Override
        protected void onResponse(CommodityStateFragment commodityStateFragment, StateResponseData stateResponseData) {
            if(stateResponseData.body==null){
                commodityStateFragment.setCurrentViewStatus(3);
            }else{
                commodityStateFragment.setContent(stateResponseData.body);
            }


        }

        @Override
        protected void onErrorResponse(CommodityStateFragment commodityStateFragment, int errorCode, String msg) {
            commodityStateFragment.setCurrentViewStatus(3);
        }
    }

    /**
     * Carries only the goods ID for a goodsInfo request.
     */
    public static class StateRequestBody extends RequestBody {
        private Long GoodsID;
        public StateRequestBody(Long goodsId) {
            this.GoodsID=goodsId;
        }
    }

    /**
     * One picture row; the image is loaded by URL with no fallback image, unlike the message rows.
     */
    public static class StateListItem extends BaseListItem<StateResponseData.StateResponseBody.StateGoods.GoodsPic> {
        ImageView PicImageView;

        @Override
        public int getItemLayout() {
            return R.layout.home_fragment_state_list_item;
        }

        @Override
        public void init(View contentView) {
            PicImageView=(ImageView)contentView.findViewById(R.id.home_fragment_statelist_item_img);
        }

        @Override
        public void bindData(StateResponseData.StateResponseBody.StateGoods.GoodsPic t) {
            ImageHelper.getInstance().get(t.picUrl, PicImageView);
        }
    }
}
