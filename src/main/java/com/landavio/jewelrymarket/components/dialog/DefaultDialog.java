/*
 * Shows a dialog that cannot be cancelled, with a message and up to two text buttons, built on
 * BaseDialog. The constructor only stores the texts and the listener. init() then looks up the
 * views in the inflated layout and applies the texts. A click goes to the supplied listener if
 * there is one, and otherwise to the overridable onClickLeftBtn/onClickRightBtn. A null button
 * text hides that button and the divider between the buttons.
 */
package com.landavio.jewelrymarket.components.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.landavio.dmbase.components.dialog.BaseDialog;
import com.landavio.jewelrymarket.R;

public class DefaultDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "DefaultDialog";

    private TextView mContent;
    private TextView mLeftBtn;
    private TextView mRightBtn;
    private View mViewLine;

    private IDefaultDialogClickListener mIDefaultDialogClickListener;

    private String mContentText;
    private String mLeftBtnText;
    private String mRightBtnText;

    private String mTag;

    /**
     * A null argument leaves the matching field null. init() later passes that null to setBtn,
     * which hides that button instead of showing empty text.
     */
    public DefaultDialog(String content, String left, String right, IDefaultDialogClickListener listener) {
        super();
        if (content != null) {
            this.mContentText = content;
        }
        if (left != null) {
            this.mLeftBtnText = left;
        }
        if (right != null) {
            this.mRightBtnText = right;
        }
        this.mIDefaultDialogClickListener = listener;
    }

    @Override
    protected boolean cancelable() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.base_view_default_dialog;
    }

    @Override
    protected void init(Bundle savedInstanceState, View content) {
        // If an id is missing from the layout, findViewById returns null and the setText/setBtn
        // calls below would throw. These ids must match base_view_default_dialog.
        mContent =  (TextView) content.findViewById(R.id.default_dialog_tv_content);
        mLeftBtn =  (TextView) content.findViewById(R.id.defautd_dialog_tv_left_btn);
        mRightBtn =  (TextView) content.findViewById(R.id.defautd_dialog_tv_right_btn);
        mViewLine = content.findViewById(R.id.base_dialog_line);

        mContent.setText(mContentText);
        setBtn(mLeftBtn, mLeftBtnText);
        setBtn(mRightBtn,mRightBtnText);

        // Both buttons get this dialog as their click listener even when hidden, so onClick tells
        // them apart by view id.
        mLeftBtn.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);
    }

    /**
     * This touches the views found in init(), so it must be called after init() has run. Unlike
     * setBtn alone, it also works out the divider from scratch. For example ("Saved", null, "OK")
     * hides the left button and the divider, and a later ("Saved", "No", "OK") shows both buttons
     * and the divider again.
     */
    protected void changeDialog(String content, String left, String right) {
        mContentText = content;
        mLeftBtnText = left;
        mRightBtnText = right;
        mContent.setText(mContentText);
        setBtn(mLeftBtn, left);
        setBtn(mRightBtn,right);
        mViewLine.setVisibility(left != null && right != null ? View.VISIBLE : View.GONE);
    }

    /**
     * A null text hides the button and the shared divider. changeDialog() shows the divider
     * again once both buttons have text.
     */
    private void setBtn(TextView btn, String text) {
        if (text == null) {
            btn.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        } else {
            btn.setVisibility(View.VISIBLE);
            btn.setText(text);
        }
    }
    /**
     * Used only when no listener was given: the left button dismisses the dialog by default, and
     * the right button does nothing until a subclass overrides it.
     */
    protected void onClickLeftBtn() {
        dismiss();
    }
    protected void onClickRightBtn() {
    }

    @Override
    public final void onClick(View v) {
        if (mIDefaultDialogClickListener != null) {
            switch (v.getId()) {
            case R.id.defautd_dialog_tv_left_btn:
                mIDefaultDialogClickListener.onClickLeftBtn(this);
                break;
            case R.id.defautd_dialog_tv_right_btn:
                mIDefaultDialogClickListener.onClickRightBtn(this);
                break;

            default:
                break;
            }
        } else {
            switch (v.getId()) {
            case R.id.defautd_dialog_tv_left_btn:
                onClickLeftBtn();
                break;
            case R.id.defautd_dialog_tv_right_btn:
                onClickRightBtn();
                break;

            default:
                break;
            }
        }
    }

    /**
     * Each callback receives the dialog that was clicked, so one listener can serve several
     * dialogs and act on the right one.
     */
    public static interface IDefaultDialogClickListener {
        public void onClickLeftBtn(DefaultDialog dialog);
        public void onClickRightBtn(DefaultDialog dialog);
    }
}
