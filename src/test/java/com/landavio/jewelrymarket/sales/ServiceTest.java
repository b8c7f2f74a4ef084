/*
 * Robolectric tests drive the appraisal form and the my-service screens against the local test
 * server, logging a fresh user in first and finding rows by names from newName so orders from
 * other tests never match. The other party of each order is played straight on the server's Store:
 * orders are created through api, then paid, received, appraised and returned there. addPicture
 * and choose stand in for the album and picker screens, handing their results back to the form by
 * hand. The tests then read the live Store.ServiceOrder to check statuses: 10 after submitting, 90
 * after cancelling, 30 after shipping and 70 after receiving.
 */
package com.landavio.jewelrymarket.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.appraisal.AppraisalActivity;
import com.landavio.jewelrymarket.base.app.WebActivity;
import com.landavio.jewelrymarket.buy.CashierActivity;
import com.landavio.jewelrymarket.home.GoodsImageActivity;
import com.landavio.jewelrymarket.login.LoginActivity;
import com.landavio.jewelrymarket.main.MainActivity;
import com.landavio.jewelrymarket.mine.myservice.GoodsDetailActivity;
import com.landavio.jewelrymarket.mine.myservice.MyServcieActivity;
import com.landavio.jewelrymarket.mine.myservice.MyServiceContentFragment;
import com.landavio.jewelrymarket.mine.mysale.SetDeliverNumActivity;
import com.landavio.jewelrymarket.sale.activity.AlbumActivity;
import com.landavio.jewelrymarket.sale.activity.ChooseActivity;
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

/** The appraisal service and my service orders. */
public class ServiceTest extends SalesBase {

    /** A service order the user submitted as the appraisal form would (status 10, fee 300). */
    private static Store.ServiceOrder serviceOrder(Store.User u, String name) throws Exception {
        // A one-colour image stored on the server gives the order a main picture without going
        // through the form's upload.
        int pic = sServer.store().colorImage("#c0c0c0");
        // The request carries the same fields the form submits, with the fee as the string "300"
        // and one picture flagged main; api fails the test on any nonzero resCode, and the reply's
        // orderNo keys the order.
        String no = api(u, "identifySubmitOrder", json("goodsName", name, "categoryCode", "0001010101", "goodsDesc", "",
                "payFor", "300", "goodsPicList", new Object[]{json("picID", pic, "main", true)})).get("orderNo").getAsString();
        // Returns the server's own order object, so later waitFor calls can watch its status
        // change as the app acts.
        return sServer.store().serviceOrder(no);
    }

    /** Adds one picture to the form through the grid's album choice. */
    private static void addPicture(AppraisalActivity form) throws Exception {
        // The permission is granted before the grid is tapped, so the album choice below runs with
        // storage write access already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GridView grid = (GridView) form.findViewById(R.id.choose_image_fragment);
        // With no picture yet, position 0 is the cell that adds one; once a picture is in,
        // position 0 is that picture.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = choice.getListView();
        // Entry 1 of the choice dialog is the album, as the next assertion on the started activity
        // confirms.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        Intent album = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        // A real 40x40 PNG on disk gives the form an actual file to read and upload; the first
        // test later checks the stored image bytes are not empty.
        File png = File.createTempFile("appraisal", ".png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        ImageItem item = new ImageItem();
        item.imageId = "1";
        item.setImagePath(png.getPath());
        ArrayList<ImageItem> picked = new ArrayList<ImageItem>();
        picked.add(item);
        // The pick comes back as the album's result, under the extra "ImageItemList".
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("ImageItemList", picked));
        // Two cells: the picked picture plus the cell that adds another.
        assertEquals(2, grid.getAdapter().getCount());
    }

