/*
 * Builds one ImageView for each position the pager asks for. It loads the entry's picture through
 * ImageHelper and opens SpecialWebView on a tap. Views are added to and removed from the container
 * directly, and each page is identified by its own view. setInfiniteLoop returns the adapter so it
 * can be chained after the constructor.
 */
package com.landavio.jewelrymarket.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.home.homepage.HomePageListFragment.HomePageResponseData.HomePageResponseBody.Operations.LbtEntity;
import com.landavio.jewelrymarket.home.specialsubject.SpecialWebView;
import com.landavio.jewelrymarket.main.MainActivity;

import java.util.List;

/**
 * Banner pages: one picture per entry (currPath); a tap opens the entry's page (currUrl) titled
 * currName, as the topic tiles do. With the infinite loop on, the count is effectively endless and
 * positions wrap over the list.
 */
public class ImagePagerAdapter extends PagerAdapter {

    /**
     * Used to start the entry's web page.
     */
    private MainActivity mActivity;
    private Context mContext;
    private List<LbtEntity> mList;
    /**
     * Off unless setInfiniteLoop turns it on.
     */
    private boolean mIsInfiniteLoop;

    public ImagePagerAdapter(MainActivity activity, Context context, List<LbtEntity> list) {
        mActivity = activity;
        mContext = context;
        mList = list;
    }

    public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        mIsInfiniteLoop = isInfiniteLoop;
        return this;
    }

    @Override
    public int getCount() {
        // An empty or null list gives 0 pages, also with the loop on.
        if (mList == null || mList.size() == 0) {
            return 0;
        }
        // Integer.MAX_VALUE lets the pager keep moving forward without reaching an end in
        // practice.
        return mIsInfiniteLoop ? Integer.MAX_VALUE : mList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 entries, position 7 shows entry 1.
        final LbtEntity entity = mList.get(position % mList.size());
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageHelper.getInstance().get(entity.currPath, imageView);
        // The entity is captured per view, so each page opens its own entry.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpecialWebView.start(mActivity, entity.currName, entity.currUrl);
            }
        });
        // The view must be in the container before it is returned as the page's key.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageView that instantiateItem returned.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page's key object and its view are the same ImageView.
        return view == object;
    }
}
