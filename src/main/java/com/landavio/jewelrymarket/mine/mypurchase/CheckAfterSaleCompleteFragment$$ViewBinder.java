/*
 * Binds the views of the after-sale review screen to fields of a CheckAfterSaleCompleteFragment
 * and releases them again. bind looks up each view by resource id in the given source, casts it to
 * the type of the matching field, and assigns it. The same pass attaches a click handler to the
 * reload view that forwards to the fragment's onClick. unbind clears the same view fields, so bind
 * must run before the fragment touches them and unbind after it stops using them.
 */
package com.landavio.jewelrymarket.mine.mypurchase;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

/**
 * The type parameter is bounded by the fragment class, so this binder also works for subclasses
 * that inherit the same annotated fields.
 */
public class CheckAfterSaleCompleteFragment$$ViewBinder<T extends CheckAfterSaleCompleteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is assigned to its field before the
    // next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.activityminepurchase_checkaftersale_imageview_goodspic, "field 'mImageView_goodsimg'");
    // castView infers the target type from the field being assigned. A view whose class does not
    // match the field's declared type fails here, not later when the fragment uses it.
    target.mImageView_goodsimg = finder.castView(view, R.id.activityminepurchase_checkaftersale_imageview_goodspic, "field 'mImageView_goodsimg'");
    view = finder.findRequiredView(source, R.id.activityminepurchase_checkaftersale_textview_goodsname, "field 'mTextView_goodsname'");
    target.mTextView_goodsname = finder.castView(view, R.id.activityminepurchase_checkaftersale_textview_goodsname, "field 'mTextView_goodsname'");
    view = finder.findRequiredView(source, R.id.activityminepurchase_checkaftersale_textview_pricenew, "field 'mTextView_pricenew'");
    target.mTextView_pricenew = finder.castView(view, R.id.activityminepurchase_checkaftersale_textview_pricenew, "field 'mTextView_pricenew'");
    view = finder.findRequiredView(source, R.id.activityminepurchase_checkaftersale_textview_priceold, "field 'mTextView_priceold'");
    target.mTextView_priceold = finder.castView(view, R.id.activityminepurchase_checkaftersale_textview_priceold, "field 'mTextView_priceold'");
    view = finder.findRequiredView(source, R.id.activityminepurchase_checkaftersale_textview_carriage, "field 'mTextView_carriage'");
    target.mTextView_carriage = finder.castView(view, R.id.activityminepurchase_checkaftersale_textview_carriage, "field 'mTextView_carriage'");
    view = finder.findRequiredView(source, R.id.activityminepurchase_checkaftersale_textview_examineresult, "field 'mTextView_examineresult'");
    target.mTextView_examineresult = finder.castView(view, R.id.activityminepurchase_checkaftersale_textview_examineresult, "field 'mTextView_examineresult'");
    view = finder.findRequiredView(source, R.id.activityminepurchase_checkaftersale_textview_examinestate, "field 'mTextView_examinestate'");
    target.mTextView_examinestate = finder.castView(view, R.id.activityminepurchase_checkaftersale_textview_examinestate, "field 'mTextView_examinestate'");
    view = finder.findRequiredView(source, R.id.activityminepurchase_checkaftersale_tv_orderno, "field 'mTextView_orderNo'");
    target.mTextView_orderNo = finder.castView(view, R.id.activityminepurchase_checkaftersale_tv_orderno, "field 'mTextView_orderNo'");
    // Container for the review details. The fragment hides it when the response has no review.
    view = finder.findRequiredView(source, R.id.activityminepurchase_checkaftersale_linear_customerdetail, "field 'mLinearLayout_customerdetail'");
    target.mLinearLayout_customerdetail = finder.castView(view, R.id.activityminepurchase_checkaftersale_linear_customerdetail, "field 'mLinearLayout_customerdetail'");
    // The five detail rows are the timeline rows. update fills them in this 1 to 5 order, and that
    // order decides which row gets the end marker.
    view = finder.findRequiredView(source, R.id.activityminepurchase_checkaftersale_linear_detail1, "field 'mLinearLayout_detail1'");
    target.mLinearLayout_detail1 = finder.castView(view, R.id.activityminepurchase_checkaftersale_linear_detail1, "field 'mLinearLayout_detail1'");
    view = finder.findRequiredView(source, R.id.activityminepurchase_checkaftersale_linear_detail2, "field 'mLinearLayout_detail2'");
    target.mLinearLayout_detail2 = finder.castView(view, R.id.activityminepurchase_checkaftersale_linear_detail2, "field 'mLinearLayout_detail2'");
    view = finder.findRequiredView(source, R.id.activityminepurchase_checkaftersale_linear_detail3, "field 'mLinearLayout_detail3'");
    target.mLinearLayout_detail3 = finder.castView(view, R.id.activityminepurchase_checkaftersale_linear_detail3, "field 'mLinearLayout_detail3'");
    view = finder.findRequiredView(source, R.id.activityminepurchase_checkaftersale_linear_detail4, "field 'mLinearLayout_detail4'");
    target.mLinearLayout_detail4 = finder.castView(view, R.id.activityminepurchase_checkaftersale_linear_detail4, "field 'mLinearLayout_detail4'");
    view = finder.findRequiredView(source, R.id.activityminepurchase_checkaftersale_linear_detail5, "field 'mLinearLayout_detail5'");
    target.mLinearLayout_detail5 = finder.castView(view, R.id.activityminepurchase_checkaftersale_linear_detail5, "field 'mLinearLayout_detail5'");
    // One icon per timeline row, matched by number to detail1..detail5. update chooses between an
    // end marker and a dot for each.
    view = finder.findRequiredView(source, R.id.mine_checkaftersaleItem_iv_img1, "field 'mImageView_img1'");
    target.mImageView_img1 = finder.castView(view, R.id.mine_checkaftersaleItem_iv_img1, "field 'mImageView_img1'");
    view = finder.findRequiredView(source, R.id.mine_checkaftersaleItem_iv_img2, "field 'mImageView_img2'");
    target.mImageView_img2 = finder.castView(view, R.id.mine_checkaftersaleItem_iv_img2, "field 'mImageView_img2'");
    view = finder.findRequiredView(source, R.id.mine_checkaftersaleItem_iv_img3, "field 'mImageView_img3'");
    target.mImageView_img3 = finder.castView(view, R.id.mine_checkaftersaleItem_iv_img3, "field 'mImageView_img3'");
    view = finder.findRequiredView(source, R.id.mine_checkaftersaleItem_iv_img4, "field 'mImageView_img4'");
    target.mImageView_img4 = finder.castView(view, R.id.mine_checkaftersaleItem_iv_img4, "field 'mImageView_img4'");
    view = finder.findRequiredView(source, R.id.mine_checkaftersaleItem_iv_img5, "field 'mImageView_img5'");
    target.mImageView_img5 = finder.castView(view, R.id.mine_checkaftersaleItem_iv_img5, "field 'mImageView_img5'");
    // One time label per timeline row, again matched by number. update writes the step's timestamp
    // string into it.
    view = finder.findRequiredView(source, R.id.mine_checkaftersaleItem_tv_time1, "field 'mTextView_time1'");
    target.mTextView_time1 = finder.castView(view, R.id.mine_checkaftersaleItem_tv_time1, "field 'mTextView_time1'");
    view = finder.findRequiredView(source, R.id.mine_checkaftersaleItem_tv_time2, "field 'mTextView_time2'");
    target.mTextView_time2 = finder.castView(view, R.id.mine_checkaftersaleItem_tv_time2, "field 'mTextView_time2'");
    view = finder.findRequiredView(source, R.id.mine_checkaftersaleItem_tv_time3, "field 'mTextView_time3'");
    target.mTextView_time3 = finder.castView(view, R.id.mine_checkaftersaleItem_tv_time3, "field 'mTextView_time3'");
    view = finder.findRequiredView(source, R.id.mine_checkaftersaleItem_tv_time4, "field 'mTextView_time4'");
    target.mTextView_time4 = finder.castView(view, R.id.mine_checkaftersaleItem_tv_time4, "field 'mTextView_time4'");
    view = finder.findRequiredView(source, R.id.mine_checkaftersaleItem_tv_time5, "field 'mTextView_time5'");
    target.mTextView_time5 = finder.castView(view, R.id.mine_checkaftersaleItem_tv_time5, "field 'mTextView_time5'");
    // The reload view's id comes from a base fragment layout, not from the after-sale ids. It is
    // still required, so any layout used with this fragment must contain it.
    view = finder.findRequiredView(source, R.id.base_fragment_tv_againloading, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks. Tapping reload several times quickly
    // then sends one request, not several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on unchanged; onClick uses the view's id to choose the action.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here, in the same order. The fragment's update
    // checks one of these fields for null before writing to the views.
    target.mImageView_goodsimg = null;
    target.mTextView_goodsname = null;
    target.mTextView_pricenew = null;
    target.mTextView_priceold = null;
    target.mTextView_carriage = null;
    target.mTextView_examineresult = null;
    target.mTextView_examinestate = null;
    target.mTextView_orderNo = null;
    target.mLinearLayout_customerdetail = null;
    target.mLinearLayout_detail1 = null;
    target.mLinearLayout_detail2 = null;
    target.mLinearLayout_detail3 = null;
    target.mLinearLayout_detail4 = null;
    target.mLinearLayout_detail5 = null;
    target.mImageView_img1 = null;
    target.mImageView_img2 = null;
    target.mImageView_img3 = null;
    target.mImageView_img4 = null;
    target.mImageView_img5 = null;
    target.mTextView_time1 = null;
    target.mTextView_time2 = null;
    target.mTextView_time3 = null;
    target.mTextView_time4 = null;
    target.mTextView_time5 = null;
  }
}
