/*
 * Binds EidtPhotoActivity's views: mImageView gets the photo view, the save button calls tosave()
 * and the back view calls back(), both through debouncing listeners. unbind clears only
 * mImageView, the one field it sets.
 */
package com.landavio.jewelrymarket.sale.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class EidtPhotoActivity$$ViewBinder<T extends EidtPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo_info, "field 'mImageView'");
    // castView checks that the found view is an ImageView before it is stored in the target.
    target.mImageView = (ImageView) finder.castView(view, R.id.iv_photo_info, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.btn_photo_save, "method 'tosave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tosave();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_photo_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
  }
}
