/*
 * Provides the two pages of the service order pager. Both are MyServiceContentFragment: one titled
 * by mine_service_ing with order type code 0, and one titled by mine_service_finish with code 1.
 * Page 0 is shown first.
 */
package com.landavio.jewelrymarket.mine.myservice;

import com.landavio.dmbase.activity.AbsBaseFragment;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.components.list.DefaultViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class MyServiceViewpager extends DefaultViewPagerFragment{
    private List<AbsBaseFragment> mBaseFragmentList;

    @Override
    protected int defCurrentIndex() {
        return 0;
    }

    @Override
    protected List<AbsBaseFragment> getFragments() {
        // Each call builds new fragments and a new list, and replaces the stored list.
        mBaseFragmentList = new ArrayList<>();
        MyServiceContentFragment paymentFragment = new MyServiceContentFragment(getResources().getString(R.string.mine_service_ing),0);
        MyServiceContentFragment finishFragment = new MyServiceContentFragment(getResources().getString(R.string.mine_service_finish),1);
        mBaseFragmentList.add(paymentFragment);
        mBaseFragmentList.add(finishFragment);
        return mBaseFragmentList;
    }

}
