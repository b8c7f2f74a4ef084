/*
 * Tests the three-tab goods detail screen: the goods tab's fields, jumping to the message tab and
 * posting a message, buying, and the cases where buying is blocked or the button is hidden. open
 * builds the screen for a goods id on tab 0 with a from value. countMessages counts one goods'
 * messages in the store, and page finds a pager's child fragment by type.
 */
package com.landavio.jewelrymarket.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.landavio.jewelrymarket.AppTest;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.home.CommitOrderActivity;
import com.landavio.jewelrymarket.home.CommodityDetailsActivity;
import com.landavio.jewelrymarket.home.CommodityMessageFragment;
import com.landavio.jewelrymarket.home.CommodityViewPager;

import java.time.Duration;

import marketserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The older three-tab goods detail (goods, details, messages). */
public class OlderGoodsDetailTest extends AppTest {

    @Test
    public void showsTheGoodsTakesAMessageAndBuys() throws Exception {
        String seller = newMobile();
        // The seller logs in so the seeded goods belong to them. A second, new user then logs in
        // to view and buy.
        loginAs(seller);
        final Store.Goods goods = sServer.store().seedGoods(seller, "旧详情手镯", 880, null);
        loginAs(newMobile());

        final CommodityDetailsActivity detail = open(goods, "home");
        final TextView name = (TextView) detail.findViewById(R.id.home_fragment_goods_tv_goodsname);
        waitFor(() -> "旧详情手镯".equals(name.getText().toString()));
        // The goods number is checked once the name has loaded. The state tab shows the name
        // separately, so it gets its own wait.
        assertEquals(goods.no, Ui.text(detail, R.id.home_fragment_goods_tv_goodsid));
        waitFor(() -> "旧详情手镯".equals(Ui.text(detail, R.id.home_fragment_state_tv_goodsname)));

        Ui.click(detail.findViewById(R.id.home_fragment_goods_tomessage));
        // Running the main looper for 500 ms lets the pager finish switching to the message tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        CommodityViewPager pager = (CommodityViewPager) detail.mTabPagerFragment.getChildFragmentManager()
                .findFragmentById(R.id.base_vp_content);
        ViewPager vp = pager.getViewPager();
        // Index 2 is the third tab, the messages page.
        assertEquals(2, vp.getCurrentItem());
        final CommodityMessageFragment messages = (CommodityMessageFragment) page(pager, CommodityMessageFragment.class);
        // The page is used only after its status view 2 shows.
        waitFor(() -> messages.getStatusView(2).isShown());
        ((EditText) messages.getView().findViewById(R.id.home_commoditydetailsActivity_message_tv_givemsg)).setText("还能便宜吗");
        Ui.click(messages.getView().findViewById(R.id.home_fragment_message_iv_send));
        // The list shows the posted message, and the store holds exactly one message for this
        // goods.
        waitFor(() -> messages.getData() != null && messages.getData().size() == 1);
        assertEquals(1, countMessages(goods.id));

        Ui.click(detail.findViewById(R.id.home_commodity_tv_buynow));
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommitOrderActivity.class.getName(), buy.getComponent().getClassName());
        // Buying opens order commit with the goods id as a long GoodsId.
        assertEquals(goods.id, buy.getLongExtra("GoodsId", 0));
    }

    @Test
    public void buyingNeedsLoginAndAShowcaseItemHasNoBuyButton() throws Exception {
        String seller = newMobile();
        sServer.store().addUser(seller, Store.md5("123456"));
        Store.Goods goods = sServer.store().seedGoods(seller, "橱窗耳环", 300, null);
        CommodityDetailsActivity detail = open(goods, "home");
        // Without a login, buy now adds mDialog and starts no screen.
        Ui.click(detail.findViewById(R.id.home_commodity_tv_buynow));
        assertTrue(detail.mDialog.isAdded());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        // Opened with from set to sale, the same goods shows no buy button.
        assertEquals(View.GONE, open(goods, "sale").findViewById(R.id.home_commodity_tv_buynow).getVisibility());
    }

    private static CommodityDetailsActivity open(Store.Goods goods, String from) {
        // The id is put as a long, and currentItem 0 opens the first tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class)
                .putExtra("goodsId", (long) goods.id).putExtra("currentItem", 0).putExtra("from", from);
        return Robolectric.buildActivity(CommodityDetailsActivity.class, intent).setup().get();
    }

    private static int countMessages(int goodsId) {
        int n = 0;
        for (Store.GoodsMsg m : sServer.store().goodsMsgs.values()) {
            // This is a linear count over every stored message, matching on goodsId.
            n += m.goodsId == goodsId ? 1 : 0;
        }
        return n;
    }

    private static Fragment page(CommodityViewPager pager, Class<?> type) {
        for (Fragment f : pager.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        // A missing page fails the test and names the page's class.
        throw new AssertionError("no page " + type.getSimpleName());
    }
}
