/*
 * Hosts the service order screen: a TabLayout above a child MyServiceViewpager fragment that is
 * declared in the layout. init looks up both and links the tabs to the pager's ViewPager, so tabs
 * and pages stay in step.
 */
package com.landavio.jewelrymarket.mine.myservice;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseFragment;

public class MyServiceFragment extends BaseFragment{
    private TabLayout mTabLayout;
    private MyServiceViewpager mMyServiceViewpager;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTabLayout = (TabLayout) contentView.findViewById(R.id.mine_MineServiceFragment_tab_title);
        // The child fragment must already exist from the layout when init runs.
        mMyServiceViewpager = (MyServiceViewpager) findChildFragmentById(R.id.mine_MineServiceFragment_fragemnt_content);
        mTabLayout.setupWithViewPager(mMyServiceViewpager.getViewPager());
    }

    @Override
    protected int getLayoutID() {
        return R.layout.mine_fragment_myservcie;
    }
}
