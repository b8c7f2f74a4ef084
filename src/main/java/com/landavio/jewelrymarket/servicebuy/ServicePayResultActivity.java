package com.landavio.jewelrymarket.servicebuy;

import android.content.Intent;

import com.landavio.jewelrymarket.base.app.BaseActivity;
import com.landavio.jewelrymarket.buy.PayResultActivity;

/**
 * Pay result of a service order: PayResultActivity marked as a service, so its fragment gives the
 * 3-day deadline and opens the service order.
 */
public class ServicePayResultActivity extends PayResultActivity {

    public static void start(BaseActivity activity, int payType, String orderNO, String goodsName, String goodsDes, double totlePrice) {
        Intent intent = new Intent(activity, ServicePayResultActivity.class);
        intent.putExtra("orderNo", orderNO);
        intent.putExtra("payType", payType);
        intent.putExtra("name", goodsName);
        intent.putExtra("desc", goodsDes);
        intent.putExtra("price", totlePrice);
        intent.putExtra("isService", true);
        activity.startActivity(intent);
    }
}
