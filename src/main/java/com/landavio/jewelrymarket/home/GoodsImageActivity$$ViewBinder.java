/*
 * Connects GoodsImageActivity to its layout: the page counter text and the pager go into its
 * fields, and a tap on the back icon calls backView.
 */
package com.landavio.jewelrymarket.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class GoodsImageActivity$$ViewBinder<T extends GoodsImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.GoodsImageActivity_tv_number, "field 'mTextView_number'");
    target.mTextView_number = finder.castView(view, R.id.GoodsImageActivity_tv_number, "field 'mTextView_number'");
    view = finder.findRequiredView(source, R.id.GoodsImageActivity_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.GoodsImageActivity_viewpager, "field 'mViewPager'");
    // The back view is looked up only to attach the click listener; the debouncing listener drops
    // taps that follow in quick succession, so a double tap does not run backView twice.
    view = finder.findRequiredView(source, R.id.GoodsImageActivity_iv_back, "method 'backView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backView();
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listener stays on the back view.
   */
  @Override public void unbind(T target) {
    target.mTextView_number = null;
    target.mViewPager = null;
  }
}
