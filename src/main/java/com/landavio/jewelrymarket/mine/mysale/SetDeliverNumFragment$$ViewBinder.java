/*
 * Connects SetDeliverNumFragment's annotated fields and click handler to its layout. bind looks up
 * each view by id, casts it into the matching fragment field and, for the address row, the commit
 * button and the reload text, installs a debouncing listener that forwards to the fragment's
 * onClick. unbind clears the eight view fields so the fragment no longer holds those views.
 */
package com.landavio.jewelrymarket.mine.mysale;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

// Generated code from Butter Knife. Do not modify!
public class SetDeliverNumFragment$$ViewBinder<T extends SetDeliverNumFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * source is where the Finder searches for views. The quoted strings only name the field or
   * method in the error raised when a required id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragmentminesale_setdelivernum_tv_expresscompany, "field 'mTextView_expresscompany'");
    // castView converts the found view to the field's declared type. Here that is EditText, even
    // though the field name suggests a TextView.
    target.mTextView_expresscompany = finder.castView(view, R.id.fragmentminesale_setdelivernum_tv_expresscompany, "field 'mTextView_expresscompany'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_setdelivernum_textview_expressnumber, "field 'mEditText_expressnumber'");
    target.mEditText_expressnumber = finder.castView(view, R.id.fragmentminesale_setdelivernum_textview_expressnumber, "field 'mEditText_expressnumber'");
    // The address row is both stored in a field and wired to onClick, which is why its description
    // names both.
    view = finder.findRequiredView(source, R.id.fragmentminesale_setdelivernum_linear_address, "field 'mLinearLayout_address' and method 'onClick'");
    target.mLinearLayout_address = finder.castView(view, R.id.fragmentminesale_setdelivernum_linear_address, "field 'mLinearLayout_address'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a fast double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragmentminesale_setdelivernum_textview_address, "field 'mTextView_address'");
    target.mTextView_address = finder.castView(view, R.id.fragmentminesale_setdelivernum_textview_address, "field 'mTextView_address'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_setdelivernum_textview_authenticateaddress, "field 'mTextView_authenticateaddress'");
    target.mTextView_authenticateaddress = finder.castView(view, R.id.fragmentminesale_setdelivernum_textview_authenticateaddress, "field 'mTextView_authenticateaddress'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_setdelivernum_textview_receiver, "field 'mTextView_receiver'");
    target.mTextView_receiver = finder.castView(view, R.id.fragmentminesale_setdelivernum_textview_receiver, "field 'mTextView_receiver'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_setdelivernum_textview_receivermobile, "field 'mTextView_receivermobile'");
    target.mTextView_receivermobile = finder.castView(view, R.id.fragmentminesale_setdelivernum_textview_receivermobile, "field 'mTextView_receivermobile'");
    // address_tv is the label whose text initContent sets according to the FLAG mode.
    view = finder.findRequiredView(source, R.id.address_tv, "field 'mTextView_addr'");
    target.mTextView_addr = finder.castView(view, R.id.address_tv, "field 'mTextView_addr'");
    // The commit button and the reload text get no field; they only forward clicks.
    view = finder.findRequiredView(source, R.id.fragmentminesale_setdelivernum_btn_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.base_fragment_tv_againloading, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTextView_expresscompany = null;
    target.mEditText_expressnumber = null;
    target.mLinearLayout_address = null;
    target.mTextView_address = null;
    target.mTextView_authenticateaddress = null;
    target.mTextView_receiver = null;
    target.mTextView_receivermobile = null;
    target.mTextView_addr = null;
  }
}
