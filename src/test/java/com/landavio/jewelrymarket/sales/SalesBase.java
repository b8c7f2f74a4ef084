package com.landavio.jewelrymarket.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landavio.jewelrymarket.AppTest;
import com.landavio.jewelrymarket.R;
import com.landavio.jewelrymarket.base.app.BaseViewPageFragment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import marketserver.Store;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Screen helpers shared by the sales and service tests: rows by goods name, dialogs, next screens. */
public abstract class SalesBase extends AppTest {
    private static int sNames;

    /** A goods name no test has used yet. */
    protected static String newName(String kind) {
        return kind + (++sNames);
    }

    protected static JsonObject json(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return new Gson().toJsonTree(m).getAsJsonObject();
    }

    /** Sends a request to the server as the given user's app would (the other party of a test); must succeed. */
    protected static JsonObject api(Store.User as, String type, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + sServer.port() + "/api").openConnection();
        c.setDoOutput(true);
        JsonObject req = json("head", json("type", type, "token", sServer.store().login(as)), "body", body);
        try (OutputStream out = c.getOutputStream()) {
            out.write(req.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject rep = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(rep.toString(), 0, rep.getAsJsonObject("head").get("resCode").getAsInt());
        return rep.get("body").isJsonObject() ? rep.getAsJsonObject("body") : null;
    }

    /** Saves a default address for the user and returns its id. */
    protected static long addAddress(Store.User u, String receiver) throws Exception {
        api(u, "saveAddress", json("receiver", receiver, "receiverMobile", u.mobile, "area", "上海市 黄浦区",
                "detailedAddress", "南京东路" + u.id + "号", "isDefault", true));
        JsonArray l = api(u, "addressList", json()).getAsJsonArray("addressList");
        return l.get(0).getAsJsonObject().get("addressID").getAsLong();
    }

    /** The list row (a ListView child) that shows this text, or null. */
    protected static View row(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        while (v != null && !(v.getParent() instanceof ListView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** The first shown TextView under root that shows exactly this text, or null. */
    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Waits for the row showing this text and returns it. */
    protected static View waitRow(Activity a, String text) throws Exception {
        waitFor(() -> row(a, text) != null);
        return row(a, text);
    }

    /** Opens the screen, turns it (the system makes it again from its saved state) and waits for the row again. */
    protected static void turnAndFind(Class<? extends Activity> screen, String text) throws Exception {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(screen).setup();
        waitRow(c.get(), text);
        c.recreate();
        waitRow(c.get(), text);
    }

    /** Waits until the row showing the goods name shows this state text in the view stateId. */
    protected static void waitState(Activity a, String name, int stateId, String state) throws Exception {
        waitFor(() -> row(a, name) != null && state.equals(text(row(a, name), stateId)));
    }

    protected static void selectTab(Activity a, int tabsId, int index) {
        ((TabLayout) a.findViewById(tabsId)).getTabAt(index).select();
    }

    /** Waits for the DefaultDialog under tag, checks its text and taps its right (confirm) button. */
    protected static void confirm(FragmentActivity a, String tag, String content) throws Exception {
        waitFor(() -> {
            Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null;
        });
        View dialog = a.getSupportFragmentManager().findFragmentByTag(tag).getView();
        assertEquals(content, text(dialog, R.id.default_dialog_tv_content));
        tap(dialog.findViewById(R.id.defautd_dialog_tv_right_btn));
    }

    /** The activity of class c started with these extras (name, value: String or int), created and shown. */
    protected static <T extends Activity> T start(Class<T> c, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
        }
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** The activity the given one started last, which must be of class c, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> c) {
        return Robolectric.buildActivity(c, started(from, c)).setup().get();
    }

    /** The intent the given activity started last, which must be for class c. */
    protected static Intent started(Activity from, Class<?> c) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the view with the main looper idle before and after (Butter Knife lets one tap through per idle). */
    protected static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    protected static void click(View row, int id) {
        View v = row.findViewById(id);
        assertEquals(View.VISIBLE, v.getVisibility());
        tap(v);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The list's load-more footer (a footer of the pull list); shown while its height is not 0. */
    protected static View footer(ListView list) {
        HeaderViewListAdapter a = (HeaderViewListAdapter) list.getAdapter();
        return a.getView(a.getCount() - 1, null, list);
    }

    /** The page of the pager fragment found in the host fragment under these ids. */
    protected static Fragment page(FragmentActivity a, int hostId, int pagerId, int index) {
        Fragment host = a.getSupportFragmentManager().findFragmentById(hostId);
        BaseViewPageFragment pager = (BaseViewPageFragment) host.getChildFragmentManager().findFragmentById(pagerId);
        return ((FragmentPagerAdapter) pager.getViewPager().getAdapter()).getItem(index);
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
