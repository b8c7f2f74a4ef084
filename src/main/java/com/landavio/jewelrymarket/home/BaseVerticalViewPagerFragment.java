/*
 * Gives the vertical pager base the base_vertical_viewpager layout; subclasses provide everything
 * else.
 */
package com.landavio.jewelrymarket.home;

import com.landavio.jewelrymarket.R;

public abstract class BaseVerticalViewPagerFragment extends AbsVerticalBaseViewPagerFragment {

    @Override
    protected int getLayoutID() {
        return R.layout.base_vertical_viewpager;
    }

}
