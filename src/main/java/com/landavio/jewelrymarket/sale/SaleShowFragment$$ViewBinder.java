/*
 * Connects SaleShowFragment's protocol checkbox field and sends clicks from six views to two
 * methods. The sell button and the protocol text go to saleOnClick, and the four goods views go to
 * toGoodDetail. Every lookup is required, so the checkbox and all six clickable IDs must be in the
 * layout, or bind fails with the quoted description. unbind clears only the checkbox field, and
 * the listeners stay on their views.
 */
package com.landavio.jewelrymarket.sale;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class SaleShowFragment$$ViewBinder<T extends SaleShowFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sale_fragment_cb_protocol, "field 'mCheckbox_protocol'");
    target.mCheckbox_protocol = finder.castView(view, R.id.sale_fragment_cb_protocol, "field 'mCheckbox_protocol'");
    // Debounced listeners ignore rapid repeat taps and pass the clicked view, which saleOnClick
    // switches on by ID.
    view = finder.findRequiredView(source, R.id.sale_fragment_tosale, "method 'saleOnClick'");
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
    // The four goods views share toGoodDetail, which picks its argument by the clicked view's ID.
    view = finder.findRequiredView(source, R.id.sale_fragment_goods_saled01, "method 'toGoodDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toGoodDetail(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sale_fragment_goods_saled02, "method 'toGoodDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toGoodDetail(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sale_fragment_goods_saled03, "method 'toGoodDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toGoodDetail(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sale_fragment_goods_saled04, "method 'toGoodDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toGoodDetail(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mCheckbox_protocol = null;
  }
}
