/*
 * Shows the message board for one goods item inside HomeMessageActivity and lets the user post,
 * reply to or delete messages. It uses the activity's input box and send button rather than views
 * of its own. Every load is a MessageAPI queued on APIHelper, and its response comes back through
 * setContent, which keeps pageNo and either replaces or appends the rows. Tapping a row stores it
 * in msg and msgID. The row is then offered for deletion if it is the user's own, or else set up
 * as a reply target. sendMsg reads the input hint to choose between a direct post and a reply.
 * Sending or deleting succeeds only when a fresh page-1 request follows.
 */
package com.landavio.jewelrymarket.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavio.dmbase.activity.AbsBaseListFragment;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.config.ConfigHelper;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.base.user.UserHelper;
import com.landavio.jewelrymarket.base.utils.Deduplication;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.components.list.DefaultListFragment;
import com.landavio.jewelrymarket.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HomeMessageFragment extends DefaultListFragment implements View.OnClickListener, DefaultDialog.IDefaultDialogClickListener{

    /**
     * Input box taken from the host activity in init, so every method here that uses it relies on
     * init having run first.
     */
    private EditText editText;
    //发送按钮
    public TextView send;
    //商品ID
    private long goodsid;
    //商户的用户ID
    private long goodsUserId;
    //商户的用户名
    public String goodsUserName;
    //消息ID，会用在删除留言中
    public long msgID;
    /**
     * emptyEditText is not assigned anywhere in this class.
     */
    private EditText emptyEditText;
    private HomeMessageActivity mActivity;
    /**
     * Row tapped last in onItemClick; sendMsg's reply branch reads its sender id and name.
     */
    private MessageResponseData.MessageResponseBody.MsgList msg;
    /**
     * Written by MessageAPI.onResponse and kept apart from goodsUserId, which setContent fills.
     */
    private long goodsUserID;
    /**
     * 上滑加载的初始页码
     */
    public int pageNo = 1;
    //下拉刷新
    public static final int  REQUEST_REFRESH = 1;
    //加载更多
    public static final int REQUEST_LOADMORE= 2;
    /**
     * Keyboard controller obtained in init; sendMsg and onItemClick use it to hide or show the
     * keyboard.
     */
    private InputMethodManager im;
    /**
     * Static, so the sender name chosen in the last sendMsg call is shared by every instance of
     * this fragment.
     */
    private static String mName;

    @Override
    protected int getMode() {
        return 3;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.base_fragment_def_list;
    }

    @Override
    protected String getTitle() {
        return "留言";
    }

    @Override
    protected int getEmptyLayoutID() {
        return R.layout.home_fragment_msg_empty;
    }


    @Override
    protected BaseListItem getListItem(int viewType) {
        // A new row holder is returned for every view type, since the list has only one kind of
        // row.
        return new MessageListItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // This cast fails unless the host is a HomeMessageActivity, and the widgets and mGoodsId
        // below are read from it.
        mActivity = (HomeMessageActivity) getActivity();
        editText = mActivity.home_commoditydetailsActivity_message_tv_givemsg;
        send = mActivity.home_fragment_message_iv_send;
        im = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); //实例化输入法控制类
        editText.setFocusable(true);
        // An intent extra "type" of 1 asks for the "message" list around the given goodMessageId
        // and stationMessageId, with top 0 so the response scrolls to the server's anchor. Any
        // other value asks for the "all" list with null ids and top 1, which does not scroll.
        if(getActivity().getIntent().getIntExtra("type",0)==1){
            APIHelper.getInstance().putAPI(new MessageAPI(this, mActivity.mGoodsId, "message", 1, REQUEST_REFRESH,getActivity().getIntent().getLongExtra("goodMessageId",0),0,getActivity().getIntent().getLongExtra("stationMessageId",0)));
        }else {
            APIHelper.getInstance().putAPI(new MessageAPI(this, mActivity.mGoodsId, "all", 1, REQUEST_REFRESH,null,1,null));
        }
        editText.setFocusable(true);
        editText.requestFocus();
        // While a finger is down on the input box, the parent is told not to steal the gesture, so
        // dragging scrolls the text rather than the list. ACTION_UP hands control back. Returning
        // false lets the EditText still handle the touch itself.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (v.getId()) {
                    case R.id.home_commoditydetailsActivity_message_tv_givemsg:
                        // 输入框内滑动时不让父布局拦截触摸事件
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                        break;
                }
                return false;
            }
        });
        send.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The login check comes before the button switch, so a guest only ever sees the login
        // prompt. The "follow" tag sends onClickRightBtn to LoginActivity.
        if (!UserHelper.getInstance().checkLoginState()) {
            showDialog(new DefaultDialog(getResources().getString(R.string.mine_settings_loginhint),
                    getResources().getString(R.string.cancel), getResources().getString(R.string.activity_login_login), HomeMessageFragment.this), "follow");
            return;
        }


        switch (v.getId()) {

            case R.id.home_fragment_message_iv_send:
                sendMsg();
                break;
            default:
                break;
        }

    }

    private void sendMsg() {

        // The hint tells sendMsg which mode to use: onItemClick sets it to start with "回复" for a
        // reply, and sendMsg resets it to "留言" once it has sent.
        String hint = editText.getHint().toString().trim();
        String content = editText.getText().toString().trim();
        // Whitespace-only input trims to empty, so only a toast appears and nothing is sent or
        // cleared.
        if(TextUtils.isEmpty(content)){
            showToast("请输入留言内容");
        }else{
            mName = ConfigHelper.getInstance().getUserInfo().nickName;

            // When the nickname is null or empty, the account's mobile number becomes the sender
            // name.
            if (TextUtils.isEmpty(mName)){
                mName = ConfigHelper.getInstance().getUserInfo().mobile;
            }
            if (!hint.startsWith("回复")){
                // Direct post (source 1): the goods id comes from the intent extra "goodsId", and
                // both the goods owner and the recipient are the merchant id taken from the last
                // list response.
                APIHelper.getInstance().putAPI(new SendMsgAPI(this,getActivity().getIntent().getLongExtra("goodsId",0),goodsUserId,goodsUserId,mName,goodsUserName,content,1));
            }else{
                // Reply (source 2): this branch uses the goods id from the last response and
                // addresses the sender of the row last tapped. It relies on onItemClick having set
                // msg, because that is the only code that gives the hint a "回复" prefix.
                APIHelper.getInstance().putAPI(new SendMsgAPI(this,goodsid,goodsUserId,msg.msgFromUserID,mName,msg.msgFromUserName,content,2));
            }

            // Resetting the hint makes the next send a direct post, unless another row is tapped
            // first.
            editText.setHint("留言");
            editText.setText("");
            // Toggles the soft keyboard, which is open after typing, so it normally closes here.
            im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
           // SendMsgAPI closes this update window in both its success and error callbacks.
           getBaseActivity().showUpdateWindow();
            MobclickAgent.onEvent(getBaseActivity(),"SendTheNote");
        }
    }

    @Override
    protected void onItemClick(AbsBaseListFragment.AbsListItem listItem, int position) {
        super.onItemLongClick(listItem, position);
        String name = ConfigHelper.getInstance().getUserInfo().nickName;
        if (name == null || name == "") {
            name = ConfigHelper.getInstance().getUserInfo().mobile;
        }

        // The list position is used directly as an index into the fragment's data list.
        msg = (MessageResponseData.MessageResponseBody.MsgList) getData().get(position);

        // isMine comes from the server. Own rows offer deletion, and msgID holds the id until the
        // "delete" dialog is confirmed.
        if (msg.isMine == true) {
            showDialog(new DefaultDialog(getResources().getString(R.string.deletemessage),
                    getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), this), "delete");
            msgID = msg.msgID;
        } else {
           // A hint starting with "回复" is what later sends sendMsg down its reply branch.
           editText.setHint("回复"+msg.msgFromUserName + ":");
           // The list jumps to the end, the cursor moves to the end of the text, and the input
           // takes focus before the keyboard is shown.
           getListView().setSelection(getListView().getCount() - 1);
           editText.setSelection(editText.getText().length());
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            //调用系统输入法
            im.showSoftInput(editText, 0);
        }

    }

    @Override
    protected void initEmpty(Bundle savedInstanceState, View emptyView) {
    }

    @Override
    protected void initError(Bundle savedInstanceState, View errorView) {
        super.initError(savedInstanceState, errorView);
    }


    @Override
    protected void onRefresh() {
        // A refresh picks the same list as init, but always with top 1, so a pulled refresh keeps
        // the list where it is and does not scroll to the anchor.
        if (getActivity().getIntent().getIntExtra("type",0)==1) {
            APIHelper.getInstance().putAPI(new MessageAPI(this, mActivity.mGoodsId, "message", 1, REQUEST_REFRESH,getActivity().getIntent().getLongExtra("goodMessageId",0),1,getActivity().getIntent().getLongExtra("stationMessageId",0)));
        } else {
            APIHelper.getInstance().putAPI(new MessageAPI(this, mActivity.mGoodsId, "all", 1, REQUEST_REFRESH,null,1,null));
        }

        // stopPull runs as soon as the request is queued, not when the response arrives.
        stopPull();
    }

    @Override
    protected void onLoadMore() {
        if (getActivity().getIntent().getIntExtra("type",0)==1) {
            // A load-more asks for pageNo, the page setContent advanced to, with top 0, so the
            // response scrolls to the server's anchor.
            APIHelper.getInstance().putAPI(new MessageAPI(this, mActivity.mGoodsId, "message", pageNo, REQUEST_LOADMORE,getActivity().getIntent().getLongExtra("goodMessageId",0),0,getActivity().getIntent().getLongExtra("stationMessageId",0)));
        } else {
            APIHelper.getInstance().putAPI(new MessageAPI(this, mActivity.mGoodsId, "all", pageNo, REQUEST_LOADMORE,null,0,null));
        }

        stopPull();

    }

    @Override
    public void onClickLeftBtn(DefaultDialog defaultDialog) {

        defaultDialog.dismiss();
    }

    @Override
    public void onClickRightBtn(DefaultDialog defaultDialog) {
        // Tags come from the two showDialog calls: "follow" for the login prompt and "delete" for
        // removing the row in msgID. An unknown tag only closes the dialog.
        switch (defaultDialog.getTag()) {
            case "follow":
                LoginActivity.start((BaseActivity) getActivity(), null);
                break;
            case "delete":
                APIHelper.getInstance().putAPI(new DeleMessageApi(this, msgID));
                break;
        }

        defaultDialog.dismiss();
    }


    private void setEmpty(String message) {
        // Sets view status 2, the same status setContent uses when the list is null. The message
        // argument is not read.
        setCurrentViewStatus(2);

    }

    private void setContent(MessageResponseData.MessageResponseBody body,int type) {
        // A null list shows status 2 and returns early, so pageNo and the merchant fields keep
        // their old values.
        if (body.msgList == null) {
            setCurrentViewStatus(2);
            return;

        }
        // A refresh (type 1) loads page 1, so pageNo restarts from 1 before it goes up. Every
        // response with a non-null list then advances it. The next load-more asks for that page.
        // Example: initial load, then one load-more, leaves pageNo at 3.
        if (type == REQUEST_REFRESH) {
            pageNo = 1;
        }
        pageNo++;
        // These fields feed sendMsg: the goods id for replies, and the merchant id and name for
        // direct posts.
        goodsid = body.goodsID;
        goodsUserId = body.goodsUserID;
        goodsUserName = body.goodsUserName;

        // REQUEST_REFRESH replaces the whole list. REQUEST_LOADMORE appends only rows that
        // Deduplication keeps against the current data. Any other type changes neither.
        if (type == REQUEST_REFRESH) {
            setData(body.msgList);
        }
        if (type == REQUEST_LOADMORE) {
            // Only rows that Deduplication keeps against the current data are appended, so a page
            // that overlaps rows already loaded does not show them twice.
            addData(Deduplication.deduplicate(getData(), body.msgList));
        }
    }

    private void setError(String message) {
        // Called with null when the response body is missing, in which case the toast gets a null
        // message. Status 3 is the error view.
        showToast(message);
        setCurrentViewStatus(3);

    }



    @Override
    public void onResume() {
        super.onResume();
        // The page start and end events both use the name "HomeMessageFragment" as the analytics
        // page name.
        MobclickAgent.onPageStart("HomeMessageFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeMessageFragment");
    }

    /**
     * 留言item
     */
    public static class MessageListItem extends BaseListItem<MessageResponseData.MessageResponseBody.MsgList> {


        private TextView home_fragment_message_item_tv_username;
        private TextView home_fragment_message_item_tv_content;
        private TextView home_fragment_message_item_tv_time;
        private ImageView home_fragment_message_item_iv_usericon;

        @Override
        public int getItemLayout() {
            return R.layout.home_fragment_message_list_item;
        }

        @Override
        public void init(View contentView) {
            home_fragment_message_item_tv_username = (TextView) contentView.findViewById(R.id.home_fragment_message_item_tv_username);
            home_fragment_message_item_tv_content = (TextView) contentView.findViewById(R.id.home_fragment_message_item_tv_content);
            home_fragment_message_item_tv_time = (TextView) contentView.findViewById(R.id.home_fragment_message_item_tv_time);
            home_fragment_message_item_iv_usericon = (ImageView) contentView.findViewById(R.id.home_fragment_message_item_iv_usericon);
        }

        @Override
        public void bindData(MessageResponseData.MessageResponseBody.MsgList t) {
            // Prepending "" turns the name into a string for setText.
            home_fragment_message_item_tv_username.setText("" + t.msgFromUserName);
            home_fragment_message_item_tv_time.setText(t.msgTime);
            ImageHelper.getInstance().get(t.icon, home_fragment_message_item_iv_usericon, R.mipmap.head_no_login);
            //根据不同的来源显示留言的不同效果
            if (t.source == 1) {
                home_fragment_message_item_tv_content.setText(t.msgContent);
            }else{
                home_fragment_message_item_tv_content.setText(String.valueOf("回复@"+t.msgToUserName+": "+t.msgContent));
            }
        }
    }


    /**
     * Loads one page of messages for a goods item. The type field (REQUEST_REFRESH or
     * REQUEST_LOADMORE) tells setContent whether to replace or append. The top field is not part
     * of the request body; it only decides whether the response scrolls the list.
     */
    public static class MessageAPI extends BaseAPI<HomeMessageFragment, RequestBody, MessageResponseData> {
        private Long GoodsId;
        private String listType;
        private int pageNO;
        private Long goodMessageId;
        private Long stationMessageId;
        private int top;
        private int type;

        /**
         * goodMessageId and stationMessageId may be null, as the "all" requests pass them.
         */
        protected MessageAPI(HomeMessageFragment fragment, Long GoodsId, String listType, int pageNO, int type,Long goodMessageId,int top,Long stationMessageId) {
            super(fragment);
            this.GoodsId = GoodsId;
            this.listType = listType;
            this.pageNO = pageNO;
            this.type = type;
            this.goodMessageId = goodMessageId;
            this.top = top;
            this.stationMessageId = stationMessageId;
        }
        /**
         * Leaves type at 0, so setContent changes no rows but still increments pageNo. It also
         * leaves top at 0, so the response scrolls to the anchor.
         */
        protected MessageAPI(HomeMessageFragment fragment, Long GoodsId, String listType, int pageNO) {
            super(fragment);
            this.GoodsId = GoodsId;
            this.listType = listType;
            this.pageNO = pageNO;

        }

        @Override
        protected RequestBody getRequestBody() {

            // Only the goods id, list type, page and the two message ids are sent; type and top
            // stay on the client.
            return new MessageResquestBody(GoodsId, listType, pageNO,goodMessageId,stationMessageId);

        }

        @Override
        protected String getRequestType() {
            return "goodsMsgList";
        }

        @Override
        protected Class<MessageResponseData> getResponseDataClazz() {
            return MessageResponseData.class;
        }

        @Override
        protected void onResponse(HomeMessageFragment homeUserInfoTabMessageFragment, MessageResponseData messageResponseData) {

            // A missing body is treated as an error, and no load-more state or scrolling is
            // changed.
            if (messageResponseData.body == null) {
                homeUserInfoTabMessageFragment.setError(null);

            } else {
                homeUserInfoTabMessageFragment.setContent(messageResponseData.body,type);
                // isEnd hides the load-more footer; otherwise the footer is shown again, so a
                // refresh brings it back after the end was reached.
                if ( messageResponseData.body.isEnd) {
                    homeUserInfoTabMessageFragment.hideLoadMore();
                } else {
                    homeUserInfoTabMessageFragment.showLoadMore();
                }

                if (top==0) {

                    // anchor is a list position supplied by the server and cast to int. The scroll
                    // runs after setContent has swapped or appended the rows.
                    homeUserInfoTabMessageFragment.getListView().setSelection((int)messageResponseData.body.anchor);
                }
                homeUserInfoTabMessageFragment.goodsUserID = messageResponseData.body.goodsUserID;

            }

        }

        @Override
        protected void onErrorResponse(HomeMessageFragment fragment, int errorCode, String msg) {
            fragment.setError(msg);
        }
    }

    public static class MessageResquestBody extends RequestBody {


        private Long GoodsID;
        private String listType;
        private int pageNO;
        private Long goodMessageId;
        private Long stationMessageId;

        public MessageResquestBody(Long GoodsId, String listType, int pageNO,Long goodMessageId,Long stationMessageId) {
            this.GoodsID = GoodsId;
            this.listType = listType;
            this.pageNO = pageNO;
            this.goodMessageId=goodMessageId;
            this.stationMessageId = stationMessageId;

        }
    }

    /**
     * The model for the goodsMsgList response: goods and merchant info, the message rows, the end
     * flag and the anchor position used for scrolling.
     */
    public static class MessageResponseData extends ResponseData<MessageResponseData.MessageResponseBody> {

        public static class MessageResponseBody extends ResponseBody {

            public long goodsID;
            public long goodsUserID;
            public long anchor;

            public String goodsUserName;
            public List<MsgList> msgList;
            public boolean isEnd;

            /**
             * A single message row. msgFromUser* is the author, msgToUser* the person replied to,
             * and source follows the same 1/2 meaning that SendMsgRequestBody documents.
             */
            public static class MsgList {
                public long msgFromUserID;
                public String msgFromUserName;
                public int source;
                public long msgToUserID;
                public String msgToUserName;
                public String msgContent;
                public String msgTime;
                public long msgID;
                public String icon;
                public boolean isMine;
            }
        }
    }


    /**
     * Posts one message or reply. The request body is built once in the constructor and returned
     * on every getRequestBody call.
     */
    public static class SendMsgAPI extends BaseAPI<HomeMessageFragment, RequestBody, SendResponseData> {


        SendMsgRequestBody msgRequestBody;

        protected SendMsgAPI(HomeMessageFragment fragment, long goodsID, long goodsUserID, long msgToUserID, String msgFromUserName, String msgToUserName, String msgContent, int source) {
            super(fragment);
            msgRequestBody=new SendMsgRequestBody(goodsID, goodsUserID, msgToUserID, msgFromUserName, msgToUserName, msgContent, source);
        }

        @Override
        protected String getRequestType() {
            return "setGoodsMsg";
        }

        @Override
        protected Class<SendResponseData> getResponseDataClazz() {
            return SendResponseData.class;
        }

        @Override
        protected RequestBody getRequestBody() {
            return msgRequestBody;
        }

        @Override
        protected void onResponse(HomeMessageFragment fragment, SendResponseData responseData) {

            fragment.getBaseActivity().closeUpdateWindow();
            // A successful send requests page 1 again with the same choice of list that onRefresh
            // makes, so the new message shows up after the list is reloaded.
            if (fragment.getActivity().getIntent().getIntExtra("type",0)==1) {
                APIHelper.getInstance().putAPI(new MessageAPI(fragment, fragment.mActivity.mGoodsId, "message", 1, REQUEST_REFRESH,fragment.getActivity().getIntent().getLongExtra("goodMessageId",0),1,fragment.getActivity().getIntent().getLongExtra("stationMessageId",0)));
            } else {
                APIHelper.getInstance().putAPI(new MessageAPI(fragment, fragment.mActivity.mGoodsId, "all", 1, REQUEST_REFRESH,null,1,null));
            }

            fragment.showToast("留言成功");
        }

        @Override
        protected void onErrorResponse(HomeMessageFragment fragment, int errorCode, String msg) {
            // On failure the server message is shown and the update window is closed. The input
            // has already been cleared in sendMsg and is not restored.
            fragment.showToast(msg);
            fragment.getBaseActivity().closeUpdateWindow();
        }


    }

    public static class SendMsgRequestBody extends RequestBody {

        public SendMsgRequestBody( long goodsID, long goodsUserID, long msgToUserID, String msgFromUserName, String msgToUserName, String msgContent, int source) {
            this.goodsID = goodsID;
            this.goodsUserID = goodsUserID;
            this.msgToUserID = msgToUserID;
            this.msgFromUserName = msgFromUserName;
            this.msgToUserName = msgToUserName;
            this.msgContent=msgContent;
            this.source=source;
        }

        //商品ID
        private long goodsID;
        //商户用户的Id
        private long goodsUserID;
        //回复用户ID
        private long msgToUserID;
        //留言者的用户名
        private String msgFromUserName;
        //被回复者的用户名
        private String msgToUserName;
        //留言内容
        private String msgContent;
        //留言方式  1:直接留言 2:回复
        private int source;
    }

    /**
     * The fields of this body are all strings, and SendMsgAPI.onResponse does not read any of
     * them.
     */
    public static class SendResponseData extends ResponseData<SendResponseData.SendResponseBody> {

        public static class SendResponseBody extends ResponseBody {

            public List<MsgListEntity> msgList;
            public String goodsID;
            public String goodsUserID;


            public static class MsgListEntity {
                public String msgFromUserID;
                public String msgFromUserName;
                public String msgToUserID;
                public String msgToUserName;
                public String msgContent;
                public String msgTime;
            }
        }
    }

    /**
     * Deletes one message by id. The id goes into the request body built in the constructor.
     */
    public static class DeleMessageApi extends BaseAPI<HomeMessageFragment,DeleMessageRequestBoby,DeleMessageResponseData>{
        public long msgID;
        DeleMessageRequestBoby mDeleMessageRequestBoby;

        public DeleMessageApi(HomeMessageFragment fragment, long msgID) {
            super(fragment);
            mDeleMessageRequestBoby=new DeleMessageRequestBoby(msgID);
        }

        @Override
        protected String getRequestType() {
            return "delGoodsMsg";
        }

        @Override
        protected Class<DeleMessageResponseData> getResponseDataClazz() {
            return DeleMessageResponseData.class;
        }

        @Override
        protected DeleMessageRequestBoby getRequestBody() {
            return mDeleMessageRequestBoby;
        }

        @Override
        protected void onResponse(HomeMessageFragment fragment, DeleMessageResponseData responseData) {
            fragment.showToast("删除留言成功");
            // The launch type is read here as a long extra. Both branches request page 1 of the
            // "all" list with top 1; the first branch also passes the intent's message ids.
            if (fragment.getActivity().getIntent().getLongExtra("type", 0) == 1) {
                APIHelper.getInstance().putAPI(new MessageAPI(fragment, fragment.mActivity.mGoodsId, "all", 1, REQUEST_REFRESH,(fragment.getActivity().getIntent().getLongExtra("goodMessageId", 0)),1,fragment.getActivity().getIntent().getLongExtra("stationMessageId",0)));
            } else {
                APIHelper.getInstance().putAPI(new MessageAPI(fragment, fragment.mActivity.mGoodsId, "all", 1, REQUEST_REFRESH,null,1,null));
            }
        }

        @Override
        protected void onErrorResponse(HomeMessageFragment fragment, int errorCode, String msg) {
            // The toast text is fixed, and the server's error message is not shown.
            fragment.showToast("删除失败");
        }
    }

    public static class DeleMessageResponseData extends ResponseData<DeleMessageResponseData.DeleMessageResponseBody>{
        public static class DeleMessageResponseBody extends ResponseBody{
        }
    }

    /**
     * Carries only the id of the message to delete, as stored in msgID by onItemClick.
     */
    public static class DeleMessageRequestBoby extends RequestBody{
        public DeleMessageRequestBoby(long msgID) {
            this.msgID = msgID;
        }

        public long msgID;
    }

}
