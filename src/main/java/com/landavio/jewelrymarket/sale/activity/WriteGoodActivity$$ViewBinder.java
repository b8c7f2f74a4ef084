/*
 * Wires the views of WriteGoodActivity for Butter Knife. bind looks up each required view by id in
 * source through the Finder, casts it into the matching field of target, and attaches debounced
 * click listeners that forward to the target's handler methods. Views that only trigger an action
 * get a listener and no field. unbind sets every bound field back to null. It does not remove the
 * listeners attached in bind, which stay on their views.
 */
package com.landavio.jewelrymarket.sale.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

/**
 * Generic over T so a subclass of WriteGoodActivity can reuse the same binder. Every field it
 * assigns must stay non-private in the activity, because the binder writes to it directly.
 */
public class WriteGoodActivity$$ViewBinder<T extends WriteGoodActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs each lookup in declaration order and reuses the single local view for every id.
   * findRequiredView fails with the quoted description if an id is absent from source, so a layout
   * that drops any of these ids breaks binding at this step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view serves as both a field and a click target. Its description names both uses so a
    // lookup failure reports each of them.
    view = finder.findRequiredView(source, R.id.choose_photo_main, "field 'mainImageView' and method 'showPopwindow'");
    target.mainImageView = finder.castView(view, R.id.choose_photo_main, "field 'mainImageView'");
    // The debouncing listener collapses rapid repeated taps into one call, so showPopwindow is not
    // run twice for a double tap. target is final so the anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showPopwindow();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_publish, "field 'll_publish'");
    target.ll_publish = finder.castView(view, R.id.ll_publish, "field 'll_publish'");
    view = finder.findRequiredView(source, R.id.sale_publish_et_goodsname, "field 'mGoodname'");
    target.mGoodname = finder.castView(view, R.id.sale_publish_et_goodsname, "field 'mGoodname'");
    view = finder.findRequiredView(source, R.id.sale_publish_et_goodsbuysprice, "field 'mBuyPrice'");
    target.mBuyPrice = finder.castView(view, R.id.sale_publish_et_goodsbuysprice, "field 'mBuyPrice'");
    view = finder.findRequiredView(source, R.id.sale_publish_et_goodssalesprice, "field 'mSalePrice'");
    target.mSalePrice = finder.castView(view, R.id.sale_publish_et_goodssalesprice, "field 'mSalePrice'");
    view = finder.findRequiredView(source, R.id.sale_publish_et_description, "field 'mDescription'");
    target.mDescription = finder.castView(view, R.id.sale_publish_et_description, "field 'mDescription'");
    view = finder.findRequiredView(source, R.id.sale_publish_tv_goodsname, "field 'mTvGoodsName'");
    target.mTvGoodsName = finder.castView(view, R.id.sale_publish_tv_goodsname, "field 'mTvGoodsName'");
    view = finder.findRequiredView(source, R.id.sale_publish_tv_description, "field 'mTvDescription'");
    target.mTvDescription = finder.castView(view, R.id.sale_publish_tv_description, "field 'mTvDescription'");
    view = finder.findRequiredView(source, R.id.sale_tv_category, "field 'mCategory'");
    target.mCategory = finder.castView(view, R.id.sale_tv_category, "field 'mCategory'");
    view = finder.findRequiredView(source, R.id.sale_tv_appendix, "field 'mAppendix'");
    target.mAppendix = finder.castView(view, R.id.sale_tv_appendix, "field 'mAppendix'");
    view = finder.findRequiredView(source, R.id.sale_tv_material, "field 'mMaterial'");
    target.mMaterial = finder.castView(view, R.id.sale_tv_material, "field 'mMaterial'");
    view = finder.findRequiredView(source, R.id.sale_tv_technology, "field 'mTechnology'");
    target.mTechnology = finder.castView(view, R.id.sale_tv_technology, "field 'mTechnology'");
    view = finder.findRequiredView(source, R.id.sale_tv_other_name, "field 'mOtherName'");
    target.mOtherName = finder.castView(view, R.id.sale_tv_other_name, "field 'mOtherName'");
    view = finder.findRequiredView(source, R.id.sale_tv_other, "field 'mOther'");
    target.mOther = finder.castView(view, R.id.sale_tv_other, "field 'mOther'");
    // The row is kept as a field because SaleChooseApi and the picker results toggle its
    // visibility. The click opens the extra-attribute picker.
    view = finder.findRequiredView(source, R.id.other_relativelayout, "field 'mOtherRelative' and method 'other'");
    target.mOtherRelative = finder.castView(view, R.id.other_relativelayout, "field 'mOtherRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.other();
      }
    });
    view = finder.findRequiredView(source, R.id.sale_fragment_cb_protocol, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.sale_fragment_cb_protocol, "field 'mCheckBox'");
    // A second view forwards to the same showPopwindow handler as choose_photo_main. Both entry
    // points therefore share its empty-list check.
    view = finder.findRequiredView(source, R.id.show_images_btn, "method 'showPopwindow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showPopwindow();
      }
    });
    view = finder.findRequiredView(source, R.id.sale_rl_category, "method 'category'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.category();
      }
    });
    view = finder.findRequiredView(source, R.id.sale_fragment_tv_protocol, "method 'protocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.protocol();
      }
    });
    view = finder.findRequiredView(source, R.id.sale_rl_appendix, "method 'appendix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.appendix();
      }
    });
    view = finder.findRequiredView(source, R.id.sale_rl_material, "method 'material'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.material();
      }
    });
    view = finder.findRequiredView(source, R.id.sale_publish_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.sale_skill_btn, "method 'toSkill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toSkill();
      }
    });
    // The commit button starts the validation and publish chain in WriteGoodActivity.commit.
    view = finder.findRequiredView(source, R.id.sale_publish_btn_commit, "method 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commit();
      }
    });
  }

  /**
   * Clears exactly the sixteen fields assigned in bind and nothing else. A view added to bind as a
   * field needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mainImageView = null;
    target.ll_publish = null;
    target.mGoodname = null;
    target.mBuyPrice = null;
    target.mSalePrice = null;
    target.mDescription = null;
    target.mTvGoodsName = null;
    target.mTvDescription = null;
    target.mCategory = null;
    target.mAppendix = null;
    target.mMaterial = null;
    target.mTechnology = null;
    target.mOtherName = null;
    target.mOther = null;
    target.mOtherRelative = null;
    target.mCheckBox = null;
  }
}
