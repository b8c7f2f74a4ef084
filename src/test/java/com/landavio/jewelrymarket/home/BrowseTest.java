/*
 * Walks the browse paths reached from the home screen against goods seeded into the test store. It
 * covers the category grid to its sub-type tabs and sorting, a channel list paged to its end, and
 * a topic page whose JavaScript bridge opens a goods detail. The helpers bind RecyclerView cells
 * by hand, find sub-type fragments by their "Code" argument, and take the next started intent
 * either to build that activity or to read its goods id. Category codes nest as prefixes: goods
 * seeded under "0006010101" show in sub-type tab "000601" of category "0006".
 */
package com.landavio.jewelrymarket.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.landavio.dmbase.swipetoloadlayout.SwipeToLoadLayout;
import com.landavio.jewelrymarket.AppTest;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.APIHelper;
import com.landavio.jewelrymarket.home.ChannelGoods.ChannelGoodsActivity;
import com.landavio.jewelrymarket.home.GoodsDetail.GoodsDetailActivity;
import com.landavio.jewelrymarket.home.sort.SearchSortActivity;
import com.landavio.jewelrymarket.home.sort.SearchSortListFragment;
import com.landavio.jewelrymarket.home.sort.SortActivity;
import com.landavio.jewelrymarket.home.specialsubject.SpecialWebView;
import com.landavio.jewelrymarket.main.MainActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import marketserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BrowseTest extends AppTest {

    /** Binds cell i of a goods grid (recycle_searchlist cells) and returns it. */
    @SuppressWarnings("unchecked")
    static View cell(RecyclerView rv, int i) {
        RecyclerView.Adapter a = rv.getAdapter();
        // Builds a new holder of the position's view type and binds it without attaching it to the
        // RecyclerView, so any position can be read regardless of scrolling. Each call creates a
        // fresh view.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    static List<String> names(RecyclerView rv) {
        List<String> l = new ArrayList<String>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Binds every cell to collect its name, so each call costs one bind per item and
            // reflects the adapter's current order.
            l.add(HomeFeedTest.text(cell(rv, i), R.id.home_fragment_search_item_leftgoodsname));
        }
        return l;
    }

    static SearchSortListFragment tab(SearchSortActivity a, String code) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only fragments whose view exists count, so this returns null until the tab has been
            // created. The waitFor conditions below check for null before using the result.
            if (f instanceof SearchSortListFragment && code.equals(f.getArguments().getString("Code")) && f.getView() != null) {
                return (SearchSortListFragment) f;
            }
        }
        return null;
    }

    static RecyclerView tabList(SearchSortActivity a, String code) {
        return tab(a, code) == null ? null : (RecyclerView) tab(a, code).getView().findViewById(R.id.swipe_target);
    }

    static <T> T open(android.app.Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The raw Class cast satisfies buildActivity's Activity bound. The result is cast back to
        // T unchecked, after the class name has been asserted.
        return (T) Robolectric.buildActivity((Class) type, next).setup().get();
    }

    static long openedGoods(android.app.Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The goods id travels as a serializable Long under "goodsID".
        return (Long) next.getSerializableExtra("goodsID");
    }

    @Test
    public void categoryShowsSubTypeTabsAndTheirGoodsSorted() throws Exception {
        List<Store.Goods> stone = HomeFeedTest.seed("胸针钻", 2, "0006010101");
        Store.Goods jade = HomeFeedTest.seed("胸针翠", 1, "0006020201").get(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fragment_homepage_category).performClick();
        SortActivity sort = open(main, SortActivity.class);
        RecyclerView grid = (RecyclerView) sort.getSupportFragmentManager()
                .findFragmentById(R.id.activitysort_fragment_content).getView();
        // The category grid has 9 cells, and cell 6 is the brooch category.
        assertEquals(9, grid.getAdapter().getItemCount());
        View brooch = cell(grid, 6);
        assertEquals("胸针", HomeFeedTest.text(brooch, R.id.tv_goodsname));
        brooch.findViewById(R.id.recycle_content).performClick();
        // a sort button tapped before the sub-types arrive does nothing
        APIHelper.getInstance().getRequestQueue().stop();
        final SearchSortActivity a = open(sort, SearchSortActivity.class);
        HomeFeedTest.click(a.findViewById(R.id.bar_price));
        APIHelper.getInstance().getRequestQueue().start();
        assertEquals("0006", a.code);

        final ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tl_9)).getChildAt(0);
        // Waits until the tab strip has children and the first sub-type's list has goods.
        waitFor(() -> tabs.getChildCount() > 0 && tabList(a, "000601") != null
                && tabList(a, "000601").getAdapter().getItemCount() > 0);
        String[] titles = {"钻石", "翡翠", "珍珠", "无主石"};
        assertEquals(titles.length, tabs.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        RecyclerView first = tabList(a, "000601");
        assertTrue(names(first).contains("胸针钻1") && names(first).contains("胸针钻2"));
        // Goods seeded under sub-type 000602 stay out of tab 000601.
        assertTrue(!names(first).contains("胸针翠1"));

        // The first price tap orders by ascending price, so 胸针钻1 at 100 comes before 胸针钻2 at 200.
        // The second tap reverses that order.
        HomeFeedTest.click(a.findViewById(R.id.bar_price));
        waitFor(() -> names(tabList(a, "000601")).indexOf("胸针钻1") < names(tabList(a, "000601")).indexOf("胸针钻2"));
        HomeFeedTest.click(a.findViewById(R.id.bar_price));
        waitFor(() -> names(tabList(a, "000601")).indexOf("胸针钻1") > names(tabList(a, "000601")).indexOf("胸针钻2"));
        // The index is taken from the current descending order, so the click opens stone.get(1).
        int i = names(first).indexOf("胸针钻2");
        cell(first, i).findViewById(R.id.rl_searchlist_content).performClick();
        assertEquals(stone.get(1).id, openedGoods(a));

        tabs.getChildAt(1).performClick();
        waitFor(() -> tabList(a, "000602") != null && names(tabList(a, "000602")).contains("胸针翠1"));
        // Tapping tab 1 also moves the ViewPager to page 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) a.findViewById(R.id.vp)).getCurrentItem());
        // a sub-type with no goods says so
        tabs.getChildAt(2).performClick();
        // Status view 2 is the empty view, and it must carry the no-goods text exactly once.
        waitFor(() -> tab(a, "000603") != null && tab(a, "000603").getStatusView(2).isShown());
        ArrayList<View> empty = new ArrayList<View>();
        tab(a, "000603").getStatusView(2).findViewsWithText(empty, "没有找到相关商品", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, empty.size());
    }

    @Test
    public void channelListsItsGoodsPageByPageAndStopsAtTheEnd() throws Exception {
        // Seeds 11 goods in channel category 0007, one more than the 10 on a first page.
        List<Store.Goods> mine = HomeFeedTest.seed("频道手镯", 11, "0007040101");
        MainActivity main = HomeFeedTest.startMain();
        main.findViewById(R.id.ll_pd_2).performClick();
        final ChannelGoodsActivity a = open(main, ChannelGoodsActivity.class);
        final RecyclerView grid = (RecyclerView) a.findViewById(R.id.swipe_target);
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        // Newest first: 频道手镯11, priced 100 × 11, shows as "¥ 1100".
        assertEquals("频道手镯11", HomeFeedTest.text(cell(grid, 0), R.id.home_fragment_search_item_leftgoodsname));
        assertEquals("¥ 1100", HomeFeedTest.text(cell(grid, 0), R.id.home_fragment_search_item_leftprice));

        // Counts every on-sale, non-deleted 0007 goods in the shared store, including any seeded
        // elsewhere, so the expected total is not simply 11.
        int onSale = 0;
        for (Store.Goods g : sServer.store().goods.values()) {
            onSale += g.status == Store.GOODS_ON_SALE && !g.deleted && g.category.startsWith("0007") ? 1 : 0;
        }
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) a.findViewById(R.id.search_sort_list_swipetoloadlayout);
        while (!"没有更多商品了".equals(latestToast())) {
            final int before = grid.getAdapter().getItemCount();
            swipe.setLoadingMore(true);
            // Either more rows or the no-more toast ends the wait, so the final empty page still
            // lets the loop exit.
            waitFor(() -> grid.getAdapter().getItemCount() > before || "没有更多商品了".equals(latestToast()));
        }
        assertEquals(onSale, grid.getAdapter().getItemCount());
        assertTrue(names(grid).contains("频道手镯1"));

        cell(grid, 1).findViewById(R.id.rl_searchlist_content).performClick();
        // Cell 1 is the second newest, mine.get(9), named 频道手镯10.
        assertEquals(mine.get(9).id, openedGoods(a));
    }

    @Test
    public void topicPageListsItsGoodsAndItsBridgeOpensGoodsDetail() throws Exception {
        Store.Goods g = HomeFeedTest.seed("专题翡翠", 1, "0001020101").get(0);
        MainActivity main = HomeFeedTest.startMain();
        main.findViewById(R.id.special_2).performClick();
        SpecialWebView page = open(main, SpecialWebView.class);
        // The WebView is taken as the last child of the linear_webview container.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.linear_webview)).getChildAt(
                ((ViewGroup) page.findViewById(R.id.linear_webview)).getChildCount() - 1);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(System.getProperty("jewelrymarket.host") + "page/topic/2.html", url);
        // Fetches the topic page from the host and checks that it calls window.JavaToJs.intent
        // with the seeded goods id.
        try (InputStream in = new URL(url).openStream()) {
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(html.contains("window.JavaToJs.intent(" + g.id + ")"));
        }
        // Gets the interface registered under "JavaToJs" and calls its intent method by
        // reflection, with setAccessible, just as the page script would.
        Object bridge = shadowOf(web).getJavascriptInterface("JavaToJs");
        java.lang.reflect.Method intent = bridge.getClass().getMethod("intent", long.class);
        intent.setAccessible(true);
        intent.invoke(bridge, (long) g.id);
        assertEquals(g.id, openedGoods(page));
    }
}
