/*
 * Shows one goods item. On resume it queues a detail request and a top-ten message request. Each
 * callback stores its result and calls updateView only once both the detail body and a message
 * list exist. updateView fills the header, image pager, prices and message rows, and maps the
 * server goodsStatus onto the same bottom-bar changes that setSkipCode applies for the launch
 * intent's type. Follow and unfollow use separate requests whose callbacks flip isFollow and
 * adjust the shown collection count, while isLove goes back to the caller through setData. Sharing
 * opens a bottom sheet whose buttons start Umeng share actions; a successful share is logged to
 * the server, and the flag field decides whether details are fetched again on the next resume.
 */
package com.landavio.jewelrymarket.home.GoodsDetail;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.landavio.dmbase.components.circle.CircleImageView;
import com.landavio.dmbase.debug.L;
import com.landavio.dmbase.view.ObservableRecyclerView.observablescrollview.ObservableScrollView;
import com.landavio.dmbase.view.ObservableRecyclerView.observablescrollview.ObservableScrollViewCallbacks;
import com.landavio.dmbase.view.ObservableRecyclerView.observablescrollview.ScrollState;
import com.landavio.dmbase.view.ObservableRecyclerView.observablescrollview.ScrollUtils;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.Constans;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.app.BasePolyFragment;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.base.user.UserHelper;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.components.imageview.SquareImage;
import com.landavio.jewelrymarket.home.CommitOrderActivity;
import com.landavio.jewelrymarket.home.GoodsImageActivity;
import com.landavio.jewelrymarket.home.HomeMessageActivity;
import com.landavio.jewelrymarket.home.homepage.HomePageListFragment;
import com.landavio.jewelrymarket.login.LoginActivity;
import com.landavio.jewelrymarket.main.MainActivity;
import com.landavio.jewelrymarket.view.CustomProgress;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as listener for the login prompt's buttons, for page changes that drive the image counter,
 * and for scroll changes that fade the header. The last two are registered in initContent, and the
 * fragment passes itself to each DefaultDialog it shows.
 */
public class GoodsDetailFragment extends BasePolyFragment implements DefaultDialog.IDefaultDialogClickListener, ViewPager.OnPageChangeListener, ObservableScrollViewCallbacks {
    /**
     * Detail request. The fragment given to the constructor goes to BaseAPI and comes back as the
     * first argument of onResponse and onErrorResponse.
     */
    public static class GoodsDetailInformationAPI extends BaseAPI<GoodsDetailFragment, GoodsDetailInformationRequestBody, GoodsDetailInformationResponseData> {
        private GoodsDetailInformationRequestBody goodsDetailInformationRequestBody;

        /**
         * The body is built once here, and getRequestBody returns that same instance on every
         * call.
         */
        protected GoodsDetailInformationAPI(GoodsDetailFragment goodsDetailSecondFragment, Long goodsID) {
            super(goodsDetailSecondFragment);
            goodsDetailInformationRequestBody = new GoodsDetailInformationRequestBody(goodsID);
        }

        @Override
        protected GoodsDetailInformationRequestBody getRequestBody() {
            return goodsDetailInformationRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "goodsIndex";
        }

        @Override
        protected Class<GoodsDetailInformationResponseData> getResponseDataClazz() {
            return GoodsDetailInformationResponseData.class;
        }

        @Override
        protected void onResponse(GoodsDetailFragment goodsDetailSecondFragment, GoodsDetailInformationResponseData goodsDetailInformationResponseData) {
            // A null body counts as failure: the error view is shown and the follow controls are
            // left as they were.
            if (goodsDetailInformationResponseData.body == null){
                goodsDetailSecondFragment.errorView(goodsDetailSecondFragment.getResources().getString(R.string.error));
                return;
            }

            // Stores the body first. If the message list has already arrived, this call alone
            // triggers updateView.
            goodsDetailSecondFragment.getGoodsDetailInformationSuccess(goodsDetailInformationResponseData.body);
            // isFollow is only ever set to true here. On the false branch it keeps its previous
            // value while the follow button gets the unfollowed text and icon.
            if (goodsDetailInformationResponseData.body.goods.isCollection) {
                goodsDetailSecondFragment.isFollow = goodsDetailInformationResponseData.body.goods.isCollection;
                goodsDetailSecondFragment.mTextView_follow.setText(R.string.home_goods_follow_textsuc);
                goodsDetailSecondFragment.mImageView_follow.setImageResource(R.drawable.goodsdetail_concern_selected);
            } else {
                goodsDetailSecondFragment.mTextView_follow.setText(R.string.home_goods_follow);
                goodsDetailSecondFragment.mImageView_follow.setImageResource(R.drawable.goodsdetail_concern);
            }
        }

        @Override
        protected void onErrorResponse(GoodsDetailFragment goodsDetailSecondFragment, int errorCode, String msg) {
            // Any error switches the whole page to the error view and shows the given message.
            goodsDetailSecondFragment.errorView(msg);
        }
    }

    //传入参数
    public static class GoodsDetailInformationRequestBody extends RequestBody {
        Long goodsID;

        public GoodsDetailInformationRequestBody(Long goodsID) {
            this.goodsID = goodsID;
        }
    }

    //返回参数
    public static class GoodsDetailInformationResponseData extends ResponseData<GoodsDetailInformationResponseData.GoodsDetailInformationResponseBody> {
        public static class GoodsDetailInformationResponseBody extends ResponseData.ResponseBody {

            public GoodsEntity goods;
            public AppraisalEntity appraisal;

            public static class GoodsEntity {

                public int goodsID;
                public String goodsNO;
                /**
                 * updateView maps 10, 11, 12, 13 and 90 to bottom-bar states. Any other value
                 * leaves the layout as the launch intent set it.
                 */
                public int goodsStatus;
                public boolean isCollection;
                public String goodsName;
                /**
                 * goodsPrice is shown truncated to an int. A goodsBuyPrice of exactly 0 hides the
                 * struck-through old price.
                 */
                public double goodsPrice;
                public double goodsBuyPrice;
                public String goodsDesc;
                /**
                 * The counts arrive as strings and are set on the text views unchanged. The follow
                 * callbacks later parse collectionTimes back with Integer.valueOf, so it must hold
                 * a plain integer.
                 */
                public String collectionTimes;
                public String visitTimes;
                public String goodsMsgTimes;
                public UserEntity user;
                /**
                 * Pictures come in server order. paiXuisMain and paiXuDetails split them by
                 * isMain, while the share image always takes index 0.
                 */
                public List<GoodsMainPicListEntity> goodsMainPicList;
                public List<TagListEntity> tagList;
                public List<LabelListEntity> labelList;

