/*
 * Wires the views of the AccountSecurity layout into that activity's fields and click handlers.
 * bind looks up each view by resource id in source and stores four of them in the target's fields.
 * It attaches click listeners that forward to target.click or target.onClick, and unbind clears
 * the four fields again. bind must run before the target reads those fields.
 */
package com.landavio.jewelrymarket.mine.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class AccountSecurity$$ViewBinder<T extends AccountSecurity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument names the field and method only for the error message findRequiredView
    // raises when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.activityuserinfo_layout_xgmm, "field 'mLinearLayout_xgmm' and method 'click'");
    target.mLinearLayout_xgmm = finder.castView(view, R.id.activityuserinfo_layout_xgmm, "field 'mLinearLayout_xgmm'");
    // Both settings rows share one handler, click, which tells them apart by view id. The
    // debouncing listener ignores further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activityuserinfo_layout_account, "field 'mLinearLayout_account' and method 'click'");
    target.mLinearLayout_account = finder.castView(view, R.id.activityuserinfo_layout_account, "field 'mLinearLayout_account'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activityuserinfo_textview_accountnum, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.activityuserinfo_textview_accountnum, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.activityuserinfo_textview_bindphone, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.activityuserinfo_textview_bindphone, "field 'mobile'");
    // The title bar's right text and back image get no field; only their clicks are bound,
    // forwarding to onClick.
    view = finder.findRequiredView(source, R.id.components_title_titlefragment_textview_righttext, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.components_title_titlefragment_imageview_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four bound fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mLinearLayout_xgmm = null;
    target.mLinearLayout_account = null;
    target.mTextView = null;
    target.mobile = null;
  }
}
