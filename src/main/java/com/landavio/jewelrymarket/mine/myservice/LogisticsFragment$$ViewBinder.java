/*
 * Connects the three text views of a LogisticsFragment layout to its fields and routes the retry
 * view's clicks to target.onClick through a debouncing listener. Each view is looked up with
 * findRequiredView, which fails if the id is missing, and cast to the field's type. unbind clears
 * only those three fields and leaves the click listener attached.
 */
package com.landavio.jewelrymarket.mine.myservice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class LogisticsFragment$$ViewBinder<T extends LogisticsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_LogisticsFragment_tv_expresscompany, "field 'mTextView_expressCompany'");
    target.mTextView_expressCompany = finder.castView(view, R.id.mine_LogisticsFragment_tv_expresscompany, "field 'mTextView_expressCompany'");
    view = finder.findRequiredView(source, R.id.mine_LogisticsFragment_tv_expressnumber, "field 'mTextView_expressNumber'");
    target.mTextView_expressNumber = finder.castView(view, R.id.mine_LogisticsFragment_tv_expressnumber, "field 'mTextView_expressNumber'");
    view = finder.findRequiredView(source, R.id.mine_LogisticsFragment_tv_expressmobile, "field 'mTextView_expressMobile'");
    target.mTextView_expressMobile = finder.castView(view, R.id.mine_LogisticsFragment_tv_expressmobile, "field 'mTextView_expressMobile'");
    // The retry view is not kept in a field. It is looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.base_fragment_tv_againloading, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing these fields lets updateView's null check on mTextView_expressCompany detect that
    // the views are gone.
    target.mTextView_expressCompany = null;
    target.mTextView_expressNumber = null;
    target.mTextView_expressMobile = null;
  }
}
