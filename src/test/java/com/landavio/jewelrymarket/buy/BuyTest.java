package com.landavio.jewelrymarket.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.home.CommitOrderActivity;
import com.landavio.jewelrymarket.home.GoodsDetail.GoodsDetailActivity;
import com.landavio.jewelrymarket.mine.mypurchase.MyPurchaseDetailActivity;
import com.landavio.jewelrymarket.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import marketserver.Store;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class BuyTest extends BuyBase {

    @After
    public void unpaid() {
        WXAPIFactory.sPaidForTests = false;
    }

    /** From the goods detail's buy button to a submitted order, paid by WeChat: returns the pay result screen. */
    private PayResultActivity buyWithWeChat(Store.Goods g) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("goodsID", (long) g.id).putExtra("type", 0);
        final GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.findViewById(R.id.GoodsDetailSecondFragment_tv_buynow).isShown());
        click(detail, R.id.GoodsDetailSecondFragment_tv_buynow);
        final CommitOrderActivity commit = next(detail, CommitOrderActivity.class);
        waitFor(() -> commit.findViewById(R.id.home_commitoder_ll_hasaddress).isShown());
        assertEquals(g.name, text(commit, R.id.home_commitorder_tv_goodsname));
        assertEquals("收件地址：安徽省 安庆市 大观区花园路1号", text(commit, R.id.home_receiveaddress_item_address));
        click(commit, R.id.home_activity_cashier_wx_item);
        click(commit, R.id.home_commitorder_tv_ok);
        waitFor(() -> commit.isFinishing());
        return next(commit, PayResultActivity.class);
    }

    /** WeChat's stand-in opens the app's entry activity with the result, which reaches the pay result screen. */
    private void weChatAnswers(PayResultActivity pay) throws Exception {
        waitFor(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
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
        assertStatus(pay.mOrderNo, 10);
        weChatAnswers(pay);
        final PayResultActivity p = pay;
        waitFor(() -> p.findViewById(R.id.home_fail_activity_btn_repay).isShown());
        assertStatus(pay.mOrderNo, 10);
        click(pay, R.id.home_fail_activity_btn_repay);
        assertTrue(pay.findViewById(R.id.buy_loading_tv_tip).isShown());
        weChatAnswers(pay);
        waitFor(() -> p.findViewById(R.id.home_fail_activity_btn_repay).isShown());
    }

    @Test
    public void weChatPaidMarksTheOrderPaidAndShowsSuccess() throws Exception {
        WXAPIFactory.sPaidForTests = true;
        Store.Goods g = goods(newUser(), "玉坠");
        address(loginAs(newMobile()), "李四");
        final PayResultActivity pay = buyWithWeChat(g);
        weChatAnswers(pay);
        waitFor(() -> pay.findViewById(R.id.home_activity_btn_lookorder).isShown());
        assertStatus(pay.mOrderNo, 20);
        click(pay, R.id.home_activity_btn_lookorder);
        assertEquals(pay.mOrderNo, next(pay, MyPurchaseDetailActivity.class).getIntent().getStringExtra("orderNO"));
    }
}
