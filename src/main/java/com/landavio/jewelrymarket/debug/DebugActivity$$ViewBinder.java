/*
 * Puts the views with ids debug_button and release_button into a DebugActivity's two Button
 * fields. findRequiredView reports an error if either id is absent from the source.
 */
package com.landavio.jewelrymarket.debug;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.landavio.jewelrymarket.R;

public class DebugActivity$$ViewBinder<T extends DebugActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.debug_button, "field 'debugButton'");
    target.debugButton = finder.castView(view, R.id.debug_button, "field 'debugButton'");
    view = finder.findRequiredView(source, R.id.release_button, "field 'releaseButton'");
    target.releaseButton = finder.castView(view, R.id.release_button, "field 'releaseButton'");
  }

  /**
   * Clears both button references so the activity stops holding the views; no listeners are
   * touched here.
   */
  @Override public void unbind(T target) {
    target.debugButton = null;
    target.releaseButton = null;
  }
}
