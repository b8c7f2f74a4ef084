/*
 * Supplies the two pages of a vertical pager: HomeUpFragment at index 0, then HomeDownFragment at
 * index 1.
 */
package com.landavio.jewelrymarket.home;

import com.landavio.dmbase.activity.AbsBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeViewPager extends BaseVerticalViewPagerFragment {

    private HomeDownFragment mHomeDownFragment;
    private HomeUpFragment mHomeUpFragment;

    /**
     * Builds new fragments on each call and keeps references to them in the fields.
     */
    @Override
    protected List<AbsBaseFragment> getFragments() {
        mHomeDownFragment = new HomeDownFragment();
        mHomeUpFragment=new HomeUpFragment();
        ArrayList<AbsBaseFragment> fragments = new ArrayList<>();
        fragments.add(mHomeUpFragment);
        fragments.add(mHomeDownFragment);
        return fragments;
    }

    @Override
    protected int defCurrentIndex() {
        // Starts on index 0, so the up page shows first.
        return 0;
    }
}