                public static class UserEntity {

                    public int userID;
                    public String nickName;
                    public String icon;
                    public String mobile;
                }

                public static class GoodsMainPicListEntity {

                    public boolean isMain;
                    public String picUrl;
                }

                public static class TagListEntity {

                    public String tagName;
                }

                public static class LabelListEntity {
                    public String labelContent;
                    public int labelX;
                    public int labelY;
                }
            }

            public static class AppraisalEntity {

                public String material;
                public String crowd;
                public String style;
                public String weight;
                public String brand;
            }
        }
    }

    //获取买家对商品的留言
    public static class GoodsDetailMessageAPI extends BaseAPI<GoodsDetailFragment, GoodsDetailMessageResquestBody, GoodsDetailMessageResponseData> {

        private GoodsDetailMessageResquestBody goodsDetailMessageResquestBody;

        protected GoodsDetailMessageAPI(GoodsDetailFragment goodsDetailSecondFragment, Long GoodsId, String listType, int pageNo) {
            super(goodsDetailSecondFragment);
            goodsDetailMessageResquestBody = new GoodsDetailMessageResquestBody(GoodsId, listType, pageNo);

        }

        @Override
        protected GoodsDetailMessageResquestBody getRequestBody() {
            return goodsDetailMessageResquestBody;
        }

        @Override
        protected String getRequestType() {
            return "goodsMsgList";
        }

        @Override
        protected Class<GoodsDetailMessageResponseData> getResponseDataClazz() {
            return GoodsDetailMessageResponseData.class;
        }

        @Override
        protected void onResponse(GoodsDetailFragment goodsDetailSecondFragment, GoodsDetailMessageResponseData messageResponseData) {
            // A null body still counts as success. getMessageSuccess turns null into an empty
            // list, so updateView can run and show the empty-message layout.
            if (messageResponseData.body == null){
                goodsDetailSecondFragment.getMessageSuccess(null);
            } else {
                goodsDetailSecondFragment.getMessageSuccess(messageResponseData.body.msgList);
            }
        }

        @Override
        protected void onErrorResponse(GoodsDetailFragment goodsDetailSecondFragment, int errorCode, String msg) {
            // A failed message request also replaces the whole page with the error view, even if
            // the detail request succeeded.
            goodsDetailSecondFragment.errorView(msg);
        }
    }

    public static class GoodsDetailMessageResquestBody extends RequestBody {
        private Long GoodsID;
        private String listType;//获取留言的列表类型，如topTen
        int pageNo;

        public GoodsDetailMessageResquestBody(Long goodsID, String listType, int pageNo) {
            this.GoodsID = goodsID;
            this.listType = listType;
            this.pageNo = pageNo;
        }
    }

    public static class GoodsDetailMessageResponseData extends ResponseData<GoodsDetailMessageResponseData.GoodsDetailMessageResponseBody> {
        public static class GoodsDetailMessageResponseBody extends ResponseData.ResponseBody {
            public List<MsgList> msgList;
            public static class MsgList {
                Boolean isEnd;
                public boolean isMine;
                public String msgContent; //留言内容
                public long msgFormUserID; //留言来源
                public String msgFromUserName;
                public String msgTime; //留言时间
                public String msgToUserName; //留言目标接受
                public long msgToUserID; //留言目标接受人
                public String icon; //用户头像
                public  int source;//1:普通留言,其他:回复
            }
            public long goodsID; //商品id
            public long goodsUserID; //商品所属人
        }
    }

    //收藏商品
    public static class FollowGoodsAPI extends BaseAPI<GoodsDetailFragment, FollowGoodsRequestBody, FollowGoodsResponseData> {

        private FollowGoodsRequestBody followGoodsRequestBody;

        public FollowGoodsAPI(GoodsDetailFragment goodsDetailSecondFragment, Long goodsID) {
            super(goodsDetailSecondFragment);
            followGoodsRequestBody = new FollowGoodsRequestBody(goodsID);
        }

        @Override
        protected FollowGoodsRequestBody getRequestBody() {
            return followGoodsRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "doCollectionGood";
        }

        @Override
        protected Class<FollowGoodsResponseData> getResponseDataClazz() {
            return FollowGoodsResponseData.class;
        }

        @Override
        protected void onResponse(GoodsDetailFragment goodsDetailSecondFragment, FollowGoodsResponseData followGoodsResponseData) {
            // isLove is what setData hands back to the caller. isFollow is set inside
            // followSuccess.
            goodsDetailSecondFragment.isLove = true;
            goodsDetailSecondFragment.followSuccess();
        }

        @Override
        protected void onErrorResponse(GoodsDetailFragment goodsDetailSecondFragment, int errorCode, String msg) {
            // followFail sets isFollow to false and closes the progress window that onViewClick
            // opened before sending.
            goodsDetailSecondFragment.followFail(msg);
        }
    }

    public static class FollowGoodsRequestBody extends RequestBody {
        Long goodsID;

        public FollowGoodsRequestBody(Long goodsID) {
            this.goodsID = goodsID;
        }
    }

    public static class FollowGoodsResponseData extends ResponseData<FollowGoodsResponseData.FollowGoodsResponseBody> {
        public static class FollowGoodsResponseBody extends ResponseData.ResponseBody {
        }
    }

