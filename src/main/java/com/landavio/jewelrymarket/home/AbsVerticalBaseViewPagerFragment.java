/*
 * A vertical pager is built at runtime from the subclass's fragments. init creates the pager,
 * gives it an id and adds it at full size, then attaches an adapter over the child fragment
 * manager and moves to the start page. The inner pager is a stock ViewPager. A page transform
 * cancels its horizontal slide and adds a vertical one, and each touch has its axes swapped before
 * the stock handling sees it.
 */
package com.landavio.jewelrymarket.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.landavio.dmbase.activity.AbsBaseFragment;
import com.landavio.jewelrymarket.base.app.BaseFragment;

import java.util.List;

/**
 * Pages child fragments vertically: swiping up shows the next one. The pager is added to the
 * layout root (a ViewGroup) and starts at defCurrentIndex.
 */
public abstract class AbsVerticalBaseViewPagerFragment extends BaseFragment {

    protected abstract List<AbsBaseFragment> getFragments();

    protected abstract int defCurrentIndex();

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The list is read once and captured, so getItem hands back these same instances.
        final List<AbsBaseFragment> fragments = getFragments();
        ViewPager viewPager = new VerticalViewPager(getContext());
        // FragmentPagerAdapter tags its fragments with the pager's id, so the pager needs a unique
        // id before the adapter is set.
        viewPager.setId(ViewCompat.generateViewId());
        ((ViewGroup) contentView).addView(viewPager, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // This is set after the adapter so that the index is checked against getCount.
        viewPager.setCurrentItem(defCurrentIndex());
    }

    /** ViewPager turned on its side: pages are stacked and touches have x and y swapped. */
    private static class VerticalViewPager extends ViewPager {

        VerticalViewPager(Context context) {
            super(context);
            // The stock pager draws its edge glow at the left and right edges, which no longer
            // match the vertical motion.
            setOverScrollMode(OVER_SCROLL_NEVER);
            setPageTransformer(true, new PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // Position 1 normally sits one width to the right. It is moved back by that
                    // width and down by one height, so the next page sits directly below and
                    // position -1 sits above.
                    page.setTranslationX(page.getWidth() * -position);
                    page.setTranslationY(page.getHeight() * position);
                }
            });
        }

        private MotionEvent swapXY(MotionEvent ev) {
            float width = getWidth();
            float height = getHeight();
            // The axes are scaled across the aspect ratio. In a 1000x2000 pager, a touch at (500,
            // 1500) becomes (750, 1000), so a vertical drag reads as the horizontal drag the stock
            // pager expects.
            ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
            return ev;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // setLocation changes the event in place, so it is swapped back and child views that
            // receive it afterwards see the real coordinates.
            boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
            swapXY(ev);
            return intercepted;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return super.onTouchEvent(swapXY(ev));
        }
    }
}
