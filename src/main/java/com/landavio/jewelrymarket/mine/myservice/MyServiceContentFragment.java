/*
 * Shows one tab of the user's service orders as a paged list, loaded through the "serviceOrders"
 * request and filtered by an order type code. Every reload path (init, each resume, the tab
 * becoming visible, the retry text on the error view) queues a MineServiceContentAPI for page 0
 * tagged REQUEST_REFRESH, while load-more asks for one past the base list's page count. Each API
 * object keeps its tag, so onResponse knows whether to replace the list or append to it, and then
 * moves the fragment between the loading, content, empty and error views. The title and type code
 * are held in fields and also in the arguments bundle, which onCreate reads back.
 */
package com.landavio.jewelrymarket.mine.myservice;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.utils.Deduplication;
import com.landavio.jewelrymarket.components.list.DefaultListFragment;

import java.util.List;

/**
 * Lint's fragment check is silenced because the constructor takes the tab title and order type
 * code. Both also go into the arguments, where a fragment that the system makes again with the
 * empty constructor reads them.
 */
@SuppressLint("ValidFragment")
public class MyServiceContentFragment extends DefaultListFragment<BaseServiceItem>{
    /**
     * Tags that each MineServiceContentAPI carries, so onResponse can tell a full reload (replace
     * the list and scroll to the top) from a page that is added to the end.
     */
    private static final int REQUEST_REFRESH = 1;
    private static final int REQUEST_LOADMORE = 2;

    /**
     * Only onLoadMore writes this, and it holds the page number sent by the last load-more.
     * Reloads pass 0 directly.
     */
    private int mPageNo;
    private String mTitle;
    /**
     * Filter sent as orderTypeCode on every request; it is fixed at construction (or read back
     * from the arguments), and MyServiceViewpager passes 0 or 1.
     */
    private int mOrderTypeCode;

    @Override
    protected int getMode() {
        return 3;
    }

    @Override
    protected void onRefresh() {
        // The base class's pull-to-refresh also asks for page 0. Unlike reFresh, it does not
        // switch to the loading view, so the old rows stay visible until the response comes back.
        APIHelper.getInstance().putAPI(new MineServiceContentAPI(this,0,mOrderTypeCode,REQUEST_REFRESH));
    }

    @Override
    protected void onLoadMore() {
        // Worked example: if getPageCount() returns 2, this request sends pageNO 3. Reloads always
        // send 0.
        mPageNo=getPageCount()+1;
        APIHelper.getInstance().putAPI(new MineServiceContentAPI(this,mPageNo,mOrderTypeCode,REQUEST_LOADMORE));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        reFresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 0 with the loading view, so orders changed on another screen
        // show their new state when the user returns. On first display, init and onResume each
        // queue a request.
        reFresh();
    }

