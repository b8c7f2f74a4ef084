/*
 * Wires the views of SellsReturnResonFragment's layout into its fields and releases them again.
 * bind looks up each of the twelve fields' view ids in the source with findRequiredView, then
 * castView converts the view to the field's declared type. The quoted field description is the
 * text ButterKnife puts in its exception when a view is missing or has the wrong type. unbind sets
 * the same twelve fields back to null, so the fields are usable only between the two calls.
 */
package com.landavio.jewelrymarket.mine.mysale;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landavio.jewelrymarket.R;

/**
 * Assigns the fragment's fields directly, so those fields must stay non-private and in this
 * package; the bound type parameter also lets the binder serve subclasses of the fragment.
 */
public class SellsReturnResonFragment$$ViewBinder<T extends SellsReturnResonFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The id used for lookup and cast must match the one on the fragment's @Bind annotation
        // for mTextView, or the field would hold a different view than the fragment declares.
        View view = (View) finder.findRequiredView(source, R.id.tv_sellsreturn_returnreson,
                "field 'mTextView'");
        target.mTextView = finder.castView(view, R.id.tv_sellsreturn_returnreson, "field 'mTextView'");

        // The nine picture views are bound in order from id _1 to _9; the fragment's setImageView
        // relies on mPictureView_n holding the view for the n-th image URL.
        view = (View) finder.findRequiredView(source, R.id.mine_CheckAuthenticateFragment_iv_certificatepic_1,
                "field 'mPictureView_1'");
        target.mPictureView_1 = finder.castView(view, R.id.mine_CheckAuthenticateFragment_iv_certificatepic_1, "field 'mPictureView_1'");

        view = (View) finder.findRequiredView(source, R.id.mine_CheckAuthenticateFragment_iv_certificatepic_2,
                "field 'mPictureView_2'");
        target.mPictureView_2 = finder.castView(view, R.id.mine_CheckAuthenticateFragment_iv_certificatepic_2, "field 'mPictureView_2'");

        view = (View) finder.findRequiredView(source, R.id.mine_CheckAuthenticateFragment_iv_certificatepic_3,
                "field 'mPictureView_3'");
        target.mPictureView_3 = finder.castView(view, R.id.mine_CheckAuthenticateFragment_iv_certificatepic_3, "field 'mPictureView_3'");

        view = (View) finder.findRequiredView(source, R.id.mine_CheckAuthenticateFragment_iv_certificatepic_4,
                "field 'mPictureView_4'");
        target.mPictureView_4 = finder.castView(view, R.id.mine_CheckAuthenticateFragment_iv_certificatepic_4, "field 'mPictureView_4'");

        view = (View) finder.findRequiredView(source, R.id.mine_CheckAuthenticateFragment_iv_certificatepic_5,
                "field 'mPictureView_5'");
        target.mPictureView_5 = finder.castView(view, R.id.mine_CheckAuthenticateFragment_iv_certificatepic_5, "field 'mPictureView_5'");

        view = (View) finder.findRequiredView(source, R.id.mine_CheckAuthenticateFragment_iv_certificatepic_6,
                "field 'mPictureView_6'");
        target.mPictureView_6 = finder.castView(view, R.id.mine_CheckAuthenticateFragment_iv_certificatepic_6, "field 'mPictureView_6'");

        view = (View) finder.findRequiredView(source, R.id.mine_CheckAuthenticateFragment_iv_certificatepic_7,
                "field 'mPictureView_7'");
        target.mPictureView_7 = finder.castView(view, R.id.mine_CheckAuthenticateFragment_iv_certificatepic_7, "field 'mPictureView_7'");

        view = (View) finder.findRequiredView(source, R.id.mine_CheckAuthenticateFragment_iv_certificatepic_8,
                "field 'mPictureView_8'");
        target.mPictureView_8 = finder.castView(view, R.id.mine_CheckAuthenticateFragment_iv_certificatepic_8, "field 'mPictureView_8'");

        view = (View) finder.findRequiredView(source, R.id.mine_CheckAuthenticateFragment_iv_certificatepic_9,
                "field 'mPictureView_9'");
        target.mPictureView_9 = finder.castView(view, R.id.mine_CheckAuthenticateFragment_iv_certificatepic_9, "field 'mPictureView_9'");

        // initContent attaches the fragment's click listener to these two buttons, so both fields
        // must already be set when it runs.
        view = (View) finder.findRequiredView(source, R.id.bt_sellsreturn_agree,
                "field 'mButton_agree'");
        target.mButton_agree = finder.castView(view, R.id.bt_sellsreturn_agree, "field 'mButton_agree'");

        view = (View) finder.findRequiredView(source, R.id.bt_sellsreturn_disagree,
                "field 'mButton_disagree'");
        target.mButton_disagree = finder.castView(view, R.id.bt_sellsreturn_disagree, "field 'mButton_disagree'");

    }

    @Override
    public void unbind(T target) {
        // Each of the twelve fields set in bind is cleared here so the fragment keeps no
        // references into the old view tree; any read of these fields after unbind gets null.
        target.mTextView = null;
        target.mPictureView_1 = null;
        target.mPictureView_2 = null;
        target.mPictureView_3 = null;
        target.mPictureView_4 = null;
        target.mPictureView_5 = null;
        target.mPictureView_6 = null;
        target.mPictureView_7 = null;
        target.mPictureView_8 = null;
        target.mPictureView_9 = null;
        target.mButton_agree = null;
        target.mButton_disagree = null;
    }
}
