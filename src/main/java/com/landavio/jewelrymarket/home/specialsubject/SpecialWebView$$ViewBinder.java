/*
 * Wires SpecialWebView's progress bar and web view container to their views by id, and routes
 * clicks on the title's back image to the activity's onClick. Unbind clears only the two fields;
 * the click listener stays set on the back view.
 */
package com.landavio.jewelrymarket.home.specialsubject;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class SpecialWebView$$ViewBinder<T extends SpecialWebView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.special_progressbar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.special_progressbar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.linear_webview, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.linear_webview, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.components_title_titlefragment_imageview_back, "method 'onClick'");
    // The debouncing wrapper drops clicks that arrive too close together, then forwards the rest
    // to target.onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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
    target.mProgressBar = null;
    target.mLinearLayout = null;
  }
}
