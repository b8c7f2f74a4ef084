/*
 * Wires the two views of a SystemMessageFragment once its layout exists: bind looks up the
 * swipe_target list and the swipe-to-load container by ID, checks that each can be cast to its
 * field's type, and stores it in the fragment. unbind sets both fields back to null, so the
 * fragment no longer holds the views.
 */
package com.landavio.jewelrymarket.message.SystemMessage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.landavio.dmbase.swipetoloadlayout.SwipeToLoadLayout;
import com.landavio.jewelrymarket.R;

public class SystemMessageFragment$$ViewBinder<T extends SystemMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView takes the field description so that a view missing from the layout can be
    // reported by field name.
    view = (View) finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.search_sort_list_swipetoloadlayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.search_sort_list_swipetoloadlayout, "field 'mSwipeToLoadLayout'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeToLoadLayout = null;
  }
}
