package com.landavio.jewelrymarket.base.pay;

/**
 * An order to pay, and where WXPayTask reports the result (on the main thread).
 */
public interface PayRequest {

    String getOrderNO();

    String getOrderName();

    String getOrderDes();

    double getOrderPrice();

    void onResponse(int errCode, String errMsg);
}
