package com.landavio.jewelrymarket.base.app;

import com.landavio.dmbase.activity.AbsBaseListFragment;

/**
 * Horizontal row list (a horizontal scroll view holding the rows), no header or footer.
 */
public abstract class BaseHListFragment extends AbsBaseListFragment {

    @Override
    protected int getHeaderLayoutID() {
        return 0;
    }

    @Override
    protected int getFooterLayoutID() {
        return 0;
    }
}