    /** Opens the picker the form row starts, taps the entry and hands its answer back to the form. */
    private static void choose(AppraisalActivity form, int rowId, String entry) throws Exception {
        // The row tap makes the form start the picker for a result; that intent is taken from the
        // shadow and built into a real ChooseActivity.
        tap(form, rowId);
        Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
        ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class, intent).setup().get();
        // The row is found by its shown text; its list position is taken from the list, and the
        // item click passes that position and id.
        View row = waitRow(choose, entry);
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // Choosing an entry must close the picker; its result code and intent are then handed to
        // the form by the test, as the form would receive them from the picker.
        assertTrue(choose.isFinishing());
        shadowOf(form).receiveResult(intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    /**
     * The my-service list opened with no extras, as the mine screen starts it.
     */
    private static MyServcieActivity myService() {
        return start(MyServcieActivity.class);
    }

    // ---- jobs ----

    @Test
    public void anAppraisalOrderIsCreatedWithItsFeeAndOpensTheCashier() throws Exception {
        // Before login the buy-service button only starts LoginActivity; after loginAs the same
        // tap opens the form, which shows its value-limit toast on opening.
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.activitymain_radiobtn_service);
        tap(main, R.id.service_ServiceFragment_btn_buyservice);
        started(main, LoginActivity.class);
        Store.User u = loginAs(newMobile());
        tap(main, R.id.service_ServiceFragment_btn_buyservice);
        final AppraisalActivity form = next(main, AppraisalActivity.class);
        assertEquals("价值三万元以上的珠宝平台暂不提供鉴定服务哦~", latestToast());

        addPicture(form);
        String name = newName("鉴定戒指");
        type(form, R.id.et_appraisal_goodsname, name);
        choose(form, R.id.newservice_ty, "戒指");
        choose(form, R.id.newservicr_fsp, "钻石");
        choose(form, R.id.newservice_mr, "铂金");
        // The fee follows the chosen category, stone and metal; ring with diamond and platinum
        // gives ￥300 and fills the craft field with "镶嵌".
        waitFor(() -> "￥300".equals(text(form, R.id.tv_appraisal_price)));
        assertEquals("镶嵌", text(form, R.id.tv_appraisal_crafts));
        type(form, R.id.ed_appraisal_beizhu, "祖传");
        ((CheckBox) form.findViewById(R.id.ck_appraisal)).setChecked(true);
        tap(form, R.id.bt_appraisal_goapply);

        // Submitting closes the form and starts the cashier for this service order, with the fee
        // as totlePrice and the order number as goodsNo.
        waitFor(form::isFinishing);
        Intent cashier = started(form, CashierActivity.class);
        assertTrue(cashier.getBooleanExtra("isService", false));
        assertEquals(300, cashier.getDoubleExtra("totlePrice", 0), 0.001);
        // The stored order carries the user, name, category code, the remark as desc, status 10
        // and the uploaded picture's bytes.
        Store.ServiceOrder o = sServer.store().serviceOrder(cashier.getStringExtra("goodsNo"));
        assertEquals(u.id, o.userId);
        assertEquals(name, o.goodsName);
        assertEquals("0001010101", o.category);
        assertEquals("祖传", o.desc);
        assertEquals(10, o.status);
        assertTrue(sServer.store().images.get(o.pics.get(0)).data.length > 0);
    }

    @Test
    public void theFormChecksItsFieldsInOrderBeforeSubmitting() throws Exception {
        // Submit checks pictures, name, category, main stone, metal, size/colour and the
        // agreement, in that order, each failure showing its own toast.
        loginAs(newMobile());
        final AppraisalActivity form = start(AppraisalActivity.class);
        tap(form, R.id.tv_appraisal_xieyi);
        started(form, WebActivity.class);
        View submit = form.findViewById(R.id.bt_appraisal_goapply);
        tap(submit);
        assertEquals("请上传图片", latestToast());
        addPicture(form);
        GridView grid = (GridView) form.findViewById(R.id.choose_image_fragment);
        // Tapping the picture and confirming removes it, leaving only the add cell, so submit asks
        // for a picture again.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(1, grid.getAdapter().getCount());
        tap(submit);
        assertEquals("请上传图片", latestToast());
        addPicture(form);
        tap(submit);
        assertEquals("请填写商品名称", latestToast());
        type(form, R.id.et_appraisal_goodsname, "旧手镯");
        tap(submit);
        assertEquals("请选择品类", latestToast());
        // Stone and metal rows refuse before their preceding choice is made, each with its own
        // toast.
        tap(form, R.id.newservicr_fsp);
        assertEquals("先选品类才能选择主石材质", latestToast());
        tap(form, R.id.newservice_mr);
        assertEquals("先选主石材质才能选择金属材质", latestToast());
        choose(form, R.id.newservice_ty, "手镯");
        tap(submit);
        assertEquals("请选择主石材质", latestToast());
        choose(form, R.id.newservicr_fsp, "翡翠");
        tap(submit);
        assertEquals("请选择金属材质", latestToast());
        choose(form, R.id.newservice_mr, "足金");
        // Bracelet, jade and pure gold bring up an extra size/colour row that submit then
        // requires; the small size sets the fee to ￥150.
        waitFor(() -> form.findViewById(R.id.appraisla_bl).getVisibility() == View.VISIBLE);
        assertEquals("尺寸/颜色:", text(form, R.id.tv_appraisal_kezhong));
        tap(submit);
        assertEquals("请选择尺寸/颜色:", latestToast());
        choose(form, R.id.appraisla_bl, "小号");
        assertEquals("￥150", text(form, R.id.tv_appraisal_price));
        ((CheckBox) form.findViewById(R.id.ck_appraisal)).setChecked(false);
        tap(submit);
        assertEquals("请勾选并同意服务协议", latestToast());
        // With the agreement unchecked the form stays open.
        assertFalse(form.isFinishing());
    }

