/*
 * Puts the ReleaseViewPager child fragment under a TabLayout and links the two through
 * setupWithViewPager, so each tab follows a page of its ViewPager; setCurrentItem lets callers
 * switch pages.
 */
package com.landavio.jewelrymarket.mine.myrelease;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseFragment;

public class ReleaseTabFragment extends BaseFragment {
    TabLayout mTabLayout;
    ReleaseViewPager releaseViewPager;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {

        mTabLayout = (TabLayout) contentView.findViewById(R.id.activityminerelease_fragment_tab);
        releaseViewPager = (ReleaseViewPager) findChildFragmentById(R.id.activityminesale_fragment_releaseviewpager);
        mTabLayout.setupWithViewPager(releaseViewPager.getViewPager());
    }


    @Override
    protected int getLayoutID() {
        return R.layout.mine_fragment_releasetab;
    }

    public void setCurrentItem(int position) {
        // The child is looked up again on each call instead of using the field set in init, and
        // the page change scrolls smoothly.
        releaseViewPager = (ReleaseViewPager) findChildFragmentById(R.id.activityminesale_fragment_releaseviewpager);
        releaseViewPager.getViewPager().setCurrentItem(position, true);
    }
}
