/*
 * Binds the back image in the title bar to MyPurchaseActivity.onClicl through a debouncing click
 * listener, so quick repeat taps are dropped. No fields are stored on the target.
 */
package com.landavio.jewelrymarket.mine.mypurchase;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class MyPurchaseActivity$$ViewBinder<T extends com.landavio.jewelrymarket.mine.mypurchase.MyPurchaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.components_title_titlefragment_imageview_back, "method 'onClicl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicl(p0);
      }
    });
  }

  /**
   * Nothing to clear, because bind stores no references on the target.
   */
  @Override public void unbind(T target) {
  }
}
