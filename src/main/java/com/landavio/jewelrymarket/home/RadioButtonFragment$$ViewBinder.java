/*
 * Binds the four sort buttons in the radio bar layout to RadioButtonFragment fields, and unbind
 * sets all four back to null. Each lookup is required, so a missing id stops binding with an
 * error.
 */
package com.landavio.jewelrymarket.home;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.landavio.jewelrymarket.R;

public class RadioButtonFragment$$ViewBinder<T extends RadioButtonFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The string names the field in the error thrown when the view is missing or is not a
    // RadioButton.
    view = finder.findRequiredView(source, R.id.bar_nomal, "field 'mBtnNomal'");
    target.mBtnNomal = finder.castView(view, R.id.bar_nomal, "field 'mBtnNomal'");
    view = finder.findRequiredView(source, R.id.bar_people, "field 'mBtnPeople'");
    target.mBtnPeople = finder.castView(view, R.id.bar_people, "field 'mBtnPeople'");
    view = finder.findRequiredView(source, R.id.bar_time, "field 'mBtnTime'");
    target.mBtnTime = finder.castView(view, R.id.bar_time, "field 'mBtnTime'");
    view = finder.findRequiredView(source, R.id.bar_price, "field 'mBtnPrice'");
    target.mBtnPrice = finder.castView(view, R.id.bar_price, "field 'mBtnPrice'");
  }

  /**
   * Clearing the fields drops the fragment's references to views after its view is gone.
   */
  @Override public void unbind(T target) {
    target.mBtnNomal = null;
    target.mBtnPeople = null;
    target.mBtnTime = null;
    target.mBtnPrice = null;
  }
}
