/*
 * Checks buying from the goods detail through the order to the pay result, plus a rejected order,
 * a missing address and adding or editing addresses. Sellers and rival buyers exist and act only
 * on the server, through BuyBase's helpers, while the logged-in buyer acts through the screens.
 * Orders are checked in the server store: status 10 after submitting unpaid, 20 once paid. The
 * static WXAPIFactory.sPaidForTests chooses whether the WeChat answer reports payment, and unpaid
 * resets it after each test.
 */
package com.landavio.jewelrymarket.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.home.AddAddressActivity;
import com.landavio.jewelrymarket.home.CommitOrderActivity;
import com.landavio.jewelrymarket.home.ReceiveAddFragment;
import com.landavio.jewelrymarket.home.ReceiveAddressActivity;
import com.landavio.jewelrymarket.mine.settings.SettingsActivity;
import com.landavio.jewelrymarket.home.GoodsDetail.GoodsDetailActivity;
import com.landavio.jewelrymarket.mine.mypurchase.MyPurchaseDetailActivity;
import com.landavio.jewelrymarket.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import marketserver.Store;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class BuyTest extends BuyBase {

    /**
     * The flag is static, so without this reset one paid test would make later tests' payments
     * succeed.
     */
    @After
    public void unpaid() {
        WXAPIFactory.sPaidForTests = false;
    }

    /** From the goods detail's buy button to a submitted order, paid by WeChat: returns the pay result screen. */
    private PayResultActivity buyWithWeChat(Store.Goods g) throws Exception {
        // The detail screen reads the goods id as a long and type 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("goodsID", (long) g.id).putExtra("type", 0);
        final GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // The buy button shows only once the detail has loaded.
        waitFor(() -> detail.findViewById(R.id.GoodsDetailSecondFragment_tv_buynow).isShown());
        click(detail, R.id.GoodsDetailSecondFragment_tv_buynow);
        final CommitOrderActivity commit = next(detail, CommitOrderActivity.class);
        // Both the address section and the goods name must be filled before the checks below read
        // them.
        waitFor(() -> commit.findViewById(R.id.home_commitoder_ll_hasaddress).isShown()
                && !text(commit, R.id.home_commitorder_tv_goodsname).isEmpty());
        assertEquals(g.name, text(commit, R.id.home_commitorder_tv_goodsname));
        // The address comes from BuyBase.address, whose fixed area and street are joined here with
        // no space between.
        assertEquals("收件地址：安徽省 安庆市 大观区花园路1号", text(commit, R.id.home_receiveaddress_item_address));
        // WeChat is chosen as the pay method before submitting; the commit screen then finishes
        // and starts the pay result screen.
        click(commit, R.id.home_activity_cashier_wx_item);
        click(commit, R.id.home_commitorder_tv_ok);
        waitFor(() -> commit.isFinishing());
        return next(commit, PayResultActivity.class);
    }

    /** WeChat's stand-in opens the app's entry activity with the result, which reaches the pay result screen. */
    private void weChatAnswers(PayResultActivity pay) throws Exception {
        // The WeChat answer starts the entry activity on the application, not on the pay screen,
        // so the wait watches the application and next is given null.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(null, WXPayEntryActivity.class);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void orderingCreatesAnUnpaidOrderAndTheResultOffersRepay() throws Exception {
        Store.Goods g = goods(newUser(), "金戒指");
        address(loginAs(newMobile()), "张三");
        PayResultActivity pay = buyWithWeChat(g);
        // Right after submitting, the order exists on the server but is unpaid.
        assertStatus(pay.mOrderNo, 10);
        weChatAnswers(pay);
        // With payment off, the result offers repay and the order stays at 10.
        waitFor(() -> pay.findViewById(R.id.home_fail_activity_btn_repay).isShown());
        assertStatus(pay.mOrderNo, 10);
        // Repay shows the 30-minute tip and starts another WeChat round, which fails the same way.
        click(pay, R.id.home_fail_activity_btn_repay);
        assertEquals("请在30分钟内完成支付,超过时间未支付的订单将被取消", text(pay, R.id.buy_loading_tv_tip));
        weChatAnswers(pay);
        waitFor(() -> pay.findViewById(R.id.home_fail_activity_btn_repay).isShown());
    }

    @Test
    public void weChatPaidMarksTheOrderPaidAndShowsSuccess() throws Exception {
        // Set before buying so the WeChat answer reports payment.
        WXAPIFactory.sPaidForTests = true;
        Store.Goods g = goods(newUser(), "玉坠");
        address(loginAs(newMobile()), "李四");
        final PayResultActivity pay = buyWithWeChat(g);
        weChatAnswers(pay);
        waitFor(() -> pay.findViewById(R.id.home_activity_btn_lookorder).isShown());
        assertStatus(pay.mOrderNo, 20);
        click(pay, R.id.home_activity_btn_lookorder);
        // The look-order button opens the purchase detail for this order number.
        assertEquals(pay.mOrderNo, next(pay, MyPurchaseDetailActivity.class).getIntent().getStringExtra("orderNO"));
    }

    /**
     * Opens the order screen directly with the GoodsId extra and waits for the goods name, with no
     * detail screen before it.
     */
    private CommitOrderActivity commitOrder(Store.Goods g) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommitOrderActivity.class).putExtra("GoodsId", (long) g.id);
        final CommitOrderActivity commit = Robolectric.buildActivity(CommitOrderActivity.class, intent).setup().get();
        waitFor(() -> text(commit, R.id.home_commitorder_tv_goodsname).equals(g.name));
        return commit;
    }

    @Test
    public void aSecondBuyerOfTheSameGoodsGetsTheServersMessage() throws Exception {
        Store.Goods g = goods(newUser(), "银手镯");
        address(loginAs(newMobile()), "王五");
        final CommitOrderActivity commit = commitOrder(g);
        // A rival buyer orders the same goods on the server after this screen loaded, so its
        // submit is refused.
        order(newUser(), g);
        click(commit, R.id.home_activity_cashier_wx_item);
        click(commit, R.id.home_commitorder_tv_ok);
        // The server's message is shown as a toast; the screen stays open, with no update window
        // and nothing started.
        waitFor(() -> "商品已被其他买家下单".equals(latestToast()));
        assertFalse(commit.isFinishing());
        assertFalse(commit.updateWindowIsShowing());
        assertNull(shadowOf(commit).getNextStartedActivity());

        // A third buyer opening the order after it exists sees the error view next to the address,
        // and submitting does nothing.
        address(loginAs(newMobile()), "孙七");
        Intent again = new Intent(RuntimeEnvironment.getApplication(), CommitOrderActivity.class).putExtra("GoodsId", (long) g.id);
        final CommitOrderActivity late = Robolectric.buildActivity(CommitOrderActivity.class, again).setup().get();
        waitFor(() -> late.findViewById(R.id.commitoder_error).isShown()
                && late.findViewById(R.id.home_commitoder_ll_hasaddress).isShown());
        click(late, R.id.home_commitorder_tv_ok);
        assertFalse(late.updateWindowIsShowing());
        assertNull(shadowOf(late).getNextStartedActivity());
    }

    @Test
    public void noAddressAsksToAddOne() throws Exception {
        loginAs(newMobile());
        CommitOrderActivity commit = commitOrder(goods(newUser(), "耳钉"));
        // Without an address the no-address section shows and submit only toasts.
        waitFor(() -> commit.findViewById(R.id.home_commitorder_ll_onaddress).isShown());
        click(commit, R.id.home_commitorder_tv_ok);
        assertEquals("请添加收货地址", latestToast());
    }

    @Test
    public void anAddressAddedFromTheOrderIsPickedForIt() throws Exception {
        loginAs(newMobile());
        CommitOrderActivity commit = commitOrder(goods(newUser(), "胸针"));
        // The add button starts the address list for a result; it is built from that intent and
        // given the caller so that picking a row ends it with a result.
        click(commit, R.id.home_commitorder_tv_add);
        Intent pick = shadowOf(commit).peekNextStartedActivityForResult().intent;
        ActivityController<ReceiveAddressActivity> list = Robolectric.buildActivity(ReceiveAddressActivity.class, pick);
        final ReceiveAddressActivity receive = list.setup().get();
        shadowOf(receive).setCallingActivity(commit.getComponentName());
        final ReceiveAddFragment fragment = (ReceiveAddFragment) receive.findFragmentById(R.id.activityreceiveaddress_fragment_content);
        // Status view 2 is the list's empty view, holding the add button.
        waitFor(() -> fragment.getStatusView(2).isShown());
        fragment.getStatusView(2).findViewById(R.id.home_receiveaddress_btn_add).performClick();
        final AddAddressActivity add = next(receive, AddAddressActivity.class);
        // An empty form only toasts.
        click(add, R.id.home_addaddressactivity_btn_ok);
        assertEquals("请完善个人信息", latestToast());
        // Eleven characters in, ten kept.
        type(add, R.id.home_addaddressactivity_et_shouhuoren, "一二三四五六七八九十壹");
        assertEquals("一二三四五六七八九十", text(add, R.id.home_addaddressactivity_et_shouhuoren));
        // A seven-digit mobile is refused only once the other fields are filled; the area comes
        // from the wheel's default choice on confirm.
        type(add, R.id.home_addaddressactivity_et_Mobile, "1380000");
        type(add, R.id.home_addaddressactivity_et_xiangxidizhi, "花园路2号");
        click(add, R.id.home_addaddressactivity_et_area);
        final android.app.DialogFragment wheel = (android.app.DialogFragment) add.getFragmentManager().findFragmentByTag("wheel_fragment");
        wheel.getDialog().findViewById(R.id.base_wheel_confirm).performClick();
        waitFor(() -> !wheel.isAdded());
        String area = text(add, R.id.home_addaddressactivity_et_area);
        assertTrue(area, area.startsWith("安徽省 安庆市 "));
        click(add, R.id.home_addaddressactivity_btn_ok);
        assertEquals("请输入正确的手机号码", latestToast());
        type(add, R.id.home_addaddressactivity_et_Mobile, "13800000009");
        click(add, R.id.home_addaddressactivity_btn_ok);
        waitFor(() -> add.isFinishing());

        // Resuming reloads the list, whose one row is the new address; clicking it finishes the
        // list with a result that is passed back by hand.
        list.pause().resume();
        waitFor(() -> fragment.getCount() == 1);
        clickRow(fragment, 0);
        assertTrue(receive.isFinishing());
        shadowOf(commit).receiveResult(pick, shadowOf(receive).getResultCode(), shadowOf(receive).getResultIntent());
        assertEquals("一二三四五六七八九十", text(commit, R.id.home_commitorder_item_shoujianren));
        assertEquals("详细地址：" + area + "花园路2号", text(commit, R.id.home_receiveaddress_item_address));
    }

    @Test
    public void addressesOpenedFromSettingsAreEdited() throws Exception {
        Store.User me = loginAs(newMobile());
        address(me, "赵六");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, R.id.activitysettings_layout_taking_address);
        final ReceiveAddressActivity receive = next(settings, ReceiveAddressActivity.class);
        final ReceiveAddFragment fragment = (ReceiveAddFragment) receive.findFragmentById(R.id.activityreceiveaddress_fragment_content);
        waitFor(() -> fragment.getCount() == 1);
        clickRow(fragment, 0);
        final AddAddressActivity edit = next(receive, AddAddressActivity.class);
        assertEquals("赵六", text(edit, R.id.home_addaddressactivity_et_shouhuoren));
        type(edit, R.id.home_addaddressactivity_et_shouhuoren, "赵七");
        click(edit, R.id.home_addaddressactivity_btn_ok);
        waitFor(() -> edit.isFinishing());
        int mine = 0;
        for (Store.Address a : sServer.store().addresses.values()) {
            mine += a.userId == me.id ? 1 : 0;
            assertTrue(a.userId != me.id || a.receiver.equals("赵七"));
        }
        assertEquals(1, mine);
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }
}
