/*
 * Formats prices as yuan strings for display.
 */
package com.landavio.jewelrymarket.base.utils;

import java.text.NumberFormat;
import java.util.Locale;

public class JMUtils {

    public static String priceConversion(double price) {
        String text;
        // Zero and negative prices all show as ￥00.
        if (price <= 0){
            text = "￥" + "00";
        } else {
            NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.CHINA);
            // Uses the China locale's currency format, so 12.5 becomes 12.50 with the yuan sign.
            text = numberFormat.format(price);
        }
        return text;
    }

    public static String priceConversionInt(double price) {
        String text;
        if (price <= 0) {
            text = "￥" + "00";
        } else {
            // The int cast truncates, so 12.99 shows as ￥12 and 0.5 as ￥0.
            text = "￥" + (int)price;
        }
        return text;
    }
}
