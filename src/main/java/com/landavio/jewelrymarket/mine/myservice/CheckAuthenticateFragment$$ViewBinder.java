/*
 * Connects the views of a CheckAuthenticateFragment layout to the fragment's fields and wires up
 * its retry view. bind looks up each required view by resource id in the source, casts it and
 * stores it in the matching field. It then attaches a debouncing click listener to the retry view,
 * and that listener forwards clicks to target.onClick. unbind clears the eight view fields so the
 * fragment stops holding the views. The click listener stays on the retry view. bind must run
 * before the fragment reads any of these fields, and after unbind they are null again.
 */
package com.landavio.jewelrymarket.mine.myservice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.components.imageview.PictureView;

public class CheckAuthenticateFragment$$ViewBinder<T extends CheckAuthenticateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, and the quoted field
    // description is used in that failure's message. castView then converts the found view to the
    // field's declared type, so a layout widget of a different class also fails here.
    view = finder.findRequiredView(source, R.id.mine_CheckAuthenticateFragment_tv_beanInfo, "field 'mTextView_beanInfo'");
    target.mTextView_beanInfo = finder.castView(view, R.id.mine_CheckAuthenticateFragment_tv_beanInfo, "field 'mTextView_beanInfo'");
    view = finder.findRequiredView(source, R.id.mine_CheckAuthenticateFragment_tv_identifyresult, "field 'mTextView_identifyResult'");
    target.mTextView_identifyResult = finder.castView(view, R.id.mine_CheckAuthenticateFragment_tv_identifyresult, "field 'mTextView_identifyResult'");
    view = finder.findRequiredView(source, R.id.mine_CheckAuthenticateFragment_tv_certificatetype, "field 'mTextView_certificateType'");
    target.mTextView_certificateType = finder.castView(view, R.id.mine_CheckAuthenticateFragment_tv_certificatetype, "field 'mTextView_certificateType'");
    view = finder.findRequiredView(source, R.id.mine_CheckAuthenticateFragment_tv_desc, "field 'mTextView_desc'");
    target.mTextView_desc = finder.castView(view, R.id.mine_CheckAuthenticateFragment_tv_desc, "field 'mTextView_desc'");
    view = finder.findRequiredView(source, R.id.mine_CheckAuthenticateFragment_iv_certificatepic, "field 'mImageView_certificatePic'");
    target.mImageView_certificatePic = finder.castView(view, R.id.mine_CheckAuthenticateFragment_iv_certificatepic, "field 'mImageView_certificatePic'");
    view = finder.findRequiredView(source, R.id.mine_CheckAuthenticateFragment_linear_identifyresult, "field 'mLinearLayout_identifyresult'");
    target.mLinearLayout_identifyresult = finder.castView(view, R.id.mine_CheckAuthenticateFragment_linear_identifyresult, "field 'mLinearLayout_identifyresult'");
    view = finder.findRequiredView(source, R.id.mine_CheckAuthenticateFragment_linear_certificatetype, "field 'mLinearLayout_certificatetype'");
    target.mLinearLayout_certificatetype = finder.castView(view, R.id.mine_CheckAuthenticateFragment_linear_certificatetype, "field 'mLinearLayout_certificatetype'");
    view = finder.findRequiredView(source, R.id.mine_CheckAuthenticateFragment_linear_desc, "field 'mLinearLayout_desc'");
    target.mLinearLayout_desc = finder.castView(view, R.id.mine_CheckAuthenticateFragment_linear_desc, "field 'mLinearLayout_desc'");
    // The retry view is looked up only so it can receive the click listener. It is not stored in
    // any field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.base_fragment_tv_againloading, "method 'onClick'");
    // DebouncingOnClickListener suppresses rapid repeated clicks. A burst of taps on retry
    // therefore reaches onClick once instead of queuing several identical requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields assigned in bind are cleared. The fragment's own null check on
    // mTextView_beanInfo relies on this to detect views that are no longer bound.
    target.mTextView_beanInfo = null;
    target.mTextView_identifyResult = null;
    target.mTextView_certificateType = null;
    target.mTextView_desc = null;
    target.mImageView_certificatePic = null;
    target.mLinearLayout_identifyresult = null;
    target.mLinearLayout_certificatetype = null;
    target.mLinearLayout_desc = null;
  }
}
