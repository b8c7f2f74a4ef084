/*
 * Shows a title bar over a grid that starts with a header view and lists placeholder rows. init
 * runs with the inflated layout. It reads three pixel sizes from dimension resources, makes the
 * title bar background transparent, adds the header, fills the grid with one hundred text rows and
 * registers the activity for the grid's scroll callbacks. Other screens open this one through
 * start.
 */
package com.landavio.jewelrymarket.mine.mymainpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.landavio.dmbase.view.ObservableRecyclerView.observablescrollview.ObservableGridView;
import com.landavio.dmbase.view.ObservableRecyclerView.observablescrollview.ObservableScrollViewCallbacks;
import com.landavio.dmbase.view.ObservableRecyclerView.observablescrollview.ScrollState;
import com.landavio.dmbase.view.ObservableRecyclerView.observablescrollview.ScrollUtils;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;

import java.util.ArrayList;

public class MinePageActivity extends BaseActivity implements ObservableScrollViewCallbacks {
    @Bind(R.id.title_image) ImageView mTitleImage;
    @Bind(R.id.title_text) TextView mTitleText;
    @Bind(R.id.image_mine) ImageView mMineImage;
    @Bind(R.id.overlay) View mOverlay;
    @Bind(R.id.list_background) View mListBackground;
    @Bind(R.id.list) ObservableGridView mGridView;
    @Bind(R.id.rl_title) RelativeLayout title;

    private int mFlexibleSpaceImageHeight;
    private int mParallaxImageHeight;
    private int mActionBarSize;

    @Override
    protected int getLayoutID() {
        return R.layout.my_main_page_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // getDimensionPixelSize converts each dimension resource to whole pixels for the current
        // screen density.
        mFlexibleSpaceImageHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);
        mParallaxImageHeight = getResources().getDimensionPixelSize(R.dimen.parallax_image_height);
        mActionBarSize = getResources().getDimensionPixelSize(R.dimen.app_bar_size);

        // An alpha of 0 makes the colour fully transparent, so the title bar starts invisible
        // while keeping the colour's RGB values.
        title.setBackgroundColor(ScrollUtils.getColorWithAlpha(0, getResources().getColor  (R.color.blanchedalmond)));

        final View headerView = View.inflate(this, R.layout.mine_page_head, null);
        // Because the header is clickable, it takes touches on itself instead of letting them
        // through.
        headerView.setClickable(true);
        mGridView.addHeaderView(headerView);
        setDummyData(mGridView);

        mGridView.setScrollViewCallbacks(this);
    }

    protected void setDummyData(GridView gridView) {
        // Each string becomes one row in the platform's single-line list item layout.
        gridView.setAdapter(new ArrayAdapter<String>(
                getContext(),
                android.R.layout.simple_list_item_1,
                getDummyData(100)));
    }

    /**
     * Builds labels numbered from 1 to num inclusive, so num 3 gives Item 1, Item 2 and Item 3;
     * zero or a negative num gives an empty list.
     */
    public static ArrayList<String> getDummyData(int num) {
        ArrayList<String> items = new ArrayList<>();
        for (int i = 1; i <= num; i++) {
            items.add("Item " + i);
        }
        return items;

    }

    public static void start(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, MinePageActivity.class);
        baseActivity.startActivity(intent);
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }
}
