/*
 * Looks up the list fragment's grid RecyclerView and its swipe-to-load container in a view tree by
 * id, failing if either is absent. unbind sets both fields back to null.
 */
package com.landavio.jewelrymarket.home.sort;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.landavio.dmbase.swipetoloadlayout.SwipeToLoadLayout;
import com.landavio.jewelrymarket.R;

public class SearchSortListFragment$$ViewBinder<T extends SearchSortListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
    // The container's id must match the layout used by the fragment, serach_sort_list_fragment.
    view = (View) finder.findRequiredView(source, R.id.search_sort_list_swipetoloadlayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.search_sort_list_swipetoloadlayout, "field 'mSwipeToLoadLayout'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
