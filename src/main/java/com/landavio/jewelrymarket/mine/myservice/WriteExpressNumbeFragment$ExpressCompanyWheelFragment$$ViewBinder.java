/*
 * Extends the base WheelFragment binder. super.bind first binds whatever the base wheel declares,
 * and then a debounced click on base_wheel_confirm is sent to ExpressCompanyWheelFragment.onClick.
 * unbind only defers to the base, because this class binds no fields of its own.
 */
package com.landavio.jewelrymarket.mine.myservice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.components.wheel.base.WheelFragment$$ViewBinder;

public class WriteExpressNumbeFragment$ExpressCompanyWheelFragment$$ViewBinder<T extends WriteExpressNumbeFragment.ExpressCompanyWheelFragment> extends WheelFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.base_wheel_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

  }
}
