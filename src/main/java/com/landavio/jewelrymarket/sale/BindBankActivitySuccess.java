/*
 * The screen shown once a bank card is bound, opened by BindBankFragment through start.
 */
package com.landavio.jewelrymarket.sale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;

public class BindBankActivitySuccess extends BaseActivity {
    @Override
    protected int getLayoutID() {
        return R.layout.bindbank_activity_layout2;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {

    }
    /**
     * This tag matches the string BindBankFragmentSuccess passes to finishActivities when its done
     * button is clicked.
     */
    @Override
    protected String getTag() {
        return "BindBank";
    }
    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, BindBankActivitySuccess.class);
        activity.startActivity(intent);
    }
}
