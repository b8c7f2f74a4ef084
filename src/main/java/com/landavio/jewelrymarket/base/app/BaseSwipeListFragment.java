/*
 * Connects a `SwipeToLoadLayout`'s pull-down and pull-up gestures to the list fragment's
 * `onRefresh` and `onLoadMore`. The layout comes from the subclass through `getSwipe`, and both
 * listeners are set before the base class sets up the content.
 */
package com.landavio.jewelrymarket.base.app;

import android.os.Bundle;
import android.view.View;

import com.landavio.dmbase.activity.AbsBaseListFragment;
import com.landavio.dmbase.swipetoloadlayout.OnLoadMoreListener;
import com.landavio.dmbase.swipetoloadlayout.OnRefreshListener;
import com.landavio.dmbase.swipetoloadlayout.SwipeToLoadLayout;

/**
 * List inside the SwipeToLoadLayout that getSwipe returns. Pulling down calls onRefresh, pulling
 * up onLoadMore; the indicator is put away as soon as the callback has queued its work.
 */
public abstract class BaseSwipeListFragment extends AbsBaseListFragment {

    /**
     * This must return a `SwipeToLoadLayout` found in `contentView`. Any other view makes the cast
     * in `initContent` throw.
     */
    protected abstract View getSwipe(View contentView);

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public void showToast(String msg) {
        if (getActivity() != null) {
            getBaseActivity().showToast(msg);
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        // Declared `final` so both anonymous listeners can reset the same layout they are
        // registered on.
        final SwipeToLoadLayout swipe = (SwipeToLoadLayout) getSwipe(contentView);
        swipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                BaseSwipeListFragment.this.onRefresh();
                swipe.setRefreshing(false);
            }
        });
        swipe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                BaseSwipeListFragment.this.onLoadMore();
                swipe.setLoadingMore(false);
            }
        });
        // The base content setup runs after the listeners are attached.
        super.initContent(savedInstanceState, contentView);
    }
}
