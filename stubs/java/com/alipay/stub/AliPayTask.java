// Stand-in for the Alipay client SDK (pay type 1; no Alipay SDK is available): billing that always answers unpaid.
package com.alipay.stub;

public class AliPayTask {
    /** Result status of a payment that went through. */
    public static final String PAID = "9000";
    /** Result status of a payment that did not go through. */
    public static final String UNPAID = "4000";

    /**
     * Asks Alipay to pay the order. There is no Alipay client here, so nothing is ever paid.
     */
    public String pay(String orderNO, double price) {
        return UNPAID;
    }
}
