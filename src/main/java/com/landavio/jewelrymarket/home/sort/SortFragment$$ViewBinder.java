/*
 * Connects SortFragment's RecyclerView field to the view with id recycle_sortfragment in the given
 * source, and clears that field again on unbind.
 */
package com.landavio.jewelrymarket.home.sort;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.landavio.jewelrymarket.R;

public class SortFragment$$ViewBinder<T extends SortFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_sortfragment, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycle_sortfragment, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clears the field set in bind, so the fragment stops referencing that view.
    target.mRecyclerView = null;
  }
}
