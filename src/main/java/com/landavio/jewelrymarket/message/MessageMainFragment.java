/*
 * Shows the top-level message menu from one unpaged station-message request. onResponse gives the
 * first three entries fixed titles and icons, and time, content and the read flag come from the
 * response. Every resume resets the view and queues that request. The response handler fills in
 * the entries and passes the list to setContent. It also switches the view status on a null body,
 * a null list or an error. setContent counts entries flagged isRead and tells the host
 * MainActivity to show or hide its red badge. Tapping positions 0, 1 and 2 opens a note, system or
 * order message activity and logs an analytics event.
 */
package com.landavio.jewelrymarket.message;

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
import com.landavio.jewelrymarket.components.list.DefaultListFragment;
import com.landavio.jewelrymarket.login.LoginActivity;
import com.landavio.jewelrymarket.main.MainActivity;
import com.landavio.jewelrymarket.message.SystemMessage.SystemMessageActivity;
import com.landavio.jewelrymarket.message.note.NoteMessageActivity;
import com.landavio.jewelrymarket.message.order.OrderMessageActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MessageMainFragment extends DefaultListFragment implements View.OnClickListener {
    private LinearLayout mLinearLayout_netWorkError;
    private LinearLayout mLinearLayout_noLoagin;
    private TextView mTextView_againloading;
    private TextView mTextView_login;
    private boolean mIsFirst;
    private static final int REQUEST_REFRESH = 1;
    private static final int REQUEST_LOADMORE = 2;
    private boolean mIsLogin;
    private boolean flag = true;
    /**
     * Running count of entries with isRead set. setContent resets it to 0 after showing the badge,
     * so each call starts counting from 0.
     */
    private int num = 0;

    @Override
    protected BaseListItem getListItem(int pViewtype) {
        return new MessageListItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected int getMode() {
        return 1;
    }


    @Override
    protected void onRefresh() {
        // No page number is sent, so the request always fetches the whole list. stopPull and
        // hideLoadMore run at once because there is nothing more to load.
        APIHelper.getInstance().putAPI(new MessageAPI(this, REQUEST_REFRESH));
        stopPull();
        hideLoadMore();
    }

    /**
     * Left empty because the list is one fixed page.
     */
    @Override
    protected void onLoadMore() {

    }

    @Override
    protected int getErrorLayoutID() {
        return R.layout.base_fragment_error_layout;
    }

    @Override
    protected int getNoLonginLayoutID() {
        return R.layout.mine_fragment_no_login;
    }

    @Override
    protected void initNoLogin(Bundle savedInstanceState, View errorView) {
        // Status 4 is also the status onErrorResponse switches to for error code 900010.
        setCurrentViewStatus(4);
        Button emptyBtn = (Button) errorView.findViewById(R.id.mine_login_go);
        emptyBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes an empty string here, where MessageContentFragment passes null.
                LoginActivity.start((BaseActivity) getActivity(),"");
            }
        });
    }
    @Override
    protected void initError(Bundle savedInstanceState, View errorView) {
        // Retry resets the status to 0 and queues a fresh request, the same steps onResume takes.
        Button emptyBtn = (Button) errorView.findViewById(R.id.base_fragment_tv_againloading);
        emptyBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentViewStatus(0);
                // MessageMainFragment.this is needed because, inside the anonymous listener, this
                // refers to the listener itself.
                APIHelper.getInstance().putAPI(new MessageAPI(MessageMainFragment.this, REQUEST_REFRESH));
            }
        });
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.base_fragment_def_list;
    }

    @Override
    protected int getEmptyLayoutID() {
        return R.layout.mine_fragment_message_empty;
    }

    @Override
    public void onResume() {
        super.onResume();
        setCurrentViewStatus(0);
        // Runs on every resume, so returning from login or from a detail screen reloads the read
        // flags and the badge.
        APIHelper.getInstance().putAPI(new MessageAPI(this,  REQUEST_REFRESH));
        MobclickAgent.onPageStart("MessageMainFragment");

    }

    @Override
    protected void onItemClick(AbsBaseListFragment.AbsListItem absListItem, int pPosition) {
        // Positions follow the response order: onResponse labels entries 0, 1 and 2. Each tap here
        // opens the matching activity and logs its event name.
        if (pPosition == 0) {
            NoteMessageActivity.start((BaseActivity) getActivity());
            MobclickAgent.onEvent((BaseActivity) getActivity(), "Note");
        }
        if (pPosition == 1) {
            SystemMessageActivity.start((BaseActivity) getActivity());
            MobclickAgent.onEvent((BaseActivity) getActivity(), "SystemMessage");
        }
        if (pPosition == 2) {
            OrderMessageActivity.start((BaseActivity) getActivity());
            MobclickAgent.onEvent((BaseActivity) getActivity(), "OrderForm");
        }
    }

    public static class MessageAPI extends BaseAPI<MessageMainFragment, MessageRequestBody, MessageResponseData> {
        private MessageRequestBody requestBody;
        private int RequestType;

        protected MessageAPI(MessageMainFragment pBaseFragment, int requestType) {
            super(pBaseFragment);
            RequestType = requestType;
            requestBody = new MessageRequestBody();
        }

        @Override
        protected MessageRequestBody getRequestBody() {
            return requestBody;
        }

        @Override
        protected String getRequestType() {
            return "stationMessage";
        }

        @Override
        protected Class<MessageResponseData> getResponseDataClazz() {
            return MessageResponseData.class;
        }

        @Override
        protected void onResponse(MessageMainFragment pBaseFragment, MessageResponseData pResponseData) {
            // A null body switches to status 3, the same status used on request errors.
            if (pResponseData.body == null) {
                pBaseFragment.setCurrentViewStatus(3);
            } else {
                // A null list switches to status 2 but still reaches setContent below. There
                // setData gets null and the loop is skipped, so num stays 0 and the badge is
                // hidden.
                if (pResponseData.body.stationMessageList == null) {
                    pBaseFragment.setCurrentViewStatus(2);
                } else {
                    //前三项的标题和图标写死
                    pResponseData.body.stationMessageList.get(0).mTitle = "留言";
                    // Indices 0 to 2 are written with no size check, so the list must hold at
                    // least three entries. Any title already in those entries is overwritten.
                    pResponseData.body.stationMessageList.get(0).imageId = R.mipmap.note_message;
                    pResponseData.body.stationMessageList.get(1).mTitle = "小珠快跑";
                    pResponseData.body.stationMessageList.get(1).imageId = R.mipmap.pear_message;
                    pResponseData.body.stationMessageList.get(2).mTitle = "订单消息";
                    pResponseData.body.stationMessageList.get(2).imageId = R.mipmap.order_message;
                }
                pBaseFragment.setContent(pResponseData.body, RequestType);
            }
        }

        @Override
        protected void onErrorResponse(MessageMainFragment pMessageContentFragment, int pErrorCode, String pErrorMsg) {
            pMessageContentFragment.setCurrentViewStatus(3);
            // Error code 900010 replaces the status 3 just set with status 4, the status
            // initNoLogin uses.
            if (pErrorCode == 900010) {
                pMessageContentFragment.setCurrentViewStatus(4);
            }
        }
    }

    public static class MessageRequestBody extends RequestBody {

    }

    public static class MessageResponseData extends ResponseData<MessageResponseData.MessageResponseBody> {
        public static class MessageResponseBody extends ResponseBody {

            /**
             * Read by onResponse and setContent. Entries keep the response order that
             * onItemClick's positions depend on.
             */
            private List<StationMessage> stationMessageList;

            public static class StationMessage {

                /**
                 * onResponse sets mTitle and imageId locally for the first three entries, and
                 * bindData shows them.
                 */
                private String mTitle;
                private int imageId;
                private String content;
                private String time;
                private String Type;
                private boolean isRead;

            }
        }
    }

    private void setContent(MessageResponseData.MessageResponseBody body, int requestType) {
        // setData runs before the count, so the list updates whatever the badge check finds.
        setData(body.stationMessageList);

            if (body.stationMessageList != null) {
                // Counts entries whose isRead flag is true; for example, flags true, false, true
                // give num 2.
                for (int i = 0; i< body.stationMessageList.size(); i++){
                    if(body.stationMessageList.get(i).isRead){
                        num++;
                    }
                }
            }
            // Any counted entry shows the MainActivity red badge and resets num to 0, while zero
            // hides the badge. getBaseActivity must return a MainActivity for these casts.
            if (num == 0) {
                ((MainActivity) getBaseActivity()).hideRedIcon();
            }
            else {
                ((MainActivity) getBaseActivity()).showRedIcon();
                num = 0;
            }

    }

    public class MessageListItem extends BaseListItem<MessageResponseData.MessageResponseBody.StationMessage> {
        private TextView mMsgTitle;
        private TextView mMsgTime;
        private TextView mMsgContent;
        private ImageView mImageView;
        private ImageView mIsView;

        @Override
        public int getItemLayout() {
            return R.layout.main_message;
        }

        @Override
        public void init(View pContentView) {
            mMsgTitle = (TextView) pContentView.findViewById(R.id.message_title);
            mMsgTime = (TextView) pContentView.findViewById(R.id.fragmentminemessage_textview_msgtime);
            mMsgContent= (TextView) pContentView.findViewById(R.id.fragmentminemessage_textview_content);
            mImageView= (ImageView) pContentView.findViewById(R.id.home_fragment_message_img);
            mIsView= (ImageView) pContentView.findViewById(R.id.note_remind);
        }

        @Override
        public void bindData(MessageResponseData.MessageResponseBody.StationMessage pStationMessage) {

            mMsgTime.setText(pStationMessage.time);
            mMsgContent.setText(pStationMessage.content);
            // The remind icon shows for entries whose isRead is true, the same flag setContent
            // counts for the badge.
            if (pStationMessage.isRead) {
                mIsView.setVisibility(View.VISIBLE);
            }
            else mIsView.setVisibility(View.GONE);
            mMsgTitle.setText(pStationMessage.mTitle);
            // onResponse sets imageId only for the first three entries.
            mImageView.setImageResource(pStationMessage.imageId);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_MessageContentFragment_tv_againloading:
                setCurrentViewStatus(0);
                APIHelper.getInstance().putAPI(new MessageAPI(this, REQUEST_REFRESH));
                break;
            case R.id.message_MessageContentFragment_tv_login:
                mIsLogin = true;

                LoginActivity.start((BaseActivity) getActivity(), null);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page started in onResume under the same name.
        MobclickAgent.onPageEnd("MessageMainFragment");
    }
}
