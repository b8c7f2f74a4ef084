/*
 * Binds the view with id swipe_target to the fragment's mListView field when bind runs, failing if
 * the view is missing. unbind sets the field back to null.
 */
package com.landavio.jewelrymarket.home.homepage;

import android.view.View;

import butterknife.ButterKnife;

import com.landavio.jewelrymarket.R;

public class HomePageListFragment$$ViewBinder<T extends HomePageListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.swipe_target, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
