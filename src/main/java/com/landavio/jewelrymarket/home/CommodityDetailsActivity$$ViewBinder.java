/*
 * Wires a CommodityDetailsActivity to its layout: bind looks up the buy-now view, stores it in
 * mButtonBuy and sends its clicks to toCommitOrder, then sends clicks on the title's back image to
 * onClick, and unbind clears the stored field.
 */
package com.landavio.jewelrymarket.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class CommodityDetailsActivity$$ViewBinder<T extends CommodityDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_commodity_tv_buynow, "field 'mButtonBuy' and method 'toCommitOrder'");
    target.mButtonBuy = finder.castView(view, R.id.home_commodity_tv_buynow, "field 'mButtonBuy'");
    // DebouncingOnClickListener drops a second click that arrives right after the first, so one
    // tap cannot start two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toCommitOrder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.components_title_titlefragment_imageview_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // The back view was never kept in a field, so mButtonBuy is the only reference to clear.
    target.mButtonBuy = null;
  }
}
