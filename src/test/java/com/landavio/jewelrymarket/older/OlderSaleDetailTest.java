/*
 * Exercises the older sale-detail screen, opened with type 0 and a goods number, for goods that
 * the logged-in seller has just seeded. Each test first shapes the goods, or an order for it, in
 * the shared store. It then opens the detail through open(), which waits until the goods name is
 * bound. Next it taps a button and checks the started intent or the store fields afterwards.
 * Started activities are only recorded, so the tests build each target screen from the recorded
 * intent to check what it shows.
 */
package com.landavio.jewelrymarket.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.landavio.jewelrymarket.AppTest;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.api.Constans;
import com.landavio.jewelrymarket.base.app.WebActivity;
import com.landavio.jewelrymarket.base.utils.JMUtils;
import com.landavio.jewelrymarket.mine.myservice.LogisticsActivity;
import com.landavio.jewelrymarket.mine.myservice.LogisticsDetailFragment;
import com.landavio.jewelrymarket.mine.mysale.CheckExamineUnTakeActivity;
import com.landavio.jewelrymarket.mine.mysale.CheckIdentifyActivity;
import com.landavio.jewelrymarket.mine.mysale.MySaleDetailActivity;

import marketserver.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The older sale detail (MySaleDetailActivity type 0, keyed by goods number) and the screens it opens. */
public class OlderSaleDetailTest extends AppTest {

    /**
     * The seller becomes the current session, so every detail screen here is viewed as the owner
     * of the goods.
     */
    private static Store.Goods goods(String name) {
        Store.User seller = loginAs(newMobile());
        return sServer.store().seedGoods(seller.mobile, name, 2000, null);
    }

