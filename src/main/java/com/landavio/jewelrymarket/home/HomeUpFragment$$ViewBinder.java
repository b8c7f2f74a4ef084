/*
 * Connects four views in the HomeUpFragment layout to its click methods. bind looks up each
 * required view by id and gives it a debouncing click listener that calls the matching method on
 * the target. No view is stored in a field.
 */
package com.landavio.jewelrymarket.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class HomeUpFragment$$ViewBinder<T extends HomeUpFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and its last argument names
    // the method in that error.
    view = finder.findRequiredView(source, R.id.homeup_fragment_ed_search, "method 'startToSearch'");
    // DebouncingOnClickListener drops quick repeat clicks, so a double tap opens one screen rather
    // than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startToSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.newhome_tag_tosale, "method 'startToSale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startToSale();
      }
    });
    view = finder.findRequiredView(source, R.id.newhome_tag_tocheck, "method 'startToCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startToCheck();
      }
    });
    view = finder.findRequiredView(source, R.id.newhome_tag_tomakeover, "method 'startToMakeOver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startToMakeOver();
      }
    });
  }

  /**
   * Empty because there are no target fields to clear. The listeners stay on the views.
   */
  @Override public void unbind(T target) {
  }
}
