/*
 * Shows the home screen: a scrolling goods list under a header that holds a banner pager, up to
 * three promotion images and four category tiles. Data comes from HomePageAPI requests queued on
 * APIHelper by init, onRefresh, onLoadMore and the retry click. Each request carries a requestType
 * (first, refresh or load-more), which sends a success into the matching branch of updateView and
 * a failure into setErrorView. Only the first load also compares the server version with the
 * installed one and may open an update dialog, whose buttons start a download. Each row is a
 * HomeListItem that toggles a follow flag at once and sends HomeCollectApi or CancelCareAPI; if
 * the request fails, restoreCollection reverts the flag and the count.
 */
package com.landavio.jewelrymarket.home.homepage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.landavio.dmbase.debug.L;
import com.landavio.dmbase.swipetoloadlayout.SwipeToLoadLayout;
import com.landavio.dmbase.view.ObservableRecyclerView.observablescrollview.ObservableListView;
import com.landavio.dmbase.view.ObservableRecyclerView.observablescrollview.ObservableScrollViewCallbacks;
import com.landavio.dmbase.view.ObservableRecyclerView.observablescrollview.ScrollState;
import com.landavio.dmbase.view.ObservableRecyclerView.observablescrollview.ScrollUtils;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.download.DownloadHelper;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.base.user.UserHelper;
import com.landavio.jewelrymarket.base.utils.Deduplication;
import com.landavio.jewelrymarket.base.utils.WindowParameter;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.components.list.DefaultListFragment;
import com.landavio.jewelrymarket.components.list.DefaultSwipeFragment;
import com.landavio.jewelrymarket.home.ChannelGoods.ChannelGoodsActivity;
import com.landavio.jewelrymarket.home.GoodsDetail.GoodsDetailActivity;
import com.landavio.jewelrymarket.home.specialsubject.SpecialWebView;
import com.landavio.jewelrymarket.login.LoginActivity;
import com.landavio.jewelrymarket.main.MainActivity;
import com.landavio.jewelrymarket.view.AutoScrollViewPager;
import com.landavio.jewelrymarket.view.adapter.ImagePagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomePageListFragment extends DefaultSwipeFragment implements View.OnClickListener, DefaultDialog.IDefaultDialogClickListener {
    //首页
    private static final int REQUEST_REFRESH = 1;
    /**
     * These request types travel inside each HomePageAPI and come back unchanged to updateView and
     * setErrorView, which branch on them to decide how a response or failure is applied.
     */
    private static final int REQUEST_LOADMORE = 2;
    private static final int REQUEST_FIRST = 3;
    /**
     * Number of the last requested goods page. onRefresh resets it to 1, onLoadMore increments it
     * before sending, and a failed load-more decrements it so the next attempt asks for the same
     * page again.
     */
    int page = 1;
    /**
     * Download address taken from a first-load response. It is set only when the response has a
     * version and a downUrl, and the update dialog's right button does nothing while it is null.
     */
    public String mDownNewAPKUrl;
    /**
     * Bound to the view with id swipe_target, the same view getList returns. Both scroll callbacks
     * and the back-to-top jump go through it.
     */
    @Bind(R.id.swipe_target)
    ObservableListView mListView;
    /**
     * Hidden or shown by changeTop depending on scroll distance. Clicking it jumps the list back
     * to position 0 in onClick.
     */
    private ImageView mBackTop;
    private SwipeToLoadLayout swipeToLoadLayout;

    RelativeLayout banner;
    RelativeLayout gatherLayout ;
    AutoScrollViewPager mAutoScrollViewPager;
    private LinearLayout mIndicator;
    private boolean isSelceted = true;
    /**
     * Indicator dots, one per banner page, rebuilt by setIndicator on each banner load.
     * onPageSelected indexes into this array by page position.
     */
    private ImageView[] mImageView_banner;
    private TextView mTextView_againLoading;

    ImageView homeheader_imageView_1;
    LinearLayout ll_pd_1;
    LinearLayout ll_pd_2;
    LinearLayout ll_pd_3;
    LinearLayout ll_pd_4;
    LinearLayout ll_total;
    RelativeLayout rl_header_1;
    RelativeLayout rl_header_2;
    RelativeLayout rl_header_3;
    ImageView homeheader_imageView_2;
    ImageView homeheader_imageView_3;
    ImageView homeheader_imageView_4;
    TextView tv_homeheader_1;
    TextView tv_homeheader_2;
    TextView tv_homeheader_3;
    TextView tv_homeheader_4;
    TextView tv_special_1;
    TextView tv_special_2;
    ImageView special_1;
    ImageView special_2;
    TextView tv_special_3;
    ImageView special_3;
    /**
     * Promotion image views added in initHeader in the order special_1, special_2, special_3.
     * setHdw writes big entries to position 2 and mini entries to their own list index, so this
     * order must be kept.
     */
    private List<ImageView> hdwCurrUrl = new ArrayList<>();
    /**
     * Titles for the first two promotion slots only. setHdw indexes it with the mini entry's list
     * position.
     */
    private List<TextView> currName =new ArrayList<>();
    private ImagePagerAdapter mImagePagerAdapter;
    private List mMlis;
    /**
     * Server version string from the last first-load response. It is stored as received, even when
     * null.
     */
    public String version;
    private HomePageResponseData.HomePageResponseBody.Operations mOperations;
    /**
     * Request code used when a row opens goods detail. onActivityResult acts only on results
     * returned with this code.
     */
    public static int DETAIL_CODE = 1;

    /**
     * Parent fragment whose title bar is recolored by the scroll callback and made visible after
     * the first load. It is set in initHeader.
     */
    HomePageFragment homePageFragment;

    /**
     * Queues the first request for page 1 with operation 1 as soon as the fragment initialises.
     * Its REQUEST_FIRST type makes updateView run the version check and red-icon update, which
     * refresh and load-more skip.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        APIHelper.getInstance().putAPI(new HomePageAPI(this, 1, 1, REQUEST_FIRST));

    }

    /**
     * Looks up the back-to-top button and the swipe layout. setErrorView and updateView later call
     * setLoadingMore(false) on that layout to stop the load-more spinner.
     */
    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        super.initContent(savedInstanceState, contentView);
        mBackTop = (ImageView) contentView.findViewById(R.id.image_backTop);
        swipeToLoadLayout = (SwipeToLoadLayout) contentView.findViewById(R.id.swipeToLoadLayout);
        mBackTop.setOnClickListener(this);
        getAppVersionName(getContext());
    }

    @Override
    protected int getHeaderLayoutID() {
        return R.layout.homepage_header;
    }

    /**
     * Sets the promotion block's layout from the number of entries. One entry shows only the third
     * slot, two show the first two slots, three show all three, and zero or more than three hide
     * the whole block. Each hdw_big entry loads into the third image, and each hdw_mini entry
     * loads into the image and title at its own list index. Example: for entries [mini, mini,
     * big], positions 0 and 1 fill special_1 and special_2 with their titles, and position 2 fills
     * special_3.
     */
    private void setHdw(final List<HomePageResponseData.HomePageResponseBody.Operations.HdwEntity> hdw) {

        if (hdw.size()==1){
            gatherLayout.setVisibility(View.VISIBLE);
            rl_header_3.setVisibility(View.VISIBLE);
            rl_header_2.setVisibility(View.GONE);
            rl_header_1.setVisibility(View.GONE);
        }else if (hdw.size()==2){
            gatherLayout.setVisibility(View.VISIBLE);
            rl_header_3.setVisibility(View.GONE);
            rl_header_2.setVisibility(View.VISIBLE);
            rl_header_1.setVisibility(View.VISIBLE);
        }else if (hdw.size()==3){
            gatherLayout.setVisibility(View.VISIBLE);
            rl_header_1.setVisibility(View.VISIBLE);
            rl_header_2.setVisibility(View.VISIBLE);
            rl_header_3.setVisibility(View.VISIBLE);
        }else {
            gatherLayout.setVisibility(View.GONE);
        }

        for (int i = 0; i < hdw.size(); i++) {
           if (hdw.get(i).posName.equals("hdw_big")){
               ImageHelper.getInstance().get(hdw.get(i).currPath, hdwCurrUrl.get(2));
           }else if (hdw.get(i).posName.equals("hdw_mini")){
               ImageHelper.getInstance().get(hdw.get(i).currPath, hdwCurrUrl.get(i));
               currName.get(i).setText(hdw.get(i).currName);
           }
        }
        // The first two click handlers open the entries at positions 0 and 1. The third always
        // opens the last entry, so with a single entry special_3 opens hdw[0].
        special_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpecialWebView.start(getBaseActivity(),hdw.get(0).currName,
                        hdw.get(0).currUrl);

            }
        });
        special_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpecialWebView.start(getBaseActivity(),hdw.get(1).currName,
                        hdw.get(1).currUrl);

            }
        });
        special_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpecialWebView.start(getBaseActivity(),hdw.get(hdw.size() - 1).currName,
                        hdw.get(hdw.size() - 1).currUrl);

            }
        });


    }

    /**
     * Fills the four category tiles in order from entries 0 to 3: image, title and click target
     * for each. Callers only check that the list is not empty, but this method reads four entries,
     * so the list needs at least four.
     */
    private void setPd(final List<HomePageResponseData.HomePageResponseBody.Operations.PdEntity> pd) {
        ImageHelper.getInstance().get(pd.get(0).currPath, homeheader_imageView_1);
        ImageHelper.getInstance().get(pd.get(1).currPath, homeheader_imageView_2);
        ImageHelper.getInstance().get(pd.get(2).currPath, homeheader_imageView_3);
        ImageHelper.getInstance().get(pd.get(3).currPath, homeheader_imageView_4);
        tv_homeheader_1.setText(pd.get(0).currName);
        tv_homeheader_2.setText(pd.get(1).currName);
        tv_homeheader_3.setText(pd.get(2).currName);
        tv_homeheader_4.setText(pd.get(3).currName);

        // Each tile opens the channel goods screen with its entry's name and code, and records an
        // analytics event under a fixed name for that tile.
        ll_pd_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChannelGoodsActivity.start(getBaseActivity(),pd.get(0).currName,
                        pd.get(0).code);
                MobclickAgent.onEvent(getBaseActivity(), "pendant");
            }
        });
        ll_pd_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChannelGoodsActivity.start(getBaseActivity(),pd.get(1).currName,
                        pd.get(1).code);
                MobclickAgent.onEvent(getBaseActivity(), "Bracelet");
            }
        });
        ll_pd_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChannelGoodsActivity.start(getBaseActivity(),pd.get(2).currName,
                        pd.get(2).code);
                MobclickAgent.onEvent(getBaseActivity(), "Ring");
            }
        });
        ll_pd_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChannelGoodsActivity.start(getBaseActivity(),pd.get(3).currName,
                        pd.get(3).code);
                MobclickAgent.onEvent(getBaseActivity(), "Necklace");
            }
        });
    }

    /**
     * Resolves every header view that setHdw, setPd and initBanner write to. It also links this
     * list to the parent fragment's title bar through two scroll listeners.
     */
    @Override
    protected void initHeader(View header) {
        super.initHeader(header);
        mAutoScrollViewPager = (AutoScrollViewPager) header.findViewById(R.id.HomeSecondFragment_fragment_banner);
        mIndicator = (LinearLayout) header.findViewById(R.id.HomeSecondFragment_fragment_banner_indicator);
        homeheader_imageView_1 = (ImageView) header.findViewById(R.id.homeheader_imageView_1);
        homeheader_imageView_2 = (ImageView) header.findViewById(R.id.homeheader_imageView_2);
        homeheader_imageView_3 = (ImageView) header.findViewById(R.id.homeheader_imageView_3);
        homeheader_imageView_4 = (ImageView) header.findViewById(R.id.homeheader_imageView_4);

        ll_pd_1 = (LinearLayout) header.findViewById(R.id.ll_pd_1);
        ll_pd_2 = (LinearLayout) header.findViewById(R.id.ll_pd_2);
        ll_pd_3 = (LinearLayout) header.findViewById(R.id.ll_pd_3);
        ll_pd_4 = (LinearLayout) header.findViewById(R.id.ll_pd_4);
        ll_total = (LinearLayout) header.findViewById(R.id.event);

        rl_header_1 = (RelativeLayout) header.findViewById(R.id.rl_header_1);
        rl_header_2 = (RelativeLayout) header.findViewById(R.id.rl_header_2);
        rl_header_3 = (RelativeLayout) header.findViewById(R.id.rl_header_3);
        tv_homeheader_1 = (TextView) header.findViewById(R.id.tv_homeheader_1);
        tv_homeheader_2 = (TextView) header.findViewById(R.id.tv_homeheader_2);
        tv_homeheader_3 = (TextView) header.findViewById(R.id.tv_homeheader_3);
        tv_homeheader_4 = (TextView) header.findViewById(R.id.tv_homeheader_4);
        tv_special_1 = (TextView) header.findViewById(R.id.tv_special_1);
        tv_special_2 = (TextView) header.findViewById(R.id.tv_special_2);
        special_1 = (ImageView) header.findViewById(R.id.special_1);
        special_2 =(ImageView) header.findViewById(R.id.special_2);
        special_3=(ImageView) header.findViewById(R.id.special_3);

        gatherLayout= (RelativeLayout) header.findViewById(R.id.GatherActivity);
        // A tap here only records an analytics event. It does not navigate anywhere.
        gatherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getBaseActivity(), "GatherActivity");
            }
        });
        // Order matters. setHdw uses position 2 for the big image, so special_3 must be added
        // third.
        hdwCurrUrl.add( special_1);
        hdwCurrUrl.add(special_2);
        hdwCurrUrl.add(special_3);
        currName.add(tv_special_1);
        currName.add(tv_special_2);

        // Cast to HomePageFragment. The scroll callback below reads this reference on every
        // scroll, so the parent must be of that type.
        homePageFragment = (HomePageFragment) findParentFragment();

        // Checks the back-to-top button again on every scroll notification. The scroll-state
        // callback is left empty.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //返回顶部按钮的显示和隐藏
                changeTop();
            }
        });
        mListView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                // Fades the parent's title bar from transparent to white over the first 200 pixels
                // of scroll, using alpha = min(1, scrollY / 200). Example: scrollY 50 gives 0.25,
                // and any scrollY of 200 or more gives full white.
                int baseColor = getResources().getColor(R.color.white);

                float alpha = Math.min(1, (float) scrollY / 200);
                homePageFragment.mLayout.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, baseColor));
                // Above 200 pixels the parent's icon, search box background and extra view switch
                // to the scrolled style. At 200 or below they switch back, and this runs on every
                // scroll event in both directions.
                if (scrollY > 200) {
                    homePageFragment.mImageView_fragment_homepage.setImageResource(R.drawable.home_category_normal);
                    homePageFragment.mEditText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.search_background_slide));
                    homePageFragment.mView.setVisibility(View.VISIBLE);
                } else {
                    homePageFragment.mEditText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.search_background_normal));
                    homePageFragment.mImageView_fragment_homepage.setImageResource(R.drawable.home_category_slidew);
                    homePageFragment.mView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDownMotionEvent() {
            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
            }
        });
    }

    /**
     * Every row uses the same HomeListItem, whatever type is asked for.
     */
    @Override
    protected DefaultListFragment.BaseListItem getListItem(int type) {
        return new HomeListItem(this);
    }

    @Override
    protected View getList(View contentView) {
        return contentView.findViewById(R.id.swipe_target);
    }

    /**
     * Restarts paging at 1. The refresh response replaces the whole list through setData instead
     * of appending to it.
     */
    @Override
    protected void onRefresh() {
        page = 1;
        APIHelper.getInstance().putAPI(new HomePageAPI(this, 1, 1, REQUEST_REFRESH));
    }

    /**
     * Increments page before building the request, so from page 1 it asks for page 2. If the
     * request fails, setErrorView undoes the increment.
     */
    @Override
    protected void onLoadMore() {
        APIHelper.getInstance().putAPI(new HomePageAPI(this, ++page, 1, REQUEST_LOADMORE));
        L.v(getCount() + 1 + "");
    }

    /**
     * The retry text in the error view reuses this fragment's onClick, which sends the first-load
     * request again.
     */
    @Override
    protected void initError(Bundle savedInstanceState, View errorView) {
        super.initError(savedInstanceState, errorView);
        mTextView_againLoading = (TextView) errorView.findViewById(R.id.base_fragment_tv_againloading);
        mTextView_againLoading.setOnClickListener(this);
    }

    /**
     * Undoes per-request state after a failure. A failed load-more steps page back and stops the
     * spinner, a failed first load switches to view status 3, and a failed refresh changes
     * nothing. Every failure, including unknown request types, shows the message as a toast.
     */
    protected void setErrorView(String msg, int requestType) {
        switch (requestType) {
            case REQUEST_REFRESH:
                break;

            case REQUEST_LOADMORE:
                page--;
                swipeToLoadLayout.setLoadingMore(false);
                break;
            case REQUEST_FIRST:
                setCurrentViewStatus(3);
                break;
        }
        showToast(msg);
    }

    @Override
    protected View getSwipe(View contentView) {
        return contentView.findViewById(R.id.swipeToLoadLayout);
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_list_homepage;
    }

    /**
     * Builds one indicator dot per banner entry, then attaches a non-looping adapter and
     * auto-scrolls every 3000 ms starting from page 0. An empty list leaves the current banner and
     * dots as they are. The adapter needs the host activity to be a MainActivity because of the
     * cast.
     */
    private void initBanner(List<HomePageResponseData.HomePageResponseBody.Operations.LbtEntity> data) {

        if (data.size() != 0) {
            setIndicator(data);
            mImagePagerAdapter = new ImagePagerAdapter((MainActivity) getBaseActivity(), getContext(), data).setInfiniteLoop(false);
            mAutoScrollViewPager.setAdapter(mImagePagerAdapter);
            mImagePagerAdapter.notifyDataSetChanged();
            mAutoScrollViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
            mAutoScrollViewPager.setInterval(3000);
            mAutoScrollViewPager.startAutoScroll();
            mAutoScrollViewPager.setCurrentItem(0);
        }
    }

    /**
     * Retry sets status 0 and sends the first-load request again, so the version check and the
     * header setup run again too. Back-to-top jumps the list to position 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_fragment_tv_againloading:
                setCurrentViewStatus(0);
                APIHelper.getInstance().putAPI(new HomePageAPI(this, 1, 1, REQUEST_FIRST));
                break;

            case R.id.image_backTop:
                mListView.setSelection(0);
                break;
            default:
                break;
        }
    }

    /**
     * Only the optional-update dialog reacts to the left button, by dismissing itself. Dialogs
     * with any other tag ignore it.
     */
    @Override
    public void onClickLeftBtn(DefaultDialog defaultDialog) {
        switch (defaultDialog.getTag()) {
            //不强制升级
            case "notForce":
                defaultDialog.dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * Both update tags start the same background download and show a notice dialog tagged di. This
     * method does not dismiss the update dialog itself, and if no download address has arrived it
     * does nothing. Any other tag, including di, is dismissed.
     */
    @Override
    public void onClickRightBtn(DefaultDialog defaultDialog) {
        switch (defaultDialog.getTag()) {
            //强制升级
            case "force":
                if (mDownNewAPKUrl != null) {
                    DownloadHelper.getInstance().download(mDownNewAPKUrl, "小珠快跑.apk", "小珠快跑");
                    DefaultDialog di = new DefaultDialog("正在后台下载,请稍等,", null, "   ", this);
                    showDialog(di, "di");
                }
                break;
            //不强制升级
            case "notForce":
                if (mDownNewAPKUrl != null) {
                    DownloadHelper.getInstance().download(mDownNewAPKUrl, "小珠快跑.apk", "小珠快跑");
                    DefaultDialog dio = new DefaultDialog("正在后台下载,请稍等,", null, "   ", this);
                    showDialog(dio, "di");
                }
                break;
            default:
                defaultDialog.dismiss();
                break;
        }
    }

    /**
     * Removes the old dots before adding new ones, so repeated loads do not pile up dots. The
     * first dot starts active.
     */
    private void setIndicator(List list) {
        clearIndicator();
        mImageView_banner = new ImageView[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Each dot's size and left margin come from dimension resources. These params are
            // passed to addView, which applies them in place of the 20 by 20 params set on the
            // view.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.home_dots_size), (int) getResources().getDimension(R.dimen.home_dots_size));
            params.setMargins((int) getResources().getDimension(R.dimen.home_dots_margin), 0, 0, 0);
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
            imageView.setPadding(20, 0, 20, 0);
            mImageView_banner[i] = imageView;
            if (i == 0) {
                mImageView_banner[i].setBackgroundResource(R.drawable.active);
            } else {
                mImageView_banner[i].setBackgroundResource(R.drawable.inactive);
            }
            mIndicator.addView(mImageView_banner[i], params);
        }

    }

    private void clearIndicator() {
        mIndicator.removeAllViews();
    }

    /**
     * Applies a successful response according to the request type it was sent with. Request types
     * other than the three constants are ignored.
     */
    protected void updateView(HomePageResponseData.HomePageResponseBody homePageResponseBody, int requestType) {
        switch (requestType) {
            // Refresh rebuilds the header parts that are present. A missing or empty hdw list
            // hides the promotion block, while a missing or empty banner or category list leaves
            // the previous content showing. The goods list is then replaced as a whole.
            case REQUEST_REFRESH:
                //header
                if (homePageResponseBody.operation != null) {
                    if (homePageResponseBody.operation.lbt != null) {
                        if (homePageResponseBody.operation.lbt.size() != 0) {
                            initBanner(homePageResponseBody.operation.lbt);
                        }
                    }

                    if (homePageResponseBody.operation.hdw != null) {
                        if (homePageResponseBody.operation.hdw.size() != 0) {
                            setHdw(homePageResponseBody.operation.hdw);
                        } else {
                            gatherLayout.setVisibility(View.GONE);
                            rl_header_3.setVisibility(View.GONE);
                            rl_header_2.setVisibility(View.GONE);
                            rl_header_1.setVisibility(View.GONE);
                        }
                    } else {
                        gatherLayout.setVisibility(View.GONE);
                        rl_header_3.setVisibility(View.GONE);
                        rl_header_2.setVisibility(View.GONE);
                        rl_header_1.setVisibility(View.GONE);
                    }

                    if (homePageResponseBody.operation.pd != null) {
                        if (homePageResponseBody.operation.pd.size() != 0) {
                            setPd(homePageResponseBody.operation.pd);
                        }
                    }
                }

                //刷新商品列表
                setData(homePageResponseBody.goodsIndexList);
                break;
            // Load-more drops goods already in the list before appending the rest. Deduplication
            // receives entries that match by getMatchKey, the goods id. It then stops the spinner
            // and asks the host BaseActivity to close its update window.
            case REQUEST_LOADMORE:
                //去重加载更多
                List<HomePageResponseData.HomePageResponseBody.GoodsListEntity> newdata = Deduplication.deduplicate(getData(), homePageResponseBody.goodsIndexList);
                addData(newdata);
                swipeToLoadLayout.setLoadingMore(false);
                ((BaseActivity)getActivity()).closeUpdateWindow();
                break;
            // Only the first load checks the version. compareVersion returns nonzero only when the
            // server version is higher, and then an update dialog opens. With force 1 it is a
            // single-button dialog tagged force; otherwise it is a two-button dialog tagged
            // notForce.
            case REQUEST_FIRST:
                //判断是否有新版本
                L.d("服务器上的版本" + homePageResponseBody.version);
                version = homePageResponseBody.version;
                if (homePageResponseBody.version != null) {
                    if (compareVersion(homePageResponseBody.version, getAppVersionName(getContext())) != 0) {
                        if (homePageResponseBody.force == 1) {
                            DefaultDialog force = new DefaultDialog(homePageResponseBody.versionDes, null, "确定", this);
                            showDialog(force, "force");
                        } else {
                            DefaultDialog notFroce = new DefaultDialog(homePageResponseBody.versionDes, "取消", "确定", this);
                            showDialog(notFroce, "notForce");
                        }
                    }
                    // The download address is kept only when the server also sent a version, so
                    // the update buttons have nothing to download otherwise.
                    if (homePageResponseBody.downUrl != null) {
                        mDownNewAPKUrl = homePageResponseBody.downUrl;
                    }
                }
                // A read value of 1 shows the red icon on the host MainActivity; any other value
                // hides it.
                if (homePageResponseBody.read == 1) {
                    ((MainActivity) getActivity()).showRedIcon();
                } else {
                    ((MainActivity) getActivity()).hideRedIcon();
                }
                //设置header
                if (homePageResponseBody.operation != null) {
                    // Unlike refresh, an empty or missing hdw list here leaves the promotion
                    // block's visibility untouched.
                    if (homePageResponseBody.operation.lbt != null) {
                        if (homePageResponseBody.operation.lbt.size() != 0) {
                            initBanner(homePageResponseBody.operation.lbt);
                        }
                    }
                    if (homePageResponseBody.operation.hdw != null) {
                        if (homePageResponseBody.operation.hdw.size() != 0) {
                            setHdw(homePageResponseBody.operation.hdw);
                        }
                    }
                    if (homePageResponseBody.operation.pd != null) {
                        if (homePageResponseBody.operation.pd.size() != 0) {
                            setPd(homePageResponseBody.operation.pd);
                        }
                    }
                }
                //刷新商品列表，异常
                if (homePageResponseBody.goodsIndexList != null) {
                    // An empty or missing goods list sets status 2, but status 1 is set right
                    // after in every case, including the empty one.
                    if (homePageResponseBody.goodsIndexList.size() != 0) {
                        // Removes entries already in the current list before setting it.
                        List<HomePageResponseData.HomePageResponseBody.GoodsListEntity> firstData = Deduplication.deduplicate(getData(), homePageResponseBody.goodsIndexList);
                        setData(firstData);
                    }else {
                        setCurrentViewStatus(2);
                    }
                } else {
                    setCurrentViewStatus(2);
                }
                setCurrentViewStatus(1);
                // The parent's layout is shown once the first response has been handled.
                homePageFragment.mLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Syncs a row after goods detail returns. The result carries the row position (default 0) and
     * the isLove flag. If isLove differs from the row's currentCollection, the flag flips, the
     * follow count moves by one in the same direction, and the list redraws. Example: a row with
     * currentCollection 0 and collection 5 that returns isLove true becomes 1 and 6.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == DETAIL_CODE) {
            if (data != null) {
                int position = data.getIntExtra("position", 0);
                boolean b = data.getBooleanExtra("isLove", false);
                int i;
                if (!b) {
                    i = 0;
                } else {
                    i = 1;
                }
                List<HomePageResponseData.HomePageResponseBody.GoodsListEntity> mlist = getData();
                if (i != mlist.get(position).currentCollection) {
                    if (!b) {
                        mlist.get(position).currentCollection = 0;
                        mlist.get(position).collection = mlist.get(position).collection - 1;
                        if (mlist.get(position).collection < 1) {
                        }
                    } else {

                        mlist.get(position).currentCollection = 1;
                        mlist.get(position).collection = mlist.get(position).collection + 1;
                    }
                    upDate();
                }

            }
        }
    }

    /**
     * Keeps the indicator dots in step with the banner page. The dots and the adapter's pages are
     * built from the same list, and the adapter does not loop.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {

            // Every pass marks the selected dot active, and every other dot is set inactive, so
            // exactly one dot ends active.
            for (int i = 0; i < mImageView_banner.length; i++) {
                mImageView_banner[position].setBackgroundResource(R.drawable.active);
                if (position != i) {
                    mImageView_banner[i].setBackgroundResource(R.drawable.inactive);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Scans the rows in order for one whose id is == tag and returns its index. If none matches it
     * returns 0, so an unknown id resolves to the first row.
     */
    private int getposion(Long tag) {
        List<HomePageResponseData.HomePageResponseBody.GoodsListEntity> mlist = getData();
        int i = 0;
        for (; i < mlist.size(); i++) {
            if (mlist.get(i).id == tag) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Reverts a follow toggle after its request fails. It finds the first row with this goods id
     * whose flag differs from currentCollection, sets the flag, moves the count one step toward it
     * and redraws. Example: a failed follow passes 0, so a row at 1 with count 7 goes back to 0
     * and 6. A row whose flag already matches is left alone.
     */
    private void restoreCollection(long goodsID, int currentCollection) {
        List<HomePageResponseData.HomePageResponseBody.GoodsListEntity> mlist = getData();
        for (int i = 0; i < mlist.size(); i++) {
            HomePageResponseData.HomePageResponseBody.GoodsListEntity goods = mlist.get(i);
            if (goods.id == goodsID && goods.currentCollection != currentCollection) {
                goods.currentCollection = currentCollection;
                goods.collection += currentCollection == 1 ? 1 : -1;
                upDate();
                return;
            }
        }
    }

    //返回顶部
    private void changeTop() {

        // Estimates scroll distance as rows above the view times the first child's height, plus
        // how far that child is pushed above the top; this assumes rows of equal height. Example:
        // first visible position 10, child height 300 and top -120 give 3120, which shows the
        // button if the window is under 1560 pixels tall.
        View c = mListView.getChildAt(0);
        // An empty list has no child, so the button keeps its current visibility.
        if (c != null) {
            int scrollHeight = -c.getTop() + mListView.getFirstVisiblePosition() * c.getHeight();
            if (scrollHeight > WindowParameter.getWindowHeight(getContext()) * 2) {    //如果滚动的距离超过2倍屏幕高度，就显示“返回顶部”按钮
                mBackTop.setVisibility(View.VISIBLE);
            } else {
                mBackTop.setVisibility(View.GONE);
            }
        }
    }

    //获取版本号
    public static String getAppVersionName(Context context) {
        // Returns the installed package's versionName. A missing or empty name gives an empty
        // string, and if the lookup throws, the exception is logged and the empty default is
        // returned.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * Returns 1 when version_server is higher than version_app, and 0 when they are equal or the
     * app is newer. The shorter string is padded with .0 parts until both have the same count,
     * then the parts are compared as integers and the loop stops at the first difference. Blank
     * parts count as 0. Example: 1.2 against 1.1.9 pads the server to 1.2.0, and 2 > 1 at the
     * second part gives 1. A non-numeric part makes Integer.valueOf throw NumberFormatException.
     */
    public int compareVersion(String version_server, String version_app) {
        int updateFlag = 0;
        String[] arr_server = version_server.split("\\.");
        String[] arr_app = version_app.split("\\.");
        L.e(arr_app.length + "====");
        int arr_server_length = arr_server.length;
        int arr_app_length = arr_app.length;
        if (arr_server_length < arr_app_length) {
            for (int j = 0; j < arr_app_length - arr_server_length; j++) {
                version_server = version_server + ".0";
            }
            arr_server = version_server.split("\\.");
        }
        if (arr_app_length < arr_server_length) {
            for (int j = 0; j < arr_server_length - arr_app_length; j++) {
                version_app = version_app + ".0";
            }
            arr_app = version_app.split("\\.");
        }
        for (int i = 0; i < arr_app.length; i++) {
            String s1 = arr_server[i];
            String s2 = arr_app[i];
            if (s1 == null || s1.trim().length() == 0) {
                s1 = "0";
            }
            if (s2 == null || s2.trim().length() == 0) {
                s2 = "0";
            }
            if (Integer.valueOf(s1).intValue() > Integer.valueOf(s2).intValue()) {
                updateFlag = 1;
                break;
            } else if (Integer.valueOf(s1).intValue() < Integer.valueOf(s2).intValue()) {
                // the app is already newer at this position
                break;
            }
        }
        return updateFlag;
    }

    /**
     * Request to the index endpoint carrying page and operation. The requestType given at
     * construction is kept so that success and failure come back to the matching branch of
     * updateView or setErrorView.
     */
    public static class HomePageAPI extends BaseAPI<HomePageListFragment, HomePageRequestBody, HomePageResponseData> {

        private HomePageRequestBody homeSecondRequestBody;
        private int requestType;

        protected HomePageAPI(HomePageListFragment homeSecondListFragment, int pageNo, int operation, int requestType) {
            super(homeSecondListFragment);
            this.requestType = requestType;
            homeSecondRequestBody = new HomePageRequestBody(pageNo, operation);
        }

        @Override
        protected HomePageRequestBody getRequestBody() {
            return homeSecondRequestBody;
        }

        @Override
        protected String getRequestType() {

            return "index";
        }

        @Override
        protected Class<HomePageResponseData> getResponseDataClazz() {
            return HomePageResponseData.class;
        }

        @Override
        protected void onResponse(HomePageListFragment homeSecondListFragment, HomePageResponseData homePageResponseData) {
            // A null response is ignored, so no branch of updateView runs for it.
            if (homePageResponseData != null) {
                homeSecondListFragment.updateView(homePageResponseData.body, requestType);
            }
        }

        @Override
        protected void onErrorResponse(HomePageListFragment homeSecondListFragment, int errorCode, String msg) {
            homeSecondListFragment.setErrorView(msg, requestType);
        }
    }

    /**
     * Holds the page number and the operation. Every caller here passes operation 1.
     */
    public static class HomePageRequestBody extends RequestBody {

        private int page;
        //请求接口类型
        private int operation;

        public HomePageRequestBody(int page, int operation) {
            this.page = page;
            this.operation = operation;
        }

    }

    /**
     * Layout of the index response: goodsIndexList feeds the list, version, versionDes, force and
     * downUrl drive the update check, read drives the red icon, and operation feeds the header
     * sections.
     */
    public static class HomePageResponseData extends ResponseData<HomePageResponseData.HomePageResponseBody> {
        public static class HomePageResponseBody extends ResponseData.ResponseBody {
            public List<GoodsListEntity> goodsIndexList;
            public int force;
            public String version;
            public String versionDes;
            public String downUrl;
            public Operations operation;
            public int read;
            /**
             * List row data, passed to goods detail by position. getMatchKey unboxes id, so it
             * throws NullPointerException when id is null.
             */
            public static class GoodsListEntity implements Deduplication.ILongMatch,Serializable {
                public Long id;
                public String nickName;
                public String smallIcon;
                public double directPrice;
                int messageCount;
                /**
                 * 1 when the user follows this goods, 0 otherwise. The row click, the follow icon,
                 * onActivityResult and restoreCollection all compare and set it with these two
                 * values.
                 */
                int currentCollection;
                public String hostGragp;
                public String created;
                public String goodName;
                public int views;
                String goodDesc;
                /**
                 * Follower count shown in the row. Every toggle path moves it by one together with
                 * currentCollection.
                 */
                public int collection;

                @Override
                public long getMatchKey() {
                    return id;
                }
            }

            /**
             * lbt feeds the banner, hdw the promotion block and pd the category tiles. The three
             * entity types have the same fields.
             */
            public static class Operations {
                public List<LbtEntity> lbt;
                public List<HdwEntity> hdw;
                public List<PdEntity> pd;

                public static class LbtEntity {
                    public String posName;
                    public String currName;
                    public String currPath;
                    public String currUrl;
                    public String code;
                }

                public static class HdwEntity {
                    public String posName;
                    public String currName;
                    public String currPath;
                    public String currUrl;
                    public String code;
                }

                public static class PdEntity {
                    public String posName;
                    public String currName;
                    public String currPath;
                    public String currUrl;
                    public String code;
                }
            }
        }
    }

    /**
     * Holder for one goods row. init finds the views once, bindData fills them for each entry, and
     * onClick either opens detail or toggles following.
     */
    public class HomeListItem extends DefaultListFragment.BaseListItem<HomePageResponseData.HomePageResponseBody.GoodsListEntity> implements View.OnClickListener {

        private HomePageListFragment fragment;
        LinearLayout homefragment_item_all;
        ImageView homefragment_item_iv_user;
        TextView homefragment_item_tv_user;
        ImageView homefragment_item_iv_product;
        TextView homefragment_item_tv_product;
        TextView homefragment_item_tv_price;
        TextView homefragment_item_tv_browse;
        TextView homefragment_item_tv_leave;
        ImageView homefragment_item_iv_state;
        ImageView homefragment_item_iv_care;
        TextView homefragment_item_tv_collection;

        /**
         * The fragment is passed to the follow and unfollow requests, so their callbacks can show
         * toasts and call restoreCollection.
         */
        public HomeListItem(HomePageListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getItemLayout() {
            return R.layout.fragment_goodsdetail;
        }

        /**
         * Registers this item as the click listener for the whole row and for the follow icon.
         * Both cases are handled in onClick.
         */
        @Override
        public void init(View contentView) {
            //全部
            homefragment_item_all = (LinearLayout) contentView.findViewById(R.id.homefragment_item_all);
            //用户头像
            homefragment_item_iv_user = (ImageView) contentView.findViewById(R.id.homefragment_item_iv_user);
            //用户名
            homefragment_item_tv_user = (TextView) contentView.findViewById(R.id.homefragment_item_tv_user);
            //产品图
            homefragment_item_iv_product = (ImageView) contentView.findViewById(R.id.homefragment_item_iv_product);
            //产品名称
            homefragment_item_tv_product = (TextView) contentView.findViewById(R.id.homefragment_item_tv_product);
            //产品价格
            homefragment_item_tv_price = (TextView) contentView.findViewById(R.id.homefragment_item_tv_price);
            //浏览
            homefragment_item_tv_browse = (TextView) contentView.findViewById(R.id.homefragment_item_tv_browse);
            //留言
            homefragment_item_tv_leave = (TextView) contentView.findViewById(R.id.homefragment_item_tv_leave);
            homefragment_item_iv_state = (ImageView) contentView.findViewById(R.id.homefragment_item_iv_goodsstate);
            //关注
            homefragment_item_iv_care = (ImageView) contentView.findViewById(R.id.homefragment_item_iv_love);
            //收藏

            homefragment_item_tv_collection = (TextView) contentView.findViewById(R.id.tv_collection);
            //监听事件
            homefragment_item_all.setOnClickListener(this);
            homefragment_item_iv_care.setOnClickListener(this);
        }

        /**
         * A null entry leaves the row's views unchanged. The title is the goods name in brackets
         * followed by the description. The price is cut to an int, so 129.9 shows as 129. A follow
         * count of 0 or less shows a text label instead of a number.
         */
        @Override
        public void bindData(HomePageResponseData.HomePageResponseBody.GoodsListEntity goods) {
            if (goods != null) {
                //设置修饰型标题
                homefragment_item_tv_product.setText("【" + goods.goodName + "】" + goods.goodDesc);
                //名字
                homefragment_item_tv_user.setText(goods.nickName);
                //价格
                int p = (int) goods.directPrice;
                homefragment_item_tv_price.setText(p + "");
                //浏览数
                homefragment_item_tv_browse.setText(goods.views + "");
                //收藏数
                if (goods.collection <= 0) {
                    homefragment_item_tv_collection.setText("关注");
                } else {
                    homefragment_item_tv_collection.setText(goods.collection + "");
                }
                //留言数
                homefragment_item_tv_leave.setText(goods.messageCount + "");
                //产品id
                homefragment_item_iv_product.setTag(R.id.tag_home_first, goods.id);
                //是否收藏
                if (goods.currentCollection == 1) {
                    homefragment_item_iv_care.setImageResource(R.drawable.goodsinfo_concern_after);
                } else {
                    homefragment_item_iv_care.setImageResource(R.drawable.goodsinfo_concern_before);
                }

                // The row stores the goods id under a tag key for the detail click. The follow
                // icon stores the whole entity as its plain tag, so onClick changes the same
                // object that the list holds.
                homefragment_item_all.setTag(R.id.home_all, goods.id);
                homefragment_item_iv_care.setTag(goods);
                ImageHelper.getInstance().get(goods.hostGragp, homefragment_item_iv_product);
                ImageHelper.getInstance().get(goods.smallIcon, homefragment_item_iv_user, R.drawable.home_usericon);
            }
        }

        /**
         * A row click looks up the position from the id tag and opens goods detail for a result
         * with DETAIL_CODE, so onActivityResult can bring the follow state back.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //点击事件
                case R.id.homefragment_item_all:
                    int postion = getposion((Long) v.getTag(R.id.home_all));
                    List<HomePageResponseData.HomePageResponseBody.GoodsListEntity> data = getData();
                    boolean isLove = (data.get(postion).currentCollection == 1);
                    GoodsDetailActivity.startForResult((MainActivity) getActivity(), (Long) v.getTag(R.id.home_all), 0, postion, isLove, DETAIL_CODE);
                    break;
                case R.id.homefragment_item_iv_love:
                    // Following requires login; without it the login screen opens. Otherwise the
                    // entity and the row change at once and the request is sent, and
                    // restoreCollection reverts them if it fails. Unfollowing never takes the
                    // count below 0, and a count that ends at 0 shows the label text.
                    HomePageResponseData.HomePageResponseBody.GoodsListEntity goods = (HomePageResponseData.HomePageResponseBody.GoodsListEntity) v.getTag();
                    if (UserHelper.getInstance().checkLoginState()) {
                        if (goods.currentCollection == 1) {
                            APIHelper.getInstance().putAPI(new CancelCareAPI(fragment, goods.id));
                            homefragment_item_iv_care.setImageResource(R.drawable.goodsinfo_concern_before);
                            if (goods.collection!=0){
                                goods.collection--;
                            }

                            homefragment_item_tv_collection.setText(goods.collection + "");
                            goods.currentCollection = 0;
                        } else {
                            APIHelper.getInstance().putAPI(new HomeCollectApi(fragment, goods.id));
                            homefragment_item_iv_care.setImageResource(R.drawable.goodsinfo_concern_after);
                            goods.collection++;
                            homefragment_item_tv_collection.setText(goods.collection + "");
                            goods.currentCollection = 1;
                        }
                        if (goods.collection == 0) {
                            homefragment_item_tv_collection.setText("关注");
                        }

                    } else {
                        LoginActivity.start((BaseActivity) getActivity(), null);
                    }
                    break;
            }
        }
    }


    //首页收藏
    public static class HomeCollecRequestBody extends RequestBody {
        Long goodsID;

        public HomeCollecRequestBody(Long goodsID) {
            this.goodsID = goodsID;
        }

    }

    public static class HomeCollecResponseData extends ResponseData<HomeCollecResponseData.HomeCollecResponseBody> {

        public static class HomeCollecResponseBody extends ResponseData.ResponseBody {
        }

    }

    //商品首页收藏
    public static class HomeCollectApi extends BaseAPI<HomePageListFragment, HomeCollecRequestBody, HomeCollecResponseData> {

        /**
         * Follow request for one goods. The body keeps the id, so onErrorResponse can pass it to
         * restoreCollection with 0 to undo the follow already applied to the row.
         */
        private HomeCollecRequestBody followGoodsRequestBody;

        public HomeCollectApi(HomePageListFragment goodsDetailSecondFragment, Long goodsID) {
            super(goodsDetailSecondFragment);
            followGoodsRequestBody = new HomeCollecRequestBody(goodsID);
        }

        @Override
        protected HomeCollecRequestBody getRequestBody() {
            return followGoodsRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "doCollectionGood";
        }

        @Override
        protected Class<HomeCollecResponseData> getResponseDataClazz() {
            return HomeCollecResponseData.class;
        }

        /**
         * Success only shows a toast, because the row was already updated when it was tapped.
         */
        @Override
        protected void onResponse(HomePageListFragment goodsDetailSecondFragment, HomeCollecResponseData followGoodsResponseData) {
            goodsDetailSecondFragment.showToast("关注成功");
        }

        @Override
        protected void onErrorResponse(HomePageListFragment goodsDetailSecondFragment, int errorCode, String msg) {
            goodsDetailSecondFragment.restoreCollection(followGoodsRequestBody.goodsID, 0);
            goodsDetailSecondFragment.showToast(msg);
        }
    }



    public static class CancelCareRequestBody extends RequestBody {

        /**
         * Goods id of the unfollow request, read back in onErrorResponse.
         */
        private long goodsID;

        public CancelCareRequestBody( long goodsID) {

            this.goodsID = goodsID;
        }
    }

    public static class CancelCareResponseDate extends ResponseData<CancelCareResponseDate.CancelCareResponseBody> {

        public static class CancelCareResponseBody extends ResponseData.ResponseBody {

        }
    }

    public static class CancelCareAPI extends BaseAPI<HomePageListFragment, CancelCareRequestBody, CancelCareResponseDate> {

        /**
         * Unfollow request sent to delOneWish. On failure it restores the flag to 1 and adds one
         * to the count through restoreCollection.
         */
        private CancelCareRequestBody delAttentionRequestBody;

        public CancelCareAPI(HomePageListFragment goodsDetailSecondFragment, long goodsID) {
            super(goodsDetailSecondFragment);
            delAttentionRequestBody = new CancelCareRequestBody(goodsID);
        }

        @Override
        protected CancelCareRequestBody getRequestBody() {
            return delAttentionRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "delOneWish";
        }

        @Override
        protected Class<CancelCareResponseDate> getResponseDataClazz() {
            return CancelCareResponseDate.class;
        }

        @Override
        protected void onResponse(HomePageListFragment goodsDetailSecondFragment, CancelCareResponseDate attentionResponseData) {
            goodsDetailSecondFragment.showToast("取消关注成功");
        }

        @Override
        protected void onErrorResponse(HomePageListFragment goodsDetailSecondFragment, int errorCode, String msg) {
            goodsDetailSecondFragment.restoreCollection(delAttentionRequestBody.goodsID, 1);
            goodsDetailSecondFragment.showToast(msg);
        }
    }
}
