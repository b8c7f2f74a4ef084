/*
 * Connects the views of an appraisal screen to the fields of an AppraisalFragment and routes their
 * clicks to it. bind looks up each view by resource ID in the given source, casts it to the
 * field's declared type and stores it on the target. Seven views also get a click listener that
 * calls appraisalOnClcik with the clicked view. unbind clears the same sixteen fields that bind
 * set.
 */
package com.landavio.jewelrymarket.appraisal;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

/**
 * The type parameter lets one binder serve AppraisalFragment or any subclass, because only the
 * fields and the click method it declares are touched.
 */
public class AppraisalFragment$$ViewBinder<T extends AppraisalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener gets its view from the click argument,
    // so reassigning this variable later does not change what a listener reports.
    View view;
    view = finder.findRequiredView(source, R.id.et_appraisal_goodsname, "field 'mEditText_goodsname'");
    target.mEditText_goodsname = finder.castView(view, R.id.et_appraisal_goodsname, "field 'mEditText_goodsname'");
    view = finder.findRequiredView(source, R.id.tv_appraisal_number, "field 'mTextView_number'");
    target.mTextView_number = finder.castView(view, R.id.tv_appraisal_number, "field 'mTextView_number'");
    view = finder.findRequiredView(source, R.id.newservice_ty, "field 'mRelativeLayout_ty' and method 'appraisalOnClcik'");
    target.mRelativeLayout_ty = finder.castView(view, R.id.newservice_ty, "field 'mRelativeLayout_ty'");
    // DebouncingOnClickListener drops a click that follows another before the first has been
    // handled, which keeps a quick double tap from opening two choosers or starting two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appraisalOnClcik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.newservice_mr, "field 'mRelativeLayout_mr' and method 'appraisalOnClcik'");
    target.mRelativeLayout_mr = finder.castView(view, R.id.newservice_mr, "field 'mRelativeLayout_mr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appraisalOnClcik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_appraisal_goapply, "field 'mButton_commit' and method 'appraisalOnClcik'");
    target.mButton_commit = finder.castView(view, R.id.bt_appraisal_goapply, "field 'mButton_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appraisalOnClcik(p0);
      }
    });
    // The notes field is both a bound field and a click source. Its taps reach appraisalOnClcik,
    // whose switch has no case for this ID, so they have no effect there.
    view = finder.findRequiredView(source, R.id.ed_appraisal_beizhu, "field 'mEditText_notes' and method 'appraisalOnClcik'");
    target.mEditText_notes = finder.castView(view, R.id.ed_appraisal_beizhu, "field 'mEditText_notes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appraisalOnClcik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_appraisal_xieyi, "field 'mTextView_xieyi' and method 'appraisalOnClcik'");
    target.mTextView_xieyi = finder.castView(view, R.id.tv_appraisal_xieyi, "field 'mTextView_xieyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appraisalOnClcik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ck_appraisal, "field 'mCheckBox_ck'");
    target.mCheckBox_ck = finder.castView(view, R.id.ck_appraisal, "field 'mCheckBox_ck'");
    view = finder.findRequiredView(source, R.id.tv_appraisal_ty, "field 'mTextView_ty'");
    target.mTextView_ty = finder.castView(view, R.id.tv_appraisal_ty, "field 'mTextView_ty'");
    view = finder.findRequiredView(source, R.id.tv_appraisal_fsp, "field 'mTextView_fsp'");
    target.mTextView_fsp = finder.castView(view, R.id.tv_appraisal_fsp, "field 'mTextView_fsp'");
    // ID and field name differ here: tv_appraisal_mr is stored in mTextView_cz, which the fragment
    // reads as the metal-material choice.
    view = finder.findRequiredView(source, R.id.tv_appraisal_mr, "field 'mTextView_cz'");
    target.mTextView_cz = finder.castView(view, R.id.tv_appraisal_mr, "field 'mTextView_cz'");
    view = finder.findRequiredView(source, R.id.tv_appraisal_crafts, "field 'mTextView_gy'");
    target.mTextView_gy = finder.castView(view, R.id.tv_appraisal_crafts, "field 'mTextView_gy'");
    view = finder.findRequiredView(source, R.id.appraisla_bl, "field 'mAppraisla_bl' and method 'appraisalOnClcik'");
    target.mAppraisla_bl = finder.castView(view, R.id.appraisla_bl, "field 'mAppraisla_bl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appraisalOnClcik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_appraisal_kezhong, "field 'mTextView_kz_Name'");
    target.mTextView_kz_Name = finder.castView(view, R.id.tv_appraisal_kezhong, "field 'mTextView_kz_Name'");
    view = finder.findRequiredView(source, R.id.tv_appraisal_bl, "field 'mTextView_Other'");
    target.mTextView_Other = finder.castView(view, R.id.tv_appraisal_bl, "field 'mTextView_Other'");
    view = finder.findRequiredView(source, R.id.tv_appraisal_price, "field 'mTextView_price'");
    target.mTextView_price = finder.castView(view, R.id.tv_appraisal_price, "field 'mTextView_price'");
    // This view is only a click source. Its text shows in the separately bound tv_appraisal_fsp,
    // so no field is assigned and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.newservicr_fsp, "method 'appraisalOnClcik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appraisalOnClcik(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind are left on the views.
   */
  @Override
  public void unbind(T target) {
    target.mEditText_goodsname = null;
    target.mTextView_number = null;
    target.mRelativeLayout_ty = null;
    target.mRelativeLayout_mr = null;
    target.mButton_commit = null;
    target.mEditText_notes = null;
    target.mTextView_xieyi = null;
    target.mCheckBox_ck = null;
    target.mTextView_ty = null;
    target.mTextView_fsp = null;
    target.mTextView_cz = null;
    target.mTextView_gy = null;
    target.mAppraisla_bl = null;
    target.mTextView_kz_Name = null;
    target.mTextView_Other = null;
    target.mTextView_price = null;
  }
}