    /**
     * Public so that other code can force a reload. It shows the loading view first, and the
     * response then replaces it with the content, empty or error view.
     */
    public void reFresh() {
        // show the loading view
        setCurrentViewStatus(0);
        APIHelper.getInstance().putAPI(new MineServiceContentAPI(this, 0, mOrderTypeCode, REQUEST_REFRESH));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A page of the pager is told here when it becomes the selected page. Only the visible
        // case fetches, and the flag is passed to super afterwards.
        if (isVisibleToUser){
            setCurrentViewStatus(0);
            APIHelper.getInstance().putAPI(new MineServiceContentAPI(this,0,mOrderTypeCode,REQUEST_REFRESH));

        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initError(Bundle savedInstanceState, View errorView) {
        // The retry text on the error view runs the same steps as reFresh, through the outer
        // instance.
        TextView mTextView_error = (TextView) errorView.findViewById(R.id.base_fragment_tv_againloading);
        mTextView_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentViewStatus(0);
                APIHelper.getInstance().putAPI(new MineServiceContentAPI(MyServiceContentFragment.this, 0,mOrderTypeCode, REQUEST_REFRESH));
            }
        });
    }

    @Override
    protected int getEmptyLayoutID() {
        // Layout shown when a reload returns no orders (status 2).
        return R.layout.base_fragment_service_empty;
    }


    @Override
    protected void initEmpty(Bundle savedInstanceState, View emptyView) {
        super.initEmpty(savedInstanceState, emptyView);

    }

    @Override
    protected String getTitle() {
        return mTitle;
    }

    @Override
    protected BaseServiceItem getListItem(int type) {
        // Every row uses the same BaseServiceItem, whatever the type argument is. The item gets
        // this fragment so it can reach it.
        return new BaseServiceItem(this);
    }

    /**
     * Writes the title and code both to fields (for use right away) and to the arguments (for a
     * fragment the system makes again).
     */
    public MyServiceContentFragment(String title, int orderTypeCode) {
        this.mTitle = title;
        this.mOrderTypeCode=orderTypeCode;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("orderTypeCode", orderTypeCode);
        setArguments(args);
    }

    /**
     * The system uses this one when it makes the fragment again. The fields are then filled in
     * onCreate from the restored arguments.
     */
    public MyServiceContentFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system makes again (after a rotation or a restart) has only its
        // arguments.
        mTitle = getArguments().getString("title");
        // This needs arguments to be present, as the two-argument constructor sets them.
        // getArguments() returns null for a fragment built only with this empty constructor.
        mOrderTypeCode = getArguments().getInt("orderTypeCode");
    }

    /**
     * One network call for one page. The request body is built once in the constructor, and the
     * tag decides how onResponse applies the orders.
     */
    public static class MineServiceContentAPI extends BaseAPI<MyServiceContentFragment,MineServiceContentRequestBody, MineServiceContentResponseData> {
        private MineServiceContentRequestBody mineServiceContentRequestBody;
        /**
         * Either REQUEST_REFRESH or REQUEST_LOADMORE. Any other value skips the switch in
         * onResponse but still shows the content view.
         */
        private int requestType;

        protected MineServiceContentAPI(MyServiceContentFragment myServiceContentFragment,int pageNO,int ordertypeCode,int requestType) {
            super(myServiceContentFragment);
            this.mineServiceContentRequestBody=new MineServiceContentRequestBody(pageNO,ordertypeCode);
            this.requestType=requestType;
        }

        @Override
        protected MineServiceContentRequestBody getRequestBody() {
            return mineServiceContentRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "serviceOrders";
        }

        @Override
        protected Class<MineServiceContentResponseData> getResponseDataClazz() {
            return MineServiceContentResponseData.class;
        }

        @Override
        protected void onResponse(MyServiceContentFragment myServiceContentFragment, MineServiceContentResponseData mineServiceContentResponseData) {
            // Checked in this order: a missing body shows the error view (3), while null or no
            // orders shows the empty view (2), or on load-more hides the footer and keeps the list.
            // Only a non-empty list reaches the switch on request type.
            if (mineServiceContentResponseData.body==null){
                // error view
                myServiceContentFragment.setCurrentViewStatus(3);
                myServiceContentFragment.stopPull();
            } else if (mineServiceContentResponseData.body.orders==null||mineServiceContentResponseData.body.orders.size()==0){
                if (requestType==REQUEST_LOADMORE){
                    myServiceContentFragment.hideLoadMore();
                } else {
                    // empty view
                    myServiceContentFragment.setCurrentViewStatus(2);
                }
                myServiceContentFragment.stopPull();
            } else {
                switch (requestType){
                    case REQUEST_REFRESH:
                        myServiceContentFragment.setData(mineServiceContentResponseData.body.orders);
                        // After a full reload, the list jumps back to the first row.
                        myServiceContentFragment.setSelection(0);
                        break;
                    case REQUEST_LOADMORE:
                        // OrderListEntity's match key is orderNo. That key is what
                        // Deduplication.deduplicate has available when it checks the new page
                        // against the rows already shown.
                        myServiceContentFragment.addData(Deduplication.deduplicate(myServiceContentFragment.getData(),mineServiceContentResponseData.body.orders));
                        break;
                }
                // The server's end flag decides the footer: true hides load-more so no further
                // page is asked for, and false keeps it.
                if (mineServiceContentResponseData.body.end){
                    myServiceContentFragment.hideLoadMore();
                }else{
                    myServiceContentFragment.showLoadMore();
                }
                // content view
                myServiceContentFragment.setCurrentViewStatus(1);
                myServiceContentFragment.stopPull();
            }
        }

        @Override
        protected void onErrorResponse(MyServiceContentFragment myServiceContentFragment, int errorCode, String msg) {
            // A failed request of either kind shows the error view, so a failed load-more also
            // hides the rows that were already loaded.
            myServiceContentFragment.stopPull();
            myServiceContentFragment.setCurrentViewStatus(3);
            myServiceContentFragment.showToast(msg);
        }
    }
    /**
     * Page number and order type code for one serviceOrders request.
     */
    public static class MineServiceContentRequestBody extends RequestBody{
        private int pageNO;
        private int orderTypeCode;

        public MineServiceContentRequestBody(int pageNO,int orderTypeCode) {
            this.orderTypeCode=orderTypeCode;
            this.pageNO=pageNO;
        }
    }
    public static class MineServiceContentResponseData extends ResponseData<MineServiceContentResponseData.MineServiceContentResponseBody> {
        public static class MineServiceContentResponseBody extends ResponseBody{
            private boolean end;
            private int pageNO;
            /**
             * One order row. getMatchKey exposes orderNo so that pages can be checked against each
             * other for repeats.
             */
            public static class OrderListEntity implements Deduplication.IStringMatch {
                public String createTime;/*创建时间*/
                public String goodsName;
                public String goodsPicUrl;
                public String orderID;
                public String orderNo;/*订单号*/
                public String orderPrice;
                public int orderStatusCode;/*订单代码*/
                public String orderStatusDesc;
                public String orderTimeMsg;/*订单到什么时间展示*/
                public String returnReason;

                @Override
                public String getMatchKey() {
                    return orderNo;
                }
            }

            /**
             * Null or empty is handled like an empty page in onResponse.
             */
            private List<OrderListEntity> orders;
        }
    }
}
