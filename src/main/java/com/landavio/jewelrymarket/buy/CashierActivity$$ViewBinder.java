/*
 * Builds CashierActivity's view links and click handlers. bind looks up each id in source and
 * stores four views in the activity's fields. It then attaches debouncing click listeners that
 * forward to checkedzfb, checkedwx, ToPay and onClick. Every lookup uses findRequiredView, which
 * throws when an id is missing, so bind must run after the full layout is in place. unbind clears
 * the four fields only.
 */
package com.landavio.jewelrymarket.buy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class CashierActivity$$ViewBinder<T extends CashierActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error message raised when the view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.home_cashier_rad_zfb, "field 'home_cashier_rad_zfb'");
    target.home_cashier_rad_zfb = finder.castView(view, R.id.home_cashier_rad_zfb, "field 'home_cashier_rad_zfb'");
    view = finder.findRequiredView(source, R.id.home_cashier_rad_wxzf, "field 'home_cashier_rad_wxzf'");
    target.home_cashier_rad_wxzf = finder.castView(view, R.id.home_cashier_rad_wxzf, "field 'home_cashier_rad_wxzf'");
    // The layout id is radioGroup while the field is home_cashier_rad_radiogroup, so the
    // description names the field rather than the id.
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'home_cashier_rad_radiogroup'");
    target.home_cashier_rad_radiogroup = finder.castView(view, R.id.radioGroup, "field 'home_cashier_rad_radiogroup'");
    view = finder.findRequiredView(source, R.id.home_activity_cashier_pay, "field 'home_activity_cashier_pay'");
    target.home_activity_cashier_pay = finder.castView(view, R.id.home_activity_cashier_pay, "field 'home_activity_cashier_pay'");
    // The listener sits on the whole row item, so tapping anywhere in that row checks the zfb
    // radio button through checkedzfb.
    view = finder.findRequiredView(source, R.id.home_activity_cashier_zfb_item, "method 'checkedzfb'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.checkedzfb(view);
        }
      });
    view = finder.findRequiredView(source, R.id.home_activity_cashier_wx_item, "method 'checkedwx'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.checkedwx(view);
        }
      });
    view = finder.findRequiredView(source, R.id.home_cashier_btn_topay, "method 'ToPay'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.ToPay(view);
        }
      });
    // The back arrow's id belongs to the title fragment's image view, so that fragment's view must
    // already be under source when bind runs.
    view = finder.findRequiredView(source, R.id.components_title_titlefragment_imageview_back, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          // onClick takes no argument, so the clicked view is dropped here.
          target.onClick();
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views and still hold target.
   */
  @Override public void unbind(T target) {
    target.home_cashier_rad_zfb = null;
    target.home_cashier_rad_wxzf = null;
    target.home_cashier_rad_radiogroup = null;
    target.home_activity_cashier_pay = null;
  }
}
