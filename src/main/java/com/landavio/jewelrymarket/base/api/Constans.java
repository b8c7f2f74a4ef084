package com.landavio.jewelrymarket.base.api;

/**
 * Server addresses. HOST comes from the system properties "jewelrymarket.host" (release) and
 * "jewelrymarket.debugHost" (debug); every other address is recomputed from it by setHostFor*.
 */
public class Constans {

    private static final String DEFAULT_HOST = "http://127.0.0.1:8080/";

    public static String HOST;
    public static String API_URL;
    public static String UPLOAD_URL;
    /** The server's html start page. */
    public static String CURRENT_HTML_URL;
    /** Goods share page; the goods id is appended. */
    public static String CURRENT_SHARE_URL;
    public static String SERVICE_PROTOCOL_URL;
    public static String FAQ_URL;
    public static String ABOUT_US_URL;
    public static String SALE_COMMISION_URL;
    /** Publishing tips. */
    public static String FBJQ_URL;
    public static String SALE_PROTOCOL_URL;
    public static String REGIST_AGREEMENT_URL;

    static {
        setHostForRelease();
    }

    public static void setHostForRelease() {
        setHost(System.getProperty("jewelrymarket.host", DEFAULT_HOST));
    }

    public static void setHostForDebug() {
        setHost(System.getProperty("jewelrymarket.debugHost", DEFAULT_HOST));
    }

    private static void setHost(String host) {
        HOST = host.endsWith("/") ? host : host + "/";
        API_URL = HOST + "api";
        UPLOAD_URL = HOST + "upload";
        CURRENT_HTML_URL = HOST + "page/index.html";
        CURRENT_SHARE_URL = HOST + "page/goods/";
        SERVICE_PROTOCOL_URL = HOST + "page/service-protocol.html";
        FAQ_URL = HOST + "page/faq.html";
        ABOUT_US_URL = HOST + "page/about.html";
        SALE_COMMISION_URL = HOST + "page/commission.html";
        FBJQ_URL = HOST + "page/tips.html";
        SALE_PROTOCOL_URL = HOST + "page/sale-protocol.html";
        REGIST_AGREEMENT_URL = HOST + "page/agreement.html";
    }
}
