/*
 * Fills the four EditText fields of an ApplySaleFragment from an inflated view and clears them
 * again: bind looks up each view by id in the source and casts it to the field's type, and unbind
 * nulls the same fields.
 */
package com.landavio.jewelrymarket.sale;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.landavio.jewelrymarket.R;

public class ApplySaleFragment$$ViewBinder<T extends ApplySaleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.sale_ApplySaleFragment_et_goodsname, "field 'mEdittext_goodsname'");
    target.mEdittext_goodsname = finder.castView(view, R.id.sale_ApplySaleFragment_et_goodsname, "field 'mEdittext_goodsname'");
    view = finder.findRequiredView(source, R.id.sale_ApplySaleFragment_et_goodsbuysprice, "field 'mEdittext_goodsbuysprice'");
    target.mEdittext_goodsbuysprice = finder.castView(view, R.id.sale_ApplySaleFragment_et_goodsbuysprice, "field 'mEdittext_goodsbuysprice'");
    view = finder.findRequiredView(source, R.id.sale_ApplySaleFragment_et_goodssalesprice, "field 'mEdittext_goodssalesprice'");
    target.mEdittext_goodssalesprice = finder.castView(view, R.id.sale_ApplySaleFragment_et_goodssalesprice, "field 'mEdittext_goodssalesprice'");
    view = finder.findRequiredView(source, R.id.sale_ApplySaleFragment_et_description, "field 'mEdittext_notes'");
    target.mEdittext_notes = finder.castView(view, R.id.sale_ApplySaleFragment_et_description, "field 'mEdittext_notes'");
  }

  /**
   * Only the four bound fields are released; the weight field is not touched by this binder.
   */
  @Override public void unbind(T target) {
    target.mEdittext_goodsname = null;
    target.mEdittext_goodsbuysprice = null;
    target.mEdittext_goodssalesprice = null;
    target.mEdittext_notes = null;
  }
}
