/*
 * List test fed by a network request. init and onRefresh each queue a TestAPI with APIHelper. On
 * success, TestAPI.onResponse turns the weatherinfo part of the TestResponseData into four
 * text-and-image rows with formatList, shows them with setData and ends the pull with stopPull. On
 * failure it sets the view status to 3. onLoadMore only shows a toast, and each TestListItem binds
 * one row's text and image.
 */
package com.landavio.jewelrymarket.test;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.base.api.BaseAPI;
import com.landavio.jewelrymarket.base.api.RequestBody;
import com.landavio.jewelrymarket.base.api.ResponseData;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.components.list.DefaultListFragment;

import java.util.ArrayList;
import java.util.List;

public class TestListFragment extends DefaultListFragment<TestListFragment.TestListItem> {
    private static final String TAG = "TestBaseListFragment";

    @Override
    protected void init(Bundle savedInstanceState) {
        // The first load uses the same request path as a pull-to-refresh.
        APIHelper.getInstance().putAPI(new TestAPI(this));
    }

    @Override
    protected TestListItem getListItem(int type) {
        return new TestListItem();
    }


    @Override
    protected void onRefresh() {
        APIHelper.getInstance().putAPI(new TestAPI(this));
    }

    @Override
    protected void onLoadMore() {
        // No request here, so loading more leaves the list as it is.
        showToast("onLoadMore");
    }



    /**
     * Request class whose response data is parsed into TestResponseData, with callbacks that
     * receive the owning TestListFragment.
     */
    private static class TestAPI extends BaseAPI<TestListFragment, TestRequestBody, TestResponseData> {

        protected TestAPI(TestListFragment context) {
            super(context);
        }

        @Override
        protected int getMethod() {
            return 0;
        }

        @Override
        protected String getAPIUrl() {
            // The system property "jewelrymarket.weatherUrl", when set, takes the place of the
            // built-in address.
            return System.getProperty("jewelrymarket.weatherUrl", "http://www.weather.com.cn/adat/cityinfo/101010100.html");
        }

        @Override
        protected TestRequestBody getRequestBody() {
            return null;
        }

        @Override
        protected String getRequestType() {
            return null;
        }

        @Override
        protected Class getResponseDataClazz() {
            return TestResponseData.class;
        }

        @Override
        protected void onResponse(TestListFragment v, TestResponseData testResponseData) {
            TestResponseData.Weatherinfo weatherinfo = testResponseData.weatherinfo;
            // Keeps the new rows in items before showing them; each response replaces the earlier
            // list instead of adding to it.
            v.items = v.formatList(weatherinfo);
            v.setData(v.items);
            // Ends the pull gesture once the data is on screen, whether the load came from init or
            // from onRefresh.
            v.stopPull();
        }

        @Override
        protected void onErrorResponse(TestListFragment testListFragment, int errorCode, String msg) {
            testListFragment.setCurrentViewStatus(3);
        }
    }

    private List<TestListItemData> items;

    /**
     * Builds exactly four rows: time, city, weather, and the temperature range. With temp1 "-2"
     * and temp2 "5", the last row reads "气温:    -2 ~ 5".
     */
    private List<TestListItemData> formatList(TestResponseData.Weatherinfo weatherinfo) {
        TestListItemData data;
        ArrayList<TestListItemData> items = new ArrayList<>();
        data = new TestListItemData("时间:    " + weatherinfo.ptime, "http://pic1.nipic.com/2009-02-06/200926232714558_2.jpg");
        items.add(data);
        data = new TestListItemData("城市:    " + weatherinfo.city, "http://www.gotoningbo.com/jqjd/gnlyjd/bj/201112/W020111209608441098517.jpg");
        items.add(data);
        data = new TestListItemData("天气:    " + weatherinfo.weather, "http://haoju.cn//data/images/xhupfiles/201402/1392989689704.jpg");
        items.add(data);
        data = new TestListItemData("气温:    " + weatherinfo.temp1 + " ~ " + weatherinfo.temp2, "http://pic17.nipic.com/20111104/3320946_210221072352_2.jpg");
        items.add(data);
        return items;
    }

    /**
     * Carries the parsed response; formatList reads only ptime, city, weather, temp1 and temp2
     * from weatherinfo.
     */
    static class TestResponseData extends ResponseData {
        public Weatherinfo weatherinfo;

        private static class Weatherinfo {
            public String city;
            public String cityid;
            public String temp1;
            public String temp2;
            public String weather;
            public String img1;
            public String img2;
            public String ptime;
        }
    }

    static class TestRequestBody extends RequestBody {
        String username;
        String password;
    }







    /**
     * Row view for the list: init finds the image and text views once, and bindData fills them for
     * each item.
     */
    static class TestListItem extends DefaultListFragment.BaseListItem<TestListItemData> {

        private TextView textView;
        private ImageView imageView;

        @Override
        public int getItemLayout() {
            return R.layout.test_view_listitem;
        }

        @Override
        public void init(View contentView) {
            imageView = (ImageView) contentView.findViewById(R.id.test_item_img);
            textView = (TextView) contentView.findViewById(R.id.test_item_text);
        }

        @Override
        public void bindData(TestListItemData t) {
            textView.setText(t.value);
            // ImageHelper's get is given the URL first and then the target view.
            ImageHelper.getInstance().get(t.imgUrl,imageView);
        }
    }


    /**
     * One row's label text and image URL, both fixed when it is constructed.
     */
    private class TestListItemData {
        private String value;
        private String imgUrl;

        private TestListItemData(String value, String url) {
            this.value = value;
            this.imgUrl = url;
        }
    }
}
