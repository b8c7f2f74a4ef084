/*
 * Binds the audit fragment's two result text views from its inflated layout and sends clicks on
 * the reload view to the fragment's onClick. unbind clears both fields again, which lets the
 * fragment's null check recognise a detached view.
 */
package com.landavio.jewelrymarket.mine.mysale;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class CheckExamineUnTakeFragment$$ViewBinder<T extends CheckExamineUnTakeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragmentminesale_checkexamine_textview_result, "field 'mTextView_result'");
    target.mTextView_result = finder.castView(view, R.id.fragmentminesale_checkexamine_textview_result, "field 'mTextView_result'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_checkexamine_textview_resultcontent, "field 'mTextView_resultcontent'");
    target.mTextView_resultcontent = finder.castView(view, R.id.fragmentminesale_checkexamine_textview_resultcontent, "field 'mTextView_resultcontent'");
    // The reload view is never stored in a field; only its listener is attached, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.base_fragment_tv_againloading, "method 'onClick'");
    // ButterKnife's debouncing listener merges rapid repeated clicks into one, so a double tap
    // does not queue two identical requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTextView_result = null;
    target.mTextView_resultcontent = null;
  }
}
