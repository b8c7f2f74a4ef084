/*
 * Wires a TitleFragment's title-bar views to its fields and clears them again. bind looks up each
 * of the seven ids in the given source with findRequiredView, so every one of them must exist in
 * the layout, and then casts each view to the type of its field. unbind sets the same seven fields
 * back to null.
 */
package com.landavio.jewelrymarket.components.title;

import android.view.View;

import butterknife.ButterKnife;

import com.landavio.jewelrymarket.R;

public class TitleFragment$$ViewBinder<T extends TitleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines first finds the view and then casts it. The quoted text names the field
    // in the error raised when the id is missing or the cast fails.
    view = finder.findRequiredView(source, R.id.components_title_titlefragment_imageview_back, "field 'mImageView1'");
    target.mImageView1 = finder.castView(view, R.id.components_title_titlefragment_imageview_back, "field 'mImageView1'");
    view = finder.findRequiredView(source, R.id.components_title_titlefragment_textview_title, "field 'mTextView1'");
    target.mTextView1 = finder.castView(view, R.id.components_title_titlefragment_textview_title, "field 'mTextView1'");
    view = finder.findRequiredView(source, R.id.components_title_titlefragment_textview_righttext, "field 'mTextView2'");
    target.mTextView2 = finder.castView(view, R.id.components_title_titlefragment_textview_righttext, "field 'mTextView2'");
    view = finder.findRequiredView(source, R.id.components_title_titlefragment_imageview_rightimg, "field 'mImageView2'");
    target.mImageView2 = finder.castView(view, R.id.components_title_titlefragment_imageview_rightimg, "field 'mImageView2'");
    view = finder.findRequiredView(source, R.id.components_title_titlefragment_btn_left, "field 'mButtonL'");
    target.mButtonL = finder.castView(view, R.id.components_title_titlefragment_btn_left, "field 'mButtonL'");
    view = finder.findRequiredView(source, R.id.components_title_titlefragment_btn_right, "field 'mButtonR'");
    target.mButtonR = finder.castView(view, R.id.components_title_titlefragment_btn_right, "field 'mButtonR'");
    view = finder.findRequiredView(source, R.id.components_title_titlefragment_havemsg_icon, "field 'mHaveIcon'");
    target.mHaveIcon = finder.castView(view, R.id.components_title_titlefragment_havemsg_icon, "field 'mHaveIcon'");
  }

  @Override public void unbind(T target) {
    // TitleFragment's setters dereference these fields, so they can only be used between bind and
    // unbind.
    target.mImageView1 = null;
    target.mTextView1 = null;
    target.mTextView2 = null;
    target.mImageView2 = null;
    target.mButtonL = null;
    target.mButtonR = null;
    target.mHaveIcon = null;
  }
}
