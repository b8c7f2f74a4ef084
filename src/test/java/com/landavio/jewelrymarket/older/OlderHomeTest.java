/*
 * Drives the older home tab inside a real MainActivity under Robolectric. Each test adds a
 * NewHomeFragment to the content view and idles the main looper so the tab's pager can attach its
 * pages. It then finds a page by type among the pager's child fragments. One test follows the
 * lower page's goods list through two taps on the price bar and checks the price order after each.
 * The other loads the upper page's tag grid and checks that tapping a tag starts a search carrying
 * that tag's name.
 */
package com.landavio.jewelrymarket.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.landavio.jewelrymarket.AppTest;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.home.HomeDownFragment;
import com.landavio.jewelrymarket.home.HomeFragment;
import com.landavio.jewelrymarket.home.HomeGridFragment;
import com.landavio.jewelrymarket.home.HomeUpFragment;
import com.landavio.jewelrymarket.home.HomeUpFragment.HomeUpResponseDate.HomeUpResponseBody.Tag;
import com.landavio.jewelrymarket.home.HomeFragment.HomeResponseData.HomeResponseBody.GoodsListEntity;
import com.landavio.jewelrymarket.home.NewHomeFragment;
import com.landavio.jewelrymarket.home.SearchActivity;
import com.landavio.jewelrymarket.main.MainActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The older home tab (NewHomeFragment), shown in MainActivity, which its fragments cast their host to. */
public class OlderHomeTest extends AppTest {

    @Test
    public void listShowsNewGoodsAndSortsByPrice() throws Exception {
        final String seller = newMobile();
        loginAs(seller);
        // Seeding happens before MainActivity is built, so the tab's first fetch can already
        // contain this goods, which the test expects as the first row.
        sServer.store().seedGoods(seller, "旧首页翡翠", 321, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewHomeFragment home = new NewHomeFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // The 100 ms idle lets the pager attach its child pages; down() and page() search the
        // pager's child fragment manager and throw if the page is not there yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        final HomeFragment list = down(home).mHomeFragment;
        waitFor(() -> list.getData() != null && !list.getData().isEmpty());
        assertEquals("旧首页翡翠", ((GoodsListEntity) list.getData().get(0)).goodsName);

        // The first price tap is awaited only until the top row is no longer the seeded goods.
        // assertSorted with -1 then needs every price to be no lower than the next, e.g. 321 then
        // 100 passes and 100 then 321 fails.
        down(home).getView().findViewById(R.id.bar_price).performClick();
        waitFor(() -> !"旧首页翡翠".equals(first(list).goodsName));
        assertSorted(list.getData(), -1);
        // The second tap reverses the order. The wait compares the first two prices, so the
        // ascending check runs only once the list starts in rising order.
        down(home).getView().findViewById(R.id.bar_price).performClick();
        waitFor(() -> first(list).goodsPrice <= ((GoodsListEntity) list.getData().get(1)).goodsPrice);
        assertSorted(list.getData(), 1);
    }

    @Test
    public void upperPageTagOpensASearchForIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewHomeFragment home = new NewHomeFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        final HomeUpFragment up = (HomeUpFragment) page(home, HomeUpFragment.class);
        final HomeGridFragment grid = (HomeGridFragment) up.getChildFragmentManager().findFragmentById(R.id.newhome_tab_grid);
        waitFor(() -> grid.getData() != null && !grid.getData().isEmpty());
        // A second idle after the grid data arrives lets posted UI work run before the tag cell is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // findViewById returns the first view with this id, which is why the extra is compared
        // with the grid's row at index 0.
        up.getView().findViewById(R.id.newhome_grid_item).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(((Tag) grid.getData().get(0)).tagName, search.getStringExtra("GOODSTYPE"));
    }

    private static GoodsListEntity first(HomeFragment list) {
        return (GoodsListEntity) list.getData().get(0);
    }

    /**
     * Multiplies Double.compare of each neighbouring pair by sign, so 1 checks ascending and -1
     * descending. Equal prices pass either way, and zero or one row passes without any check.
     */
    private static void assertSorted(List<?> rows, int sign) {
        for (int i = 1; i < rows.size(); i++) {
            double a = ((GoodsListEntity) rows.get(i - 1)).goodsPrice, b = ((GoodsListEntity) rows.get(i)).goodsPrice;
            assertTrue(sign * Double.compare(a, b) <= 0);
        }
    }

    private static HomeDownFragment down(NewHomeFragment home) {
        return (HomeDownFragment) page(home, HomeDownFragment.class);
    }

    /**
     * Returns the first child of the pager that is an instance of type. When none is attached, it
     * throws an AssertionError naming the type, so a missing page fails with a readable message.
     */
    private static Fragment page(NewHomeFragment home, Class<?> type) {
        for (Fragment f : home.vpFragment.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no home page " + type.getSimpleName());
    }
}