    /**
     * Waiting for the goods name means the detail's data has been bound, so callers can read its
     * state text and buttons at once.
     */
    private static MySaleDetailActivity open(final Store.Goods goods) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MySaleDetailActivity.class)
                .putExtra("type", 0).putExtra("goodsNO", goods.no);
        final MySaleDetailActivity detail = Robolectric.buildActivity(MySaleDetailActivity.class, intent).setup().get();
        waitFor(() -> goods.name.equals(Ui.text(detail, R.id.fragmentminesale_base_textview_goodsname)));
        return detail;
    }

    @Test
    public void itemOnSaleShowsItsCommissionAndIsWithdrawnThenDeleted() throws Exception {
        final Store.Goods goods = goods("旧寄卖项链");
        final MySaleDetailActivity detail = open(goods);
        assertEquals("出售中", Ui.text(detail, R.id.fragmentminesale_base_textview_state));
        // The carriage line is compared with the app's own priceConversion of 100.0, so the check
        // follows that helper's format rather than a fixed string.
        assertEquals(JMUtils.priceConversion(100.0), Ui.text(detail, R.id.fragmentminesale_base_textview_carriage));
        Ui.click(detail.findViewById(R.id.fragmentminesale_base_iv_commisionproblem));
        // getNextStartedActivity removes the intent it returns, so each later check sees only
        // activities started after this one.
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Constans.SALE_COMMISION_URL, page.getStringExtra("url"));

        // isShown is true only when the view and every ancestor are visible, so this also checks
        // that the button row is showing for an on-sale item.
        assertTrue(detail.findViewById(R.id.fragmentminesale_base_button_2).isShown());
        Ui.click(detail.findViewById(R.id.fragmentminesale_base_button_2));
        // The tap shows a confirmation dialog tagged "qxdd". confirmDialog presses its right-hand
        // button, after which the detail is expected to finish and the goods to be off shelf.
        Ui.confirmDialog(detail, "qxdd");
        waitFor(() -> detail.isFinishing());
        assertEquals(Store.GOODS_OFF, goods.status);

        // Reopening the same goods shows its off-shelf state, where button 9 is expected visible;
        // its delete dialog is tagged "scdd".
        final MySaleDetailActivity again = open(goods);
        assertTrue(again.findViewById(R.id.fragmentminesale_base_button_9).isShown());
        Ui.click(again.findViewById(R.id.fragmentminesale_base_button_9));
        Ui.confirmDialog(again, "scdd");
        waitFor(() -> again.isFinishing());
        // The goods is flagged as deleted in the store rather than removed, so the test can still
        // read it.
        assertTrue(goods.deleted);
    }

    @Test
    public void rejectedItemOpensItsAuditResult() throws Exception {
        Store.Goods goods = goods("旧寄卖手链");
        // Status and remark are written to the stored goods before the screen opens, so the detail
        // loads them with everything else. The audit screen is expected to show the remark as its
        // result content.
        goods.status = 11;
        goods.remark = "图片不清晰";
        MySaleDetailActivity detail = open(goods);
        Ui.click(detail.findViewById(R.id.fragmentminesale_base_button_7));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CheckExamineUnTakeActivity.class.getName(), next.getComponent().getClassName());
        // Building the audit screen from the exact intent the detail started checks that this
        // intent alone carries what the screen needs.
        final CheckExamineUnTakeActivity audit = Robolectric.buildActivity(CheckExamineUnTakeActivity.class, next).setup().get();
        waitFor(() -> "图片不清晰".equals(Ui.text(audit, R.id.fragmentminesale_checkexamine_textview_resultcontent)));
        assertEquals("审核未通过", Ui.text(audit, R.id.fragmentminesale_checkexamine_textview_result));
    }

    @Test
    public void shippedItemOpensItsAppraisalAndTracking() throws Exception {
        final Store.Goods goods = goods("旧寄卖玉镯");
        // The order links the goods to a fresh buyer who never logs in. Shipping time, company and
        // number are set directly, and one tracking entry is added, so the timeline must later
        // hold exactly one row.
        Store.Order order = Ui.order(sServer.store(), goods, sServer.store().addUser(newMobile(), "x").id, 30);
        order.shipped = System.currentTimeMillis();
        order.company = "顺丰速运";
        order.number = "SF1234567";
        sServer.store().track(order.tracks, "卖家已发货");
        MySaleDetailActivity detail = open(goods);

        Ui.click(detail.findViewById(R.id.fragmentminesale_base_button_4));
        Intent identify = shadowOf(detail).getNextStartedActivity();
        assertEquals(CheckIdentifyActivity.class.getName(), identify.getComponent().getClassName());
        final CheckIdentifyActivity appraisal = Robolectric.buildActivity(CheckIdentifyActivity.class, identify).setup().get();
        waitFor(() -> goods.name.equals(Ui.text(appraisal, R.id.fragmentminesale_checkidentify_textview_object)));

        // The same detail activity is tapped again for tracking; the appraisal screen built from
        // the earlier intent does not replace it.
        Ui.click(detail.findViewById(R.id.fragmentminesale_base_button_5));
        Intent tracking = shadowOf(detail).getNextStartedActivity();
        assertEquals(LogisticsActivity.class.getName(), tracking.getComponent().getClassName());
        final LogisticsActivity logistics = Robolectric.buildActivity(LogisticsActivity.class, tracking).setup().get();
        waitFor(() -> "SF1234567".equals(Ui.text(logistics, R.id.mine_LogisticsFragment_tv_expressnumber)));
        assertEquals("顺丰速运", Ui.text(logistics, R.id.mine_LogisticsFragment_tv_expresscompany));
        // The timeline list sits two fragment levels down: first the activity's content fragment,
        // then that fragment's child that holds the logistics list.
        LogisticsDetailFragment timeline = (LogisticsDetailFragment) logistics.getSupportFragmentManager()
                .findFragmentById(R.id.activitylogistics_fragment_content).getChildFragmentManager()
                .findFragmentById(R.id.mine_LogisticsFragment_fragment_logistics);
        assertEquals(1, timeline.getData().size());
    }
}
