/*
 * Shows one sorted, paged grid of products for a single type code. initContent reads the code from
 * its arguments, queues the first SortApi request and sets up a two-column grid. Each SortApi
 * carries a mode: FRIST replaces the list, LODMORE appends, and REFRESH replaces. onResponse uses
 * that mode to update the adapter. Paging state lives in page, status and priceStatus. changeData
 * and onRefresh request page 1, onLoadMore increments page first, and a failed load-more
 * decrements it again.
 */
package com.landavio.jewelrymarket.home.sort;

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

import java.util.ArrayList;
import java.util.List;

public class SearchSortListFragment extends BasePolyFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Mode codes. Each is kept as SortApi.mType to pick the branch in onResponse, and is also sent
     * as the request body's type field.
     */
    public static int FRIST = 3;
    public static int LODMORE = 1;
    public static int REFRESH = 2;
    private String mTitle;
    private SearchSortAdapter mAdapter;
    String code;
    /**
     * Last page requested. The parent sets it to 1 before calling changeData.
     */
    public int page = 1;
    /**
     * Copied in by changeData and reused by onLoadMore and onRefresh, so later pages keep the same
     * order.
     */
    String status = "zh";
    int priceStatus = 0;
    List<SortResponseData.SortResponseBody.TypeGoods> mList = new ArrayList<SortResponseData.SortResponseBody.TypeGoods>();

    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;

    @Bind(R.id.search_sort_list_swipetoloadlayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private SearchSortListFragment mSearchSortListFragment;

    @Override
    protected int getEmptyLayoutID() {
        return R.layout.empty_search;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.serach_sort_list_fragment;
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        // The pager adapter's getItem sets these arguments. Without them, code stays null and the
        // request goes out with no type code.
        Bundle mBudle = getArguments();
        if (mBudle != null) {
            code = (String) mBudle.getSerializable("Code");
        }
        // The first load always uses page 1 and the default status, through the form that leaves
        // order at 0.
        APIHelper.getInstance().putAPI(new SortApi(this, code, 1, status, FRIST));
        setCurrentViewStatus(1);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new SearchSortAdapter(getBaseActivity());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * Always asks for page 1 with mode FRIST, so the reply replaces the grid; callers reset page
     * themselves.
     */
    public void changeData(String code, String status, int priceStatus) {
        this.status = status;
        this.priceStatus = priceStatus;
        // Maps priceStatus to the order field: 0 uses the form without an order (0 in the body), 1
        // sends order 1, and any other value sends 2.
        if (priceStatus == 0) {
            APIHelper.getInstance().putAPI(new SortApi(this, code, 1, status, FRIST));
        } else if (priceStatus == 1) {
            APIHelper.getInstance().putAPI(new SortApi(this, code, 1, status, 1, FRIST));
        } else {
            APIHelper.getInstance().putAPI(new SortApi(this, code, 1, status, 2, FRIST));
        }
    }

    @Override
    public void onLoadMore() {
        // page is incremented before the request is built. From page 1 this requests page 2 and
        // leaves page at 2; onErrorResponse steps it back if the request fails.
        APIHelper.getInstance().putAPI(new SortApi(this, code, ++page, status, priceStatus, LODMORE));
        // The loading indicator is stopped right away instead of when the reply arrives.
        mSwipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        page = 1;
        APIHelper.getInstance().putAPI(new SortApi(this, code, 1, status, priceStatus, REFRESH));
        mSwipeToLoadLayout.setRefreshing(false);
    }

    /**
     * list stays null until the first setDat, which is why getItemCount checks for null.
     */
    public static class SearchSortAdapter extends RecyclerView.Adapter<SearchSortAdapter.ViewHolder> {

        public List<SortResponseData.SortResponseBody.TypeGoods> list;
        public BaseActivity mConstans;

        public SearchSortAdapter(BaseActivity mConstans) {
            this.mConstans = mConstans;
        }

        /**
         * Stores the given list reference, so a later load-more appends into the very list object
         * passed here.
         */
        public void setDat(List list) {
            this.list = list;
            notifyDataSetChanged();
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_searchlist, parent, false));
            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Each cell shows the price with a "¥ " prefix, the name and the image loaded from
            // hostGragp. Tapping opens the goods detail screen for this item's id.
            final SortResponseData.SortResponseBody.TypeGoods ss = list.get(position);
            holder.perice.setText("¥ " + ss.directPrice);
            holder.name.setText(ss.goodName);
            ImageHelper.getInstance().get(ss.hostGragp, holder.mImageView);
            holder.home_search_left_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsDetailActivity.start(mConstans, ss.id, 0);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView perice;
            ImageView mImageView;
            RelativeLayout home_search_left_content;
            ImageView goodsDetailSecondFragment_iv_sale;
            TextView mTextView_views;
            TextView mTextView_collection;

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
     * Sends a "typeGoods" request for one page of one type code. mType decides how the reply
     * changes the grid.
     */
    public static class SortApi extends BaseAPI<SearchSortListFragment, SortRequestBody, SortResponseData> {
        SortRequestBody mSortRequestBody;
        int mType;

        protected SortApi(SearchSortListFragment searchSortFragment, String code, int page, String status, int priceStatus, int Type) {
            super(searchSortFragment);
            mType = Type;
            mSortRequestBody = new SortRequestBody(code, page, status, priceStatus, Type);
        }

        /**
         * Leaves order at its default of 0, so the body matches the other constructor called with
         * order 0.
         */
        protected SortApi(SearchSortListFragment searchSortFragment, String code, int page, String status, int Type) {
            super(searchSortFragment);
            mType = Type;
            mSortRequestBody = new SortRequestBody(code, page, status, Type);
        }

        @Override
        protected SortRequestBody getRequestBody() {
            return mSortRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "typeGoods";
        }

        @Override
        protected Class<SortResponseData> getResponseDataClazz() {
            return SortResponseData.class;
        }

        @Override
        protected void onResponse(SearchSortListFragment searchSortFragment, SortResponseData sortResponseData) {
            if (mType == FRIST) {
                // A null list switches the fragment's view status to 2 and leaves the adapter
                // unchanged.
                if (sortResponseData.body.typeGoodsList == null) {
                    searchSortFragment.setCurrentViewStatus(2);
                    return;
                }
                // An empty first page returns without calling setDat, so any items already in the
                // grid stay shown.
                if (sortResponseData.body.typeGoodsList.size() == 0) {
                    return;
                }
                searchSortFragment.mAdapter.setDat(sortResponseData.body.typeGoodsList);
            } else if (mType == LODMORE) {
                // A null list shows a "no more goods" toast and page keeps its incremented value.
                // An empty but non-null list appends nothing and shows no toast.
                if (sortResponseData.body.typeGoodsList != null) {
                    if (searchSortFragment.mAdapter.list == null) {
                        searchSortFragment.mAdapter.setDat(sortResponseData.body.typeGoodsList);
                    } else {
                        searchSortFragment.mAdapter.list.addAll(sortResponseData.body.typeGoodsList);
                        searchSortFragment.mAdapter.notifyDataSetChanged();
                    }
                } else {
                    searchSortFragment.showToast("没有更多商品了");
                }
            } else if (mType == REFRESH) {
                // Replaces the list even when the reply's list is null; getItemCount then reports
                // 0.
                searchSortFragment.mAdapter.setDat(sortResponseData.body.typeGoodsList);
            }
        }

        /**
         * The list keeps what it showed. A failed load-more gives its page back.
         */
        @Override
        protected void onErrorResponse(SearchSortListFragment searchSortFragment, int errorCode, String msg) {
            if (mType == LODMORE) {
                searchSortFragment.page--;
            }
        }
    }

    public class SortResponseData extends ResponseData<SortResponseData.SortResponseBody> {
        public class SortResponseBody extends ResponseBody {
            int end;
            List<TypeGoods> typeGoodsList;

            public class TypeGoods {
                String directPrice;
                String hostGragp;
                long id;
                String goodName;
                int collection;
                int views;
            }
        }
    }

    /**
     * Request for one page of a type. The fields carry the code, page, sort key, price order and
     * mode.
     */
    public static class SortRequestBody extends RequestBody {
        String typeCode;
        int page;
        String orderBy;//zx 最新 ,zh 综合 ，jg 价格
        /**
         * 0 unless set, and 1 or 2 when changeData passes those values. onLoadMore and onRefresh
         * send priceStatus, which the parent only sets to 0 or 1.
         */
        int order;
        int type;

        public SortRequestBody(String typeCode, int page, String orderBy, int order, int type) {
            this.order = order;
            this.orderBy = orderBy;
            this.page = page;
            this.typeCode = typeCode;
            this.type = type;
        }

        public SortRequestBody(String typeCode, int page, String orderBy, int type) {
            this.typeCode = typeCode;
            this.page = page;
            this.orderBy = orderBy;
            this.type = type;
        }
    }
}
