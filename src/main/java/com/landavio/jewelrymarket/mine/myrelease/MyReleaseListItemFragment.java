/*
 * Shows one paged list of the user's released goods for a single goods type code, fetches its rows
 * through APIHelper, and lets each row open its details, open RestartIssueActivity, or take down
 * or delete its goods. The refresh paths (onRefresh, onResume, a visible hint and the error
 * button) each set mPageNO back to 1 and queue MyReleaseListItemAPI with REQUEST_REFRESH.
 * onLoadMore raises mPageNO and queues REQUEST_LOADMORE, and the API's onResponse then replaces or
 * appends rows by that request type. Take-down and delete go through a DefaultDialog tagged "XJ"
 * or "SCDD" and show the activity's update window. Their APIs close that window and call onResume
 * to reload page 1, while the nested body and data classes define what each API hands to BaseAPI
 * and the class its response is read into.
 */
package com.landavio.jewelrymarket.mine.myrelease;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landavio.dmbase.activity.AbsBaseListFragment;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.base.utils.Deduplication;
import com.landavio.jewelrymarket.base.utils.WindowParameter;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.components.list.DefaultListFragment;
import com.landavio.jewelrymarket.home.GoodsDetail.GoodsDetailActivity;
import com.landavio.jewelrymarket.sale.HomeSaleActivity;

import java.util.List;

/**
 * The goods type code and title arrive through this constructor, so this lint check on fragment
 * constructors is suppressed. They also go into the arguments, where a fragment that the system
 * makes again with the empty constructor reads them.
 */
@SuppressLint("ValidFragment")
public class MyReleaseListItemFragment extends DefaultListFragment {

    /**
     * Window width read once in init; bindData sets the reason text of every row to half of it,
     * e.g. a width of 1080 gives 540.
     */
    private int width;
    protected boolean isVisible;
    /**
     * Sent as goodsTypeCode in every list request; 0 also picks base_fragment_under_empty as the
     * empty layout and skips wiring its go button, while any other value uses
     * mine_fragment_release_empty.
     */
    private int mGoodsTypeCode;
    private String mTitle;
    /**
     * Carried by MyReleaseListItemAPI: onResponse replaces the rows for REQUEST_REFRESH and
     * appends them for REQUEST_LOADMORE, and onErrorResponse undoes the page number only for
     * REQUEST_LOADMORE.
     */
    private static final int REQUEST_REFRESH = 1;
    private static final int REQUEST_LOADMORE = 2;
    /**
     * Page last requested, starting at 1. Refreshes reset it, onLoadMore raises it before its
     * request, and a failed load-more lowers it, so if page 3 fails it goes back to 2 and the next
     * load-more asks for 3 again.
     */
    private int mPageNO = 1;

    /**
     * The fields are set here and again in onCreate from the same arguments, so both paths end
     * with equal values.
     */
    public MyReleaseListItemFragment(int goodsTypeCode, String title) {
        mGoodsTypeCode = goodsTypeCode;
        mTitle = title;
        Bundle args = new Bundle();
        args.putInt("goodsTypeCode", goodsTypeCode);
        args.putString("title", title);
        setArguments(args);
    }

