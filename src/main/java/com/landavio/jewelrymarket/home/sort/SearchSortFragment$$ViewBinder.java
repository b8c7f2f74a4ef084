/*
 * Looks up the sort fragment's three sort buttons and its radio group in a view tree by id and
 * stores them in the fragment's fields. Clicks on all three buttons go to the fragment's single
 * onClick, which tells them apart by view id. findRequiredView fails when an id is absent, so the
 * layout must contain all four views. unbind clears the same four fields.
 */
package com.landavio.jewelrymarket.home.sort;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.home.DrawableCenterRadioButton;

public class SearchSortFragment$$ViewBinder<T extends SearchSortFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.bar_nomal, "field 'mButton_nomal' and method 'onClick'");
    target.mButton_nomal = (DrawableCenterRadioButton) finder.castView(view, R.id.bar_nomal, "field 'mButton_nomal'");
    // The debouncing listener ignores quick repeat clicks, so one tap leads to at most one sort
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bar_time, "field 'mButton_time' and method 'onClick'");
    target.mButton_time = (DrawableCenterRadioButton) finder.castView(view, R.id.bar_time, "field 'mButton_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bar_price, "field 'mButton_price' and method 'onClick'");
    target.mButton_price = (DrawableCenterRadioButton) finder.castView(view, R.id.bar_price, "field 'mButton_price'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The group gets no listener here; the fragment attaches its own OnCheckedChangeListener in
    // init.
    view = (View) finder.findRequiredView(source, R.id.rg_search, "field 'mRadioGroup'");
    target.mRadioGroup = (RadioGroup) finder.castView(view, R.id.rg_search, "field 'mRadioGroup'");
  }

  @Override public void unbind(T target) {
    target.mButton_nomal = null;
    target.mButton_time = null;
    target.mButton_price = null;
    target.mRadioGroup = null;
  }
}
