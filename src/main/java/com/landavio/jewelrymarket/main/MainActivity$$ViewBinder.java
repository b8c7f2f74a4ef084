/*
 * Connects MainActivity's annotated fields and its click handler to the views of the inflated
 * layout. bind looks up each view by resource id through the Finder, casts it to the field's type
 * and stores it on the target. It then attaches a click listener that forwards taps on the sale
 * icon to toSale. unbind sets each stored field back to null.
 */
package com.landavio.jewelrymarket.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class MainActivity$$ViewBinder<T extends com.landavio.jewelrymarket.main.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source rather than returning null, and the
   * quoted text names the field in that error. castView casts to the field's declared type, so a
   * layout widget of the wrong class fails here at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activitymain_radiogroup_tabber, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.activitymain_radiogroup_tabber, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.activitymain_radiobtn_home, "field 'mRadioButton_home'");
    target.mRadioButton_home = finder.castView(view, R.id.activitymain_radiobtn_home, "field 'mRadioButton_home'");
    view = finder.findRequiredView(source, R.id.activitymain_radiobtn_sale, "field 'mRadioButton_sale'");
    target.mRadioButton_sale = finder.castView(view, R.id.activitymain_radiobtn_sale, "field 'mRadioButton_sale'");
    view = finder.findRequiredView(source, R.id.activitymain_radiobtn_service, "field 'mRadioButton_service'");
    target.mRadioButton_service = finder.castView(view, R.id.activitymain_radiobtn_service, "field 'mRadioButton_service'");
    view = finder.findRequiredView(source, R.id.activitymain_radiobtn_mine, "field 'mRadioButton_mine'");
    target.mRadioButton_mine = finder.castView(view, R.id.activitymain_radiobtn_mine, "field 'mRadioButton_mine'");
    view = finder.findRequiredView(source, R.id.activitymain_radiobtn_message, "field 'mRadioButton_message'");
    target.mRadioButton_message = finder.castView(view, R.id.activitymain_radiobtn_message, "field 'mRadioButton_message'");
    view = finder.findRequiredView(source, R.id.activitymain_have_message_icon, "field 'mHaveMes_icon'");
    target.mHaveMes_icon = finder.castView(view, R.id.activitymain_have_message_icon, "field 'mHaveMes_icon'");
    // The sale icon is looked up only to receive a listener, and no field keeps it, so unbind has
    // nothing to clear for it. The debouncing listener drops rapid repeat clicks before calling
    // doClick.
    view = finder.findRequiredView(source, R.id.sale_iv_icon, "method 'toSale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toSale();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRadioGroup = null;
    target.mRadioButton_home = null;
    target.mRadioButton_sale = null;
    target.mRadioButton_service = null;
    target.mRadioButton_mine = null;
    target.mRadioButton_message = null;
    target.mHaveMes_icon = null;
  }
}
