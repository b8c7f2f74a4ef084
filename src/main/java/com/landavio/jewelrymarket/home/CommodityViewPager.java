/*
 * Hosts the three tabs of the commodity detail page in a view pager, with the goods, detail and
 * message fragments in that order and the goods tab shown first. Each call to getFragments creates
 * new fragment instances and stores them in the fields.
 */
package com.landavio.jewelrymarket.home;

import android.os.Bundle;
import android.view.View;

import com.landavio.dmbase.activity.AbsBaseFragment;
import com.landavio.jewelrymarket.base.app.BaseViewPageFragment;

import java.util.ArrayList;
import java.util.List;

public class CommodityViewPager extends BaseViewPageFragment {

    private static final String TAG = "CommodityViewPager";
    private CommodityGoodsFragment mGoodsFragment;
    private CommodityStateFragment mStateFragment;
    private CommodityMessageFragment mMessageFragment;
    private TabPagerFragment mTabPagerFragment;



    protected void init(Bundle savedInstanceState,View contentView) {
        super.init(savedInstanceState,contentView);
    }

    @Override
    protected List<AbsBaseFragment> getFragments() {
        // List order sets the tab index: 0 goods, 1 detail, 2 messages, and defCurrentIndex relies
        // on it.
        mGoodsFragment = new CommodityGoodsFragment();
        mStateFragment = new CommodityStateFragment();
        mMessageFragment = new CommodityMessageFragment();
        List<AbsBaseFragment> mAbsBaseFragments = new ArrayList<>();
        mAbsBaseFragments.add(mGoodsFragment);
        mAbsBaseFragments.add(mStateFragment);
        mAbsBaseFragments.add(mMessageFragment);
        return mAbsBaseFragments;
    }

    @Override
    protected int defCurrentIndex() {
        return 0;
    }

}
