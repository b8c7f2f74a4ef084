/*
 * Wires a RegistActivity to its layout views. bind looks up each view by id, casts and stores the
 * views that back fields, and routes clicks on four views to the activity's single onClick, which
 * tells them apart by view id. unbind clears the stored fields.
 */
package com.landavio.jewelrymarket.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.dmbase.components.timebutton.TimeButton;
import com.landavio.jewelrymarket.R;

public class RegistActivity$$ViewBinder<T extends com.landavio.jewelrymarket.login.RegistActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent from the source. The
    // description string names the field and method only for that failure message.
    view = finder.findRequiredView(source, R.id.acticityregist_timebtn_timebtn, "field 'mTimeBtn' and method 'onClick'");
    target.mTimeBtn = finder.castView(view, R.id.acticityregist_timebtn_timebtn, "field 'mTimeBtn'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on the timer
    // button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.acticityregist_textview_state, "field 'mTextView_state'");
    target.mTextView_state = finder.castView(view, R.id.acticityregist_textview_state, "field 'mTextView_state'");
    view = finder.findRequiredView(source, R.id.activityregist_checkbox_agreement, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.activityregist_checkbox_agreement, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.activityregist_btn_complete, "field 'mButton' and method 'onClick'");
    target.mButton = finder.castView(view, R.id.activityregist_btn_complete, "field 'mButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The back image and the agreement text are bound only for clicks. No field holds them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.components_title_titlefragment_imageview_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.activityregist_textview_agreement, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the four stored fields are nulled here. The click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mTimeBtn = null;
    target.mTextView_state = null;
    target.mCheckBox = null;
    target.mButton = null;
  }
}
