/*
 * Ties the title's back image view in ChooseActivity to push() through ButterKnife's
 * DebouncingOnClickListener, which ignores rapid repeat taps. unbind has nothing to clear because
 * no field is stored.
 */
package com.landavio.jewelrymarket.sale.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class ChooseActivity$$ViewBinder<T extends ChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming "method 'push'" if the layout lacks this view.
    view = finder.findRequiredView(source, R.id.components_title_titlefragment_imageview_back, "method 'push'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.push();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
