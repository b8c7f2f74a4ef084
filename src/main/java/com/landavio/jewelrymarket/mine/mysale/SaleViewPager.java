/*
 * Supplies the pages for the sale tabs. getFragments builds two MySaleListItemFragment lists, type
 * 1 titled by mine_sale and type 2 titled by mine_sellcomplete. defCurrentIndex opens the first
 * one, and the DefaultViewPagerFragment base, whose init is called unchanged, shows the pages in
 * list order.
 */
package com.landavio.jewelrymarket.mine.mysale;

import android.os.Bundle;
import android.view.View;

import com.landavio.dmbase.activity.AbsBaseFragment;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.components.list.DefaultViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class SaleViewPager extends DefaultViewPagerFragment{
    private MySaleListItemFragment mSalingFragment;
    private MySaleListItemFragment mUnIdentifyFragment;
    private MySaleListItemFragment mClearingFragment;
    private MySaleListItemFragment mExamineFragment;
    private MySaleListItemFragment mUnDeliverFragment;
    private MySaleListItemFragment mUnTakeFragment;
    private MySaleListItemFragment mShipped;
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState,contentView);
    }

    @Override
    protected List<AbsBaseFragment> getFragments() {

        // The list order sets the tab order: index 0 is the type 1 list and index 1 is the type 2
        // list.
        mSalingFragment=new MySaleListItemFragment(1,getResources().getString(R.string.mine_sale));

        mClearingFragment=new MySaleListItemFragment(2,getResources().getString(R.string.mine_sellcomplete));
        List<AbsBaseFragment> list=new ArrayList<>();
        list.add(mSalingFragment);
        list.add(mClearingFragment);
        return list;
    }

    @Override
    protected int defCurrentIndex() {
        return 0;
    }
}
