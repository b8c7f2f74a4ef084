/*
 * Connects each view field of MyPurchaseDetailFragment to its view in the given source, and later
 * lets the fragment drop those references. bind looks up every id through the Butter Knife Finder,
 * casts the view to the field's declared type and assigns it on the target. unbind sets the same
 * 34 fields back to null. The fragment reads these fields in initContent and in its detail
 * response handler, so bind must run before either. That handler checks mTextView_state for null
 * to tell whether the views are still bound.
 */
package com.landavio.jewelrymarket.mine.mypurchase;

import android.view.View;

import butterknife.ButterKnife;

import com.landavio.jewelrymarket.R;

/**
 * T is bounded by MyPurchaseDetailFragment, so the binder serves that fragment and any subclass of
 * it. The fields it writes have no access modifier in the fragment. They are therefore
 * package-private, which is what lets this class, in the same package, assign them directly.
 */
public class MyPurchaseDetailFragment$$ViewBinder<T extends MyPurchaseDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each pair of statements first finds the
    // view and then casts it, so a field is only ever assigned a view whose id was found.
    View view;
    // findRequiredView searches source in the way the given Finder defines. When the id is absent
    // it fails with the quoted field description, so every id below must exist in the layout the
    // fragment inflates.
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_textview_state, "field 'mTextView_state'");
    // castView converts the found view to the type of the field it is assigned to, here TextView.
    // If the layout holds a view of another type under this id, the bind fails with the same
    // description instead of leaving a wrong object in the field.
    target.mTextView_state = finder.castView(view, R.id.fragmentminepurchase_base_textview_state, "field 'mTextView_state'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_textview_goodsname, "field 'mTextView_goodsname'");
    target.mTextView_goodsname = finder.castView(view, R.id.fragmentminepurchase_base_textview_goodsname, "field 'mTextView_goodsname'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_textview_pricenew, "field 'mTextView_pricenew'");
    target.mTextView_pricenew = finder.castView(view, R.id.fragmentminepurchase_base_textview_pricenew, "field 'mTextView_pricenew'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_textview_priceold, "field 'mTextView_priceold'");
    target.mTextView_priceold = finder.castView(view, R.id.fragmentminepurchase_base_textview_priceold, "field 'mTextView_priceold'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_textview_carriage, "field 'mTextView_carriage'");
    target.mTextView_carriage = finder.castView(view, R.id.fragmentminepurchase_base_textview_carriage, "field 'mTextView_carriage'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_textview_msgcontent, "field 'mTextView_msgcontent'");
    target.mTextView_msgcontent = finder.castView(view, R.id.fragmentminepurchase_base_textview_msgcontent, "field 'mTextView_msgcontent'");
    // The id ends in receivername but the field is mTextView_receivename. The description string
    // carries the field name, so a failure names the field, not the id. The phone lookup just
    // below follows the same pattern.
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_textview_receivername, "field 'mTextView_receivename'");
    target.mTextView_receivename = finder.castView(view, R.id.fragmentminepurchase_base_textview_receivername, "field 'mTextView_receivename'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_textview_receiverphone, "field 'mTextView_receivephone'");
    target.mTextView_receivephone = finder.castView(view, R.id.fragmentminepurchase_base_textview_receiverphone, "field 'mTextView_receivephone'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_textview_receiveaddress, "field 'mTextView_receiveaddress'");
    target.mTextView_receiveaddress = finder.castView(view, R.id.fragmentminepurchase_base_textview_receiveaddress, "field 'mTextView_receiveaddress'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_textview_ordernum, "field 'mTextView_ordernum'");
    target.mTextView_ordernum = finder.castView(view, R.id.fragmentminepurchase_base_textview_ordernum, "field 'mTextView_ordernum'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_textview_ordertime, "field 'mTextView_ordertime'");
    target.mTextView_ordertime = finder.castView(view, R.id.fragmentminepurchase_base_textview_ordertime, "field 'mTextView_ordertime'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_textview_paypattern, "field 'mTextView_paypattern'");
    target.mTextView_paypattern = finder.castView(view, R.id.fragmentminepurchase_base_textview_paypattern, "field 'mTextView_paypattern'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_textview_paytime, "field 'mTextView_paytime'");
    target.mTextView_paytime = finder.castView(view, R.id.fragmentminepurchase_base_textview_paytime, "field 'mTextView_paytime'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_textview_identifytime, "field 'mTextView_identifytime'");
    target.mTextView_identifytime = finder.castView(view, R.id.fragmentminepurchase_base_textview_identifytime, "field 'mTextView_identifytime'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_textview_delivertime, "field 'mTextView_delivertime'");
    target.mTextView_delivertime = finder.castView(view, R.id.fragmentminepurchase_base_textview_delivertime, "field 'mTextView_delivertime'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_textview_confirmgoodstime, "field 'mTextView_confirmgoodstime'");
    target.mTextView_confirmgoodstime = finder.castView(view, R.id.fragmentminepurchase_base_textview_confirmgoodstime, "field 'mTextView_confirmgoodstime'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_textview_confirmtime, "field 'mTextView_confirmtime'");
    target.mTextView_confirmtime = finder.castView(view, R.id.fragmentminepurchase_base_textview_confirmtime, "field 'mTextView_confirmtime'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_textview_canceltime, "field 'mTextView_canceltime'");
    target.mTextView_canceltime = finder.castView(view, R.id.fragmentminepurchase_base_textview_canceltime, "field 'mTextView_canceltime'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_textview_aftersaleapplytime, "field 'mTextView_aftersaleapplytime'");
    target.mTextView_aftersaleapplytime = finder.castView(view, R.id.fragmentminepurchase_base_textview_aftersaleapplytime, "field 'mTextView_aftersaleapplytime'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_textview_aftersaleexamine, "field 'mTextView_aftersaleexamine'");
    target.mTextView_aftersaleexamine = finder.castView(view, R.id.fragmentminepurchase_base_textview_aftersaleexamine, "field 'mTextView_aftersaleexamine'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_textview_returngoods, "field 'mTextView_returngoods'");
    target.mTextView_returngoods = finder.castView(view, R.id.fragmentminepurchase_base_textview_returngoods, "field 'mTextView_returngoods'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_textview_aftersaleidentify, "field 'mTextView_aftersaleidentify'");
    target.mTextView_aftersaleidentify = finder.castView(view, R.id.fragmentminepurchase_base_textview_aftersaleidentify, "field 'mTextView_aftersaleidentify'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_textview_refundtime, "field 'mTextView_refundtime'");
    target.mTextView_refundtime = finder.castView(view, R.id.fragmentminepurchase_base_textview_refundtime, "field 'mTextView_refundtime'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_textview_tips, "field 'mTextView_tips'");
    target.mTextView_tips = finder.castView(view, R.id.fragmentminepurchase_base_textview_tips, "field 'mTextView_tips'");
    // This is the only non-text target. The field has the id's own name rather than an m-prefixed
    // one, and the cast is to ImageView because of the field's declared type.
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_imageview_goodspic, "field 'fragmentminepurchase_base_imageview_goodspic'");
    target.fragmentminepurchase_base_imageview_goodspic = finder.castView(view, R.id.fragmentminepurchase_base_imageview_goodspic, "field 'fragmentminepurchase_base_imageview_goodspic'");
    // The nine buttons are declared as TextView in the fragment. Any view under these ids that is
    // a TextView or a subclass of it passes the cast, and a Button is such a subclass.
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_btn_1, "field 'mButton1'");
    target.mButton1 = finder.castView(view, R.id.fragmentminepurchase_base_btn_1, "field 'mButton1'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_btn_2, "field 'mButton2'");
    target.mButton2 = finder.castView(view, R.id.fragmentminepurchase_base_btn_2, "field 'mButton2'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_btn_3, "field 'mButton3'");
    target.mButton3 = finder.castView(view, R.id.fragmentminepurchase_base_btn_3, "field 'mButton3'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_btn_4, "field 'mButton4'");
    target.mButton4 = finder.castView(view, R.id.fragmentminepurchase_base_btn_4, "field 'mButton4'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_btn_5, "field 'mButton5'");
    target.mButton5 = finder.castView(view, R.id.fragmentminepurchase_base_btn_5, "field 'mButton5'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_btn_6, "field 'mButton6'");
    target.mButton6 = finder.castView(view, R.id.fragmentminepurchase_base_btn_6, "field 'mButton6'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_btn_7, "field 'mButton7'");
    target.mButton7 = finder.castView(view, R.id.fragmentminepurchase_base_btn_7, "field 'mButton7'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_btn_8, "field 'mButton8'");
    target.mButton8 = finder.castView(view, R.id.fragmentminepurchase_base_btn_8, "field 'mButton8'");
    view = finder.findRequiredView(source, R.id.fragmentminepurchase_base_btn_9, "field 'mButton9'");
    target.mButton9 = finder.castView(view, R.id.fragmentminepurchase_base_btn_9, "field 'mButton9'");
  }

  /**
   * Clears every field that bind assigned, so the fragment keeps no references into the old view
   * tree. After this runs, the fragment's detail response handler finds mTextView_state null and
   * returns before touching any view.
   */
  @Override
  public void unbind(T target) {
    // Each assignment is independent, so their order does not matter. Any field added to bind must
    // also be added here, or it keeps pointing at the old view after unbind.
    target.mTextView_state = null;
    target.mTextView_goodsname = null;
    target.mTextView_pricenew = null;
    target.mTextView_priceold = null;
    target.mTextView_carriage = null;
    target.mTextView_msgcontent = null;
    target.mTextView_receivename = null;
    target.mTextView_receivephone = null;
    target.mTextView_receiveaddress = null;
    target.mTextView_ordernum = null;
    target.mTextView_ordertime = null;
    target.mTextView_paypattern = null;
    target.mTextView_paytime = null;
    target.mTextView_identifytime = null;
    target.mTextView_delivertime = null;
    target.mTextView_confirmgoodstime = null;
    target.mTextView_confirmtime = null;
    target.mTextView_canceltime = null;
    target.mTextView_aftersaleapplytime = null;
    target.mTextView_aftersaleexamine = null;
    target.mTextView_returngoods = null;
    target.mTextView_aftersaleidentify = null;
    target.mTextView_refundtime = null;
    target.mTextView_tips = null;
    target.fragmentminepurchase_base_imageview_goodspic = null;
    target.mButton1 = null;
    target.mButton2 = null;
    target.mButton3 = null;
    target.mButton4 = null;
    target.mButton5 = null;
    target.mButton6 = null;
    target.mButton7 = null;
    target.mButton8 = null;
    target.mButton9 = null;
  }

}
