/*
 * Shows a paged list of station messages for a logged-in user and opens a screen that matches each
 * message's transaction type. On every resume it checks login state and either queues a page-0
 * refresh through APIHelper or shows the login prompt. Pull-to-refresh and load-more also queue
 * MessageAPI requests, each carrying a page number. Each request also carries a request kind,
 * which its response handler hands to setContent. setContent then either replaces the list or
 * appends new items, and it shows or hides the load-more footer based on isEnd. Errors and null
 * bodies switch between two panels in one error layout, network error or login prompt, and then
 * set the view status.
 */
package com.landavio.jewelrymarket.message;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landavio.dmbase.activity.AbsBaseListFragment;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.user.UserHelper;
import com.landavio.jewelrymarket.base.utils.Deduplication;
import com.landavio.jewelrymarket.components.list.DefaultListFragment;
import com.landavio.jewelrymarket.login.LoginActivity;
import com.landavio.jewelrymarket.mine.mypurchase.CheckAfterSaleCompleteActivity;
import com.landavio.jewelrymarket.mine.mypurchase.MyPurchaseDetailActivity;
import com.landavio.jewelrymarket.mine.mysale.MySaleDetailActivity;
import com.landavio.jewelrymarket.mine.myservice.GoodsDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MessageContentFragment extends DefaultListFragment implements View.OnClickListener {
    private LinearLayout mLinearLayout_netWorkError;
    private LinearLayout mLinearLayout_noLoagin;
    private TextView mTextView_againloading;
    private TextView mTextView_login;
    private boolean mIsFirst;
    /**
     * Request kinds passed into MessageAPI and handed back to setContent, which uses them to
     * choose between replacing and appending the list.
     */
    private static final int REQUEST_REFRESH = 1;
    private static final int REQUEST_LOADMORE = 2;
    private boolean mIsLogin;

    @Override
    protected BaseListItem getListItem(int pViewtype) {
        return new MessageListItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }
    @Override
    protected int getMode() {
        return 3;
    }

    @Override
    protected void onRefresh() {
        // A refresh always asks for page 0. stopPull runs right after the request is queued, and
        // setContent calls it again once a response is applied.
        APIHelper.getInstance().putAPI(new MessageAPI(this,0,REQUEST_REFRESH));
        stopPull();
    }
    @Override
    protected void onLoadMore() {
        // The page asked for is one past getPageCount(), so a count of 2 requests page 3.
        APIHelper.getInstance().putAPI(new MessageAPI(this, getPageCount() + 1, REQUEST_LOADMORE));
    }

    @Override
    protected int getErrorLayoutID() {
        return R.layout.message_fragment_errorview;
    }
    @Override
    protected void initError(Bundle savedInstanceState, View errorView) {
        super.initError(savedInstanceState, errorView);
        // The one error layout holds both the network-error panel and the login panel. These
        // references let setViewNoLoagin and setViewNetWorkError show one panel and hide the
        // other.
        mLinearLayout_netWorkError= (LinearLayout)errorView.findViewById(R.id.message_MessageContentFragment_network_error);
        mLinearLayout_noLoagin= (LinearLayout)errorView.findViewById(R.id.message_MessageContentFragment_login_error);
        mTextView_againloading= (TextView)errorView.findViewById(R.id.message_MessageContentFragment_tv_againloading);
        mTextView_login= (TextView)errorView.findViewById(R.id.message_MessageContentFragment_tv_login);
        // Both buttons go to onClick below, which tells them apart by view id.
        mTextView_againloading.setOnClickListener(this);
        mTextView_login.setOnClickListener(this);
    }

    /**
     * 设置为未登录界面
     */
    private void setViewNoLoagin(){
        mLinearLayout_netWorkError.setVisibility(View.GONE);
        mLinearLayout_noLoagin.setVisibility(View.VISIBLE);
        // Status 3 is the same status setViewNetWorkError sets, so the two error states differ
        // only in which panel is visible.
        setCurrentViewStatus(3);
    }

    /**
     * 设置为网络错误界面
     */
    private void setViewNetWorkError(String msg){
        // Mirror of setViewNoLoagin with the two panels swapped.
        mLinearLayout_netWorkError.setVisibility(View.VISIBLE);
        mLinearLayout_noLoagin.setVisibility(View.GONE);
        setCurrentViewStatus(3);
    }
    @Override
    protected int getContentLayoutID() {
        return R.layout.base_fragment_def_list ;
    }

    @Override
    protected int getEmptyLayoutID() {
        return R.layout.mine_fragment_message_empty;
    }
    @Override
    public void onResume() {
        super.onResume();
        // This check runs on every resume, so coming back from LoginActivity after logging in
        // reloads page 0 with no other wiring.
        if(UserHelper.getInstance().checkLoginState()){
            setCurrentViewStatus(0);
              APIHelper.getInstance().putAPI(new MessageAPI(this,0,REQUEST_REFRESH));
        }else{
            setViewNoLoagin();
        }
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart( "MessageContentFragment" );

    }
    @Override
    protected void onItemClick(AbsBaseListFragment.AbsListItem absListItem, int pPosition) {
        // The row position indexes the fragment's data list directly, and setContent fills that
        // list with StationMessage objects.
        MessageResponseData.MessageResponseBody.StationMessage stationMessage= (MessageResponseData.MessageResponseBody.StationMessage) getData().get(pPosition);
        // Each case passes cmd.arg1 as the identifier for the screen it opens. goodsMsgList and
        // any type not listed open nothing.
        switch (stationMessage.cmd.transactionType){
            //商品纠纷
            case "goodsMsgList" :
                break;
            //直铺商品纠纷
            case "directGoodsDec" :
                MySaleDetailActivity.start(getBaseActivity(),stationMessage.cmd.arg1, 1);
                break;
            //直铺订单售后纠纷
            case "checkSalesAfter" :
                CheckAfterSaleCompleteActivity.start(getBaseActivity(),stationMessage.cmd.arg1);
                break;
            //直铺订单消息
            case "directBuyOrderInfo":
                 MyPurchaseDetailActivity.start(getBaseActivity(), stationMessage.cmd.arg1);
                break;
            //寄卖订单消息
            case "serviceOrderInfo":
                GoodsDetailActivity.start(getBaseActivity(), stationMessage.cmd.arg1);
                break;

        }

    }
    public static class MessageAPI extends BaseAPI<MessageContentFragment, MessageRequestBody, MessageResponseData> {
        private MessageRequestBody requestBody;
        /**
         * Kept so onResponse can tell setContent whether to replace or append.
         */
        private int RequestType;

        protected MessageAPI(MessageContentFragment pBaseFragment, int PageNO, int requestType) {
            super(pBaseFragment);
            RequestType=requestType;
            requestBody = new MessageRequestBody(PageNO);
        }

        @Override
        protected MessageRequestBody getRequestBody() {
            return requestBody;
        }

        @Override
        protected String getRequestType() {
            // Service name sent for this call. MessageMainFragment's API uses the same name but
            // sends no page number.
            return "stationMessage";
        }

        @Override
        protected Class<MessageResponseData> getResponseDataClazz() {
            return MessageResponseData.class;
        }

        @Override
        protected void onResponse(MessageContentFragment pBaseFragment, MessageResponseData pResponseData) {
            // A null body is handled the same way as a network failure.
            if (pResponseData.body==null) {
                pBaseFragment.setViewNetWorkError(null);
            }else{
                // The empty state is shown only when this page is empty and nothing is on screen
                // yet. An empty load-more page on a non-empty list still reaches setContent, so
                // the footer still follows isEnd.
                if(pResponseData.body.stationMessageList.size() ==0&&pBaseFragment.getData().size()==0){
                    pBaseFragment.setCurrentViewStatus(2);
                }else{
                    pBaseFragment.setContent(pResponseData.body,RequestType);
                }
            }
        }

        @Override
        protected void onErrorResponse(MessageContentFragment pMessageContentFragment, int pErrorCode, String pErrorMsg) {
            pMessageContentFragment.setViewNetWorkError(pErrorMsg);
        }
    }

    public static class MessageRequestBody extends RequestBody {
        /**
         * Page number sent with the request: 0 on refresh, and getPageCount() + 1 on load-more.
         */
        private int pageNO;
        public MessageRequestBody(int PageNo) {
            pageNO=PageNo;
        }
    }

    public static class MessageResponseData extends ResponseData<MessageResponseData.MessageResponseBody> {
        public static class MessageResponseBody extends ResponseBody{
            /**
             * Read by setContent: true hides the load-more footer and false shows it.
             */
            private boolean isEnd;
            private int pageNO;
            private List<StationMessage> stationMessageList;
            public static class StationMessage{
                //是否已读
                private boolean isRead;
                //要闻标题
                private String title;
                //要闻内容
                private String content;
                private String time;
                private Cmd cmd;
                public static class Cmd{
                    /**
                     * Selects the branch taken in onItemClick. arg1 is the id passed to the screen
                     * that opens.
                     */
                    private String transactionType;
                    private String arg1;
                    private String arg2 ;
                    private String arg3 ;
                    private String arg4 ;
                }
            }
        }
    }
    private void setContent(MessageResponseData.MessageResponseBody body, int requestType) {
        if (body.isEnd) {
            hideLoadMore();
        }else {
            showLoadMore();
        }
        // A refresh replaces the whole list and scrolls to the top, so a refresh after several
        // loaded pages leaves only the first page's items.
        if (requestType==REQUEST_REFRESH) {
            setData(body.stationMessageList);
            setSelection(0);
        }
        if (requestType == REQUEST_LOADMORE){
            // New items are filtered against the current data by Deduplication.deduplicate before
            // being appended.
            addData(Deduplication.deduplicate(getData(), body.stationMessageList));
        }
        stopPull();
    }

    public class MessageListItem extends BaseListItem<MessageResponseData.MessageResponseBody.StationMessage> {
        private TextView mMsgTitle;
        private TextView mMsgTime;
        private TextView mMsgContent;
        @Override
        public int getItemLayout() {
            return R.layout.mine_fragment_message_listitem;
        }

        @Override
        public void init(View pContentView) {
            mMsgTitle= (TextView) pContentView.findViewById(R.id.fragmentminemessage_textview_msgtype);
            mMsgTime= (TextView) pContentView.findViewById(R.id.fragmentminemessage_textview_msgtime);
            mMsgContent= (TextView) pContentView.findViewById(R.id.fragmentminemessage_textview_msgcontent);
        }

        @Override
        public void bindData(MessageResponseData.MessageResponseBody.StationMessage pStationMessage) {
        }

    }
    @Override
    public void onClick(View v) {
        // Retry resets the status to 0 and queues a fresh page-0 request. Login sets mIsLogin and
        // opens LoginActivity; on return, the login check in onResume picks up the new state.
        switch (v.getId()){
            case R.id.message_MessageContentFragment_tv_againloading:
                 setCurrentViewStatus(0);
                 APIHelper.getInstance().putAPI(new MessageAPI(this,0,REQUEST_REFRESH));
                 break;
            case R.id.message_MessageContentFragment_tv_login:
                mIsLogin=true;

                LoginActivity.start((BaseActivity) getActivity(), null);
                break;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Ends the page tracking started in onResume.
        MobclickAgent.onPageEnd("MessageContentFragment");
    }
}
