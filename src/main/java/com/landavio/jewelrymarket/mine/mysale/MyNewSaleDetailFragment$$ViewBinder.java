/*
 * Connects each view field of MyNewSaleDetailFragment to the view with the matching resource id in
 * a layout source, and later clears those fields. bind looks up each id through the Finder and
 * casts it to the field's declared type, so the layout must contain every one of these ids. unbind
 * sets the same fields back to null, so the fragment holds no views once its layout is gone. bind
 * must run before the fragment reads any of these fields, and the list here has to stay in step
 * with the @Bind annotations in the fragment.
 */
package com.landavio.jewelrymarket.mine.mysale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landavio.jewelrymarket.R;

/**
 * The type parameter lets this binder fill the fragment or any subclass of it. It writes the
 * fragment's fields directly, and those fields have no access modifier, so this class must stay in
 * the fragment's package.
 */
public class MyNewSaleDetailFragment$$ViewBinder<T extends MyNewSaleDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Walks 32 ids in a fixed order. findRequiredView fails with the quoted field description when
   * an id is absent from source, so the first missing view stops binding and every field after it
   * stays unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each result is stored in a field before the next
    // lookup overwrites it.
    View view;
    // The four step icons and their four labels come first; updateView later swaps their images,
    // colours and texts according to the order status.
    view = finder.findRequiredView(source, R.id.goods_logistics_one, "field 'mImageView_one'");
    target.mImageView_one = finder.castView(view, R.id.goods_logistics_one, "field 'mImageView_one'");
    view = finder.findRequiredView(source, R.id.goods_logistics_two, "field 'mImageView_two'");
    target.mImageView_two = finder.castView(view, R.id.goods_logistics_two, "field 'mImageView_two'");
    view = finder.findRequiredView(source, R.id.goods_logistics_three, "field 'mImageView_three'");
    target.mImageView_three = finder.castView(view, R.id.goods_logistics_three, "field 'mImageView_three'");
    view = finder.findRequiredView(source, R.id.goods_logistics_four, "field 'mImageView_four'");
    target.mImageView_four = finder.castView(view, R.id.goods_logistics_four, "field 'mImageView_four'");
    view = finder.findRequiredView(source, R.id.goods_logistics_one_tv, "field 'mTextView_one'");
    target.mTextView_one = finder.castView(view, R.id.goods_logistics_one_tv, "field 'mTextView_one'");
    view = finder.findRequiredView(source, R.id.goods_logistics_two_tv, "field 'mTextView_two'");
    target.mTextView_two = finder.castView(view, R.id.goods_logistics_two_tv, "field 'mTextView_two'");
    view = finder.findRequiredView(source, R.id.goods_logistics_three_tv, "field 'mTextView_three'");
    target.mTextView_three = finder.castView(view, R.id.goods_logistics_three_tv, "field 'mTextView_three'");
    view = finder.findRequiredView(source, R.id.goods_logistics_four_tv, "field 'mTextView_four'");
    target.mTextView_four = finder.castView(view, R.id.goods_logistics_four_tv, "field 'mTextView_four'");
    // Order-level fields start here. updateView only runs its body when mTextView_state is
    // non-null, so this binding decides whether a detail response changes the screen at all.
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
    view = finder.findRequiredView(source, R.id.fragmentminesale_base_textview_receivername, "field 'mTextView_receivername'");
    target.mTextView_receivername = finder.castView(view, R.id.fragmentminesale_base_textview_receivername, "field 'mTextView_receivername'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_base_textview_receiverphone, "field 'mTextView_receiverphone'");
    target.mTextView_receiverphone = finder.castView(view, R.id.fragmentminesale_base_textview_receiverphone, "field 'mTextView_receiverphone'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_base_textview_receiveaddress, "field 'mTextView_receiveaddress'");
    target.mTextView_receiveaddress = finder.castView(view, R.id.fragmentminesale_base_textview_receiveaddress, "field 'mTextView_receiveaddress'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_base_textview_ordernum, "field 'mTextView_ordernum'");
    target.mTextView_ordernum = finder.castView(view, R.id.fragmentminesale_base_textview_ordernum, "field 'mTextView_ordernum'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_base_textview_ordertime, "field 'mTextView_ordertime'");
    target.mTextView_ordertime = finder.castView(view, R.id.fragmentminesale_base_textview_ordertime, "field 'mTextView_ordertime'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_base_textview_remark, "field 'mTextView_remark'");
    target.mTextView_remark = finder.castView(view, R.id.fragmentminesale_base_textview_remark, "field 'mTextView_remark'");
    // castView returns the type that the target field declares, here TextView for mButtonIcon1
    // through mButtonReason, so a layout that swaps in an incompatible widget class fails at this
    // cast.
    view = finder.findRequiredView(source, R.id.tv_icon1, "field 'mButtonIcon1'");
    target.mButtonIcon1 = finder.castView(view, R.id.tv_icon1, "field 'mButtonIcon1'");
    view = finder.findRequiredView(source, R.id.tv_icon2, "field 'mButtonIcon2'");
    target.mButtonIcon2 = finder.castView(view, R.id.tv_icon2, "field 'mButtonIcon2'");
    // The seven action buttons. initContent registers the fragment as their click listener
    // straight away, which needs these fields to be bound before it runs.
    view = finder.findRequiredView(source, R.id.mine_sale_listitem_btn_price, "field 'mButtonPrice'");
    target.mButtonPrice = finder.castView(view, R.id.mine_sale_listitem_btn_price, "field 'mButtonPrice'");
    view = finder.findRequiredView(source, R.id.mine_sale_listitem_btn_del, "field 'mButtonDel'");
    target.mButtonDel = finder.castView(view, R.id.mine_sale_listitem_btn_del, "field 'mButtonDel'");
    view = finder.findRequiredView(source, R.id.mine_sale_listitem_btn_delive, "field 'mButtonDelive'");
    target.mButtonDelive = finder.castView(view, R.id.mine_sale_listitem_btn_delive, "field 'mButtonDelive'");
    view = finder.findRequiredView(source, R.id.mine_sale_listitem_btn_agree, "field 'mButtonAgree'");
    target.mButtonAgree = finder.castView(view, R.id.mine_sale_listitem_btn_agree, "field 'mButtonAgree'");
    view = finder.findRequiredView(source, R.id.mine_sale_listitem_btn_disagree, "field 'mButtonDisagree'");
    target.mButtonDisagree = finder.castView(view, R.id.mine_sale_listitem_btn_disagree, "field 'mButtonDisagree'");
    view = finder.findRequiredView(source, R.id.mine_sale_listitem_btn_take, "field 'mButtonTake'");
    target.mButtonTake = finder.castView(view, R.id.mine_sale_listitem_btn_take, "field 'mButtonTake'");
    view = finder.findRequiredView(source, R.id.mine_sale_listitem_btn_reason, "field 'mButtonReason'");
    target.mButtonReason = finder.castView(view, R.id.mine_sale_listitem_btn_reason, "field 'mButtonReason'");
    // state_ll and the button row are cast to LinearLayout; updateView shows or hides each of
    // these containers as a whole, per status.
    view = finder.findRequiredView(source, R.id.state_ll, "field 'mState'");
    target.mState = finder.castView(view, R.id.state_ll, "field 'mState'");
    view = finder.findRequiredView(source, R.id.fragmentminesale_base_layout_btns, "field 'mBtns'");
    target.mBtns = finder.castView(view, R.id.fragmentminesale_base_layout_btns, "field 'mBtns'");
    // Besides visibility, updateView also changes this view's background, text and layout params.
    view = finder.findRequiredView(source, R.id.mine_basedetail_state, "field 'mTextView_Close'");
    target.mTextView_Close = finder.castView(view, R.id.mine_basedetail_state, "field 'mTextView_Close'");
    // mLines is declared as a plain View, so the found view is stored without going through
    // castView.
    view = finder.findRequiredView(source, R.id.view_line, "field 'mLines'");
    target.mLines = view;
  }

  /**
   * Nulls the same 32 fields that bind filled, in the same order, so the fragment no longer
   * references views of a discarded layout. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mImageView_one = null;
    target.mImageView_two = null;
    target.mImageView_three = null;
    target.mImageView_four = null;
    target.mTextView_one = null;
    target.mTextView_two = null;
    target.mTextView_three = null;
    target.mTextView_four = null;
    target.mTextView_state = null;
    target.mImageView_goodsimg = null;
    target.mTextView_goodsname = null;
    target.mTextView_pricenew = null;
    target.mTextView_priceold = null;
    target.mTextView_receivername = null;
    target.mTextView_receiverphone = null;
    target.mTextView_receiveaddress = null;
    target.mTextView_ordernum = null;
    target.mTextView_ordertime = null;
    target.mTextView_remark = null;
    target.mButtonIcon1 = null;
    target.mButtonIcon2 = null;
    target.mButtonPrice = null;
    target.mButtonDel = null;
    target.mButtonDelive = null;
    target.mButtonAgree = null;
    target.mButtonDisagree = null;
    target.mButtonTake = null;
    target.mButtonReason = null;
    target.mState = null;
    target.mBtns = null;
    target.mTextView_Close = null;
    target.mLines = null;
  }
}
