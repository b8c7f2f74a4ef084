/*
 * Binds RegisterFragment's contact-support text view and its code button to fields, sends clicks
 * on the button to the fragment's onClick, and lets unbind clear both fields.
 */
package com.landavio.jewelrymarket.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class RegisterFragment$$ViewBinder<T extends com.landavio.jewelrymarket.login.RegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_register_KF, "field 'mTextView_KF'");
    target.mTextView_KF = finder.castView(view, R.id.tv_register_KF, "field 'mTextView_KF'");
    view = finder.findRequiredView(source, R.id.bt_register_getYZM, "field 'mButton_getYZM' and method 'onClick'");
    target.mButton_getYZM = finder.castView(view, R.id.bt_register_getYZM, "field 'mButton_getYZM'");
    // Only the button gets a click listener; the text view is bound as a field alone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind nulls the fields but leaves the button's listener attached.
    target.mTextView_KF = null;
    target.mButton_getYZM = null;
  }
}
