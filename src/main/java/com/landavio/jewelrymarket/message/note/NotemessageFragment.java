/*
 * Shows the user's messages in a pull-to-refresh list built on DefaultListFragment. onResume (when
 * logged in), pull-to-refresh and pull-up each queue a MessageAPI request for business type 2,
 * tagged as refresh or load-more. The response either switches to the empty view, replaces the
 * list, or appends what deduplication keeps, then shows or hides load-more according to isEnd. The
 * title bar's right-hand text marks all messages read through MessageIsReadAPI, and its success
 * queues a fresh page-1 request. mPageNO is shared paging state: load-more raises it first, and a
 * failed load-more lowers it.
 */
package com.landavio.jewelrymarket.message.note;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavio.dmbase.activity.AbsBaseListFragment;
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
import com.landavio.jewelrymarket.home.HomeMessageActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class NotemessageFragment extends DefaultListFragment implements View.OnClickListener {

    /**
     * Tags carried by MessageAPI so that setContent and onErrorResponse know whether to replace or
     * append.
     */
    private static final int REQUEST_REFRESH = 1;
    private static final int REQUEST_LOADMORE = 2;
    /**
     * Title-bar text in the host activity, used as the mark-all-read button and hidden when there
     * is nothing to mark.
     */
    private TextView mHasRead;
    private int mPageNO = 1;


    @Override
    protected BaseListItem getListItem(int type) {
        // Every row uses the same item type, whatever type is asked for.
        return new MessageListItem();
    }

    @Override
    protected int getMode() {
        return 3;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Looked up in the activity's view tree, not the fragment's, so the host layout must
        // already contain this title view when init runs.
        mHasRead = (TextView) getActivity().findViewById(R.id.components_title_titlefragment_textview_righttext);
        mHasRead.setOnClickListener(this);
    }

    @Override
    protected void onRefresh() {
        mPageNO = 1;
        // stopPull runs right after queuing, before any response; setContent calls it again when
        // data arrives.
        APIHelper.getInstance().putAPI(new MessageAPI(this, 2, 1, REQUEST_REFRESH));
        stopPull();
    }

    @Override
    protected void onLoadMore() {
        // The page is raised before sending; onErrorResponse lowers it on failure but never below
        // 1.
        APIHelper.getInstance().putAPI(new MessageAPI(this, 2, ++mPageNO, REQUEST_LOADMORE));
    }

    @Override
    protected int getEmptyLayoutID() {
        return R.layout.base_fragment_def_nologin;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, but only when logged in; otherwise the view is left as
        // it is.
        if (UserHelper.getInstance().checkLoginState()) {
            setCurrentViewStatus(0);
            APIHelper.getInstance().putAPI(new MessageAPI(this, 2, 1, REQUEST_REFRESH));
            mPageNO = 1;
        }
        MobclickAgent.onPageStart("NotemessageFragment");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.components_title_titlefragment_textview_righttext:
                // Marks every message read on the server; on success, MessageIsReadAPI reloads
                // page 1 so the read markers change.
                APIHelper.getInstance().putAPI(new MessageIsReadAPI(this));
                break;
        }
    }

    @Override
    protected void onItemClick(AbsBaseListFragment.AbsListItem listItem, int position) {
        super.onItemClick(listItem, position);
        // getData() holds the same StationMessage objects bound to the rows, so position indexes
        // it directly; messageNo is parsed as a long.
        MessageResponseData.MessageResponseBody.StationMessage message = (MessageResponseData.MessageResponseBody.StationMessage) getData().get(position);
        HomeMessageActivity.start((BaseActivity) getActivity(),Long.valueOf(message.messageNo),message.goodMessageId,1,message.stationMessageId);
    }

    public class MessageListItem  extends BaseListItem<MessageResponseData.MessageResponseBody.StationMessage> {

        @Override
        public int getItemLayout() {
            return R.layout.message_note_item;
        }

        private TextView mMsgTitle;
        private TextView mMsgTime;
        private TextView mMsgContent;
        private ImageView mImageView;
        private ImageView  mIsRead ;

        @Override
        public void init(View contentView) {
            mMsgTitle = ((TextView) contentView.findViewById(R.id.note_person_tv));
            mMsgTime = (TextView) contentView.findViewById(R.id.note_time);
            mMsgContent = (TextView) contentView.findViewById(R.id.note_content);
            mImageView = (ImageView) contentView.findViewById(R.id.home_fragment_message_pear);
            mIsRead = (ImageView) contentView.findViewById(R.id.note_remind);
        }

        @Override
        public void bindData(final MessageResponseData.MessageResponseBody.StationMessage t) {
            mMsgTitle.setText(t.title);
            mMsgTime.setText(t.created);
            mMsgContent.setText(t.content);
            ImageHelper.getInstance().get(t.picUrl,mImageView);
          if (t.isRead){
              mIsRead.setVisibility(View.VISIBLE);
          } else {
            mIsRead.setVisibility(View.GONE);
          }

        }
    }


    /**
     * Refresh replaces the list and scrolls back to the top. Load-more appends what
     * Deduplication.deduplicate returns for the current list and the new page. Both paths end the
     * pull animation.
     */
    private void setContent(MessageResponseData.MessageResponseBody body, int requestType) {
        // 下拉刷新
        if (requestType == REQUEST_REFRESH) {
            setData(body.messageList);
            setSelection(0);
        }
        // 加载更多
        if (requestType == REQUEST_LOADMORE) {
            addData(Deduplication.deduplicate(getData(), body.messageList));
        }
        stopPull();
    }

    public static class MessageAPI extends BaseAPI<NotemessageFragment,MessageRequestBody,MessageResponseData>{
        private MessageRequestBody requestBody;
        private  int RequestType ;

        protected MessageAPI(NotemessageFragment noteFragment ,int businessType,int pageNo ,int requestType) {
            super(noteFragment);
            MessageAPI.this.RequestType= requestType;
            requestBody  = new MessageRequestBody(businessType, pageNo);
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
        protected void onResponse(NotemessageFragment noteFragment, MessageResponseData messageResponseData) {

            // A response with no body only hides the mark-all-read button and leaves the list
            // unchanged.
            if (messageResponseData.body ==null){
                noteFragment.mHasRead.setVisibility(View.GONE);
            } else if ((messageResponseData.body.messageList.size() == 0 )  &&(noteFragment.getData().size() ==0)) {
                // The empty view appears only when both the new page and the shown list are empty;
                // an empty refresh over existing items goes through setContent and clears the list
                // instead.
                noteFragment.setCurrentViewStatus(2);
                noteFragment.mHasRead.setVisibility(View.GONE);
            } else {
                noteFragment.setContent(messageResponseData.body,RequestType);
                noteFragment.mHasRead.setVisibility(View.VISIBLE);

                // isEnd decides whether the load-more footer stays available.
                if (messageResponseData.body.isEnd)  {
                    noteFragment.hideLoadMore();
                } else {
                    noteFragment.showLoadMore();
                }
            }

        }

        @Override
        protected void onErrorResponse(NotemessageFragment noteFragment, int errorCode, String msg) {
            // Example: page 3 fails, mPageNO goes back to 2, and the next pull-up asks for page 3
            // again; the guard keeps it at 1 or above.
            if (RequestType == REQUEST_LOADMORE && noteFragment.mPageNO > 1) {
                noteFragment.mPageNO--;
            }
            noteFragment.stopPull();
        }
    }


    public static class MessageIsReadAPI extends BaseAPI<NotemessageFragment,MessageIsReadRequestBody,MessageIsReadResponseData>{
        private MessageIsReadRequestBody requestBody = new MessageIsReadRequestBody();

        protected MessageIsReadAPI(NotemessageFragment noteFragment ) {
            super(noteFragment);
        }

        @Override
        protected MessageIsReadRequestBody getRequestBody() {
            return requestBody;
        }

        @Override
        protected String getRequestType() {
            return "stationAllRead";
        }

        @Override
        protected Class<MessageIsReadResponseData> getResponseDataClazz() {
            return MessageIsReadResponseData.class;
        }

        @Override
        protected void onResponse(NotemessageFragment noteFragment, final MessageIsReadResponseData messageIsReadResponseData) {

            if (messageIsReadResponseData.body == null ) {
                noteFragment.showToast("");
            } else {
                noteFragment.showToast("全部已读");
                // A refresh of page 1, so the rows show the read state the server now holds.
                final   MessageAPI  api = new MessageAPI(noteFragment, 2, 1, REQUEST_REFRESH);
                APIHelper.getInstance().putAPI(api);
            }
        }

        @Override
        protected void onErrorResponse(NotemessageFragment noteFragment, int errorCode, String msg) {
            noteFragment.showToast(msg);
            // On failure the message is shown and the whole host activity is closed, not only this
            // fragment.
            noteFragment.getActivity().finish();

        }
    }




    //这个fragment 已有数据的请求
    public static class MessageRequestBody extends RequestBody {
        /**
         * Page number and business type handed to the API layer as the request body.
         */
        private int pageNo;
        private int businessType;

        public MessageRequestBody(int businessType, int pageNo) {
            this.pageNo = pageNo;
            this.businessType = businessType;
        }
    }

    //这个fragment 以获取数据的响应
    public static class MessageResponseData extends ResponseData<MessageResponseData.MessageResponseBody> {
        public static class MessageResponseBody extends ResponseData.ResponseBody {
            /**
             * isEnd controls the load-more footer. messageList is expected whenever body is
             * present, because onResponse reads its size.
             */
            private boolean isEnd;
            private List<StationMessage> messageList;

            /**
             * One message row: isRead drives the read marker, and messageNo, goodMessageId and
             * stationMessageId are passed to HomeMessageActivity on click.
             */
            public static class StationMessage {
                private String messageNo;
                private String title;
                private String content;
                private String businessType;
                private boolean isRead;
                private String created;
                private Long goodMessageId;
                private Long stationMessageId;
                private String picUrl;
                private String user;
            }
        }
    }



    //阅读信息的请求
    public static class MessageIsReadRequestBody extends RequestBody {
    }

    //阅读信息的 响应
    public static class MessageIsReadResponseData extends ResponseData<MessageIsReadResponseData.MessageIsReadResponseBody> {
        /**
         * Has no fields; onResponse only checks whether body is null.
         */
        public static class MessageIsReadResponseBody extends ResponseData.ResponseBody {
        }
    }

}
