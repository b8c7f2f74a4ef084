/*
 * Attaches a WheelFragment's three wheel views to its fields and routes clicks on the confirm view
 * to onSelect. All four ids are looked up as required views. unbind clears only the wheel fields;
 * the click listener stays on the confirm view.
 */
package com.landavio.jewelrymarket.components.wheel.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class WheelFragment$$ViewBinder<T extends WheelFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_wheel_left, "field 'mLeftWheel'");
    target.mLeftWheel = finder.castView(view, R.id.base_wheel_left, "field 'mLeftWheel'");
    view = finder.findRequiredView(source, R.id.base_wheel_middle, "field 'mMiddleWheel'");
    target.mMiddleWheel = finder.castView(view, R.id.base_wheel_middle, "field 'mMiddleWheel'");
    view = finder.findRequiredView(source, R.id.base_wheel_right, "field 'mRightWheel'");
    target.mRightWheel = finder.castView(view, R.id.base_wheel_right, "field 'mRightWheel'");
    view = finder.findRequiredView(source, R.id.base_wheel_confirm, "method 'onSelect'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap calls onSelect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelect();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mLeftWheel = null;
    target.mMiddleWheel = null;
    target.mRightWheel = null;
  }
}
