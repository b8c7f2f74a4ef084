/*
 * Exercises the goods message board with Robolectric against the test server's store: a buyer
 * posts from a goods detail screen, the seller replies to and deletes messages, blank and
 * logged-out sends are refused, and the detail's short preview is checked against the board's
 * paging. The static helpers are the shared building blocks. openBoard builds the activity and
 * waits for its first reply, while row and click shift positions past list headers so index 0 is
 * the first message. Steps depend on order: the post must land before the result code and the
 * refreshed detail are read, and loginAs switches the acting user between two board openings that
 * reuse one intent.
 */
package com.landavio.jewelrymarket.goods;

import static com.landavio.jewelrymarket.goods.FavouritesTest.clickDialog;
import static com.landavio.jewelrymarket.goods.GoodsDetailTest.detail;
import static com.landavio.jewelrymarket.goods.GoodsDetailTest.detailIntent;
import static com.landavio.jewelrymarket.goods.GoodsDetailTest.goods;
import static com.landavio.jewelrymarket.goods.GoodsDetailTest.openDetail;
import static com.landavio.jewelrymarket.goods.GoodsDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.landavio.jewelrymarket.AppTest;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.user.UserHelper;
import com.landavio.jewelrymarket.home.GoodsDetail.GoodsDetailActivity;
import com.landavio.jewelrymarket.home.HomeMessageActivity;
import com.landavio.jewelrymarket.home.HomeMessageFragment;
import com.landavio.jewelrymarket.login.LoginActivity;

import marketserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class GoodsMessageTest extends AppTest {

    static HomeMessageFragment board(HomeMessageActivity a) {
        // Returns whatever fragment sits in the board's content container; the cast fails if that
        // is not a HomeMessageFragment.
        return (HomeMessageFragment) a.getSupportFragmentManager().findFragmentById(R.id.activityhomemessage_layout_content);
    }

    /** The message board from the intent, once its list has answered. */
    static HomeMessageActivity openBoard(Intent intent) throws Exception {
        final HomeMessageActivity a = Robolectric.buildActivity(HomeMessageActivity.class, intent).setup().get();
        // Status view 0 leaving the visible state is taken as the first list reply having been
        // handled, so callers can read getCount straight away.
        waitFor(() -> board(a).getStatusView(0).getVisibility() != View.VISIBLE);
        return a;
    }

    public static View row(ListView lv, int i) {
        // A null convertView makes the adapter inflate a fresh row on each call. Adding the header
        // count maps message i to its adapter position, so with one header message 0 is position
        // 1.
        return lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv);
    }

    public static void click(ListView lv, int i) {
        // Goes through the list's item-click listener with the same header-shifted position and an
        // id of 0.
        lv.performItemClick(row(lv, i), lv.getHeaderViewsCount() + i, 0);
    }

    static void send(HomeMessageActivity a, String text) {
        ((EditText) a.findViewById(R.id.home_commoditydetailsActivity_message_tv_givemsg)).setText(text);
        // Does not wait for the server reply, so callers follow with waitFor or a toast check.
        a.findViewById(R.id.home_fragment_message_iv_send).performClick();
    }

    @Test
    public void messagePostedRepliedToAndDeleted() throws Exception {
        // Two fresh mobiles make the seller and the buyer distinct users, and the seller's reply
        // hint can then name the buyer.
        String seller = newMobile(), buyer = newMobile();
        Store.Goods g = goods(seller, "留言测试耳环", 500, 0, 1);
        loginAs(buyer);
        ActivityController<GoodsDetailActivity> dc = detail(detailIntent(g));
        final GoodsDetailActivity d = dc.get();
        d.findViewById(R.id.GoodsDetailSecondFragment_linear_leavemessage).performClick();
        // The leave-message link starts the board for a result. Its intent is kept and reused
        // later to open the same board as the seller.
        ShadowActivity.IntentForResult toBoard = shadowOf(d).getNextStartedActivityForResult();
        assertEquals(20, toBoard.requestCode);
        HomeMessageActivity a = openBoard(toBoard.intent);
        final HomeMessageFragment f = board(a);
        // Status view 2 is visible while the board has no messages yet.
        assertEquals(View.VISIBLE, f.getStatusView(2).getVisibility());
        send(a, "能便宜点吗");
        // A count of 1 shows the posted message came back into the list.
        waitFor(() -> f.getCount() == 1);
        assertEquals("留言成功", latestToast());
        assertEquals("能便宜点吗", text(row(f.getListView(), 0), R.id.home_fragment_message_item_tv_content));
        // After a successful post the board's result code is 20, matching the request code the
        // detail used.
        assertEquals(20, shadowOf(a).getResultCode());
        // back on the detail, the message is among the latest ones
        dc.pause().resume();
        // Read only after the pause/resume cycle, which is what the following wait relies on to
        // refill this container.
        final LinearLayout latest = (LinearLayout) d.findViewById(R.id.GoodsDetailSecondFragment_linear_buyermessage);
        // the count and the latest messages come in two replies
        waitFor(() -> "给卖家的留言(1)".equals(text(d, R.id.GoodsDetailSecondFragment_tv_message_number))
                && latest.getChildCount() > 0 && latest.getChildAt(0).findViewById(R.id.home_fragment_message_item_tv_content) != null);
        // Child 0 holds the newest message, and here the only one.
        assertEquals("能便宜点吗", text(latest.getChildAt(0), R.id.home_fragment_message_item_tv_content));

        loginAs(seller);
        // Same intent as the buyer used, now under the seller's login.
        a = openBoard(toBoard.intent);
        final HomeMessageFragment sf = board(a);
        // openBoard already waited for the first reply, so the buyer's message is there without
        // another wait.
        assertEquals(1, sf.getCount());
        click(sf.getListView(), 0);
        EditText input = (EditText) a.findViewById(R.id.home_commoditydetailsActivity_message_tv_givemsg);
        // Clicking a message makes it the reply target, shown as the hint "回复<buyer>:".
        assertEquals("回复" + buyer + ":", input.getHint().toString());
        send(a, "最低四百八");
        waitFor(() -> sf.getCount() == 2);
        // The stored reply carries the "回复@<buyer>: " prefix and sits at row 0 above the buyer's
        // message, so the list runs newest first.
        assertEquals("回复@" + buyer + ": 最低四百八", text(row(sf.getListView(), 0), R.id.home_fragment_message_item_tv_content));
        // After sending, the hint goes back to "留言", so the reply target is cleared.
        assertEquals("留言", input.getHint().toString());

        // Clicking the seller's own reply offers deletion. Idling the main looper lets the dialog
        // be shown before clickDialog looks it up by its "delete" tag.
        click(sf.getListView(), 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        clickDialog(a, "delete", R.id.defautd_dialog_tv_right_btn);
        waitFor(() -> sf.getCount() == 1);
        assertEquals("删除留言成功", latestToast());
        // Only the buyer's original message remains after the delete.
        assertEquals("能便宜点吗", text(row(sf.getListView(), 0), R.id.home_fragment_message_item_tv_content));
    }

    @Test
    public void emptyMessageIsRefusedAndLoggedOutSendAsksToLogIn() throws Exception {
        Store.Goods g = goods(newMobile(), "空留言", 100, 0, 1);
        loginAs(newMobile());
        // Opens the board directly with the goods id as a long and type 2, the same type the
        // detail's "more" link sends in the paging test.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HomeMessageActivity.class)
                .putExtra("goodsId", (long) g.id).putExtra("type", 2);
        HomeMessageActivity a = openBoard(intent);
        send(a, "   ");
        // Three spaces count as no content and are refused with a toast.
        assertEquals("请输入留言内容", latestToast());

        // Logging out with the board still open makes the next send show a "follow" dialog whose
        // right button starts LoginActivity. The count stays 0 because nothing was posted.
        UserHelper.getInstance().logoutUser();
        send(a, "还在吗");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        clickDialog(a, "follow", R.id.defautd_dialog_tv_right_btn);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, board(a).getCount());

        // The leave-message link on the detail screen also asks a logged-out user to log in, this
        // time through a dialog tagged "buy".
        GoodsDetailActivity d = openDetail(detailIntent(g));
        d.findViewById(R.id.GoodsDetailSecondFragment_linear_leavemessage).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        clickDialog(d, "buy", R.id.defautd_dialog_tv_right_btn);
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailShowsTenLatestMessagesAndTheBoardPagesThroughAll() throws Exception {
        Store.Goods g = goods(newMobile(), "热门留言", 100, 0, 1);
        Store s = sServer.store();
        // Messages are written straight into the store, bypassing the app. The twelve share one
        // writer and point at the seller.
        Store.User writer = s.addUser(newMobile(), Store.md5("123456"));
        for (int i = 1; i <= 12; i++) {
            Store.GoodsMsg m = new Store.GoodsMsg();
            // nextId gives each message the unique id it is keyed by in goodsMsgs.
            m.id = s.nextId();
            m.goodsId = g.id;
            m.fromId = writer.id;
            m.toId = g.sellerId;
            m.source = 1;
            m.content = "留言" + i;
            m.time = System.currentTimeMillis();
            s.goodsMsgs.put(m.id, m);
        }
        GoodsDetailActivity d = openDetail(detailIntent(g));
        LinearLayout latest = (LinearLayout) d.findViewById(R.id.GoodsDetailSecondFragment_linear_buyermessage);
        // The preview holds 10 rows while the counter reports all 12, and the more link is shown
        // because messages remain.
        assertEquals(10, latest.getChildCount());
        assertEquals("留言12", text(latest.getChildAt(0), R.id.home_fragment_message_item_tv_content));
        assertEquals("给卖家的留言(12)", text(d, R.id.GoodsDetailSecondFragment_tv_message_number));
        assertTrue(d.findViewById(R.id.GoodsDetailSecondFragment_linear_messagemore).isShown());

        d.findViewById(R.id.GoodsDetailSecondFragment_linear_messagemore).performClick();
        Intent more = shadowOf(d).getNextStartedActivity();
        // The more link opens the board with type 2.
        assertEquals(2, more.getIntExtra("type", 0));
        final HomeMessageFragment f = board(openBoard(more));
        // The board's first page also stops at 10.
        assertEquals(10, f.getCount());
        ListView lv = f.getListView();
        // The last adapter position is the footer. Clicking it loads the remaining 2 messages, and
        // afterwards its height is 0 because nothing is left to load.
        View footer = lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
        footer.performClick();
        waitFor(() -> f.getCount() == 12);
        // Row 11 is the oldest message, "留言1".
        assertEquals("留言1", text(row(lv, 11), R.id.home_fragment_message_item_tv_content));
        assertEquals(0, footer.getLayoutParams().height);
    }
}
