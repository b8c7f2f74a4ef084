/*
 * An activity that only shows the bindbank_activity_layout3 layout; init does nothing, so it adds
 * no behaviour beyond BaseActivity.
 */
package com.landavio.jewelrymarket.sale;

import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;

public class BindBankActivity3 extends BaseActivity {
    @Override
    protected int getLayoutID() {
        return R.layout.bindbank_activity_layout3;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {

    }
}
