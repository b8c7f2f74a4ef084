/*
 * Binds the material picker: after the parent wheel binder has done its own binding, a debounced
 * listener on the confirm view calls the picker's onClick, which writes the chosen category and
 * material into the owning fragment. unbind adds nothing to the parent's cleanup.
 */
package com.landavio.jewelrymarket.service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.components.wheel.base.WheelFragment$$ViewBinder;

public class BuyServiceFragment$MaterialWheelFragemnt$$ViewBinder<T extends BuyServiceFragment.MaterialWheelFragemnt> extends WheelFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.base_wheel_confirm, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

  }
}
