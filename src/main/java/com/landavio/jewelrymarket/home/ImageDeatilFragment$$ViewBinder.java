/*
 * Binds the image view in the ImageDeatilFragment layout to its mImageView field. unbind sets that
 * field back to null.
 */
package com.landavio.jewelrymarket.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.landavio.jewelrymarket.R;

public class ImageDeatilFragment$$ViewBinder<T extends ImageDeatilFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.GoodsImageFragment_iv_show, "field 'mImageView'");
    // castView throws if the view is not an ImageView, and the string names the field in that
    // error.
    target.mImageView = finder.castView(view, R.id.GoodsImageFragment_iv_show, "field 'mImageView'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
  }
}
