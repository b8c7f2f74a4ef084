/*
 * Hosts the home screen's vertical pager. init finds the HomeViewPager child by id and keeps it in
 * the public vpFragment so other code can reach it.
 */
package com.landavio.jewelrymarket.home;

import android.os.Bundle;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseFragment;

public class NewHomeFragment extends BaseFragment {


    public HomeViewPager vpFragment;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        vpFragment = (HomeViewPager) findChildFragmentById(R.id.home_vp_homeviewpager);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.newhome_vp_layout;
    }
}
