/*
 * Builds a paged list of order messages: a refresh asks the server for page 1 and a load-more asks
 * for the next page. Each MessageAPI request carries a tag, and the response or error callback
 * uses it to choose between replacing the rows, appending them, or rolling back the page counter.
 * mPageNO is the state shared between the request methods and those callbacks. Tapping a row opens
 * a purchase, sale or goods detail screen, chosen by the message's user field.
 */
package com.landavio.jewelrymarket.message.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavio.dmbase.activity.AbsBaseListFragment;
import com.landavio.dmbase.debug.L;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.base.user.UserHelper;
import com.landavio.jewelrymarket.base.utils.Deduplication;
import com.landavio.jewelrymarket.components.list.DefaultListFragment;
import com.landavio.jewelrymarket.mine.mypurchase.MyPurchaseDetailActivity;
import com.landavio.jewelrymarket.mine.mysale.MySaleDetailActivity;
import com.landavio.jewelrymarket.mine.myservice.GoodsDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class OrderMessFragment extends DefaultListFragment implements View.OnClickListener {
    /**
     * Request tags are stored in each MessageAPI, so the callbacks can tell whether to replace the
     * list (refresh) or append to it (load more).
     */
    private static final int REQUEST_REFRESH = 1;
    private static final int REQUEST_LOADMORE = 2;

    /**
     * Last page requested. A load-more raises it before the request is built, a refresh resets it
     * to 1, and a failed load-more lowers it again.
     */
    private int mPageNO = 1;
    @Override
    protected BaseListItem getListItem(int type) {
        // Every row uses MessageListItem, whatever the type argument.
        return new MessageListItem();
    }

    @Override
    protected int getMode() {
        return 3;
    }

    @Override
    protected void onRefresh() {
      // stopPull runs at once rather than waiting for the reply; setContent and onErrorResponse
      // call it again when the request finishes.
      APIHelper.getInstance().putAPI(new MessageAPI(this, 3, 1, REQUEST_REFRESH));
        mPageNO = 1;
        stopPull();
    }

    @Override
    protected void onLoadMore() {
        // Pre-increment means the request already carries the new page. For example, with mPageNO
        // at 1 the request asks for page 2, and a failure rolls it back to 1.
        APIHelper.getInstance().putAPI(new MessageAPI(this, 3, ++mPageNO, REQUEST_LOADMORE));
    }


    @Override
    protected int getEmptyLayoutID() {
        return R.layout.base_fragment_def_nologin;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, but only while logged in. When logged out no request
        // is sent and the rows are left as they were.
        if(UserHelper.getInstance().checkLoginState()) {
            setCurrentViewStatus(0);
            APIHelper.getInstance().putAPI(new MessageAPI(this, 3, 1, REQUEST_REFRESH));
            mPageNO = 1;
        }
        MobclickAgent.onPageStart("OrderMessageFragment");
    }


    @Override
    public void onClick(View v) {
    }

    public class MessageListItem extends BaseListItem<MessageResponseData.MessageResponseBody.StationMessage> {
        private TextView mMsgTitle;
        private TextView mMsgTime;
        private TextView mMsgContent;
        private ImageView mImageView;
        @Override
        public int getItemLayout() {
            return R.layout.mine_fragment_order_message_listitem;
        }

        @Override
        public void init(View contentView) {
            mMsgTitle = (TextView) contentView.findViewById(R.id.fragmentminemessage_textview_msgtype);
            mMsgTime = (TextView) contentView.findViewById(R.id.fragmentminemessage_textview_msgtime);
            mMsgContent = (TextView) contentView.findViewById(R.id.fragmentminemessage_textview_msgcontent);
            mImageView = (ImageView) contentView.findViewById(R.id.message_img);
        }

        @Override
        public void bindData(MessageResponseData.MessageResponseBody.StationMessage messageList) {
            mMsgTitle.setText(messageList.title);
            mImageView.setImageResource(R.mipmap.order_message);
            // The fixed order icon is set first, then ImageHelper is asked to load picUrl into the
            // same view.
            ImageHelper.getInstance().get(messageList.picUrl, mImageView);
            mMsgTime.setText(messageList.created);
            mMsgContent.setText(messageList.content);
        }
    }

    /**
     * Holds the fragment as its target. The request body, with its business type and page, is
     * fixed when the object is built.
     */
    public static class MessageAPI extends BaseAPI<OrderMessFragment, MessageRequestBody, MessageResponseData> {
        private MessageRequestBody requestBody;
        private int RequestType;
        protected MessageAPI(OrderMessFragment orderMessFragment, int businessType, int mPageNO, int RequestType) {
            super(orderMessFragment);
            this.RequestType = RequestType;
            requestBody = new MessageRequestBody(businessType,mPageNO);
        }

        @Override
        protected MessageRequestBody getRequestBody() {
            return requestBody;
        }

        @Override
        protected String getRequestType() {
            return "stationMessageList ";
        }

        @Override
        protected Class<MessageResponseData> getResponseDataClazz() {
            return MessageResponseData.class;
        }

        @Override
        protected void onResponse(final OrderMessFragment fragment, final MessageResponseData data) {
            // A reply with a null body does nothing at all, and stopPull is not called on this
            // path.
            if (data.body != null) {
                // The empty-state status (2) is used only when both the new page and the current
                // rows are empty. An empty page on top of existing rows goes on to setContent, so
                // an empty refresh clears the list.
                if (data.body.messageList.size() == 0 && fragment.getData().size() == 0) {
                    fragment.setCurrentViewStatus(2);
                } else {
                    // isEnd hides the load-more footer; otherwise the footer stays available for
                    // the next page.
                    if (data.body.isEnd) {
                        L.d("PPP");
                        fragment.hideLoadMore();
                    } else {
                        L.d("OOO");
                        fragment.showLoadMore();
                    }
                    fragment.setContent(data.body,RequestType);
                }
            }
        }

        @Override
        protected void onErrorResponse(final OrderMessFragment noteFragment, int errorCode, final String msg) {
            // Only a load-more changed mPageNO, so only a load-more is undone here. A refresh
            // always asks for page 1.
            if (RequestType == REQUEST_LOADMORE) {
                noteFragment.mPageNO--;
            }
            noteFragment.stopPull();
        }
    }
    private void setContent(MessageResponseData.MessageResponseBody responseBody, int RequestType) {
        // The two checks are separate ifs. Any tag other than the two constants only stops the
        // pull.
        if(RequestType == REQUEST_REFRESH) {
            setData(responseBody.messageList);
            // A refresh replaces all rows and scrolls back to the first one.
            setSelection(0);
        }if (RequestType == REQUEST_LOADMORE){
            // The current rows and the new page both go to Deduplication.deduplicate, and only its
            // result is appended.
            addData(Deduplication.deduplicate(getData(),responseBody.messageList));
        }
        stopPull();
    }
    /**
     * The fields are private but are read directly by the outer class, which Java allows for
     * nested classes.
     */
    public static class MessageResponseData extends ResponseData<MessageResponseData.MessageResponseBody> {
        public static class MessageResponseBody extends ResponseBody{
            private boolean isEnd;
            private List<StationMessage> messageList;
            public static class StationMessage{
               private boolean isRead;
               private String businessType;
                private String messageNo;
                private String title;
                private String created;
                private String content;
                private String picUrl;
                private Long goodMessageId;
                private String user;
            }
        }
    }
    @Override
    protected void onItemClick(AbsBaseListFragment.AbsListItem listItem, int i) {
        super.onItemClick(listItem, i);
        // Position i is used as an index into getData(), so the adapter position must match the
        // data list.
        MessageResponseData.MessageResponseBody.StationMessage item = (MessageResponseData.MessageResponseBody.StationMessage) getData().get(i);
        if (item.user!= null) {
            // "buyer" opens the purchase detail screen; any other non-null user opens the sale
            // detail screen with 1. A null user opens the goods detail screen. All three receive
            // messageNo.
            if (item.user.equals("buyer")) {
                MyPurchaseDetailActivity.start((BaseActivity) getActivity(), item.messageNo);
            }else {
                MySaleDetailActivity.start((BaseActivity) getActivity(), item.messageNo,1);
            }
        }else {
            GoodsDetailActivity.start((BaseActivity) getActivity(), item.messageNo);
        }
    }

    /**
     * Carries the page number and business type for stationMessageList requests. OrderMessFragment
     * always passes business type 3.
     */
    public static class MessageRequestBody extends RequestBody{
        private int pageNo;
        private int businessType;
        public MessageRequestBody(int businessType,int pageNo){

            this.pageNo = pageNo;
            this.businessType = businessType;
        }

    }
}
