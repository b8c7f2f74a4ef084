/*
 * Connects BuyersReturnResonFragment's text input and submit button to their views and sends taps
 * on the button to the fragment's click method. unbind clears both fields but leaves the listener
 * attached.
 */
package com.landavio.jewelrymarket.mine.mypurchase;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class BuyersReturnResonFragment$$ViewBinder<T extends BuyersReturnResonFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_fragment_returnreson, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.et_fragment_returnreson, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.tv_fragment_commit, "field 'mTextView' and method 'click'");
    target.mTextView = finder.castView(view, R.id.tv_fragment_commit, "field 'mTextView'");
    // DebouncingOnClickListener drops a tap that comes right after another, so a double tap calls
    // click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEditText = null;
    target.mTextView = null;
  }
}
