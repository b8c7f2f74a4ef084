/*
 * Binds a HomeSaleActivity's ten views and click handlers through ButterKnife's ViewBinder
 * interface. bind looks up each view by id in the source and casts it into the matching target
 * field. It then attaches a DebouncingOnClickListener to that view: the nine category views all
 * forward the clicked view to toSale, and the back icon calls finlish. unbind clears the same ten
 * fields. Code that reads these fields relies on bind having run first.
 */
package com.landavio.jewelrymarket.sale;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class HomeSaleActivity$$ViewBinder<T extends HomeSaleActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, rather than returning null, when the id is not found in the source.
    // The quoted description names the field and method in that error. The one lookup serves both
    // the field assignment and the listener below.
    view = finder.findRequiredView(source, R.id.sale_bracelet, "field 'mIcon1' and method 'toSale'");
    target.mIcon1 = finder.castView(view, R.id.sale_bracelet, "field 'mIcon1'");
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so rapid taps give a single toSale call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was tapped, and toSale switches on its id to pick the category.
        target.toSale(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sale_necklace, "field 'mIcon2' and method 'toSale'");
    target.mIcon2 = finder.castView(view, R.id.sale_necklace, "field 'mIcon2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSale(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sale_pendant, "field 'mIcon3' and method 'toSale'");
    target.mIcon3 = finder.castView(view, R.id.sale_pendant, "field 'mIcon3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSale(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sale_eardrop, "field 'mIcon4' and method 'toSale'");
    target.mIcon4 = finder.castView(view, R.id.sale_eardrop, "field 'mIcon4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSale(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sale_ring, "field 'mIcon5' and method 'toSale'");
    target.mIcon5 = finder.castView(view, R.id.sale_ring, "field 'mIcon5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSale(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sale_hand_bracelet, "field 'mIcon6' and method 'toSale'");
    target.mIcon6 = finder.castView(view, R.id.sale_hand_bracelet, "field 'mIcon6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSale(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sale_brooch, "field 'mIcon7' and method 'toSale'");
    target.mIcon7 = finder.castView(view, R.id.sale_brooch, "field 'mIcon7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSale(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sale_foot_chain, "field 'mIcon8' and method 'toSale'");
    target.mIcon8 = finder.castView(view, R.id.sale_foot_chain, "field 'mIcon8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSale(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sale_other, "field 'mIcon9' and method 'toSale'");
    target.mIcon9 = finder.castView(view, R.id.sale_other, "field 'mIcon9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSale(p0);
      }
    });
    // Unlike the nine category views, the back icon's handler takes no view argument.
    view = finder.findRequiredView(source, R.id.sale_icon_finlish, "field 'backIcon' and method 'finlish'");
    target.backIcon = finder.castView(view, R.id.sale_icon_finlish, "field 'backIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finlish();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the click listeners set in bind stay attached to the views.
    target.mIcon1 = null;
    target.mIcon2 = null;
    target.mIcon3 = null;
    target.mIcon4 = null;
    target.mIcon5 = null;
    target.mIcon6 = null;
    target.mIcon7 = null;
    target.mIcon8 = null;
    target.mIcon9 = null;
    target.backIcon = null;
  }
}
