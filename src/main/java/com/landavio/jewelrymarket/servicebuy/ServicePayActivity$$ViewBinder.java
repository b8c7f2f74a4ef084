/*
 * Butter Knife binder for ServicePayActivity. bind stores the two payment radio buttons, their
 * radio group and the price text in the target's fields. It then attaches debounced click
 * listeners to the two payment rows, the pay button and the title's back image, and each listener
 * forwards to target.click, which tells them apart by view id. unbind clears only the four fields;
 * the listeners stay on the views. Each lookup throws with its quoted description when the id is
 * missing, so the layout must keep all eight ids.
 */
package com.landavio.jewelrymarket.servicebuy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class ServicePayActivity$$ViewBinder<T extends com.landavio.jewelrymarket.servicebuy.ServicePayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.service_ServicePayActivity_rad_zfb, "field 'mRadioButton_zfb'");
    target.mRadioButton_zfb = finder.castView(view, R.id.service_ServicePayActivity_rad_zfb, "field 'mRadioButton_zfb'");
    view = finder.findRequiredView(source, R.id.service_ServicePayActivity_rad_wxzf, "field 'mRadioButton_wxzf'");
    target.mRadioButton_wxzf = finder.castView(view, R.id.service_ServicePayActivity_rad_wxzf, "field 'mRadioButton_wxzf'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.service_ServicePayActivity_tv_pay, "field 'mTextView_pay'");
    target.mTextView_pay = finder.castView(view, R.id.service_ServicePayActivity_tv_pay, "field 'mTextView_pay'");
    // The payment rows bind no field, only a click. view is reused, so each listener attaches to
    // the view found just before it.
    view = finder.findRequiredView(source, R.id.service_ServicePayActivity_zfb_item, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_ServicePayActivity_wx_item, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_ServicePayActivity_btn_topay, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back image is looked up in the same source as the other views, so the title component's
    // view must already be in the hierarchy when bind runs.
    view = finder.findRequiredView(source, R.id.components_title_titlefragment_imageview_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRadioButton_zfb = null;
    target.mRadioButton_wxzf = null;
    target.mRadioGroup = null;
    target.mTextView_pay = null;
  }
}
