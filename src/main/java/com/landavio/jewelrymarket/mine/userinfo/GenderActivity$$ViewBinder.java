/*
 * Binds the gender screen's views and clicks to a GenderActivity. bind looks up the radio group
 * and the two radio buttons in the given source, casts each one, and assigns it to the target's
 * field. It also sends clicks on the title bar's right text and back image to the target's
 * onClick. unbind clears only the three view fields and leaves both click listeners in place.
 */
package com.landavio.jewelrymarket.mine.userinfo;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class GenderActivity$$ViewBinder<T extends com.landavio.jewelrymarket.mine.userinfo.GenderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("ResourceType")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted description names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.activitygender_radiogroup_gender, "field 'mRadioGroup'");
    target.mRadioGroup = (RadioGroup) finder.castView(view, R.id.activitygender_radiogroup_gender, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.activitygender_radiobtn_male, "field 'mMale'");
    target.mMale = (RadioButton) finder.castView(view, R.id.activitygender_radiobtn_male, "field 'mMale'");
    view = finder.findRequiredView(source, R.id.activitygender_radiobtn_famale, "field 'mFamale'");
    target.mFamale = (RadioButton) finder.castView(view, R.id.activitygender_radiobtn_famale, "field 'mFamale'");
    view = finder.findRequiredView(source, R.id.components_title_titlefragment_textview_righttext, "method 'onClick'");
    // The debouncing listener drops clicks that arrive too soon after one it has already handled,
    // so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.components_title_titlefragment_imageview_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Setting these to null lets the destroyed views be collected while the target lives on.
    target.mRadioGroup = null;
    target.mMale = null;
    target.mFamale = null;
  }
}
