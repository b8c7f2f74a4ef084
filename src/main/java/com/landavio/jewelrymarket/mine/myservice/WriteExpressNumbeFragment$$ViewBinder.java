/*
 * Connects WriteExpressNumbeFragment to its layout through ButterKnife. bind looks up five views
 * by id and casts each one into the matching target field. It also sends clicks on the commit
 * button and on the retry text to target.onClick, which tells them apart by view id. Both
 * listeners are DebouncingOnClickListener, which ignores a second tap that arrives before the
 * first has been handled, so a quick double tap on commit runs onClick only once. unbind sets the
 * five view fields back to null so the fragment no longer holds views after its layout is gone.
 * The click listeners stay on the views.
 */
package com.landavio.jewelrymarket.mine.myservice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class WriteExpressNumbeFragment$$ViewBinder<T extends WriteExpressNumbeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout. It uses the quoted field or
    // method name in that error message.
    view = finder.findRequiredView(source, R.id.mine_WriteCourierNumberFragment_tv_expresscompany, "field 'mTextView_expressCompany'");
    target.mTextView_expressCompany = finder.castView(view, R.id.mine_WriteCourierNumberFragment_tv_expresscompany, "field 'mTextView_expressCompany'");
    view = finder.findRequiredView(source, R.id.mine_WriteCourierNumberFragment_tv_expressnumber, "field 'mEditText_expressNumber'");
    target.mEditText_expressNumber = finder.castView(view, R.id.mine_WriteCourierNumberFragment_tv_expressnumber, "field 'mEditText_expressNumber'");
    view = finder.findRequiredView(source, R.id.mine_WriteCourierNumberFragment_tv_authenticateaddress, "field 'mTextView_address'");
    target.mTextView_address = finder.castView(view, R.id.mine_WriteCourierNumberFragment_tv_authenticateaddress, "field 'mTextView_address'");
    view = finder.findRequiredView(source, R.id.mine_WriteCourierNumberFragment_tv_receiver, "field 'mTextView_receiver'");
    target.mTextView_receiver = finder.castView(view, R.id.mine_WriteCourierNumberFragment_tv_receiver, "field 'mTextView_receiver'");
    view = finder.findRequiredView(source, R.id.mine_WriteCourierNumberFragment_tv_receivermobile, "field 'mTextView_receiverMobile'");
    target.mTextView_receiverMobile = finder.castView(view, R.id.mine_WriteCourierNumberFragment_tv_receivermobile, "field 'mTextView_receiverMobile'");
    // Both click ids go to the same target.onClick.
    view = finder.findRequiredView(source, R.id.mine_WriteCourierNumberFragment_btn_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.base_fragment_tv_againloading, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTextView_expressCompany = null;
    target.mEditText_expressNumber = null;
    target.mTextView_address = null;
    target.mTextView_receiver = null;
    target.mTextView_receiverMobile = null;
  }
}
