/*
 * Tests the message centre: the three-row message tab on the main screen (notes, system notices,
 * order messages in that row order) and the list screens each row opens. Data is either put
 * straight into the test server's store or created through the app's own screens. Each screen is
 * then built from the intent the previous screen started, so navigation is checked as well as
 * content. The static helpers find unread dots, search a view tree for text, log a user into a
 * main screen whose message tab has loaded, and fetch the tab and list fragments.
 */
package com.landavio.jewelrymarket.message;

import static com.landavio.jewelrymarket.goods.GoodsDetailTest.text;
import static com.landavio.jewelrymarket.goods.GoodsMessageTest.click;
import static com.landavio.jewelrymarket.goods.GoodsMessageTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.landavio.dmbase.swipetoloadlayout.SwipeToLoadLayout;
import com.landavio.jewelrymarket.AppTest;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.user.UserHelper;
import com.landavio.jewelrymarket.components.list.DefaultListFragment;
import com.landavio.jewelrymarket.home.GoodsDetail.GoodsDetailActivity;
import com.landavio.jewelrymarket.home.HomeMessageActivity;
import com.landavio.jewelrymarket.home.HomeMessageFragment;
import com.landavio.jewelrymarket.login.LoginActivity;
import com.landavio.jewelrymarket.main.MainActivity;
import com.landavio.jewelrymarket.message.SystemMessage.SystemMessageActivity;
import com.landavio.jewelrymarket.message.note.NoteMessageActivity;
import com.landavio.jewelrymarket.message.note.NotemessageFragment;
import com.landavio.jewelrymarket.message.order.OrderMessFragment;
import com.landavio.jewelrymarket.message.order.OrderMessageActivity;
import com.landavio.jewelrymarket.mine.mypurchase.MyPurchaseDetailActivity;
import com.landavio.jewelrymarket.mine.mysale.MySaleDetailActivity;

import java.util.Arrays;

import marketserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MessageTest extends AppTest {

    /**
     * Row i counts as unread when its note_remind marker is visible. row() is GoodsMessageTest's
     * helper.
     */
    static boolean dot(ListView lv, int i) {
        return row(lv, i).findViewById(R.id.note_remind).getVisibility() == View.VISIBLE;
    }

    /** True when some text view under root shows text containing s. */
    static boolean shows(View root, String s) {
        // Depth-first: a TextView answers for itself, and a ViewGroup is true as soon as any child
        // subtree matches. Any other view is false.
        if (root instanceof TextView) {
            return ((TextView) root).getText().toString().contains(s);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), s)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The main screen with the user logged in and the message tab loaded. */
    static ActivityController<MainActivity> mainAs(String mobile) throws Exception {
        // Starting logged out lets the home feed load first without a user.
        UserHelper.getInstance().logoutUser();
        final ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // the logged-out home feed's unread flag must not land after the user's messages
        waitFor(() -> c.get().mMainViewPager.mHomePageFragment.mLayout.getVisibility() == View.VISIBLE);
        loginAs(mobile);
        // The pause and resume is how the main screen is made to pick up the new login before the
        // tab is opened.
        c.pause().resume();
        c.get().findViewById(R.id.activitymain_radiobtn_message).performClick();
        final MessageMainFragment tab = tab(c.get());
        // Three rows means the tab has loaded.
        waitFor(() -> tab.getCount() == 3);
        return c;
    }

    static MessageMainFragment tab(MainActivity main) {
        return main.mMainViewPager.mMessageFragment.messageMainFragment;
    }

    static <T extends DefaultListFragment> T list(android.support.v4.app.FragmentActivity a, int id) {
        // This is an unchecked cast. The caller's type argument must match the fragment actually
        // held at id, or a ClassCastException surfaces where the result is used.
        return (T) a.getSupportFragmentManager().findFragmentById(id);
    }

    @Test
    public void sellerReadsANoteOpensTheMessageBoardAndMarksAllRead() throws Exception {
        String seller = newMobile(), buyer = newMobile();
        Store s = sServer.store();
        Store.User su = s.addUser(seller, Store.md5("123456"));
        // Two goods are put on sale, so the seller later has two system notices. Only the second
        // one, g, gets a buyer's note.
        s.putOnSale(su, "站内信耳钉", "描述", 100, 0, "0001010101", Arrays.asList(s.colorImage("#102030")));
        Store.Goods g = s.putOnSale(su, "站内信戒指", "描述", 100, 0, "0001010101", Arrays.asList(s.colorImage("#102030")));
        loginAs(buyer);
        // The buyer opens g's board with type 2. The seller later reaches the same board with type
        // 1.
        HomeMessageActivity board = Robolectric.buildActivity(HomeMessageActivity.class, new Intent()
                .putExtra("goodsId", (long) g.id).putExtra("type", 2)).setup().get();
        ((EditText) board.findViewById(R.id.home_commoditydetailsActivity_message_tv_givemsg)).setText("还能再便宜吗");
        board.findViewById(R.id.home_fragment_message_iv_send).performClick();
        // The toast confirms the note was stored before the seller logs in.
        waitFor(() -> "留言成功".equals(latestToast()));

        ActivityController<MainActivity> mc = mainAs(seller);
        MainActivity main = mc.get();
        ListView rows = tab(main).getListView();
        // The notes row is unread and previews the note as the buyer's mobile, a full-width colon,
        // then the text. The main screen's unread icon is also shown.
        assertTrue(dot(rows, 0));
        assertEquals(buyer + "：还能再便宜吗", text(row(rows, 0), R.id.fragmentminemessage_textview_content));
        assertTrue(main.findViewById(R.id.activitymain_have_message_icon).isShown());

        // system notices: the goods put on sale, one card each (both on screen), whose card opens the goods
        click(rows, 1);
        SystemMessageActivity sys = Robolectric.buildActivity(SystemMessageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final RecyclerView cards = (RecyclerView) sys.findViewById(R.id.swipe_target);
        waitFor(() -> cards.getAdapter().getItemCount() == 2);
        // Idling the main looper lets the RecyclerView lay out both cards as child views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, cards.getChildCount());
        // A holder for position 0 is created and bound by hand so its text can be read directly.
        // The notice for the second goods put on sale comes first.
        RecyclerView.ViewHolder card = cards.getAdapter().createViewHolder(cards, cards.getAdapter().getItemViewType(0));
        cards.getAdapter().bindViewHolder(card, 0);
        assertTrue(shows(card.itemView, "您发布的【站内信戒指】已上架出售"));
        // Tapping the card's rl_all area opens the goods detail with g's id as a long goodsID.
        card.itemView.findViewById(R.id.rl_all).performClick();
        Intent goods = shadowOf(sys).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(g.id, goods.getLongExtra("goodsID", 0));
        ((SwipeToLoadLayout) sys.findViewById(R.id.search_sort_list_swipetoloadlayout)).setLoadingMore(true);
        // Forcing load-more with only two notices gives the no-more toast and leaves the count at
        // two.
        waitFor(() -> "没有更多消息".equals(latestToast()));
        assertEquals(2, cards.getAdapter().getItemCount());

        click(rows, 0);
        NoteMessageActivity notes = Robolectric.buildActivity(NoteMessageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final NotemessageFragment nf = list(notes, R.id.activitynotemessage_layout_content);
        // The note list holds the single note, which stays unread until read-all is tapped.
        waitFor(() -> nf.getCount() == 1);
        assertTrue(dot(nf.getListView(), 0));
        // The title's right text is the read-all action. Its toast and the cleared dot are waited
        // for together.
        notes.findViewById(R.id.components_title_titlefragment_textview_righttext).performClick();
        waitFor(() -> "全部已读".equals(latestToast()) && !dot(nf.getListView(), 0));

        click(nf.getListView(), 0);
        Intent toBoard = shadowOf(notes).getNextStartedActivity();
        // From the seller's note list, the board is opened with type 1.
        assertEquals(1, toBoard.getIntExtra("type", 0));
        HomeMessageActivity sb = Robolectric.buildActivity(HomeMessageActivity.class, toBoard).setup().get();
        final HomeMessageFragment bf = (HomeMessageFragment) sb.getSupportFragmentManager()
                .findFragmentById(R.id.activityhomemessage_layout_content);
        waitFor(() -> bf.getCount() == 1);
        assertEquals("还能再便宜吗", text(row(bf.getListView(), 0), R.id.home_fragment_message_item_tv_content));

        // Pausing and resuming the main screen refreshes the tab. Once viewed, both the notes row
        // and the system row lose their dots, and the unread icon is gone.
        mc.pause().resume();
        waitFor(() -> !dot(rows, 0) && !dot(rows, 1));
        assertEquals(View.GONE, main.findViewById(R.id.activitymain_have_message_icon).getVisibility());
    }

    @Test
    public void orderEventsShowUnderOrderMessagesAndOpenTheOrder() throws Exception {
        String seller = newMobile(), buyer = newMobile();
        Store s = sServer.store();
        Store.Goods g = s.putOnSale(s.addUser(seller, Store.md5("123456")), "订单消息手镯", "描述", 100, 0, "0001010101",
                Arrays.asList(s.colorImage("#302010")));
        Store.User b = s.addUser(buyer, Store.md5("123456"));
        Store.Order o = new Store.Order();
        o.id = s.nextId();
        // The order number is JY followed by 100000 plus the id, so id 42 gives JY100042. The
        // order is stored in the orders map under that number.
        o.no = "JY" + (100000 + o.id);
        o.goodsId = g.id;
        o.buyerId = b.id;
        o.sellerId = g.sellerId;
        o.goodsPrice = o.price = g.price;
        o.status = 10;
        o.created = System.currentTimeMillis();
        Store.Address a = new Store.Address();
        a.receiver = "张三";
        a.mobile = buyer;
        a.area = "北京市";
        a.detail = "长安街1号";
        o.address = a;
        s.orders.put(o.no, o);
        // The loop below expects the first text to reach the buyer and the second to reach the
        // seller, matching who and expect index by index.
        s.orderNotice(o, "订单已提交，请在30分钟内完成付款", "买家已下单，等待买家付款");

        String[] who = {buyer, seller};
        String[] expect = {"【订单消息手镯】订单已提交，请在30分钟内完成付款", "【订单消息手镯】买家已下单，等待买家付款"};
        for (int i = 0; i < 2; i++) {
            // Each pass logs in afresh through mainAs, which logs the previous user out first.
            MainActivity main = mainAs(who[i]).get();
            ListView rows = tab(main).getListView();
            assertTrue(dot(rows, 2));
            // The order row previews the notice with the goods name in corner brackets before the
            // text.
            assertEquals(expect[i], text(row(rows, 2), R.id.fragmentminemessage_textview_content));
            click(rows, 2);
            OrderMessageActivity om = Robolectric.buildActivity(OrderMessageActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            final OrderMessFragment of = list(om, R.id.activityordermessage_fragment_content);
            waitFor(() -> of.getCount() == 1);
            assertEquals(expect[i], text(row(of.getListView(), 0), R.id.fragmentminemessage_textview_msgcontent));
            click(of.getListView(), 0);
            Intent open = shadowOf(om).getNextStartedActivity();
            final View detail;
            // The buyer's notice opens the purchase detail with the number under orderNO. The
            // seller's opens the sale detail with it under ORDERNO. The two keys differ only in
            // case.
            if (i == 0) {
                assertEquals(o.no, open.getStringExtra("orderNO"));
                detail = Robolectric.buildActivity(MyPurchaseDetailActivity.class, open).setup().get().getWindow().getDecorView();
            } else {
                assertEquals(o.no, open.getStringExtra("ORDERNO"));
                detail = Robolectric.buildActivity(MySaleDetailActivity.class, open).setup().get().getWindow().getDecorView();
            }
            // Either detail screen passes once some text view in its window shows the order
            // number.
            waitFor(() -> shows(detail, o.no));
        }
        // an appraisal order's notice (no buyer or seller side) opens the service order
        Store.ServiceOrder so = new Store.ServiceOrder();
        // The service order belongs to a freshly logged-in user, so that user's order list holds
        // only this notice.
        so.userId = loginAs(newMobile()).id;
        so.no = "FW" + s.nextId();
        so.goodsName = "鉴定戒指";
        s.serviceNotice(so, "付款成功");
        // Built without an intent, the order message screen lists the logged-in user's notices.
        OrderMessageActivity om = Robolectric.buildActivity(OrderMessageActivity.class).setup().get();
        final OrderMessFragment of = list(om, R.id.activityordermessage_fragment_content);
        waitFor(() -> of.getCount() == 1);
        click(of.getListView(), 0);
        Intent open = shadowOf(om).getNextStartedActivity();
        // The service notice opens the myservice GoodsDetailActivity, which is named in full
        // because the home one is imported. The number goes under ORDERNO.
        assertEquals(com.landavio.jewelrymarket.mine.myservice.GoodsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(so.no, open.getStringExtra("ORDERNO"));
    }

    @Test
    public void loggedOutMessageTabShowsTheLoginView() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final MessageMainFragment tab = tab(main);
        // When logged out, the message tab shows status view 4 once its load finishes.
        waitFor(() -> tab.getStatusView(4).getVisibility() == View.VISIBLE);
        // Tapping the message tab while logged out starts the login screen.
        main.findViewById(R.id.activitymain_radiobtn_message).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The login button inside that status view starts the login screen as well.
        tab.getStatusView(4).findViewById(R.id.mine_login_go).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedFirstLoadOfSystemNoticesShowsTheErrorViewWhoseRetryLoadsThem() throws Exception {
        Store.User u = loginAs(newMobile());
        sServer.store().seedGoods(u.mobile, "重试戒指", 100, "0001010101");
        // Removing the session makes the server reject the first load. The removed value is kept
        // so it can be restored later.
        Integer session = sServer.store().sessions.remove(u.token);
        SystemMessageActivity sys = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        final View retry = sys.findViewById(R.id.base_fragment_tv_againloading);
        // The failed first load shows the error view with its retry button.
        waitFor(retry::isShown);
        sServer.store().sessions.put(u.token, session);
        // With the session restored, retry loads the single notice the test expects for the seeded
        // goods, and the list becomes visible.
        retry.performClick();
        final RecyclerView cards = (RecyclerView) sys.findViewById(R.id.swipe_target);
        waitFor(() -> cards.isShown() && cards.getAdapter().getItemCount() == 1);
    }

    @Test
    public void emptyNotesHideReadAllAndAReadAllErrorClosesTheScreen() throws Exception {
        Store.User u = loginAs(newMobile());
        NoteMessageActivity notes = Robolectric.buildActivity(NoteMessageActivity.class).setup().get();
        final NotemessageFragment nf = list(notes, R.id.activitynotemessage_layout_content);
        // A user with no notes gets status view 2, and read-all is hidden.
        waitFor(() -> nf.getStatusView(2).getVisibility() == View.VISIBLE);
        View readAll = notes.findViewById(R.id.components_title_titlefragment_textview_righttext);
        assertEquals(View.GONE, readAll.getVisibility());
        // The session is dropped before read-all is clicked. performClick fires even on a GONE
        // view, and the rejected request closes the screen with the login toast.
        sServer.store().sessions.remove(u.token);
        readAll.performClick();
        waitFor(notes::isFinishing);
        assertEquals("请先登录", latestToast());
    }
}
