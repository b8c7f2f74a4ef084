/*
 * Supplies the pages of the purchase tab pager: two list fragments, titled from the buying and
 * completed string resources, with the first page shown by default.
 */
package com.landavio.jewelrymarket.mine.mypurchase;

import android.os.Bundle;
import android.view.View;

import com.landavio.dmbase.activity.AbsBaseFragment;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.components.list.DefaultViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:我的购买界面的ViewPager(购买中，已完成)
 */
public class PurchaseViewPager extends DefaultViewPagerFragment{
    private MyPurchaseListItemFragment mUnPayFragment;
    private MyPurchaseListItemFragment mCompleteFragment;
    private MyPurchaseListItemFragment mUnDeliverFragment;
    private MyPurchaseListItemFragment mUnTakeFragment;
    private MyPurchaseListItemFragment mUnIdentifyFragment;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Only delegates to the base class setup, which uses getFragments and defCurrentIndex.
        super.init(savedInstanceState, contentView);
    }

    @Override
    protected List<AbsBaseFragment> getFragments() {
        // The number passed first matches the page's position in the returned list, 0 and then 1.
        mUnPayFragment = new MyPurchaseListItemFragment(0, getResources().getString(R.string.mine_buying));
        mCompleteFragment = new MyPurchaseListItemFragment(1, getResources().getString(R.string.mine_complete));
        List<AbsBaseFragment> list = new ArrayList<>();
        list.add(mUnPayFragment);
        list.add(mCompleteFragment);
        return list;
    }

    @Override
    protected int defCurrentIndex() {
        // Opens on the first page, index 0.
        return 0;
    }
}
