/*
 * Binds every annotated view field of NewGoodsDetailFragment to its view in the inflated layout
 * and routes four clickable views to the fragment's single onViewClick method. bind must run
 * before the fragment touches any of these fields. unbind later sets the fields back to null, and
 * the fragment's updateView tests one of them for null to tell that its views are gone. A missing
 * id or a view of the wrong type makes bind fail at once, not later when the field is first used.
 */
package com.landavio.jewelrymarket.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

/**
 * The type parameter lets the same binder fill fields on NewGoodsDetailFragment or any subclass of
 * it, since only the declared fields are touched.
 */
public class NewGoodsDetailFragment$$ViewBinder<T extends com.landavio.jewelrymarket.home.NewGoodsDetailFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so each castView or setOnClickListener acts
    // on the view found just before it.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so a
    // layout that drops any of these ids breaks at bind time with the field name in the message.
    view = finder.findRequiredView(source, R.id.NewGoodsDetailFragment_linear_buyermessage, "field 'mLinearLayout_buyerMessage'");
    // castView converts the found view to the declared field type; a view of another class fails
    // here, and the same description string goes into the error.
    target.mLinearLayout_buyerMessage = finder.castView(view, R.id.NewGoodsDetailFragment_linear_buyermessage, "field 'mLinearLayout_buyerMessage'");
    view = finder.findRequiredView(source, R.id.NewGoodsDetailFragment_view_label, "field 'mLabelShowViewGroup'");
    target.mLabelShowViewGroup = finder.castView(view, R.id.NewGoodsDetailFragment_view_label, "field 'mLabelShowViewGroup'");
    view = finder.findRequiredView(source, R.id.NewGoodsDetailFragment_iv_sale, "field 'mImageView_sale'");
    target.mImageView_sale = finder.castView(view, R.id.NewGoodsDetailFragment_iv_sale, "field 'mImageView_sale'");
    view = finder.findRequiredView(source, R.id.NewGoodsDetailFragment_civ_headportrait, "field 'mCircleImageView_headportrait'");
    target.mCircleImageView_headportrait = finder.castView(view, R.id.NewGoodsDetailFragment_civ_headportrait, "field 'mCircleImageView_headportrait'");
    view = finder.findRequiredView(source, R.id.NewGoodsDetailFragment_tv_username, "field 'mTextView_username'");
    target.mTextView_username = finder.castView(view, R.id.NewGoodsDetailFragment_tv_username, "field 'mTextView_username'");
    view = finder.findRequiredView(source, R.id.NewGoodsDetailFragment_iv_pic, "field 'mSquareImage'");
    target.mSquareImage = finder.castView(view, R.id.NewGoodsDetailFragment_iv_pic, "field 'mSquareImage'");
    // The description names both a field and a method because this one view is stored in
    // mImageView_atlas and also given a click handler below.
    view = finder.findRequiredView(source, R.id.NewGoodsDetailFragment_iv_atlas, "field 'mImageView_atlas' and method 'onViewClick'");
    target.mImageView_atlas = finder.castView(view, R.id.NewGoodsDetailFragment_iv_atlas, "field 'mImageView_atlas'");
    // Each listener forwards the clicked view to onViewClick, which tells the four sources apart
    // by v.getId(). The debouncing base class drops repeat clicks that come in a quick burst.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // target is captured from the final parameter, so the handler reaches the same fragment
          // instance that bind received.
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.NewGoodsDetailFragment_tv_browse_number, "field 'mTextView_browseNumber'");
    target.mTextView_browseNumber = finder.castView(view, R.id.NewGoodsDetailFragment_tv_browse_number, "field 'mTextView_browseNumber'");
    view = finder.findRequiredView(source, R.id.NewGoodsDetailFragment_tv_collection_number, "field 'mTextView_collectionNumber'");
    target.mTextView_collectionNumber = finder.castView(view, R.id.NewGoodsDetailFragment_tv_collection_number, "field 'mTextView_collectionNumber'");
    view = finder.findRequiredView(source, R.id.NewGoodsDetailFragment_tv_message_number, "field 'mTextView_messageNumber'");
    target.mTextView_messageNumber = finder.castView(view, R.id.NewGoodsDetailFragment_tv_message_number, "field 'mTextView_messageNumber'");
    view = finder.findRequiredView(source, R.id.NewGoodsDetailFragment_tv_goods_name, "field 'mTextView_goodsName'");
    target.mTextView_goodsName = finder.castView(view, R.id.NewGoodsDetailFragment_tv_goods_name, "field 'mTextView_goodsName'");
    view = finder.findRequiredView(source, R.id.NewGoodsDetailFragment_tv_goods_newprice, "field 'mTextView_goodsNewPrice'");
    target.mTextView_goodsNewPrice = finder.castView(view, R.id.NewGoodsDetailFragment_tv_goods_newprice, "field 'mTextView_goodsNewPrice'");
    view = finder.findRequiredView(source, R.id.NewGoodsDetailFragment_tv_goods_oldprice, "field 'mTextView_goodsOldPrice'");
    target.mTextView_goodsOldPrice = finder.castView(view, R.id.NewGoodsDetailFragment_tv_goods_oldprice, "field 'mTextView_goodsOldPrice'");
    view = finder.findRequiredView(source, R.id.NewGoodsDetailFragment_tfl_goods_tag, "field 'mTextFlowLayout_goodsTag'");
    target.mTextFlowLayout_goodsTag = finder.castView(view, R.id.NewGoodsDetailFragment_tfl_goods_tag, "field 'mTextFlowLayout_goodsTag'");
    view = finder.findRequiredView(source, R.id.NewGoodsDetailFragment_tv_goods_no, "field 'mTextView_goodsNo'");
    target.mTextView_goodsNo = finder.castView(view, R.id.NewGoodsDetailFragment_tv_goods_no, "field 'mTextView_goodsNo'");
    view = finder.findRequiredView(source, R.id.NewGoodsDetailFragment_tv_goods_material, "field 'mTextView_goodsMaterial'");
    target.mTextView_goodsMaterial = finder.castView(view, R.id.NewGoodsDetailFragment_tv_goods_material, "field 'mTextView_goodsMaterial'");
    view = finder.findRequiredView(source, R.id.NewGoodsDetailFragment_tv_goods_brand, "field 'mTextView_goodsBrand'");
    target.mTextView_goodsBrand = finder.castView(view, R.id.NewGoodsDetailFragment_tv_goods_brand, "field 'mTextView_goodsBrand'");
    view = finder.findRequiredView(source, R.id.NewGoodsDetailFragment_tv_goods_style, "field 'mTextView_goodsStyle'");
    target.mTextView_goodsStyle = finder.castView(view, R.id.NewGoodsDetailFragment_tv_goods_style, "field 'mTextView_goodsStyle'");
    view = finder.findRequiredView(source, R.id.NewGoodsDetailFragment_tv_goods_fitpeople, "field 'mTextView_goodsFitPeople'");
    target.mTextView_goodsFitPeople = finder.castView(view, R.id.NewGoodsDetailFragment_tv_goods_fitpeople, "field 'mTextView_goodsFitPeople'");
    view = finder.findRequiredView(source, R.id.NewGoodsDetailFragment_tv_goods_describe, "field 'mTextView_goodsDescribe'");
    target.mTextView_goodsDescribe = finder.castView(view, R.id.NewGoodsDetailFragment_tv_goods_describe, "field 'mTextView_goodsDescribe'");
    // Like the atlas image, the follow container is both kept as a field and made clickable. The
    // fragment later toggles its clickability once the goods is collected.
    view = finder.findRequiredView(source, R.id.NewGoodsDetailFragment_linear_follow, "field 'mLinearLayout_follow' and method 'onViewClick'");
    target.mLinearLayout_follow = finder.castView(view, R.id.NewGoodsDetailFragment_linear_follow, "field 'mLinearLayout_follow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.NewGoodsDetailFragment_iv_follow, "field 'mImageView_follow'");
    target.mImageView_follow = finder.castView(view, R.id.NewGoodsDetailFragment_iv_follow, "field 'mImageView_follow'");
    view = finder.findRequiredView(source, R.id.NewGoodsDetailFragment_tv_follow, "field 'mTextView_follow'");
    target.mTextView_follow = finder.castView(view, R.id.NewGoodsDetailFragment_tv_follow, "field 'mTextView_follow'");
    // The leave-message and buy-now views get only a click listener and no field, so they are
    // looked up here and left out of unbind.
    view = finder.findRequiredView(source, R.id.NewGoodsDetailFragment_linear_leavemessage, "method 'onViewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    // This is the last of the four click targets listed in the fragment's @OnClick annotation;
    // each id here must match one case of that switch.
    view = finder.findRequiredView(source, R.id.NewGoodsDetailFragment_tv_buynow, "method 'onViewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind remain attached to
   * their views.
   */
  @Override
  public void unbind(T target) {
    // After this, updateView sees mCircleImageView_headportrait as null and stops before touching
    // any other view field.
    target.mLinearLayout_buyerMessage = null;
    target.mLabelShowViewGroup = null;
    target.mImageView_sale = null;
    target.mCircleImageView_headportrait = null;
    target.mTextView_username = null;
    target.mSquareImage = null;
    target.mImageView_atlas = null;
    target.mTextView_browseNumber = null;
    target.mTextView_collectionNumber = null;
    target.mTextView_messageNumber = null;
    target.mTextView_goodsName = null;
    target.mTextView_goodsNewPrice = null;
    target.mTextView_goodsOldPrice = null;
    target.mTextFlowLayout_goodsTag = null;
    target.mTextView_goodsNo = null;
    target.mTextView_goodsMaterial = null;
    target.mTextView_goodsBrand = null;
    target.mTextView_goodsStyle = null;
    target.mTextView_goodsFitPeople = null;
    target.mTextView_goodsDescribe = null;
    target.mLinearLayout_follow = null;
    target.mImageView_follow = null;
    target.mTextView_follow = null;
  }
}
