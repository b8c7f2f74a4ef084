/*
 * Looks up seventeen views by resource id in a source and stores each in the same-named field of a
 * MySaleDetailFragment, then nulls those same fields on unbind. The ButterKnife finder does both
 * the lookup and the cast, so bind has to run before the fragment reads any of these fields, and
 * after unbind each of them is null. The fragment relies on this: its updateView checks
 * mTextView_state for null before touching any view.
 */
package com.landavio.jewelrymarket.mine.mysale;

import android.view.View;

import butterknife.ButterKnife;

import com.landavio.jewelrymarket.R;

/**
 * The type parameter lets the same binder fill a subclass of MySaleDetailFragment, since it only
 * writes fields declared on that class.
 */
public class MySaleDetailFragment$$ViewBinder<T extends MySaleDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView and then cast to the declared type of its target
   * field. The quoted "field '...'" text is the description ButterKnife puts in the exception it
   * throws when an id is missing from the source or the view has the wrong type, so a layout
   * lacking any of these ids fails here rather than later through a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragmentminesale_base_textview_state, "field 'mTextView_state'");
    target.mTextView_state = finder.castView(view, R.id.fragmentminesale_base_textview_state, "field 'mTextView_state'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_base_imageview_goodspic, "field 'mImageView_goodsimg'");
    target.mImageView_goodsimg = finder.castView(view, R.id.fragmentminesale_base_imageview_goodspic, "field 'mImageView_goodsimg'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_base_textview_goodsname, "field 'mTextView_goodsname'");
    target.mTextView_goodsname = finder.castView(view, R.id.fragmentminesale_base_textview_goodsname, "field 'mTextView_goodsname'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_base_textview_pricenew, "field 'mTextView_pricenew'");
    target.mTextView_pricenew = finder.castView(view, R.id.fragmentminesale_base_textview_pricenew, "field 'mTextView_pricenew'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_base_textview_priceold, "field 'mTextView_priceold'");
    target.mTextView_priceold = finder.castView(view, R.id.fragmentminesale_base_textview_priceold, "field 'mTextView_priceold'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_base_textview_carriage, "field 'mTextView_carridage'");
    target.mTextView_carridage = finder.castView(view, R.id.fragmentminesale_base_textview_carriage, "field 'mTextView_carridage'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_base_textview_msgcontent, "field 'mTextView_msgcontent'");
    target.mTextView_msgcontent = finder.castView(view, R.id.fragmentminesale_base_textview_msgcontent, "field 'mTextView_msgcontent'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_base_textview_timelog, "field 'mTextView_timelog'");
    target.mTextView_timelog = finder.castView(view, R.id.fragmentminesale_base_textview_timelog, "field 'mTextView_timelog'");
    // The six action buttons are bound into TextView fields, so any view with these ids that is a
    // TextView or a subclass of it passes the cast.
    view = finder.findRequiredView(source, R.id.fragmentminesale_base_button_2, "field 'mButton2'");
    target.mButton2 = finder.castView(view, R.id.fragmentminesale_base_button_2, "field 'mButton2'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_base_button_3, "field 'mButton3'");
    target.mButton3 = finder.castView(view, R.id.fragmentminesale_base_button_3, "field 'mButton3'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_base_button_4, "field 'mButton4'");
    target.mButton4 = finder.castView(view, R.id.fragmentminesale_base_button_4, "field 'mButton4'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_base_button_5, "field 'mButton5'");
    target.mButton5 = finder.castView(view, R.id.fragmentminesale_base_button_5, "field 'mButton5'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_base_button_7, "field 'mButton7'");
    target.mButton7 = finder.castView(view, R.id.fragmentminesale_base_button_7, "field 'mButton7'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_base_button_9, "field 'mButton9'");
    target.mButton9 = finder.castView(view, R.id.fragmentminesale_base_button_9, "field 'mButton9'");
    // The three containers are cast to LinearLayout, so a layout that uses another container type
    // for these ids makes bind throw.
    view = finder.findRequiredView(source, R.id.fragmentminesale_base_layout_btns, "field 'mLayout_btns'");
    target.mLayout_btns = finder.castView(view, R.id.fragmentminesale_base_layout_btns, "field 'mLayout_btns'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_base_layout_yongjin, "field 'mLayout_yongjin'");
    target.mLayout_yongjin = finder.castView(view, R.id.fragmentminesale_base_layout_yongjin, "field 'mLayout_yongjin'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_base_layout_msg, "field 'mLayout_msg'");
    target.mLayout_msg = finder.castView(view, R.id.fragmentminesale_base_layout_msg, "field 'mLayout_msg'");
  }

  /**
   * Clears exactly the fields bind set, so the fragment stops holding the views. Code that may run
   * after this call has to check for null, as updateView does with mTextView_state.
   */
  @Override public void unbind(T target) {
    target.mTextView_state = null;
    target.mImageView_goodsimg = null;
    target.mTextView_goodsname = null;
    target.mTextView_pricenew = null;
    target.mTextView_priceold = null;
    target.mTextView_carridage = null;
    target.mTextView_msgcontent = null;
    target.mTextView_timelog = null;
    target.mButton2 = null;
    target.mButton3 = null;
    target.mButton4 = null;
    target.mButton5 = null;
    target.mButton7 = null;
    target.mButton9 = null;
    target.mLayout_btns = null;
    target.mLayout_yongjin = null;
    target.mLayout_msg = null;
  }
}
