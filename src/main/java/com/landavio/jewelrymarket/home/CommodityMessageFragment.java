/*
 * Shows the messages left on one goods item inside CommodityDetailsActivity and lets a logged-in
 * user post a new message or reply to another user's message. init gets the input method service
 * from the footer's edit box, so it relies on initFooter having set editText first; it then queues
 * a MessageAPI for the activity's GoodsId. The reply fills goodsid, goodsUserId and the list
 * through setContent. Tapping another user's message stores it in msg and puts a reply prefix in
 * the edit box hint, and sendMsg reads that hint to decide whether msg stays the reply target or
 * is replaced by a blank entry with user ID 0. SendMsgAPI posts the message; on success it closes
 * the update window and queues a fresh MessageAPI so the new message appears.
 */
package com.landavio.jewelrymarket.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.landavio.jewelrymarket.base.config.ConfigHelper;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.base.user.UserHelper;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.components.list.DefaultListFragment;
import com.landavio.jewelrymarket.login.LoginActivity;

import java.util.List;

public class CommodityMessageFragment extends DefaultListFragment implements View.OnClickListener, DefaultDialog.IDefaultDialogClickListener {

    /**
     * editText is the footer input box, and its hint doubles as the record of whether a reply is
     * in progress; emptyEditText is never assigned in this class.
     */
    private EditText emptyEditText, editText;
    /**
     * Set in init from editText's context and used to show and toggle the soft keyboard.
     */
    private InputMethodManager im;
    /**
     * Reply target: it is set to a tapped message from another user, or to a new blank entry by
     * sendMsg when the hint lacks the reply prefix. Its msgFormUserID and msgFromUserName become
     * the recipient fields of a send.
     */
    private MessageResponseData.MessageResponseBody.MsgList msg;
    /**
     * Filled by setContent once the list loads, with or without messages. Until then both are 0,
     * and a send carries 0 for them.
     */
    private long goodsid,goodsUserId;
    /**
     * Login prompt built in init; this fragment is its listener, so its buttons call
     * onClickLeftBtn and onClickRightBtn.
     */
    private DefaultDialog mDialog;
    /**
     * Kept so SendMsgAPI can read GoodsId when it reloads the list after a send.
     */
    private CommodityDetailsActivity mActivity;

    @Override
    protected int getFooterLayoutID() {
        return R.layout.home_fragment_message_list_footer;
    }

    @Override
    protected void initFooter(View footer) {
        super.initFooter(footer);
        TextView send = (TextView) footer.findViewById(R.id.home_fragment_message_iv_send);
        editText = (EditText) footer.findViewById(R.id.home_commoditydetailsActivity_message_tv_givemsg);
        send.setOnClickListener(this);
    }

    /**
     * A logged-out tap shows the login dialog and sends nothing, and the typed text stays in the
     * box; a logged-in tap on the send button goes to sendMsg.
     */
    public void onClick(View v) {
        //判断用户是否已经登录
        if (!UserHelper.getInstance().checkLoginState()) {
            CommodityDetailsActivity activity = (CommodityDetailsActivity) getActivity();
            activity.showDialog(mDialog, null);
        }else {
            switch (v.getId()) {
                case R.id.home_fragment_message_iv_send:
                    sendMsg();
                    break;
            }
        }
    }

