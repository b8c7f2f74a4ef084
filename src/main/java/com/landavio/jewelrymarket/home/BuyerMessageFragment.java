/*
 * List fragment that shows the message entries of a goods-detail response. setContent takes the
 * response body and either fills the list or switches to the empty status. onRefresh and
 * onLoadMore only call stopPull, so the data changes only through setContent. Each row is a
 * MessageListItem that shows the sender's name, the time, an avatar and the message text for one
 * entry.
 */
package com.landavio.jewelrymarket.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.components.list.DefaultListFragment;

public class BuyerMessageFragment extends DefaultListFragment {

    @Override
    protected int getContentLayoutID() {
        return R.layout.home_fragment_goodsmessage_list;
    }

    @Override
    protected int getEmptyLayoutID() {
        return R.layout.home_fragment_goodsdetail_message_empty;
    }

    @Override
    protected int getMode() {
        return 0;
    }

    @Override
    protected BaseListItem getListItem(int itemType) {

        return new MessageListItem();
    }


    @Override
    protected void initEmpty(Bundle savedInstanceState, View emptyView) {
        super.initEmpty(savedInstanceState, emptyView);
    }

    @Override
    protected void onRefresh() {
        // Refresh reloads nothing; like onLoadMore it only calls stopPull.
        stopPull();
    }

    @Override
    protected void onLoadMore() {
        stopPull();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }



    private void setEmpty(String message) {
        // The message argument is not used; this sets the same status 2 that setContent uses for a
        // missing list.
        setCurrentViewStatus(2);
    }

    protected void setContent(NewGoodsDetailFragment.GoodsDetailMessageResponseData.GoodsDetailMessageResponseBody responseBody) {
        if (responseBody.msgList == null) {
            // Only a null msgList gives status 2; an empty but non-null list still goes through
            // setData.
            setCurrentViewStatus(2);
        } else {
            setData(responseBody.msgList);
        }
    }

    private void setError(String msg) {
        showToast(msg);
        // Status 3 is set only here, after the toast shows the message.
        setCurrentViewStatus(3);
    }

    /**
     * Row holder: init finds the four subviews once per inflated row, and bindData refills them
     * for each entry.
     */
    public static class MessageListItem extends BaseListItem<NewGoodsDetailFragment.GoodsDetailMessageResponseData.GoodsDetailMessageResponseBody.MsgList> {

        private TextView home_fragment_message_item_tv_username;
        private TextView home_fragment_message_item_tv_content;
        private TextView home_fragment_message_item_tv_time;
        private ImageView home_fragment_message_item_iv_usericon;


        @Override
        public void init(View contentView) {
            home_fragment_message_item_tv_username = (TextView) contentView.findViewById(R.id.home_fragment_message_item_tv_username);
            home_fragment_message_item_tv_content = (TextView) contentView.findViewById(R.id.home_fragment_message_item_tv_content);
            home_fragment_message_item_tv_time = (TextView) contentView.findViewById(R.id.home_fragment_message_item_tv_time);
            home_fragment_message_item_iv_usericon = (ImageView) contentView.findViewById(R.id.home_fragment_message_item_iv_usericon);

        }

        @Override
        public void bindData(NewGoodsDetailFragment.GoodsDetailMessageResponseData.GoodsDetailMessageResponseBody.MsgList msgList) {
            home_fragment_message_item_tv_username.setText(msgList.msgFromUserName);
            home_fragment_message_item_tv_time.setText(msgList.msgTime);
            // The avatar loads from msgList.icon through ImageHelper, which is also given the
            // head_no_login resource.
            ImageHelper.getInstance().get(msgList.icon, home_fragment_message_item_iv_usericon, R.mipmap.head_no_login);
            // When a recipient name is present the text is shown as a reply. For example,
            // recipient "A" and content "ok" give "回复A: ok". A null or empty name shows the
            // content alone.
            if (msgList.msgToUserName != null && !msgList.msgToUserName.isEmpty()) {
                home_fragment_message_item_tv_content.setText(String.valueOf("回复" + msgList.msgToUserName + ": " + msgList.msgContent));
            } else {
                home_fragment_message_item_tv_content.setText(msgList.msgContent);
            }

        }

        @Override
        public int getItemLayout() {
            return R.layout.home_fragment_message_list_item;
        }
    }

}
