/*
 * The last step of the bank card flow: init finds the done button and, on click, records an
 * analytics event and passes "BindBank", the tag BindBankActivitySuccess returns from getTag, to
 * the base activity's finishActivities.
 */
package com.landavio.jewelrymarket.sale;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseFragment;
import com.umeng.analytics.MobclickAgent;

public class BindBankFragmentSuccess extends BaseFragment {
    TextView mBtnDone;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mBtnDone = (TextView) contentView.findViewById(R.id.btn_bindbank_done);
        mBtnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getContext(),"DoneTheAddCard");
                getBaseActivity().finishActivities("BindBank");
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.bindbank2_fragment_layout;
    }
}
