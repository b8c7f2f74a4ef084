/*
 * Shows a paged list of goods from the "index" API and opens a goods detail screen from any row.
 * initContent queues the first request with the default ordering. When HomeAPI gets a response, it
 * stores the body in homeResponseData and calls setContent, which either replaces the list on
 * refresh or appends only new goods on load more. putAPI remembers the last orderBy and orderType,
 * so retries and later pages reuse them. The latest response also supplies the download URL for
 * the dialog's right button, and followGood flags matching goods as collected.
 */
package com.landavio.jewelrymarket.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.landavio.dmbase.debug.L;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.download.DownloadHelper;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.base.utils.Deduplication;
import com.landavio.jewelrymarket.base.utils.JMUtils;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.components.list.DefaultListFragment;
import com.landavio.jewelrymarket.home.GoodsDetail.GoodsDetailActivity;
import com.landavio.jewelrymarket.main.MainActivity;
import com.landavio.jewelrymarket.sale.Label;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends DefaultListFragment implements View.OnClickListener, DefaultDialog.IDefaultDialogClickListener {

    /**
     * Request codes carried by HomeAPI back to setContent: 1 replaces the list and 2 appends a
     * page.
     */
    public static final int REQUEST_REFRESH = 1;
    public static final int REQUEST_LOADMORE = 2;
    /**
     * Ordering last sent by initContent or putAPI, reused by load more and by the retry button.
     */
    private String mOrderBy;
    private String mOrderType;

    private static final boolean CHECK_UPDATE = false;

    @Override
    protected int getMode() {
        return 2;
    }

    @Override
    protected BaseListItem getListItem(int type) {
        return new HomeListItem(this);
    }

    /**
     * Only ends the pull gesture; no request is queued from here.
     */
    @Override
    protected void onRefresh() {
        stopPull();

    }

    /**
     * Asks for the page after those already held, with the same ordering: if getPageCount returns
     * 2, page 3 is requested.
     */
    @Override
    protected void onLoadMore() {
        putAPI(REQUEST_LOADMORE, getPageCount() + 1, mOrderBy, mOrderType);
        stopPull();
    }


    /**
     * Wires the error view's reload text to onClick, which resends a refresh.
     */
    @Override
    protected void initError(Bundle savedInstanceState, View errorView) {
        TextView mReLoad = (TextView) errorView.findViewById(R.id.base_fragment_tv_againloading);
        mReLoad.setOnClickListener(this);
    }

    /**
     * Sets the default ordering before queuing the first page-0 refresh, so the ordering fields
     * are non-null for any later putAPI call from load more or retry.
     */
    @Override
    protected void initContent(Bundle savedInstanceState, View contentView) {
        mOrderBy = "default";
        mOrderType = "desc";
        APIHelper.getInstance().putAPI(new HomeAPI(this, REQUEST_REFRESH, 0, "goodsList", false, mOrderBy, mOrderType));

        ListView view = ((ListView) contentView);
        super.initContent(savedInstanceState, contentView);
    }

    private void setEmpty(String str) {
        setCurrentViewStatus(2);
    }

    /**
     * Reads homeResponseData, so HomeAPI must store the response before calling this. When isEnd
     * is set, load more is hidden first. A refresh then replaces all rows, while a load more
     * appends goods matched by goodsID against those already shown, so a shifted page does not
     * repeat rows. Any other request code changes no data.
     */
    private void setContent(int RequestType) {
        if (homeResponseData.body.isEnd) {
            hideLoadMore();
        }
        if (RequestType == REQUEST_REFRESH) {
            setData(homeResponseData.body.goodsList);
        }
        if (RequestType == REQUEST_LOADMORE) {
            // append only the goods not already in the list
            addData(Deduplication.deduplicate(getData(),homeResponseData.body.goodsList));
        }
    }

    /**
     * Logs the message, which is null when the body was missing, and switches to view status 3.
     */
    private void setError(String msg) {
        L.e(msg);
        setCurrentViewStatus(3);
    }

    /**
     * Stores the ordering so later requests reuse it; pageNo is honoured only for load more, and
     * any other request type is sent as page 0.
     */
    public void putAPI(int requestType, int pageNo, String orderBy, String orderType) {
        mOrderBy = orderBy;
        mOrderType = orderType;
        if (requestType == REQUEST_LOADMORE) {
            APIHelper.getInstance().putAPI(new HomeAPI(this, requestType, pageNo, "goodsList", false, orderBy, orderType));
        } else {
            APIHelper.getInstance().putAPI(new HomeAPI(this, requestType, 0, "goodsList", false, orderBy, orderType));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry resends a page-0 refresh with the last ordering.
            case R.id.base_fragment_tv_againloading:
                putAPI(REQUEST_REFRESH, 0, mOrderBy, mOrderType);
                break;
        }
    }

    /**
     * The dialog's tag string decides the action: "false" only closes the dialog, "true" exits the
     * activity, and any other tag does nothing.
     */
    @Override
    public void onClickLeftBtn(DefaultDialog defaultDialog) {
        switch (defaultDialog.getTag()) {
            case "false":
                defaultDialog.dismiss();
                break;
            case "true":
                getBaseActivity().exit(true);
                break;
        }
    }

    /**
     * Sets isCollection on every row with the given goodsID in the list from getData, then passes
     * that same list back to setData.
     */
    public void followGood(long id) {
        List<HomeResponseData.HomeResponseBody.GoodsListEntity> mlist = getData();
        List<HomeResponseData.HomeResponseBody.GoodsListEntity> list = findTag(mlist, id);
        setData(list);
    }
    /**
     * Mutates the entities in place and returns the list it was given, not a copy; an id that
     * matches no row leaves the list unchanged.
     */
    private List<HomeResponseData.HomeResponseBody.GoodsListEntity> findTag(List<HomeResponseData.HomeResponseBody.GoodsListEntity> goodsList, long id) {
        for (int i = 0; i <= goodsList.size() - 1; i++) {
            if (goodsList.get(i).goodsID == id) {
                goodsList.get(i).isCollection = true;
            }
        }
        return goodsList;
    }

    /**
     * Starts the package download from the URL in the most recent response, then exits. This needs
     * homeResponseData with a non-null versionInfo, and each later load-more response replaces
     * that data.
     */
    @Override
    public void onClickRightBtn(DefaultDialog defaultDialog) {
        DownloadHelper.getInstance().download(homeResponseData.body.versionInfo.downUrl, "珍宝岛.apk", "珍宝岛");
        getBaseActivity().exit(true);
    }

    /**
     * Row view for one goods entity. The goodsID is stored as a view tag on both the picture and
     * the message count, so either click opens the detail screen for the goods this row currently
     * shows.
     */
    private class HomeListItem extends BaseListItem<HomeResponseData.HomeResponseBody.GoodsListEntity> implements View.OnClickListener {
        ImageView homefragment_item_iv_product;
        TextView homefragment_item_tv_user;
        TextView homefragment_item_tv_product;
        ImageView homefragment_item_iv_user;
        TextView homefragment_item_tv_price;
        TextView homefragment_item_tv_browse;
        TextView homefragment_item_tv_leave;

        private HomeFragment fragment;

        public HomeListItem(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getItemLayout() {
            return R.layout.home_homefragment_item;
        }

        @Override
        public void init(View contentView) {
            homefragment_item_iv_user = (ImageView) contentView.findViewById(R.id.homefragment_item_iv_user);
            homefragment_item_tv_user = (TextView) contentView.findViewById(R.id.homefragment_item_tv_user);
            homefragment_item_iv_product = (ImageView) contentView.findViewById(R.id.homefragment_item_iv_product);
            homefragment_item_tv_product = (TextView) contentView.findViewById(R.id.homefragment_item_tv_product);
            homefragment_item_tv_price = (TextView) contentView.findViewById(R.id.homefragment_item_tv_price);
            homefragment_item_tv_browse = (TextView) contentView.findViewById(R.id.homefragment_item_tv_browse);
            homefragment_item_tv_leave = (TextView) contentView.findViewById(R.id.homefragment_item_tv_leave);
            homefragment_item_tv_leave.setOnClickListener(this);
            homefragment_item_iv_product.setOnClickListener(this);
        }


        /**
         * A null entity leaves the row as it was. setTag autoboxes the id to Long, and the long
         * cast in onClick unboxes it.
         */
        @Override
        public void bindData(HomeResponseData.HomeResponseBody.GoodsListEntity t) {


            if (t != null) {

                homefragment_item_tv_product.setText(t.goodsName);
                homefragment_item_tv_user.setText(t.user.nickName);
                homefragment_item_tv_price.setText(JMUtils.priceConversion(t.goodsPrice));
                // visitTimes and goodsMsgTimes are Strings, so setText shows them as text; an int
                // here would be taken as a string resource id.
                homefragment_item_tv_browse.setText(t.visitTimes);
                homefragment_item_tv_leave.setText(t.goodsMsgTimes);
                homefragment_item_iv_product.setTag(R.id.tag_home_first, t.goodsID);
                homefragment_item_tv_leave.setTag(R.id.tag_home_second, t.goodsID);
                ImageHelper.getInstance().get(t.goodsPicUrl, homefragment_item_iv_product);
                ImageHelper.getInstance().get(t.user.icon, homefragment_item_iv_user,R.mipmap.head_no_login);

            }
        }

        /**
         * Converts server labels to sale Label objects with the side fixed to "right"; a null or
         * empty list gives null rather than an empty list.
         */
        private List<Label> labelChahge(List<HomeResponseData.HomeResponseBody.GoodsListEntity.Label> labelList) {
            if (labelList != null && labelList.size() != 0) {

                List<Label> mList = new ArrayList<Label>();
                for (int i = 0; i < labelList.size(); i++) {
                    HomeResponseData.HomeResponseBody.GoodsListEntity.Label hLabel = labelList.get(i);
                    Label label = new Label(hLabel.labelX, hLabel.labelY, hLabel.labelContent, "right");
                    mList.add(label);
                }
                return mList;
            }
            return null;
        }

        /**
         * Both click targets open GoodsDetailActivity with the row's goodsID and 0; the host
         * activity must be a MainActivity for the cast to succeed.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.homefragment_item_iv_product:
                    long id = (long) v.getTag(R.id.tag_home_first);
                    GoodsDetailActivity.start((MainActivity) HomeFragment.this.getActivity(), id, 0);
                    break;
                case R.id.homefragment_item_tv_leave:
                    long id2 = (long) v.getTag(R.id.tag_home_second);
                    GoodsDetailActivity.start((MainActivity) HomeFragment.this.getActivity(), id2, 0);
                    break;
            }
        }
    }


    /*请求参数*/
    public static class HomeRequestBody extends RequestBody {
        /**
         * Request parameters for the "index" call: page number, list type, the isNeed flag and the
         * ordering.
         */
        private int pageNo;
        private String type;
        private boolean isNeed;
        private String orderBy;
        private String orderType;

        public HomeRequestBody(int pageNo, String type, boolean isNeed, String orderBy, String orderType) {
            super();
            this.pageNo = pageNo;
            this.type = type;
            this.isNeed = isNeed;
            this.orderBy = orderBy;
            this.orderType = orderType;
        }
    }

    /**
     * One queued home request. requestType is kept only so onResponse can tell setContent whether
     * to replace or append.
     */
    public static class HomeAPI extends BaseAPI<HomeFragment, RequestBody, HomeResponseData> {
        private int requestType;
        private HomeRequestBody homeRequestBody;

        protected HomeAPI(HomeFragment baseFragment, int requestType, int pageNo, String type, boolean isNeed, String orderBy, String orderType) {
            super(baseFragment);
            this.requestType = requestType;
            homeRequestBody = new HomeRequestBody(pageNo, type, isNeed, orderBy, orderType);

        }

        @Override
        protected RequestBody getRequestBody() {
            return homeRequestBody;
        }

        @Override
        protected String getRequestType() {
            return "index";
        }

        @Override
        protected Class<HomeResponseData> getResponseDataClazz() {
            return HomeResponseData.class;
        }

        /**
         * A missing body is treated as an error with no message. Otherwise the response is stored
         * on the fragment before setContent runs, because setContent reads it from there.
         */
        @Override
        protected void onResponse(HomeFragment baseFragment, HomeResponseData responseData) {
            if (responseData.body == null) {
                baseFragment.setError(null);
            } else {
                if (responseData.body.versionInfo != null) {
                }
                baseFragment.homeResponseData = responseData;
                baseFragment.setContent(requestType);
            }
        }

        @Override
        protected void onErrorResponse(HomeFragment baseFragment, int errorCode, String msg) {
            baseFragment.setError(msg);
        }
    }


    /**
     * Last response that had a body; read by setContent and by onClickRightBtn.
     */
    private HomeResponseData homeResponseData;

    public static class HomeResponseData extends ResponseData<HomeResponseData.HomeResponseBody> {

        public static class HomeResponseBody extends ResponseBody {

            public List<GoodsListEntity> goodsList;
            public int pageNo;
            public int unreadMessageCount;
            public List<Banner> bannerList;
            public boolean isEnd;
            public VersionInfo versionInfo;

            /**
             * getMatchKey returns goodsID, so deduplication on load more compares goods by ID.
             */
            public static class GoodsListEntity implements  Deduplication.ILongMatch, Serializable {

                @Override
                public long getMatchKey() {
                    return goodsID;
                }

                public long goodsID;
                public String goodsName;
                public String goodsPicUrl;
                public String goodsDesc;
                public List<Label> labelList;
                public HomeUser user;
                public String visitTimes;
                public String goodsMsgTimes;
                public boolean isCollection;
                public Double goodsPrice;

                public static class Label {
                    private int labelX;
                    private int labelY;
                    private String labelContent;
                }

                public static class HomeUser {
                    public Long userID;
                    public String nickName;
                    public String icon;
                    public String mobile;
                }
            }

            //版本信息
            public static class VersionInfo {
                public String downUrl;
                public String version;
                public String versionDes;
                public boolean force;
            }

            public static class Banner {
                public String bannerDes;
                public String bannerLink;
                public String BannerUrl;
            }
        }
    }

    /*收藏请求参数*/
    public static class CollectionRequsetBody extends RequestBody {
        private long id;

        public CollectionRequsetBody(long id) {
            super();
            this.id = id;
        }
    }

    /*收藏请求*/
    public static class CollectionAPI extends BaseAPI<HomeFragment, RequestBody, CollectionResponseData> {
        CollectionRequsetBody collectionRequsetBody;

        /**
         * Sends the goods id as the only parameter of the "doCollectionGood" call.
         */
        protected CollectionAPI(HomeFragment baseFragment, long id) {
            super(baseFragment);
            collectionRequsetBody = new CollectionRequsetBody(id);
        }

        @Override
        protected RequestBody getRequestBody() {
            return collectionRequsetBody;
        }

        @Override
        protected String getRequestType() {
            return "doCollectionGood";
        }

        @Override
        protected Class<CollectionResponseData> getResponseDataClazz() {
            return CollectionResponseData.class;
        }

        @Override
        protected void onResponse(HomeFragment baseFragment, CollectionResponseData responseData) {
            if (responseData.head.resCode == 0) {
            }
        }

        /**
         * Failures are shown to the user as a toast with the server message.
         */
        @Override
        protected void onErrorResponse(HomeFragment baseFragment, int errorCode, String msg) {
            baseFragment.showToast(msg);
        }
    }

    /**
     * Collection responses define no body fields, so only the head is read.
     */
    public static class CollectionResponseData extends ResponseData<CollectionResponseData.CollectionResponseBody> {

        public static class CollectionResponseBody extends ResponseBody {
        }
    }
}
