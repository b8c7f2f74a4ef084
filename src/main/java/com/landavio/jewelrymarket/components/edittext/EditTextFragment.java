package com.landavio.jewelrymarket.components.edittext;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseFragment;

/**
 * One input row. The host sets its hint and input type and reads the trimmed text; mEditText is
 * public so the host can add filters and watchers.
 */
public class EditTextFragment extends BaseFragment {

    public EditText mEditText;

    @Override
    protected int getLayoutID() {
        return R.layout.components_fragment_edittext;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mEditText = (EditText) contentView.findViewById(R.id.components_edittext_fragment_edittext);
    }

    public void setHintText(String hint, int inputType) {
        mEditText.setHint(hint);
        mEditText.setInputType(inputType);
    }

    public String getEditContext() {
        return mEditText.getText().toString().trim();
    }
}
