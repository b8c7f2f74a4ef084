/*
 * Drives the goods search screen end to end under Robolectric against the test server's store.
 * openSearch opens the screen the way a user does, from the home tab's search box, and results and
 * row reach into its result fragment and list adapter so that assertions can read bound rows. One
 * test seeds goods and follows a keyword search through paging, price sorting and opening a goods
 * detail. The other covers an empty keyword, a keyword with no matches, and a search started from
 * a hot word.
 */
package com.landavio.jewelrymarket.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.landavio.dmbase.components.flowlayout.TextFlowLayout;
import com.landavio.jewelrymarket.AppTest;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.home.GoodsDetail.GoodsDetailActivity;
import com.landavio.jewelrymarket.main.MainActivity;

import java.util.List;

import marketserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchTest extends AppTest {

    /** The search screen, opened from the home tab's search box. */
    static SearchActivity openSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fragment_homepage_search).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Opened from the home tab, the search carries an empty GOODSTYPE extra, and that same
        // intent is used to build SearchActivity.
        assertEquals("", next.getStringExtra("GOODSTYPE"));
        return Robolectric.buildActivity(SearchActivity.class, next).setup().get();
    }

    static SearchFragment results(SearchActivity a) {
        return (SearchFragment) a.getSupportFragmentManager().findFragmentById(R.id.home_activity_fragment_search);
    }

    /** Row i of the result list (two goods a row), bound. */
    static View row(SearchActivity a, int i) {
        ListView lv = results(a).getListView();
        // Adapter positions count the list's header views first, so i is shifted past them. A null
        // convertView makes the adapter inflate and bind a fresh row.
        return lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv);
    }

    static String cell(View row, int id) {
        return HomeFeedTest.text(row, id);
    }

    @Test
    public void keywordSearchFindsMatchingGoodsPagesAndSortsByPrice() throws Exception {
        List<Store.Goods> goods = HomeFeedTest.seed("蜜蜡手串", 12, "0004030201");
        final SearchActivity a = openSearch();
        final SearchFragment f = results(a);
        final TextFlowLayout hot = (TextFlowLayout) a.findViewById(R.id.home_activity_search_hotwords);
        // The screen is only used once its six hot words have appeared.
        waitFor(() -> hot.getChildCount() == 6);

        ((EditText) a.findViewById(R.id.home_activity_search_edittext_edit)).setText("蜜蜡手串");
        HomeFeedTest.click(a.findViewById(R.id.home_activity_search_iv_seacchicon));
        // The first page fills five rows, which is up to ten goods at two a row, and the no-result
        // view stays hidden.
        waitFor(() -> f.getCount() == 5);
        assertEquals(View.GONE, a.findViewById(R.id.home_activity_search_nosearch).getVisibility());

        ListView lv = f.getListView();
        ListAdapter adapter = lv.getAdapter();
        // The adapter's last view is the load-more footer. Clicking it fetches the next page,
        // which gives six rows for the twelve seeded goods.
        HomeFeedTest.click(adapter.getView(adapter.getCount() - 1, null, lv));
        waitFor(() -> f.getCount() == 6);
        View more = adapter.getView(adapter.getCount() - 1, null, lv);
        HomeFeedTest.click(more);
        // A further click finds nothing left, so the footer collapses to zero height and the row
        // count stays at six.
        assertEquals(0, more.getLayoutParams().height);
        assertEquals(6, f.getCount());

        HomeFeedTest.click(a.findViewById(R.id.bar_price));
        // Sorting by price reloads from the first page, so the count drops back to five. The
        // assertions expect descending order first: the 1200 goods, whose name ends in 12, on the
        // left and the 1100 goods on the right.
        waitFor(() -> f.getCount() == 5 && cell(row(a, 0), R.id.home_fragment_search_item_leftprice).equals("¥ 1200"));
        assertEquals("¥ 1100", cell(row(a, 0), R.id.home_fragment_search_item_rightprice));
        assertEquals("蜜蜡手串12", cell(row(a, 0), R.id.home_fragment_search_item_leftgoodsname));
        HomeFeedTest.click(a.findViewById(R.id.bar_price));
        // A second click flips the sort to ascending, which puts 100 on the left and 200 on the
        // right.
        waitFor(() -> cell(row(a, 0), R.id.home_fragment_search_item_leftprice).equals("¥ 100"));
        assertEquals("¥ 200", cell(row(a, 0), R.id.home_fragment_search_item_rightprice));

        // The test expects the right cell of the first ascending row to be goods.get(1). Its
        // detail screen receives that id as a Long under goodsID.
        row(a, 0).findViewById(R.id.home_search_right_content).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Long.valueOf(goods.get(1).id), next.getSerializableExtra("goodsID"));
    }

    @Test
    public void hotWordSearchesAndEmptyKeywordOrResultSaySo() throws Exception {
        final SearchActivity a = openSearch();
        final SearchFragment f = results(a);
        HomeFeedTest.click(a.findViewById(R.id.home_activity_search_iv_seacchicon));
        // With an empty keyword, the search icon only shows a prompt toast and starts no other
        // screen.
        assertEquals("请输入您要搜索的商品名称", latestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        ((EditText) a.findViewById(R.id.home_activity_search_edittext_edit)).setText("没有这种货");
        HomeFeedTest.click(a.findViewById(R.id.home_activity_search_iv_seacchicon));
        // A keyword with no matches ends with the fragment's status view 2 visible.
        waitFor(() -> f.getStatusView(2).getVisibility() == View.VISIBLE);

        // A second screen is opened so that the hot-word flow starts from a fresh search.
        final SearchActivity b = openSearch();
        final TextFlowLayout hot = (TextFlowLayout) b.findViewById(R.id.home_activity_search_hotwords);
        waitFor(() -> hot.getChildCount() == 6);
        // Tapping the hot word at index 1 copies its text into the search box and runs the search,
        // so results arrive without pressing the icon.
        HomeFeedTest.click(hot.getChildAt(1));
        assertEquals("翡翠", ((EditText) b.findViewById(R.id.home_activity_search_edittext_edit)).getText().toString());
        waitFor(() -> results(b).getCount() > 0);
        ((EditText) b.findViewById(R.id.home_activity_search_edittext_edit)).setText("没有这种货");
        // Typing over a hot-word result and searching again replaces the results with the no-match
        // status view.
        HomeFeedTest.click(b.findViewById(R.id.home_activity_search_iv_seacchicon));
        waitFor(() -> results(b).getStatusView(2).getVisibility() == View.VISIBLE);
    }
}
