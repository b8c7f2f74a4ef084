/*
 * Tab strip over the purchase pager. init finds the TabLayout in this fragment's view and the
 * PurchaseViewPager child fragment, then links the tabs to the pager's ViewPager so that tab
 * labels and selection follow the pages.
 */
package com.landavio.jewelrymarket.mine.mypurchase;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseFragment;

/**
 * Description:购买界面的标签页
 */
public class PurchaseTabFragment extends BaseFragment {
    PurchaseViewPager mPurchaseViewPager;

    TabLayout mTabLayout;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTabLayout = (TabLayout) contentView.findViewById(R.id.activityminepurchase_fragment_tab);
        mPurchaseViewPager = (PurchaseViewPager) findChildFragmentById(R.id.activityminepurchase_fragment_purchaseviewpager);
        mTabLayout.setupWithViewPager(mPurchaseViewPager.getViewPager());
    }


    @Override
    protected int getLayoutID() {
        return R.layout.mine_fragment_purchasetab;
    }
    public void setCurrentItem(int index) {
        // Fetches the pager child again instead of using the field set in init, then scrolls
        // smoothly to index. ViewPager clamps an index outside the page range.
        mPurchaseViewPager = (PurchaseViewPager) findChildFragmentById(R.id.activityminepurchase_fragment_purchaseviewpager);
        mPurchaseViewPager.getViewPager().setCurrentItem(index, true);
    }
}
