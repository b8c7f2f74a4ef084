/*
 * Hosts the sale tabs. init finds the TabLayout and the SaleViewPager child fragment in
 * mine_fragment_saletab and links the tabs to that fragment's ViewPager.
 */
package com.landavio.jewelrymarket.mine.mysale;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseFragment;

public class SaleTabFragment extends BaseFragment {
    TabLayout mTabLayout;
    SaleViewPager mSaleViewPager;
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTabLayout =(TabLayout)contentView.findViewById(R.id.activityminesale_fragment_tab);
        mSaleViewPager=(SaleViewPager)findChildFragmentById(R.id.activityminesale_fragment_saleviewpager);
        // setupWithViewPager takes the tab titles from the pager's adapter and keeps the selected
        // tab and the current page in step.
        mTabLayout.setupWithViewPager(mSaleViewPager.getViewPager());
    }

    @Override
    protected int getLayoutID() {
        return R.layout.mine_fragment_saletab;
    }
}