    /**
     * onCreate reads getArguments() without a null check, so an instance made with this
     * constructor needs its arguments set before onCreate.
     */
    public MyReleaseListItemFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system makes again (after a rotation or a restart) has only its
        // arguments.
        mGoodsTypeCode = getArguments().getInt("goodsTypeCode");
        mTitle = getArguments().getString("title");
    }

    @Override
    protected String getTitle() {
        return mTitle;
    }

    @Override
    protected int getMode() {
        return 3;
    }

    @Override
    protected void onRefresh() {
        // Pull-to-refresh restarts at page 1 so that the response replaces the rows instead of
        // appending.
        mPageNO = 1;
        APIHelper.getInstance().putAPI(new MyReleaseListItemAPI(this, mGoodsTypeCode, mPageNO, REQUEST_REFRESH));
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.base_fragment_def_list;
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        super.initContent(savedInstanceState, contentView);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Read once here; each bindData call uses this value rather than asking the window again.
        width = WindowParameter.getWindowWidth(getActivity());
    }

    @Override
    protected int getEmptyLayoutID() {
        // Only mine_fragment_release_empty holds the mine_release_gogo button that initEmpty wires
        // for a nonzero code.
        return mGoodsTypeCode == 0 ? R.layout.base_fragment_under_empty : R.layout.mine_fragment_release_empty;
    }

    @Override
    protected int getErrorLayoutID() {
        return R.layout.base_fragment_error_layout;
    }

    @Override
    protected void initError(Bundle savedInstanceState, final View errorView) {
        // The retry button in base_fragment_error_layout.
        Button emptyBtn = (Button)errorView.findViewById(R.id.base_fragment_tv_againloading);
        emptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests page 1 as a refresh and resets mPageNO to match.
                setCurrentViewStatus(0);
                mPageNO = 1;
                APIHelper.getInstance().putAPI(new MyReleaseListItemAPI(MyReleaseListItemFragment.this, mGoodsTypeCode, mPageNO, REQUEST_REFRESH));
            }
        });
    }

    @Override
    protected void initEmpty(Bundle savedInstanceState, View emptyView) {
        Button emptyBtn = null;
        // The button is looked up only when getEmptyLayoutID chose mine_fragment_release_empty,
        // the layout that holds it.
        if (mGoodsTypeCode != 0) {
            emptyBtn = (Button) emptyView.findViewById(R.id.mine_release_gogo);
            emptyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens HomeSaleActivity from the hosting activity.
                    HomeSaleActivity.start(getBaseActivity());
                }
            });
        }
        super.initEmpty(savedInstanceState,emptyView);
    }

    @Override
    protected void onLoadMore() {
        // Raised before the request so the API sends the next page; onErrorResponse lowers it
        // again if that request fails.
        mPageNO++;
        APIHelper.getInstance().putAPI(new MyReleaseListItemAPI(this, mGoodsTypeCode, mPageNO, REQUEST_LOADMORE));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A hidden hint only reaches the super call. A visible hint refetches
        // page 1 every time.
        if (isVisibleToUser) {
            setCurrentViewStatus(0);
            mPageNO = 1;
            // ReleaseViewPager calls this right after the constructor, before onCreate, so the
            // request here uses the goods type code set by the constructor.
            APIHelper.getInstance().putAPI(new MyReleaseListItemAPI(this, mGoodsTypeCode, mPageNO, REQUEST_REFRESH));
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume reloads page 1 each time, so coming back from GoodsDetailActivity or
        // RestartIssueActivity refetches the rows; UnderMyReleaseAPI and DelMyReleaseAPI also call
        // it directly to reload after a change.
        setCurrentViewStatus(0);
        mPageNO = 1;
        APIHelper.getInstance().putAPI(new MyReleaseListItemAPI(this, mGoodsTypeCode, mPageNO, REQUEST_REFRESH));
    }

    @Override
    protected BaseListItem getListItem(int itemType) {
        // Every row uses the same item class, so itemType is not read.
        return new MyReleaseListItem();
    }

    /**
     * Row taps are handled inside MyReleaseListItem through mine_release_listitem_layout_detail
     * instead of here.
     */
    @Override
    protected void onItemClick(AbsBaseListFragment.AbsListItem listItem, int position) {

    }

    /**
     * One row view. It keeps goodId and code from the last bindData so its click and dialog
     * handlers act on the goods now shown, and as an inner class it reaches the fragment's width,
     * activity and showDialog.
     */
    public class MyReleaseListItem extends BaseListItem<MyReleaseListItemResponseData.MyReleaseListItemResponseBody.OrderList>
            implements View.OnClickListener, DefaultDialog.IDefaultDialogClickListener{
        private TextView mTextView_time, mTextView_goodsstate, mTextView_goodsname, mTextView_pricenew, mTextView_del, mTextView_edit, mTextView_release, mTextView_under, mTextView_reason;
        private ImageView mImageView_goodspic;

        /**
         * Both are overwritten on each bind, so a reused row view always acts on the row it last
         * showed.
         */
        private Long goodId;
        private int code;
        private LinearLayout mLinear;

        @Override
        public int getItemLayout() {
            return R.layout.mine_view_release_listitem;
        }

        @Override
        public void init(View contentView) {
            mTextView_time = (TextView) contentView.findViewById(R.id.mine_release_listitem_textview_time);
            mTextView_goodsstate = (TextView) contentView.findViewById(R.id.mine_release_listitem_textview_goodsstate);
            mImageView_goodspic = (ImageView) contentView.findViewById(R.id.mine_release_listitem_imageview_goodspic);
            mTextView_goodsname = (TextView) contentView.findViewById(R.id.mine_release_listitem_textview_goodsname);
            mTextView_pricenew = (TextView) contentView.findViewById(R.id.mine_release_listitem_textview_pricenew);
            mTextView_del = (TextView) contentView.findViewById(R.id.mine_release_listitem_btn_del);
            mTextView_edit = (TextView) contentView.findViewById(R.id.mine_release_listitem_btn_edit);
            mTextView_release = (TextView) contentView.findViewById(R.id.mine_release_listitem_btn_relaese);
            mTextView_under = (TextView) contentView.findViewById(R.id.mine_release_listitem_btn_under);
            mTextView_reason = (TextView) contentView.findViewById(R.id.mine_release_listitem_btn_reason);
            mLinear = (LinearLayout) contentView.findViewById(R.id.mine_release_listitem_layout_detail);
            // All clickable children share this listener, and onClick branches on the view id.
            mTextView_edit.setOnClickListener(this);
            mTextView_release.setOnClickListener(this);
            mTextView_under.setOnClickListener(this);
            mTextView_del.setOnClickListener(this);
            mLinear.setOnClickListener(this);
        }

        @Override
        public void bindData(MyReleaseListItemResponseData.MyReleaseListItemResponseBody.OrderList t) {
            goodId = t.goodsID;
            code = t.goodStatusCode;
            mTextView_time.setText(t.createTime);
            mTextView_goodsstate.setText(t.goodStatusDes);
            mTextView_goodsname.setText(t.goodsName);
            mTextView_pricenew.setText(t.goodsPrice);
            ImageHelper.getInstance().get(t.goodsPicUrl, mImageView_goodspic);
            mTextView_reason.setText(t.remark);
            // New layout params on each bind give the reason text wrap-content height and half the
            // window width, e.g. 720 gives 360.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.width=width/2;
            mTextView_reason.setLayoutParams(lp);
            // The status code picks which buttons show. Each listed case sets all five views, so a
            // reused row carries nothing over, while a code that is not listed leaves the
            // visibility from the previous bind as it was.
            switch (t.goodStatusCode) {
                case 10:
                    mTextView_del.setVisibility(View.GONE);
                    mTextView_release.setVisibility(View.GONE);
                    mTextView_edit.setVisibility(View.GONE);
                    mTextView_under.setVisibility(View.GONE);
                    mTextView_reason.setVisibility(View.GONE);
                    break;
                // Only code 11 shows the reason text, together with delete and release; 12 and 13
                // show the same two buttons without it.
                case 11:
                    mTextView_del.setVisibility(View.VISIBLE);
                    mTextView_release.setVisibility(View.VISIBLE);
                    mTextView_edit.setVisibility(View.GONE);
                    mTextView_under.setVisibility(View.GONE);
                    mTextView_reason.setVisibility(View.VISIBLE);
                    break;
                case 12:
                    mTextView_del.setVisibility(View.VISIBLE);
                    mTextView_release.setVisibility(View.VISIBLE);
                    mTextView_edit.setVisibility(View.GONE);
                    mTextView_under.setVisibility(View.GONE);
                    mTextView_reason.setVisibility(View.GONE);
                    break;
                case 13:
                    mTextView_del.setVisibility(View.VISIBLE);
                    mTextView_release.setVisibility(View.VISIBLE);
                    mTextView_edit.setVisibility(View.GONE);
                    mTextView_under.setVisibility(View.GONE);
                    mTextView_reason.setVisibility(View.GONE);
                    break;
                // Only code 20 shows edit and take-down, the two buttons that the other codes
                // hide.
                case 20:
                    mTextView_edit.setVisibility(View.VISIBLE);
                    mTextView_under.setVisibility(View.VISIBLE);
                    mTextView_del.setVisibility(View.GONE);
                    mTextView_release.setVisibility(View.GONE);
                    mTextView_reason.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void onClickLeftBtn(DefaultDialog defaultDialog) {
            // The left button only closes the dialog and sends nothing.
            defaultDialog.dismiss();
        }

        @Override
        public void onClickRightBtn(DefaultDialog defaultDialog) {
            // The tag given to showDialog in onClick tells which action was confirmed; a tag not
            // listed here leaves the dialog open.
            switch(defaultDialog.getTag()){
            case "SCDD":
                ((BaseActivity)getActivity()).showUpdateWindow();
                // The update window is shown before the request. UnderMyReleaseAPI and
                // DelMyReleaseAPI close it in their responses.
                APIHelper.getInstance().putAPI(new DelMyReleaseAPI(MyReleaseListItemFragment.this,goodId));
                defaultDialog.dismiss();
                break;
            case "XJ":
                ((BaseActivity)getActivity()).showUpdateWindow();
                // Same flow as "SCDD" but sends UnderMyReleaseAPI; goodId is the value from this
                // row's last bind.
                APIHelper.getInstance().putAPI(new UnderMyReleaseAPI(MyReleaseListItemFragment.this,goodId));
                defaultDialog.dismiss();
                break;
            }
        }



        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mine_release_listitem_layout_detail:
                    // The code from the last bindData picks the last argument for
                    // GoodsDetailActivity.start: 10 gives 1, 11 gives 4, 12 and 13 give 3, and 20
                    // gives 2. Any other code opens nothing, and the cast needs the host to be a
                    // MyReleaseActivity.
                    switch (code) {
                        case 10:
                            GoodsDetailActivity.start((MyReleaseActivity) getActivity(), goodId , 1);
                            break;
                        case 11:
                            GoodsDetailActivity.start((MyReleaseActivity) getActivity(), goodId ,4);
                            break;
                        case 12:
                            GoodsDetailActivity.start((MyReleaseActivity) getActivity(), goodId , 3);
                            break;
                        case 13:
                            GoodsDetailActivity.start((MyReleaseActivity) getActivity(), goodId , 3);
                            break;
                        case 20:
                            GoodsDetailActivity.start((MyReleaseActivity) getActivity(), goodId , 2);
                        default:
                    }
                    break;
                case R.id.mine_release_listitem_btn_edit:
                    // Edit and release both open RestartIssueActivity with the same goodId.
                    RestartIssueActivity.start((BaseActivity) getActivity(), goodId);
                    break;
                case R.id.mine_release_listitem_btn_under:
                    // The tag "XJ" routes this dialog's confirm button to the UnderMyReleaseAPI
                    // branch of onClickRightBtn.
                    DefaultDialog underDialog = new DefaultDialog("是否下架此商品", getResources().getString(R.string.cancel), getResources().getString(R.string.del_mine_attention_confirm), MyReleaseListItem.this);
                    MyReleaseListItemFragment.this.showDialog(underDialog, "XJ");
                    break;
                case R.id.mine_release_listitem_btn_relaese:
                    RestartIssueActivity.start((BaseActivity) getActivity(), goodId);
                    break;
                case R.id.mine_release_listitem_btn_del:
                    // Tagged "SCDD", which onClickRightBtn answers with DelMyReleaseAPI.
                    DefaultDialog delDialog = new DefaultDialog("是否删除此订单", getResources().getString(R.string.cancel), getResources().getString(R.string.del_mine_attention_confirm), MyReleaseListItem.this);
                    MyReleaseListItemFragment.this.showDialog(delDialog, "SCDD");
                    break;
            }
        }

    }

    /**
     * List request body holding the goods type code and the page number chosen by the fragment.
     */
    public static class MyReleaseListItemRequestBody extends RequestBody {
        private int goodsTypeCode;
        private int pageNo;

        public MyReleaseListItemRequestBody(int goodsTypeCode, int pageNo) {
            this.goodsTypeCode = goodsTypeCode;
            this.pageNo = pageNo;
        }
    }

    public static class MyReleaseListItemResponseData extends ResponseData<MyReleaseListItemResponseData.MyReleaseListItemResponseBody> {
        public static class MyReleaseListItemResponseBody extends ResponseData.ResponseBody {
            private List<OrderList> goodsList;
            private int pageNO;
            /**
             * Read after rows arrive: true hides the load-more footer and false shows it.
             */
            private boolean isEnd;

            /**
             * One goods row; getMatchKey returns goodsNO as the string that
             * Deduplication.IStringMatch asks for.
             */
            public static class OrderList implements Deduplication.IStringMatch {
                private String orderNO;
                private long goodsID;
                private String goodsNO;
                private String goodsName;
                private String goodsPrice;
                private String goodsPicUrl;
                private int goodStatusCode;
                private String goodStatusDes;
                private String createTime;
                private String remark;

                @Override
                public String getMatchKey() {
                    return goodsNO;
                }

            }
        }
    }

    /**
     * One list request per instance: the body is built once in the constructor, and requestType is
     * kept so that the response knows whether to replace or append.
     */
    public static class MyReleaseListItemAPI extends BaseAPI<MyReleaseListItemFragment, MyReleaseListItemRequestBody, MyReleaseListItemResponseData> {
        private MyReleaseListItemRequestBody requestBody;
        private int requestType;

        protected MyReleaseListItemAPI(MyReleaseListItemFragment myReleaseListItemFragment, int goodsTypeCode, int pageNo, int requestType) {
            super(myReleaseListItemFragment);
            requestBody = new MyReleaseListItemRequestBody(goodsTypeCode, pageNo);
            this.requestType = requestType;
        }

        @Override
        protected MyReleaseListItemRequestBody getRequestBody() {
            return requestBody;
        }

        @Override
        protected String getRequestType() {
            return "releaseList";
        }

        @Override
        protected Class<MyReleaseListItemResponseData> getResponseDataClazz() {
            return MyReleaseListItemResponseData.class;
        }

        @Override
        protected void onResponse(MyReleaseListItemFragment myReleaseListItemFragment, MyReleaseListItemResponseData myReleaseListItemResponseData) {
            // Nothing happens once the fragment has lost its activity; the branches below cast
            // getActivity() to BaseActivity to close the update window.
            if ((BaseActivity) myReleaseListItemFragment.getActivity() != null) {
                // A missing body sets status 3, the same status that onErrorResponse sets after a
                // failed refresh.
                if (myReleaseListItemResponseData.body == null) {
                    myReleaseListItemFragment.setCurrentViewStatus(3);
                } else {
                    // The null/empty list branch stops the pull, hides load-more after a
                    // load-more, and sets status 2 after a refresh.
                    if (myReleaseListItemResponseData.body.goodsList != null && myReleaseListItemResponseData.body.goodsList.size() != 0) {
                        switch (requestType) {
                            case REQUEST_REFRESH:
                                myReleaseListItemFragment.setData(myReleaseListItemResponseData.body.goodsList);
                                // After a refresh the list scrolls back to the first row.
                                myReleaseListItemFragment.setSelection(0);
                                break;
                            case REQUEST_LOADMORE:
                                myReleaseListItemFragment.addData(myReleaseListItemResponseData.body.goodsList);
                                break;
                        }
                        if (myReleaseListItemResponseData.body.isEnd) {
                            myReleaseListItemFragment.hideLoadMore();
                        } else {
                            myReleaseListItemFragment.showLoadMore();
                        }
                        myReleaseListItemFragment.stopPull();
                        // This branch closes the update window only if it is showing, while the
                        // empty-list branch closes it without checking.
                        if (((BaseActivity) myReleaseListItemFragment.getActivity()).updateWindowIsShowing()) {
                            ((BaseActivity) myReleaseListItemFragment.getActivity()).closeUpdateWindow();
                        }
                    } else {
                        myReleaseListItemFragment.stopPull();
                        if (requestType == REQUEST_LOADMORE) {
                            myReleaseListItemFragment.hideLoadMore();
                        } else {
                            myReleaseListItemFragment.setCurrentViewStatus(2);
                        }
                        ((BaseActivity) myReleaseListItemFragment.getActivity()).closeUpdateWindow();
                    }
                }
            }
        }

        @Override
        protected void onErrorResponse(MyReleaseListItemFragment myReleaseListItemFragment, int errorCode, String msg) {
            // The pull is stopped on every failure, whatever the request type.
            myReleaseListItemFragment.stopPull();
            // A failed load-more keeps the rows shown and gives its page back.
            if (requestType == REQUEST_LOADMORE) {
                myReleaseListItemFragment.mPageNO--;
            } else {
                myReleaseListItemFragment.setCurrentViewStatus(3);
            }
            myReleaseListItemFragment.showToast(msg);
            if (myReleaseListItemFragment.getBaseActivity().updateWindowIsShowing()) {
                myReleaseListItemFragment.getBaseActivity().closeUpdateWindow();
            }
        }
    }

    /**
     * Take-down request body carrying only the goods id.
     */
    public static class UnderMyReleaseRequestBody extends RequestBody {
        private long goodsID;

        public UnderMyReleaseRequestBody(long goodsID) {
            this.goodsID = goodsID;
        }
    }

    public static class UnderMyReleaseRequestData extends ResponseData<UnderMyReleaseRequestData.UnderResponseBody> {
        public static class UnderResponseBody extends ResponseData.ResponseBody {

        }
    }

    /**
     * Sends the take-down for one goods id. Both outcomes close the update window that
     * onClickRightBtn showed, and a success shows the head message and calls onResume to reload
     * page 1.
     */
    public static class UnderMyReleaseAPI extends BaseAPI<MyReleaseListItemFragment, UnderMyReleaseRequestBody, UnderMyReleaseRequestData> {
        private UnderMyReleaseRequestBody underMyReleaseRequestBody;

        public UnderMyReleaseAPI(MyReleaseListItemFragment myReleaseListItemFragment, long goodsID) {
            super(myReleaseListItemFragment);
            this.underMyReleaseRequestBody = new UnderMyReleaseRequestBody(goodsID);
        }

        @Override
        protected UnderMyReleaseRequestBody getRequestBody() {
            return underMyReleaseRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "unShelve";
        }

        @Override
        protected Class<UnderMyReleaseRequestData> getResponseDataClazz() {
            return UnderMyReleaseRequestData.class;
        }

        @Override
        protected void onResponse(MyReleaseListItemFragment myReleaseListItemFragment, UnderMyReleaseRequestData underMyReleaseRequestData) {
            ((BaseActivity)myReleaseListItemFragment.getActivity()).closeUpdateWindow();
            // A null body counts as failure and shows the error string; otherwise head.message is
            // shown.
            if (underMyReleaseRequestData.body == null) {
                myReleaseListItemFragment.showToast(myReleaseListItemFragment.getResources().getString(R.string.error));
            } else {
                myReleaseListItemFragment.showToast(underMyReleaseRequestData.head.message);
                // Calling onResume directly resets mPageNO to 1 and queues a fresh list request.
                myReleaseListItemFragment.onResume();
            }
        }

        @Override
        protected void onErrorResponse(MyReleaseListItemFragment myReleaseListItemFragment, int errorCode, String msg) {
            myReleaseListItemFragment.showToast(msg);
            ((BaseActivity) myReleaseListItemFragment.getActivity()).closeUpdateWindow();
        }
    }

    public static class DelMyReleaseRequestBody extends RequestBody {
        private long goodsID;

        public DelMyReleaseRequestBody(long goodsID) {
            this.goodsID = goodsID;
        }
    }

    public static class DelMyReleaseRequestData extends ResponseData<DelMyReleaseRequestData.DelResponseBody> {
        public static class DelResponseBody extends ResponseData.ResponseBody {

        }
    }

    /**
     * Same flow as UnderMyReleaseAPI, but with request type delGoods and the DelMyRelease body.
     */
    public static class DelMyReleaseAPI extends BaseAPI<MyReleaseListItemFragment, DelMyReleaseRequestBody, DelMyReleaseRequestData> {
        private DelMyReleaseRequestBody delMyReleaseRequestBody;

        public DelMyReleaseAPI(MyReleaseListItemFragment myReleaseListItemFragment, long goodsID) {
            super(myReleaseListItemFragment);
            this.delMyReleaseRequestBody = new DelMyReleaseRequestBody(goodsID);
        }

        @Override
        protected DelMyReleaseRequestBody getRequestBody() {
            return delMyReleaseRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "delGoods";
        }

        @Override
        protected Class<DelMyReleaseRequestData> getResponseDataClazz() {
            return DelMyReleaseRequestData.class;
        }

        @Override
        protected void onResponse(MyReleaseListItemFragment myReleaseListItemFragment, DelMyReleaseRequestData delMyReleaseRequestData) {
            ((BaseActivity)myReleaseListItemFragment.getActivity()).closeUpdateWindow();
            if (delMyReleaseRequestData.body == null) {
                myReleaseListItemFragment.showToast(myReleaseListItemFragment.getResources().getString(R.string.error));
            } else {
                myReleaseListItemFragment.showToast(delMyReleaseRequestData.head.message);
                // Reloads page 1 through onResume, as UnderMyReleaseAPI does after a take-down.
                myReleaseListItemFragment.onResume();
            }
        }

        @Override
        protected void onErrorResponse(MyReleaseListItemFragment myReleaseListItemFragment, int errorCode, String msg) {
            myReleaseListItemFragment.showToast(msg);
            ((BaseActivity) myReleaseListItemFragment.getActivity()).closeUpdateWindow();
        }
    }

}