    private void sendMsg() {
        // The hint, not msg, decides reply mode: onItemClick sets it to the reply prefix plus a
        // name, and every send resets it to the plain hint.
        String hint = editText.getHint().toString().trim();
        String content=editText.getText().toString().trim();
        // Input of only spaces trims to an empty string, so it only shows a toast and sends
        // nothing.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入留言内容");
        }else{
            // Example: after tapping a message from user 12, the hint starts with the prefix, so
            // msg keeps 12 and that user's name as recipient; otherwise the recipient is ID 0 with
            // an empty name.
            if (!hint.startsWith("回复")) {
                msg = new MessageResponseData.MessageResponseBody.MsgList();
                msg.msgFormUserID = 0L;
                msg.msgFromUserName = "";
            }

            // The sender name falls back to the mobile number only when nickName is null; an empty
            // nickname is sent as it is.
            String s = ConfigHelper.getInstance().getUserInfo().nickName;
            if (s==null) {
                s = ConfigHelper.getInstance().getUserInfo().mobile;
            }

            // The arguments map in order to goodsID, goodsUserID, msgToUserID, msgFromUserName,
            // msgToUserName and msgContent, so the sender's own name fills the from slot and the
            // target's name the to slot.
            APIHelper.getInstance().putAPI(new SendMsgAPI(this, goodsid, goodsUserId, msg.msgFormUserID, s, msg.msgFromUserName,content));
            // Resetting the hint ends reply mode, so the next send is a new top-level message
            // unless another message is tapped.
            editText.setHint("留言");
            editText.setText("");
            // toggleSoftInput flips the keyboard state; with the keyboard open after typing, this
            // closes it.
            im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            // SendMsgAPI closes this window in both its success and error callbacks.
            getBaseActivity().showUpdateWindow();
        }
    }

    @Override
    protected void onItemClick(AbsBaseListFragment.AbsListItem listItem, int position) {
        super.onItemLongClick(listItem, position);
        String nickName = ConfigHelper.getInstance().getUserInfo().nickName;
        if (nickName == null || nickName == "") {
            String mobile = ConfigHelper.getInstance().getUserInfo().mobile;
        }
        // The cast holds because setData is only given msgList entries.
        MessageResponseData.MessageResponseBody.MsgList item = (MessageResponseData.MessageResponseBody.MsgList) getData().get(position);
        if (!item.isMine) {
            msg = item;
            // The hint becomes the reply prefix followed by the sender's name and a colon, which
            // is the prefix sendMsg checks.
            editText.setHint("回复" + msg.msgFromUserName + ":");
            editText.setFocusable(true);
            editText.requestFocus();
            editText.setSelection(editText.getText().length());
            im.showSoftInput(editText, 0);
        }
    }

    @Override
    protected String getTitle() {
        return "留言";
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.base_fragment_def_list;
    }

    @Override
    protected void initEmpty(Bundle savedInstanceState, View emptyView) {

    }

    @Override
    protected int getEmptyLayoutID() {
        return R.layout.home_fragment_msg_empty;
    }

    @Override
    protected BaseListItem getListItem(int type) {
        return new MessageListItem();
    }

    @Override
    protected int getMode() {
        return 0;
    }

    @Override
    protected void onRefresh() {
        // The list is reloaded through MessageAPI in init and after each send, not by pulling, so
        // a pull only has to be stopped.
        stopPull();
    }

    @Override
    protected void onLoadMore() {
        stopPull();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mActivity = (CommodityDetailsActivity) getActivity();
        im = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The first load; until its reply reaches setContent, goodsid and goodsUserId stay 0.
        APIHelper.getInstance().putAPI(new MessageAPI(this,mActivity.GoodsId));
        mDialog = new DefaultDialog("您还没有登录", "取消", "登录", this);
    }

    @Override
    public void onClickLeftBtn(DefaultDialog defaultDialog) {
        defaultDialog.dismiss();
    }

    @Override
    public void onClickRightBtn(DefaultDialog defaultDialog) {
        // Opens the login screen, then dismisses the prompt.
        LoginActivity.start((BaseActivity) getActivity(), null);
        defaultDialog.dismiss();
    }

    /**
     * Ignores its message and only sets view status 2, as setContent does for a null list.
     */
    private void setEmpty(String message) {
        setCurrentViewStatus(2);

    }

    /**
     * Takes goodsid and goodsUserId from the reply; a null msgList switches to view status 2.
     */
    private void setContent(MessageResponseData.MessageResponseBody body) {
        goodsid=body.goodsID;
        goodsUserId=body.goodsUserID;
        if (body.msgList==null) {
            setCurrentViewStatus(2);
        }else{
            setData(body.msgList);
        }
    }

    /**
     * msg is null when the reply had no body; the view then switches to status 3.
     */
    private void setError(String msg) {
        L.e(msg);
        setCurrentViewStatus(3);
    }

    /**
     * A goodsMsgList request for one goods ID; a reply with a body goes to setContent, while a
     * missing body or a request error goes to setError.
     */
    public static class MessageAPI extends BaseAPI<CommodityMessageFragment, RequestBody, MessageResponseData> {
        private Long GoodsId;

        protected MessageAPI(CommodityMessageFragment commodityMessageFragment,
                             Long goodsId) {
            super(commodityMessageFragment);
            GoodsId=goodsId;
        }

        @Override
        protected RequestBody getRequestBody() {
            return new MessageResquestBody(GoodsId);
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
        protected void onResponse(CommodityMessageFragment commodityMessageFragment, MessageResponseData messageResponseData) {
            if(messageResponseData.body==null){
                commodityMessageFragment.setError(null);
            }else{
                commodityMessageFragment.setContent(messageResponseData.body);
            }
        }

        @Override
        protected void onErrorResponse(CommodityMessageFragment commodityMessageFragment, int errorCode, String msg) {
            commodityMessageFragment.setError(msg);
        }
    }


    /**
     * Binds one message row. When msgToUserName is not empty, the content is prefixed with a reply
     * label and that name: a name B with content hi shows as the label, then "B: hi".
     */
    public static class MessageListItem extends BaseListItem<MessageResponseData.MessageResponseBody.MsgList> {
        private TextView home_fragment_message_item_tv_username,
                home_fragment_message_item_tv_content,
                home_fragment_message_item_tv_time;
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
            home_fragment_message_item_tv_username.setText(t.msgFromUserName);
            home_fragment_message_item_tv_time.setText(t.msgTime);
            //下载用户头像
            ImageHelper.getInstance().get(t.icon, home_fragment_message_item_iv_usericon, R.mipmap.head_no_login);
            if(!TextUtils.isEmpty(t.msgToUserName)){
                home_fragment_message_item_tv_content.setText(String.valueOf("回复"+t.msgToUserName+": "+t.msgContent));
            }else{
                home_fragment_message_item_tv_content.setText(t.msgContent);
            }

        }
    }

    /**
     * Reply to goodsMsgList; goodsID and goodsUserID feed the fragment fields that later sends
     * carry.
     */
    public static class MessageResponseData extends ResponseData<MessageResponseData.MessageResponseBody> {

        public static class MessageResponseBody extends ResponseData.ResponseBody {

            public long goodsID;

            public long goodsUserID;

            public List<MsgList> msgList;

            /**
             * One message, used both for display and as the reply target; isMine decides whether
             * tapping it starts a reply.
             */
            public static class MsgList{

                /**
                 * Sender's ID; when replying, sendMsg passes it on as msgToUserID.
                 */
                public long msgFormUserID;

                public long msgToUserID;

                public String msgFromUserName;

                public String msgToUserName;

                public String msgTime;

                public String msgContent;

                public String icon;

                public boolean isMine;
            }
        }
    }

    /**
     * Carries only the goods ID for a goodsMsgList request.
     */
    public static class MessageResquestBody extends RequestBody {
        private Long GoodsID;
        public MessageResquestBody(Long goodsId) {
            GoodsID=goodsId;
        }
    }

    /**
     * A setGoodsMsg request whose body is built once in the constructor. On success it closes the
     * update window and queues a new MessageAPI with mActivity.GoodsId, so the list is refetched
     * rather than appended locally; on error it shows the server's message and closes the window.
     */
    public static class SendMsgAPI extends BaseAPI<CommodityMessageFragment, RequestBody, SendResponseData> {
        SendMsgRequestBody msgRequestBody;
        protected SendMsgAPI(CommodityMessageFragment commodityMessageFragment, long goodsID, long goodsUserID, long msgToUserID, String msgFromUserName, String msgToUserName, String msgContent) {
            super(commodityMessageFragment);
            msgRequestBody=new SendMsgRequestBody(goodsID, goodsUserID, msgToUserID, msgFromUserName, msgToUserName, msgContent);
        }

        @Override
        protected RequestBody getRequestBody() {
            return msgRequestBody;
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
        protected void onResponse(CommodityMessageFragment commodityMessageFragment, SendResponseData sendResponseData) {
            commodityMessageFragment.getBaseActivity().closeUpdateWindow();
            APIHelper.getInstance().putAPI(new MessageAPI(commodityMessageFragment,commodityMessageFragment.mActivity.GoodsId));
        }

        @Override
        protected void onErrorResponse(CommodityMessageFragment commodityMessageFragment, int errorCode, String msg) {
            commodityMessageFragment.showToast(msg);
            commodityMessageFragment.getBaseActivity().closeUpdateWindow();
        }
    }

    /**
     * Plain holder whose field names match the arguments SendMsgAPI passes in.
     */
    public static class SendMsgRequestBody extends RequestBody {
        private long goodsID;

        private long goodsUserID;

        private long msgToUserID;

        private String msgFromUserName;

        private String msgToUserName;

        private String msgContent;

        public SendMsgRequestBody(long goodsID, long goodsUserID, long msgToUserID, String msgFromUserName, String msgToUserName, String msgContent) {
            this.goodsID = goodsID;
            this.goodsUserID = goodsUserID;
            this.msgToUserID = msgToUserID;
            this.msgFromUserName = msgFromUserName;
            this.msgToUserName = msgToUserName;
            this.msgContent = msgContent;
        }
    }

    /**
     * Unlike MessageResponseData, the IDs here arrive as strings; SendMsgAPI.onResponse reads
     * nothing from this body.
     */
    public static class SendResponseData extends ResponseData<SendResponseData.SendResponseBody> {
        public static class SendResponseBody extends ResponseData.ResponseBody {
            public String goodsID;

            public String goodsUserID;

            public List<MsgListEntity> msgList;

            public static class MsgListEntity {
                public String msgFormUserID;

                public String msgToUserID;

                public String msgFromUserName;

                public String msgToUserName;

                public String msgTime;

                public String msgContent;
            }
        }
    }
}
