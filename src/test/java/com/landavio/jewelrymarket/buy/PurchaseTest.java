/*
 * Drives the buyer's order screens end to end. Each test seeds a seller, goods and a logged-in
 * buyer in the in-process store. Where the other party acts, it moves the order on through server
 * calls or store methods, then taps through My purchases and the screen that follows. It checks
 * the toasts, the labels and the order's stored status. order(int) sets the three fields that
 * later steps read, so it is called once per test. Screens are built with Robolectric, and each
 * next screen comes from the intent the previous one started, so the calls follow a user's order.
 */
package com.landavio.jewelrymarket.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.home.GoodsDetail.GoodsDetailActivity;
import com.landavio.jewelrymarket.mine.mypurchase.ApplyArbitrationReasonActivity;
import com.landavio.jewelrymarket.mine.mypurchase.BuyerReturnResonActivity;
import com.landavio.jewelrymarket.mine.mypurchase.MyPurchaseActivity;
import com.landavio.jewelrymarket.mine.mypurchase.MyPurchaseApplyArbitrationActivity;
import com.landavio.jewelrymarket.mine.mypurchase.MyPurchaseDetailActivity;
import com.landavio.jewelrymarket.mine.mypurchase.MyPurchaseListItemFragment;
import com.landavio.jewelrymarket.mine.mysale.SetDeliverNumActivity;
import com.landavio.jewelrymarket.mine.myservice.LogisticsActivity;
import com.landavio.jewelrymarket.mine.mypurchase.PurchaseViewPager;
import com.landavio.jewelrymarket.sale.util.ImageItem;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import marketserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class PurchaseTest extends BuyBase {
    /**
     * Set by order(int) and read by later steps of the same test, such as the seller's API calls
     * and the sold-label check; calling order(int) again would replace all three.
     */
    private Store.User mSeller;
    private Store.User mBuyer;
    private Store.Goods mGoods;

    /** An order of a new seller's goods by the logged-in buyer, moved to the given state by the other parties. */
    private String order(int status) throws Exception {
        mSeller = newUser();
        mGoods = goods(mSeller, "珍珠项链");
        mBuyer = loginAs(newMobile());
        String no = order(mBuyer, mGoods);
        // The thresholds add up: 20 or more marks the order paid in the store, and 30 or more also
        // posts the seller's logistics. So order(30) gives a paid order with tracking number
        // SF1001, while order(10) gives one that was only placed.
        if (status >= 20) {
            sServer.store().markPaid(no);
        }
        if (status >= 30) {
            api(mSeller, "putLogistics", "{\"orderNO\":\"" + no + "\",\"numbers\":\"SF1001\",\"companyName\":\"顺丰速运\"}");
        }
        return no;
    }

    /**
     * The pager fragment lives in the tab fragment's child fragment manager, not in the activity's
     * own manager, so it is looked up there.
     */
    private static ViewPager pager(MyPurchaseActivity purchases) {
        return ((PurchaseViewPager) purchases.mPurchaseTabFragment.getChildFragmentManager()
                .findFragmentById(R.id.activityminepurchase_fragment_purchaseviewpager)).getViewPager();
    }

    /**
     * Tab 0 is where a new order shows up; the deletion test finds the cancelled order under tab
     * 1.
     */
    private static MyPurchaseListItemFragment list(MyPurchaseActivity purchases, int tab) {
        return (MyPurchaseListItemFragment) ((FragmentPagerAdapter) pager(purchases).getAdapter()).getItem(tab);
    }

    /** My purchases with the order loaded in the buying tab; returns its row. */
    private View purchaseRow(final MyPurchaseActivity purchases) throws Exception {
        // Waits for exactly one row, which holds because order(int) creates a fresh buyer whose
        // only order is the one just placed.
        waitFor(() -> list(purchases, 0).getCount() == 1);
        return row(list(purchases, 0), 0);
    }

    private static MyPurchaseActivity purchases() {
        // setup() takes the activity through create, start and resume, so its lists begin loading
        // before the test looks for rows.
        return Robolectric.buildActivity(MyPurchaseActivity.class).setup().get();
    }

    private static void click(View row, int id) throws Exception {
        // isShown() is false for a row made by getView that is not attached to a window, because
        // it reaches a null parent. The check therefore also accepts a button whose own visibility
        // is VISIBLE, and a hidden button fails the test before it is clicked.
        assertTrue(row.findViewById(id).isShown() || row.findViewById(id).getVisibility() == View.VISIBLE);
        row.findViewById(id).performClick();
        waitFor(() -> true);
    }

    private static String text(Object parent, int id) {
        // Accepts an Activity or a View as the place to search; any other type throws
        // ClassCastException, and so does an id that is not a TextView.
        View v = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    @Test
    public void aRefundOfAPaidOrderAwaitsTheSeller() throws Exception {
        String no = order(20);
        final MyPurchaseActivity purchases = purchases();
        click(purchaseRow(purchases), R.id.mine_sale_listitem_btn_apply_refund);
        // The refund button opens a plain Dialog, taken as the latest one Robolectric recorded,
        // rather than a tagged dialog fragment.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty reason only shows a toast and leaves the dialog open, which the
        // second confirm below relies on.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入理由", latestToast());
        ((TextView) dialog.findViewById(R.id.reason_et)).setText("不想要了");
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "操作成功".equals(latestToast()));
        assertStatus(no, 71);
        // The row is read again from the list on each poll, so the label checked is the one shown
        // after the list updates.
        waitFor(() -> text(row(list(purchases, 0), 0), R.id.mine_purchase_listitem_textview_goodsstate).equals("退款申请中"));
        assertEquals("买家申请退款，等待卖家处理", text(row(list(purchases, 0), 0), R.id.mine_sale_listitem_btn_reason));
    }

    @Test
    public void confirmingReceiptOfAShippedOrderCompletesItAndTheGoodsIsSold() throws Exception {
        final String no = order(30);
        // The logistics screen shows the number and company that order(30) posted on the seller's
        // behalf.
        LogisticsActivity logistics = Robolectric.buildActivity(LogisticsActivity.class,
                new Intent().putExtra("orderNo", no)).setup().get();
        waitFor(() -> text(logistics, R.id.mine_LogisticsFragment_tv_expressnumber).equals("SF1001"));
        assertEquals("顺丰速运", text(logistics, R.id.mine_LogisticsFragment_tv_expresscompany));

        MyPurchaseActivity purchases = purchases();
        purchaseRow(purchases).findViewById(R.id.mine_purchase_listitem_layout_detail).performClick();
        final MyPurchaseDetailActivity detail = next(purchases, MyPurchaseDetailActivity.class);
        // The take-delivery button appears only once the detail has loaded, so the test waits for
        // it before clicking.
        waitFor(() -> detail.findViewById(R.id.mine_sale_listitem_btn_take).isShown());
        assertEquals("已发货", text(detail, R.id.fragmentminepurchase_base_textview_state));
        BuyBase.click(detail, R.id.mine_sale_listitem_btn_take);
        // The right button of the dialog fragment tagged QRSH confirms receipt, and the detail
        // screen finishes itself when that succeeds.
        dialogClick(detail, "QRSH", R.id.defautd_dialog_tv_right_btn);
        waitFor(() -> detail.isFinishing());
        assertEquals("操作成功", latestToast());
        assertStatus(no, 40);
        // The sold label on the goods detail shows that completing the order changed the goods
        // too, not only the order.
        final Activity goods = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("goodsID", (long) mGoods.id).putExtra("type", 0)).setup().get();
        waitFor(() -> goods.findViewById(R.id.tv_yixiajia).isShown());
        assertEquals("已售出", text(goods, R.id.tv_yixiajia));
    }

    /** Picks one picture from the album through the picture grid of the screen's fragment. */
    private static void addPicture(Activity screen) throws Exception {
        // Write-storage permission is granted before the grid is tapped, so the tap is handled
        // with the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GridView grid = (GridView) screen.findViewById(R.id.choose_image_fragment);
        // Taps the grid's first cell, built fresh by the adapter, which opens an alert dialog of
        // choices; its second item starts the album for a result.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The album itself never runs; the test takes the intent the album was started with and
        // answers it, so receiveResult can match the pending request.
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        File file = File.createTempFile("return", ".png");
        // A real 4 by 4 PNG is written so the path handed back names an existing image file.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        ImageItem item = new ImageItem();
        item.imagePath = file.getPath();
        ArrayList<ImageItem> items = new ArrayList<ImageItem>();
        items.add(item);
        // The result carries a list of one ImageItem, holding the temp file's path, under the
        // extra ImageItemList.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("ImageItemList", items));
    }

    @Test
    public void aReturnGoesWithPicturesAndAReason() throws Exception {
        String no = order(30);
        MyPurchaseActivity purchases = purchases();
        click(purchaseRow(purchases), R.id.mine_sale_listitem_btn_apply_return_good);
        final BuyerReturnResonActivity returns = next(purchases, BuyerReturnResonActivity.class);
        // Commit checks for pictures before the reason. With neither, the toast asks for pictures;
        // after one picture is added, it asks for the reason.
        BuyBase.click(returns, R.id.tv_fragment_commit);
        assertEquals("请上传图片", latestToast());
        addPicture(returns);
        BuyBase.click(returns, R.id.tv_fragment_commit);
        assertEquals("请填写退货理由", latestToast());
        ((TextView) returns.findViewById(R.id.et_fragment_returnreson)).setText("尺寸不合适");
        BuyBase.click(returns, R.id.tv_fragment_commit);
        waitFor(() -> returns.isFinishing());
        assertEquals("申请退货成功", latestToast());
        assertStatus(no, 70);
        Store.Order o = sServer.store().order(no);
        assertEquals("尺寸不合适", o.reason);
        assertEquals(1, o.returnPics.size());
    }

    @Test
    public void anArbitrationGoesWithAChosenReason() throws Exception {
        String no = order(20);
        // The refund request and the seller's reply with handlerResult 0 go through the API, which
        // leaves the row with the arbitrate button the next click needs.
        api(mBuyer, "buyerApplyHandle", "{\"actionType\":\"refund\",\"orderNO\":\"" + no + "\",\"reason\":\"不想要了\"}");
        api(mSeller, "sellerChangeOrderStatus", "{\"orderNo\":\"" + no + "\",\"action\":\"HANDLER_REFUND\",\"handlerResult\":0,\"reason\":\"已打包\"}");
        MyPurchaseActivity purchases = purchases();
        click(purchaseRow(purchases), R.id.mine_sale_listitem_btn_apply_arbitrate);
        final MyPurchaseApplyArbitrationActivity arbitration = next(purchases, MyPurchaseApplyArbitrationActivity.class);
        BuyBase.click(arbitration, R.id.sale_publish_btn_commit);
        assertEquals("请选择仲裁理由", latestToast());
        BuyBase.click(arbitration, R.id.fragmentminemain_layout_myattention);
        // The reason picker's intent is only peeked, so next() below can still take it to build
        // the picker; the same intent later carries the picker's result back.
        Intent pick = shadowOf(arbitration).peekNextStartedActivityForResult().intent;
        ApplyArbitrationReasonActivity reasons = next(arbitration, ApplyArbitrationReasonActivity.class);
        // Row 1 of the reason list is chosen, and the picker's result code and data are then
        // passed by hand to the arbitration screen, which shows the chosen reason.
        clickRow((com.landavio.dmbase.activity.AbsBaseListFragment) reasons.getSupportFragmentManager()
                .findFragmentById(R.id.activityarbitrationreason_fragment_content), 1);
        shadowOf(arbitration).receiveResult(pick, shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());
        assertEquals("卖家发错货", text(arbitration, R.id.tv_arbitrate));
        ((TextView) arbitration.findViewById(R.id.et_arbitrate)).setText("颜色不对");
        BuyBase.click(arbitration, R.id.sale_publish_btn_commit);
        waitFor(() -> arbitration.isFinishing());
        assertEquals("申请仲裁成功", latestToast());
        assertStatus(no, 51);
        // The stored reason joins the chosen reason, the marker 备注: and the typed note: 卖家发错货 and
        // 颜色不对 give 卖家发错货备注:颜色不对.
        assertEquals("卖家发错货备注:颜色不对", sServer.store().order(no).reason);
    }

    @Test
    public void anUnpaidOrderIsDeleted() throws Exception {
        String no = order(10);
        final MyPurchaseActivity purchases = purchases();
        click(purchaseRow(purchases), R.id.mine_sale_listitem_btn_del);
        // Deleting asks for confirmation in the dialog fragment tagged SCDD, and its right button
        // confirms.
        dialogClick(purchases, "SCDD", R.id.defautd_dialog_tv_right_btn);
        waitFor(() -> list(purchases, 0).getStatusView(2).isShown());
        assertEquals("操作成功", latestToast());
        assertStatus(no, 42);
        // Deleting the unpaid order also frees the goods, which the store no longer holds
        // reserved.
        assertTrue(!sServer.store().reserved(mGoods));
        // The test switches to tab 1 and waits for it to list the deleted order under the
        // cancelled label.
        pager(purchases).setCurrentItem(1);
        waitFor(() -> list(purchases, 1).getCount() == 1);
        assertEquals("已取消", text(row(list(purchases, 1), 0), R.id.mine_purchase_listitem_textview_goodsstate));
    }

    @Test
    public void anUnpaidOrderIsPaidLaterThroughTheCashier() throws Exception {
        String no = order(10);
        MyPurchaseActivity purchases = purchases();
        // Paying from the row closes My purchases and starts the cashier.
        click(purchaseRow(purchases), R.id.mine_sale_listitem_btn_mine_purchase_pay);
        assertTrue(purchases.isFinishing());
        CashierActivity cashier = next(purchases, CashierActivity.class);
        assertEquals("￥1200", text(cashier, R.id.home_activity_cashier_pay));
        BuyBase.click(cashier, R.id.home_cashier_btn_topay);
        // Pressing pay before choosing a method keeps the cashier open.
        assertFalse(cashier.isFinishing());
        BuyBase.click(cashier, R.id.home_activity_cashier_zfb_item);
        BuyBase.click(cashier, R.id.home_cashier_btn_topay);
        final PayResultActivity pay = next(cashier, PayResultActivity.class);
        assertEquals(no, pay.mOrderNo);
        waitFor(() -> pay.findViewById(R.id.home_fail_activity_btn_repay).isShown());
        // The result screen receives the order number and offers repay, and the order keeps the
        // status it was placed with.
        assertStatus(no, 10);
    }

    @Test
    public void goodsTheSellerTakesBackAreShippedBack() throws Exception {
        String no = order(30);
        // The seller needs an address, because the ship-back screen shows it as the receiver.
        address(mSeller, "卖家");
        // The buyer's return request, sent with no pictures, and the seller's acceptance with
        // handlerResult 1 go through the API; this leaves the row with a deliver button for the
        // buyer.
        api(mBuyer, "buyerApplyHandle", "{\"actionType\":\"returns\",\"orderNO\":\"" + no + "\",\"reason\":\"尺寸不合适\",\"goodsPicList\":[]}");
        api(mSeller, "sellerChangeOrderStatus", "{\"orderNo\":\"" + no + "\",\"action\":\"HANDLER_RETURN\",\"handlerResult\":1}");
        MyPurchaseActivity purchases = purchases();
        click(purchaseRow(purchases), R.id.mine_sale_listitem_btn_delive);
        final SetDeliverNumActivity ship = next(purchases, SetDeliverNumActivity.class);
        waitFor(() -> text(ship, R.id.fragmentminesale_setdelivernum_textview_receiver).equals("卖家"));
        assertEquals("卖家地址:", text(ship, R.id.address_tv));
        // Commit checks the tracking number before the company name, and each missing field gives
        // its own toast.
        BuyBase.click(ship, R.id.fragmentminesale_setdelivernum_btn_commit);
        assertEquals("请填写快递单号", latestToast());
        ((TextView) ship.findViewById(R.id.fragmentminesale_setdelivernum_textview_expressnumber)).setText("YT2002");
        BuyBase.click(ship, R.id.fragmentminesale_setdelivernum_btn_commit);
        assertEquals("请填写快递公司名称", latestToast());
        ((TextView) ship.findViewById(R.id.fragmentminesale_setdelivernum_tv_expresscompany)).setText("圆通速递");
        BuyBase.click(ship, R.id.fragmentminesale_setdelivernum_btn_commit);
        waitFor(() -> ship.isFinishing());
        assertEquals("发货成功，请您等待对方收货", latestToast());
        assertStatus(no, 73);
        // The buyer's tracking number is stored as backNumber, separate from the seller's outbound
        // number SF1001.
        assertEquals("YT2002", sServer.store().order(no).backNumber);
    }

    @Test
    public void theBuyingListLoadsMorePagesUpToItsEnd() throws Exception {
        // Seeded by hand rather than through order(int), so that one buyer owns all eleven orders.
        Store.User seller = newUser();
        Store.User buyer = loginAs(newMobile());
        String appToken = buyer.token;
        for (int i = 0; i < 11; i++) {
            // Eleven orders against pages of ten: the first load shows 10 rows, and one load-more
            // brings in the eleventh.
            order(buyer, goods(seller, "手链" + i));
        }
        final MyPurchaseActivity purchases = purchases();
        waitFor(() -> list(purchases, 0).getCount() == 10);
        waitForReplies();
        ListView lv = list(purchases, 0).getListView();
        // The last adapter position is the load-more footer, and a nonzero height means it is
        // offered.
        View more = lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
        assertTrue(more.getLayoutParams().height != 0);
        // With the buyer's session removed, the next page request gets the login toast while the
        // list stays on screen. The saved session is then put back under the same token before
        // retrying.
        Integer session = sServer.store().sessions.remove(appToken);
        more.performClick();
        waitFor(() -> "请先登录".equals(latestToast()));
        assertTrue(lv.isShown());
        sServer.store().sessions.put(appToken, session);
        more.performClick();
        waitFor(() -> list(purchases, 0).getCount() == 11);
        // Once all eleven orders are loaded, the footer collapses to height 0.
        assertEquals(0, more.getLayoutParams().height);
    }
}
