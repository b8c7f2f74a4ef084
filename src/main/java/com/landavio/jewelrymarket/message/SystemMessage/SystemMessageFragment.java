/*
 * Shows a paged list of system messages in a RecyclerView inside a swipe-to-load container.
 * initContent sets up the list and adapter, then queues a first-page request. Pull-to-refresh and
 * pull-up load-more queue further StationMessageList requests, each tagged FRIST, REFRESH or
 * LODMORE. The response handler reads that tag to decide whether to replace the adapter's list,
 * append to it, or switch the view status between content, empty and error. The page field is
 * shared state: load-more raises it before sending, a failed load-more lowers it again, and
 * refresh resets it to 1.
 */
package com.landavio.jewelrymarket.message.SystemMessage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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

public class SystemMessageFragment extends BasePolyFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Request tags passed to StationMessageList and read back in onResponse and onErrorResponse to
     * choose how a result is applied; they are also put into the request body as its type.
     */
    public static int LODMORE=1;//上拉加载更多
    public static int REFRESH=2;//下拉刷新
    public static int FRIST=3;//第一次获取数据

    //页号值
    private int page=1 ;

    /**
     * The generated view binder assigns these fields directly, so they cannot be private.
     */
    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @Bind(R.id.search_sort_list_swipetoloadlayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    //数据适配器
    private SystemMessageAdapter mMessageAdapter;


    @Override
    protected int getContentLayoutID() {
        // This layout must contain both swipe_target and search_sort_list_swipetoloadlayout,
        // because the binder requires them.
        return R.layout.recycle_sm;
    }

    /**
     * The adapter is created before the first request is queued because
     * StationMessageList.onResponse calls setData on mMessageAdapter.
     */
    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        // Status 0 holds until the first response switches it to 1 (content), 4 (empty list) or
        // 3 (error).
        setCurrentViewStatus(0);
        //设置列表样式
        LinearLayoutManager manager = new LinearLayoutManager(getBaseActivity());
        //为ReclyView设置列表样式
        mRecyclerView.setLayoutManager(manager);
        //创建适配器
        mMessageAdapter = new SystemMessageAdapter(getBaseActivity());
        //获取数据
        APIHelper.getInstance().putAPI(new StationMessageList(this, 1, 1, FRIST));
        //设置适配器
        mRecyclerView.setAdapter(mMessageAdapter);
        //设置监听事件
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initError(Bundle savedInstanceState, View errorView) {
        // The retry on the error view asks for the first page again.
        errorView.findViewById(R.id.base_fragment_tv_againloading).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back to status 0 while the retry is pending; with the FRIST tag, an empty or
                // failed result again switches to the empty view (4) or the error view (3).
                setCurrentViewStatus(0);
                APIHelper.getInstance().putAPI(new StationMessageList(SystemMessageFragment.this, 1, 1, FRIST));
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request is sent, and onErrorResponse lowers it on failure:
        // page 1, request page 2, error, back to 1. The loading indicator is cleared at once
        // rather than when the response arrives.
        APIHelper.getInstance().putAPI(new StationMessageList(this, 1, ++page, LODMORE));
        mSwipeToLoadLayout.setLoadingMore(false);


    }

    @Override
    public void onRefresh() {
        // Resets paging so the next load-more asks for page 2; a REFRESH response replaces the
        // whole list.
        page=1;
        APIHelper.getInstance().putAPI(new StationMessageList(this,1,1,REFRESH));
        mSwipeToLoadLayout.setRefreshing(false);
    }

    //---------------------数据后台处理-----------------------

    //列表适配器
    public class SystemMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        //数据集合
        private List<SystemMessageResponseData.SystemMessageResponseBody.MessageList> mList;
        /**
         * Used as the context for opening goods detail when a picture row is clicked.
         */
        private BaseActivity mBaseActivity;

        //设置消息集合
        public void setData(List<SystemMessageResponseData.SystemMessageResponseBody.MessageList> systemMessageResponseData) {
            // Keeps the given list itself, so later load-more pages are added with addAll into
            // this same list object.
            this.mList = systemMessageResponseData;
            notifyDataSetChanged();
        }

        public SystemMessageAdapter(BaseActivity baseActivity) {
            mBaseActivity = baseActivity;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            View view;
            // viewType is the message's businessType parsed as an int (see getItemViewType): 1
            // gets the layout with a picture and a clickable row, and any other value gets the
            // text-only layout.
            if (viewType == 1) { //有图形父项注册
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_sm_item_2, parent, false);
                holder = new ViewHolder_2(view);

            } else {  //无图形父项注册
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_sm_item_1, parent, false);
                holder = new ViewHolder_1(view);
            }
            return holder;

        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            if (holder instanceof ViewHolder_1) {   //为recyclerview_item_1添加对应的数据
                ((ViewHolder_1) holder).tv_ry_content.setText(mList.get(position).content);
                ((ViewHolder_1) holder).tv_ry_time.setText(mList.get(position).created);
                ((ViewHolder_1) holder).tv_sm_title_1.setText(mList.get(position).title);

            } else if (holder instanceof ViewHolder_2) {  //为recyclerview_item_2添加对应的数据和监听

                ((ViewHolder_2) holder).tv_sm_title_2.setText(mList.get(position).title);
                ((ViewHolder_2) holder).tv_ry_time_2.setText(mList.get(position).created);
                ((ViewHolder_2) holder).tv_recycel_item_2.setText(mList.get(position).content);
                ImageHelper.getInstance().get(mList.get(position).picUrl, ((ViewHolder_2) holder).iv_reycle_item_2);
                ((ViewHolder_2) holder).mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the holder is bound. messageNo is parsed with
                        // Long.valueOf, which throws NumberFormatException if it is not a whole
                        // number, and goods detail is opened with 0 as the last argument.
                        GoodsDetailActivity.start(mBaseActivity,Long.valueOf(mList.get(position).messageNo),0);

                    }
                });
            }
        }


        @Override
        public int getItemViewType(int position) {

            // businessType arrives as a String, so "1" becomes view type 1; a value that is not a
            // whole number makes Integer.parseInt throw NumberFormatException.
            return Integer.parseInt(mList.get(position).businessType);
        }

        @Override
        public int getItemCount() {
            // Zero until the first setData, because mList starts out null.
            return mList == null ? 0 : mList.size();

        }

        //----------------  列表布局显示      ---------------------
        public class  ViewHolder_1  extends RecyclerView.ViewHolder {
            TextView tv_ry_time;
            TextView tv_ry_content;
            TextView tv_sm_title_1;
            /**
             * Finds the three text views once per inflated row, so binding does not search the
             * view tree again.
             */
            public ViewHolder_1(View itemView) {
                super(itemView);
                tv_ry_time=(TextView)itemView.findViewById(R.id.tv_ry_time_1);
                tv_ry_content=(TextView)itemView.findViewById(R.id.tv_ry_content_1);
                tv_sm_title_1=(TextView)itemView.findViewById(R.id.tv_sm_title_1);
            }
        }

        public  class ViewHolder_2 extends  RecyclerView.ViewHolder{
            ImageView iv_reycle_item_2;
            TextView tv_recycel_item_2;
            TextView tv_sm_title_2;
            TextView tv_ry_time_2;
            RelativeLayout mRelativeLayout;


            public ViewHolder_2(View itemView) {
                super(itemView);
                iv_reycle_item_2=(ImageView)itemView.findViewById(R.id.iv_reycle_item_2);
                tv_recycel_item_2=(TextView)itemView.findViewById(R.id.tv_recycel_item_2);
                tv_sm_title_2=(TextView)itemView.findViewById(R.id.tv_sm_title_2);
                tv_ry_time_2=(TextView)itemView.findViewById(R.id.tv_ry_time_2);
                // rl_all is the row container that receives the click that opens goods detail.
                mRelativeLayout=(RelativeLayout)itemView.findViewById(R.id.rl_all);

            }
        }
    }

    //------------------------    fragment 请求需要数据的内部类 -----------------------------------------
    //请求数据
    public static class StationMessageList extends BaseAPI<SystemMessageFragment, SystemMessageRequestBody, SystemMessageResponseData> {
        /**
         * type is kept separately from the body so that the response callbacks know whether FRIST,
         * REFRESH or LODMORE started this request.
         */
        SystemMessageRequestBody mSystemMessageRequestBody;
        int type;

        /**
         * businessType and pageNO go into the request body; every call in this fragment passes 1
         * as businessType.
         */
        protected StationMessageList(SystemMessageFragment systemMessageFragment, int businessType, int pageNO, int TYPE) {
            super(systemMessageFragment);
            mSystemMessageRequestBody = new SystemMessageRequestBody(businessType, pageNO, TYPE);
            this.type = TYPE;
        }

        @Override
        protected SystemMessageRequestBody getRequestBody() {
            return mSystemMessageRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "stationMessageList";
        }

        @Override
        protected Class<SystemMessageResponseData> getResponseDataClazz() {
            return SystemMessageResponseData.class;
        }

        @Override
        protected void onResponse(SystemMessageFragment systemMessageFragment, SystemMessageResponseData systemMessageResponseData) {

            // Load-more ends with a toast only when isEnd is true and the page is also empty.
            // Otherwise the page's items are appended, or become the whole list if none was set
            // yet.
            if (type == LODMORE) {  //当上拉加载时进行的操作
                if ((systemMessageResponseData.body.isEnd )&&( systemMessageResponseData.body.messageList.size() == 0)) {
                    //提示没有更多消息
                    systemMessageFragment.showToast("没有更多消息");
                } else {
                    //将新的数据添加到集合中
                    if (systemMessageFragment.mMessageAdapter.mList == null) {
                        systemMessageFragment.mMessageAdapter.setData(systemMessageResponseData.body.messageList);
                    } else {
                        systemMessageFragment.mMessageAdapter.mList.addAll(systemMessageResponseData.body.messageList);
                        //更新数据
                        systemMessageFragment.mMessageAdapter.notifyDataSetChanged();
                    }
                }
            } else if (type == REFRESH) {  //当下拉刷新时进行的操作
                // Refresh replaces the list but leaves the view status as it is.
                systemMessageFragment.mMessageAdapter.setData(systemMessageResponseData.body.messageList);
            } else if (type == FRIST) {   //第一次获取列表数据时进行的操作

                // First load: an empty page shows status 4 and leaves the adapter untouched;
                // otherwise status 1 is shown and the list is set.
                if (systemMessageResponseData.body.messageList.size() == 0) {
                    systemMessageFragment.setCurrentViewStatus(4);
                } else {
                    systemMessageFragment.setCurrentViewStatus(1);
                    systemMessageFragment.mMessageAdapter.setData(systemMessageResponseData.body.messageList);
                }
            }
        }

        @Override
        protected void onErrorResponse(SystemMessageFragment systemMessageFragment, int errorCode, String msg) {
            if (type == LODMORE) {
                // Undoes the increment made in onLoadMore so the same page is asked for next time.
                // A REFRESH failure changes nothing; a FRIST failure shows the error view, whose
                // retry asks for page 1 again.
                systemMessageFragment.page--;
            } else if (type == FRIST) {
                systemMessageFragment.setCurrentViewStatus(3);
            }
        }
    }

    //请求数据体  类
    public static class SystemMessageRequestBody extends RequestBody {
        /**
         * Values handed to the API layer as the request body: business type, 1-based page number
         * and request tag.
         */
        int businessType;
        int pageNo;
        int type;

        public SystemMessageRequestBody(int businessType, int pageNo, int type) {
            this.businessType = businessType;
            this.pageNo = pageNo;
            this.type = type;
        }
    }

    //服务端响应结果  类
    public static class SystemMessageResponseData extends ResponseData<SystemMessageResponseData.SystemMessageResponseBody> {
        public static class SystemMessageResponseBody extends ResponseData.ResponseBody {
            /**
             * One message: businessType becomes the row's view type, and messageNo is parsed as a
             * long when a picture row is clicked.
             */
            public class MessageList {   //每条消息的消息体
                String messageNo;
                String title;
                String businessType;
                String content;
                String created;
                String picUrl;
            }

            List<MessageList> messageList;
            /**
             * Read only on load-more, where an empty page together with a true isEnd stops the
             * append.
             */
            Boolean isEnd;
        }
    }

}
