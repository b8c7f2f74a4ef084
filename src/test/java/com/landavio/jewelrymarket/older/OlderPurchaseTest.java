/*
 * Opens the older purchase screens one at a time, each built directly from an intent that carries
 * only the order number. The order is placed straight into the shared server store in a chosen
 * status. The first test reads the appraisal result, confirms the purchase, then opens the
 * after-sale record for the same order. The second cancels an unpaid order from the confirmation
 * screen. Outcomes are checked by waiting for loaded text or for the activity to finish, then
 * reading the status field of the same order object the test put into the store.
 */
package com.landavio.jewelrymarket.older;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.landavio.jewelrymarket.AppTest;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.mine.mypurchase.CheckAfterSaleCompleteActivity;
import com.landavio.jewelrymarket.mine.mypurchase.CheckIdentifyActivity;
import com.landavio.jewelrymarket.mine.mypurchase.ConfirmPurchaseUnIdentifyActivity;

import marketserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The older purchase screens, each opened by its own start with the order number. */
public class OlderPurchaseTest extends AppTest {

    /**
     * The seller is created with a fixed md5 password but never logged in. loginAs makes a second
     * new user both the buyer and the current session, so the screens act as the buyer. desc is
     * set after seeding and is expected as the screen's state text.
     */
    private static Store.Order order(String goodsName, int status) {
        Store.User seller = sServer.store().addUser(newMobile(), Store.md5("123456"));
        Store.Goods goods = sServer.store().seedGoods(seller.mobile, goodsName, 1500, null);
        goods.desc = "九成新";
        return Ui.order(sServer.store(), goods, loginAs(newMobile()).id, status);
    }

    /**
     * Builds and sets up the activity in one step with only the "orderNO" extra, so each screen
     * has to load everything else by that number.
     */
    private static <T extends Activity> T open(Class<T> screen, Store.Order order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("orderNO", order.no);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void appraisalResultThenConfirmingThePurchase() throws Exception {
        final Store.Order order = order("旧购玛瑙", 30);
        final CheckIdentifyActivity result = open(CheckIdentifyActivity.class, order);
        waitFor(() -> "旧购玛瑙".equals(Ui.text(result, R.id.fragmentminepurchase_checkidentify_textview_object)));
        assertEquals("九成新", Ui.text(result, R.id.fragmentminepurchase_checkidentify_textview_state));
        // For this order the appraisal screen is expected to keep its result layout hidden.
        assertEquals(View.GONE, result.findViewById(R.id.fragmentminepurchase_checkidentify_layout_identifyresult).getVisibility());

        final ConfirmPurchaseUnIdentifyActivity confirm = open(ConfirmPurchaseUnIdentifyActivity.class, order);
        waitFor(() -> order.no.equals(Ui.text(confirm, R.id.fragmentminepurchase_confirmpurchase_textview_ordernum)));
        assertEquals("旧购玛瑙", Ui.text(confirm, R.id.fragmentminepurchase_confirmpurchase_textview_goodsname));
        Ui.click(confirm.findViewById(R.id.fragmentminepurchase_confirmpurchase_btn_purchaseconfirm));
        // Waiting for the screen to finish before reading order.status ties the check to the
        // screen's own completion rather than to a fixed delay.
        waitFor(() -> confirm.isFinishing());
        assertEquals(40, order.status);

        // The same order object is reused, so the after-sale record must show the number and goods
        // name of the purchase just confirmed.
        final CheckAfterSaleCompleteActivity record = open(CheckAfterSaleCompleteActivity.class, order);
        waitFor(() -> order.no.equals(Ui.text(record, R.id.activityminepurchase_checkaftersale_tv_orderno)));
        assertEquals("旧购玛瑙", Ui.text(record, R.id.activityminepurchase_checkaftersale_textview_goodsname));
    }

    @Test
    public void givingUpAnUnpaidPurchaseCancelsIt() throws Exception {
        final Store.Order order = order("旧购珊瑚", 10);
        final ConfirmPurchaseUnIdentifyActivity confirm = open(ConfirmPurchaseUnIdentifyActivity.class, order);
        waitFor(() -> order.no.equals(Ui.text(confirm, R.id.fragmentminepurchase_confirmpurchase_textview_ordernum)));
        Ui.click(confirm.findViewById(R.id.fragmentminepurchase_confirmpurchase_btn_purchasecancel));
        waitFor(() -> confirm.isFinishing());
        assertEquals(42, order.status);
    }
}
