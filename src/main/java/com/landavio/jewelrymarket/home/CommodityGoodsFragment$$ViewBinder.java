/*
 * Connects a CommodityGoodsFragment to its goods layout. bind looks up eleven required views,
 * casts each to the type of its field and stores it, then sends clicks on the message view to
 * toMessage. unbind nulls those eleven fields, which is what lets setContent tell that the views
 * are gone.
 */
package com.landavio.jewelrymarket.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class CommodityGoodsFragment$$ViewBinder<T extends CommodityGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view takes two steps: findRequiredView fails when the id is missing from the layout,
    // and castView fails when the view does not match the field's ImageView or TextView type. The
    // description string names the field in either failure message.
    view = finder.findRequiredView(source, R.id.home_fragment_goods_iv_goodsicon, "field 'home_fragment_goods_iv_goodsicon'");
    target.home_fragment_goods_iv_goodsicon = finder.castView(view, R.id.home_fragment_goods_iv_goodsicon, "field 'home_fragment_goods_iv_goodsicon'");
    view = finder.findRequiredView(source, R.id.home_fragment_goods_iv_userlogo, "field 'home_fragment_goods_iv_userlogo'");
    target.home_fragment_goods_iv_userlogo = finder.castView(view, R.id.home_fragment_goods_iv_userlogo, "field 'home_fragment_goods_iv_userlogo'");
    view = finder.findRequiredView(source, R.id.home_fragment_goods_tv_username, "field 'home_fragment_goods_tv_username'");
    target.home_fragment_goods_tv_username = finder.castView(view, R.id.home_fragment_goods_tv_username, "field 'home_fragment_goods_tv_username'");
    view = finder.findRequiredView(source, R.id.home_fragment_goods_tv_visit, "field 'home_fragment_goods_tv_visit'");
    target.home_fragment_goods_tv_visit = finder.castView(view, R.id.home_fragment_goods_tv_visit, "field 'home_fragment_goods_tv_visit'");
    view = finder.findRequiredView(source, R.id.home_fragment_goods_tv_goodsname, "field 'home_fragment_goods_tv_goodsname'");
    target.home_fragment_goods_tv_goodsname = finder.castView(view, R.id.home_fragment_goods_tv_goodsname, "field 'home_fragment_goods_tv_goodsname'");
    // setContent fills this view with the gap between the buy price and the current price, or
    // hides it when the buy price is zero.
    view = finder.findRequiredView(source, R.id.home_fragment_goods_tv_saveprice, "field 'home_fragment_goods_tv_saveprice'");
    target.home_fragment_goods_tv_saveprice = finder.castView(view, R.id.home_fragment_goods_tv_saveprice, "field 'home_fragment_goods_tv_saveprice'");
    view = finder.findRequiredView(source, R.id.home_fragment_goods_tv_goodsid, "field 'home_fragment_goods_tv_goodsid'");
    target.home_fragment_goods_tv_goodsid = finder.castView(view, R.id.home_fragment_goods_tv_goodsid, "field 'home_fragment_goods_tv_goodsid'");
    view = finder.findRequiredView(source, R.id.home_fragment_goods_tv_nowprice, "field 'home_fragment_goods_tv_nowprice'");
    target.home_fragment_goods_tv_nowprice = finder.castView(view, R.id.home_fragment_goods_tv_nowprice, "field 'home_fragment_goods_tv_nowprice'");
    // This view gets the same handling as the saving text: it is filled from goodsBuyPrice, or
    // hidden when that price is zero.
    view = finder.findRequiredView(source, R.id.home_fragment_goods_tv_oldprice, "field 'home_fragment_goods_tv_oldprice'");
    target.home_fragment_goods_tv_oldprice = finder.castView(view, R.id.home_fragment_goods_tv_oldprice, "field 'home_fragment_goods_tv_oldprice'");
    view = finder.findRequiredView(source, R.id.home_fragment_goods_tv_remark, "field 'home_fragment_goods_tv_remark'");
    target.home_fragment_goods_tv_remark = finder.castView(view, R.id.home_fragment_goods_tv_remark, "field 'home_fragment_goods_tv_remark'");
    // initContent shows or hides this view from the activity's mFrom. setContent also treats a
    // null value here as the sign that the views are unbound.
    view = finder.findRequiredView(source, R.id.home_fragment_goods_iv_saled, "field 'home_fragment_goods_iv_saled'");
    target.home_fragment_goods_iv_saled = finder.castView(view, R.id.home_fragment_goods_iv_saled, "field 'home_fragment_goods_iv_saled'");
    // The message view is not stored in any field; only its click listener is attached, and the
    // click switches the activity's tab pager.
    view = finder.findRequiredView(source, R.id.home_fragment_goods_tomessage, "method 'toMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toMessage(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // After these assignments, setContent's null check on home_fragment_goods_iv_saled stops a
    // late response from writing to views that are no longer bound.
    target.home_fragment_goods_iv_goodsicon = null;
    target.home_fragment_goods_iv_userlogo = null;
    target.home_fragment_goods_tv_username = null;
    target.home_fragment_goods_tv_visit = null;
    target.home_fragment_goods_tv_goodsname = null;
    target.home_fragment_goods_tv_saveprice = null;
    target.home_fragment_goods_tv_goodsid = null;
    target.home_fragment_goods_tv_nowprice = null;
    target.home_fragment_goods_tv_oldprice = null;
    target.home_fragment_goods_tv_remark = null;
    target.home_fragment_goods_iv_saled = null;
  }
}
