/*
 * Connects a SaleFragment's protocol checkbox and view pager fields to views found by ID. It also
 * sends clicks on the apply button and the protocol text to saleOnClick. bind must run before the
 * fragment reads those fields. unbind clears both fields, but the click listeners stay on the
 * views.
 */
package com.landavio.jewelrymarket.sale;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class SaleFragment$$ViewBinder<T extends SaleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the ID is missing from the source,
    // so all four IDs must be in the inflated layout.
    view = finder.findRequiredView(source, R.id.sale_SaleFragment_cb_protocol, "field 'mCheckbox_protocol'");
    target.mCheckbox_protocol = finder.castView(view, R.id.sale_SaleFragment_cb_protocol, "field 'mCheckbox_protocol'");
    view = finder.findRequiredView(source, R.id.sale_viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.sale_viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.sale_SaleFragment_btn_applysale, "method 'saleOnClick'");
    // DebouncingOnClickListener ignores a rapid second tap, so one double tap runs saleOnClick
    // once; the clicked view is passed on so saleOnClick can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saleOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sale_SaleFragment_tv_protocol, "method 'saleOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saleOnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the two fields are cleared; the listeners set in bind remain on their views.
    target.mCheckbox_protocol = null;
    target.mViewPager = null;
  }
}
