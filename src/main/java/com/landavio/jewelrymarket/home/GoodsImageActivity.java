/*
 * A full-screen gallery that shows a list of image URLs as zoomable pages with a "page/total"
 * counter. A start overload packs the URL list and start indices into the Intent. init reads them,
 * inflates one page view per URL, hands the view list to the nested adapter and jumps to the
 * requested page. onPageSelected keeps the counter in step as the user swipes, and onResume and
 * onPause report the screen to the analytics agent.
 */
package com.landavio.jewelrymarket.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.sale.zoom.ViewPagerFixed;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GoodsImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Start page indices taken from the Intent; at most one of them is applied, as the check at
     * the end of init decides.
     */
    private int current, listcurrt;
    private List<String> mImageList;

    @Bind(R.id.GoodsImageActivity_viewpager)
    ViewPager mViewPager;

    @Bind(R.id.GoodsImageActivity_tv_number)
    TextView mTextView_number;


    /**
     * 页卡视图集合
     */
    private ArrayList<View> mViewList;

    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_goods_image;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {

        mViewList = new ArrayList<>();

        mImageList = getIntent().getStringArrayListExtra("imageList");
        int from = getIntent().getIntExtra("from", 0);

        current = getIntent().getIntExtra("current", 0);
        listcurrt = getIntent().getIntExtra("listcurrt", 0);

        /**
         * 循环viewpage 初始化图片
         */
        for (int i = 0; i < mImageList.size(); i++) {
            initListViews(mImageList.get(i));
        }

        WindowManager mWindowManager = (WindowManager) getSystemService("window");
        int width = mWindowManager.getDefaultDisplay().getWidth();
        int height = mWindowManager.getDefaultDisplay().getHeight();

        GoodsImageViewPageAdapter mGoodsImageViewPageAdapter = new GoodsImageViewPageAdapter(mViewList);
        mViewPager.setAdapter(mGoodsImageViewPageAdapter);
        mViewPager.addOnPageChangeListener(this);

        // Set before any jump; the activity is already registered as listener, so a jump to
        // another page replaces this text through onPageSelected.
        mTextView_number.setText("1/" + mViewList.size());

        /**
         * 只传入一个起始位置时跳转到该页
         */
        if (current != 0 && listcurrt == 0) {
            mViewPager.setCurrentItem(current);
        } else if (listcurrt != 0 && current == 0) {
            mViewPager.setCurrentItem(listcurrt);
        }
    }

    /**
     * Inflates a page layout, makes its PhotoView zoomable up to 5 times on a black background,
     * starts loading url into it through ImageHelper, and appends the whole page view to mViewList
     * in URL order.
     */
    private void initListViews(String url) {
        if (mViewList == null) {
            mViewList = new ArrayList<>();
        }

        View convert = View.inflate(this, R.layout.page_img_item_layout, null);
        PhotoView imageView = (PhotoView) convert.findViewById(R.id.page_item_image);
        imageView.setBackgroundColor(0xFF000000);
        imageView.enable();
        imageView.setMaxScale(5.0f);

        ImageHelper.getInstance().get(url, imageView, R.drawable.normal_place_holder);

        mViewList.add(convert);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, so the second of four pages shows "2/4".
        mTextView_number.setText((position + 1) + "/" + mViewList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @OnClick(R.id.GoodsImageActivity_iv_back)
    public void backView() {
        finish();
    }

    /**
     * This overload sets no "listcurrt" extra, so init reads 0 for it and current alone decides
     * the start page.
     */
    public static void start(BaseActivity activity, ArrayList<String> imageList, int from, int current) {
        Intent intent = new Intent(activity, GoodsImageActivity.class);
        intent.putStringArrayListExtra("imageList", imageList);
        intent.putExtra("from", from);
        intent.putExtra("current", current);
        activity.startActivity(intent);
    }

    public static void start(BaseActivity activity, ArrayList<String> imageList, int from, int current, int listcurrt) {
        Intent intent = new Intent(activity, GoodsImageActivity.class);
        intent.putStringArrayListExtra("imageList", imageList);
        intent.putExtra("from", from);
        intent.putExtra("current", current);
        intent.putExtra("listcurrt", listcurrt);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause bracket the time this screen is visible.
        MobclickAgent.onPageStart("GoodsImageActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GoodsImageActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Pager adapter over a list of prebuilt page views, where each page's key object is the View
     * itself.
     */
    private static class GoodsImageViewPageAdapter extends PagerAdapter {

        /**
         * 页卡视图集合
         */
        private ArrayList<View> listViews;

        /**
         * Size snapshot taken in the constructor or setListViews; views added to the list later
         * are not counted until setListViews runs again.
         */
        private int size;

        public GoodsImageViewPageAdapter(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = (listViews == null ? 0 : listViews.size());
        }

        public void setListViews(ArrayList<View> listViews) {
            this.listViews = listViews;
            size = (listViews == null ? 0 : listViews.size());
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so all pages are rebuilt from listViews.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPagerFixed) container).removeView(listViews.get(position % size));
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public Object instantiateItem(View container, int position) {

            // The container is cast to ViewPagerFixed, so the layout's pager must be of that type;
            // any exception while adding is ignored and the view is still returned.
            try {
                ((ViewPagerFixed) container).addView(listViews.get(position % size), 0);

            } catch (Exception e) {
            }
            return listViews.get(position % size);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Holds because instantiateItem returns the page view itself as the key.
            return view == object;
        }
    }

}
