/*
 * Shows the top home page: a search entry, three tag shortcuts, a banner pager and a tag grid,
 * with the banner and grid filled from one "index" request. init finds the two child fragments by
 * id and then queues a HomeUPAPI with APIHelper. When the reply arrives, onResponse pushes
 * bannerList into the banner fragment and tagList into the grid fragment, so init must have set
 * both fields before then. Every click method and init cast the host activity to MainActivity, so
 * the fragment must be hosted there.
 */
package com.landavio.jewelrymarket.home;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseFragment;
import com.landavio.jewelrymarket.main.MainActivity;
import com.landavio.jewelrymarket.main.MainViewPager;
import com.landavio.jewelrymarket.sale.SaleActivity;

import java.util.List;

public class HomeUpFragment extends BaseFragment {

    /**
     * Opens search and passes an empty string as its second argument.
     */
    @OnClick(R.id.homeup_fragment_ed_search)
    public void startToSearch() {
        SearchActivity.start((MainActivity) getBaseActivity(),"");
    }

    @OnClick(R.id.newhome_tag_tosale)
    public void startToSale() {
        SaleActivity.startSaleAcitvity((MainActivity) getBaseActivity());
    }

    /**
     * Moves MainActivity's pager to index 1. startToMakeOver below goes to the same index.
     */
    @OnClick(R.id.newhome_tag_tocheck)
    public void startToCheck() {
        ((MainActivity) getBaseActivity()).setCurrentPage(1,true);
    }

    @OnClick(R.id.newhome_tag_tomakeover)
    public void startToMakeOver() {
        ((MainActivity) getBaseActivity()).setCurrentPage(1,true);
    }

    /**
     * Both child fragments are set in init and written to by HomeUPAPI.onResponse.
     */
    AutoScollViewPagerFragment mFragment;
    HomeGridFragment gFragment;
    MainViewPager mainViewPager;

    @Override
    protected int getLayoutID() {
        return R.layout.newhome_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // These casts throw if the layout places a different fragment type at these ids.
        mFragment = (AutoScollViewPagerFragment) findChildFragmentById(R.id.home_fragment_banner);
        gFragment = (HomeGridFragment) findChildFragmentById(R.id.newhome_tab_grid);
        mainViewPager=((MainActivity)getBaseActivity()).mMainViewPager;
        // Asks for page 0 of type "unGoodsList" with isNeed true, sorted "default" "desc". These
        // values end up in the HomeUpRequest that getRequestBody returns.
        APIHelper.getInstance().putAPI(new HomeUPAPI(this, 0, "unGoodsList", true, "default", "desc"));
    }

    /**
     * Typed reply to the index request. Its body carries bannerList for the banner pager and
     * tagList for the grid.
     */
    public static class HomeUpResponseDate extends ResponseData<HomeUpResponseDate.HomeUpResponseBody> {
        public static class HomeUpResponseBody extends ResponseData.ResponseBody {
            public List<Banner> bannerList;
            public List<Tag> tagList;

            public static class Banner {
                public String bannerLink;
                public String bannerUrl;
                public String bannerDes;
            }

            public static class Tag {
                public String tagName;
                public String tagPicUrl;
            }
        }
    }

    /**
     * Holds paging, list type, a flag and sort field and direction. This object is returned as the
     * request body of HomeUPAPI.
     */
    public static class HomeUpRequest extends RequestBody {
        private int pageNO;
        private String type;
        private boolean isNeed;
        private String orderBy, orderType;

        public HomeUpRequest(int pageNO, String type, boolean isNeed, String orderBy, String orderType) {
            this.pageNO = pageNO;
            this.type = type;
            this.isNeed = isNeed;
            this.orderBy = orderBy;
            this.orderType = orderType;
        }
    }

    /**
     * Links the index request to a HomeUpFragment. The callbacks receive that fragment as h and
     * fill its child fragments.
     */
    public static class HomeUPAPI extends BaseAPI<HomeUpFragment, RequestBody, HomeUpResponseDate> {

        private HomeUpRequest homeUpRequest;
        private int pageNO;
        private String type;
        private boolean isNeed;
        private String orderBy, orderType;

        protected HomeUPAPI(HomeUpFragment homeFragment, int pageNO, String type, boolean isNeed, String orderBy, String orderType) {
            super(homeFragment);
            // Only homeUpRequest keeps the arguments. It is built once here and returned by every
            // getRequestBody call.
            homeUpRequest = new HomeUpRequest(pageNO, type, isNeed, orderBy, orderType);
        }

        @Override
        protected RequestBody getRequestBody() {
            return homeUpRequest;
        }

        @Override
        protected String getRequestType() {
            return "index";
        }

        @Override
        protected Class<HomeUpResponseDate> getResponseDataClazz() {
            return HomeUpResponseDate.class;
        }

        /**
         * Empty, so on error the banner and grid keep what they already show.
         */
        @Override
        protected void onErrorResponse(HomeUpFragment h, int error, String msg) {

        }

        @Override
        protected void onResponse(HomeUpFragment h, HomeUpResponseDate response) {
            // A null response leaves both child fragments unchanged. Otherwise each list is handed
            // over as is.
            if (response != null) {
                h.mFragment.setmViewPager(response.body.bannerList);
                h.gFragment.setData(response.body.tagList);
            }
        }
    }
}
