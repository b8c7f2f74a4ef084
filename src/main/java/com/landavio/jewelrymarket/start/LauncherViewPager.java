/*
 * A BaseViewPageFragment subclass holding three LaucherFragment fields; getFragments returns null
 * and defCurrentIndex returns 0, the index of the page shown first.
 */
package com.landavio.jewelrymarket.start;

import com.landavio.dmbase.activity.AbsBaseFragment;
import com.landavio.jewelrymarket.base.app.BaseViewPageFragment;

import java.util.List;

public class LauncherViewPager extends BaseViewPageFragment {
    LaucherFragment mLaucherFragment1;
    LaucherFragment mLaucherFragment2;
    LaucherFragment mLaucherFragment3;

    @Override
    protected List<AbsBaseFragment> getFragments() {
        return null;
    }

    @Override
    protected int defCurrentIndex() {
        return 0;
    }
}
