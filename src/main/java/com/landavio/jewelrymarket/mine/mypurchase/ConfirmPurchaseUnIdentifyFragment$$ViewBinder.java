/*
 * Wires the purchase confirmation views to a ConfirmPurchaseUnIdentifyFragment. bind finds each
 * required view by id in source, casts it and stores it in the target's field. It then gives three
 * views listeners that all call the one target.onClick: the retry view and the cancel and confirm
 * purchase buttons. onClick tells them apart by view id. unbind nulls the eight view fields, which
 * the fragment's updateView checks before touching any view.
 */
package com.landavio.jewelrymarket.mine.mypurchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class ConfirmPurchaseUnIdentifyFragment$$ViewBinder<T extends ConfirmPurchaseUnIdentifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises if the id is missing
    // or the view cannot be cast to the field's type. Here the goods picture must be an ImageView.
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_confirmpurchase_imageview_goodspic, "field 'mImageView_goodsimg'");
    target.mImageView_goodsimg = finder.castView(view, R.id.fragmentminepurchase_confirmpurchase_imageview_goodspic, "field 'mImageView_goodsimg'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_confirmpurchase_textview_goodsname, "field 'mTextView_goodsname'");
    target.mTextView_goodsname = finder.castView(view, R.id.fragmentminepurchase_confirmpurchase_textview_goodsname, "field 'mTextView_goodsname'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_confirmpurchase_textview_pricenew, "field 'mTextView_pricenew'");
    target.mTextView_pricenew = finder.castView(view, R.id.fragmentminepurchase_confirmpurchase_textview_pricenew, "field 'mTextView_pricenew'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_confirmpurchase_textview_priceold, "field 'mTextView_priceold'");
    target.mTextView_priceold = finder.castView(view, R.id.fragmentminepurchase_confirmpurchase_textview_priceold, "field 'mTextView_priceold'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_confirmpurchase_textview_carriage, "field 'mTextView_carriage'");
    target.mTextView_carriage = finder.castView(view, R.id.fragmentminepurchase_confirmpurchase_textview_carriage, "field 'mTextView_carriage'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_confirmpurchase_textview_ordernum, "field 'mTextView_ordernum'");
    target.mTextView_ordernum = finder.castView(view, R.id.fragmentminepurchase_confirmpurchase_textview_ordernum, "field 'mTextView_ordernum'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_confirmpurchase_textview_object, "field 'mTextView_object'");
    target.mTextView_object = finder.castView(view, R.id.fragmentminepurchase_confirmpurchase_textview_object, "field 'mTextView_object'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_confirmpurchase_textview_objectcontent, "field 'mTextView_objectcontent'");
    target.mTextView_objectcontent = finder.castView(view, R.id.fragmentminepurchase_confirmpurchase_textview_objectcontent, "field 'mTextView_objectcontent'");
    // This lookup only needs a plain View, since the target keeps no field for it; the listener is
    // its only binding.
    view = finder.findRequiredView(source, R.id.base_fragment_tv_againloading, "method 'onClick'");
    // Debouncing lets a burst of taps through once. This matters most for the purchase buttons
    // below, where each tap calls showUpdateWindow and queues an order request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Cancel and confirm share the same handler; the id of the tapped view p0 selects the action
    // inside onClick.
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_confirmpurchase_btn_purchasecancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_confirmpurchase_btn_purchaseconfirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners on the three clickable views stay attached; only the fields are cleared.
    target.mImageView_goodsimg = null;
    target.mTextView_goodsname = null;
    target.mTextView_pricenew = null;
    target.mTextView_priceold = null;
    target.mTextView_carriage = null;
    target.mTextView_ordernum = null;
    target.mTextView_object = null;
    target.mTextView_objectcontent = null;
  }
}
