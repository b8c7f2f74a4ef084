/*
 * Looks up the seven views of the identification fragment's layout by id, casts each to its
 * field's type and assigns it to the target. unbind nulls all seven, so the fragment keeps no view
 * references afterwards. No click listeners are set here; the certificate image's listener is
 * attached by the fragment itself once data arrives. The content field and the child image
 * fragment are not handled here, since initContent sets them.
 */
package com.landavio.jewelrymarket.mine.mysale;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.components.imageview.PictureView;

public class CheckIdentifyFragment$$ViewBinder<T extends CheckIdentifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragmentminesale_checkidentify_textview_object, "field 'mTextView_object'");
    target.mTextView_object = finder.castView(view, R.id.fragmentminesale_checkidentify_textview_object, "field 'mTextView_object'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_checkidentify_textview_objectcontent, "field 'mTextView_objectcontent'");
    target.mTextView_objectcontent = finder.castView(view, R.id.fragmentminesale_checkidentify_textview_objectcontent, "field 'mTextView_objectcontent'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_checkidentify_textview_certificate, "field 'mTextView_certifricate'");
    target.mTextView_certifricate = finder.castView(view, R.id.fragmentminesale_checkidentify_textview_certificate, "field 'mTextView_certifricate'");
    // The layout view must be a PictureView, the field's type, or the cast step fails.
    view = finder.findRequiredView(source, R.id.fragmentminesale_checkidentify_imageview_identifyresult, "field 'mImageView_identifyresult'");
    target.mImageView_identifyresult = finder.castView(view, R.id.fragmentminesale_checkidentify_imageview_identifyresult, "field 'mImageView_identifyresult'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_checkidentify_textview_state, "field 'mTextView_state'");
    target.mTextView_state = finder.castView(view, R.id.fragmentminesale_checkidentify_textview_state, "field 'mTextView_state'");
    // This and the state layout are containers whose visibility the fragment toggles. The text
    // views inside them are bound separately.
    view = finder.findRequiredView(source, R.id.fragmentminesale_checkidentify_layout_certificate, "field 'mLinearLayout_certificate'");
    target.mLinearLayout_certificate = finder.castView(view, R.id.fragmentminesale_checkidentify_layout_certificate, "field 'mLinearLayout_certificate'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_checkidentify_linearlayout_state, "field 'mLinearLayout_state'");
    target.mLinearLayout_state = finder.castView(view, R.id.fragmentminesale_checkidentify_linearlayout_state, "field 'mLinearLayout_state'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets updateView's null check on mTextView_object detect that the view
    // has been released.
    target.mTextView_object = null;
    target.mTextView_objectcontent = null;
    target.mTextView_certifricate = null;
    target.mImageView_identifyresult = null;
    target.mTextView_state = null;
    target.mLinearLayout_certificate = null;
    target.mLinearLayout_state = null;
  }
}
