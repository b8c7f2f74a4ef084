/*
 * Tests the seller's "my sales" screens against the in-process server store. The private helpers
 * build orders by calling the buyer's APIs: buy, then submit with an address. They then move an
 * order to paid or to return requested. The tests drive the list, detail, shipping, refund and
 * return dialogs, closing and price change, checking both the toasts and the order's status in the
 * store. An order read once from the store shows later status changes, so asserting o.status after
 * a UI action checks what the server recorded. The rule tests cover paging by ten, lists surviving
 * rotation and opening another seller's order detail.
 */
package com.landavio.jewelrymarket.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.home.CommitOrderActivity;
import com.landavio.jewelrymarket.home.ReceiveAddressActivity;
import com.landavio.jewelrymarket.main.MainActivity;
import com.landavio.jewelrymarket.mine.mypurchase.MyPurchaseActivity;
import com.landavio.jewelrymarket.mine.myrelease.MyReleaseActivity;
import com.landavio.jewelrymarket.mine.mysale.MySaleActivity;
import com.landavio.jewelrymarket.mine.mysale.MySaleDetailActivity;
import com.landavio.jewelrymarket.mine.mysale.MySaleListItemFragment;
import com.landavio.jewelrymarket.mine.mysale.SaleAlterPriceActivity;
import com.landavio.jewelrymarket.mine.mysale.SellsReturnResonActivity;
import com.landavio.jewelrymarket.mine.mysale.SetDeliverNumActivity;

import marketserver.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** My sales — list, detail, ship, refund and return handling, close, change price. */
public class SaleTest extends SalesBase {

    // ---- the buyer's side of the deal, sent to the server as the buyer's app would ----

    /** New goods of the seller, ordered (status 10) by a new buyer with an address. */
    private static Store.Order order(Store.User seller, String goodsName) throws Exception {
        // Creates the buyer with the MD5 of "123456" as its password hash.
        Store s = sServer.store();
        Store.User buyer = s.addUser(newMobile(), Store.md5("123456"));
        long address = addAddress(buyer, "王买家");
        // Lists goods priced 1000 for the seller, looked up by the seller's mobile, with the given
        // category.
        Store.Goods g = s.seedGoods(seller.mobile, goodsName, 1000, "0001010101");
        // buyGoods returns a goodsToken that subGoods needs. subGoods, given the address and an
        // empty message, returns the order number, and the helper looks that order up in the
        // store.
        String token = api(buyer, "buyGoods", json("goodsID", g.id)).get("goodsToken").getAsString();
        String no = api(buyer, "subGoods", json("goodsID", g.id, "goodsToken", token, "addressID", address,
                "consumerMsg", "")).get("orderNO").getAsString();
        return s.order(no);
    }

    private static Store.Order paidOrder(Store.User seller, String goodsName) throws Exception {
        Store.Order o = order(seller, goodsName);
        // Fails the setup if the store reports that marking the order paid did nothing.
        assertTrue(sServer.store().markPaid(o.no));
        return o;
    }

    /** Paid, shipped by the seller and sent back for return by the buyer with one picture (status 70). */
    private static Store.Order returnAsked(Store.User seller, String goodsName) throws Exception {
        Store.Order o = paidOrder(seller, goodsName);
        // The seller ships with its own new address as the return address. The buyer then asks for
        // a return with one store-made picture, as returnAsked's own comment states.
        long back = addAddress(seller, "李卖家");
        api(seller, "putLogistics", json("orderNO", o.no, "numbers", "SF100", "companyName", "顺丰速运", "returnAddressId", back));
        int pic = sServer.store().colorImage("#a0a0a0");
        api(buyer(o), "buyerApplyHandle", json("orderNO", o.no, "actionType", "returns", "reason", "尺寸不合适",
                "goodsPicList", new Object[]{json("picID", pic)}));
        return o;
    }

    private static Store.User buyer(Store.Order o) {
        // Store users are keyed by id, and the order keeps its buyer's id.
        return sServer.store().users.get(o.buyerId);
    }

    private static MySaleActivity mySales() {
        return start(MySaleActivity.class);
    }

    // ---- jobs ----

