/*
 * Binds BuyServiceFragment's form views and tap handlers to a laid-out view tree. bind looks up
 * each view by id through the finder, casts it, and stores it in the target's package-visible
 * field. Five views send taps to the target's viewOnClick, and only the apply button is both
 * stored and clickable. unbind clears the seven stored fields but leaves the listeners in place.
 */
package com.landavio.jewelrymarket.service;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class BuyServiceFragment$$ViewBinder<T extends BuyServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the exception names the
    // quoted field or method, so the layout must contain every id requested in bind.
    view = finder.findRequiredView(source, R.id.service_BuyServiceActivity_et_goodsname, "field 'mEdittext_goodsname'");
    target.mEdittext_goodsname = finder.castView(view, R.id.service_BuyServiceActivity_et_goodsname, "field 'mEdittext_goodsname'");
    view = finder.findRequiredView(source, R.id.service_BuyServiceActivity_tv_material, "field 'mTextView_material'");
    target.mTextView_material = finder.castView(view, R.id.service_BuyServiceActivity_tv_material, "field 'mTextView_material'");
    view = finder.findRequiredView(source, R.id.service_BuyServiceActivity_tv_weight, "field 'mTextVeiw_weight'");
    target.mTextVeiw_weight = finder.castView(view, R.id.service_BuyServiceActivity_tv_weight, "field 'mTextVeiw_weight'");
    view = finder.findRequiredView(source, R.id.service_BuyServiceActivity_tv_returnaddress, "field 'mTextView_returnaddress'");
    target.mTextView_returnaddress = finder.castView(view, R.id.service_BuyServiceActivity_tv_returnaddress, "field 'mTextView_returnaddress'");
    view = finder.findRequiredView(source, R.id.service_BuyServiceActivity_tv_countprice, "field 'mTextView_serviceprice'");
    target.mTextView_serviceprice = finder.castView(view, R.id.service_BuyServiceActivity_tv_countprice, "field 'mTextView_serviceprice'");
    view = finder.findRequiredView(source, R.id.service_BuyServiceActivity_et_notes, "field 'mEdittext_notes'");
    target.mEdittext_notes = finder.castView(view, R.id.service_BuyServiceActivity_et_notes, "field 'mEdittext_notes'");
    // This one view feeds both a field and a handler, so its lookup description names both; the
    // cast just below uses the field-only description.
    view = finder.findRequiredView(source, R.id.service_BuyServiceActivity_btn_goapply, "field 'mButton_goApply' and method 'viewOnClick'");
    target.mButton_goApply = finder.castView(view, R.id.service_BuyServiceActivity_btn_goapply, "field 'mButton_goApply'");
    // ButterKnife's DebouncingOnClickListener ignores a second tap that arrives before the first
    // has been handled, so a quick double tap on apply reaches viewOnClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.viewOnClick(p0);
        }
      });
    // The three row layouts and the retry view are looked up only to attach listeners; no field
    // keeps a reference to them.
    view = finder.findRequiredView(source, R.id.service_BuyServiceActivity_linearlayout_returnaddress, "method 'viewOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.viewOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.service_BuyServiceActivity_linearlayout_material, "method 'viewOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.viewOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.service_BuyServiceActivity_linearlayout_weight, "method 'viewOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.viewOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.base_fragment_tv_againloading, "method 'viewOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.viewOnClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the anonymous listeners set in bind still capture target for as
   * long as their views live.
   */
  @Override
  public void unbind(T target) {
    target.mEdittext_goodsname = null;
    target.mTextView_material = null;
    target.mTextVeiw_weight = null;
    target.mTextView_returnaddress = null;
    target.mTextView_serviceprice = null;
    target.mEdittext_notes = null;
    target.mButton_goApply = null;
  }
}
