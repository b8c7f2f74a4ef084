/*
 * Supplies the two pages of the released-goods tabs: a MyReleaseListItemFragment with goods type
 * code 1 first and one with code 0 second, starting on index 0. Only the first gets a visible hint
 * here, and that hint makes it queue its page-1 request right away.
 */
package com.landavio.jewelrymarket.mine.myrelease;

import android.os.Bundle;
import android.view.View;

import com.landavio.dmbase.activity.AbsBaseFragment;
import com.landavio.jewelrymarket.components.list.DefaultViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class ReleaseViewPager extends DefaultViewPagerFragment {

    public MyReleaseListItemFragment mSalingFragment;
    public MyReleaseListItemFragment munShelveFragment;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        // With only two pages, a limit of 1 keeps both fragments alive while either one is shown.
        getViewPager().setOffscreenPageLimit(1);
    }

    @Override
    protected List<AbsBaseFragment> getFragments() {
        List<AbsBaseFragment> list;

        mSalingFragment = new MyReleaseListItemFragment(1, "发布中");
        munShelveFragment = new MyReleaseListItemFragment(0, "已下架");

        mSalingFragment.setUserVisibleHint(true);
        munShelveFragment.setUserVisibleHint(false);

        list = new ArrayList<AbsBaseFragment>();
        list.add(mSalingFragment);
        list.add(munShelveFragment);

        return list;
    }

    @Override
    protected int defCurrentIndex() {
        return 0;
    }

}
