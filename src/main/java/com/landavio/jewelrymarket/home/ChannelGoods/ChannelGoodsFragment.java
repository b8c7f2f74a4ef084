/*
 * Shows a two-column grid of goods for one channel code, which it takes from the hosting
 * ChannelGoodsActivity. Each load is a ChannelGoodsAPI request queued on APIHelper and tagged
 * FRIST, LODMORE or REFRESH. onResponse uses that tag to choose between filling the list or
 * showing status 2, appending a page, and replacing the list. The page field is shared by the
 * fragment and its requests: load-more raises it before asking, refresh sets it back to 1, and a
 * failed load-more lowers it again. Tapping a grid item opens GoodsDetailActivity for that goods
 * id.
 */
package com.landavio.jewelrymarket.home.ChannelGoods;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.landavio.dmbase.swipetoloadlayout.OnLoadMoreListener;
import com.landavio.dmbase.swipetoloadlayout.OnRefreshListener;
import com.landavio.dmbase.swipetoloadlayout.SwipeToLoadLayout;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.app.BasePolyFragment;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.home.GoodsDetail.GoodsDetailActivity;

import java.util.List;

public class ChannelGoodsFragment  extends BasePolyFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * These values tag each request so onResponse knows how to merge its result: 1 appends, 2
     * replaces, 3 is the first load.
     */
    public static int LODMORE = 1;
    public static int REFRESH = 2;
    public static int FRIST = 3;

    ChannelAdapter mAdapter;
    /**
     * Number of the last page asked for. It starts at 1 to match the first request made in
     * initContent.
     */
    private int page = 1;
    ChannelGoodsActivity mChannelGoodsActivity;
    private String posCode;
    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @Bind(R.id.search_sort_list_swipetoloadlayout)
    SwipeToLoadLayout mSwipeToLoadLayout;


    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_channelgoods;
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        /*获取posCode，以及发起网络请求*/
        mChannelGoodsActivity = (ChannelGoodsActivity) getActivity();
        // The cast requires the host to be a ChannelGoodsActivity, and posCode is read once here
        // for every later request.
        posCode = mChannelGoodsActivity.posCode;
        APIHelper.getInstance().putAPI(new ChannelGoodsAPI(this, posCode, page, FRIST));
        // Status 1 is set as soon as the first request is queued. onResponse switches to status 2
        // only when the first page has no list.
        setCurrentViewStatus(1);

        //适配RecyclerView
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ChannelAdapter(getBaseActivity());
        mRecyclerView.setAdapter(mAdapter);
        // The adapter has no list yet, so getItemCount gives 0 and the grid starts empty until the
        // first response arrives.
        mAdapter.notifyDataSetChanged();

        //添加刷新加载更多
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onLoadMore() {
        // Pre-increment means the request carries the new number; after the first load, page goes
        // from 1 to 2 and page 2 is requested.
        APIHelper.getInstance().putAPI(new ChannelGoodsAPI(this,posCode,++page,LODMORE));
        // The load-more indicator is hidden right after queuing, without waiting for the response.
        mSwipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {

        APIHelper.getInstance().putAPI(new ChannelGoodsAPI(this,posCode,1,REFRESH));
        // Resetting to 1 makes the next load-more ask for page 2 again.
        page=1;
        mSwipeToLoadLayout.setRefreshing(false);
    }

    @Override
    protected int getEmptyLayoutID() {
        return R.layout.empty_search;
    }

    /**
     * Holds the goods list that the grid shows. The list is replaced through channelAdapter, or
     * appended in place by ChannelGoodsAPI during load-more.
     */
    public static class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {


        public List<ChannelGoodsResponsData.ChannelGoodsResponseBody.ChannelGoodsList> mList;
        public BaseActivity mConstans;


        public ChannelAdapter(BaseActivity constans) {

            this.mConstans = constans;

        }

        /**
         * Takes a raw List and stores it as mList unchecked, then redraws every row. A null
         * argument leaves the grid empty through getItemCount.
         */
        public void channelAdapter(List list) {
            mList = list;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_searchlist, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final ChannelGoodsResponsData.ChannelGoodsResponseBody.ChannelGoodsList goods = mList.get(position);
            // Price is shown with a yuan sign and a space; a directPrice of "120" appears as "¥
            // 120".
            holder.perice.setText("¥ " + goods.directPrice);
            holder.name.setText(goods.goodsName);
            ImageHelper.getInstance().get(goods.hostGragp, holder.mImageView);


            // The listener is set again on each bind, so a recycled row always opens the goods it
            // shows now; the long id is boxed for start and type 0 is passed.
            holder.home_search_left_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    GoodsDetailActivity.start(mConstans, goods.id, 0);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, which keeps the grid valid before any data arrives.
            return mList == null ? 0 : mList.size();
        }

        /**
         * Looks up the row views from recycle_searchlist once per holder, so binding does no
         * further lookups.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {


            TextView name;
            TextView perice;
            ImageView mImageView;
            RelativeLayout home_search_left_content;
            ImageView goodsDetailSecondFragment_iv_sale;

            public ViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.home_fragment_search_item_leftgoodsname);
                perice = (TextView) itemView.findViewById(R.id.home_fragment_search_item_leftprice);
                mImageView = (ImageView) itemView.findViewById(R.id.home_fragment_search_item_lefticon);
                home_search_left_content = (RelativeLayout) itemView.findViewById(R.id.rl_searchlist_content);
                goodsDetailSecondFragment_iv_sale = (ImageView) itemView.findViewById(R.id.goodsDetailSecondFragment_iv);
            }
        }


    }

    /**
     * Carries the channel code and page number that getRequestBody hands back for one request.
     */
    public static class ChannelGoodsRequestBody extends RequestBody {
        String posCode;
        int page;

        public ChannelGoodsRequestBody(String posCode, int page) {
            this.posCode = posCode;
            this.page = page;
        }

    }

    /**
     * Holds one channel-goods request and its type tag. When the response arrives, it updates the
     * fragment that was passed to the constructor.
     */
    public static class ChannelGoodsAPI extends BaseAPI<ChannelGoodsFragment, ChannelGoodsRequestBody, ChannelGoodsResponsData> {

        ChannelGoodsRequestBody mChannelGoodsRequestBody;
        int type;

        public ChannelGoodsAPI(ChannelGoodsFragment channelGoodsFragment, String posCode, int page, int type) {
            super(channelGoodsFragment);
            this.type = type;
            mChannelGoodsRequestBody = new ChannelGoodsRequestBody(posCode, page);
        }

        /**
         * This constructor leaves type at 0, which matches none of the branches in onResponse, so
         * a reply to it changes nothing.
         */
        public ChannelGoodsAPI(ChannelGoodsFragment channelGoodsFragment, String posCode, int page) {
            super(channelGoodsFragment);
            mChannelGoodsRequestBody = new ChannelGoodsRequestBody(posCode, page);

        }

        @Override
        protected ChannelGoodsRequestBody getRequestBody() {
            return mChannelGoodsRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "channelGoods";
        }

        @Override
        protected Class<ChannelGoodsResponsData> getResponseDataClazz() {
            return ChannelGoodsResponsData.class;
        }

        @Override
        protected void onResponse(ChannelGoodsFragment channelGoodsFragment, ChannelGoodsResponsData channelGoodsResponsData) {

            // Only a null goodsList counts as empty here; an empty but non-null list goes to the
            // adapter and shows no rows.
            if (type == FRIST) {
                if (channelGoodsResponsData.body.goodsList == null) {
                    channelGoodsFragment.setCurrentViewStatus(2);
                } else {
                    channelGoodsFragment.mAdapter.channelAdapter(channelGoodsResponsData.body.goodsList);
                }

            } else if (type == LODMORE) {
                // Returns early when no list came back, with a toast when end is 1. Every other
                // load-more response is appended.
                if (channelGoodsResponsData.body.goodsList == null) {
                    if (channelGoodsResponsData.body.end == 1) {
                        channelGoodsFragment.showToast("没有更多商品了");
                    }
                    return;
                }
                // If there is no list yet (for example, the first page came back empty), the new
                // page becomes the list, because addAll cannot be called on null.
                if (channelGoodsFragment.mAdapter.mList == null) {
                    channelGoodsFragment.mAdapter.channelAdapter(channelGoodsResponsData.body.goodsList);
                    return;
                }


                // Appends in place, so 10 shown plus 10 received gives 20 rows, and the whole grid
                // is redrawn.
                channelGoodsFragment.mAdapter.mList.addAll(channelGoodsResponsData.body.goodsList);
                channelGoodsFragment.mAdapter.notifyDataSetChanged();

            } else if (type == REFRESH) {
                // Refresh replaces the whole list with page 1, dropping any pages loaded before.
                channelGoodsFragment.mAdapter.channelAdapter(channelGoodsResponsData.body.goodsList);
            }

        }

        @Override
        protected void onErrorResponse(ChannelGoodsFragment channelGoodsFragment, int errorCode, String msg) {
            // Rolls back only a failed load-more whose page is still the current one. If page 3
            // fails, page returns to 2 and the next load-more asks for 3 again; if a refresh has
            // set page to 1 in the meantime, 3 does not equal 1 and nothing changes.
            if (type == LODMORE && mChannelGoodsRequestBody.page == channelGoodsFragment.page) {
                channelGoodsFragment.page--;
            }
        }
    }


    /**
     * Response shape for the channelGoods request: a body holding the end flag and the goods list.
     */
    public class ChannelGoodsResponsData extends ResponseData<ChannelGoodsResponsData.ChannelGoodsResponseBody> {


        public class ChannelGoodsResponseBody extends ResponseData.ResponseBody {

            /**
             * onResponse reads a value of 1 as "no more goods" when a load-more returns no list.
             */
            int end;

            List<ChannelGoodsList> goodsList;

            public class ChannelGoodsList {

                int collection;

                String directPrice;

                long id;

                String goodsName;

                String hostGragp;

                int views;

                String posCode;

                String goodDesc;

                String publishTime;
            }
        }
    }
}
