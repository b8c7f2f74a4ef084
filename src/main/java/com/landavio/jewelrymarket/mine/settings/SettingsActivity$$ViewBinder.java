/*
 * Connects the settings screen's views to a SettingsActivity instance. bind looks up each required
 * view in the source by resource ID and stores the logout button in the target's mButton field. It
 * then gives nine views a DebouncingOnClickListener, and every one of them forwards to the
 * target's single onClick(View), which tells them apart by view ID. unbind clears only mButton, so
 * the click listeners stay attached to their views.
 */
package com.landavio.jewelrymarket.mine.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the ID is not found, findRequiredView throws, and the description string names the
    // missing field and method in that error.
    view = finder.findRequiredView(source, R.id.activitysettings_button_logout, "field 'mButton' and method 'onClick'");
    // castView casts the found view to the field's declared type, Button. The same view then also
    // gets a click listener below.
    target. mButton = finder.castView(view, R.id.activitysettings_button_logout, "field 'mButton'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on logout does not open
    // two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views get only a listener and no field, because the activity never touches
    // them except through onClick.
    view = finder.findRequiredView(source, R.id.activitysettings_layout_taking_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back arrow belongs to the title fragment's layout. It is searched in the same source, so
    // that fragment's view must already be in the hierarchy when bind runs, or the lookup throws.
    view = finder.findRequiredView(source, R.id.components_title_titlefragment_imageview_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activitysettings_layout_changepsd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activitysettings_layout_feedback, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activitysettings_layout_faq, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activitysettings_layout_aboutus, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activitysettings_layout_update, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activitysettings_layout_clear_cache, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only mButton is cleared here; the listeners still hold the target until their views are
   * released.
   */
  @Override public void unbind(T target) {
    target. mButton = null;
  }
}
