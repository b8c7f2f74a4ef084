/*
 * Binds the password-change screen's views to ChangePsdActivity fields and routes their events to
 * its handlers. bind looks up each required view in source, stores the cast view in the matching
 * field, and attaches a listener. Clicks on the code button, the three clear buttons, the title
 * back image and the complete button all go to one onClick. Edits in mEditText_yanzhengma and
 * mEditText_newPsd go to onTextChanged and onTextChange. The fields stay null until bind has run.
 * mEditText_phoneNum gets no listener here; the activity attaches its own watcher to it in init.
 */
package com.landavio.jewelrymarket.mine.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class ChangePsdActivity$$ViewBinder<T extends ChangePsdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is not found under source, so every id listed here,
   * including the back image from the title fragment's layout, must already be in the hierarchy
   * when bind runs. The quoted description is used only in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activitychangepsd_textview_state, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.activitychangepsd_textview_state, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.activitychangepsd_timebtn_yanzhengma, "field 'mTimeButton' and method 'onClick'");
    target.mTimeButton = finder.castView(view, R.id.activitychangepsd_timebtn_yanzhengma, "field 'mTimeButton'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // debounced, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activitychangepsd_edittext_phonenum, "field 'mEditText_phoneNum'");
    target.mEditText_phoneNum = finder.castView(view, R.id.activitychangepsd_edittext_phonenum, "field 'mEditText_phoneNum'");
    view = finder.findRequiredView(source, R.id.activitychangepsd_edittext_yanzhengma, "field 'mEditText_yanzhengma' and method 'onTextChanged'");
    target.mEditText_yanzhengma = finder.castView(view, R.id.activitychangepsd_edittext_yanzhengma, "field 'mEditText_yanzhengma'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.activitychangepsd_edittext_newpsd, "field 'mEditText_newPsd' and method 'onTextChange'");
    target.mEditText_newPsd = finder.castView(view, R.id.activitychangepsd_edittext_newpsd, "field 'mEditText_newPsd'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange();
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.activitychangepsd_button_clear1, "field 'mButton1' and method 'onClick'");
    target.mButton1 = finder.castView(view, R.id.activitychangepsd_button_clear1, "field 'mButton1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activitychangepsd_button_clear2, "field 'mButton2' and method 'onClick'");
    target.mButton2 = finder.castView(view, R.id.activitychangepsd_button_clear2, "field 'mButton2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activitychangepsd_button_clear3, "field 'mButton3' and method 'onClick'");
    target.mButton3 = finder.castView(view, R.id.activitychangepsd_button_clear3, "field 'mButton3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No field is stored for the back image or the complete button; they are looked up only to
    // reach onClick, which tells all six views apart by id.
    view = finder.findRequiredView(source, R.id.components_title_titlefragment_imageview_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activitychangepsd_button_complete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the eight stored view references; the listeners attached in bind stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.mTextView = null;
    target.mTimeButton = null;
    target.mEditText_phoneNum = null;
    target.mEditText_yanzhengma = null;
    target.mEditText_newPsd = null;
    target.mButton1 = null;
    target.mButton2 = null;
    target.mButton3 = null;
  }
}
