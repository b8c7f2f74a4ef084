/*
 * Checks favouriting goods from the home feed and from the detail screen. It covers the store's
 * fans set, the counters and labels each screen shows, and the result the detail screen hands back
 * to the home row. It also covers the My favourites list and the login prompt when no one is
 * logged in. Goods and detail screens come from GoodsDetailTest's helpers, and GoodsDetailTest in
 * turn uses the home-feed helpers defined here. The main screen is built before the test logs in,
 * where it logs in at all.
 */
package com.landavio.jewelrymarket.goods;

import static com.landavio.jewelrymarket.goods.GoodsDetailTest.goods;
import static com.landavio.jewelrymarket.goods.GoodsDetailTest.openDetail;
import static com.landavio.jewelrymarket.goods.GoodsDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.landavio.jewelrymarket.AppTest;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.components.dialog.DefaultDialog;
import com.landavio.jewelrymarket.home.GoodsDetail.GoodsDetailActivity;
import com.landavio.jewelrymarket.home.homepage.HomePageListFragment;
import com.landavio.jewelrymarket.login.LoginActivity;
import com.landavio.jewelrymarket.main.MainActivity;
import com.landavio.jewelrymarket.mine.myattention.MyAttentionActivity;

import marketserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class FavouritesTest extends AppTest {

    static HomePageListFragment homeList(MainActivity main) {
        // The home list fragment sits in the home page fragment's child fragment manager, which is
        // reached through the main pager.
        return (HomePageListFragment) main.mMainViewPager.mHomePageFragment.getChildFragmentManager()
                .findFragmentById(R.id.fragment_homepage_list);
    }

    /** The home feed's first row (the newest goods), once loaded. */
    static View firstHomeRow(MainActivity main) throws Exception {
        final HomePageListFragment list = homeList(main);
        waitFor(() -> list.getCount() > 0);
        ListView lv = list.getListView();
        // Position getHeaderViewsCount() skips the headers, and getView builds a new row from the
        // adapter's current data, so each call returns a separate view.
        return lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
    }

    static void clickDialog(BaseActivity a, String tag, int button) {
        // A tag with no fragment under it leaves d null, and the next line then throws
        // NullPointerException.
        DefaultDialog d = (DefaultDialog) a.getSupportFragmentManager().findFragmentByTag(tag);
        d.getView().findViewById(button).performClick();
    }

    @Test
    public void favouriteOnDetailShowsInMyFavouritesUntilUnfavourited() throws Exception {
        // A goods item priced 880 with two pictures; as the newest goods, it becomes the first
        // home row.
        final Store.Goods g = goods(newMobile(), "关注测试吊坠", 880, 0, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final Store.User me = loginAs(newMobile());
        firstHomeRow(main).findViewById(R.id.homefragment_item_all).performClick();
        // The row starts the detail for a result, and this same intent is later used to deliver
        // that result back.
        Intent toDetail = shadowOf(main).getNextStartedActivityForResult().intent;
        final GoodsDetailActivity detail = openDetail(toDetail);
        assertEquals("0", text(detail, R.id.GoodsDetailSecondFragment_tv_collection_number));

        detail.findViewById(R.id.GoodsDetailSecondFragment_linear_follow).performClick();
        waitFor(() -> "1".equals(text(detail, R.id.GoodsDetailSecondFragment_tv_collection_number)));
        assertEquals("关注成功", latestToast());
        assertEquals("已关注", text(detail, R.id.GoodsDetailSecondFragment_tv_follow));
        // fans is a field of the store's goods object, so this checks the server-side state
        // directly.
        assertTrue(g.fans.contains(me.id));
        // back hands the new state to the home row
        detail.onBackPressed();
        // Robolectric does not pass results between activities built separately, so the detail's
        // result code and data are handed to main by hand.
        shadowOf(main).receiveResult(toDetail,
                shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // A freshly built row shows 1, so the home adapter's own data took the result.
        assertEquals("1", text(firstHomeRow(main), R.id.tv_collection));

        // The mine tab is opened first, and the intent started by its My favourites entry is used
        // to build the favourites screen.
        main.findViewById(R.id.activitymain_radiobtn_mine).performClick();
        main.findViewById(R.id.fragmentminemain_layout_myattention).performClick();
        ActivityController<MyAttentionActivity> mine = Robolectric.buildActivity(MyAttentionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        final MyAttentionActivity.AttentionListFragment list = (MyAttentionActivity.AttentionListFragment) mine.get()
                .getSupportFragmentManager().findFragmentById(R.id.activitymyattention_fragment_content);
        waitFor(() -> list.getCount() == 1);
        ListView lv = list.getListView();
        // at rest, the pull header and the ended list's load-more footer take no room
        assertEquals(0, lv.getChildAt(0).getHeight());
        assertEquals(0, lv.getChildAt(lv.getChildCount() - 1).getHeight());
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals("关注测试吊坠", text(row, R.id.myattention_item_tv_name));
        // Clicking the row opens the detail with the goods id as a long extra.
        lv.performItemClick(row, lv.getHeaderViewsCount(), 0);
        Intent open = shadowOf(mine.get()).getNextStartedActivity();
        assertEquals(g.id, open.getLongExtra("goodsID", 0));

        final GoodsDetailActivity again = openDetail(open);
        assertEquals("已关注", text(again, R.id.GoodsDetailSecondFragment_tv_follow));
        again.findViewById(R.id.GoodsDetailSecondFragment_linear_follow).performClick();
        waitFor(() -> "0".equals(text(again, R.id.GoodsDetailSecondFragment_tv_collection_number)));
        assertEquals("关注取消成功", latestToast());
        assertFalse(g.fans.contains(me.id));
        // After pause and resume, the list is expected to show status view 2, since its only
        // favourite was just removed.
        mine.pause().resume();
        waitFor(() -> list.getStatusView(2).getVisibility() == View.VISIBLE);
    }

    @Test
    public void homeRowHeartFavouritesAndUnfavourites() throws Exception {
        final Store.Goods g = goods(newMobile(), "首页关注手链", 300, 0, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Store.User me = loginAs(newMobile());
        View row = firstHomeRow(main);
        row.findViewById(R.id.homefragment_item_iv_love).performClick();
        // The counter turns to 1 at once, before the success toast from the server reply is
        // awaited.
        assertEquals("1", text(row, R.id.tv_collection));
        waitFor(() -> "关注成功".equals(latestToast()));
        assertTrue(g.fans.contains(me.id));
        row.findViewById(R.id.homefragment_item_iv_love).performClick();
        // After unfavouriting, the counter shows the label 关注 instead of a 0.
        assertEquals("关注", text(row, R.id.tv_collection));
        waitFor(() -> "取消关注成功".equals(latestToast()));
        assertFalse(g.fans.contains(me.id));
    }

    @Test
    public void loggedOutFavouriteAsksToLogIn() throws Exception {
        Store.Goods g = goods(newMobile(), "未登录关注", 100, 0, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        firstHomeRow(main).findViewById(R.id.homefragment_item_iv_love).performClick();
        // Without a login, the home heart starts LoginActivity directly, while the detail screen
        // shows a confirmation dialog first.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        GoodsDetailActivity detail = openDetail(new Intent().putExtra("goodsID", (long) g.id));
        detail.findViewById(R.id.GoodsDetailSecondFragment_linear_follow).performClick();
        // Idling the main looper lets the dialog fragment tagged follow be added before it is
        // looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("您还没有登录，请先登录", text(((DefaultDialog) detail.getSupportFragmentManager()
                .findFragmentByTag("follow")).getView(), R.id.default_dialog_tv_content));
        clickDialog(detail, "follow", R.id.defautd_dialog_tv_right_btn);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Neither path added a fan.
        assertTrue(g.fans.isEmpty());
    }
}
