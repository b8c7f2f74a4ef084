/*
 * A fragment that only inflates bindbank3_fragment_layout; its init does nothing, so all content
 * comes from that layout.
 */
package com.landavio.jewelrymarket.sale;

import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseFragment;

public class BindBankFragment3 extends BaseFragment {
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {

    }

    @Override
    protected int getLayoutID() {
        return R.layout.bindbank3_fragment_layout;
    }
}