    @Bind(R.id.GoodsDetailSecondFragment_linear_messagemore)
    LinearLayout mLinearLayout_more;
    @Bind(R.id.GoodsDetailSecondFragment_linear_buyermessage)
    LinearLayout mLinearLayout_buyerMessage;
    @Bind(R.id.GoodsDetailSecondFragment_civ_headportrait)
    CircleImageView mCircleImageView_headportrait;
    @Bind(R.id.GoodsDetailSecondFragment_tv_username)
    TextView mTextView_username;
    @Bind(R.id.GoodDetailFragment_viewPager)
    ViewPager mViewPager;
    @Bind(R.id.GoodsDetailSecondFragment_iv_sale)
    ImageView mImageView_sale;
    @Bind(R.id.GoodsDetailSecondFragment_tv_browse_number)
    TextView mTextView_browseNumber;
    @Bind(R.id.GoodsDetailSecondFragment_tv_collection_number)
    TextView mTextView_collectionNumber;
    @Bind(R.id.GoodsDetailSecondFragment_tv_message_number)
    TextView mTextView_messageNumber;
    @Bind(R.id.GoodsDetailSecondFragment_tv_goods_name)
    TextView mTextView_goodsName;
    @Bind(R.id.GoodsDetailSecondFragment_tv_goods_newprice)
    TextView mTextView_goodsNewPrice;
    @Bind(R.id.GoodsDetailSecondFragment_tv_goods_oldprice)
    TextView mTextView_goodsOldPrice;
    @Bind(R.id.GoodsDetailSecondFragment_tv_goods_describe)
    TextView mTextView_goodsDescribe;
    @Bind(R.id.GoodsDetailSecondFragment_linear_follow)
    RelativeLayout mLinearLayout_follow;
    @Bind(R.id.GoodsDetailSecondFragment_iv_follow)
    ImageView mImageView_follow;
    @Bind(R.id.GoodsDetailSecondFragment_tv_follow)
    TextView mTextView_follow;
    @Bind(R.id.GoodsDetailSecondFragment_tv_buynow)
    TextView mTextView_buy;
    @Bind(R.id.textView_begin)
    TextView textView_begin;
    @Bind(R.id.textView_end)
    TextView textView_end;
    @Bind(R.id.view_1)
    View mView_1;
    @Bind(R.id.view_2)
    View mView_2;
    @Bind(R.id.goodsdetails_return)
    ImageView goodsdetails_return;
    @Bind(R.id.goodsdetails_share)
    ImageView goodsdetails_share;
    /**
     * Despite its name, this is the page's ObservableScrollView. Its scroll offset drives the
     * header fade in onScrollChanged.
     */
    @Bind(R.id.scrollView)
    ObservableScrollView mSwipeToLoadLayout;
    /**
     * Header bar. Its background starts fully transparent and its alpha follows the scroll
     * position.
     */
    @Bind(R.id.lin_0)
    RelativeLayout mRelativeLayout;
    /**
     * Bottom bar that setSkipCode greys out for states 1, 3, 4 and 5.
     */
    @Bind(R.id.lin22)
    RelativeLayout mLinearLayout;
    /**
     * Divider under the header, shown only when scrollY is above 200.
     */
    @Bind(R.id.view)
    View v;
    @Bind(R.id.GoodsDetailSecondFragment_linear_leavemessage)
    RelativeLayout mLayout_leavemessage;
    @Bind(R.id.GoodsDetailSecondFragment_ll_buynow)
    LinearLayout mLayout_buynow;
    /**
     * Status label shown in place of the buy bar in states 1, 3, 4 and 5. setSkipCode sets its
     * text.
     */
    @Bind(R.id.tv_yixiajia)
    TextView mTextView_tv_yixiajia;
    @Bind(R.id.saling)
    RelativeLayout mLayout_saling;

    GestureDetector mDetector;

    private boolean isLove = false;//是否收藏（跳转页面传递isLove）
    /**
     * List position received from the launching screen and returned unchanged by setData, so the
     * caller can update that row.
     */
    private int mPosition;
    private boolean isFollow = false;//收藏接口判断是否已经收藏该商品
    private Long mGoodsID;
    private ArrayList<String> mList;//主图在前的全部图片
    private ArrayList<String> mMlist;//除去主图以后的所有图片用于遍历
    /**
     * Set by the detail callback. Once it and mMsgLists are both non-null, updateView may run.
     */
    private GoodsDetailInformationResponseData.GoodsDetailInformationResponseBody mGoodsDetailInformationResponseBody;
    /**
     * Never null once getMessageSuccess has run, because a null list is replaced with an empty
     * one.
     */
    private List<GoodsDetailMessageResponseData.GoodsDetailMessageResponseBody.MsgList> mMsgLists;
    private GoodsDetailMessageResponseData.GoodsDetailMessageResponseBody mGoodsDetailMessageResponseBody;

    int skipCode;//根据判断状态，跳转过来

    /**
     * Messages are fetched again on every resume whatever this holds. Only the detail request
     * depends on it: a pager tap sets it to false, and the message actions set it to true.
     */
    private boolean flag = true;//为false时回到详情页不重新请求商品信息（查看图片后返回）

    /**
     * Every case from 1 to 5 hides the leave-message, follow and buy controls and both dividers.
     * Case 2 then shows the saling row; cases 1, 3, 4 and 5 show the status label with their own
     * text and grey the bar, and only case 1 also hides share. No case makes a hidden control
     * visible again, so a later call can only hide more. This touches bound views, so it must run
     * after binding.
     */
    public void setSkipCode(int skipCode) {
        switch (skipCode) {
            case 1:
                mLayout_leavemessage.setVisibility(View.GONE);
                mLinearLayout_follow.setVisibility(View.GONE);
                mLayout_buynow.setVisibility(View.GONE);
                mView_1.setVisibility(View.GONE);
                mView_2.setVisibility(View.GONE);
                mTextView_tv_yixiajia.setVisibility(View.VISIBLE);
                mTextView_tv_yixiajia.setText("审核中");
                mLinearLayout.setBackgroundColor(getResources().getColor(R.color.viewline2));
                goodsdetails_share.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mLayout_leavemessage.setVisibility(View.GONE);
                mLinearLayout_follow.setVisibility(View.GONE);
                mLayout_buynow.setVisibility(View.GONE);
                mView_1.setVisibility(View.GONE);
                mView_2.setVisibility(View.GONE);
                mLayout_saling.setVisibility(View.VISIBLE);
                break;
            case 3:
                mLayout_leavemessage.setVisibility(View.GONE);
                mLinearLayout_follow.setVisibility(View.GONE);
                mLayout_buynow.setVisibility(View.GONE);
                mView_1.setVisibility(View.GONE);
                mView_2.setVisibility(View.GONE);
                mTextView_tv_yixiajia.setVisibility(View.VISIBLE);
                mTextView_tv_yixiajia.setText("已下架");
                mLinearLayout.setBackgroundColor(getResources().getColor(R.color.viewline2));
                break;
            case 4:
                mLayout_leavemessage.setVisibility(View.GONE);
                mLinearLayout_follow.setVisibility(View.GONE);
                mLayout_buynow.setVisibility(View.GONE);
                mView_1.setVisibility(View.GONE);
                mView_2.setVisibility(View.GONE);
                mTextView_tv_yixiajia.setVisibility(View.VISIBLE);
                mTextView_tv_yixiajia.setText("审核未通过");
                mLinearLayout.setBackgroundColor(getResources().getColor(R.color.viewline2));
                break;
            case 5:
                mLayout_leavemessage.setVisibility(View.GONE);
                mLinearLayout_follow.setVisibility(View.GONE);
                mLayout_buynow.setVisibility(View.GONE);
                mView_1.setVisibility(View.GONE);
                mView_2.setVisibility(View.GONE);
                mTextView_tv_yixiajia.setVisibility(View.VISIBLE);
                mTextView_tv_yixiajia.setText("已售出");
                mLinearLayout.setBackgroundColor(getResources().getColor(R.color.viewline2));
                break;
            // 0 is the default when the intent has no "type" extra, and it leaves the full buyer
            // layout as inflated.
            case 0:

                break;
        }
    }

