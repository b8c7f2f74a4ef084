/*
 * Hosts a tabbed pager of product-list pages for one category code taken from the host activity.
 * init shows a loading window, finds the pager and tab strip in the activity window, and queues a
 * GoodsTypeApi request. That request's reply fills the shared title and code arrays and one
 * SearchSortListFragment per type, attaches the adapter and tab strip, and closes the window. The
 * sort buttons set status and priceStatus and pass them to the visible page's fragment through
 * changeData. Changing tab, page or checked button resets both values to "zh" and 0 and the price
 * arrow to neutral.
 */
package com.landavio.jewelrymarket.home.sort;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.landavio.dmbase.activity.AbsBaseFragment;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.app.BaseFragment;
import com.landavio.jewelrymarket.home.DrawableCenterRadioButton;

import java.util.ArrayList;
import java.util.List;

public class SearchSortFragment extends BaseFragment implements OnTabSelectListener, RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    /**
     * One list page per returned type, in the same order as sMTitles and sCode, so a pager
     * position indexes all three.
     */
    private ArrayList<AbsBaseFragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    /**
     * Filled in index order by GoodsTypeApi.onResponse. Because the field is static, every
     * instance shares it and the latest reply overwrites it.
     */
    private static String[] sMTitles;
    private static String[] sCode;
    private ViewPager mVp;
    private SlidingTabLayout mTabLayout_9;
    public int index = 0;
    @Bind(R.id.bar_nomal)
    DrawableCenterRadioButton mButton_nomal;

    @Bind(R.id.bar_time)
    DrawableCenterRadioButton mButton_time;

    @Bind(R.id.bar_price)
    DrawableCenterRadioButton mButton_price;

    @Bind(R.id.rg_search)
    RadioGroup mRadioGroup;

    /**
     * Sort key sent as orderBy. The request body's own comment lists "zh" overall, "zx" newest and
     * "jg" price; "zh" is the default.
     */
    public String status = "zh";
    /**
     * 0 or 1 here. Price clicks toggle it, and every reset path sets it back to 0.
     */
    public int priceStatus = 0;
    public SearchSortActivity mSearchSortActivity;
    public String code;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ((BaseActivity) getActivity()).showUpdateWindow();
        // The pager and tab strip are looked up through the activity's decor view rather than
        // contentView, so they may sit anywhere in the activity's window.
        View decorView = getActivity().getWindow().getDecorView();
        mVp = (ViewPager) ViewFindUtils.find(decorView, R.id.vp);
        mTabLayout_9 = (SlidingTabLayout) ViewFindUtils.find(decorView, R.id.tl_9);
        // The host must be a SearchSortActivity, and its code must already be set, because the
        // type request is built from it on the next line.
        mSearchSortActivity = (SearchSortActivity) getActivity();
        code = mSearchSortActivity.code;
        APIHelper.getInstance().putAPI(new GoodsTypeApi(this, code));
        mRadioGroup.setOnCheckedChangeListener(this);
        mTabLayout_9.setOnTabSelectListener(this);
        // These listeners are registered before any adapter exists. Their resets only matter once
        // the type reply has created the pages.
        mVp.setOnPageChangeListener(this);
    }

    @OnClick({R.id.bar_nomal, R.id.bar_time, R.id.bar_price})
    public void onClick(View v) {
        // Until the type reply has built the pages, there is no list to re-sort, so clicks are
        // ignored.
        if (mFragments.isEmpty()) {
            return;
        }
        // The cast holds because onResponse only ever adds SearchSortListFragment instances.
        SearchSortListFragment mFragment = (SearchSortListFragment) mFragments.get(mVp.getCurrentItem());
        switch (v.getId()) {
            case R.id.bar_nomal:
                status = "zh";
                priceStatus = 0;
                // changeData always fetches page 1 but leaves page alone, so it is reset here;
                // otherwise a later load-more would continue from the old order's page count.
                mFragment.page = 1;
                mFragment.changeData(sCode[mVp.getCurrentItem()], status, priceStatus);
                break;
            case R.id.bar_time:
                status = "zx";
                priceStatus = 0;
                mFragment.page = 1;
                mFragment.changeData(sCode[mVp.getCurrentItem()], status, priceStatus);
                break;
            case R.id.bar_price:
                status = "jg";
                mFragment.page = 1;
                // Worked example. The first price click sees 0, shows the up arrow, and sends
                // priceStatus 1, which becomes order 1. A second click shows the down arrow and
                // sends 0, which changeData sends with no order value.
                if (priceStatus == 0) {
                    selectedUp(mButton_price);
                    priceStatus = 1;
                } else {
                    selectedDown(mButton_price);
                    priceStatus = 0;
                }
                mFragment.changeData(sCode[mVp.getCurrentItem()], status, priceStatus);
                break;
        }
    }

    public void selectedUp(RadioButton b) {
        Drawable drawable = getResources().getDrawable(R.drawable.serachsortfragment_selected_up);
        // setCompoundDrawables draws the drawable using the bounds already set on it, so the
        // bounds must be given first. Here they are its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        b.setCompoundDrawables(null, null, drawable, null);
    }

    public void selectedDown(RadioButton b) {
        Drawable drawable = getResources().getDrawable(R.drawable.serachsortfragment_selected_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        b.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Restores the neutral arrow that every sort reset shows.
     */
    public void setNomal(RadioButton b) {
        Drawable drawable = getResources().getDrawable(R.drawable.serachsortfragment_selected_normal);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        b.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * The page count and titles come from the static arrays. getItem hands back the fragment
     * already built for that position and attaches that position's type code under "Code" for its
     * initContent.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return sMTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return sMTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            SearchSortListFragment mFragment = (SearchSortListFragment) mFragments.get(position);
            Bundle mBundle = new Bundle();
            // The list fragment reads this key back with getSerializable. That works because
            // String is Serializable.
            mBundle.putString("Code", sCode[position]);
            mFragment.setArguments(mBundle);
            return mFragment;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.searchsort_fragment;
    }

    @Override
    public void onTabSelect(int position) {
        // Only the sort controls are reset. No request is sent, so the newly selected page keeps
        // whatever order it last loaded.
        priceStatus = 0;
        status = "zh";
        setNomal(mButton_price);
        mButton_price.setChecked(false);
        mButton_nomal.setChecked(true);
        mButton_time.setChecked(false);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Runs on every change of checked button, including the setChecked calls in onTabSelect and
     * onPageSelected. It clears the price direction, so a newly chosen price sort starts from 0.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        priceStatus = 0;
        status = "zh";
        setNomal(mButton_price);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Same reset as onTabSelect, for pages changed by swiping.
        priceStatus = 0;
        status = "zh";
        setNomal(mButton_price);
        mButton_price.setChecked(false);
        mButton_nomal.setChecked(true);
        mButton_time.setChecked(false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Sends a "goodsType" request for the activity's code and builds the pager from the reply.
     */
    private class GoodsTypeApi extends BaseAPI<SearchSortFragment, GoodsTypeRequestBody, GoodsTypeResponseData> {
        GoodsTypeRequestBody mGoodsTypeRequestBody;
        public String code;

        public GoodsTypeApi(SearchSortFragment searchSortFragment, String code) {
            super(searchSortFragment);
            this.code = code;
            mGoodsTypeRequestBody = new GoodsTypeRequestBody(code);
        }

        @Override
        protected GoodsTypeRequestBody getRequestBody() {
            return mGoodsTypeRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "goodsType";
        }

        @Override
        protected Class<GoodsTypeResponseData> getResponseDataClazz() {
            return GoodsTypeResponseData.class;
        }

        @Override
        protected void onResponse(SearchSortFragment searchSortFragment, GoodsTypeResponseData goodsTypeResponseData) {
            // A null activity means the fragment is no longer attached. In that case nothing is
            // touched, and the loading window is not closed here.
            if (((BaseActivity) searchSortFragment.getActivity()) == null) {
                return;
            }

            // A null or empty type list only closes the loading window. The pager stays without
            // pages, and onClick keeps returning early.
            if (goodsTypeResponseData.body.types == null) {
                ((BaseActivity) searchSortFragment.getActivity()).closeUpdateWindow();
                return;
            }
            if (goodsTypeResponseData.body.types.size() == 0) {
                ((BaseActivity) searchSortFragment.getActivity()).closeUpdateWindow();
                return;
            }
            List<GoodsTypeResponseData.GoodsTypeResponseBody.Types> TypesList = goodsTypeResponseData.body.types;
            sMTitles = new String[TypesList.size()];
            sCode = new String[TypesList.size()];
            // For example, types [A, B] give titles [A.itemName, B.itemName] and codes
            // [A.itemCode, B.itemCode], plus two list fragments at positions 0 and 1.
            for (int i = 0; i < TypesList.size(); i++) {
                GoodsTypeResponseData.GoodsTypeResponseBody.Types obj = TypesList.get(i);
                sMTitles[i] = obj.itemName;
                sCode[i] = obj.itemCode;
                mFragments.add(new SearchSortListFragment());
            }
            mAdapter = new MyPagerAdapter(getFragmentManager());
            mVp.setAdapter(mAdapter);
            // The limit equals the page count, so every page stays alive across tab switches and
            // keeps its loaded list and page counter.
            mVp.setOffscreenPageLimit(mFragments.size());
            // The tab strip takes its labels from the adapter's getPageTitle, so it is attached
            // only after the adapter.
            mTabLayout_9.setViewPager(mVp);
            ((BaseActivity) searchSortFragment.getActivity()).closeUpdateWindow();
        }

        /**
         * A failed request only closes the window; no retry is made.
         */
        @Override
        protected void onErrorResponse(SearchSortFragment searchSortFragment, int errorCode, String msg) {
            ((BaseActivity) searchSortFragment.getActivity()).closeUpdateWindow();
        }
    }

    /**
     * Shape of the goodsType reply. onResponse reads only types, and from each entry only itemName
     * and itemCode.
     */
    public class GoodsTypeResponseData extends ResponseData<GoodsTypeResponseData.GoodsTypeResponseBody> {
        public class GoodsTypeResponseBody extends ResponseBody {
            List<Types> types;

            public class Types {
                String itemCode;
                String itemName;
                String isLeaf;
            }
        }
    }


    public static class GoodsTypeRequestBody extends RequestBody {
        String typeCode;

        public GoodsTypeRequestBody(String typeCode) {
            this.typeCode = typeCode;
        }
    }
}
