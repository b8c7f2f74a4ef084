/*
 * Gives the main screen's pager its four pages and keeps public handles to them, so MainActivity
 * can switch pages and forward results or state to a given fragment. The order of the list from
 * getFragments fixes the indices MainActivity uses: home 0, service 1, message 2, mine 3. The
 * pager opens on index 0.
 */
package com.landavio.jewelrymarket.main;

import android.os.Bundle;
import android.view.View;

import com.landavio.dmbase.activity.AbsBaseFragment;
import com.landavio.jewelrymarket.base.app.BaseViewPageFragment;
import com.landavio.jewelrymarket.home.HomeSecondFragment;
import com.landavio.jewelrymarket.home.homepage.HomePageFragment;
import com.landavio.jewelrymarket.message.MessageFragment;
import com.landavio.jewelrymarket.mine.MineFragment;
import com.landavio.jewelrymarket.sale.SaleShowFragment;
import com.landavio.jewelrymarket.service.BuyServiceFragment;
import com.landavio.jewelrymarket.service.ServiceFragment;

import java.util.ArrayList;
import java.util.List;

public class MainViewPager extends BaseViewPageFragment {
    private static final String TAG = "MainViewPager";
    public HomePageFragment mHomePageFragment;
    public ServiceFragment mServiceFragment;
    public MessageFragment mMessageFragment;
    public MineFragment mMineFragment;
    private HomeSecondFragment mHomeSecondFragment;
    private SaleShowFragment mSaleFragment;
    public BuyServiceFragment mBuyServiceFragment;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);

    }

    /**
     * Always answers false to the base class's scroll query; page changes here come from
     * setCurrentFragment calls made by MainActivity.
     */
    @Override
    protected boolean isCanScroll() {
        return false;
    }

    //数据提供方
    @Override
    protected List<AbsBaseFragment> getFragments() {
        // Each call creates fresh fragments and overwrites the public fields, so MainActivity
        // reaches the instances from the latest call. Those fields stay null until the first call.
        mHomePageFragment = new HomePageFragment();
        mServiceFragment = new ServiceFragment();
        mMessageFragment = new MessageFragment();
        mMineFragment = new MineFragment();
        List<AbsBaseFragment> list = new ArrayList<>();
        list.add(mHomePageFragment);
        list.add(mServiceFragment);
        list.add(mMessageFragment);
        list.add(mMineFragment);
        return list;
    }

    @Override
    protected int defCurrentIndex() {
        // Index 0 is the home page in getFragments' order, which matches the home tab's index in
        // MainActivity.
        return 0;
    }
}
