/*
 * Swipe-list test on DefaultSwipeFragment with a header, a loading view and text rows. init fills
 * mList with 20 items and passes it to setData, then sets view status 1. Refresh and load-more
 * each append one item to that same list and call upDate. The list and swipe views are both looked
 * up in fragment_list_homepage.
 */
package com.landavio.jewelrymarket.test;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.components.list.DefaultListFragment;
import com.landavio.jewelrymarket.components.list.DefaultSwipeFragment;

import java.util.ArrayList;
import java.util.List;

public class TextSwipeListActivity extends DefaultSwipeFragment {

    /**
     * The list given to setData in init; onRefresh and onLoadMore add to it in place.
     */
    private List<P> mList;

    @Override
    protected DefaultListFragment.BaseListItem getListItem(int type) {
        return new TextListItem();
    }

    @Override
    protected View getList(View contentView) {
        // The list is the swipe_target child of the content view, while the swipe layout is found
        // separately in getSwipe.
        return contentView.findViewById(R.id.swipe_target);
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_list_homepage;
    }

    @Override
    protected void initLoading(Bundle savedInstanceState, View loadingView) {
        super.initLoading(savedInstanceState, loadingView);
    }

    @Override
    protected int getHeaderLayoutID() {
        return R.layout.text_image_head;
    }

    @Override
    protected void initHeader(View header) {
        super.initHeader(header);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mList = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            P item = new P();
            // Names run from "0haha" to "19haha".
            item.name = i + "haha";
            mList.add(item);
        }
        setData(mList);
        // Status 1 is set once the first 20 items are in place.
        setCurrentViewStatus(1);
    }

    @Override
    protected void onRefresh() {
        P item1 = new P();
        item1.name = "刷新";
        // Each refresh adds one more item at the end, so repeated pulls make the list grow.
        mList.add(item1);
        upDate();
    }

    @Override
    protected void onLoadMore() {
        P item2 = new P();
        item2.name = "加载";
        // Each load-more also appends a single item to the same list.
        mList.add(item2);
        upDate();
    }

    @Override
    protected View getSwipe(View contentView) {
        return contentView.findViewById(R.id.swipeToLoadLayout);
    }


    /**
     * One row's data: just the name that TextListItem shows.
     */
    public static class P {
        String name;
    }

    public static class TextListItem extends DefaultListFragment.BaseListItem<P> {

        @Override
        public int getItemLayout() {
            return R.layout.text_item_swipe;
        }

        private TextView tv;

        @Override
        public void init(View contentView) {
            tv = (TextView) contentView.findViewById(R.id.text_tv);
        }

        @Override
        public void bindData(P t) {
            // Shows the item's name in the row's text_tv view.
            tv.setText(t.name);
        }
    }
}
