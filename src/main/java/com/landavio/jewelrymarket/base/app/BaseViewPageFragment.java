/*
 * A `ViewPager` screen whose pages are fragments from the subclass, served by a
 * `FragmentPagerAdapter` on the child fragment manager. `init` fills the list on its first run,
 * installs the adapter and jumps without animation to `defCurrentIndex()`. It then stores the
 * pager, which `getViewPager` and `setCurrentFragment` return or use only after `init`. When
 * `isCanScroll()` is `false`, `PagerView` ignores drags, but code can still change the page.
 */
package com.landavio.jewelrymarket.base.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.landavio.dmbase.activity.AbsBaseFragment;
import com.landavio.jewelrymarket.R;

import java.util.List;

/**
 * Pager over the fragments from getFragments() (asked once per instance, so the subclass's fields
 * stay the pages shown; null means no pages). Tab titles are the pages' getTitle().
 */
public abstract class BaseViewPageFragment extends BaseFragment {

    private ViewPager mViewPager;
    private List<AbsBaseFragment> mFragments;

    protected abstract List<AbsBaseFragment> getFragments();

    protected abstract int defCurrentIndex();

    /**
     * false stops swiping between pages.
     */
    protected boolean isCanScroll() {
        return true;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.base_fragment_viewpager;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // On a later `init`, such as a rebuilt view, the cached list is reused, so the adapter is
        // backed by the same fragment instances.
        if (mFragments == null) {
            mFragments = getFragments();
        }
        // The root of `base_fragment_viewpager` must be a `PagerView`, or this cast throws.
        PagerView pager = (PagerView) contentView;
        // This private field of the nested class is reachable here because Java lets an enclosing
        // class reach its nested class's private members.
        pager.mCanScroll = isCanScroll();
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The adapter asks only for positions below `getCount()`, so a null list, which
                // counts as 0 pages, never reaches this line.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments == null ? 0 : mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mFragments.get(position).getFragmentTitle();
            }
        });
        // `false` switches without animation. `ViewPager` clamps an index outside 0 to count−1
        // into that range.
        pager.setCurrentItem(defCurrentIndex(), false);
        mViewPager = pager;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setCurrentFragment(int index, boolean smoothScroll) {
        // Throws `NullPointerException` if called before `init` has stored the pager.
        mViewPager.setCurrentItem(index, smoothScroll);
    }

    /**
     * The pager of base_fragment_viewpager; ignores touches while swiping is off.
     */
    public static class PagerView extends ViewPager {
        private boolean mCanScroll = true;

        public PagerView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Returning `false` lets touches pass on to the page's children and never starts a
            // pager drag.
            return mCanScroll && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return mCanScroll && super.onTouchEvent(ev);
        }
    }
}