    @Test
    public void sellerShipsAPaidOrderFromMineAndTheBuyerSeesItShipped() throws Exception {
        MainActivity main = start(MainActivity.class);
        Store.User seller = loginAs(newMobile());
        addAddress(seller, "李卖家");
        String name = newName("发货戒指");
        final Store.Order o = paidOrder(seller, name);
        tap(main, R.id.activitymain_radiobtn_mine);
        tap(main, R.id.fragmentminemain_layout_mysale);
        MySaleActivity sales = next(main, MySaleActivity.class);

        View row = waitRow(sales, name);
        // A paid order shows "paid, awaiting shipment" and a visible ship button.
        assertEquals("已付款待发货", text(row, R.id.mine_sale_listitem_textview_goodsstate));
        click(row, R.id.mine_sale_listitem_btn_delive);
        final SetDeliverNumActivity ship = next(sales, SetDeliverNumActivity.class);
        waitFor(() -> "王买家".equals(text(ship, R.id.fragmentminesale_setdelivernum_textview_receiver)));
        assertEquals("买家地址:", text(ship, R.id.address_tv));
        type(ship, R.id.fragmentminesale_setdelivernum_textview_expressnumber, "SF2024");
        type(ship, R.id.fragmentminesale_setdelivernum_tv_expresscompany, "顺丰速运");
        tap(ship, R.id.fragmentminesale_setdelivernum_btn_commit);
        // The ship screen finishes only after the server accepts, so the following checks read the
        // updated order.
        waitFor(ship::isFinishing);
        assertEquals("发货成功，请您等待对方收货", latestToast());
        // Shipping moves the order to status 30 and stores the tracking number.
        assertEquals(30, o.status);
        assertEquals("SF2024", o.number);

        // Logging in as the buyer switches the session, so the purchases list loads the buyer's
        // view of the same order.
        loginAs(buyer(o).mobile);
        MyPurchaseActivity purchases = start(MyPurchaseActivity.class);
        View bought = waitRow(purchases, name);
        assertEquals("已发货", text(bought, R.id.mine_purchase_listitem_textview_goodsstate));
    }