    @Override
    protected int getContentLayoutID() {
        // The base class inflates this layout. Its ids must match every lookup in the view binder.
        return R.layout.home_fragment_goodstdetail_second;
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        L.e(Constans.CURRENT_SHARE_URL);
        mGoodsID = getActivity().getIntent().getLongExtra("goodsID",0);
        skipCode = getActivity().getIntent().getIntExtra("type", 0);
        mPosition = getActivity().getIntent().getIntExtra("position", 0);
        isLove=getActivity().getIntent().getBooleanExtra("isLove", false);
        L.e(mPosition + "detail");
        setSkipCode(skipCode);
        // setFlags replaces all paint flags, so anti-aliasing is OR'd in next to strike-through
        // rather than being lost.
        mTextView_goodsOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mTextView_goodsOldPrice.getPaint().setAntiAlias(true);//抗锯齿
        // Status 0 is used before data arrives, 1 after updateView fills the page, and 3 on
        // errors.
        setCurrentViewStatus(0);
        // The header starts at alpha 0 in blue. The first scroll callback repaints it in white, at
        // an alpha that depends on the offset.
        mRelativeLayout.setBackgroundColor(ScrollUtils.getColorWithAlpha(0, getResources().getColor(R.color.blue)));
        // These two registrations feed the page counter and the header fade. Both callbacks touch
        // bound views.
        mViewPager.addOnPageChangeListener(this);
        mSwipeToLoadLayout.setScrollViewCallbacks(this);
    }

    @Override
    public void onResume() {
        // Runs on first show and on every return from another screen. The detail request is
        // skipped when flag is false. The message list is always fetched again, and because the
        // earlier detail body is kept, the message callback alone can rebuild the page.
        super.onResume();
        if (flag) {
            APIHelper.getInstance().putAPI(new GoodsDetailInformationAPI(this, mGoodsID));
        }
        APIHelper.getInstance().putAPI(new GoodsDetailMessageAPI(this, mGoodsID, "topTen", 1));
        // Pairs with onPageEnd in onPause, under the same page name.
        MobclickAgent.onPageStart("GoodsDetailSecondFragment");
    }

    @Override
    public void onClickLeftBtn(DefaultDialog defaultDialog) {
        defaultDialog.dismiss();
    }

    @Override
    public void onClickRightBtn(DefaultDialog defaultDialog) {
        // The right button opens login with request code 19 and then dismisses the prompt.
        LoginActivity.start((BaseActivity) getActivity(), null, 19);
        defaultDialog.dismiss();

    }

    @Override
    protected int getErrorLayoutID() {
        return super.getErrorLayoutID();
    }

    @OnClick({R.id.base_fragment_tv_againloading, R.id.GoodDetailFragment_viewPager,
            R.id.GoodsDetailSecondFragment_linear_messagemore,
            R.id.goodsdetails_return, R.id.goodsdetails_share, R.id.GoodsDetailSecondFragment_linear_leavemessage,
            R.id.GoodsDetailSecondFragment_linear_follow,R.id.GoodsDetailSecondFragment_tv_buynow,R.id.saling})
    public void onViewClick(View view) {
        // One handler for every bound click target, chosen by view id.
        switch (view.getId()) {
            case R.id.base_fragment_tv_againloading://请求无网络,重新加载
                // Reload resets the status and sends both requests again. updateView runs only
                // after both have answered.
                setCurrentViewStatus(0);
                APIHelper.getInstance().putAPI(new GoodsDetailInformationAPI(this, mGoodsID));
                APIHelper.getInstance().putAPI(new GoodsDetailMessageAPI(this, mGoodsID, "topTen", 1));
                break;
            case R.id.GoodDetailFragment_viewPager://查看所图片
                // Opens the gallery on the non-main images, starting at index 0. mMlist is filled
                // by updateView only when the goods has pictures.
                GoodsImageActivity.start((BaseActivity) getActivity(), mMlist, 0, 0);
                break;

            case R.id.GoodsDetailSecondFragment_linear_messagemore://查看更多留言
                HomeMessageActivity.start((BaseActivity) getActivity(), mGoodsID, Long.valueOf(0), 2,
                        Long.valueOf(0));
                break;
            case R.id.goodsdetails_return://返回
                // The back button returns a result to the caller rather than only finishing.
                setData();
                break;
            case R.id.goodsdetails_share://分享
                showShareDialog(getBaseActivity());
                break;
            case R.id.GoodsDetailSecondFragment_linear_leavemessage://留言
                // Logged-out users get the login prompt. Its right button is handled by
                // onClickRightBtn, and each action passes its own tag string to showDialog.
                if (UserHelper.getInstance().checkLoginState()) {
                    //买家留言增加回调，回调刷新留言目录
                    HomeMessageActivity.start((BaseActivity) getActivity(), mGoodsID, Long.valueOf(0), 2,
                            Long.valueOf(0), 20);
                    // Setting flag to true makes the next resume fetch the details as well as the
                    // messages.
                    flag = true;
                } else {
                    //弹窗到登录页
                    showDialog(new DefaultDialog(getResources().getString(R.string.mine_settings_loginhint),
                            getResources().getString(R.string.cancel), getResources().getString(R.string.activity_login_login), this), "buy");

                }
                MobclickAgent.onEvent(getBaseActivity(), "LeaveNote");
                break;

            case R.id.GoodsDetailSecondFragment_linear_follow://收藏

                if (UserHelper.getInstance().checkLoginState()) {
                    // isFollow chooses between unfollow and follow. Both show the update window
                    // first, and each request's callbacks close it in success and in failure.
                    if (isFollow) {
                        ((BaseActivity) getActivity()).showUpdateWindow();
                        APIHelper.getInstance().putAPI(new DelAttentionAPI(this, mGoodsID));
                    } else {
                        ((BaseActivity) getActivity()).showUpdateWindow();
                        APIHelper.getInstance().putAPI(new FollowGoodsAPI(this, mGoodsID));
                    }


                } else {
                    //弹窗到登录页
                    showDialog(new DefaultDialog(getResources().getString(R.string.mine_settings_loginhint),
                            getResources().getString(R.string.cancel), getResources().getString(R.string.activity_login_login), this), "follow");
                }
                // The analytics event fires whether or not the user was logged in.
                MobclickAgent.onEvent(getBaseActivity(), "Follow");
                break;

            case R.id.GoodsDetailSecondFragment_tv_buynow://购买
                if (UserHelper.getInstance().checkLoginState()) {
                    // Starts order confirmation, then asks the activity to finish the screens
                    // tagged "home".
                    CommitOrderActivity.start((BaseActivity) getActivity(), mGoodsID);
                    ((BaseActivity) getActivity()).finishActivities("home");//关闭部分界面
                } else {
                    //弹窗到登录页
                    showDialog(new DefaultDialog(getResources().getString(R.string.mine_settings_loginhint),
                            getResources().getString(R.string.cancel), getResources().getString(R.string.activity_login_login), this), "buy");

                }
                MobclickAgent.onEvent(getBaseActivity(), "OrderNow");
                break;

            // The entry shown in state 2 in place of the hidden bottom bar. It opens the same
            // message screen and also requires login.
            case R.id.saling://留言
                //是否登录
                if (UserHelper.getInstance().checkLoginState()) {
                    HomeMessageActivity.start((BaseActivity) getActivity(), mGoodsID, Long.valueOf(0), 2,
                            Long.valueOf(0));
                } else {
                    //弹窗到登录页
                    showDialog(new DefaultDialog(getResources().getString(R.string.mine_settings_loginhint),
                            getResources().getString(R.string.cancel), getResources().getString(R.string.activity_login_login), this), "buy");
                }
                MobclickAgent.onEvent(getBaseActivity(), "LeaveNote");

                break;
        }
    }

