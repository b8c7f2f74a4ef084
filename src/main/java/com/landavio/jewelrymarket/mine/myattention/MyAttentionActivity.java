/*
 * Shows the user's followed goods as a paged list and opens a goods detail screen when a row is
 * tapped. The activity only sets up the title bar, back handling and page tracking, and
 * AttentionListFragment drives the loading. The fragment keeps the current page in mPage and
 * queues each request through APIHelper as a WishListAPI, tagged as either a refresh or a
 * load-more. WishListAPI receives the reply and either hands the body to setContent, which
 * replaces or appends rows and toggles the load-more footer, or rolls the page counter back after
 * a failed load-more.
 */
package com.landavio.jewelrymarket.mine.myattention;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavio.dmbase.activity.AbsBaseListFragment;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.base.utils.Deduplication;
import com.landavio.jewelrymarket.base.utils.JMUtils;
import com.landavio.jewelrymarket.components.list.DefaultListFragment;
import com.landavio.jewelrymarket.components.title.TitleFragment;
import com.landavio.jewelrymarket.home.GoodsDetail.GoodsDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 我的关注: 收藏的商品列表
 */
public class MyAttentionActivity extends BaseActivity implements View.OnClickListener {
    private TitleFragment mTitleFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.mine_activity_myattention;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        mTitleFragment = (TitleFragment) findFragmentById(R.id.activitymyattention_fragment_title);
        mTitleFragment.setTitle("我的关注");
        mTitleFragment.setRightInVisible(false);
        // The back view comes from the title fragment's layout but is looked up through the
        // activity, and findViewById returns the first match, so this id must be unique in the
        // whole view tree; clicks on it end up in onClick below.
        findViewById(R.id.components_title_titlefragment_imageview_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.components_title_titlefragment_imageview_back) {
            finish();
        }
    }

    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, MyAttentionActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed here and in onPause, so each page start has a matching page
        // end.
        MobclickAgent.onPageStart("MyAttentionActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyAttentionActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * 关注列表, 由布局中的fragment标签创建
     */
    public static class AttentionListFragment extends DefaultListFragment {
        /**
         * Each WishListAPI carries one of these two values, and the value decides whether its
         * response replaces the list or is appended to it.
         */
        private static final int REQUEST_REFRESH = 1;
        private static final int REQUEST_LOADMORE = 2;
        /**
         * Page number of the most recent request, starting at 1; a load-more raises it before
         * sending, and a failed load-more may lower it again.
         */
        private int mPage = 1;

        @Override
        protected int getMode() {
            return 3;
        }

        @Override
        protected BaseListItem getListItem(int viewType) {
            return new AttentionListItem();
        }

        @Override
        public void onResume() {
            super.onResume();
            //每次回到本页都重新加载, 在详情页取消的关注随之消失
            setCurrentViewStatus(0);
            mPage = 1;
            APIHelper.getInstance().putAPI(new WishListAPI(this, mPage, REQUEST_REFRESH));
        }

        @Override
        protected void onRefresh() {
            mPage = 1;
            // A refresh always restarts at page 1, and its rows replace the whole list when the
            // reply arrives.
            APIHelper.getInstance().putAPI(new WishListAPI(this, mPage, REQUEST_REFRESH));
            stopPull();
        }

        @Override
        protected void onLoadMore() {
            // The pre-increment makes the request carry the new page. For example, with page 1
            // shown, mPage becomes 2 and page 2 is requested; if that fails, onErrorResponse sets
            // mPage back to 1, so the next load-more asks for page 2 again.
            APIHelper.getInstance().putAPI(new WishListAPI(this, ++mPage, REQUEST_LOADMORE));
        }

        @Override
        protected void onItemClick(AbsBaseListFragment.AbsListItem listItem, int position) {
            super.onItemClick(listItem, position);
            // The position is used as an index into the fragment's own data, so rows and data must
            // keep the same order; the cast matches the GoodsEntity lists that setContent passes
            // to setData and addData.
            WishListResponseData.WishListResponseBody.GoodsEntity goods =
                    (WishListResponseData.WishListResponseBody.GoodsEntity) getData().get(position);
            GoodsDetailActivity.start((BaseActivity) getActivity(), goods.id, 0);
        }

        /**
         * Applies one reply. A refresh replaces the rows, or sets view status 2 when there are no
         * goods; a load-more appends. In both cases the footer then follows isEnd and the pull
         * indicator is stopped.
         */
        private void setContent(WishListResponseData.WishListResponseBody body, int requestType) {
            if (requestType == REQUEST_REFRESH) {
                // A null list and an empty list are handled the same way, so a first page without
                // goodsList counts as empty.
                if (body.goodsList == null || body.goodsList.isEmpty()) {
                    setCurrentViewStatus(2);
                } else {
                    setData(body.goodsList);
                }
            } else if (body.goodsList != null) {
                // Before they are appended, new rows pass through Deduplication.deduplicate
                // together with the rows already shown, and GoodsEntity supplies its id as the
                // match key. A null list appends nothing, but isEnd is still applied below.
                addData(Deduplication.deduplicate(getData(), body.goodsList));
            }
            // isEnd is read for both kinds of request, so one flag controls the footer no matter
            // how the page arrived.
            if (body.isEnd) {
                hideLoadMore();
            } else {
                showLoadMore();
            }
            stopPull();
        }

        /**
         * Because the class is static, it holds no hidden reference to the fragment. The fragment
         * is given to BaseAPI and comes back as the first argument of each callback.
         */
        private static class WishListAPI extends BaseAPI<AttentionListFragment, WishListRequestBody, WishListResponseData> {
            /**
             * Kept so the error handler can compare the page it asked for with the fragment's
             * current mPage.
             */
            private WishListRequestBody mRequestBody;
            private int mRequestType;

            protected WishListAPI(AttentionListFragment fragment, int page, int requestType) {
                super(fragment);
                mRequestBody = new WishListRequestBody(page);
                mRequestType = requestType;
            }

            @Override
            protected WishListRequestBody getRequestBody() {
                return mRequestBody;
            }

            @Override
            protected String getRequestType() {
                return "wishList";
            }

            @Override
            protected Class<WishListResponseData> getResponseDataClazz() {
                return WishListResponseData.class;
            }

            @Override
            protected void onResponse(AttentionListFragment fragment, WishListResponseData data) {
                // A missing body sets view status 3 for both kinds of request, the same status a
                // failed refresh gets.
                if (data.body == null) {
                    fragment.setCurrentViewStatus(3);
                } else {
                    fragment.setContent(data.body, mRequestType);
                }
            }

            @Override
            protected void onErrorResponse(AttentionListFragment fragment, int errorCode, String msg) {
                fragment.showToast(msg);
                fragment.stopPull();
                // On failure, only a refresh changes the view status; a failed load-more leaves
                // the rows already shown in place.
                if (mRequestType == REQUEST_REFRESH) {
                    fragment.setCurrentViewStatus(3);
                } else if (fragment.mPage == mRequestBody.page) {
                    fragment.mPage--;
                }
            }
        }
    }

    public static class AttentionListItem extends DefaultListFragment.BaseListItem<WishListResponseData.WishListResponseBody.GoodsEntity> {
        private ImageView mImageView;
        private TextView mTextView_name;
        private TextView mTextView_price;

        @Override
        public int getItemLayout() {
            return R.layout.mine_activity_myattention_item;
        }

        @Override
        public void init(View contentView) {
            mImageView = (ImageView) contentView.findViewById(R.id.myattention_item_iv_pic);
            mTextView_name = (TextView) contentView.findViewById(R.id.myattention_item_tv_name);
            mTextView_price = (TextView) contentView.findViewById(R.id.myattention_item_tv_price);
        }

        @Override
        public void bindData(WishListResponseData.WishListResponseBody.GoodsEntity goods) {
            mTextView_name.setText(goods.goodName);
            // directPrice is a double and goes through JMUtils.priceConversionInt before it is
            // shown.
            mTextView_price.setText(JMUtils.priceConversionInt(goods.directPrice));
            // ImageHelper loads the picture from goods.hostGragp into this row's ImageView.
            ImageHelper.getInstance().get(goods.hostGragp, mImageView);
        }
    }

    public static class WishListRequestBody extends RequestBody {
        /**
         * WishListAPI.onErrorResponse reads this back to check it against the fragment's mPage.
         */
        int page;

        public WishListRequestBody(int page) {
            this.page = page;
        }
    }

    public static class WishListResponseData extends ResponseData<WishListResponseData.WishListResponseBody> {
        public static class WishListResponseBody extends ResponseData.ResponseBody {
            public List<GoodsEntity> goodsList;
            /**
             * Present on every page: true hides the load-more footer and false shows it.
             */
            public boolean isEnd;

            //与首页商品行同形
            public static class GoodsEntity implements Deduplication.ILongMatch {
                public Long id;
                public String goodName;
                public double directPrice;
                public String hostGragp;

                @Override
                public long getMatchKey() {
                    // Unboxes the Long id, so an entity with a null id throws NullPointerException
                    // when it is matched.
                    return id;
                }
            }
        }
    }
}
