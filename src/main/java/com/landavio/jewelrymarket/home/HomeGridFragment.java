/*
 * Shows a grid of tags, with each cell holding the tag's picture and name. Tapping a cell opens
 * SearchActivity with that tag's name. HomeGridItem keeps the bound tag on the cell's layout view,
 * so the click handler reads the tag the cell shows now rather than the one it was created with.
 */
package com.landavio.jewelrymarket.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.main.MainActivity;

public class HomeGridFragment extends DefaultGridFragment<HomeGridFragment.HomeGridItem> {

    @Override
    protected HomeGridItem getListItem(int type) {
        return new HomeGridItem();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.newhome_grid_layout;
    }

    /**
     * Adds no setup of its own.
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {

    }

    public class HomeGridItem extends BaseGridItem<HomeUpFragment.HomeUpResponseDate.HomeUpResponseBody.Tag> implements View.OnClickListener {

        private ImageView mItemIv;
        private TextView mItemTv;
        private RelativeLayout mRelativeLayout;

        @Override
        public int getItemLayout() {
            return R.layout.newhome_grid_item;
        }

        @Override
        public void init(View contentView) {
            mItemIv = (ImageView) contentView.findViewById(R.id.newhome_grid_item_iv);
            mItemTv = (TextView) contentView.findViewById(R.id.newhome_grid_item_tv);
            mRelativeLayout = (RelativeLayout) contentView.findViewById(R.id.newhome_grid_item);
            mRelativeLayout.setOnClickListener(this);

        }

        @Override
        public void bindData(HomeUpFragment.HomeUpResponseDate.HomeUpResponseBody.Tag t) {
            if (t != null) {
                ImageHelper.getInstance().get(t.tagPicUrl, mItemIv);
                // Stored on the clickable layout so onClick reads the tag bound to this cell; a
                // null entity leaves the previous tag and text in place.
                mRelativeLayout.setTag(t);
                mItemTv.setText(t.tagName);
            }

        }

        /**
         * Returns without action if no tag has been bound yet; the base activity must be a
         * MainActivity for the cast to succeed.
         */
        @Override
        public void onClick(View v) {
            HomeUpFragment.HomeUpResponseDate.HomeUpResponseBody.Tag t = (HomeUpFragment.HomeUpResponseDate.HomeUpResponseBody.Tag) mRelativeLayout.getTag();
            if (t == null) {
                return;
            }
            SearchActivity.start((MainActivity) HomeGridFragment.this.getBaseActivity(), t.tagName);
        }
    }
}
