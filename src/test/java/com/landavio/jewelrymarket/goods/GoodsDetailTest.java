/*
 * Checks the goods detail screen against goods seeded directly into the store. It covers the name,
 * prices, counters and pictures, the picture pager and full-screen viewer, and the labels that
 * replace the buy bar for goods not on sale or the seller's own. It also covers the error view
 * with retry and the logging of a share. Static helpers seed goods, build a detail screen and wait
 * for it to load, and read text and image colours; FavouritesTest reuses them. Every picture is
 * one colour, so reading a single pixel tells which picture a view shows.
 */
package com.landavio.jewelrymarket.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landavio.jewelrymarket.AppTest;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.home.GoodsDetail.GoodsDetailActivity;
import com.landavio.jewelrymarket.home.GoodsDetail.GoodsDetailFragment;
import com.landavio.jewelrymarket.home.GoodsImageActivity;
import com.landavio.jewelrymarket.main.MainActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import marketserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Native graphics mode gives bitmaps real pixels, which shown() reads to tell the seeded pictures
 * apart.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsDetailTest extends AppTest {

    static Store.Goods goods(String seller, String name, double price, double buyPrice, int pictures) {
        Store s = sServer.store();
        // Reuses the user with that mobile if one exists, and otherwise registers it with the MD5
        // of a fixed password, so several goods can share a seller.
        Store.User u = s.findUser(seller) != null ? s.findUser(seller) : s.addUser(seller, Store.md5("123456"));
        Integer[] pics = new Integer[pictures];
        for (int i = 0; i < pictures; i++) {
            // Picture i is a single-colour image of #a0b0c followed by i. With three pictures
            // these are #a0b0c0, #a0b0c1 and #a0b0c2, and the home-row test expects the pager's
            // first page to show the second.
            pics[i] = s.colorImage("#a0b0c" + i);
        }
        // The description is the name plus a fixed suffix, which the home-row test checks.
        return s.putOnSale(u, name, name + "的描述", price, buyPrice, "0001010101", Arrays.asList(pics));
    }

    static Intent detailIntent(Store.Goods g) {
        return new Intent().putExtra("goodsID", (long) g.id).putExtra("type", 0);
    }

    /** The detail screen from the intent, once both of its requests have answered. */
    static ActivityController<GoodsDetailActivity> detail(Intent intent) throws Exception {
        ActivityController<GoodsDetailActivity> c = Robolectric.buildActivity(GoodsDetailActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)).setup();
        final GoodsDetailActivity a = c.get();
        // Loading counts as done once status view 1 or status view 3 is visible; the unknown-goods
        // test ends on 3.
        waitFor(() -> fragment(a).getStatusView(1).getVisibility() == View.VISIBLE
                || fragment(a).getStatusView(3).getVisibility() == View.VISIBLE);
        return c;
    }

    static GoodsDetailActivity openDetail(Intent intent) throws Exception {
        return detail(intent).get();
    }

    static GoodsDetailFragment fragment(GoodsDetailActivity a) {
        return (GoodsDetailFragment) a.getSupportFragmentManager().findFragmentById(R.id.NewGoodsDetailActivity_fragment_content);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The colour the image view shows (seed pictures are one colour); Volley hands images over after a delay. */
    static int shown(ImageView v) {
        // Each call idles the main looper for 100 ms so a delayed image can arrive. A null view,
        // or one without a bitmap yet, reads as 0, which matches no opaque colour, so waitFor
        // keeps polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return v != null && v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap().getPixel(1, 1) : 0;
    }

    @Test
    public void homeRowOpensDetailWithNamePricesAndPictures() throws Exception {
        Store.Goods g = goods(newMobile(), "详情测试戒指", 1999.99, 2999, 3);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FavouritesTest.firstHomeRow(main).findViewById(R.id.homefragment_item_all).performClick();
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(g.id, next.getLongExtra("goodsID", 0));

        final GoodsDetailActivity a = openDetail(next);
        assertEquals("详情测试戒指", text(a, R.id.GoodsDetailSecondFragment_tv_goods_name));
        // A price of 1999.99 shows as 1999, with the fraction dropped rather than rounded, while
        // the old price gets a ¥ prefix.
        assertEquals("1999", text(a, R.id.GoodsDetailSecondFragment_tv_goods_newprice));
        assertEquals("¥ 2999", text(a, R.id.GoodsDetailSecondFragment_tv_goods_oldprice));
        assertEquals("详情测试戒指的描述", text(a, R.id.GoodsDetailSecondFragment_tv_goods_describe));
        assertEquals("1", text(a, R.id.GoodsDetailSecondFragment_tv_browse_number));
        assertEquals("给卖家的留言(0)", text(a, R.id.GoodsDetailSecondFragment_tv_message_number));
        // the pager shows the pictures after the main one, with a 1-based counter
        final ViewPager pager = (ViewPager) a.findViewById(R.id.GoodDetailFragment_viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("2", text(a, R.id.textView_end));
        // Page 0 shows picture index 1, read as 0xffa0b0c1 with full alpha.
        waitFor(() -> shown((ImageView) pager.getChildAt(0)) == 0xffa0b0c1);
        ViewGroup counter = (ViewGroup) a.findViewById(R.id.textView_begin).getParent();
        String reads = "";
        // The counter is read by joining the text of every child of the begin label's parent,
        // which must together read 1/2.
        for (int i = 0; i < counter.getChildCount(); i++) {
            reads += ((TextView) counter.getChildAt(i)).getText();
        }
        assertEquals("1/2", reads);
        assertTrue(a.findViewById(R.id.GoodsDetailSecondFragment_tv_buynow).isShown());

        // Tapping the page opens the viewer with the two paged pictures as imageList, and its
        // counter follows setCurrentItem from 1/2 to 2/2.
        pager.getChildAt(0).performClick();
        Intent images = shadowOf(a).getNextStartedActivity();
        assertEquals(2, images.getStringArrayListExtra("imageList").size());
        GoodsImageActivity viewer = Robolectric.buildActivity(GoodsImageActivity.class, images).setup().get();
        assertEquals("1/2", text(viewer, R.id.GoodsImageActivity_tv_number));
        ((ViewPager) viewer.findViewById(R.id.GoodsImageActivity_viewpager)).setCurrentItem(1);
        assertEquals("2/2", text(viewer, R.id.GoodsImageActivity_tv_number));
    }

    @Test
    public void goodsNotOnSaleShowStatusLabelsInsteadOfTheBuyBar() throws Exception {
        Store.Goods sold = goods(newMobile(), "已售戒指", 100, 0, 1), off = goods(newMobile(), "下架戒指", 100, 0, 1);
        // The statuses are set on the store's goods objects after seeding and before the screens
        // open.
        sold.status = Store.GOODS_SOLD;
        off.status = Store.GOODS_OFF;
        String[] labels = {"已售出", "已下架"};
        Store.Goods[] all = {sold, off};
        // Each goods item shows its own label in tv_yixiajia, and the buy bar and follow button
        // stay hidden for both.
        for (int i = 0; i < all.length; i++) {
            GoodsDetailActivity a = openDetail(detailIntent(all[i]));
            assertEquals(labels[i], text(a, R.id.tv_yixiajia));
            assertTrue(a.findViewById(R.id.tv_yixiajia).isShown());
            assertFalse(a.findViewById(R.id.GoodsDetailSecondFragment_ll_buynow).isShown());
            assertFalse(a.findViewById(R.id.GoodsDetailSecondFragment_linear_follow).isShown());
        }
        // the seller's own goods on sale (type 2 from the release list) keep only the message bar
        GoodsDetailActivity own = openDetail(new Intent().putExtra("goodsID", (long) goods(newMobile(), "在售", 1, 0, 1).id).putExtra("type", 2));
        assertTrue(own.findViewById(R.id.saling).isShown());
        assertFalse(own.findViewById(R.id.GoodsDetailSecondFragment_ll_buynow).isShown());
    }

    @Test
    public void unknownGoodsShowsTheErrorViewAndRetries() throws Exception {
        // Id 999999 was never seeded, so loading ends on status view 3 along with the not-found
        // toast.
        final GoodsDetailActivity a = openDetail(new Intent().putExtra("goodsID", 999999L));
        assertEquals(View.VISIBLE, fragment(a).getStatusView(3).getVisibility());
        assertEquals("商品不存在", latestToast());
        // Retry first shows status view 0, and the failed reload then returns to status view 3.
        a.findViewById(R.id.base_fragment_tv_againloading).performClick();
        assertEquals(View.VISIBLE, fragment(a).getStatusView(0).getVisibility());
        waitFor(() -> fragment(a).getStatusView(3).getVisibility() == View.VISIBLE);
    }

    @Test
    public void sharingToWeChatIsLogged() throws Exception {
        Store.Goods g = goods(newMobile(), "分享项链", 100, 0, 1);
        GoodsDetailActivity a = openDetail(detailIntent(g));
        // The share button opens a dialog sheet, and its WeChat entry closes the sheet. The
        // store's log gets the goods id with platform 1, which the test waits for.
        a.findViewById(R.id.goodsdetails_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.view_share_weixin).performClick();
        assertFalse(sheet.isShowing());
        final List<String> log = sServer.store().log;
        waitFor(() -> log.contains("share " + g.id + " platform 1"));
    }
}
