/*
 * Covers the home tab of MainActivity: the goods feed with its counters and operation slots,
 * refresh and load-more paging, the error view with retry, and the unread-message dot. seed is
 * also used by BrowseTest. It registers a new seller and adds goods through the store's seedGoods,
 * so later entries are newer and come first in the feed. startMain builds MainActivity and waits
 * until the home list holds data, and the text, click and clickAndNext helpers act on views and
 * read the next started intent.
 */
package com.landavio.jewelrymarket.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.landavio.dmbase.swipetoloadlayout.SwipeToLoadLayout;
import com.landavio.jewelrymarket.AppTest;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.home.ChannelGoods.ChannelGoodsActivity;
import com.landavio.jewelrymarket.home.GoodsDetail.GoodsDetailActivity;
import com.landavio.jewelrymarket.home.homepage.HomePageListFragment;
import com.landavio.jewelrymarket.home.specialsubject.SpecialWebView;
import com.landavio.jewelrymarket.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import marketserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeFeedTest extends AppTest {

    /** A new seller with n goods on sale (named prefix1..prefixN, price 100*i), oldest first. */
    static List<Store.Goods> seed(String prefix, int n, String category) {
        String seller = newMobile();
        // Each call registers a new seller with the md5 of "123456", so seeds from different calls
        // never share a seller.
        sServer.store().addUser(seller, Store.md5("123456"));
        List<Store.Goods> l = new ArrayList<Store.Goods>();
        for (int i = 1; i <= n; i++) {
            l.add(sServer.store().seedGoods(seller, prefix + i, 100 * i, category));
        }
        return l;
    }

    static HomePageListFragment homeList(MainActivity main) {
        // Reaches through MainActivity's mMainViewPager field into the home page fragment's child
        // fragment manager.
        return (HomePageListFragment) main.mMainViewPager.mHomePageFragment.getChildFragmentManager()
                .findFragmentById(R.id.fragment_homepage_list);
    }

    static MainActivity startMain() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> homeList(main).getCount() > 0);
        return main;
    }

    static long id(HomePageListFragment list, int i) {
        // getData items are cast to GoodsListEntity to read their id, so a list holding other
        // entry types would fail here.
        return ((HomePageListFragment.HomePageResponseData.HomePageResponseBody.GoodsListEntity) list.getData().get(i)).id;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks and lets the main looper run (Butter Knife's click debounce resets there). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent clickAndNext(MainActivity main, View v) {
        v.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeFeedShowsOperationsAndGoodsOnSale() throws Exception {
        List<Store.Goods> goods = seed("首页商品", 2, "0001010101");
        Store.Goods top = goods.get(1);
        // Gives the newer goods 7 visits, one fan and one message, which show in the row as "7",
        // "1" and "1".
        top.visits = 7;
        top.fans.add(1);
        Store.GoodsMsg msg = new Store.GoodsMsg();
        msg.id = sServer.store().nextId();
        msg.goodsId = top.id;
        msg.content = "还在吗";
        sServer.store().goodsMsgs.put(msg.id, msg);

        MainActivity main = startMain();
        HomePageListFragment list = homeList(main);
        // The second seeded goods is newer and so leads the feed.
        assertEquals(top.id, id(list, 0));
        assertEquals(goods.get(0).id, id(list, 1));
        ListView lv = list.getListView();
        // Position getHeaderViewsCount() is the first goods row after the header views.
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals("【首页商品2】首页商品2", text(row, R.id.homefragment_item_tv_product));
        assertEquals("200", text(row, R.id.homefragment_item_tv_price));
        assertEquals("7", text(row, R.id.homefragment_item_tv_browse));
        assertEquals("1", text(row, R.id.homefragment_item_tv_leave));
        assertEquals("1", text(row, R.id.tv_collection));
        // With the default version record no update dialog is expected, which relies on
        // AppUpdateTest restoring it.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("notForce"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_homepage_top).getVisibility());

        // operations: 4 channels, 3 topics, the banner pager
        String[] channels = {"吊坠", "手镯", "戒指", "项链"};
        int[] labels = {R.id.tv_homeheader_1, R.id.tv_homeheader_2, R.id.tv_homeheader_3, R.id.tv_homeheader_4};
        for (int i = 0; i < 4; i++) {
            assertEquals(channels[i], text(main.getWindow().getDecorView(), labels[i]));
        }
        assertEquals("钻石专场", text(main.getWindow().getDecorView(), R.id.tv_special_1));
        assertEquals("翡翠专场", text(main.getWindow().getDecorView(), R.id.tv_special_2));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_header_3).getVisibility());
        ViewPager banner = (ViewPager) main.findViewById(R.id.HomeSecondFragment_fragment_banner);
        assertEquals(2, banner.getAdapter().getCount());

        String host = System.getProperty("jewelrymarket.host");
        // instantiateItem returns banner page 1's view, and clicking it opens topic 3 in
        // SpecialWebView.
        Intent next = clickAndNext(main, (View) banner.getAdapter().instantiateItem(banner, 1));
        assertEquals(SpecialWebView.class.getName(), next.getComponent().getClassName());
        assertEquals(host + "page/topic/3.html", next.getStringExtra("currUrl"));
        next = clickAndNext(main, main.findViewById(R.id.special_2));
        assertEquals("翡翠专场", next.getStringExtra("title"));
        assertEquals(host + "page/topic/2.html", next.getStringExtra("currUrl"));
        next = clickAndNext(main, main.findViewById(R.id.ll_pd_3));
        assertEquals(ChannelGoodsActivity.class.getName(), next.getComponent().getClassName());
        // Channel slot 3 opens the channel list for code "0001".
        assertEquals("0001", next.getStringExtra("code"));
        next = clickAndNext(main, row.findViewById(R.id.homefragment_item_all));
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Long.valueOf(top.id), next.getSerializableExtra("goodsID"));
    }

    @Test
    public void refreshAndLoadMorePageThroughTheGoods() throws Exception {
        List<Store.Goods> goods = seed("翻页商品", 12, "0002010101");
        MainActivity main = startMain();
        final HomePageListFragment list = homeList(main);
        // Of the 12 seeded goods the first page holds 10, newest first, so goods.get(11) leads.
        assertEquals(10, list.getCount());
        assertEquals(goods.get(11).id, id(list, 0));

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) main.findViewById(R.id.swipeToLoadLayout);
        swipe.setLoadingMore(true);
        waitFor(() -> list.getCount() > 10);
        // The second page holds the two oldest, at positions 10 and 11.
        assertEquals(goods.get(1).id, id(list, 10));
        assertEquals(goods.get(0).id, id(list, 11));

        ListView lv = list.getListView();
        lv.setSelection(15);
        main.findViewById(R.id.image_backTop).performClick();
        // Back-to-top selects the first data row, whose position equals the header count.
        assertEquals(lv.getHeaderViewsCount(), lv.getSelectedItemPosition());

        // Seeding one more goods before the refresh gives an item that must come first once the
        // refresh lands.
        final Store.Goods fresh = seed("刷新新品", 1, "0002010101").get(0);
        swipe.setRefreshing(true);
        waitFor(() -> id(list, 0) == fresh.id);
        assertEquals(10, list.getCount());
        // paging starts again after a refresh: the next page is page 2
        swipe.setLoadingMore(true);
        // After the refresh the order is fresh, then goods 11 down to 0. Page 1 is fresh plus
        // goods 11 to 3, so page 2 starts at goods.get(2), at position 10.
        waitForReplies();
        assertEquals(goods.get(2).id, id(list, 10));
    }

    @Test
    public void serverErrorShowsTheErrorViewAndRetryReloads() throws Exception {
        // While maintenance is set, the feed request fails, and the message is shown as a toast
        // with status view 3. The finally block clears it so the retry and other tests get normal
        // replies.
        sServer.store().maintenance = "系统维护中";
        final MainActivity main;
        final HomePageListFragment list;
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            list = homeList(main);
            waitFor(() -> list.getStatusView(3).getVisibility() == View.VISIBLE);
            assertEquals("系统维护中", latestToast());
            assertEquals(0, list.getCount());
        } finally {
            sServer.store().maintenance = null;
        }
        // The retry button inside the error view reloads the list. Afterwards status view 1 is
        // visible and the error view is gone.
        list.getStatusView(3).findViewById(R.id.base_fragment_tv_againloading).performClick();
        waitFor(() -> list.getCount() > 0);
        assertEquals(View.VISIBLE, list.getStatusView(1).getVisibility());
        assertEquals(View.GONE, list.getStatusView(3).getVisibility());
    }

    @Test
    public void unreadStationMessagesShowTheRedDot() throws Exception {
        Store.Goods g = seed("红点商品", 1, "0001010101").get(0);
        MainActivity first = startMain();
        // Logged out, the main screen shows no dot.
        assertEquals(View.GONE, first.findViewById(R.id.activitymain_have_message_icon).getVisibility());
        // Logs in as the seeded goods' seller, looked up by sellerId in the store's users map. A
        // fresh MainActivity then shows the dot.
        loginAs(sServer.store().users.get(g.sellerId).mobile);
        MainActivity main = startMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.activitymain_have_message_icon).getVisibility());
    }
}
