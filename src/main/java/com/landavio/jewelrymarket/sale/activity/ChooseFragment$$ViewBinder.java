/*
 * Ties the retry text view in ChooseFragment's layout to to(), which sends the type request again,
 * through a debouncing click listener. unbind is empty because no field is stored.
 */
package com.landavio.jewelrymarket.sale.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class ChooseFragment$$ViewBinder<T extends ChooseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_fragment_tv_againloading, "method 'to'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.to();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
