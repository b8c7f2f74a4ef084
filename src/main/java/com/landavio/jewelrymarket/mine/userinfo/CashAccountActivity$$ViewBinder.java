/*
 * Binds the cash-account screen's views for CashAccountActivity. bind looks up each required view
 * in source by resource id and stores it in the activity's package-visible field. It routes clicks
 * on five views to the single onClick method, which tells them apart by view id. unbind clears the
 * stored fields afterwards.
 */
package com.landavio.jewelrymarket.mine.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.landavio.jewelrymarket.R;

public class CashAccountActivity$$ViewBinder<T extends CashAccountActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the layout lacks the
        // id, so layout ids and activity fields must change together; castView then converts the
        // view to the field's declared type.
        view = finder.findRequiredView(source, R.id.activitycashaccount_edittext_name, "field 'mEditText_userRealName'");
        target.mEditText_userRealName = finder.castView(view, R.id.activitycashaccount_edittext_name, "field 'mEditText_userRealName'");
        view = finder.findRequiredView(source, R.id.activitycashaccount_edittext_num, "field 'mEditText_bankNum'");
        target.mEditText_bankNum = finder.castView(view, R.id.activitycashaccount_edittext_num, "field 'mEditText_bankNum'");
        view = finder.findRequiredView(source, R.id.activitycashaccount_textview_bank, "field 'mTextView_bankName' and method 'onClick'");
        target.mTextView_bankName = finder.castView(view, R.id.activitycashaccount_textview_bank, "field 'mTextView_bankName'");
        // DebouncingOnClickListener drops clicks that follow too quickly after one it has just
        // passed on, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.activitycashaccount_btn_submit, "field 'mButton' and method 'onClick'");
        target.mButton = finder.castView(view, R.id.activitycashaccount_btn_submit, "field 'mButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.components_title_titlefragment_textview_righttext, "field 'mTextView_update' and method 'onClick'");
        target.mTextView_update = finder.castView(view, R.id.components_title_titlefragment_textview_righttext, "field 'mTextView_update'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.activitycashaccount_layout_bank, "field 'mTextView_bankll' and method 'onClick'");
        target.mTextView_bankll = finder.castView(view, R.id.activitycashaccount_layout_bank, "field 'mTextView_bankll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back image is bound only for its click; no field holds it, so unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.components_title_titlefragment_imageview_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listeners set in bind stay
        // attached to the views.
        target.mEditText_userRealName = null;
        target.mEditText_bankNum = null;
        target.mTextView_bankName = null;
        target.mButton = null;
        target.mTextView_update = null;
        target.mTextView_bankll = null;
    }
}
