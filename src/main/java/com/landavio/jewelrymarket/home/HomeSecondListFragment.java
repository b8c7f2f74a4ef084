/*
 * Shows a paged, pull-to-refresh list of goods on the home screen, with an auto-scrolling banner
 * above it. Each server call is a HomeSecondAPI queued through APIHelper and carries one of three
 * request-type codes. Its response or error callback passes that code back, so updateView or
 * setErrorView can pick the first-load, refresh or load-more branch. The first load sets up the
 * banner and its dot indicator and keeps the banner list in mMlis, which a later refresh refills
 * in place. Rows are HomeListItem views that open the goods detail screen on tap, and the fragment
 * also handles dialog buttons, the back-to-top button and the retry text.
 */
package com.landavio.jewelrymarket.home;

import android.annotation.TargetApi;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landavio.dmbase.components.simplelist.SimplePullListView;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.download.DownloadHelper;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.base.utils.Deduplication;
import com.landavio.jewelrymarket.base.utils.JMUtils;
import com.landavio.jewelrymarket.base.utils.WindowParameter;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.components.list.DefaultListFragment;
import com.landavio.jewelrymarket.home.GoodsDetail.GoodsDetailActivity;
import com.landavio.jewelrymarket.main.MainActivity;
import com.landavio.jewelrymarket.view.AutoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

public class HomeSecondListFragment extends DefaultListFragment<HomeSecondListFragment.HomeListItem> implements DefaultDialog.IDefaultDialogClickListener, View.OnClickListener {
    /**
     * Request-type codes stored in each HomeSecondAPI and handed back on response or error; they
     * select the branch in updateView and setErrorView, so the three values must stay distinct.
     */
    private static final int REQUEST_REFRESH=1;
    private static final int REQUEST_LOADMORE=2;
    private static final int REQUEST_FIRST=3;
    private SimplePullListView mSimplePullListView;
    private TextView mTextView_againLoading;
    private Long mCurrentTimeMillis;
    private Long mCurrentTimeMillis1;
    private String mDownNewAPKUrl;
    private LinearLayout mRenovate;
    private LinearLayout mSale;
    private LinearLayout mAuthenticate;
    private AutoScrollViewPager mAutoScrollViewPager;
    /**
     * Indicator dots, one per banner, built by setIndicator and recolored by
     * MyOnPageChangeListener, whose loop runs over this array's length.
     */
    private ImageView mImageView_banner[];
    private LinearLayout mIndicator;
    /**
     * Holds the banner list object from the first load; refresh replies copy new banners into this
     * same object instead of replacing it.
     */
    private List mMlis;
    private ImageView mBackTop;

    @Override
    protected HomeListItem getListItem(int type) {
        // The type argument is ignored, so every row gets the same kind of item, bound to this
        // fragment.
        return new HomeListItem(HomeSecondListFragment.this);
    }

    @Override
    protected int getErrorLayoutID() {
        return super.getErrorLayoutID();
    }
    @Override
    protected void initError(Bundle savedInstanceState, View errorView) {
        // The retry text on the error layout routes to onClick, which reruns the first-load
        // request.
        mTextView_againLoading= (TextView) errorView.findViewById(R.id.base_fragment_tv_againloading);
        mTextView_againLoading.setOnClickListener(this);
    }

    @Override
    protected int getHeaderLayoutID() {
        return R.layout.home_fragment_homesecond_head;
    }

    @Override
    protected void initHeader(View header) {
        super.initHeader(header);
        mAutoScrollViewPager = (AutoScrollViewPager) header.findViewById(R.id.HomeSecondFragment_fragment_banner);
        mIndicator = (LinearLayout) header.findViewById(R.id.HomeSecondFragment_fragment_banner_indicator);
        // Bold is applied twice, as fake bold on the paint and as a bold default typeface, so the
        // header title is drawn bold either way.
        TextView mtextview= (TextView) header.findViewById(R.id.string);
        Paint paint = mtextview.getPaint();
        paint.setFakeBoldText(true);
        mtextview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The first request differs from refresh and load-more only in type "all" and a true flag,
        // where they use "goodsList" and false; all three sort by "default" and "desc".
        super.init(savedInstanceState);
        // This response goes through the first-load branch.
        APIHelper.getInstance().putAPI(new HomeSecondAPI(this,0,"all",true,"default","desc",REQUEST_FIRST));

    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.home_fragment_homesecond_list;
    }

