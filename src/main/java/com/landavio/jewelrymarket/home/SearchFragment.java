/*
 * Shows search results for a keyword as a list in which each row holds up to two goods. Requests
 * go out as SearchAPI objects through APIHelper. The shared isLoading flag tells onResponse
 * whether to replace the list (new search, sort change, retry) or append a page (load-more), and
 * format pairs the server's goods into GoodsBean rows. The header radio bar picks the sort key
 * ("zh", "zx" or "jg") and the order, and each click restarts at page 1 with the host activity's
 * keyword. The end value from the last reply decides whether load-more asks for another page, and
 * tapping either half of a row opens the goods detail screen for the id stored in that view's tag.
 */
package com.landavio.jewelrymarket.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.base.utils.Deduplication;
import com.landavio.jewelrymarket.components.list.DefaultListFragment;
import com.landavio.jewelrymarket.home.GoodsDetail.GoodsDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends DefaultListFragment<SearchFragment.SearchItem> implements RadioGroup.OnCheckedChangeListener, View.OnClickListener{

    /**
     * View type for a row with only a left item; together with ITEM_TYPE_TWO's 0 it stays inside
     * the two types that getAbsViewTypeCount reports.
     */
    private static final int ITEM_TYPE_ONE = 1;
    private static final int ITEM_TYPE_TWO = 0;
    /**
     * Sort key sent with every request; "zh" is the default, and search and the header clicks
     * change it.
     */
    private String mOrderBy = "zh";
    /**
     * Sort direction sent alongside mOrderBy; price clicks switch it between 1 and 0, and the
     * other sorts set it to 1.
     */
    private int mOrder = 1;
    /**
     * Page number from the last reply; onLoadMore pre-increments it to ask for the next page.
     */
    private int mPageNo = 1;
    /**
     * Set only by onLoadMore, and cleared when the appended page arrives or an error comes back;
     * onResponse uses it to choose between appending and replacing.
     */
    private boolean isLoading = false;

    /**
     * Rows currently handed to the list; created in init and replaced by a newly formatted list on
     * each non-appending reply.
     */
    private List<GoodsBean> mList;
    /**
     * Copied from each reply; 0 means more pages may follow, and any other value makes onLoadMore
     * hide the footer instead of sending a request.
     */
    private int end;


    /**
     * Toggle for the price and time buttons; back to 0 whenever the checked button changes, so the
     * next price click starts with the down arrow.
     */
    private int selectNum = 0;
    /**
     * Keyword read from the search box when loading more.
     */
    String item;

    private RadioGroup mRadioGroup;
    DrawableCenterRadioButton mBtnNomal;
    RadioButton mBtnPrice,mBtnTime;

    /**
     * Row count from the last format call whose loop ran to the end (an even-length input); an
     * odd-length input returns early and leaves the previous value.
     */
    public int count = 0;
    @Override//list
    protected SearchItem getListItem(int type) {
        return new SearchItem(type);
    }

    @Override
    protected View getList(View contentView) {
        return contentView;
    }

    @Override
    protected int getAbsViewTypeCount() {
        return 2;
    }

    /**
     * Rows are GoodsBean, so a missing right item marks a single row; for example, 5 goods give 3
     * rows, and only the last is ITEM_TYPE_ONE.
     */
    @Override
    protected int getAbsItemViewType(int position) {
        GoodsBean bean = (GoodsBean) getData().get(position);
        if (bean.rightData == null) {
            return ITEM_TYPE_ONE;
        } else {
            return ITEM_TYPE_TWO;
        }
    }


    /**
     * Pull-to-refresh sends nothing; the list changes only through search, header clicks, retry
     * and load-more.
     */
    @Override
    protected void onRefresh() {
    }

    @Override
    protected void initError(Bundle savedInstanceState, View errorView) {
        super.initError(savedInstanceState, errorView);
        TextView mText = (TextView) errorView.findViewById(R.id.base_fragment_tv_againloading);
        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String item = ((SearchActivity)getActivity()).home_activity_search_edittext_edit.getText().toString().trim();
                // Retries from page 1 with the search box text; the reply replaces the list.
                APIHelper.getInstance().putAPI(new SearchAPI(SearchFragment.this,item,mOrderBy,mOrder,1));
            }
        });
    }

    @Override
    protected int getMode() {
        return 2;
    }

    @Override
    protected int getHeaderLayoutID() {
        return R.layout.radio_check_bar_layout;
    }

    /**
     * The header layout's root is the RadioGroup itself, so it is cast directly; the
     * checked-change listener resets the price arrow, while the click listeners send the requests.
     */
    @Override
    protected void initHeader(View header) {
        super.initHeader(header);

        mRadioGroup = (RadioGroup) header;
        mBtnNomal = (DrawableCenterRadioButton) header.findViewById(R.id.bar_nomal);
        mBtnPrice = (RadioButton) header.findViewById(R.id.bar_price);
        mBtnTime = (RadioButton) header.findViewById(R.id.bar_time);
        mRadioGroup.setOnCheckedChangeListener(this);
        mBtnNomal.setOnClickListener(this);
        mBtnTime.setOnClickListener(this);
        mBtnPrice.setOnClickListener(this);
    }

    @Override
    protected int getLoadingLayoutID() {
        return R.layout.home_fragment_search_loading;
    }

    @Override
    protected int getEmptyLayoutID() {
        return R.layout.base_fragment_search_empty;
    }

    /**
     * mList is created before super.init runs, so it already exists by then.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        mList = new ArrayList<>();
        super.init(savedInstanceState);
    }

    /**
     * When end is 0, it marks a load in progress and asks for the page after the last one reported
     * (page 2 last time gives 3), with the search box text as keyword; otherwise it only hides the
     * footer. The pull indicator is stopped in both cases.
     */
    @Override
    protected void onLoadMore() {
        if (end == 0) {
            isLoading = true;
            item = ((SearchActivity)getActivity()).home_activity_search_edittext_edit.getText().toString().trim();
            APIHelper.getInstance().putAPI(new SearchAPI(this, item, mOrderBy, mOrder, ++mPageNo));
        }else{
            Log.d("llll","llll");
            hideLoadMore();
        }
        stopPull();
    }

    /**
     * Records the sort so later load-more requests reuse it, then checks the default button; if
     * that changes the checked button, onCheckedChanged resets the price arrow and toggle.
     */
    public void search(String keyword,String orderBy,int orderType,int pageNO){
        mOrderBy = orderBy;
        mOrder = orderType;
        APIHelper.getInstance().putAPI(new SearchAPI(this,keyword,orderBy,orderType,pageNO));
        mBtnNomal.setChecked(true);
    }

    /**
     * Any change of the checked button restores the neutral price icon and resets the price
     * toggle.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        selectNum = 0;
        setNomal(mBtnPrice);
    }

    /**
     * Each case asks for page 1 with the keyword held by the host activity, not the search box
     * text, so the reply replaces the list unless a load-more is pending.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Default sort, always with order 1.
            case R.id.bar_nomal:
                mOrderBy = "zh";
                mOrder = 1;
                String item = ((SearchActivity)getActivity()).kWord;
                APIHelper.getInstance().putAPI(new SearchAPI(SearchFragment.this,item,mOrderBy,mOrder,1));
                break;
            // Always sends "zx" with order 1; selectNum flips here but does not change the
            // request.
            case R.id.bar_time:
                RadioButton button = (RadioButton) v;
                if (selectNum == 0) {
                    selectNum = 1;
                }else {
                    selectNum = 0;
                    mOrder = 1;
                }
                mOrderBy = "zx";
                mOrder = 1;
                item = ((SearchActivity)getActivity()).kWord;
                APIHelper.getInstance().putAPI(new SearchAPI(SearchFragment.this,item,mOrderBy,1,1));
                break;
            // Alternates: from selectNum 0, a click shows the down arrow and sends order 1; the
            // next click shows the up arrow and sends order 0, then it repeats.
            case R.id.bar_price:
                RadioButton c = (RadioButton) v;
                if (selectNum == 0) {
                    selectNum = 1;
                    selectedDown(c);
                    mOrder = 1;
                }else {
                    selectNum = 0;
                    selectedUp(c);
                    mOrder = 0;
                }
                mOrderBy = "jg";
                item = ((SearchActivity)getActivity()).kWord;
                APIHelper.getInstance().putAPI(new SearchAPI(SearchFragment.this,item,mOrderBy,mOrder,1));
                break;
        }
    }


    /**
     * Row view; the type is fixed when built and picks the two-column layout for ITEM_TYPE_TWO and
     * the single layout otherwise.
     */
    public class SearchItem extends BaseListItem<GoodsBean> implements View.OnClickListener{
        private int type;
        public SearchItem(int type) {

            this.type = type;
        }

        @Override
        public int getItemLayout() {
            return type == ITEM_TYPE_TWO ? R.layout.home_activity_search_lv_item : R.layout.home_activity_search_lv_item_one;
        }
        LinearLayout home_search_right_content;
        LinearLayout home_search_left_content;
        ImageView home_fragment_search_item_lefticon;
        TextView home_fragment_search_item_leftgoodsname;
        TextView home_fragment_search_item_leftprice;
        TextView home_fragment_search_item_leftlooks;
        TextView home_fragment_search_item_lefttime;

        ImageView home_fragment_search_item_righticon;
        TextView home_fragment_search_item_rightgoodsname;
        TextView home_fragment_search_item_rightlooks;
        TextView home_fragment_search_item_rightprice;
        TextView home_fragment_search_item_righttime;
        /**
         * Only the icon, name and price views of each side are looked up; both halves send their
         * clicks to this item.
         */
        @Override
        public void init(View contentView) {
            home_search_right_content = (LinearLayout) contentView.findViewById(R.id.home_search_right_content);
            home_search_left_content = (LinearLayout) contentView.findViewById(R.id.home_search_left_content);
            home_fragment_search_item_lefticon = (ImageView) contentView.findViewById(R.id.home_fragment_search_item_lefticon);
            home_fragment_search_item_leftgoodsname = (TextView) contentView.findViewById(R.id.home_fragment_search_item_leftgoodsname);
            home_fragment_search_item_leftprice = (TextView) contentView.findViewById(R.id.home_fragment_search_item_leftprice);

            home_fragment_search_item_righticon = (ImageView) contentView.findViewById(R.id.home_fragment_search_item_righticon);
            home_fragment_search_item_rightgoodsname = (TextView) contentView.findViewById(R.id.home_fragment_search_item_rightgoodsname);
            home_fragment_search_item_rightprice = (TextView) contentView.findViewById(R.id.home_fragment_search_item_rightprice);

            home_search_right_content.setOnClickListener(this);
            home_search_left_content.setOnClickListener(this);
        }

        /**
         * Each half stores its goods id as the view's tag so onClick can read it back; a single
         * row binds and tags only the left half, and prices get a "¥ " prefix.
         */
        @Override
        public void bindData(GoodsBean t) {
            if (t.rightData==null){
                home_search_left_content.setTag(t.leftData.id);
                ImageHelper.getInstance().get(t.leftData.hostGragp,home_fragment_search_item_lefticon);
                home_fragment_search_item_leftgoodsname.setText(t.leftData.goodName);
                home_fragment_search_item_leftprice.setText("¥ "+t.leftData.directPrice);
            }else {
            home_search_right_content.setTag(t.rightData.id);
            home_search_left_content.setTag(t.leftData.id);
            ImageHelper.getInstance().get(t.leftData.hostGragp,home_fragment_search_item_lefticon);
            ImageHelper.getInstance().get(t.rightData.hostGragp,home_fragment_search_item_righticon);
            home_fragment_search_item_leftgoodsname.setText(t.leftData.goodName);
            home_fragment_search_item_leftprice.setText("¥ "+t.leftData.directPrice);
            home_fragment_search_item_rightgoodsname.setText(t.rightData.goodName);
            home_fragment_search_item_rightprice.setText("¥ "+t.rightData.directPrice);
            }
        }

        /**
         * The tag holds the boxed long id set in bindData; the right half opens details only on
         * two-item rows, whose right tag bindData has set.
         */
        @Override
        public void onClick(View v) {
            //点击事件
            switch (v.getId()) {
                case R.id.home_search_left_content:
                        GoodsDetailActivity.start((SearchActivity) SearchFragment.this.getActivity(), (long) v.getTag(), 0);
                        break;
                case R.id.home_search_right_content:
                    if (type != ITEM_TYPE_ONE)
                        GoodsDetailActivity.start((SearchActivity) SearchFragment.this.getActivity(),(long) v.getTag(), 0);
                        break;
            }
        }
    }

    /**
     * One list row; format always sets leftData, and rightData is null only on the last row of an
     * odd-length list.
     */
    public static class GoodsBean {
        private SearchResPonseData.SearchResPonseBody.SeachGoods leftData;
        private SearchResPonseData.SearchResPonseBody.SeachGoods rightData;

        public GoodsBean(SearchResPonseData.SearchResPonseBody.SeachGoods leftData,SearchResPonseData.SearchResPonseBody.SeachGoods rightData){
            this.leftData = leftData;
            this.rightData = rightData;
        }
    }

    /**
     * Shows the up arrow as the button's right-hand drawable; bounds are set from the drawable's
     * minimum size because setCompoundDrawables draws with the drawable's existing bounds.
     */
    public void selectedUp(RadioButton b) {
        Drawable drawable = getResources().getDrawable(R.mipmap.checkbar_selected_up);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        b.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Same as selectedUp but with the down arrow.
     */
    public void selectedDown(RadioButton b) {
        Drawable drawable = getResources().getDrawable(R.mipmap.checkbar_selected_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        b.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Same as selectedUp but with the neutral icon that onCheckedChanged restores.
     */
    public void setNomal(RadioButton b) {
        Drawable drawable = getResources().getDrawable(R.mipmap.checkbar_nomal);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        b.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Reply shape: body.page becomes mPageNo, body.end becomes end, and body.goodsList may be
     * null, which onResponse handles.
     */
    public static class SearchResPonseData extends ResponseData<SearchResPonseData.SearchResPonseBody> {
        public static class SearchResPonseBody extends ResponseBody {
            public String keyword;
            public int page;
            public int end;
            public List<SeachGoods> goodsList;
            /**
             * One goods entry; getMatchKey exposes the id as its key for Deduplication.
             */
            public static class SeachGoods implements Deduplication.ILongMatch {
                public long id;//商品id
                public String goodName;
                public String directPrice;//售价
                public String createTime;
                public String hostGragp;
                public String visitTimes;
                public SearchUser user;

                public static class SearchUser{
                    public int userID;//用户id
                    public String nickname;
                    public String mobile;
                    public String icon;
                }

                @Override
                public long getMatchKey() {
                    return id;
                }
            }

        }
    }

    /**
     * Fields sent for one search request; order carries the value of mOrder.
     */
    public static class SearchRequestBody extends RequestBody {
        private String keyword;
        private String orderBy;//排序参数.jg价格、zh综合、zx最新
        private int order;//排序规则
        private int pageNO;
        public SearchRequestBody(String keyword,String orderBy,int order , int pageNO) {
            this.keyword = keyword;
            this.orderBy = orderBy;
            this.order = order;
            this.pageNO = pageNO;

        }
    }


    /**
     * One search request bound to the fragment through BaseAPI; it keeps the arguments until
     * getRequestBody builds the body, under request type "search".
     */
    public static class SearchAPI extends BaseAPI<SearchFragment,SearchRequestBody,SearchResPonseData> {

        String  keyword;
        String  orderBy;
        int order;
        int pageNO;

        protected SearchAPI(SearchFragment searchFragment,String  keyword,String  orderBy,int order,int pageNO) {
            super(searchFragment);
            this.keyword=keyword;
            this.orderBy=orderBy;
            this.order=order;
            this.pageNO=pageNO;
        }

        @Override
        protected SearchRequestBody getRequestBody() {
            return new SearchRequestBody(keyword,orderBy,order,pageNO);
    }

        @Override
        protected String getRequestType() {
            return "search";
        }

        @Override
        protected Class<SearchResPonseData> getResponseDataClazz() {
            return SearchResPonseData.class;
        }

        @Override
        protected void onResponse(SearchFragment searchFragment, SearchResPonseData searchResponseData) {
            // Shows the empty view (status 2) when the server sent no list for a new search or
            // sort, or nothing is on screen yet.
            if (searchResponseData.body.goodsList == null && (!searchFragment.isLoading || searchFragment.getData().size() == 0)) {// 只有list为null的时候才显示为空
                searchFragment.setCurrentViewStatus(2);
            } else if (((BaseActivity) searchFragment.getActivity()) != null) {
                searchFragment.mPageNo = searchResponseData.body.page;
                // Replace path; it is reached only with a non-null goodsList, since a null list
                // with isLoading false went to the empty view.
                if (!searchFragment.isLoading) {
                    searchFragment.mList.clear();
                    searchFragment.mList = searchFragment.format(searchResponseData.body.goodsList);
                    searchFragment.setData(searchFragment.mList);
                    searchFragment.end = searchResponseData.body.end;
                    if (searchFragment.end == 0){
                        searchFragment.showLoadMore();
                    }
            }else {
                    // A null list reaches here only during load-more with rows already shown, and
                    // then appends nothing.
                    List<GoodsBean> nList = searchResponseData.body.goodsList == null ? new ArrayList<GoodsBean>() : searchFragment.format(searchResponseData.body.goodsList);
                    searchFragment.addData(nList);
                    // Cleared here after the appended page is added, and on an error response.
                    searchFragment.isLoading = false;
                    searchFragment.end = searchResponseData.body.end;
                }
            }

        }

        /**
         * Clears the load-more flag so later replies replace again, and switches to the error
         * view, whose retry text initError wires up.
         */
        @Override
        protected void onErrorResponse(SearchFragment searchFragment, int errorCode, String msg) {
            searchFragment.isLoading = false;
            searchFragment.setCurrentViewStatus(3);
        }
    }
    /**
     * Pairs consecutive goods into rows; for [a, b, c, d, e] it builds (a, b), (c, d), (e, null)
     * and returns on the odd last item. The list must be non-null.
     */
    public List<GoodsBean> format(List<SearchResPonseData.SearchResPonseBody.SeachGoods> list) {
        List<GoodsBean> mList = new ArrayList<>();
        for (int i = 0; i < list.size(); i += 2) {
            if (list.size() - i == 1) {
                SearchResPonseData.SearchResPonseBody.SeachGoods leftGoods = list.get(i);
                GoodsBean bean = new GoodsBean(leftGoods, null);
                mList.add(bean);
                return mList;
            } else {
                SearchResPonseData.SearchResPonseBody.SeachGoods leftGoods = list.get(i);
                SearchResPonseData.SearchResPonseBody.SeachGoods rightGoods = list.get(i + 1);
                GoodsBean bean = new GoodsBean(leftGoods, rightGoods);
                mList.add(bean);
            }
        }
        count = mList.size();
        return mList;
    }
    /**
     * Page-start tracking under the name "SearchFragment", paired with onPageEnd in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SearchFragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchFragment");

    }
}