    /**
     * Returns position and isLove with HomePageListFragment.DETAIL_CODE and closes the activity,
     * so the list screen can update the row at that position.
     */
    public void setData() {
        Intent intent = new Intent(getBaseActivity(), MainActivity.class);
        intent.putExtra("position", mPosition);
        intent.putExtra("isLove", isLove);
        getBaseActivity().setResult(HomePageListFragment.DETAIL_CODE, intent);
        getBaseActivity().finish();
    }

    public void showShare() {
        showShareDialog(getBaseActivity());
    }

    /**
     * Both fields start null and only their callbacks set them. This becomes true once each
     * request has answered successfully at least once, and it stays true afterwards.
     */
    public boolean getAllInformationResult() {//判断两个接口是否均已成功
        if (mGoodsDetailInformationResponseBody != null && mMsgLists != null) return true;
        else return false;
    }

    /**
     * Replacing null with an empty list keeps the readiness check passing when the server has no
     * messages.
     */
    public void getMessageSuccess(List<GoodsDetailMessageResponseData.GoodsDetailMessageResponseBody.MsgList> msgList) {
        if(msgList == null){
            mMsgLists = new ArrayList<GoodsDetailMessageResponseData.GoodsDetailMessageResponseBody.MsgList>();
        }else {
            mMsgLists = msgList;
        }
        if (getAllInformationResult()) updateView();
    }

    public void getGoodsDetailInformationSuccess(GoodsDetailInformationResponseData.GoodsDetailInformationResponseBody goodsDetailInformationResponseBody) {
        mGoodsDetailInformationResponseBody = goodsDetailInformationResponseBody;
        if (getAllInformationResult()) updateView();
    }

    //返回带正方形的imageView
    private ImageView getImageView(String url) {
        SquareImage imageView = new SquareImage(getContext());
        ImageHelper.getInstance().get(url, imageView);
        return imageView;
    }

