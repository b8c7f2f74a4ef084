/*
 * Connects SaleMainFragment's protocol checkbox field to its view. It sends clicks on two buttons
 * and the protocol text to the one saleOnClick method. Every lookup uses findRequiredView, so a
 * layout lacking any of these four IDs fails at bind time with the quoted description.
 */
package com.landavio.jewelrymarket.sale;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class SaleMainFragment$$ViewBinder<T extends SaleMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sale_fragment_cb_protocol, "field 'mCheckbox_protocol'");
    target.mCheckbox_protocol = finder.castView(view, R.id.sale_fragment_cb_protocol, "field 'mCheckbox_protocol'");
    view = finder.findRequiredView(source, R.id.sale_main_btn2, "method 'saleOnClick'");
    // Each of the three listeners ignores rapid repeat taps and forwards the clicked view, so
    // saleOnClick tells them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saleOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sale_main_btn1, "method 'saleOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saleOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sale_fragment_tv_protocol, "method 'saleOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saleOnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the checkbox field is cleared; the click listeners stay attached to their views.
    target.mCheckbox_protocol = null;
  }
}
