/*
 * Wires the RestartIssueActivity screen to its layout for ButterKnife. bind looks up each required
 * view by resource ID in source, casts it into the matching target field, and for clickable views
 * attaches a DebouncingOnClickListener that forwards the click to a target method. unbind clears
 * the same fields. Lookups run in one fixed order, and findRequiredView throws on the first ID the
 * layout lacks; the quoted field and method text is what appears in that error.
 */
package com.landavio.jewelrymarket.mine.myrelease;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

/**
 * T is bounded by RestartIssueActivity so the binder can assign its package-visible fields and
 * call its click methods directly, with no reflection.
 */
public class RestartIssueActivity$$ViewBinder<T extends RestartIssueActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For an activity target, source is the object the Finder searches for views; each lookup below
   * reuses the single local view variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    //上传商品
    view = finder.findRequiredView(source, R.id.sale_publish_btn_commit, "field 'mButton_commit' and method 'issueCommit'");
    target.mButton_commit = finder.castView(view, R.id.sale_publish_btn_commit, "field 'mButton_commit'");
    // A debouncing listener drops a further click that arrives before the previous one has been
    // handled, so a quick double tap on commit runs issueCommit once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.issueCommit();
        }
      });
    view = finder.findRequiredView(source, R.id.sale_publish_et_goodsname, "field 'mGoodName'");
    target.mGoodName = finder.castView(view, R.id.sale_publish_et_goodsname, "field 'mGoodName'");
    view = finder.findRequiredView(source, R.id.sale_publish_et_description, "field 'mGoodDescription'");
    target.mGoodDescription = finder.castView(view, R.id.sale_publish_et_description, "field 'mGoodDescription'");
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
    // mOtherRelative is kept as a field as well as made clickable, because issueCommit checks its
    // visibility to decide whether the other attribute is required.
    view = finder.findRequiredView(source, R.id.other_relativelayout, "field 'mOtherRelative' and method 'other'");
    target.mOtherRelative = finder.castView(view, R.id.other_relativelayout, "field 'mOtherRelative'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.other();
        }
      });
    view = finder.findRequiredView(source, R.id.sale_publish_et_goodssalesprice, "field 'mNewPrice'");
    target.mNewPrice = finder.castView(view, R.id.sale_publish_et_goodssalesprice, "field 'mNewPrice'");
    view = finder.findRequiredView(source, R.id.sale_publish_et_goodsbuysprice, "field 'mOldPrice'");
    target.mOldPrice = finder.castView(view, R.id.sale_publish_et_goodsbuysprice, "field 'mOldPrice'");
    view = finder.findRequiredView(source, R.id.sale_publish_tv_description, "field 'mTvDescription'");
    target.mTvDescription = finder.castView(view, R.id.sale_publish_tv_description, "field 'mTvDescription'");
    view = finder.findRequiredView(source, R.id.sale_publish_tv_goodsname, "field 'mTvGoodsName'");
    target.mTvGoodsName = finder.castView(view, R.id.sale_publish_tv_goodsname, "field 'mTvGoodsName'");
    view = finder.findRequiredView(source, R.id.sale_fragment_cb_protocol, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.sale_fragment_cb_protocol, "field 'mCheckBox'");
    // From here on, views are looked up only to attach listeners. No field keeps them, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.sale_rl_category, "method 'category'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.category();
        }
      });
    view = finder.findRequiredView(source, R.id.sale_fragment_tv_protocol, "method 'protocol'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.protocol();
        }
      });
    view = finder.findRequiredView(source, R.id.sale_rl_appendix, "method 'appendix'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.appendix();
        }
      });
    view = finder.findRequiredView(source, R.id.sale_rl_material, "method 'material'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.material();
        }
      });
    view = finder.findRequiredView(source, R.id.sale_publish_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.sale_skill_btn, "method 'toSkill'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.toSkill();
        }
      });
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the activity stops referring to
   * its views. The click listeners stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mButton_commit = null;
    target.mGoodName = null;
    target.mGoodDescription = null;
    target.mCategory = null;
    target.mAppendix = null;
    target.mMaterial = null;
    target.mTechnology = null;
    target.mOtherName = null;
    target.mOther = null;
    target.mOtherRelative = null;
    target.mNewPrice = null;
    target.mOldPrice = null;
    target.mTvDescription = null;
    target.mTvGoodsName = null;
    target.mCheckBox = null;
  }
}