    /**
     * A null bound field means the views have been unbound, so the method only sets the error
     * status and touches nothing else.
     */
    public void updateView() {
        if(mCircleImageView_headportrait == null){
            setCurrentViewStatus(3);
            return;
        }
        GoodsDetailInformationResponseData.GoodsDetailInformationResponseBody.GoodsEntity goodsEntity = mGoodsDetailInformationResponseBody.goods;
        GoodsDetailInformationResponseData.GoodsDetailInformationResponseBody.AppraisalEntity appraisal = mGoodsDetailInformationResponseBody.appraisal;
        ImageHelper.getInstance().get(goodsEntity.user.icon, mCircleImageView_headportrait);


        //设置默认头像
        ImageHelper.getInstance().get(goodsEntity.user.icon, mCircleImageView_headportrait, R.drawable.home_usericon);

        mTextView_username.setText(goodsEntity.user.nickName);


        // The pager and counter are set up only when there is at least one picture. Otherwise the
        // pager keeps whatever adapter it had before.
        if (goodsEntity.goodsMainPicList.size() > 0) {
            mList = paiXuisMain(mGoodsDetailInformationResponseBody);
            mMlist = paiXuDetails(mGoodsDetailInformationResponseBody);
            // The end label shows the number of non-main images. getCurrentItem is 0-based, so
            // with three images the labels read 0 and 3 until onPageScrolled writes position + 1.
            textView_end.setText("" + mMlist.size());
            textView_begin.setText("" + mViewPager.getCurrentItem());
            // The adapter pages over mMlist only, so the main image never appears as a page.
            PagerAdapter pagerAdapter = new PagerAdapter() {
                @Override
                public int getCount() {
                    return mMlist.size();
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }

                @Override
                public Object instantiateItem(ViewGroup container, final int position) {
                    // Each page is a new square image, center-cropped to fill its square.
                    SquareImage squareImage = new SquareImage(getContext());

                    squareImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    ImageHelper.getInstance().get(mMlist.get(position), squareImage);

                    container.addView(squareImage);
                    squareImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a page opens the gallery at that page. Clearing flag stops
                            // the next resume from fetching the details again.
                            GoodsImageActivity.start((BaseActivity) getActivity(), mMlist, 0, position);
                            flag = false;
                        }
                    });
                    return squareImage;
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    // Each page object is its own view, so an identity check is enough.
                    return view == object;
                }
            };
            mViewPager.setAdapter(pagerAdapter);
        }


        // Server status overrides the bar: 10 goes to state 1 (审核中), 11 to 4 (审核未通过), 12 and 13 to
        // 3 (已下架), and 90 to 5 (已售出). Since setSkipCode never restores views, a launch state and a
        // server state can add up.
        switch (goodsEntity.goodsStatus) {

            case 10:
                setSkipCode(1);
                break;
            case 11:
                setSkipCode(4);
                break;
            case 12:
                setSkipCode(3);
                break;
            case 13:
                setSkipCode(3);
                break;
            case 90:
                setSkipCode(5);
                break;
        }



        mTextView_browseNumber.setText(goodsEntity.visitTimes);

        mTextView_collectionNumber.setText(goodsEntity.collectionTimes);

        // goodsMsgTimes is put inside the header text as is, for example "给卖家的留言(7)".
        mTextView_messageNumber.setText("给卖家的留言(" + goodsEntity.goodsMsgTimes + ")");

        mTextView_goodsName.setText(goodsEntity.goodsName);

        // The cast truncates toward zero, so a price of 1299.9 shows as "1299".
        mTextView_goodsNewPrice.setText("" + (int) goodsEntity.goodsPrice);

        // Exactly 0 means there is no old price to strike through.
        if (goodsEntity.goodsBuyPrice == 0) {
            mTextView_goodsOldPrice.setVisibility(View.GONE);
        } else {
            mTextView_goodsOldPrice.setText("¥ " + (int) goodsEntity.goodsBuyPrice);
            mTextView_goodsOldPrice.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(goodsEntity.goodsDesc)) {
            mTextView_goodsDescribe.setText(getString(R.string.home_goods_message_empty));
        } else {
            mTextView_goodsDescribe.setText(goodsEntity.goodsDesc);
        }
        // Old rows are cleared first, because updateView runs again after each resume and would
        // otherwise stack duplicate rows.
        mLinearLayout_buyerMessage.removeAllViews();
        // The empty-list case shows the placeholder layout and hides the "more" link.
        if (mMsgLists == null || mMsgLists.size() == 0) {

            View v = LayoutInflater.from(getContext()).inflate(R.layout.home_fragment_goodsdetail_message_empty, null, false);
            mLinearLayout_buyerMessage.addView(v);
            mLinearLayout_more.setVisibility(View.GONE);
        } else {
            // One inflated row per message, in server order.
            for (int i = 0; i < mMsgLists.size(); i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.home_fragment_message_list_item, null, false);
                TextView username = (TextView) view.findViewById(R.id.home_fragment_message_item_tv_username);
                TextView content = (TextView) view.findViewById(R.id.home_fragment_message_item_tv_content);
                TextView time = (TextView) view.findViewById(R.id.home_fragment_message_item_tv_time);
                ImageView usericon = (ImageView) view.findViewById(R.id.home_fragment_message_item_iv_usericon);
                username.setText(mMsgLists.get(i).msgFromUserName);
                time.setText(mMsgLists.get(i).msgTime);
                // head_no_login is passed as the fallback for the user icon.
                ImageHelper.getInstance().get(mMsgLists.get(i).icon, usericon, R.mipmap.head_no_login);
                if (mMsgLists.get(i).source == 1) {
                    content.setText(mMsgLists.get(i).msgContent);
                } else {
                    content.setText(String.valueOf("回复@" + mMsgLists.get(i).msgToUserName + ": " + mMsgLists.get(i).msgContent));
                }
                // Tapping a row opens the full message screen and sets flag, so the details
                // refresh on return.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flag = true;
                        HomeMessageActivity.start((BaseActivity) getActivity(), mGoodsID, Long.valueOf(0), 2,
                                Long.valueOf(0));
                    }
                });
                mLinearLayout_buyerMessage.addView(view);
            }
            // The "more" link is made visible only with more than 5 messages. With 1 to 5 messages
            // its visibility is left unchanged.
            if (mMsgLists.size() > 5) {
                mLinearLayout_more.setVisibility(View.VISIBLE);
            }
        }

        // Marks the page as loaded.
        setCurrentViewStatus(1);
    }

    //主图在前，其余图片在后
    private ArrayList<String> paiXuisMain(GoodsDetailInformationResponseData.GoodsDetailInformationResponseBody goodsDetailInformationResponseBody) {
        // Finds the first isMain entry, adds it, resets i and then adds every non-main entry. With
        // [B, A(main), C]: i=0 adds nothing, i=1 adds A and resets, index 0 adds B, i=1 skips A,
        // i=2 adds C, giving [A, B, C]. With no main picture the list stays empty. A second isMain
        // entry is never added.
        boolean isLook = false;
        ArrayList<String> mList = new ArrayList<>();
        for (int i = 0; i < goodsDetailInformationResponseBody.goods.goodsMainPicList.size(); i++) {
            if (!isLook) {
                if (goodsDetailInformationResponseBody.goods.goodsMainPicList.get(i).isMain) {
                    mList.add(goodsDetailInformationResponseBody.goods.goodsMainPicList.get(i).picUrl);
                    isLook = true;
                    i = 0;
                }
            }
            if (isLook) {
                if (mList.size() >= 1 && !goodsDetailInformationResponseBody.goods.goodsMainPicList.get(i).isMain) {
                    mList.add(goodsDetailInformationResponseBody.goods.goodsMainPicList.get(i).picUrl);
                }
            }

        }
        return mList;
    }

    //不包括主图
    private ArrayList<String> paiXuDetails(GoodsDetailInformationResponseData.GoodsDetailInformationResponseBody goodsDetailInformationResponseBody) {
        // Assigns the field directly and also returns it. [B, A(main), C] gives [B, C]. With no
        // main picture, every picture is included.
        mMlist = new ArrayList<>();
        for (int i = 0; i < goodsDetailInformationResponseBody.goods.goodsMainPicList.size(); i++) {
            if (!goodsDetailInformationResponseBody.goods.goodsMainPicList.get(i).isMain) {
                mMlist.add(goodsDetailInformationResponseBody.goods.goodsMainPicList.get(i).picUrl);
            }
        }
        return mMlist;
    }

    /**
     * Shows the message as a toast and switches to the error status.
     */
    public void errorView(String msg) {
        showToast(msg);
        setCurrentViewStatus(3);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        L.d(position + "");
        // position is 0-based, hence the + 1: page index 2 shows "3". It runs repeatedly during a
        // swipe, so the label can show the page being left until the swipe settles.
        textView_begin.setText("" + (position + 1));
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        int baseColor = getResources().getColor(R.color.white);
        // Alpha ramps linearly over the first 200 of scroll: scrollY 50 gives 0.25, and 200 or
        // more gives 1.
        float alpha = Math.min(1, scrollY / 200f);
        mRelativeLayout.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, baseColor));
        // The divider appears only once the header is fully opaque.
        if (scrollY > 200) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    //取消收藏
    public static class DelAttentionAPI extends BaseAPI<GoodsDetailFragment, DelAttentionRequestBody, DelAttentionResponseDate> {
        private DelAttentionRequestBody delAttentionRequestBody;

        public DelAttentionAPI(GoodsDetailFragment goodsDetailSecondFragment, long goodsID) {
            super(goodsDetailSecondFragment);
            delAttentionRequestBody = new DelAttentionRequestBody(goodsID);
        }

        @Override
        protected DelAttentionRequestBody getRequestBody() {
            return delAttentionRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "delOneWish";
        }

        @Override
        protected Class<DelAttentionResponseDate> getResponseDataClazz() {
            return DelAttentionResponseDate.class;
        }

        @Override
        protected void onResponse(GoodsDetailFragment goodsDetailSecondFragment, DelAttentionResponseDate attentionResponseData) {
                // The update window closes first, whatever the outcome.
                goodsDetailSecondFragment.getBaseActivity().closeUpdateWindow();
            if (attentionResponseData.head.resCode == 0) {
                // isLove set to false is what setData hands back to the caller.
                goodsDetailSecondFragment.isLove = false;
                goodsDetailSecondFragment.delSuccess();
            } else {
                goodsDetailSecondFragment.delFail();
            }
        }

        @Override
        protected void onErrorResponse(GoodsDetailFragment goodsDetailSecondFragment, int errorCode, String msg) {
            goodsDetailSecondFragment.getBaseActivity().closeUpdateWindow();
            goodsDetailSecondFragment.delFail();
        }
    }

    public static class DelAttentionRequestBody extends RequestBody {
        private long goodsID;

        public DelAttentionRequestBody(long goodsID) {
            this.goodsID = goodsID;
        }
    }

    public static class DelAttentionResponseDate extends ResponseData<DelAttentionResponseDate.DelAttentionResponseBody>{
        public static class DelAttentionResponseBody extends ResponseData.ResponseBody{

        }
    }

    private void delFail() {
        // Keeps isFollow true, so the next tap tries to unfollow again.
        showToast("取消失败");
        isFollow=true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void delSuccess() {
        // Resets the button and lowers the shown collection count, clamped at 0: "3" becomes "2"
        // and "0" stays "0". The count is parsed from the text view's current text.
        showToast("关注取消成功");
        isFollow=false;
        mImageView_follow.setImageResource(R.drawable.goodsdetail_concern);
        mTextView_follow.setText(R.string.home_goods_follow);
        String oldNum = (String) mTextView_collectionNumber.getText();
        int newNum = Integer.valueOf(oldNum);
        newNum--;
        if (newNum < 0) {
            newNum = 0;
        }
        mTextView_collectionNumber.setText(newNum + "");

    }


    public void followSuccess() {
        // Raises the shown count by one, for example "4" to "5". isFollow is set last, so the next
        // tap sends an unfollow.
        showToast(getResources().getString(R.string.home_goods_follow_success));
        ((BaseActivity) getActivity()).closeUpdateWindow();

        mTextView_follow.setText(R.string.home_goods_follow_textsuc);
        mImageView_follow.setImageResource(R.drawable.goodsdetail_concern_selected);
        String oldNum = (String) mTextView_collectionNumber.getText();
        int newNum = Integer.valueOf(oldNum);
        newNum++;
        mTextView_collectionNumber.setText(newNum + "");
        isFollow = true;
    }

    public void followFail(String result) {
        // Clears isFollow so the next tap sends a follow again, then closes the update window.
        showToast(result);
        isFollow = false;
            ((BaseActivity) getActivity()).closeUpdateWindow();
    }


    /**
     * Share image built from the first picture. Every platform button uses it.
     */
    UMImage image;//分享图片
    /**
     * The bottom share sheet, kept in a field so the button listener can dismiss it.
     */
    Dialog dialog_1;

    /**
     * Builds a progress dialog and assigns it to Config.dialog for the share library, then shows
     * the sheet. Buttons get listeners only when a first picture exists, so with no pictures the
     * sheet shows without listeners. existUMimage reads the detail body, so the detail response
     * must have arrived first.
     */
    public void showShareDialog(Context context) {
        CustomProgress dialog = new CustomProgress(context, R.style.Custom_Progress);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progressdialog);
        TextView tv = (TextView) dialog.findViewById(R.id.message);
        tv.setText("请稍等...");
        dialog.setCancelable(true);
        dialog.setOnCancelListener(null);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Dims the screen behind the dialog only slightly.
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);

        Config.dialog = dialog;


        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        dialog_1 = new Dialog(context, R.style.common_dialog);

        dialog_1.setContentView(view);
        dialog_1.show();
        if (existUMimage().isEmpty()) {
            //不使用友盟
            L.v("分享获取图片失败");
        } else {
            image = new UMImage(getBaseActivity(), mGoodsDetailInformationResponseBody.goods.goodsMainPicList.get(0).picUrl);

            shareListener(view);

        }
    }


    //友盟分享结果回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getBaseActivity()).onActivityResult(requestCode, resultCode, data);
    }

    //显示对话框
    public void showprogress(Context context, CharSequence message, boolean cancelable, DialogInterface.OnCancelListener
            cancelListener) {
        // Same dialog setup as in showShareDialog, but the caller picks the message and the cancel
        // behaviour. A null or empty message hides the text view. The dialog is only assigned to
        // Config.dialog, not shown here.
        CustomProgress dialog = new CustomProgress(context, R.style.Custom_Progress);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progressdialog);
        if (message == null || message.length() == 0) {
            dialog.findViewById(R.id.message).setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) dialog.findViewById(R.id.message);
            txt.setText(message);
        }
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);


        Config.dialog = dialog;

    }

    //获取分享用的主图地址
    public String existUMimage() {
        // Takes index 0 without checking isMain. An empty picture list gives an empty string.
        if (mGoodsDetailInformationResponseBody.goods.goodsMainPicList.isEmpty()) {
            return "";
        }
        String mUMurl = mGoodsDetailInformationResponseBody.goods.goodsMainPicList.get(0).picUrl;
        return mUMurl;
    }

    /**
     * Logs only QQ, WEIXIN and WEIXIN_CIRCLE results to the server. Other platforms, errors and
     * cancels send nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            switch (platform) {
                case QQ: {
                    // The arguments after the fragment are platform, model, logType and goodsID,
                    // in that order.
                    APIHelper.getInstance().putAPI(new ShareApi(GoodsDetailFragment.this, "0", "0", "0", "" + String.valueOf(mGoodsID)));
                    break;
                }
                case WEIXIN: {
                    APIHelper.getInstance().putAPI(new ShareApi(GoodsDetailFragment.this, "1", "0", "0", "" + String.valueOf(mGoodsID)));
                    break;
                }
                case WEIXIN_CIRCLE: {
                    APIHelper.getInstance().putAPI(new ShareApi(GoodsDetailFragment.this, "2", "0", "0", "" + String.valueOf(mGoodsID)));

                    break;
                }
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };


    public void shareListener(View view) {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Each platform button shares the same content: the image, a title prefix plus
                    // the goods name, goodsDesc as text, and CURRENT_SHARE_URL followed by the
                    // goods id as link.
                    case R.id.view_share_weixin: {
                        // 友盟分享微信

                        new ShareAction(getBaseActivity()).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
                                .withMedia(image).withTitle("[小珠快跑]" + mGoodsDetailInformationResponseBody.goods.goodsName)
                                .withText(mGoodsDetailInformationResponseBody.goods.goodsDesc)
                                .withTargetUrl(Constans.CURRENT_SHARE_URL + String.valueOf(mGoodsID)).share();

                        break;
                    }
                    case R.id.view_share_pengyou: {
                        new ShareAction(getBaseActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener)
                                .withMedia(image).withTitle("[小珠快跑]" + mGoodsDetailInformationResponseBody.goods.goodsName)
                                .withText(mGoodsDetailInformationResponseBody.goods.goodsDesc)
                                .withTargetUrl(Constans.CURRENT_SHARE_URL + String.valueOf(mGoodsID)).share();
                        break;
                    }
                    case R.id.view_share_QQ: {
                        new ShareAction(getBaseActivity()).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener)
                                .withMedia(image).withTitle("[小珠快跑]" + mGoodsDetailInformationResponseBody.goods.goodsName)
                                .withText(mGoodsDetailInformationResponseBody.goods.goodsDesc)
                                .withTargetUrl(Constans.CURRENT_SHARE_URL + String.valueOf(mGoodsID)).share();

                        break;
                    }
                    case R.id.textView_cancel: {

                        if (dialog_1.isShowing()) {
                            dialog_1.dismiss();
                        }
                    }
                }
                // Every button closes the sheet after acting. Cancel reaches this too, after its
                // own isShowing check.
                dialog_1.dismiss();
            }

        };
        //加载布局
        ViewGroup mViewWeixin = (ViewGroup) view.findViewById(R.id.view_share_weixin);
        ViewGroup mViewPengyou = (ViewGroup) view.findViewById(R.id.view_share_pengyou);
        ViewGroup mViewQQ = (ViewGroup) view.findViewById(R.id.view_share_QQ);
        TextView textView_cancel = (TextView) view.findViewById(R.id.textView_cancel);

        mViewWeixin.setOnClickListener(clickListener);
        mViewPengyou.setOnClickListener(clickListener);
        mViewQQ.setOnClickListener(clickListener);
        textView_cancel.setOnClickListener(clickListener);


        Window window = dialog_1.getWindow();
        // Padding is removed so the sheet spans the screen edge to edge, and the width and gravity
        // below pin it to the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.BOTTOM;// 设置dialog显示的位置
        window.setAttributes(wl);


    }

    /**
     * Share-logging request. getRequestBody builds a new body from the stored strings on each
     * call, and the outcome is only logged.
     */
    private static class ShareApi extends BaseAPI<GoodsDetailFragment, ShareApiRequestBody, ShareApiResponseData> {
        protected ShareApi(GoodsDetailFragment goodsDetailFragment, String platform, String model, String logType, String goodsID) {
            super(goodsDetailFragment);
            this.platform = platform;
            this.model = model;
            this.logType = logType;
            this.goodsId = goodsID;
        }

        /**
         * 分享的平台 0 qq 1微信 2微信朋友圈
         */
        String platform;

        String model;

        String logType;

        /**
         * 商品ID
         */
        String goodsId;

        @Override
        protected ShareApiRequestBody getRequestBody() {
            return new ShareApiRequestBody(platform, model, logType, goodsId);
        }

        @Override
        protected String getRequestType() {
            return "shareLogRecord";
        }

        @Override
        protected Class<ShareApiResponseData> getResponseDataClazz() {
            return ShareApiResponseData.class;
        }

        @Override
        protected void onResponse(GoodsDetailFragment goodsDetailFragment, ShareApiResponseData shareApiResponseData) {
            // Only the response code is logged. The page itself is not changed.
            L.i(shareApiResponseData.head.resCode + "");
        }

        @Override
        protected void onErrorResponse(GoodsDetailFragment goodsDetailFragment, int errorCode, String msg) {
            L.i("向后台发送消息失败");
        }
    }



    private static class ShareApiRequestBody extends RequestBody {
        String platform;

        String logType;
        String model;
        String goodsId;

        public ShareApiRequestBody(String platform, String logType, String model, String goodsId) {
            this.platform = platform;
            this.logType = logType;
            this.model = model;
            this.goodsId = goodsId;
        }
    }

    private static class ShareApiResponseData extends ResponseData<ShareApiResponseData.ShareApiResponseBody> {
        public static class ShareApiResponseBody extends ResponseBody {
        }
    }



    @Override
    public void onPause() {

        // Ends the analytics page opened by onPageStart in onResume.
        super.onPause();
        MobclickAgent.onPageEnd("GoodsDetailSecondFragment");
    }
}
