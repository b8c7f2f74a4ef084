/*
 * Looks up the arbitration fragment's views by id and stores them in its four fields. Clicks on
 * the reason row and the submit button both go to the fragment's onClick, each through a
 * debouncing listener so quick repeat taps are dropped. findRequiredView fails if the layout lacks
 * one of these ids, and unbind clears the fields.
 */
package com.landavio.jewelrymarket.mine.mypurchase;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class MyPurchaseApplyArbitrationFragment$$ViewBinder<T extends com.landavio.jewelrymarket.mine.mypurchase.MyPurchaseApplyArbitrationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_arbitrate, "field 'mTextView'");
    target.mTextView = (TextView) finder.castView(view, R.id.tv_arbitrate, "field 'mTextView'");
    // This view is both stored and given a listener. The local variable is reused, so the listener
    // must be set before the next lookup replaces it.
    view = finder.findRequiredView(source, R.id.fragmentminemain_layout_myattention, "field 'mLinearLayout' and method 'onClick'");
    target.mLinearLayout = (LinearLayout) finder.castView(view, R.id.fragmentminemain_layout_myattention, "field 'mLinearLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_arbitrate, "field 'mEditText'");
    target.mEditText = (EditText) finder.castView(view, R.id.et_arbitrate, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.sale_publish_btn_commit, "field 'mButton' and method 'onClick'");
    target.mButton = (Button) finder.castView(view, R.id.sale_publish_btn_commit, "field 'mButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTextView = null;
    target.mLinearLayout = null;
    target.mEditText = null;
    target.mButton = null;
  }
}
