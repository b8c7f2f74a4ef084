/*
 * Connects CommitOrderActivity's layout to its fields and click handlers. bind looks up each view
 * by resource id in source through the Finder, casts it to the field's declared widget type and
 * stores it on target, then wraps the handler methods in debouncing click listeners. unbind later
 * clears the same seventeen fields so the activity stops holding the views, while the listeners
 * set on the views stay attached. bind must run once the layout exists in source, before any code
 * reads the fields.
 */
package com.landavio.jewelrymarket.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

/**
 * T is bounded to CommitOrderActivity so the binder can assign its package-private view fields and
 * call its click methods directly.
 */
public class CommitOrderActivity$$ViewBinder<T extends CommitOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field or method; ButterKnife puts it in the
   * exception raised when the id is missing from source or the view has another type, so a layout
   * change fails here at bind time rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_commitorder_iv_goodsicon, "field 'home_commitorder_iv_goodsicon'");
    target.home_commitorder_iv_goodsicon = (ImageView) finder.castView(view, R.id.home_commitorder_iv_goodsicon, "field 'home_commitorder_iv_goodsicon'");
    view = finder.findRequiredView(source, R.id.home_commitorder_tv_goodsname, "field 'home_commitorder_tv_goodsname'");
    target.home_commitorder_tv_goodsname = (TextView) finder.castView(view, R.id.home_commitorder_tv_goodsname, "field 'home_commitorder_tv_goodsname'");
    view = finder.findRequiredView(source, R.id.home_commitorder_tv_price, "field 'home_commitorder_tv_price'");
    target.home_commitorder_tv_price = (TextView) finder.castView(view, R.id.home_commitorder_tv_price, "field 'home_commitorder_tv_price'");
    view = finder.findRequiredView(source, R.id.home_commitorder_tv_payment, "field 'home_commitorder_tv_payment'");
    target.home_commitorder_tv_payment = (TextView) finder.castView(view, R.id.home_commitorder_tv_payment, "field 'home_commitorder_tv_payment'");
    view = finder.findRequiredView(source, R.id.home_commitorder_ll_onaddress, "field 'home_commitorder_ll_onaddress'");
    target.home_commitorder_ll_onaddress = (LinearLayout) finder.castView(view, R.id.home_commitorder_ll_onaddress, "field 'home_commitorder_ll_onaddress'");
    // This view is both stored as a field and made clickable: tapping the filled-in address block
    // reopens the address picker through toReceive, the same handler wired below for three further
    // views.
    view = finder.findRequiredView(source, R.id.home_commitoder_ll_hasaddress, "field 'home_commitoder_ll_hasaddress' and method 'toReceive'");
    target.home_commitoder_ll_hasaddress = (RelativeLayout) finder.castView(view, R.id.home_commitoder_ll_hasaddress, "field 'home_commitoder_ll_hasaddress'");
    // DebouncingOnClickListener drops a rapid repeat tap, so the picker is not opened twice from
    // one double tap; the tapped view reaches toReceive as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReceive(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_commitorder_item_shoujianren, "field 'home_commitorder_item_shoujianren'");
    target.home_commitorder_item_shoujianren = (TextView) finder.castView(view, R.id.home_commitorder_item_shoujianren, "field 'home_commitorder_item_shoujianren'");
    view = finder.findRequiredView(source, R.id.home_commitorder_item_phone, "field 'home_commitorder_item_phone'");
    target.home_commitorder_item_phone = (TextView) finder.castView(view, R.id.home_commitorder_item_phone, "field 'home_commitorder_item_phone'");
    view = finder.findRequiredView(source, R.id.home_receiveaddress_item_address, "field 'home_receiveaddress_item_address'");
    target.home_receiveaddress_item_address = (TextView) finder.castView(view, R.id.home_receiveaddress_item_address, "field 'home_receiveaddress_item_address'");
    view = finder.findRequiredView(source, R.id.home_cashier_edit_content, "field 'home_cashier_edit_content'");
    target.home_cashier_edit_content = (EditText) finder.castView(view, R.id.home_cashier_edit_content, "field 'home_cashier_edit_content'");
    // Field and id names need not match: the id commitoder_error fills ll_error, and the
    // description strings always use the field name.
    view = finder.findRequiredView(source, R.id.commitoder_error, "field 'll_error'");
    target.ll_error = (LinearLayout) finder.castView(view, R.id.commitoder_error, "field 'll_error'");
    view = finder.findRequiredView(source, R.id.order_price, "field 'order_price'");
    target.order_price = (TextView) finder.castView(view, R.id.order_price, "field 'order_price'");
    view = finder.findRequiredView(source, R.id.home_commitorder_tv_oldprice, "field 'oldprice'");
    target.oldprice = (TextView) finder.castView(view, R.id.home_commitorder_tv_oldprice, "field 'oldprice'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = (RadioGroup) finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.base_fragment_tv_againloading, "field 'mLoading'");
    target.mLoading = (Button) finder.castView(view, R.id.base_fragment_tv_againloading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.home_cashier_rad_zfb, "field 'mZFBRadioButton'");
    target.mZFBRadioButton = (RadioButton) finder.castView(view, R.id.home_cashier_rad_zfb, "field 'mZFBRadioButton'");
    view = finder.findRequiredView(source, R.id.home_cashier_rad_wxzf, "field 'mWXZFRadioButton'");
    target.mWXZFRadioButton = (RadioButton) finder.castView(view, R.id.home_cashier_rad_wxzf, "field 'mWXZFRadioButton'");
    // The two payment rows have no field of their own; tapping anywhere on a row calls clickzfb or
    // clickwx, which check the radio buttons bound just above, so those fields are set before any
    // click can arrive.
    view = finder.findRequiredView(source, R.id.home_activity_cashier_zfb_item, "method 'clickzfb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickzfb();
      }
    });
    view = finder.findRequiredView(source, R.id.home_activity_cashier_wx_item, "method 'clickwx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickwx();
      }
    });
    view = finder.findRequiredView(source, R.id.home_commitorder_tv_add, "method 'toReceive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReceive(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_commitorder_iv_add, "method 'toReceive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReceive(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_receiveaddress_iv_address, "method 'toReceive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReceive(p0);
      }
    });
    // The submit view calls toPay, which reads the message EditText and the address state bound
    // above.
    view = finder.findRequiredView(source, R.id.home_commitorder_tv_ok, "method 'toPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay(p0);
      }
    });
    // The title bar's back image goes to the no-argument onClick, not to the activity's
    // onClick(View), so it opens the leave-confirmation dialog.
    view = finder.findRequiredView(source, R.id.components_title_titlefragment_imageview_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Sets every field that bind assigned back to null; views that only got listeners are not held
   * by target and need no clearing. The activity's API callbacks test ll_error for null, which
   * lets a late network response detect this state.
   */
  @Override public void unbind(T target) {
    target.home_commitorder_iv_goodsicon = null;
    target.home_commitorder_tv_goodsname = null;
    target.home_commitorder_tv_price = null;
    target.home_commitorder_tv_payment = null;
    target.home_commitorder_ll_onaddress = null;
    target.home_commitoder_ll_hasaddress = null;
    target.home_commitorder_item_shoujianren = null;
    target.home_commitorder_item_phone = null;
    target.home_receiveaddress_item_address = null;
    target.home_cashier_edit_content = null;
    target.ll_error = null;
    target.order_price = null;
    target.oldprice = null;
    target.mRadioGroup = null;
    target.mLoading = null;
    target.mZFBRadioButton = null;
    target.mWXZFRadioButton = null;
  }
}
