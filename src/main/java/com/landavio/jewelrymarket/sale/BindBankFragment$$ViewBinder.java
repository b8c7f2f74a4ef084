/*
 * Wires BindBankFragment's views: five fields are looked up by id and cast, and two buttons get
 * click handlers that call the fragment's commit and lookBankName. unbind clears the fields again.
 */
package com.landavio.jewelrymarket.sale;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class BindBankFragment$$ViewBinder<T extends BindBankFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bindbank_et_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.bindbank_et_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.bindbank_et_num, "field 'mNumber'");
    target.mNumber = finder.castView(view, R.id.bindbank_et_num, "field 'mNumber'");
    // The commit button is both stored in mCommit and given the commit handler, so a single lookup
    // serves both.
    view = finder.findRequiredView(source, R.id.bindbank_btn_commit, "field 'mCommit' and method 'commit'");
    target.mCommit = finder.castView(view, R.id.bindbank_btn_commit, "field 'mCommit'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.commit(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bindbank_tv_type, "field 'mType'");
    target.mType = finder.castView(view, R.id.bindbank_tv_type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.bindbank_tv_tip, "field 'mTip'");
    target.mTip = finder.castView(view, R.id.bindbank_tv_tip, "field 'mTip'");
    // The ok button has no field; it is only looked up to attach lookBankName.
    view = finder.findRequiredView(source, R.id.bindbank_btn_ok, "method 'lookBankName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.lookBankName();
      }
    });
  }

  /**
   * Only fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mName = null;
    target.mNumber = null;
    target.mCommit = null;
    target.mType = null;
    target.mTip = null;
  }
}
