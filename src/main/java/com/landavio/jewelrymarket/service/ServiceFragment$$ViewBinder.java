/*
 * Butter Knife binder for ServiceFragment. bind looks up the buy-service button and a text view,
 * stores them in the target's fields and routes button clicks to target.click. unbind clears both
 * fields. findRequiredView fails with the quoted description when an id is absent from the view
 * tree.
 */
package com.landavio.jewelrymarket.service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class ServiceFragment$$ViewBinder<T extends com.landavio.jewelrymarket.service.ServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.service_ServiceFragment_btn_buyservice, "field 'mButton' and method 'click'");
    target.mButton = finder.castView(view, R.id.service_ServiceFragment_btn_buyservice, "field 'mButton'");
    // The debouncing listener drops clicks that come too soon after one it has handled, so a
    // double tap does not start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.guowei, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.guowei, "field 'mTextView'");
  }

  @Override
  public void unbind(T target) {
    target.mButton = null;
    target.mTextView = null;
  }
}