    @Test
    public void shippingChecksNumberThenReturnAddressThenCompany() throws Exception {
        Store.User seller = loginAs(newMobile());
        Store.Order o = paidOrder(seller, newName("校验戒指"));
        // Opens the ship screen directly with the orderNO and FLAG extras, skipping the list.
        final SetDeliverNumActivity ship = start(SetDeliverNumActivity.class, "orderNO", o.no, "FLAG", 1);
        waitFor(() -> "王买家".equals(text(ship, R.id.fragmentminesale_setdelivernum_textview_receiver)));
        View commit = ship.findViewById(R.id.fragmentminesale_setdelivernum_btn_commit);
        tap(commit);
        assertEquals(ship.getString(R.string.mine_service_write_express_number), latestToast());
        type(ship, R.id.fragmentminesale_setdelivernum_textview_expressnumber, "YT1");
        tap(commit);
        assertEquals("请选择回寄地址", latestToast());

        tap(ship, R.id.fragmentminesale_setdelivernum_linear_address);
        // The address row starts ReceiveAddressActivity for a result; the test answers it itself
        // with an AddressListEntity under "Address".
        Intent pick = shadowOf(ship).getNextStartedActivityForResult().intent;
        assertEquals(ReceiveAddressActivity.class.getName(), pick.getComponent().getClassName());
        CommitOrderActivity.OrderResponseData.OrderResonseBody.AddressListEntity a =
                new CommitOrderActivity.OrderResponseData.OrderResonseBody.AddressListEntity();
        a.addressID = addAddress(seller, "李卖家");
        a.area = "上海市 黄浦区";
        a.detailedAddress = "退货路1号";
        shadowOf(ship).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("Address", a));
        // The address line joins area and detail with two spaces.
        assertEquals("上海市 黄浦区  退货路1号", text(ship, R.id.fragmentminesale_setdelivernum_textview_address));
        tap(commit);
        assertEquals("请填写快递公司名称", latestToast());
        // None of the refused commits reached the server, so the status is still 20, the value it
        // had after markPaid.
        assertEquals(20, o.status);
    }

    @Test
    public void sellerAgreesToARefund() throws Exception {
        Store.User seller = loginAs(newMobile());
        String name = newName("退款戒指");
        Store.Order o = paidOrder(seller, name);
        // The buyer asks for a refund through the API, as the buyer's app would.
        api(buyer(o), "buyerApplyHandle", json("orderNO", o.no, "actionType", "refund", "reason", "不想要了"));
        MySaleActivity sales = mySales();
        View row = waitRow(sales, name);
        // While a refund is pending, the ship button is hidden and the reason button shows the
        // buyer's reason.
        assertEquals(View.GONE, row.findViewById(R.id.mine_sale_listitem_btn_delive).getVisibility());
        assertEquals("不想要了", text(row, R.id.mine_sale_listitem_btn_reason));
        click(row, R.id.mine_sale_listitem_btn_agree);
        // Agreeing opens the confirm dialog tagged "TYTK" with this message; the order moves to
        // status 42 only after it is confirmed.
        confirm(sales, "TYTK", "同意退款将把款退还给买家，是否确认？");
        waitFor(() -> "已同意退款".equals(latestToast()));
        assertEquals(42, o.status);
    }

    @Test
    public void sellerRefusesARefundOnTheDetailOnlyWithAReason() throws Exception {
        Store.User seller = loginAs(newMobile());
        String name = newName("拒退戒指");
        Store.Order o = paidOrder(seller, name);
        api(buyer(o), "buyerApplyHandle", json("orderNO", o.no, "actionType", "refund", "reason", "不想要了"));
        MySaleActivity sales = mySales();
        tap(waitRow(sales, name).findViewById(R.id.mine_sale_listitem_layout_detail));
        final MySaleDetailActivity detail = next(sales, MySaleDetailActivity.class);
        waitFor(() -> o.no.equals(text(detail, R.id.fragmentminesale_base_textview_ordernum)));
        assertEquals("退款申请中", text(detail, R.id.fragmentminesale_base_textview_state));
        tap(detail, R.id.mine_sale_listitem_btn_disagree);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        tap(dialog.findViewById(R.id.btn_confirm));
        // An empty reason raises a toast and leaves the dialog open for another try.
        assertEquals("理由为必填项", latestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.reason_et)).setText("已经打包");
        tap(dialog.findViewById(R.id.btn_confirm));
        // Refusing sets status 60 and stores the reason. The detail then shows the refusal and
        // brings back the ship button.
        waitFor(() -> o.status == 60 && "已拒绝退款".equals(latestToast()));
        assertEquals("已经打包", o.reasonMsg);
        waitFor(() -> "卖家拒绝退款".equals(text(detail, R.id.fragmentminesale_base_textview_state)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mine_sale_listitem_btn_delive).getVisibility());
    }

    @Test
    public void sellerAgreesToAReturnAndConfirmsTheReturnedGoods() throws Exception {
        Store.User seller = loginAs(newMobile());
        String name = newName("退货戒指");
        Store.Order o = returnAsked(seller, name);
        MySaleActivity sales = mySales();
        View row = waitRow(sales, name);
        assertEquals("查看退货原因", text(row, R.id.mine_sale_listitem_btn_reason));
        click(row, R.id.mine_sale_listitem_btn_reason);
        final SellsReturnResonActivity reason = next(sales, SellsReturnResonActivity.class);
        waitFor(() -> "尺寸不合适".equals(text(reason, R.id.tv_sellsreturn_returnreson)));
        // The buyer sent one picture, so the first picture slot is shown and the second is hidden.
        assertEquals(View.VISIBLE, reason.findViewById(R.id.mine_CheckAuthenticateFragment_iv_certificatepic_1).getVisibility());
        assertEquals(View.GONE, reason.findViewById(R.id.mine_CheckAuthenticateFragment_iv_certificatepic_2).getVisibility());
        tap(reason, R.id.bt_sellsreturn_agree);
        confirm(reason, "TYTH", "同意后买家将把货物寄回，您是否确定？");
        waitFor(reason::isFinishing);
        // Agreeing to the return, after confirming dialog "TYTH", sets status 72.
        assertEquals(72, o.status);

        // The buyer sends the goods back, which the seller must then take in.
        api(buyer(o), "putLogistics", json("orderNO", o.no, "numbers", "ZT9", "companyName", "中通快递", "returnAddressId", 1));
        sales = mySales();
        waitRow(sales, name);
        // Waits for the list's pending replies so the row it reads next shows the latest state.
        waitForReplies();
        row = row(sales, name);
        assertEquals("退货待收货", text(row, R.id.mine_sale_listitem_textview_goodsstate));
        click(row, R.id.mine_sale_listitem_btn_take);
        // Taking in the returned goods sets status 52, and the order then appears under tab 1 as
        // return completed.
        waitFor(() -> o.status == 52);
        selectTab(sales, R.id.activityminesale_fragment_tab, 1);
        waitState(sales, name, R.id.mine_sale_listitem_textview_goodsstate, "退货完成");
    }

    @Test
    public void sellerClosesAnUnpaidOrder() throws Exception {
        Store.User seller = loginAs(newMobile());
        String name = newName("关单戒指");
        Store.Order o = order(seller, name);
        final MySaleActivity sales = mySales();
        View row = waitRow(sales, name);
        assertEquals(View.GONE, row.findViewById(R.id.mine_sale_listitem_btn_delive).getVisibility());
        click(row, R.id.mine_sale_listitem_btn_del);
        confirm(sales, "GBJY", sales.getString(R.string.mine_sale_cancleorder_dialog_content));
        // Closing sets status 41; the row leaves the first tab and shows up closed under tab 1.
        waitFor(() -> o.status == 41 && "交易已关闭".equals(latestToast()));
        waitFor(() -> row(sales, name) == null);
        selectTab(sales, R.id.activityminesale_fragment_tab, 1);
        waitState(sales, name, R.id.mine_sale_listitem_textview_goodsstate, "交易关闭");
    }

    @Test
    public void sellerChangesThePriceOfAnUnpaidOrderFromThePriceScreen() throws Exception {
        Store.User seller = loginAs(newMobile());
        String name = newName("改价戒指");
        Store.Order o = order(seller, name);
        // The price screen takes PRICE as an int, the goods name and the order number as extras.
        final SaleAlterPriceActivity price = start(SaleAlterPriceActivity.class, "PRICE", (int) o.price, "GOODNAME", name,
                "ORDERNO", o.no);
        assertEquals(name, text(price, R.id.mine_sale_listitem_textview_goodsname));
        tap(price, R.id.sale_alter_btn_commit);
        // Committing with no price stays on the screen and starts nothing.
        assertNull(shadowOf(price).peekNextStartedActivity());
        type(price, R.id.mine_sale_listitem_textview_alter_price, "888");
        tap(price, R.id.sale_alter_btn_commit);
        waitFor(price::isFinishing);
        assertEquals(price.getString(R.string.mine_userinfo_change_success), latestToast());
        // The price is floating point, hence the 0.001 tolerance.
        assertEquals(888, o.price, 0.001);
        assertNotNull(next(price, MySaleActivity.class));
    }

    // ---- rules ----

    @Test
    public void theSalesListPagesByTenAndHidesLoadMoreAtTheEnd() throws Exception {
        Store.User seller = loginAs(newMobile());
        // Creates eleven orders with the first one oldest. The first page holds ten, and the
        // oldest is expected only after page two loads, so the list shows newer orders first.
        String first = newName("首单");
        order(seller, first);
        for (int i = 0; i < 10; i++) {
            order(seller, newName("翻页"));
        }
        MySaleActivity sales = mySales();
        final MySaleListItemFragment list = (MySaleListItemFragment) page(sales, R.id.activitymysalemain_fragment_content,
                R.id.activityminesale_fragment_saleviewpager, 0);
        waitFor(() -> list.getCount() == 10);
        waitForReplies();
        // The load-more footer measures to a positive height while more pages remain.
        View more = footer(list.getListView());
        more.measure(0, 0);
        assertTrue(more.getMeasuredHeight() > 0);
        // Taking away the seller's session makes the next-page request answer "please log in"
        // while the list stays shown. Putting the session back lets the retry load page two.
        Integer session = sServer.store().sessions.remove(seller.token);
        tap(more);
        waitFor(() -> "请先登录".equals(latestToast()));
        assertTrue(list.getListView().isShown());
        sServer.store().sessions.put(seller.token, session);
        tap(more);
        waitFor(() -> list.getCount() == 11);
        // With all eleven rows loaded, the footer is collapsed to zero height.
        assertEquals(0, more.getLayoutParams().height);
        // Scrolls to the end so the oldest order's row gets bound and can be found.
        list.getListView().setSelection(11);
        waitRow(sales, first);
    }

    @Test
    public void theOrderAndGoodsListsKeepTheirRowsWhenTheScreenTurns() throws Exception {
        Store.User seller = loginAs(newMobile());
        String sold = newName("旋转订单");
        Store.Order o = order(seller, sold);
        String listed = newName("旋转发布");
        sServer.store().seedGoods(seller.mobile, listed, 500, "0001010101");
        turnAndFind(MySaleActivity.class, sold);
        turnAndFind(MyReleaseActivity.class, listed);
        loginAs(buyer(o).mobile);
        turnAndFind(MyPurchaseActivity.class, sold);
    }

    @Test
    public void theDetailOfAnotherSellersOrderShowsTheErrorView() throws Exception {
        Store.Order o = order(loginAs(newMobile()), newName("他人订单"));
        loginAs(newMobile());
        // Opens a detail of an order sold by a different user; the server refuses it, so the error
        // view with its reload button is shown and the order number is not.
        final MySaleDetailActivity detail = start(MySaleDetailActivity.class, "type", 1, "ORDERNO", o.no);
        waitFor(() -> detail.findViewById(R.id.base_fragment_tv_againloading).isShown());
        assertFalse(detail.findViewById(R.id.fragmentminesale_base_textview_ordernum).isShown());
    }
}
