/*
 * A square image pager with a row of page-indicator dots. init sizes the container to the window
 * width on both sides, registers the fragment as page listener and builds dots for the fragment
 * list, which starts empty. setmFragmentList swaps in a non-empty list and rebuilds the dots, one
 * per fragment, and onPageSelected turns the selected page's dot white and leaves the rest gray.
 */
package com.landavio.jewelrymarket.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.landavio.dmbase.activity.AbsBaseFragment;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseFragment;
import com.landavio.jewelrymarket.base.utils.WindowParameter;

import java.util.ArrayList;
import java.util.List;

public class GoodDetailViewpager extends BaseFragment implements ViewPager.OnPageChangeListener {

    @Bind(R.id.GoodDetailViewpager_vp)
    ViewPager mViewPager;

    @Bind(R.id.GoodDetailViewpager_linear_dot)
    LinearLayout mLinearLayout_dot;

    @Bind(R.id.GoodDetailViewpager_relative_all)
    RelativeLayout mRelativeLayout;

    private List<AbsBaseFragment> mFragmentList;

    private List<ImageView> mImageViewList;

    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_goodsdetail_viewpager;
    }

    @Override
    @SuppressLint("NewApi")
    protected void init(Bundle savedInstanceState, View contentView) {
        mViewPager.addOnPageChangeListener(this);
        int width = WindowParameter.getWindowWidth(getContext());
        // The width is used for both sides, so a 1080-pixel-wide window gives a 1080×1080 area.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        mRelativeLayout.setLayoutParams(layoutParams);
        mFragmentList = new ArrayList<>();
        initDot();
    }

    public List<AbsBaseFragment> getmFragmentList() {
        return mFragmentList;
    }

    public void setmFragmentList(List<AbsBaseFragment> mFragmentList) {
        // An empty list is ignored, which keeps the previous list and dots.
        if(mFragmentList.size()>0){
            this.mFragmentList = mFragmentList;
            updateView();
        }
    }

    private void updateView() {
        initDot();
    }

    private void initDot() {
        // Old dots are removed first so repeated calls never stack up rows.
        mLinearLayout_dot.removeAllViews();
        mImageViewList = new ArrayList<>();
        for (int i = 0; i <mFragmentList.size(); i++) {
            final ImageView imageView = new ImageView(getContext());
            // Each dot is 20×20 pixels with 5 pixels on either side, so three dots take 90 pixels
            // in all.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            layoutParams.setMargins(5, 0, 5, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.mipmap.home_viewpager_dot_gray);
            mImageViewList.add(imageView);
            mLinearLayout_dot.addView(imageView);
        }
        updateDot(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void updateDot(int num) {
        for (int i = 0; i < mImageViewList.size(); i++) {
            mImageViewList.get(i).setImageResource(R.mipmap.home_viewpager_dot_gray);
        }
        // mImageViewList is built from mFragmentList, so both have the same size; with three
        // fragments and page 1 selected, dots 0 and 2 stay gray and dot 1 turns white, while an
        // out-of-range page leaves every dot gray.
        if(num >= 0 && num < mFragmentList.size()){
            mImageViewList.get(num).setImageResource(R.mipmap.home_viewpager_dot_white);
        }
    }
}
