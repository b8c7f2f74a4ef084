/*
 * Server banners fill a pager, and a row of dot views follows the selected page. setmViewPager
 * turns each Banner into the LbtEntity that ImagePagerAdapter takes, replaces the adapter,
 * rebuilds the dots, marks the first and starts scrolling. It must run after init, which finds the
 * views and registers this fragment as page listener.
 */
package com.landavio.jewelrymarket.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseFragment;
import com.landavio.jewelrymarket.home.homepage.HomePageListFragment.HomePageResponseData.HomePageResponseBody.Operations.LbtEntity;
import com.landavio.jewelrymarket.main.MainActivity;
import com.landavio.jewelrymarket.view.AutoScrollViewPager;
import com.landavio.jewelrymarket.view.adapter.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel of the older home page: one picture per banner (bannerUrl), turning every 3
 * seconds, with a dot per banner; a tap opens the banner's link titled with its description.
 * The host activity must be MainActivity.
 */
public class AutoScollViewPagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private AutoScrollViewPager mViewPager;
    private LinearLayout mIndicator;

    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_autoscroll_banner;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mViewPager = (AutoScrollViewPager) contentView.findViewById(R.id.home_fragment_autoscroll_vp);
        mIndicator = (LinearLayout) contentView.findViewById(R.id.home_fragment_autoscroll_indicator);
        mViewPager.addOnPageChangeListener(this);
    }

    public void setmViewPager(List<HomeUpFragment.HomeUpResponseDate.HomeUpResponseBody.Banner> banners) {
        // bannerUrl becomes the picture path, bannerLink the tap target and bannerDes the title.
        List<LbtEntity> pages = new ArrayList<LbtEntity>();
        for (HomeUpFragment.HomeUpResponseDate.HomeUpResponseBody.Banner banner : banners) {
            LbtEntity page = new LbtEntity();
            page.currPath = banner.bannerUrl;
            page.currUrl = banner.bannerLink;
            page.currName = banner.bannerDes;
            pages.add(page);
        }
        // The cast fails with ClassCastException under any other host. Infinite looping is off, so
        // page positions are exactly 0..n-1 and index the dots directly in onPageSelected.
        mViewPager.setAdapter(new ImagePagerAdapter((MainActivity) getBaseActivity(), getContext(), pages).setInfiniteLoop(false));
        // Old dots are removed so a repeated call rebuilds the row for the new banner count
        // instead of appending to it.
        mIndicator.removeAllViews();
        // getDimension returns pixels as a float, which is truncated here.
        int size = (int) getResources().getDimension(R.dimen.home_dots_size);
        for (int i = 0; i < pages.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Every dot, the first included, gets only a left margin.
            params.setMargins((int) getResources().getDimension(R.dimen.home_dots_margin), 0, 0, 0);
            mIndicator.addView(new ImageView(getContext()), params);
        }
        // Setting an adapter does not report the first page to listeners, so the first dot is lit
        // by hand. With no banners the loop finds no dots and nothing changes.
        onPageSelected(0);
        mViewPager.setInterval(3000);
        mViewPager.startAutoScroll();
    }

    @Override
    public void onPageSelected(int position) {
        // Every dot is repainted on each call. A position past the last dot leaves all of them
        // inactive.
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            mIndicator.getChildAt(i).setBackgroundResource(i == position ? R.drawable.active : R.drawable.inactive);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
