/*
 * Wires the check-identify screen's views to a CheckIdentifyFragment. bind looks up each view by
 * id in source, casts it and stores it in the matching field of target, then gives the retry view
 * a tap handler that forwards to target.onClick. unbind clears those same fields. A fragment
 * method that tests one of them for null after unbinding therefore sees null and can skip its view
 * updates.
 */
package com.landavio.jewelrymarket.mine.mypurchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class CheckIdentifyFragment$$ViewBinder<T extends CheckIdentifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup passes a description naming the field. ButterKnife puts that
    // description in the error it raises when the id is absent from the layout; the cast repeats
    // the id and description for the case where the view's type does not fit the field.
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_checkidentify_textview_object, "field 'mTextView_object'");
    target.mTextView_object = finder.castView(view, R.id.fragmentminepurchase_checkidentify_textview_object, "field 'mTextView_object'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_checkidentify_textview_objectcontent, "field 'mTextView_objectcontent'");
    target.mTextView_objectcontent = finder.castView(view, R.id.fragmentminepurchase_checkidentify_textview_objectcontent, "field 'mTextView_objectcontent'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_checkidentify_textview_identifytype, "field 'mTextView_identifytype'");
    target.mTextView_identifytype = finder.castView(view, R.id.fragmentminepurchase_checkidentify_textview_identifytype, "field 'mTextView_identifytype'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_checkidentify_textview_identifyreport, "field 'mTextView_identifyreport'");
    target.mTextView_identifyreport = finder.castView(view, R.id.fragmentminepurchase_checkidentify_textview_identifyreport, "field 'mTextView_identifyreport'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_checkidentify_imageview_identifyresult, "field 'mImageView_identifyresult'");
    target.mImageView_identifyresult = finder.castView(view, R.id.fragmentminepurchase_checkidentify_imageview_identifyresult, "field 'mImageView_identifyresult'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_checkidentify_textview_state, "field 'mTextView_state'");
    target.mTextView_state = finder.castView(view, R.id.fragmentminepurchase_checkidentify_textview_state, "field 'mTextView_state'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_linear_state, "field 'mStateLinear'");
    target.mStateLinear = finder.castView(view, R.id.fragmentminepurchase_linear_state, "field 'mStateLinear'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_checkidentify_layout_identifyresult, "field 'mIdentifyresult'");
    target.mIdentifyresult = finder.castView(view, R.id.fragmentminepurchase_checkidentify_layout_identifyresult, "field 'mIdentifyresult'");
    view = finder.findRequiredView(source, R.id.base_fragment_tv_againloading, "method 'onClick'");
    // The debouncing listener lets a burst of rapid taps through only once, so a double tap on
    // retry does not queue two requests.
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
    // Only the fields are cleared; the click listener attached in bind stays on the retry view.
    target.mTextView_object = null;
    target.mTextView_objectcontent = null;
    target.mTextView_identifytype = null;
    target.mTextView_identifyreport = null;
    target.mImageView_identifyresult = null;
    target.mTextView_state = null;
    target.mStateLinear = null;
    target.mIdentifyresult = null;
  }
}
