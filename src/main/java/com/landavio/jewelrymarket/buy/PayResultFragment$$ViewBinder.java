/*
 * Connects PayResultFragment to its views. bind finds each id in source and stores the repay
 * button and the tip text view in fields. It then routes seven button clicks to repay, retoPay,
 * lookorder, lookorderfail, look, order and finish. The ids come from the loading, success and
 * fail screens, and every lookup is required, so all of them must be reachable from source when
 * bind runs. unbind clears the two fields.
 */
package com.landavio.jewelrymarket.buy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class PayResultFragment$$ViewBinder<T extends PayResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.home_activity_btn_repay, "field 'mRepay' and method 'repay'");
    target.mRepay = finder.castView(view, R.id.home_activity_btn_repay, "field 'mRepay'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing listener stops a quick double tap from calling repay twice and starting
        // two payments.
        @Override public void doClick(
          View view
        ) {
          target.repay(view);
        }
      });
    view = finder.findRequiredView(source, R.id.buy_loading_tv_tip, "field 'mTextView_Tip'");
    target.mTextView_Tip = finder.castView(view, R.id.buy_loading_tv_tip, "field 'mTextView_Tip'");
    // The fail screen's repay button gets its own handler, retoPay, which adds an analytics event
    // before paying again.
    view = finder.findRequiredView(source, R.id.home_fail_activity_btn_repay, "method 'retoPay'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.retoPay(view);
        }
      });
    view = finder.findRequiredView(source, R.id.home_activity_btn_lookorder, "method 'lookorder'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.lookorder(view);
        }
      });
    view = finder.findRequiredView(source, R.id.home_activity_btnfail_lookorder, "method 'lookorderfail'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.lookorderfail(view);
        }
      });
    view = finder.findRequiredView(source, R.id.home_activity_btnloading_lookorder, "method 'look'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.look(view);
        }
      });
    // The home_activity_btn_back id leads to order, which opens order details rather than simply
    // going back.
    view = finder.findRequiredView(source, R.id.home_activity_btn_back, "method 'order'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.order();
        }
      });
    // This calls the fragment's finish(View), which closes the host activity.
    view = finder.findRequiredView(source, R.id.home_activity_btn_gohome, "method 'finish'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.finish(view);
        }
      });
  }

  /**
   * Only the two fields are cleared; the listeners stay attached.
   */
  @Override public void unbind(T target) {
    target.mRepay = null;
    target.mTextView_Tip = null;
  }
}
