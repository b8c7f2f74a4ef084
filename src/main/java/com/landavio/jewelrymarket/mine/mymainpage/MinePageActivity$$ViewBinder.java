/*
 * Connects MinePageActivity's annotated fields to the views of its inflated layout, and later
 * clears them. bind looks up each id in source through the finder. It casts the view to the
 * field's type where that field is not a plain View, then stores it on the target. unbind nulls
 * the same seven fields, so the activity keeps no view references afterwards.
 */
package com.landavio.jewelrymarket.mine.mymainpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landavio.dmbase.view.ObservableRecyclerView.observablescrollview.ObservableGridView;
import com.landavio.jewelrymarket.R;

public class MinePageActivity$$ViewBinder<T extends MinePageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'title'");
    target.title = finder.castView(view, R.id.rl_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_image, "field 'mTitleImage'");
    target.mTitleImage = finder.castView(view, R.id.title_image, "field 'mTitleImage'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.image_mine, "field 'mMineImage'");
    target.mMineImage = finder.castView(view, R.id.image_mine, "field 'mMineImage'");
    view = finder.findRequiredView(source, R.id.overlay, "field 'mOverlay'");
    target.mOverlay = view;
    view = finder.findRequiredView(source, R.id.list_background, "field 'mListBackground'");
    target.mListBackground = view;
    view = finder.findRequiredView(source, R.id.list, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.list, "field 'mGridView'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.mTitleImage = null;
    target.mTitleText = null;
    target.mMineImage = null;
    target.mOverlay = null;
    target.mListBackground = null;
    target.mGridView = null;
  }
}
