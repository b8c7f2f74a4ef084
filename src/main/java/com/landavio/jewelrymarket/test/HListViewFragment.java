/*
 * Test screen for a horizontal list. The activity only inflates test_activity_h_list_fragment and
 * reports its page to MobclickAgent on resume and pause. The nested TestFragment fills a
 * DefaultHListFragment with seven image paths under the storage root. Each row is a TestHListItem
 * that loads its path into an ImageView through ImageHelper. start opens the screen with an "info"
 * extra.
 */
package com.landavio.jewelrymarket.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavio.dmbase.storage.StorageUtils;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.base.img.ImageHelper;
import com.landavio.jewelrymarket.components.list.DefaultHListFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 水平 listview
 */
public class HListViewFragment extends BaseActivity {
    private static final String TAG = "HListViewFragment";

    @Override
    protected int getLayoutID() {
        return R.layout.test_activity_h_list_fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
    }

    /**
     * init builds the rows from local files and hands them to setData; every row uses the one
     * TestHListItem kind whatever the type.
     */
    public static class TestFragment extends DefaultHListFragment<TestHListItem> {

        private List<TestItemData> mTestList;

        @Override
        protected void init(Bundle savedInstanceState) {
            mTestList = fileData();
            setData(mTestList);
        }

        @Override
        protected TestHListItem getListItem(int type) {
            return new TestHListItem();
        }

        @Override
        protected View getList(View contentView) {
            // The fragment's whole content view serves as the list itself, so no child lookup is
            // done.
            return contentView;
        }

        /**
         * Builds seven entries whose url values are remote image addresses, in the same shape that
         * fileData returns.
         */
        private List<TestItemData> makeData() {
            List<TestItemData> mlist = new ArrayList<>();
            TestItemData data = new TestItemData("http://images.china.cn/attachement/jpg/site1000/20150126/001fd04cebf51630297e35.jpg");
            mlist.add(data);
            data = new TestItemData("http://images.china.cn/attachement/jpg/site1000/20150126/001fd04cebf5162fe2d45d.jpg");
            mlist.add(data);
            data = new TestItemData("http://images.china.cn/attachement/jpg/site1000/20150126/001fd04cebf5162fd33114.jpg");
            mlist.add(data);
            data = new TestItemData("http://images.china.cn/attachement/jpg/site1000/20150123/d43d7e14ddd1162c313737.jpg");
            mlist.add(data);
            data = new TestItemData("http://images.china.cn/attachement/jpg/site1000/20150115/001fd04cebf51621a6f503.jpg");
            mlist.add(data);
            data = new TestItemData("http://images.china.cn/attachement/jpg/site1000/20150108/d43d7e14ddd1161821ef22.jpg");
            mlist.add(data);
            data = new TestItemData("http://images.china.cn/attachement/jpg/site1000/20150108/d43d7e14ddd116183dff5d.jpg");
            mlist.add(data);
            return mlist;
        }


        /**
         * If getRootPath returns R, the paths run from R + "test/1.jpg" to R + "test/7.jpg".
         */
        private List<TestItemData> fileData() {
            List<TestItemData> mlist = new ArrayList<>();
            TestItemData data;
            String root = StorageUtils.getRootPath() + "test/";
            for (int i = 0; i < 7; i++) {
                // The parentheses add before concatenating: without them, i = 0 would give
                // "01.jpg" instead of "1.jpg".
                data = new TestItemData(root + (i + 1) + ".jpg");
                mlist.add(data);
            }
            return mlist;
        }
    }

    /**
     * One row's data; the constructor sets only url, which is either a remote address or a local
     * path.
     */
    private static class TestItemData {
        private String url;
        private String info;

        private TestItemData(String url) {
            this.url = url;
        }
    }

    private static class TestHListItem extends DefaultHListFragment.BaseListItem<TestItemData> {

        @Override
        public int getItemLayout() {
            return R.layout.test_view_h_listitem;
        }

        ImageView imageView;
        TextView textView;

        @Override
        public void init(View contentView) {
            // Views are looked up once per row here, and bindData reuses them for each item it
            // shows.
            imageView = (ImageView) contentView.findViewById(R.id.test_h_item_img);
            textView = (TextView) contentView.findViewById(R.id.test_h_item_text);
        }

        @Override
        public void bindData(TestItemData t) {
            // ImageHelper loads the entry's url into the row's image.
            ImageHelper.getInstance().load(imageView, t.url);
        }
    }


    /**
     * Puts info under the "info" extra and starts this activity from the given one.
     */
    public static void start(BaseActivity activity, String info) {
        Intent intent = new Intent(activity, HListViewFragment.class);
        intent.putExtra("info", info);
        activity.startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }
}