    @Override
    protected View getList(View contentView) {
        return contentView.findViewById(R.id.HomeSecondFragment_list);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void initContent(Bundle savedInstanceState, View contentView) {
        super.initContent(savedInstanceState, contentView);
        // The same view that getList returns is cast to SimplePullListView here so a scroll
        // listener can be attached.
        mSimplePullListView = (SimplePullListView) contentView.findViewById(R.id.HomeSecondFragment_list);
        mBackTop = (ImageView) contentView.findViewById(R.id.HomeSecondFragment_iv_backtop);
        mBackTop.setOnClickListener(this);
        // Only onScroll does work: on every scroll callback it re-checks whether the back-to-top
        // button should show.
        mSimplePullListView.setOnScrollListener(new SimplePullListView.OnPadScrollListener() {
            @Override
            public void onScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                changeTop();
            }
        });
    }

    /**
     * Estimates the scrolled distance from the first visible child: its position times its height,
     * minus its top offset, which is zero or negative when the child is partly off screen.
     * Example: rows 300px tall, first visible position 10, top -120 give 10*300+120 = 3120px. On a
     * 1000px window the limit is 3000, so the button shows. The first child's height stands in for
     * every row above it.
     */
    private void changeTop()
    {
        View c = mSimplePullListView.getChildAt(0);
        // With no children yet, as with an empty list or before layout, the button keeps its
        // current visibility.
        if (c != null)
        {
            int itemHeight = c.getHeight();
            int firstVisiblePosition = mSimplePullListView.getFirstVisiblePosition();
            int scrollHeight = firstVisiblePosition * itemHeight - c.getTop();

            // The comparison is strict, so a distance of exactly three window heights still hides
            // the button.
            if(scrollHeight>WindowParameter.getWindowHeight(getContext())*3)
            {
                mBackTop.setVisibility(View.VISIBLE);
            }else
            {
                mBackTop.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getMode() {
        return 3;
    }

    /*
       下拉刷新
        */
    @Override
    protected void onRefresh() {
        // Refresh always asks for page 0; its reply replaces the rows rather than adding to them.
        APIHelper.getInstance().putAPI(new HomeSecondAPI(this, 0, "goodsList",false,"default","desc",REQUEST_REFRESH));
    }

    @Override
    protected void onLoadMore() {
        // Calls the activity's showUpdateWindow and then asks for the page after getPageCount();
        // if that returns 2, pageNO is 3.
        getBaseActivity().showUpdateWindow();
        APIHelper.getInstance().putAPI(new HomeSecondAPI(this, getPageCount() + 1, "goodsList",false,"default","desc",REQUEST_LOADMORE));


    }
    /*
    更新视图
     */
    protected void updateView(HomeSecondResponseData.HomeSecondResponseBody homeSecondResponseBody,int requestType)
    {
        // Reached only from HomeSecondAPI.onResponse with non-null response data. Each branch
        // reads the body's fields directly, so the body must be non-null. A request type outside
        // the three codes matches no case and changes nothing.
        switch (requestType)
        {
            case REQUEST_REFRESH:
                // The banner list is refilled in place, so the list handed to initBanner sees the
                // new entries. Without a banner list, from the first load or this reply, the
                // banner is left untouched.
                if (mMlis != null && homeSecondResponseBody.bannerList != null) {
                    mMlis.clear();
                    mMlis .addAll(homeSecondResponseBody.bannerList);
                }
                // Refresh replaces the whole list with the new page, with no deduplication.
                setData(homeSecondResponseBody.goodsList);
                // When more pages remain, load-more is shown again and the list jumps back to the
                // first row. At the end of the data, load-more is hidden.
                if (homeSecondResponseBody.isEnd)
                {
                    hideLoadMore();
                }else {
                    showLoadMore();
                    setSelection(0);
                }
                // stopPull is called whether or not the reply held goods, so each refresh or
                // load-more reply ends the pull indicator.
                stopPull();
                break;

            case  REQUEST_LOADMORE:
                // New rows pass through Deduplication.deduplicate against the current data before
                // being appended, matched on the goodsID key that GoodsListEntity returns from
                // getMatchKey.
                addData(Deduplication.deduplicate(getData(), homeSecondResponseBody.goodsList));
                // Unlike refresh, this branch never calls showLoadMore; it only hides load-more
                // once isEnd is set.
                if (homeSecondResponseBody.isEnd)
                {
                    hideLoadMore();
                }
                stopPull();
                break;
            case REQUEST_FIRST:
                // The banner is set up only when the reply holds a banner list; otherwise mMlis
                // stays as it was.
                if(homeSecondResponseBody.bannerList!=null)
                {
                    // Keeping the reply's own list object lets the refresh branch refill it in
                    // place and the pager see the change.
                    mMlis=homeSecondResponseBody.bannerList;
                    initBanner(mMlis);
                }
                // A null or empty goods list skips setData and sets status 2 instead of filling
                // rows.
                if(homeSecondResponseBody.goodsList!=null&&homeSecondResponseBody.goodsList.size()>0)
                {
                    // Rows are checked against the data already shown, which matters when the
                    // retry button reruns this first load.
                    setData(Deduplication.deduplicate(getData(), homeSecondResponseBody.goodsList));
                    if (homeSecondResponseBody.isEnd)
                    {
                        hideLoadMore();
                    }
                }
                else
                {
                    setCurrentViewStatus(2);
                }
                setCurrentViewStatus(1);

                break;
        }

    }

    /**
     * 初始化Banner
     */
    private void initBanner(List<HomeSecondResponseData.HomeSecondResponseBody.Banner > mPlateItems)
    {
        // An empty list leaves the banner and dots untouched. Null never arrives here, because the
        // only caller checks for it first.
        if(mPlateItems.size()==0) return;
        setIndicator(mPlateItems);
        // The listener is attached before auto-scrolling starts, so the dots follow every page
        // change, including the first timed one.
        mAutoScrollViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        mAutoScrollViewPager.setInterval(3000);
        mAutoScrollViewPager.startAutoScroll();
        // Starts on the first page, matching the dot that setIndicator marks as selected.
        mAutoScrollViewPager.setCurrentItem(0);
    }
    private void setIndicator(List list)
    {
        // One dot per banner: 4 banners give 4 dots, with dot 0 using the selected drawable and
        // dots 1 to 3 the normal one.
        mImageView_banner = new ImageView[list.size()];
        for ( int i = 0; i < list.size();i++)
        {
            // Size and left margin come from dimension resources and are cast to int, which drops
            // any fraction of a pixel.
            LinearLayout.LayoutParams linearLayout_params =new LinearLayout.LayoutParams((int )getResources().getDimension(R.dimen.home_dots_size),(int )getResources().getDimension(R.dimen.home_dots_size));
            linearLayout_params.setMargins((int )getResources().getDimension(R.dimen.home_dots_margin) , 0, 0, 0);
            ImageView imageView=new ImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
            imageView.setPadding(20, 0, 20, 0);
            mImageView_banner[i]=imageView;
            if (i == 0)
            {
                mImageView_banner[i].setBackgroundResource(R.drawable.banner_cricle_seleced);
            } else
            {
                mImageView_banner[i].setBackgroundResource(R.drawable.banner_cricle_nomal);
            }
            mIndicator.addView(mImageView_banner[i], linearLayout_params);
        }
    }

    /**
     * Reached from HomeSecondAPI.onErrorResponse. A failed refresh or load-more only ends the
     * pull, while a failed first load sets status 3. The message is shown as a toast for every
     * request type, including unknown ones.
     */
    protected void setErrorView(String msg,int requestType)
    {
        switch (requestType)
        {
            case REQUEST_REFRESH:
                stopPull();
                break;

            case  REQUEST_LOADMORE:

                stopPull();
                break;
            case REQUEST_FIRST:
                setCurrentViewStatus(3);
                break;
        }
        showToast(msg);
    }
    protected void updateGoodsList(HomeSecondResponseData.HomeSecondResponseBody homeSecondResponseBody)
    {

    }
    @Override
    public void onClickLeftBtn(DefaultDialog defaultDialog) {
        // Dispatches on the dialog's tag string: "false" dismisses the dialog and "true" exits
        // through the base activity. Any other tag does nothing, and a null tag throws
        // NullPointerException from the string switch.
        switch (defaultDialog.getTag()) {
            case "false":
                defaultDialog.dismiss();
                break;

            case "true":
                getBaseActivity().exit(true);
                break;
        }
    }

    @Override
    public void onClickRightBtn(DefaultDialog defaultDialog) {
        // While no download address is set, the right button does nothing. Otherwise the package
        // download is handed to DownloadHelper and the app exits right after.
        if (mDownNewAPKUrl != null) {
            DownloadHelper.getInstance().download(mDownNewAPKUrl, "珍宝岛.apk", "珍宝岛");
            getBaseActivity().exit(true);

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Resets status to 0 and sends the same request as init, so the reply goes through the
            // first-load branch again.
            case R.id.base_fragment_tv_againloading://点击重新加载
                setCurrentViewStatus(0);
                APIHelper.getInstance().putAPI(new HomeSecondAPI(this, 0, "all",true,"default","desc",REQUEST_FIRST));
                break;
            case R.id.HomeSecondFragment_iv_backtop:
                // Jumps straight to the first row without a smooth scroll.
                mSimplePullListView.setSelection(0);
                break;
        }
    }


    /**
     * 滚动监听器
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // On each pass the selected dot is set focused and every other dot unfocused, so after
            // the loop exactly one dot is focused. Example: position 2 of 4 leaves dots 0, 1 and 3
            // unfocused. The pager's page count must not exceed the number of dots, or indexing by
            // position overflows the array.
            for (int i = 0; i < mImageView_banner.length; i++) {
                mImageView_banner[position]
                        .setBackgroundResource(R.drawable.page_indicator_focused);
                if (position != i) {
                    mImageView_banner[i]
                            .setBackgroundResource(R.drawable.page_indicator_unfocused);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
    @Override
    public void onResume() {
        // Page tracking starts here and ends in onPause under the same page name; the two strings
        // must stay identical for the start and end to pair.
        super.onResume();
        //页面开始时间
        MobclickAgent.onPageStart("HomeSecondListFragment");

        mCurrentTimeMillis = 0L;
        mCurrentTimeMillis = System.currentTimeMillis();

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeSecondListFragment");

    }
    /**
     * Request payload for the "index" call. Its fields have no getters here and are only set
     * through the constructor.
     */
    public static class HomeSecondRequestBody extends RequestBody {
        private int pageNO;
        private String type;
        private boolean isNeed;
        private String orderBy;
        private String orderType;


        /**
         * pageNO is 0 for the first load and for refresh, and getPageCount()+1 for load-more.
         */
        public HomeSecondRequestBody(int pageNO, String type,boolean isNeed, String orderBy, String orderType) {
            this.pageNO = pageNO;
            this.type = type;
            this.isNeed=isNeed;
            this.orderBy=orderBy;
            this.orderType=orderType;

        }
    }

    public static class HomeSecondResponseData extends ResponseData<HomeSecondResponseData.HomeSecondResponseBody> {

        /**
         * updateView reads bannerList, goodsList and isEnd from this body.
         */
        public static class HomeSecondResponseBody extends ResponseBody {


            public List<Banner> bannerList;
            public int pageNo;
            /**
             * When set, every updateView branch hides load-more, so no further page is requested
             * through it.
             */
            public boolean isEnd;
            public List<Tag> tagList;
            public List<GoodsListEntity> goodsList;
            public int unreadMessageCount;
            public VersionInfo versionInfo;

            /**
             * Two entries with the same goodsID count as the same row during deduplication,
             * because getMatchKey returns that id.
             */
            public static class GoodsListEntity implements Deduplication.ILongMatch, Serializable{
                @Override
                public long getMatchKey() {
                    return goodsID;
                }

                public static class HomeUser {
                    /*
                    用户头像
                     */
                    public String icon;
                    /*
                    用户手机
                     */
                    public String mobile;
                    /**
                     * 用户名称
                     */
                    public String nickName;
                    /**
                     * 用户id
                     */
                    public Long userID;

                }

                public static class Label{
                    /**
                     * 标签内容
                     */
                    private String labelContent;
                    /**
                     * 标签所处位置的横坐标
                     */
                    private int labelX;
                    /**
                     * 标签所处位置的纵坐标
                     */
                    private int labelY;
                }
                /*
                用户详情
                 */
                public HomeUser user;
                /*
                商品id
                 */
                public long goodsID;
                /*
                商品标题
                 */
                public String goodsName;
                /*
                商品图
                 */
                public String goodsPicUrl;
                /*
                商品描述
                 */
                public String goodsDesc;
                /*
                商品价格
                 */
                public Double goodsPrice;
                /*
                运营标签
                 */
                public List<Label> labelList;
                /*
                访问次数
                 */
                public String visitTimes;
                /*
                留言次数
                 */
                public String goodsMsgTimes;
                /**
                 * In bindData, 0 hides the state icon and 2 shows it. Any other value leaves the
                 * icon as the recycled row last had it.
                 */
                public int goodsStatus;
                public boolean isCollection;
            }

            public static class Banner {
                /*
                image
                 */
                public String bannerUrl;
                /*
                内容图详情描述
                 */
                public String bannerDes;
                /*
                点击头图链接
                 */
                public String bannerLink;
            }

            public static class Tag {
                /*
                分类名称
                 */
                public String tagName;
                /*
                分类图片
                 */
                public String tagPicUrl;
            }

            public static class VersionInfo {

                public String version;

                public String downUrl;

                public String versionDes;

                public boolean force;


            }

        }

    }



    /**
     * Every instance posts to request type "index" with a body built once in the constructor. It
     * remembers its requestType so the fragment callbacks can choose their branch.
     */
    public static class HomeSecondAPI extends BaseAPI<HomeSecondListFragment, HomeSecondRequestBody, HomeSecondResponseData> {
        private HomeSecondRequestBody homeSecondRequestBody;
        private int requestType;

        protected HomeSecondAPI(HomeSecondListFragment homeSecondListFragment, int pageNo, String type,boolean isNeed,String orderBy, String orderType,int requestType) {
            super(homeSecondListFragment);
            this.requestType=requestType;
            homeSecondRequestBody = new HomeSecondRequestBody(pageNo, type,isNeed,orderBy,orderType);
        }

        @Override
        protected HomeSecondRequestBody getRequestBody() {
            return homeSecondRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "index";
        }

        @Override
        protected Class<HomeSecondResponseData> getResponseDataClazz() {
            return HomeSecondResponseData.class;
        }


        @Override
        protected void onResponse(HomeSecondListFragment homeSecondListFragment, HomeSecondResponseData homeSecondResponseData) {
            // Null response data is dropped: no view update and no stopPull for that request.
            if (homeSecondResponseData != null ) {
                homeSecondListFragment.updateView(homeSecondResponseData.body,requestType);
            }
        }
        @Override
        protected void onErrorResponse(HomeSecondListFragment homeSecondListFragment, int errorCode, String msg) {
            // Errors carry the stored request type, so the same code picks the error branch that
            // the response branch would have used.
            homeSecondListFragment.setErrorView(msg,requestType);
        }
    }

    public static class CollectionRequsetBody extends RequestBody {
        private long id;

        public CollectionRequsetBody(long id) {
            this.id = id;
        }

    }
    public static class CollectionResponseData extends  ResponseData<CollectionResponseData.CollectionResponseBody>
    {

        public static class CollectionResponseBody extends ResponseBody
        {

        }

    }
    /**
     * Posts a goods id under request type "doCollectionGood". Success and failure each show a
     * fixed toast string, and the empty response body is never read.
     */
    public static class CollectionAPI extends  BaseAPI<HomeSecondListFragment, RequestBody, CollectionResponseData>
    {

        CollectionRequsetBody collectionRequsetBody;

        protected CollectionAPI(HomeSecondListFragment homeSecondListFragment,long id) {
            super(homeSecondListFragment);
            // The id is wrapped once here and returned unchanged by getRequestBody on every call.
            collectionRequsetBody=new CollectionRequsetBody(id);
        }
        @Override
        protected RequestBody getRequestBody() {
            return collectionRequsetBody;
        }

        @Override
        protected String getRequestType() {
            return "doCollectionGood";
        }

        @Override
        protected Class<CollectionResponseData> getResponseDataClazz() {
            return CollectionResponseData.class;
        }

        @Override
        protected void onResponse(HomeSecondListFragment homeSecondListFragment, CollectionResponseData collectionResponseData) {

            homeSecondListFragment.showToast(homeSecondListFragment.getString(R.string.home_goods_follow_success));
        }

        @Override
        protected void onErrorResponse(HomeSecondListFragment homeSecondListFragment, int errorCode, String msg) {
            homeSecondListFragment.showToast(homeSecondListFragment.getString(R.string.home_goods_follow_fail));
        }

    }


    /**
     * Row holder: init looks up the child views once per inflated layout, bindData fills them for
     * each goods entry, and a tap anywhere on the row opens the goods detail screen.
     */
    public class HomeListItem extends BaseListItem<HomeSecondResponseData.HomeSecondResponseBody.GoodsListEntity> implements View.OnClickListener {
        ImageView homefragment_item_iv_user;
        TextView homefragment_item_tv_user;
        ImageView homefragment_item_iv_product;
        TextView homefragment_item_tv_product;
        TextView homefragment_item_tv_price;
        TextView homefragment_item_tv_browse;
        TextView homefragment_item_tv_leave;
        ImageView homefragment_item_iv_state;
        RelativeLayout homefragment_item_all;
        private HomeSecondListFragment fragment;

        public HomeListItem(HomeSecondListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getItemLayout() {
            return R.layout.home_homefragment_item;
        }

        @Override
        public void init(View contentView) {

            homefragment_item_all = (RelativeLayout) contentView.findViewById(R.id.homefragment_item_all);
            homefragment_item_iv_user = (ImageView) contentView.findViewById(R.id.homefragment_item_iv_user);
            homefragment_item_tv_user = (TextView) contentView.findViewById(R.id.homefragment_item_tv_user);
            homefragment_item_iv_product = (ImageView) contentView.findViewById(R.id.homefragment_item_iv_product);
            homefragment_item_tv_product = (TextView) contentView.findViewById(R.id.homefragment_item_tv_product);
            homefragment_item_tv_price = (TextView) contentView.findViewById(R.id.homefragment_item_tv_price);
            homefragment_item_tv_browse = (TextView) contentView.findViewById(R.id.homefragment_item_tv_browse);
            homefragment_item_tv_leave = (TextView) contentView.findViewById(R.id.homefragment_item_tv_leave);
            homefragment_item_iv_state = (ImageView) contentView.findViewById(R.id.homefragment_item_iv_goodsstate);
            // The click listener is registered once per view. The goods id it needs is stored as
            // the row's tag in bindData, so it stays correct when the view is reused for another
            // entry.
            homefragment_item_all.setOnClickListener(this);
        }


        @Override
        public void bindData(HomeSecondResponseData.HomeSecondResponseBody.GoodsListEntity mCollectionItem) {
            // A null entry leaves the row showing whatever it was last bound to.
            if (mCollectionItem == null) {
                return;
            }
            homefragment_item_tv_product.setText(mCollectionItem.goodsName);
            // user and goodsPrice are dereferenced without checks, so every entry must carry both,
            // or binding throws NullPointerException.
            homefragment_item_tv_user.setText(mCollectionItem.user.nickName);
            homefragment_item_tv_price.setText(JMUtils.priceConversion(mCollectionItem.goodsPrice.doubleValue()));
            homefragment_item_tv_browse.setText(mCollectionItem.visitTimes);
            homefragment_item_tv_leave.setText(mCollectionItem.goodsMsgTimes);

            // The product image holds the goods id under the tag_home_first key, separate from the
            // plain tag set on the whole row below.
            homefragment_item_iv_product.setTag(R.id.tag_home_first, mCollectionItem.goodsID);

            if (mCollectionItem.goodsStatus == 0) {
                homefragment_item_iv_state.setVisibility(View.GONE);
            } else if (mCollectionItem.goodsStatus == 2) {
                homefragment_item_iv_state.setVisibility(View.VISIBLE);
            }
            homefragment_item_all.setTag(mCollectionItem.goodsID);

            // The product picture is requested with no extra resource; the avatar request also
            // passes the head_no_login image.
            ImageHelper.getInstance().get(mCollectionItem.goodsPicUrl, homefragment_item_iv_product);
            ImageHelper.getInstance().get(mCollectionItem.user.icon, homefragment_item_iv_user,R.mipmap.head_no_login);

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.homefragment_item_all:
                    // The row's tag is the boxed goodsID set in bindData. The host activity must
                    // be a MainActivity, or the cast throws ClassCastException.
                    GoodsDetailActivity.start((MainActivity) getActivity(), ((Long) view.getTag()).longValue(), 0);
                    break;
            }
        }
    }
}
