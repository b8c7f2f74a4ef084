package com.landavio.jewelrymarket.buy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landavio.dmbase.activity.AbsBaseListFragment;
import com.landavio.jewelrymarket.AppTest;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import marketserver.Store;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers of the buying and purchase tests: server steps of other parties, screen steps. */
public abstract class BuyBase extends AppTest {

    /** A user made on the server only (the app stays as it is). */
    static Store.User newUser() {
        return sServer.store().addUser(newMobile(), Store.md5("123456"));
    }

    static Store.Goods goods(Store.User seller, String name) {
        return sServer.store().seedGoods(seller.mobile, name, 1200, "0001");
    }

    /** One request to the server as this user, as another party's app would send it; returns the reply. */
    static JsonObject api(Store.User user, String type, String body) throws Exception {
        String token = sServer.store().login(user);
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("jewelrymarket.host") + "api").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"head\":{\"type\":\"" + type + "\",\"token\":\"" + token + "\"},\"body\":" + body + "}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Gives the user an address through the server; returns its id. */
    static int address(Store.User user, String receiver) throws Exception {
        api(user, "saveAddress", "{\"type\":\"add\",\"receiver\":\"" + receiver
                + "\",\"receiverMobile\":\"13900000000\",\"area\":\"安徽省 安庆市 大观区\",\"detailedAddress\":\"花园路1号\"}");
        int id = 0;
        for (Store.Address a : sServer.store().addresses.values()) {
            id = a.userId == user.id ? a.id : id;
        }
        return id;
    }

    /** The buyer orders the goods through the server (buyGoods, subGoods); returns the order number. */
    static String order(Store.User buyer, Store.Goods g) throws Exception {
        int addressId = address(buyer, "买家");
        String token = api(buyer, "buyGoods", "{\"goodsID\":" + g.id + "}").getAsJsonObject("body").get("goodsToken").getAsString();
        return api(buyer, "subGoods", "{\"goodsID\":" + g.id + ",\"addressID\":" + addressId + ",\"goodsToken\":\"" + token
                + "\"}").getAsJsonObject("body").get("orderNO").getAsString();
    }

    static void assertStatus(String orderNo, int status) {
        assertEquals(status, sServer.store().order(orderNo).status);
    }

    /** Builds the activity the given one started last (asserting its class). */
    static <T extends Activity> T next(Activity from, Class<T> clazz) throws Exception {
        Intent intent = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        assertEquals(clazz.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(clazz, intent).setup().get();
        waitFor(() -> true);
        return activity;
    }

    static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** Clicks a button of the dialog shown under this tag. */
    static void dialogClick(FragmentActivity activity, String tag, int id) throws Exception {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.getView().findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** The view of one row of a list fragment, bound to its data as the list shows it. */
    static View row(AbsBaseListFragment list, int position) {
        ListView lv = list.getListView();
        return lv.getAdapter().getView(position + lv.getHeaderViewsCount(), null, lv);
    }

    static void clickRow(AbsBaseListFragment list, int position) throws Exception {
        ListView lv = list.getListView();
        lv.performItemClick(row(list, position), position + lv.getHeaderViewsCount(), 0);
        waitFor(() -> true);
    }
}
