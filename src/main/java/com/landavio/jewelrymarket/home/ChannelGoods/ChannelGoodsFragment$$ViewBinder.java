/*
 * Binds the fragment's view fields to the views in its inflated layout by id: the RecyclerView
 * goes to mRecyclerView and the pull-to-refresh container to mSwipeToLoadLayout. findRequiredView
 * fails with the quoted field name if an id is missing, and castView converts the view to the
 * field's type.
 */
package com.landavio.jewelrymarket.home.ChannelGoods;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.landavio.dmbase.swipetoloadlayout.SwipeToLoadLayout;
import com.landavio.jewelrymarket.R;

public class ChannelGoodsFragment$$ViewBinder<T extends ChannelGoodsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.search_sort_list_swipetoloadlayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view, R.id.search_sort_list_swipetoloadlayout, "field 'mSwipeToLoadLayout'");
    }

    @Override
    public void unbind(T target) {

        // Clears both references so the fragment keeps no views after its layout is gone; any use
        // of the fields after unbind meets null.
        target.mRecyclerView = null;
        target.mSwipeToLoadLayout = null;
    }
}
