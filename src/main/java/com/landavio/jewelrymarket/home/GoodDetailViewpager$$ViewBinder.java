/*
 * Binds the three views that GoodDetailViewpager marks with @Bind from its layout onto its fields,
 * and clears them again on unbind.
 */
package com.landavio.jewelrymarket.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.landavio.jewelrymarket.R;

public class GoodDetailViewpager$$ViewBinder<T extends GoodDetailViewpager> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required under its id in source and cast to the field's type; the
   * description string names the field in the error raised when the id is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.GoodDetailViewpager_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.GoodDetailViewpager_vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.GoodDetailViewpager_linear_dot, "field 'mLinearLayout_dot'");
    target.mLinearLayout_dot = finder.castView(view, R.id.GoodDetailViewpager_linear_dot, "field 'mLinearLayout_dot'");
    view = finder.findRequiredView(source, R.id.GoodDetailViewpager_relative_all, "field 'mRelativeLayout'");
    target.mRelativeLayout = finder.castView(view, R.id.GoodDetailViewpager_relative_all, "field 'mRelativeLayout'");
  }

  /**
   * Nulls the fields so the fragment keeps no references to the views of a torn-down layout.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mLinearLayout_dot = null;
    target.mRelativeLayout = null;
  }
}
