/*
 * Links the tab bar to the pager inside the child CommodityViewPager fragment, and lets callers
 * switch the shown page with an animated scroll.
 */
package com.landavio.jewelrymarket.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseFragment;

/**
 * 首页viewPager
 */
public class TabPagerFragment extends BaseFragment {

    TabLayout mTabLayout;
    CommodityViewPager mViewPager;

    /**
     * The child fragment is looked up by its container id, and its ViewPager is linked so the tabs
     * follow the pages.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTabLayout = (TabLayout) contentView.findViewById(R.id.base_tab_title);
        mViewPager = (CommodityViewPager) findChildFragmentById(R.id.base_vp_content);
        mTabLayout.setupWithViewPager(mViewPager.getViewPager());
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_base_tabviewpager;
    }

    /**
     * Looks the child fragment up again on each call, then scrolls to position with smooth
     * animation.
     */
    public void setCurrentItem(int position) {
        mViewPager = (CommodityViewPager) findChildFragmentById(R.id.base_vp_content);
        mViewPager.getViewPager().setCurrentItem(position, true);
    }
}
