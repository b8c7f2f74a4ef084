/*
 * Horizontal list fragment that shows the pictures of CheckAuthenticateFragment Pic entries. Each
 * list item inflates a single image layout and loads its pic.picUrl through ImageHelper into that
 * image. Loading and empty states use the same layout, so the user sees one placeholder in both
 * cases.
 */
package com.landavio.jewelrymarket.components.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.components.list.DefaultHListFragment;
import com.landavio.jewelrymarket.mine.myservice.CheckAuthenticateFragment;

public class HListImageFragment extends DefaultHListFragment<HListImageFragment.HListImageItem> {


    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected HListImageItem getListItem(int viewType) {
        // Every view type gets the same kind of item, so the list has only one row style.
        return new HListImageItem();
    }


    @Override
    protected int getEmptyLayoutID() {
        return R.layout.components_fragment_uploadiamge_empty;
    }

    @Override
    protected int getLoadingLayoutID() {
        // The loading state reuses the empty layout, not the default loading layout from
        // DefaultHListFragment.
        return R.layout.components_fragment_uploadiamge_empty;
    }

    public static class HListImageItem extends DefaultHListFragment.BaseListItem<CheckAuthenticateFragment.CheckAuthenticateResponseData.CheckAuthenticateResponseBody.Pic> {


        private  ImageView imageView;

        @Override
        public int getItemLayout() {
            return R.layout.mine_service_image_item;
        }

        @Override
        public void init(View contentView) {
            // bindData uses the view stored here, so binding an item whose init() has not run
            // would fail with a null image view.
            imageView = (ImageView) contentView.findViewById(R.id.mine_service_imageitem_iv_ima);

        }

        @Override
        public void bindData(CheckAuthenticateFragment.CheckAuthenticateResponseData.CheckAuthenticateResponseBody.Pic pic) {
            // The URL is handed over unchanged; what happens on a null or bad URL depends on
            // ImageHelper.
            ImageHelper.getInstance().get(pic.picUrl,imageView);
        }
    }
}