    @Test
    public void aMetalWithNothingToAppraiseDisablesSubmit() throws Exception {
        loginAs(newMobile());
        final AppraisalActivity form = start(AppraisalActivity.class);
        choose(form, R.id.newservice_ty, "戒指");
        choose(form, R.id.newservicr_fsp, "无主石");
        choose(form, R.id.newservice_mr, "其他金属");
        waitFor(() -> "该商品不可鉴定".equals(latestToast()));
        assertFalse(form.findViewById(R.id.bt_appraisal_goapply).isClickable());
    }

    /**
     * An unpaid order's row offers payment and cancelling but not shipping.
     */
    @Test
    public void anUnpaidServiceOrderIsCancelledFromMine() throws Exception {
        MainActivity main = start(MainActivity.class);
        Store.User u = loginAs(newMobile());
        String name = newName("取消鉴定");
        final Store.ServiceOrder o = serviceOrder(u, name);
        tap(main, R.id.activitymain_radiobtn_mine);
        tap(main, R.id.fragmentminemain_layout_myservice);
        final MyServcieActivity list = next(main, MyServcieActivity.class);
        View row = waitRow(list, name);
        assertEquals(View.VISIBLE, row.findViewById(R.id.mine_BaseServiceItem_tv_payment).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.mine_BaseServiceItem_tv_express).getVisibility());
        click(row, R.id.mine_BaseServiceItem_tv_delete);
        // Cancelling asks through the dialog tagged "cancelorder"; once confirmed the order
        // reaches status 90 and leaves the first tab.
        confirm(list, "cancelorder", list.getString(R.string.mine_service_isdeleteorder));
        waitFor(() -> o.status == 90 && list.getString(R.string.mine_service_deleteOrdersuccess).equals(latestToast()));
        waitFor(() -> row(list, name) == null);
        selectTab(list, R.id.mine_MineServiceFragment_tab_title, 1);
        // Tab 1 shows the cancelled order with the text "用户取消".
        waitFor(() -> row(list, "用户取消") != null && row(list, name) != null);
    }

    @Test
    public void aPaidItemGoesToTheCentreComesBackAndShowsItsCertificate() throws Exception {
        Store.User u = loginAs(newMobile());
        // The user gets a default address before shipping, and the ship step must attach a nonzero
        // return address id.
        addAddress(u, "张用户");
        String name = newName("鉴定项链");
        final Store.ServiceOrder o = serviceOrder(u, name);
        assertTrue(sServer.store().markPaid(o.no));
        MyServcieActivity list = myService();
        click(waitRow(list, name), R.id.mine_BaseServiceItem_tv_express);
        final SetDeliverNumActivity ship = next(list, SetDeliverNumActivity.class);
        // The shipping screen for a service order shows the appraisal centre as receiver and
        // "鉴定地址:" as the address label.
        waitFor(() -> "鉴定中心收件组".equals(text(ship, R.id.fragmentminesale_setdelivernum_textview_receiver)));
        assertEquals("鉴定地址:", text(ship, R.id.address_tv));
        type(ship, R.id.fragmentminesale_setdelivernum_textview_expressnumber, "SF77");
        type(ship, R.id.fragmentminesale_setdelivernum_tv_expresscompany, "顺丰速运");
        tap(ship, R.id.fragmentminesale_setdelivernum_btn_commit);
        waitFor(ship::isFinishing);
        assertEquals(30, o.status);
        assertTrue(o.returnAddressId != 0);

        // The centre's receive, appraise and return steps run in that order on the Store, and a
        // fresh list screen is opened so it loads the returned order.
        Store s = sServer.store();
        s.centreReceive(o.no);
        s.centreAppraise(o.no, "天然翡翠", "国检证书");
        s.centreReturn(o.no, "顺丰速运", "SF88");
        final MyServcieActivity back = myService();
        click(waitRow(back, name), R.id.mine_BaseServiceItem_tv_receive);
        // Receiving is confirmed through the dialog tagged "receiver", which moves the order to
        // status 70.
        confirm(back, "receiver", back.getString(R.string.mine_service_isreceiverorder));
        waitFor(() -> o.status == 70 && back.getString(R.string.mine_service_confirmOrdersuccess).equals(latestToast()));

        // The finished order appears on tab 1, where its row offers the certificate.
        selectTab(back, R.id.mine_MineServiceFragment_tab_title, 1);
        click(waitRow(back, name), R.id.mine_BaseServiceItem_tv_authenticate);
        final GoodsDetailActivity detail = next(back, GoodsDetailActivity.class);
        waitFor(() -> o.no.equals(text(detail, R.id.fragmentminesale_base_textview_ordernum)));
        assertEquals("已完成", text(detail, R.id.fragmentminesale_base_textview_state));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mine_checkAuthenticate_pic).getVisibility());
        tap(detail, R.id.mine_CheckAuthenticateFragment_iv_certificatepic);
        Intent image = started(detail, GoodsImageActivity.class);
        // The certificate opens in the image viewer, whose first image path ends with the server's
        // /img/ path for the order's certificate id.
        assertTrue(image.getStringArrayListExtra("imageList").get(0).endsWith("/img/" + o.certificateId));
    }

    @Test
    public void theUnpaidDetailOffersPayAndCancelAndPaysThroughTheCashier() throws Exception {
        Store.User u = loginAs(newMobile());
        String name = newName("待付鉴定");
        Store.ServiceOrder o = serviceOrder(u, name);
        MyServcieActivity list = myService();
        tap(waitRow(list, name).findViewById(R.id.mine_BaseServiceItem_linearlayout_goods));
        final GoodsDetailActivity detail = next(list, GoodsDetailActivity.class);
        waitFor(() -> o.no.equals(text(detail, R.id.fragmentminesale_base_textview_ordernum)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mine_sale_listitem_btn_del).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.mine_sale_listitem_btn_delive).getVisibility());
        tap(detail, R.id.mine_sale_listitem_btn_price);
        Intent cashier = started(detail, CashierActivity.class);
        assertEquals(o.no, cashier.getStringExtra("goodsNo"));
        assertTrue(cashier.getBooleanExtra("isService", false));
        assertTrue(detail.isFinishing() && list.isFinishing());
    }

    // ---- rules ----

    @Test
    public void theServiceListKeepsItsRowsWhenTheScreenTurns() throws Exception {
        // The row must still be there after the list screen is recreated from its saved state.
        String name = newName("旋转鉴定");
        serviceOrder(loginAs(newMobile()), name);
        turnAndFind(MyServcieActivity.class, name);
    }

    @Test
    public void theServiceListPagesByTenAndHidesLoadMoreAtTheEnd() throws Exception {
        Store.User u = loginAs(newMobile());
        String first = newName("首个鉴定");
        serviceOrder(u, first);
        for (int i = 0; i < 10; i++) {
            serviceOrder(u, newName("翻页鉴定"));
        }
        MyServcieActivity services = myService();
        final MyServiceContentFragment list = (MyServiceContentFragment) page(services,
                R.id.activitymyservice_fragment_content, R.id.mine_MineServiceFragment_fragemnt_content, 0);
        waitFor(() -> list.getCount() == 10);
        // Pending replies are awaited so the footer is read only after the first page's load has
        // settled.
        waitForReplies();
        View more = footer(list.getListView());
        assertTrue(more.getLayoutParams().height != 0);
        tap(more);
        waitFor(() -> list.getCount() == 11);
        assertEquals(0, more.getLayoutParams().height);
        // The first order made arrives only with the second page, so the list is scrolled to its
        // end before its row is looked for.
        list.getListView().setSelection(11);
        waitRow(services, first);
    }
}
